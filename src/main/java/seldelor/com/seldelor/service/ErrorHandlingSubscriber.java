/*
 * An RxJava Subscriber base class whose final onError sorts failures and shows a dialog on the
 * application's current activity for the common ones. An HTTP 403 without a "Success" header ends
 * the session, an HTTP 500 gets a server error alert, and a timeout, unknown host or socket cause
 * gets a network alert. A message mentioning onSaveInstanceState is only logged. Every other error
 * goes to the subclass's onUnhandledError, and onErrorFinished then runs on every path.
 */
package seldelor.com.seldelor.service;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.EntryActivity;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.utils.AppUtils;

import retrofit.RetrofitError;
import retrofit.client.Header;

import rx.Subscriber;

public abstract class ErrorHandlingSubscriber<T> extends Subscriber<T> {
    private static final String LOG_TAG = ErrorHandlingSubscriber.class.getSimpleName();

    @Override
    public final void onError(Throwable e) {
        // Starts true. Branches that show a dialog or only log keep it, and the others clear it.
        boolean isHandled = true;

        e.printStackTrace();

        Resources resources = OCApplication.getAppContext().getResources();

        // The && short-circuit means getStatusCode, which casts, only runs for a RetrofitError.
        if (e instanceof RetrofitError && getStatusCode(e) != 0) {
            // The 403 session check runs before the 500 check. A RetrofitError without an HTTP
            // response (status 0) is a network failure: its cause is checked below.
            if (isSessionEnded(e)){
                Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onError RetrofitError 403", e.getLocalizedMessage());
                showSessionEndedDialog();
            } else if(isServerError(e)) {
                Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onError RetrofitError 500", e.getLocalizedMessage());
                DialogHelper.getInstance().showAlert(OCApplication.getInstance().getCurrentActivity(),
                        resources.getString(R.string.whoops), resources.getString(R.string.internal_server_error_msg));
            } else {
                // Any other HTTP status, such as 404, ends here unhandled, and its cause is never
                // inspected.
                isHandled = false;
            }
        } else if (e.getCause() != null) {
            // Reached for non-Retrofit errors and for a RetrofitError with no response.
            if (e.getCause() instanceof SocketTimeoutException) {
                DialogHelper.getInstance().showAlert(OCApplication.getInstance().getCurrentActivity(),
                        resources.getString(R.string.request_timeout_title), resources.getString(R.string.request_timeout_msg));
                Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onError e.getCause()", e.getLocalizedMessage());
            } else if (e.getCause() instanceof UnknownHostException || e.getCause() instanceof SocketException) {
                DialogHelper.getInstance().showAlert(OCApplication.getInstance().getCurrentActivity(),
                        resources.getString(R.string.whoops), resources.getString(R.string.network_unavailable_msg));
                Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onError e.getCause()", e.getLocalizedMessage());
            } else {
                // Any other cause is logged and handed to the subclass.
                isHandled = false;
                Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onError unknown!!", e.getLocalizedMessage());
            }
        } else if (isSaveInstanceStateError(e)) {
           // Only logged, with no dialog, yet it counts as handled, so onUnhandledError is
           // skipped. This branch is reached only when getCause() is null.
           Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onError isOnSaveInstanceError", e.getLocalizedMessage());
        } else {
            isHandled = false;
        }

        if (!isHandled) {
            Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onError not common", e.getLocalizedMessage());
            onUnhandledError(e);
        }

        // Runs last on every path, after onUnhandledError when that was called.
        onErrorFinished(e);
    }

    /**
     * Called once at the end of every onError, whether or not the error was handled.
     */
    public abstract void onErrorFinished(Throwable e);

    /**
     * Called only for errors that none of the branches in onError recognise, before
     * onErrorFinished.
     */
    public abstract void onUnhandledError(Throwable e);

    /**
     * Returns 0 when the error carries no HTTP response. The cast throws ClassCastException unless
     * callers pass a RetrofitError.
     */
    private int getStatusCode(Throwable e) {
        int statusCode = 0;
        RetrofitError retrofitError = (RetrofitError)e;

        if (retrofitError != null && retrofitError.getResponse() != null) {
            statusCode = retrofitError.getResponse().getStatus();
        }

        return statusCode;
    }

    // A 403 without a "Success" header means the session was taken over elsewhere
    private boolean isSessionEnded(Throwable e) {
        boolean isSessionOpenOnAnotherDevice = false;

        // Example: a 403 whose headers include "Success" gives false, so no dialog is shown. A 403
        // without that header gives true. The header name match is case-sensitive.
        if (isForbidden(e)){
            isSessionOpenOnAnotherDevice = true;

            RetrofitError retrofitError = (RetrofitError)e;

            if (retrofitError != null && retrofitError.getResponse() != null) {
                List<Header> headerList = retrofitError.getResponse().getHeaders();

                for (Header header : headerList) {
                    if ("Success".equals(header.getName())) {
                        isSessionOpenOnAnotherDevice = false;
                        break;
                    }
                }
            }
        }

        return isSessionOpenOnAnotherDevice;
    }

    /**
     * A null message throws inside the try and yields false.
     */
    private boolean isSaveInstanceStateError(Throwable e) {
        boolean isSaveInstanceStateError = false;

        try {
            isSaveInstanceStateError = e.getMessage().contains("onSaveInstanceState");
        } catch (Exception ex) {
        }

        return isSaveInstanceStateError;
    }

    private boolean isForbidden(Throwable e) {
        return getStatusCode(e) == 403;
    }

    private boolean isServerError(Throwable e) {
        return getStatusCode(e) == 500;
    }

    /**
     * The activity is captured when the dialog is built, and the intent is started from it when OK
     * is tapped. Tapping also overwrites the stored certificateID with an empty string.
     */
    private void showSessionEndedDialog() {
        Resources resources = OCApplication.getAppContext().getResources();

        final Activity activity = OCApplication.getInstance().getCurrentActivity();
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.savePreference("certificateID", "");
                Intent intent = new Intent(activity, EntryActivity.class);
                // CLEAR_TASK with NEW_TASK finishes the existing task, so Back cannot return to
                // screens from the ended session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        };

        DialogHelper.getInstance().showAlert(activity, resources.getString(R.string.session_ended),
                resources.getString(R.string.account_already_logged_in_msg), onClickListener, "OK");
    }
}
