/*
 * Dagger members injector for BookSourceActivity, whose base class is BaseRVActivity typed over
 * BookSource. injectMembers rejects null, delegates the inherited fields to the supertype
 * injector, and then sets mPresenter from the BookSourcePresenter provider.
 */
package org.galdetor.freeebook.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.bean.BookSource;
import org.galdetor.freeebook.ui.presenter.BookSourcePresenter;

public final class BookSourceActivity_MembersInjector implements MembersInjector<BookSourceActivity> {
    private final MembersInjector<BaseRVActivity<BookSource>> supertypeInjector;
    private final Provider<BookSourcePresenter> mPresenterProvider;

    public BookSourceActivity_MembersInjector(
            MembersInjector<BaseRVActivity<BookSource>> supertypeInjector,
            Provider<BookSourcePresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(BookSourceActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class fields come first, followed by the subclass field, and the order is the
        // same on every call.
        supertypeInjector.injectMembers(instance);
        // The provider is asked once for each injectMembers call, and the result replaces any
        // earlier mPresenter value.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static MembersInjector<BookSourceActivity> create(
            MembersInjector<BaseRVActivity<BookSource>> supertypeInjector,
            Provider<BookSourcePresenter> mPresenterProvider) {
        return new BookSourceActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
