package org.galdetor.freeebook.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.galdetor.freeebook.R;
import org.galdetor.freeebook.ReaderApplication;
import org.galdetor.freeebook.component.AppComponent;

/**
 * Sets the layout, injects the screen, sets up its toolbar (whose back arrow closes the screen),
 * then loads its data and configures its views, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar mCommonToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupActivityComponent(ReaderApplication.getsInstance().getAppComponent());
        mCommonToolbar = (Toolbar) findViewById(R.id.common_toolbar);
        if (mCommonToolbar != null) {
            initToolBar();
            mCommonToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initDatas();
        configViews();
    }

    public abstract int getLayoutId();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    public abstract void initToolBar();

    public abstract void initDatas();

    public abstract void configViews();
}
