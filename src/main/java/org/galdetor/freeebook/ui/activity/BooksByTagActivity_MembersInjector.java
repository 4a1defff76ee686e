/*
 * Dagger members injector for BooksByTagActivity. It injects BaseActivity fields through the
 * supertype injector and then assigns mPresenter from a BooksByTagPresenter provider. Both
 * collaborators are given once, through the constructor or create, and are kept in final fields.
 */
package org.galdetor.freeebook.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galdetor.freeebook.base.BaseActivity;
import org.galdetor.freeebook.ui.presenter.BooksByTagPresenter;

public final class BooksByTagActivity_MembersInjector implements MembersInjector<BooksByTagActivity> {
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<BooksByTagPresenter> mPresenterProvider;

    public BooksByTagActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<BooksByTagPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(BooksByTagActivity instance) {
        // Null input throws NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // A fresh get() runs for each call; the provider's scope decides whether the presenter is
        // shared.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static MembersInjector<BooksByTagActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<BooksByTagPresenter> mPresenterProvider) {
        return new BooksByTagActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
