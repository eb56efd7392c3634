// Stand-in for the swipe layout library's SwipeItemMangerImpl (not served): the item manager under its
// readable name; the work is done by com.daimajia.swipe.b.a_2 and the in-tree b_2 it extends.
package com.daimajia.swipe.implments;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.d.a_2.a_3;

import java.util.List;

public class SwipeItemMangerImpl extends com.daimajia.swipe.b.a_2 {

    public SwipeItemMangerImpl(BaseAdapter adapter) {
        super(adapter);
    }

    public void setMode(a_3 mode) {
        a(mode);
    }

    /** Hooks a row, new or recycled, to the open-row bookkeeping for position. */
    public void bind(View view, int position) {
        b(view, position);
    }

    public List<Integer> getOpenItems() {
        return b();
    }
}
