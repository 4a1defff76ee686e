package org.galdetor.freeebook.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a new ChapterHuanyuanPrensenter on each get().
 */
public final class ChapterHuanyuanPrensenter_Factory implements Factory<ChapterHuanyuanPrensenter> {
    private final MembersInjector<ChapterHuanyuanPrensenter> membersInjector;

    public ChapterHuanyuanPrensenter_Factory(MembersInjector<ChapterHuanyuanPrensenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public ChapterHuanyuanPrensenter get() {
        ChapterHuanyuanPrensenter instance = new ChapterHuanyuanPrensenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ChapterHuanyuanPrensenter> create(MembersInjector<ChapterHuanyuanPrensenter> membersInjector) {
        return new ChapterHuanyuanPrensenter_Factory(membersInjector);
    }
}
