/*
 * Requests the recommended books from BookApi on an IO thread and reports to its RecommendContract
 * view on the main thread. onNext passes the list to the view, and the stream then ends with
 * either complete or showError.
 */
package org.galdetor.freeebook.ui.presenter;

import android.content.Context;

import javax.inject.Inject;

import org.galdetor.freeebook.api.BookApi;
import org.galdetor.freeebook.base.RxPresenter;
import org.galdetor.freeebook.bean.Recommend;
import org.galdetor.freeebook.ui.contract.RecommendContract;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the BookApi for the recommended books off the main thread and hands them to the view on
 * it.
 */
public class RecommendPresenter extends RxPresenter<RecommendContract.View> {

    private final Context mContext;
    private final BookApi bookApi;

    @Inject
    public RecommendPresenter(Context context, BookApi bookApi) {
        this.mContext = context;
        this.bookApi = bookApi;
    }

    public void getRecommendList() {
        // Work runs on an IO thread and callbacks on the main thread, where view updates are
        // allowed. The subscription goes to addSubscrebe.
        addSubscrebe(bookApi.getRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Recommend>() {
                    @Override
                    public void onNext(Recommend recommend) {
                        // books may be null, and RecommendFragment treats a null list as empty.
                        mView.showRecommendList(recommend.books);
                    }

                    @Override
                    public void onCompleted() {
                        // Under the Rx contract this runs after every onNext and never after
                        // onError, so a failure leaves the view showing its error.
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                }));
    }
}
