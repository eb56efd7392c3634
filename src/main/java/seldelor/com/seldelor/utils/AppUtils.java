/*
 * Static helpers shared across the app's screens for fragment transactions, the soft keyboard,
 * toasts, a shared loading dialog, preferences, system picker and dialog styling, delayed swipe
 * toggles on list rows, app version checks and turning a single HTML link into a clickable span.
 * Most helpers reach system services through the application context from OCApplication, so they
 * can be called without passing a Context. The only mutable state is the cached loading dialog,
 * which is reused across calls and rebuilt when the current activity changes. Preferences are read
 * and written as strings in the default shared preferences, and the notification counter is kept
 * there too.
 */
package seldelor.com.seldelor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.fragment.ActivityHolder;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.view.LoadingDialog;

public class AppUtils {

    private static final String logTag = AppUtils.class.getSimpleName();

    /**
     * Single loading dialog shared by every showLoadingDialog call; it stays bound to the activity
     * it was built for until a different activity asks to show it.
     */
    private static LoadingDialog progressDialog;
    /**
     * Uses the activity's own fragment manager, so the keyboard is hidden first because the parent
     * is an Activity.
     */
    public static void replaceFragment(FragmentActivity parent, Fragment fragment, int containerViewId
            , boolean allowBackPress, boolean animate) {
        FragmentTransaction fragmentTransaction = parent.getSupportFragmentManager().beginTransaction();
        applyReplace(fragmentTransaction, parent, fragment, containerViewId, allowBackPress, animate);
    }

    /**
     * Uses the parent fragment's child manager; since the parent is not an Activity, applyReplace
     * does not hide the keyboard here.
     */
    public static void replaceChildFragment(Fragment parent, Fragment fragment, int containerViewId
            , boolean allowBackPress, boolean animate) {
        FragmentTransaction fragmentTransaction = parent.getChildFragmentManager().beginTransaction();
        applyReplace(fragmentTransaction, parent, fragment, containerViewId, allowBackPress, animate);
    }

    /**
     * The fragment's simple class name serves as both the back stack entry name and the fragment
     * tag, so two fragments of the same class share one tag. The transaction is committed before
     * it is returned, so no further operations can be added to it.
     */
    private static FragmentTransaction applyReplace(FragmentTransaction transaction, Object parent
                                , Fragment fragment, int containerViewId, boolean allowBackPress, boolean animate) {
        if (parent instanceof Activity)
            hideKeyboard((Activity) parent);

        // The four animations apply in order to entering, exiting, pop-entering and pop-exiting
        // fragments; they must be set before replace for it to pick them up.
        if (animate) {
            transaction.setCustomAnimations(
                    R.anim.enter,
                    R.anim.exit,
                    R.anim.pop_enter,
                    R.anim.pop_exit
            );
        }

        if (allowBackPress)
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.replace(containerViewId, fragment, fragment.getClass().getSimpleName());

        // Commits even after the host has saved its state, so the change can be dropped if the
        // host is later restored from that saved state.
        transaction.commitAllowingStateLoss();

        return transaction;
    }

