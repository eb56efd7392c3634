/*
 * Records list positions for a swipe adapter: one position in Single mode (field c, -1 when there
 * is none) or a set in Multiple mode (set d). Listener b_3 adds or removes its position on
 * callbacks, and a_2 queries b(position) to choose between two layout calls. Changing the mode
 * clears all state, so values saved under the old mode are never read under the new one.
 */
package com.daimajia.swipe.b;

import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.d.a_2.a_3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class b_2 implements com.daimajia.swipe.c.b_2 {

    /**
     * Sentinel for "no position"; in Single mode b() then returns the one-element list [-1] rather
     * than an empty list.
     */
    public final int b = -1;

    protected int c = b;

    protected Set<Integer> d = new HashSet<Integer>();

    protected Set<SwipeLayout> e = new HashSet<SwipeLayout>();

    protected BaseAdapter f;
    protected RecyclerView.Adapter g;

    private a_3 a = a_3.Single;

    public b_2(BaseAdapter adapter) {
        if (adapter == null)
            throw new IllegalArgumentException("Adapter can not be null");
        if (!(adapter instanceof com.daimajia.swipe.c.b_2))
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        this.f = adapter;
    }

    public void a(a_3 mode) {
        this.a = mode;
        d.clear();
        e.clear();
        c = b;
    }

    /**
     * Returns the value reported by whichever adapter is set, or -1 when neither f nor g is set.
     */
    public int a(int position) {
        if (f != null)
            return ((com.daimajia.swipe.c.a_2) f).a(position);
        if (g != null)
            return ((com.daimajia.swipe.c.a_2) g).a(position);
        return -1;
    }

    /**
     * Calls i() on every tracked layout except the one passed in, which is left as it is.
     */
    public void a(SwipeLayout layout) {
        for (SwipeLayout s : e) {
            if (s != layout)
                s.i();
        }
    }

    /**
     * Resets only the state of the current mode, then calls i() on every tracked layout.
     */
    public void a() {
        if (a == a_3.Multiple)
            d.clear();
        else
            c = b;
        for (SwipeLayout s : e)
            s.i();
    }

    /**
     * In Multiple mode this returns a copy, so callers cannot change d through it.
     */
    public List<Integer> b() {
        if (a == a_3.Multiple) {
            return new ArrayList<Integer>(d);
        } else {
            return Arrays.asList(c);
        }
    }

    public boolean b(int position) {
        return a == a_3.Multiple ? d.contains(position) : c == position;
    }

    class c {
        b_3 b;
        a_2 a;
        int c;

        c(int p, b_3 ls, a_2 sl) {
            b = ls;
            a = sl;
            c = p;
        }
    }

    class a_2 implements SwipeLayout.c {

        private int b;

        a_2(int position) {
            this.b = position;
        }

        public void a(int position) {
            this.b = position;
        }

        @Override
        public void a(SwipeLayout layout) {
            if (b_2.this.b(b))
                layout.a(false, false);
            else
                layout.b(false, false);

        }
    }

    class b_3 extends com.daimajia.swipe.b_2 {

        private int b;

        b_3(int position) {
            this.b = position;
        }

        @Override
        public void d(SwipeLayout layout) {
            // Multiple mode drops only this position; Single mode sets c back to -1.
            if (b_2.this.a == a_3.Multiple)
                b_2.this.d.remove(b);
            else
                b_2.this.c = b_2.this.b;
        }

        @Override
        public void a(SwipeLayout layout) {
            if (b_2.this.a == a_3.Single) {
                b_2.this.a(layout);
            }
        }

        @Override
        public void b(SwipeLayout layout) {
            // Single mode keeps one position: the other layouts get i() and c is overwritten with
            // this one. Multiple mode accumulates positions in d instead.
            if (b_2.this.a == a_3.Multiple)
                b_2.this.d.add(b);
            else {
                b_2.this.a(layout);
                b_2.this.c = b;
            }
        }

        public void a(int position) {
            this.b = position;
        }

    }

}
