/*
 * Feeds chapter sources to a list as single-line rows, each row showing the source's name.
 */
package org.galdetor.freeebook.ui.easyadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.galdetor.freeebook.ChapterSourceBean;

/**
 * A row a source, showing its name.
 */
public class ChapterSourceAdapter extends ArrayAdapter<ChapterSourceBean> {

    public ChapterSourceAdapter(Context context) {
        // The built-in one-line layout lets ArrayAdapter inflate and recycle rows, and text1 is
        // the TextView that super.getView fills.
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super writes the item's toString into text1 first, and the next line replaces it with
        // the name.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).name);
        return view;
    }
}
