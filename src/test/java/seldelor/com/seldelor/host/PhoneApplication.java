package seldelor.com.seldelor.host;

import android.content.Context;

import java.io.File;

import org.robolectric.Shadows;

import seldelor.com.seldelor.OCApplication;

/**
 * The app's own OCApplication, as a phone installs it: a phone's package manager gives every installed app a
 * native library folder, which Robolectric leaves unset and Fresco's library loader reads. And the phone has no
 * Google Play services: binding their advertising-id service fails, as there. (Robolectric would connect it with no
 * binder, and the Facebook SDK's install ping, sent at each start, would wait for it forever on one of AsyncTask's
 * shared threads, until none is left for the app's own tasks, such as the cycle chart's.) Nothing else differs.
 */
public class PhoneApplication extends OCApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        File lib = new File(getApplicationInfo().dataDir, "lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getPath();
        Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }
}
