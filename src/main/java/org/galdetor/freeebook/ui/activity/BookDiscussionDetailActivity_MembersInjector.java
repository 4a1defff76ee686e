/*
 * Dagger members injector for BookDiscussionDetailActivity, whose base class is BaseRVActivity
 * typed over CommentList.CommentsBean. Injection runs in two steps: the base-class injector sets
 * inherited fields, then mPresenter gets a BookDiscussionDetailPresenter from its provider.
 */
package org.galdetor.freeebook.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.bean.CommentList;
import org.galdetor.freeebook.ui.presenter.BookDiscussionDetailPresenter;

public final class BookDiscussionDetailActivity_MembersInjector implements MembersInjector<BookDiscussionDetailActivity> {
    private final MembersInjector<BaseRVActivity<CommentList.CommentsBean>> supertypeInjector;
    private final Provider<BookDiscussionDetailPresenter> mPresenterProvider;

    public BookDiscussionDetailActivity_MembersInjector(
            MembersInjector<BaseRVActivity<CommentList.CommentsBean>> supertypeInjector,
            Provider<BookDiscussionDetailPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(BookDiscussionDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are injected before the subclass field, so the order runs from parent
        // to child.
        supertypeInjector.injectMembers(instance);
        // get() is called again on every injectMembers call; the provider's scope decides whether
        // that is a new presenter or a shared one.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static MembersInjector<BookDiscussionDetailActivity> create(
            MembersInjector<BaseRVActivity<CommentList.CommentsBean>> supertypeInjector,
            Provider<BookDiscussionDetailPresenter> mPresenterProvider) {
        return new BookDiscussionDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
