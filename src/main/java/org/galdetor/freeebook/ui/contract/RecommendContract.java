/*
 * Defines the calls RecommendPresenter makes on its view: the book list, an error, or completion.
 */
package org.galdetor.freeebook.ui.contract;

import java.util.List;

import org.galdetor.freeebook.bean.Recommend;

public interface RecommendContract {

    interface View {
        void showRecommendList(List<Recommend.RecommendBooks> list);

        void showError();

        void complete();
    }
}
