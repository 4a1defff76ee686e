/*
 * Fills the injectable fields of a BookDetailActivity for Dagger. injectMembers first hands the
 * instance to the BaseActivity injector so inherited fields are set, then stores a presenter from
 * the provider in mPresenter. Both collaborators are fixed when the injector is built, through the
 * constructor or the static create factory.
 */
package org.galdetor.freeebook.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galdetor.freeebook.base.BaseActivity;
import org.galdetor.freeebook.ui.presenter.BookDetailPresenter;

public final class BookDetailActivity_MembersInjector implements MembersInjector<BookDetailActivity> {
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<BookDetailPresenter> mPresenterProvider;

    public BookDetailActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<BookDetailPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(BookDetailActivity instance) {
        // A null activity is rejected with NullPointerException before either injection step runs,
        // so nothing is half-injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.mPresenter = mPresenterProvider.get();
    }

    public static MembersInjector<BookDetailActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<BookDetailPresenter> mPresenterProvider) {
        return new BookDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
