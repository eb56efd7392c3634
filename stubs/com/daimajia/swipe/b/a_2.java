// Stand-in for part of the swipe layout library (not served), under the name the in-tree adapters use: the
// item manager for an ArrayAdapter's rows. It hooks each row's SwipeLayout to the open-row bookkeeping of
// its base b_2 (in the tree) and re-points recycled rows at their new position.
package com.daimajia.swipe.b;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

public class a_2 extends b_2 {

    public a_2(BaseAdapter adapter) {
        super(adapter);
    }

    /** A new row: its SwipeLayout reports opens and closes here and takes its recorded state on layout. */
    public void a(View row, int position) {
        int id = a(position);
        SwipeLayout swipe = findSwipe(row, id);
        b_2.b_3 swipeListener = new b_2.b_3(position);
        b_2.a_2 layoutListener = new b_2.a_2(position);
        swipe.addSwipeListener(swipeListener);
        swipe.addOnLayoutListener(layoutListener);
        // Kept on the SwipeLayout under its own id, so the row's plain tag stays free for its view holder.
        swipe.setTag(id, new b_2.c(position, swipeListener, layoutListener));
        e.add(swipe);
    }

    /** A recycled row now showing position. */
    public void b(View row, int position) {
        int id = a(position);
        SwipeLayout swipe = findSwipe(row, id);
        Object tag = swipe.getTag(id);
        if (!(tag instanceof b_2.c)) {
            a(row, position);
            return;
        }
        b_2.c holder = (b_2.c) tag;
        holder.b.a(position);
        holder.a.a(position);
        holder.c = position;
        // The next layout pass applies the new position's open or closed state.
        swipe.requestLayout();
    }

    private static SwipeLayout findSwipe(View row, int id) {
        View view = row.findViewById(id);
        if (!(view instanceof SwipeLayout)) {
            throw new IllegalStateException("no SwipeLayout with the adapter's id in the row view");
        }
        return (SwipeLayout) view;
    }
}
