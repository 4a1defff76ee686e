/*
 * Built once per component through create and reused for every fragment it injects. Each injection
 * asks the provider again, so whether fragments share a presenter depends on that provider.
 */
package org.galdetor.freeebook.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a BaseRVFragment: the supertype's fields first, then mPresenter.
 */
public final class BaseRVFragment_MembersInjector<T1, T2> implements MembersInjector<BaseRVFragment<T1, T2>> {
    private final MembersInjector<? super BaseRVFragment<T1, T2>> supertypeInjector;
    private final Provider<T1> mPresenterProvider;

    public BaseRVFragment_MembersInjector(
            MembersInjector<? super BaseRVFragment<T1, T2>> supertypeInjector,
            Provider<T1> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(BaseRVFragment<T1, T2> instance) {
        if (instance == null) {
            // A null instance is rejected before either injection step runs.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Writes the protected field directly, which works because this class is in the same
        // package as BaseRVFragment.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static <T1, T2> MembersInjector<BaseRVFragment<T1, T2>> create(
            MembersInjector<? super BaseRVFragment<T1, T2>> supertypeInjector,
            Provider<T1> mPresenterProvider) {
        return new BaseRVFragment_MembersInjector<T1, T2>(supertypeInjector, mPresenterProvider);
    }
}
