/*
 * Supplies RecommendPresenter instances: get builds one from a Context and a BookApi taken from
 * the providers, then runs member injection on it.
 */
package org.galdetor.freeebook.ui.presenter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import org.galdetor.freeebook.api.BookApi;

/**
 * Builds a new RecommendPresenter on each get(), with the context and BookApi the providers give.
 */
public final class RecommendPresenter_Factory implements Factory<RecommendPresenter> {
    private final MembersInjector<RecommendPresenter> membersInjector;
    /**
     * Kept as providers, not values, so each get asks them again.
     */
    private final Provider<Context> contextProvider;
    private final Provider<BookApi> bookApiProvider;

    public RecommendPresenter_Factory(
            MembersInjector<RecommendPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<BookApi> bookApiProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public RecommendPresenter get() {
        // The providers are asked in the constructor's parameter order, context then BookApi.
        // Swapping them would not compile, because their types differ.
        RecommendPresenter instance = new RecommendPresenter(contextProvider.get(), bookApiProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<RecommendPresenter> create(
            MembersInjector<RecommendPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<BookApi> bookApiProvider) {
        // Static entry point for wiring code, equivalent to calling the constructor directly.
        return new RecommendPresenter_Factory(membersInjector, contextProvider, bookApiProvider);
    }
}
