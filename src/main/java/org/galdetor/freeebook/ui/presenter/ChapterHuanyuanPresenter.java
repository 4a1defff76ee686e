/*
 * Fetches a chapter's alternative sources as a single result on an IO thread and delivers it to
 * its ChapterHuanyuanContract view on the main thread. The view is reached through mView, so it
 * must be attached before this runs.
 */
package org.galdetor.freeebook.ui.presenter;

import java.util.List;

import javax.inject.Inject;

import org.galdetor.freeebook.ChapterSourceBean;
import org.galdetor.freeebook.apiv2.RemoteRepositoryV2;
import org.galdetor.freeebook.base.RxPresenter;
import org.galdetor.freeebook.ui.contract.ChapterHuanyuanContract;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a chapter's alternative sources off the main thread and hands them to the view on it.
 */
public class ChapterHuanyuanPresenter extends RxPresenter<ChapterHuanyuanContract.View> {

    @Inject
    public ChapterHuanyuanPresenter() {
    }

    public void getChapterSourceList(String url, int source) {
        // The repository takes the source first and the url second, the reverse of this method's
        // parameters. The resulting subscription is passed to addSubscrebe.
        addSubscrebe(RemoteRepositoryV2.getInstance().getChapterSourceList(source, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<List<ChapterSourceBean>>() {
                    @Override
                    public void onSuccess(List<ChapterSourceBean> list) {
                        // complete follows the list only on success. onError calls just showError,
                        // so a failed load never reaches complete.
                        mView.showChapterSourceList(list);
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                }));
    }
}
