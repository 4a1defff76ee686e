package org.galdetor.freeebook.component;

import dagger.Component;

import org.galdetor.freeebook.ui.activity.ChapterHuanyuanActivity;

/**
 * Injects the book screens; needs an AppComponent when built.
 */
@Component(dependencies = AppComponent.class)
public interface BookComponent {
    ChapterHuanyuanActivity inject(ChapterHuanyuanActivity activity);
}
