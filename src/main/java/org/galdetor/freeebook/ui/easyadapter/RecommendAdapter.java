/*
 * Feeds recommended books to a list as two-line rows that RecommendPresenter's results fill.
 */
package org.galdetor.freeebook.ui.easyadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.galdetor.freeebook.bean.Recommend;

/**
 * A row a recommended book: its title, and its author beneath.
 */
public class RecommendAdapter extends ArrayAdapter<Recommend.RecommendBooks> {

    public RecommendAdapter(Context context) {
        // The built-in two-line layout supplies text1 and text2, and ArrayAdapter writes the
        // item's toString into text1 before getView overwrites it.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused convertView still holds the old row's texts, so both lines are set again on
        // every call.
        View view = super.getView(position, convertView, parent);
        Recommend.RecommendBooks book = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(book.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(book.author);
        return view;
    }
}
