/*
 * Implements MainComponent by building, once per instance, a chain of providers and member
 * injectors that draw on an AppComponent supplied through the Builder. initialize wires a BookApi
 * provider into a MainActivityPresenter provider for MainActivity, and a Context provider plus
 * that BookApi provider into a RecommendPresenter provider for RecommendFragment. Each inject
 * method runs the matching injector on the instance passed in and returns that same instance. The
 * settings, Wi-Fi book, disclaimer and privacy screens get no-op injectors, so nothing is set on
 * them.
 */
package org.galdetor.freeebook.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.galdetor.freeebook.api.BookApi;
import org.galdetor.freeebook.base.BaseRVFragment;
import org.galdetor.freeebook.base.BaseRVFragment_MembersInjector;
import org.galdetor.freeebook.bean.Recommend;
import org.galdetor.freeebook.ui.activity.DisclaimerActivity;
import org.galdetor.freeebook.ui.activity.MainActivity;
import org.galdetor.freeebook.ui.activity.MainActivity_MembersInjector;
import org.galdetor.freeebook.ui.activity.PrivacyActivity;
import org.galdetor.freeebook.ui.activity.SettingActivity;
import org.galdetor.freeebook.ui.activity.WifiBookActivity;
import org.galdetor.freeebook.ui.fragment.RecommendFragment;
import org.galdetor.freeebook.ui.presenter.MainActivityPresenter;
import org.galdetor.freeebook.ui.presenter.MainActivityPresenter_Factory;
import org.galdetor.freeebook.ui.presenter.RecommendPresenter;
import org.galdetor.freeebook.ui.presenter.RecommendPresenter_Factory;

public final class DaggerMainComponent implements MainComponent {
  private Provider<BookApi> getReaderApiProvider;

  private Provider<MainActivityPresenter> mainActivityPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<Context> getContextProvider;

  private Provider<RecommendPresenter> recommendPresenterProvider;

  private MembersInjector<BaseRVFragment<RecommendPresenter, Recommend.RecommendBooks>>
      baseRVFragmentMembersInjector;

  private MembersInjector<RecommendFragment> recommendFragmentMembersInjector;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Captures appComponent when the factory is created and asks it for the BookApi on every get()
    // call; a null answer throws NullPointerException instead of injecting null.
    this.getReaderApiProvider =
        new Factory<BookApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BookApi get() {
            BookApi returnedValue = appComponent.getReaderApi();
            if (returnedValue == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return returnedValue;
          }
        };
    // Must come after getReaderApiProvider is assigned, because the field's current value is
    // passed in; built earlier, the factory would hold null.
    this.mainActivityPresenterProvider =
        MainActivityPresenter_Factory.create(
            MembersInjectors.<MainActivityPresenter>noOp(), getReaderApiProvider);
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            MembersInjectors.<MainActivity>noOp(), mainActivityPresenterProvider);
    // Same pattern as the BookApi factory: a null Context from appComponent throws at get() time,
    // not at build time.
    this.getContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            Context returnedValue = appComponent.getContext();
            if (returnedValue == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return returnedValue;
          }
        };
    // Depends on both getContextProvider and getReaderApiProvider, so both assignments above must
    // run first.
    this.recommendPresenterProvider =
        RecommendPresenter_Factory.create(
            MembersInjectors.<RecommendPresenter>noOp(), getContextProvider, getReaderApiProvider);
    this.baseRVFragmentMembersInjector =
        BaseRVFragment_MembersInjector.create(
            MembersInjectors.<BaseRVFragment<RecommendPresenter, Recommend.RecommendBooks>>noOp(),
            recommendPresenterProvider);
    // RecommendFragment has no injector of its own here; it reuses the BaseRVFragment injector,
    // which supplies presenters from recommendPresenterProvider.
    this.recommendFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseRVFragmentMembersInjector);
  }

  /**
   * Returns the argument itself so a caller can inject and use the instance in one expression.
   */
  @Override
  public MainActivity inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
    return mainActivity;
  }

  @Override
  public RecommendFragment inject(RecommendFragment recommendFragment) {
    recommendFragmentMembersInjector.injectMembers(recommendFragment);
    return recommendFragment;
  }

  /**
   * A no-op injector: the instance comes back unchanged and no field is set.
   */
  @Override
  public SettingActivity inject(SettingActivity instance) {
    MembersInjectors.<SettingActivity>noOp().injectMembers(instance);
    return instance;
  }

  @Override
  public WifiBookActivity inject(WifiBookActivity instance) {
    MembersInjectors.<WifiBookActivity>noOp().injectMembers(instance);
    return instance;
  }

  @Override
  public DisclaimerActivity inject(DisclaimerActivity instance) {
    MembersInjectors.<DisclaimerActivity>noOp().injectMembers(instance);
    return instance;
  }

  @Override
  public PrivacyActivity inject(PrivacyActivity instance) {
    MembersInjectors.<PrivacyActivity>noOp().injectMembers(instance);
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException if appComponent(...) was never called, so every provider
     * built in initialize has a non-null source.
     */
    public MainComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMainComponent(this);
    }

    /**
     * Rejects null at once rather than at build(); a second call replaces the earlier component.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
