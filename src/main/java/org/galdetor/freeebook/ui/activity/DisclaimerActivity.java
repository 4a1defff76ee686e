/*
 * Shows a fixed agreement page. startActivity opens the screen with a plain Intent, initToolBar
 * sets a title and back icon, and configViews loads a local HTML file from the app's assets into
 * the layout's WebView.
 */
package org.galdetor.freeebook.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.galdetor.freeebook.R;
import org.galdetor.freeebook.base.BaseActivity;
import org.galdetor.freeebook.component.AppComponent;
import org.galdetor.freeebook.component.DaggerMainComponent;

public class DisclaimerActivity extends BaseActivity {


    public static void startActivity(Context context){
        Intent intent = new Intent(context,DisclaimerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discaimer;
    }

    /**
     * Nothing is loaded here, because all content comes from the asset page in configViews.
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
        mCommonToolbar.setTitle("用户协议");
        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
    }

    @Override
    public void configViews() {
        WebView webView = (WebView)findViewById(R.id.my_webview);
        webView.loadUrl("file:///android_asset/discaimer.html");
    }
}
