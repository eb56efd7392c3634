package seldelor.com.seldelor.manager.callback;

import seldelor.com.seldelor.model.OCEventObject;

/**
 * Receives the outcome of a CommunityApi call on the main thread.
 */
public interface ApiCallback {
    void onResult(OCEventObject result);
}
