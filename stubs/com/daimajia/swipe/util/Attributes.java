// Stand-in for the swipe layout library's Attributes (not served): Mode names the open-rows mode values
// of com.daimajia.swipe.d.a_2.a_3, the type the item managers take.
package com.daimajia.swipe.util;

import com.daimajia.swipe.d.a_2.a_3;

public class Attributes {

    public interface Mode {
        a_3 Single = a_3.Single;
    }
}
