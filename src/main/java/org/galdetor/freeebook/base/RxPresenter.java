package org.galdetor.freeebook.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the presenter's running requests; detachView cancels them.
 */
public class RxPresenter<T> {

    protected T mView;
    protected final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    protected void addSubscrebe(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    public void attachView(T view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
        mCompositeSubscription.unsubscribe();
    }
}
