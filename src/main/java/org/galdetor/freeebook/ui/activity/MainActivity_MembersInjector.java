/*
 * Dagger's members injector for MainActivity. create builds it from an injector for inherited
 * fields and a presenter provider, and it is then reused for each injection.
 */
package org.galdetor.freeebook.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galdetor.freeebook.ui.presenter.MainActivityPresenter;

/**
 * Injects a MainActivity: the supertype's fields first, then mPresenter.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final MembersInjector<? super MainActivity> supertypeInjector;
    private final Provider<MainActivityPresenter> mPresenterProvider;

    public MainActivity_MembersInjector(
            MembersInjector<? super MainActivity> supertypeInjector,
            Provider<MainActivityPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if (instance == null) {
            // A null instance is rejected before either injection step runs.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Assigns the package-private field directly, which works because this class shares
        // MainActivity's package. It takes whatever the provider returns at each call.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static MembersInjector<MainActivity> create(
            MembersInjector<? super MainActivity> supertypeInjector,
            Provider<MainActivityPresenter> mPresenterProvider) {
        return new MainActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
