package org.galdetor.freeebook.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import org.galdetor.freeebook.R;
import org.galdetor.freeebook.view.StateListView;

/**
 * A screen whose layout holds a StateListView with the id recyclerview.
 */
public abstract class BaseRVActivity<T> extends BaseActivity {

    protected StateListView mRecyclerView;
    protected ArrayAdapter<T> mAdapter;

    /**
     * Gives the list a new adapter of the given class and hands row taps to onItemClick. The list
     * has neither pull-to-refresh nor load-more, so both flags stay unused.
     */
    protected void initAdapter(Class<? extends ArrayAdapter<T>> clazz, boolean refreshable, boolean loadmoreable) {
        mRecyclerView = (StateListView) findViewById(R.id.recyclerview);
        mAdapter = mRecyclerView.setAdapter(clazz);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseRVActivity.this.onItemClick(position);
            }
        });
    }

    public abstract void onItemClick(int position);
}
