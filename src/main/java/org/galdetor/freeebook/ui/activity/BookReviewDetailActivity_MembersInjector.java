/*
 * Dagger members injector for BookReviewDetailActivity. The supertype injector for
 * BaseRVActivity<CommentList.CommentsBean> fills inherited fields, and then a
 * BookReviewDetailPresenter taken from the provider goes into mPresenter. The same pair of
 * collaborators is reused for every activity it injects.
 */
package org.galdetor.freeebook.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.bean.CommentList;
import org.galdetor.freeebook.ui.presenter.BookReviewDetailPresenter;

public final class BookReviewDetailActivity_MembersInjector implements MembersInjector<BookReviewDetailActivity> {
    private final MembersInjector<BaseRVActivity<CommentList.CommentsBean>> supertypeInjector;
    private final Provider<BookReviewDetailPresenter> mPresenterProvider;

    public BookReviewDetailActivity_MembersInjector(
            MembersInjector<BaseRVActivity<CommentList.CommentsBean>> supertypeInjector,
            Provider<BookReviewDetailPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(BookReviewDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The presenter is fetched at injection time, not at construction, so each injected
        // activity gets its own provider call.
        instance.mPresenter = mPresenterProvider.get();
    }

    /**
     * This static factory only calls the constructor; both collaborators stay in final fields for
     * the injector's lifetime.
     */
    public static MembersInjector<BookReviewDetailActivity> create(
            MembersInjector<BaseRVActivity<CommentList.CommentsBean>> supertypeInjector,
            Provider<BookReviewDetailPresenter> mPresenterProvider) {
        return new BookReviewDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
