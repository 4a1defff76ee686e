/*
 * Declares the injection entry points for the subject book list, ranking and category screens and
 * their fragments, one inject method per concrete type. Each method takes a screen and returns the
 * same type, so a caller can inject and keep using the object.
 */
package org.galdetor.freeebook.component;

import dagger.Component;

import org.galdetor.freeebook.ui.activity.SubCategoryListActivity;
import org.galdetor.freeebook.ui.activity.SubOtherHomeRankActivity;
import org.galdetor.freeebook.ui.activity.SubRankActivity;
import org.galdetor.freeebook.ui.activity.SubjectBookListActivity;
import org.galdetor.freeebook.ui.activity.SubjectBookListDetailActivity;
import org.galdetor.freeebook.ui.activity.TopCategoryListActivity;
import org.galdetor.freeebook.ui.activity.TopRankActivity;
import org.galdetor.freeebook.ui.fragment.SubCategoryFragment;
import org.galdetor.freeebook.ui.fragment.SubRankFragment;
import org.galdetor.freeebook.ui.fragment.SubjectFragment;

/**
 * Lists AppComponent as a dependency, so an implementation must be handed an AppComponent before
 * it is built, as DaggerMainComponent.Builder requires for MainComponent.
 */
@Component(dependencies = AppComponent.class)
public interface FindComponent {
    SubjectBookListDetailActivity inject(SubjectBookListDetailActivity subjectBookListDetailActivity);

    SubjectBookListActivity inject(SubjectBookListActivity subjectBookListActivity);

    SubOtherHomeRankActivity inject(SubOtherHomeRankActivity subOtherHomeRankActivity);

    SubRankActivity inject(SubRankActivity subRankActivity);

    TopRankActivity inject(TopRankActivity topRankActivity);

    TopCategoryListActivity inject(TopCategoryListActivity topCategoryListActivity);

    SubCategoryListActivity inject(SubCategoryListActivity subCategoryListActivity);

    SubRankFragment inject(SubRankFragment subRankFragment);

    SubCategoryFragment inject(SubCategoryFragment subCategoryFragment);

    SubjectFragment inject(SubjectFragment subjectFragment);
}
