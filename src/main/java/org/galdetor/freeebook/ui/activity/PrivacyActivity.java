/*
 * The static startActivity opens this screen from any Context. BaseActivity's onCreate then
 * injects it, sets the toolbar title and back icon, and loads the bundled HTML page into the
 * WebView.
 */
package org.galdetor.freeebook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.galdetor.freeebook.R;
import org.galdetor.freeebook.base.BaseActivity;
import org.galdetor.freeebook.component.AppComponent;
import org.galdetor.freeebook.component.DaggerMainComponent;

/**
 * Shows the privacy policy from a page bundled in the app's assets.
 */
public class PrivacyActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discaimer;
    }

    /**
     * Nothing to load here, because the page comes entirely from configViews.
     */
    @Override
    public void initDatas() {
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("隐私政策");
        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
    }

    @Override
    public void configViews() {
        WebView webView = (WebView) findViewById(R.id.my_webview);
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}
