// Stand-in for part of the swipe layout library (not served), under the name the in-tree item manager
// (com.daimajia.swipe.b.b_2) extends: a SwipeLayout.SwipeListener whose callbacks do nothing, for
// subclasses to override the ones they need.
package com.daimajia.swipe;

public class b_2 implements SwipeLayout.SwipeListener {

    @Override
    public void a(SwipeLayout layout) {
    }

    @Override
    public void b(SwipeLayout layout) {
    }

    @Override
    public void d(SwipeLayout layout) {
    }
}
