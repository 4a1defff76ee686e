/*
 * Shows recommended books in a list that has progress, empty and error states. configViews
 * attaches this view to RecommendPresenter and shows the spinner, and initDatas starts the
 * request. The presenter then calls showRecommendList and complete, or only showError, and these
 * switch the list to its rows, the empty text or the error text.
 */
package org.galdetor.freeebook.ui.fragment;

import java.util.List;

import org.galdetor.freeebook.R;
import org.galdetor.freeebook.base.BaseRVFragment;
import org.galdetor.freeebook.bean.Recommend;
import org.galdetor.freeebook.component.AppComponent;
import org.galdetor.freeebook.component.DaggerMainComponent;
import org.galdetor.freeebook.ui.contract.RecommendContract;
import org.galdetor.freeebook.ui.easyadapter.RecommendAdapter;
import org.galdetor.freeebook.ui.presenter.RecommendPresenter;

/**
 * The main screen's list of recommended books.
 */
public class RecommendFragment extends BaseRVFragment<RecommendPresenter, Recommend.RecommendBooks>
        implements RecommendContract.View {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void configViews() {
        initAdapter(RecommendAdapter.class, false, false);
        // The presenter answers through its view, so the view must be attached before
        // getRecommendList runs.
        mPresenter.attachView(this);
        mRecyclerView.showProgress();
    }

    @Override
    public void initDatas() {
        mPresenter.getRecommendList();
    }

    @Override
    public void showRecommendList(List<Recommend.RecommendBooks> list) {
        // Clearing first makes a repeat load replace the rows, not add to them. A null list leaves
        // the adapter empty, so complete then shows the empty state.
        mAdapter.clear();
        if (list != null) {
            mAdapter.addAll(list);
        }
    }

    @Override
    public void showError() {
        mRecyclerView.showError();
    }

    @Override
    public void complete() {
        // The count decides the state: zero books show the empty text, and one or more show the
        // rows.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.showEmpty();
        } else {
            mRecyclerView.showRecycler();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attachView call in configViews.
        mPresenter.detachView();
    }
}
