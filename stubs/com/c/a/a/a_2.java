// Stand-in for the ListView subclass that EndlessListView extends (an outside list library, not served under
// this name): a ListView that takes header rows through addHeader(View).
package com.c.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class a_2 extends ListView {

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Adds a header row above the adapter's rows; it takes list position 0 (then 1, ...). */
    public void addHeader(View header) {
        addHeaderView(header);
    }

}
