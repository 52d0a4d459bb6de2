/*
 * Backs a spinner over a list of GenericSpinnerModel. The closed view and the drop-down rows both
 * come from one bind helper, which only swaps the platform layout. Each row puts the item's title
 * into that layout's text1 view.
 */
package com.briromex.sts.GenericAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briromex.sts.GenericModels.GenericSpinnerModel;

import java.util.List;

/**
 * Spinner adapter showing each item's title. The list is kept by reference, so a caller that
 * refills it and calls notifyDataSetChanged() shows the new items.
 */
public class GenericTypeSpinnerAdapter extends BaseAdapter {

    private final Context context;
    private final List<GenericSpinnerModel> items;

    public GenericTypeSpinnerAdapter(Context context, List<GenericSpinnerModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GenericSpinnerModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order: an item that moves in a
        // refilled list gets a new id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused as it is; both platform layouts contain the text1 view that
        // the next line fills.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).title);
        return view;
    }
}
