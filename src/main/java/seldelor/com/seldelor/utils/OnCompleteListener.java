/*
 * Single no-argument callback method for signalling completion.
 */
package seldelor.com.seldelor.utils;

public interface OnCompleteListener {
    void onComplete();
}
