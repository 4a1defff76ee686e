/*
 * Builds a members injector from two collaborators, a base-class injector and a presenter
 * provider, which are fixed at construction through the constructor or the static create factory
 * and reused for every activity injected.
 */
package org.galdetor.freeebook.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.galdetor.freeebook.ChapterSourceBean;
import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.ui.presenter.ChapterHuanyuanPresenter;

/**
 * Injects a ChapterHuanyuanActivity. Fields of BaseRVActivity over ChapterSourceBean are set
 * first, then the ChapterHuanyuanPresenter field.
 */
public final class ChapterHuanyuanActivity_MembersInjector implements MembersInjector<ChapterHuanyuanActivity> {
    private final MembersInjector<BaseRVActivity<ChapterSourceBean>> supertypeInjector;
    private final Provider<ChapterHuanyuanPresenter> mPresenterProvider;

    public ChapterHuanyuanActivity_MembersInjector(
            MembersInjector<BaseRVActivity<ChapterSourceBean>> supertypeInjector,
            Provider<ChapterHuanyuanPresenter> mPresenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(ChapterHuanyuanActivity instance) {
        // A null activity throws NullPointerException, so neither the base-class injector nor the
        // provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // get() runs on each call, and whether the presenter is new or shared depends on the
        // provider's scope.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static MembersInjector<ChapterHuanyuanActivity> create(
            MembersInjector<BaseRVActivity<ChapterSourceBean>> supertypeInjector,
            Provider<ChapterHuanyuanPresenter> mPresenterProvider) {
        // This factory does nothing beyond the constructor.
        return new ChapterHuanyuanActivity_MembersInjector(supertypeInjector, mPresenterProvider);
    }
}
