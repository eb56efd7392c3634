/*
 * Lets code get the Activity that hosts an implementer without knowing its concrete type.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;

public interface ActivityHolder {
    Activity getHostActivity();
}
