// Stand-in for the swipe layout library's ArraySwipeAdapter (not served): the swipe adapter under its
// readable name; the work is done by the in-tree com.daimajia.swipe.a.a_2 it extends.
package com.daimajia.swipe.adapters;

import android.content.Context;

import java.util.List;

public abstract class ArraySwipeAdapter<T> extends com.daimajia.swipe.a.a_2<T> {

    public ArraySwipeAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    /** The id of the SwipeLayout inside the row at position. */
    public abstract int getSwipeLayoutResourceId(int position);

    @Override
    public int a(int position) {
        return getSwipeLayoutResourceId(position);
    }

    /** Positions of the open rows, as a() gives them. */
    public List<Integer> getOpenItems() {
        return a();
    }
}
