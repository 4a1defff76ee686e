package org.galdetor.freeebook.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import javax.inject.Inject;

import org.galdetor.freeebook.R;
import org.galdetor.freeebook.ReaderApplication;
import org.galdetor.freeebook.component.AppComponent;
import org.galdetor.freeebook.view.StateListView;

/**
 * A list fragment whose layout holds a StateListView with the id recyclerview. Once its view
 * exists it is injected, then configures its views and loads its data.
 */
public abstract class BaseRVFragment<T1, T2> extends Fragment {

    @Inject
    protected T1 mPresenter;

    protected StateListView mRecyclerView;
    protected ArrayAdapter<T2> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActivityComponent(ReaderApplication.getsInstance().getAppComponent());
        configViews();
        initDatas();
    }

    /**
     * Gives the list a new adapter of the given class; the flags are unused, as in BaseRVActivity.
     */
    protected void initAdapter(Class<? extends ArrayAdapter<T2>> clazz, boolean refreshable, boolean loadmoreable) {
        mRecyclerView = (StateListView) getView().findViewById(R.id.recyclerview);
        mAdapter = mRecyclerView.setAdapter(clazz);
    }

    public abstract int getLayoutResId();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    public abstract void configViews();

    public abstract void initDatas();
}
