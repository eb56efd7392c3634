package seldelor.com.seldelor.host;

import android.content.Context;

import java.io.File;

import seldelor.com.seldelor.OCApplication;

/**
 * The app's own OCApplication, as a phone installs it: a phone's package manager gives every installed app a
 * native library folder, which Robolectric leaves unset and Fresco's library loader reads. Nothing else differs.
 */
public class PhoneApplication extends OCApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        File lib = new File(getApplicationInfo().dataDir, "lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getPath();
    }
}
