/*
 * The Builder checks that an AppModule is present, then initialize wires one provider per binding
 * around that module. The context provider calls the module on every request. The BookApi provider
 * builds the Retrofit service on the first getReaderApi call and hands back that same service
 * afterwards.
 */
package org.galdetor.freeebook.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import org.galdetor.freeebook.api.BookApi;
import org.galdetor.freeebook.module.AppModule;

/**
 * AppComponent built from an AppModule. The BookApi binding is a singleton, so every caller gets
 * the same instance.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<BookApi> provideBookApiProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Unscoped: each getContext call asks the module again, and the module returns the Context it
    // was built with.
    this.provideContextProvider =
        new Factory<Context>() {
          private final AppModule appModule = builder.appModule;

          @Override
          public Context get() {
            return appModule.provideContext();
          }
        };
    // Scoped: the module is asked once and the result kept.
    this.provideBookApiProvider =
        ScopedProvider.create(
            new Factory<BookApi>() {
              private final AppModule appModule = builder.appModule;

              @Override
              public BookApi get() {
                return appModule.provideBookApi();
              }
            });
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public BookApi getReaderApi() {
    return provideBookApiProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        // Without this check, a missing module would only fail later, at the first get, with a
        // null reference.
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        // Null is rejected at once, so build can rely on a set module.
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}
