/*
 * Runs once per process before any activity starts. The static instance set in onCreate is how
 * BaseActivity and BaseRVFragment reach the component without a Context of their own.
 */
package org.galdetor.freeebook;

import android.app.Application;
import android.content.Context;

import org.galdetor.freeebook.component.AppComponent;
import org.galdetor.freeebook.component.DaggerAppComponent;
import org.galdetor.freeebook.module.AppModule;
import org.galdetor.freeebook.utils.AppUtils;
import org.galdetor.freeebook.utils.SharedPreferencesUtil;

/**
 * Sets up the shared preferences and AppUtils before any screen opens, and holds the AppComponent
 * that every screen's setupActivityComponent receives.
 */
public class ReaderApplication extends Application {

    private static ReaderApplication sInstance;
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of setup. getsInstance returns null until this line has run.
        sInstance = this;
        // The preferences file is named after the package plus _preference, and is private to this
        // app.
        SharedPreferencesUtil.init(this, getPackageName() + "_preference", Context.MODE_PRIVATE);
        AppUtils.init(this);
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static ReaderApplication getsInstance() {
        return sInstance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
