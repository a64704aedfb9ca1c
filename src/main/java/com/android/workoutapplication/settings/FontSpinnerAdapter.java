/*
 * ArrayAdapter over a string array whose rows come from the platform simple_spinner_item layout.
 * Both getView, for the closed spinner, and getDropDownView, for the open list, let the superclass
 * inflate or recycle the row and then restyle the returned TextView. As a result the styling is
 * applied on every bind rather than once at inflation.
 */
package com.android.workoutapplication.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.phoenix.workoutapplication.R;

/**
 * Spinner adapter that shows items in a custom font and white text, both in the closed view and in
 * the drop-down rows.
 */
final class FontSpinnerAdapter extends ArrayAdapter<String> {
    final HomeFragment owner;
    final Context context;

    FontSpinnerAdapter(HomeFragment owner, Context parentContext, String[] items, Context context) {
        // simple_spinner_item is a single TextView, which makes the casts below valid.
        // parentContext inflates the rows, while this.context supplies the font and the color.
        super(parentContext, android.R.layout.simple_spinner_item, items);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The returned view may be a recycled convertView, so setting the font and color on each
        // call keeps reused rows styled.
        View v = super.getDropDownView(position, convertView, parent);
        // The font asset is loaded again on every call, for every row that is bound.
        Typeface myTypeface =
                Typeface.createFromAsset(this.context.getAssets(), "fonts/cadman_regular.otf");
        TextView tv = ((TextView) v);
        tv.setTypeface(myTypeface);
        // The color is read from this.context's resources, which may differ from the parentContext
        // that inflates the rows.
        tv.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
        return v;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        Typeface myTypeface =
                Typeface.createFromAsset(this.context.getAssets(), "fonts/cadman_regular.otf");
        TextView tv = ((TextView) v);
        tv.setTypeface(myTypeface);
        tv.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
        return v;
    }
}
