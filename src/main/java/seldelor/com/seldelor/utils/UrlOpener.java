package seldelor.com.seldelor.utils;

import android.content.Intent;
import android.support.v4.app.Fragment;

import seldelor.com.seldelor.activity.WebViewActivity;

/**
 * Opens a web address in the app's WebViewActivity, which reads it from the "argWebUrl" extra.
 */
public class UrlOpener {

    private static UrlOpener instance;

    public static UrlOpener getInstance() {
        if (instance == null) {
            instance = new UrlOpener();
        }
        return instance;
    }

    public void openUrl(Fragment fragment, String url) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("argWebUrl", url);
        fragment.startActivity(intent);
    }
}
