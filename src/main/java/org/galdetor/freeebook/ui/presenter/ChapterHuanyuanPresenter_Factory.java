/*
 * Supplies ChapterHuanyuanPresenter instances to injection code: get builds one with the
 * no-argument constructor, then has the members injector fill its injected fields.
 */
package org.galdetor.freeebook.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a new ChapterHuanyuanPresenter on each get().
 */
public final class ChapterHuanyuanPresenter_Factory implements Factory<ChapterHuanyuanPresenter> {
    private final MembersInjector<ChapterHuanyuanPresenter> membersInjector;

    public ChapterHuanyuanPresenter_Factory(MembersInjector<ChapterHuanyuanPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public ChapterHuanyuanPresenter get() {
        // Nothing is cached, so every get returns a distinct presenter.
        ChapterHuanyuanPresenter instance = new ChapterHuanyuanPresenter();
        // Runs after the constructor, so injected fields are still unset while the constructor
        // runs.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ChapterHuanyuanPresenter> create(MembersInjector<ChapterHuanyuanPresenter> membersInjector) {
        return new ChapterHuanyuanPresenter_Factory(membersInjector);
    }
}
