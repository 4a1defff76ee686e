package org.galdetor.freeebook.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.galdetor.freeebook.R;
import org.galdetor.freeebook.api.BookApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the application context and the one BookApi, which talks to the app's own server whose
 * base URL is the string resource app_server_url.
 */
@Module
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    public Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    public BookApi provideBookApi() {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.app_server_url))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BookApi.class);
    }
}
