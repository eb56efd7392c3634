// Stand-in for part of the swipe layout library (not served), under the name the in-tree item manager
// uses: the settings holder with the open-rows mode (util.Attributes.Mode names the same values).
package com.daimajia.swipe.d;

public class a_2 {

    /** Single: at most one row open at a time. Multiple: any number of rows open. */
    public enum a_3 {
        Single, Multiple
    }
}
