/*
 * Supplies MainActivityPresenter instances: get builds one around a BookApi taken from the
 * provider, then runs member injection on it.
 */
package org.galdetor.freeebook.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.galdetor.freeebook.api.BookApi;

/**
 * Builds a new MainActivityPresenter on each get(), with the BookApi the provider gives.
 */
public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
    private final MembersInjector<MainActivityPresenter> membersInjector;
    private final Provider<BookApi> bookApiProvider;

    public MainActivityPresenter_Factory(
            MembersInjector<MainActivityPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public MainActivityPresenter get() {
        // The provider is asked again on each get, so each presenter holds whatever BookApi the
        // provider returns at that moment. Member injection follows construction.
        MainActivityPresenter instance = new MainActivityPresenter(bookApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    /**
     * Static entry point for wiring code, equivalent to calling the constructor directly.
     */
    public static Factory<MainActivityPresenter> create(
            MembersInjector<MainActivityPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
        return new MainActivityPresenter_Factory(membersInjector, bookApiProvider);
    }
}
