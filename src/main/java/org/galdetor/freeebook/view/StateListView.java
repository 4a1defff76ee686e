/*
 * Builds a frame whose children are a ListView, a spinner, an empty text and an error text, and
 * keeps exactly one of them visible. Callers create the adapter through setAdapter, then call the
 * show methods as loading proceeds. All four switches go through show, which walks every child of
 * the frame.
 */
package org.galdetor.freeebook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.galdetor.freeebook.R;

/**
 * A list that shows one of four states at a time: the rows, a progress spinner, an empty text or
 * an error text.
 */
public class StateListView extends FrameLayout {

    private final ListView mList;
    private final ProgressBar mProgress;
    private final TextView mEmpty;
    private final TextView mError;

    public StateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new ListView(context);
        mProgress = new ProgressBar(context);
        mEmpty = new TextView(context);
        mEmpty.setText(R.string.list_empty);
        mError = new TextView(context);
        mError.setText(R.string.list_error);
        // The list is added first and fills the frame. The three state views are centred above it
        // at their natural size.
        addView(mList);
        for (View state : new View[]{mProgress, mEmpty, mError}) {
            addView(state, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Starts with the list visible and the three state views gone.
        showRecycler();
    }

    /**
     * Creates an adapter of the given class through its (Context) constructor and shows it.
     */
    public <A extends ArrayAdapter<?>> A setAdapter(Class<A> clazz) {
        try {
            // getConstructor finds only a public constructor taking exactly one Context. Both
            // adapters in this code have one.
            A adapter = clazz.getConstructor(Context.class).newInstance(getContext());
            mList.setAdapter(adapter);
            return adapter;
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, including a constructor that throws, becomes an
            // IllegalArgumentException.
            throw new IllegalArgumentException(clazz + " needs a public (Context) constructor", e);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mList.setOnItemClickListener(listener);
    }

    public void showProgress() {
        show(mProgress);
    }

    public void showEmpty() {
        show(mEmpty);
    }

    public void showError() {
        show(mError);
    }

    public void showRecycler() {
        show(mList);
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            // Hides every child except the given one. A view that is not a child of the frame
            // leaves all of them hidden.
            getChildAt(i).setVisibility(getChildAt(i) == shown ? VISIBLE : GONE);
        }
    }
}
