/*
 * Defines the calls ChapterHuanyuanPresenter makes on its view: the source list, an error, or
 * completion.
 */
package org.galdetor.freeebook.ui.contract;

import java.util.List;

import org.galdetor.freeebook.ChapterSourceBean;

public interface ChapterHuanyuanContract {

    interface View {
        void showChapterSourceList(List<ChapterSourceBean> chapterSourceList);

        void showError();

        void complete();
    }
}
