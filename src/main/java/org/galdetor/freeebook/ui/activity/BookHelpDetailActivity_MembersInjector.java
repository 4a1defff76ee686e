/*
 * Dagger members injector for BookHelpDetailActivity, built over a
 * BaseRVActivity<CommentList.CommentsBean> injector and a BookHelpDetailPresenter provider.
 * injectMembers runs the base-class step first and then assigns mPresenter, so the activity ends
 * up with both its inherited and its own injected state.
 */
package org.galdetor.freeebook.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.bean.CommentList;
import org.galdetor.freeebook.ui.presenter.BookHelpDetailPresenter;

public final class BookHelpDetailActivity_MembersInjector implements MembersInjector<BookHelpDetailActivity> {
    private final MembersInjector<BaseRVActivity<CommentList.CommentsBean>> supertypeInjector;
    private final Provider<BookHelpDetailPresenter> mPresenterProvider;

    public BookHelpDetailActivity_MembersInjector(
            MembersInjector<BaseRVActivity<CommentList.CommentsBean>> supertypeInjector,
            Provider<BookHelpDetailPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(BookHelpDetailActivity instance) {
        // Null input fails fast with NullPointerException, and neither injector nor provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The package-visible mPresenter field is written directly, which needs this class to sit
        // in the activity's package.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static MembersInjector<BookHelpDetailActivity> create(
            MembersInjector<BaseRVActivity<CommentList.CommentsBean>> supertypeInjector,
            Provider<BookHelpDetailPresenter> mPresenterProvider) {
        return new BookHelpDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
