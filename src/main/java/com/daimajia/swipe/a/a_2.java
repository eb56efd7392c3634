/*
 * Extends ArrayAdapter so that each row view it builds is passed, with its position, to field a,
 * using one call for a newly inflated view and another for a recycled one.
 */
package com.daimajia.swipe.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.daimajia.swipe.c.b_2;

import java.util.List;

public abstract class a_2<T> extends ArrayAdapter implements com.daimajia.swipe.c.a_2, b_2 {

    private com.daimajia.swipe.b.a_2 a = new com.daimajia.swipe.b.a_2(this);

    public a_2(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means ArrayAdapter inflates a new row; a non-null one is a recycled
        // row whose position may now differ.
        boolean firstInflate = convertView == null;
        View view = super.getView(position, convertView, parent);

        if (firstInflate) {
            a.a(view, position);
        } else {
            a.b(view, position);
        }
        return view;
    }

    public List<Integer> a() {
        return a.b();
    }
}
