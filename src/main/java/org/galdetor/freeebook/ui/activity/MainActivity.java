/*
 * BaseActivity's onCreate drives the setup. It injects through a MainComponent built on the app
 * component, titles the toolbar, asks CommentManager whether to show the rating prompt, and then
 * adds RecommendFragment. onStart and onStop tell CommentManager when each visible period starts
 * and ends.
 */
package org.galdetor.freeebook.ui.activity;

import javax.inject.Inject;

import org.galdetor.freeebook.R;
import org.galdetor.freeebook.base.BaseActivity;
import org.galdetor.freeebook.component.AppComponent;
import org.galdetor.freeebook.component.DaggerMainComponent;
import org.galdetor.freeebook.ui.fragment.RecommendFragment;
import org.galdetor.freeebook.ui.presenter.MainActivityPresenter;
import org.galdetor.freeebook.utils.CommentManager;

/**
 * The main screen: the recommended books. Each entry counts towards the rating prompt, and leaving
 * and coming back is reported to CommentManager.
 */
public class MainActivity extends BaseActivity {

    @Inject
    MainActivityPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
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
        // BaseActivity calls this only when the layout has a common_toolbar, and skips it
        // otherwise.
        mCommonToolbar.setTitle(R.string.app_name);
    }

    @Override
    public void initDatas() {
        CommentManager.getInstance().tryShowFiveStarCommentAlert(this);
    }

    @Override
    public void configViews() {
        // After the activity is recreated, for example on rotation, the fragment manager already
        // holds the restored fragment. Adding another one would stack a second RecommendFragment
        // on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new RecommendFragment())
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        CommentManager.getInstance().enterForeground();
    }

    @Override
    protected void onStop() {
        super.onStop();
        CommentManager.getInstance().enterBackground();
    }
}
