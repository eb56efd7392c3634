/*
 * When the FCM token is refreshed, fetches the current token and stores it under the keyNotiToken
 * preference. The token is not sent anywhere here.
 */
package seldelor.com.seldelor.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.Logger;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();

        AppUtils.savePreference("keyNotiToken", token);

        Logger.logDebug("MyFirebaseIIDService", "FCM Token refreshed");
    }
}
