/*
 * Lists alternative sources for a single chapter and lets the user pick one. startActivity packs a
 * chapter URL and an int source into the Intent, and initDatas reads them back and asks the
 * presenter for the list. The presenter replies through showChapterSourceList, showError and
 * complete. Picking an entry other than the first posts its link through EventManager and closes
 * the screen.
 */
package org.galdetor.freeebook.ui.activity;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import javax.inject.Inject;

import org.galdetor.freeebook.ChapterSourceBean;
import org.galdetor.freeebook.R;
import org.galdetor.freeebook.base.BaseRVActivity;
import org.galdetor.freeebook.component.AppComponent;
import org.galdetor.freeebook.component.DaggerBookComponent;
import org.galdetor.freeebook.manager.EventManager;
import org.galdetor.freeebook.ui.contract.ChapterHuanyuanContract;
import org.galdetor.freeebook.ui.easyadapter.ChapterSourceAdapter;
import org.galdetor.freeebook.ui.presenter.ChapterHuanyuanPresenter;

public class ChapterHuanyuanActivity extends BaseRVActivity<ChapterSourceBean> implements ChapterHuanyuanContract.View {
    /**
     * startActivity and initDatas share these extra keys, so both sides must use the same strings.
     */
    private final static String EXTRA_URL = "extra_url";
    private final static String EXTRA_SOURCE = "extra_source";

    @Inject
    ChapterHuanyuanPresenter mPresenter;

    private String mUrl;
    private int mSource;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_huanyuan;
    }

    public static void startActivity(Context context, String chapterUrl, int source) {
        Intent intent = new Intent(context, ChapterHuanyuanActivity.class);
        intent.putExtra(EXTRA_URL, chapterUrl);
        intent.putExtra(EXTRA_SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerBookComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
        mCommonToolbar.setTitle("单章换源");
    }

    @Override
    public void initDatas() {
        // A missing source extra falls back to 5. A missing URL extra leaves mUrl null, and it is
        // still passed to the presenter.
        mSource = getIntent().getIntExtra(EXTRA_SOURCE, 5);
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        mPresenter.getChapterSourceList(mUrl, mSource);
    }

    @Override
    public void configViews() {
        initAdapter(ChapterSourceAdapter.class, false, false);
        // The view is attached here so the presenter's callbacks reach this activity.
        mPresenter.attachView(this);
        mRecyclerView.showProgress();
    }

    @Override
    public void showChapterSourceList(List<ChapterSourceBean> chapterSourceList) {
        // addAll appends, so a second result list is added below the rows already shown instead of
        // replacing them.
        mAdapter.addAll(chapterSourceList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        mRecyclerView.showError();
    }

    @Override
    public void complete() {
        // An empty result, for example zero items, shows the empty state; any row shows the list.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.showEmpty();
        } else {
            mRecyclerView.showRecycler();
        }
    }

    @Override
    public void onItemClick(int position) {
        // A tap on position 0 is ignored and the screen stays open. A tap on position 2 posts the
        // third item's link and then finishes the activity.
        if (position != 0){
            EventManager.chapterHuanyuan(mAdapter.getItem(position).link);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where injection never set the presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
