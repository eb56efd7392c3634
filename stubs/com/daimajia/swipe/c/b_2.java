// Stand-in for part of the swipe layout library (not served), under the name the in-tree swipe adapter
// and item manager implement: marks an adapter whose rows swipe; the item manager accepts only such an
// adapter.
package com.daimajia.swipe.c;

public interface b_2 {
}