    /**
     * getFragmentManager on a fragment returns the manager that holds that fragment, so the new
     * fragment is added beside the parent, not inside it.
     */
    public static void addFragment(Fragment parent, Fragment fragment, int containerViewId) {
        FragmentTransaction fragmentTransaction = parent.getFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showFragment(Fragment parent, Fragment fragment) {
        FragmentTransaction fragmentTransaction = parent.getFragmentManager().beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Null entries are skipped, so callers may pass fragments that were never created; all hides
     * go in one transaction.
     */
    public static void hideFragments(Fragment parent, Fragment... fragments) {
        FragmentTransaction fragmentTransaction = parent.getFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null)
                fragmentTransaction.hide(fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Focus is requested before showSoftInput because the input method only opens for a focused
     * view; the cursor is then moved to the end of any existing text.
     */
    public static void showKeyboard(final EditText etInput) {
        etInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) OCApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
        int pos = etInput.getText().length();
        etInput.setSelection(pos);
    }

    /**
     * Nothing is hidden when no view has focus, but the window is still set to keep the soft
     * keyboard hidden.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (view instanceof EditText)
                view.clearFocus();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    public static String getAndroidId() {

        return Settings.Secure.getString(OCApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the default zone's offset from UTC in hours at the current moment, daylight saving
     * included; for example an offset of 19800000 ms divides by 3600000 to give 5.5.
     */
    public static Double getTimeZoneOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar mCalendar = GregorianCalendar.getInstance(timeZone);
        return ((double)timeZone.getOffset(mCalendar.getTimeInMillis())) / (60 * 60 * 1000);
    }

    public static void showToast(String mes) {
        showToast(mes, false);
    }

    /**
     * Posting to a main-looper Handler lets this be called from any thread, since toasts must be
     * created on the UI thread.
     */
    public static void showToast(final String message, boolean longDuration) {
        final int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(OCApplication.getAppContext(), message, duration);
                // Places the toast at the top centre, 50 dp down from the top edge.
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, AppUtils.dpToPx(50));
                toast.show();
            }
        });
    }

    /**
     * The result is truncated, not rounded; for example 50 dp at density 1.5 gives 75 px.
     */
    public static int dpToPx(int dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, OCApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Null and empty input both return false before the pattern is tried.
     */
    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void disableTextViewInteraction(TextView textView) {
        textView.setMovementMethod(LinkMovementHandler.getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
    }

    /**
     * A network that is still connecting counts as available; no active network returns false.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) OCApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * commit writes synchronously on the calling thread, and its success result is not checked.
     */
    public static void savePreference(String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(OCApplication.getAppContext());
        SharedPreferences.Editor Ed = sp.edit();
        Ed.putString(key, value);
        Ed.commit();
    }

    /**
     * getString throws if the key holds a non-string value; that case is printed and the default
     * returned.
     */
    public static String getPreference(String key, String defaultVal) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(OCApplication.getAppContext());
        try {
            return sp.getString(key, defaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    /**
     * With true, the dialog is shown only if OCApplication reports a current activity; otherwise
     * nothing happens. With false, it is dismissed only if one exists and is showing.
     */
    public static void showLoadingDialog(boolean isDisplay) {
        if (isDisplay) {
            Activity activity = OCApplication.getInstance().getCurrentActivity();
            if (activity != null) {
                // A new dialog is built when none exists or the cached one belongs to a different
                // activity, because a dialog must be shown in the window of the activity it was
                // built for.
                if (progressDialog == null || progressDialog.getHostContext() != activity)
                    progressDialog = new LoadingDialog(activity);
                progressDialog.show();
            }
        } else {
            if (progressDialog != null) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }
    }

    public static void keepScreenOn(Activity activity) {
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void allowScreenOff(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The day, month and year pickers are looked up by the platform's internal id names; when a
     * lookup finds nothing, setNumberPickerDividerColor gets null and returns at once.
     */
    public static void setDatePickerDividerColor(DatePicker datePicker, int color) {
        Resources system = Resources.getSystem();
        int dayId = system.getIdentifier("day", "id", "android");
        int monthId = system.getIdentifier("month", "id", "android");
        int yearId = system.getIdentifier("year", "id", "android");

        NumberPicker dayPicker = (NumberPicker) datePicker.findViewById(dayId);
        NumberPicker monthPicker = (NumberPicker) datePicker.findViewById(monthId);
        NumberPicker yearPicker = (NumberPicker) datePicker.findViewById(yearId);

        setNumberPickerDividerColor(dayPicker, color);
        setNumberPickerDividerColor(monthPicker, color);
        setNumberPickerDividerColor(yearPicker, color);
    }

    /**
     * Same lookup as the date picker, using the platform's hour, minute and amPm id names.
     */
    public static void setTimePickerDividerColor(TimePicker timePicker, int color) {
        Resources system = Resources.getSystem();
        int hourId = system.getIdentifier("hour", "id", "android");
        int minuteId = system.getIdentifier("minute", "id", "android");
        int amPmId = system.getIdentifier("amPm", "id", "android");

        NumberPicker hourPicker = (NumberPicker) timePicker.findViewById(hourId);
        NumberPicker minutePicker = (NumberPicker) timePicker.findViewById(minuteId);
        NumberPicker amPmPicker = (NumberPicker) timePicker.findViewById(amPmId);

        setNumberPickerDividerColor(hourPicker, color);
        setNumberPickerDividerColor(minutePicker, color);
        setNumberPickerDividerColor(amPmPicker, color);
    }

    /**
     * Replaces the picker's private selection divider drawable through reflection. If no field has
     * that name the loop ends with no change; if setting it fails the error is logged to
     * Crashlytics and printed, and the loop stops at the first match either way.
     */
    public static void setNumberPickerDividerColor(NumberPicker picker, int color) {
        if (picker == null)
            return;

        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(color));
                } catch (IllegalArgumentException e) {
                    com.crashlytics.android.Crashlytics.log(e.getLocalizedMessage());
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    com.crashlytics.android.Crashlytics.log(e.getLocalizedMessage());
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    com.crashlytics.android.Crashlytics.log(e.getLocalizedMessage());
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * The title and divider are found by the platform's internal id names in the dialog's decor
     * view. If the title view is missing, the null dereference is caught, so the divider is left
     * unstyled as well.
     */
    public static void styleAlertDialog(AlertDialog alertDialog, int titleColor, int dividerColor) {
        try {
            int titleId = alertDialog.getContext().getResources().getIdentifier("alertTitle", "id", "android");
            TextView title = (TextView) alertDialog.getWindow().getDecorView().findViewById(titleId);
            title.setTextColor(titleColor);

            int driverId = alertDialog.getContext().getResources().getIdentifier("titleDivider", "id", "android");
            View titleDriver = alertDialog.getWindow().getDecorView().findViewById(driverId);
            titleDriver.setBackgroundColor(dividerColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the default locale. An invalid pattern or null date is caught and yields the empty
     * string.
     */
    public static String formatDate(Date source, String destPattern) {
        String result = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(destPattern);
            result = format.format(source);
        } catch (Exception e) { e.printStackTrace(); }
        return result;
    }

    /**
     * After delay milliseconds, looks up the row at position among the list's currently attached
     * child views, so position counts from the first visible row, not the adapter. A row that is
     * out of range (null) or not a SwipeLayout (cast failure, logged) is skipped, as is any row
     * when the validator, checked only at run time, reports invalid.
     */
    public static void autoToggleItemAt(final ListView listView, final boolean animate
            , final SwipeLayout.DragEdge where, final int position, final int delay
            , final OnCompleteListener completeListener, final Validator validator) {

        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                SwipeLayout swipeLayout = null;
                try {
                    swipeLayout = (SwipeLayout) listView.getChildAt(position);
                } catch (Exception e) {
                    com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().getName().toString() + "--autoToggleItemAt", e.getLocalizedMessage());
                }

                if (swipeLayout == null || (validator != null && !validator.isValid())) {
                    // do nothing
                } else {
                    // With animate the call also passes the drag edge; otherwise the one-argument
                    // form is used.
                    if (animate)
                        swipeLayout.a(true, where);
                    else
                        swipeLayout.a(true);

                    // The listener runs only when a row was actually toggled, not when the step
                    // was skipped.
                    if (completeListener != null)
                        completeListener.onComplete();
                }
            }
        }, delay);
    }

    /**
     * Same as the full form, with the drag edge fixed to Right.
     */
    public static void autoToggleItemAt(final ListView listView, final boolean animate
            , final int position, final int delay, final OnCompleteListener completeListener, Validator validator) {
        autoToggleItemAt(listView, animate, SwipeLayout.DragEdge.Right, position, delay, completeListener, validator);
    }

    /**
     * Only the first character changes, for example "hello" becomes "Hello"; null and empty
     * strings are returned as given.
     */
    public static String capitalize(String string) {
        return (!TextUtils.isEmpty(string))
                ? Character.toUpperCase(string.charAt(0)) + string.substring(1)
                : string;
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Returns width then height in pixels, as reported by the default display's metrics.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[] {dm.widthPixels, dm.heightPixels};
    }

    private static final String NOTIFICATION_ID_KEY = "keyNotiId";
    /**
     * The counter is stored as a string preference; on first use it is seeded with "0" and saved,
     * so it returns 0 until setNotificationId stores another value.
     */
    public static int getNotificationId() {
        String notiId = getPreference(NOTIFICATION_ID_KEY, "");
        if (TextUtils.isEmpty(notiId)) {
            notiId = "0";
            savePreference(NOTIFICATION_ID_KEY, notiId);
        }

        return Integer.parseInt(notiId);
    }

    public static void setNotificationId(int id) {
        savePreference(NOTIFICATION_ID_KEY, id + "");
    }


    /**
     * Sets the text on the given view, then measures it with its layout-params width as an upper
     * bound and no height limit; the view keeps the new text afterwards.
     */
    public static int measureTextHeight(TextView observer, String text) {
        observer.setText(text);
        observer.measure(
                View.MeasureSpec.makeMeasureSpec(observer.getLayoutParams().width
                        , View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return observer.getMeasuredHeight();
    }

    /**
     * Only scales above 1.1 are changed: for example 1.3 becomes 1, and with density 2 the scaled
     * density is also set to 2, so sp sizes match dp. The application context's resources are
     * updated, not any activity's.
     */
    public static void fixFontScale(Configuration configuration) {
        if (configuration.fontScale > 1.1) {
            configuration.fontScale = 1;
            DisplayMetrics metrics = OCApplication.getAppContext().getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) OCApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            OCApplication.getAppContext().getResources()
                    .updateConfiguration(configuration, metrics);
        }
    }

    /**
     * Returns the empty string if the package cannot be found.
     */
    public static String getAppVersionName() {
        String appVersion = "";
        try {
            appVersion = OCApplication.getAppContext().getPackageManager().getPackageInfo(OCApplication.getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appVersion;
    }

    /**
     * Falls back to 1 if the package cannot be found.
     */
    public static int getAppVersionCode() {
        int versionCode = 1;
        try {
            versionCode = OCApplication.getAppContext().getPackageManager().getPackageInfo(OCApplication.getAppContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Returns false right away when the installed version code is lower than newestVersion; the
     * alert is shown but the method does not wait for it. Tapping the alert button opens the store
     * and finishes the activity.
     */
    public static boolean checkAppUpdate(int newestVersion, final Activity activity) {
        boolean isUpToDate = true;
        if (getAppVersionCode() < newestVersion) {
            String title = "App Update";
            String message = "A new version of app is available now. Please update to the latest version.";
            DialogHelper.getInstance().showAlert(activity, title, message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openPlayStore(activity);
                    activity.finish();
                }
            });

            isUpToDate = false;
        }

        return isUpToDate;
    }

    /**
     * The store intent is started only if some installed activity can handle the market URI;
     * otherwise an alert is shown in its place.
     */
    public static void openPlayStore(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + OCApplication.getAppContext().getPackageName());
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
        if (activity.getPackageManager().queryIntentActivities(playStoreIntent, 0).size() > 0) {
            activity.startActivity(playStoreIntent);
        } else {
            String title = activity.getResources().getString(R.string.whoops);
            String unableToOpen = activity.getResources().getString(R.string.unable_to_open_google_play_market);
            DialogHelper.getInstance().showAlert(activity, title, unableToOpen, null);
        }
    }

    /**
     * Drops as many leading characters as the configured base URL has, without checking that the
     * string starts with it; a shorter string throws StringIndexOutOfBoundsException.
     */
    public static String stripBaseUrl(String relativeUrl) {
        return relativeUrl.substring(AppPreferences.getBaseUrl().length());
    }

    /**
     * Handles only the first href in the string and returns null when there is none. For Read <a
     * href="/terms/">our terms</a> now, pagePath is "terms", linkedText is "our terms", the
     * stripped text is "Read our terms now", and the span covers 5 to 14. The holder must also be
     * a Fragment, since the click handler casts it to start the activity.
     */
    public static SpannableString buildLinkedText(String htmlString, final ActivityHolder activityHolder) {
        int start = htmlString.indexOf("href=\"");
        if (start >= 0) {
            int openTag = htmlString.lastIndexOf("<", start); //Index of open tag
            int valueStart = start + "href=\"".length();
            int closeQuote = htmlString.indexOf("\"", valueStart);
            final String pagePath = htmlString.substring(valueStart, closeQuote).replace("/", "");

            int closeEsc = htmlString.indexOf(">", closeQuote); // Index of Close Esc
            final String linkedText = htmlString.substring(closeEsc + 1, htmlString.indexOf("</a>", closeEsc));
            final String strippedHtml = stripHtmlTags(htmlString);

            // The link target is rebuilt from the base URL and the slash-free path, so "terms"
            // opens base URL + "terms/app-webview/" whatever host the href named.
            final String webUrl = String.format("%s%s/app-webview/", AppPreferences.getBaseUrl(), pagePath);

            // The search starts at the stripped length of the text before the anchor's open tag,
            // so an earlier copy of the same words is not matched by mistake.
            int linkStart = strippedHtml.indexOf(linkedText,
                    stripHtmlTags(htmlString.substring(0, Math.max(openTag, 0))).length());
            int linkEnd = linkStart + linkedText.length();

            SpannableString spanString = new SpannableString(strippedHtml);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Paths containing contact-us start an enquiry email instead of opening the
                    // web view.
                    if (pagePath.contains("contact-us")) {
                        MoreManager.sendEnquiryEmail(activityHolder.getHostActivity());
                    } else {
                        Intent intent = new Intent(activityHolder.getHostActivity(), WebViewActivity.class);
                        intent.putExtra("argWebUrl", webUrl);
                        ((Fragment)activityHolder).startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Drawn in the host activity's primary color and underlined, so the link
                    // stands out from the rest of the text.
                    ds.setColor(ColorUtils.getPrimaryColor(activityHolder.getHostActivity()));
                    ds.setUnderlineText(true);
                }
            };
            spanString.setSpan(clickableSpan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spanString;
        }

        return null;
    }

    /**
     * With a link, the text shown is the tag-stripped string with one clickable span, so any other
     * HTML formatting is lost; without one, Html.fromHtml renders the whole string.
     */
    public static void setHtmlText(TextView textView, String htmlString, ActivityHolder activityHolder) {
        SpannableString hasLink = AppUtils.buildLinkedText(htmlString, activityHolder);
        if (hasLink == null) {
            textView.setText(Html.fromHtml(htmlString));
        } else {
            textView.setText(hasLink);
            AppUtils.disableTextViewInteraction(textView);
        }
    }

    /**
     * Recursively removes the first "<...>" found, and every identical copy of it, until none is
     * left. An opening "<" with no ">" after it stops the recursion, and the rest is returned
     * unchanged.
     */
    private static String stripHtmlTags(final String htmlStr) {
        int openTag = htmlStr.indexOf("<");
        if (openTag >= 0) {
            int closeEsc = htmlStr.indexOf(">", openTag);
            if (closeEsc >= 0) {
                String sub = htmlStr.substring(openTag, closeEsc + 1);
                String noTag = htmlStr.replace(sub, "");
                return stripHtmlTags(noTag);
            }
        }

        return htmlStr;
    }

    public static boolean isSimReady(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        int simStatus = tm.getSimState();
        // only a missing SIM card counts as not ready
        return simStatus != TelephonyManager.SIM_STATE_ABSENT;
    }

    /**
     * Converts the width from pixels to dp and compares it with 480; for example 1080 px at
     * density 3 is 360 dp, which returns false.
     */
    public static boolean isSmallScreen() {
        Resources res = OCApplication.getAppContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        float screenWidth = dm.widthPixels / dm.density;
        return screenWidth >= 480;
    }
}
