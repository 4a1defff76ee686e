package org.galdetor.freeebook.component;

import android.content.Context;

import dagger.Component;

import javax.inject.Singleton;

import org.galdetor.freeebook.api.BookApi;
import org.galdetor.freeebook.module.AppModule;

/**
 * The application-wide component; the screen components depend on it for the context and the
 * app's BookApi.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Context getContext();

    BookApi getReaderApi();
}
