// Stand-in for part of the swipe layout library (not served), under the name the in-tree swipe adapter
// and item manager use: an adapter that says which view id in a row is the row's SwipeLayout.
package com.daimajia.swipe.c;

public interface a_2 {

    /** The id of the SwipeLayout inside the row at position. */
    int a(int position);
}
