/*
 * The Builder requires an AppComponent, although initialize reads nothing from it. Both the
 * presenter factory and the activity injector receive no-op injectors for inherited members.
 * inject fills the activity's presenter and returns the same activity, so the call can be chained.
 */
package org.galdetor.freeebook.component;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.galdetor.freeebook.ChapterSourceBean;
import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.ui.activity.ChapterHuanyuanActivity;
import org.galdetor.freeebook.ui.activity.ChapterHuanyuanActivity_MembersInjector;
import org.galdetor.freeebook.ui.presenter.ChapterHuanyuanPresenter;
import org.galdetor.freeebook.ui.presenter.ChapterHuanyuanPresenter_Factory;

/**
 * BookComponent built from an AppComponent. ChapterHuanyuanPresenter needs nothing from it, so
 * each injection gets a new presenter.
 */
public final class DaggerBookComponent implements BookComponent {
  private Provider<ChapterHuanyuanPresenter> chapterHuanyuanPresenterProvider;

  private MembersInjector<ChapterHuanyuanActivity> chapterHuanyuanActivityMembersInjector;

  private DaggerBookComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Unscoped factory: each get builds a new presenter, and there are no members to inject into
    // it.
    this.chapterHuanyuanPresenterProvider =
        ChapterHuanyuanPresenter_Factory.create(
            MembersInjectors.<ChapterHuanyuanPresenter>noOp());
    // A no-op is used for the inherited part because BaseRVActivity and BaseActivity declare no
    // @Inject fields, so only the presenter field gets filled.
    this.chapterHuanyuanActivityMembersInjector =
        ChapterHuanyuanActivity_MembersInjector.create(
            MembersInjectors.<BaseRVActivity<ChapterSourceBean>>noOp(),
            chapterHuanyuanPresenterProvider);
  }

  @Override
  public ChapterHuanyuanActivity inject(ChapterHuanyuanActivity activity) {
    // The activity's presenter is set once this call returns, and the same activity object is
    // handed back.
    chapterHuanyuanActivityMembersInjector.injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public BookComponent build() {
      if (appComponent == null) {
        // An unset appComponent fails here, even though initialize never reads it.
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerBookComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
