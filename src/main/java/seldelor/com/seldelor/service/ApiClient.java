/*
 * Builds one shared Retrofit `WebService` on first request and turns request failures into
 * displayable text. Every call through the service passes the header interceptor, which reads the
 * certificate ID, time zone offset and OS release at send time, and uses a connection client with
 * fixed timeouts. Full HTTP logging is on only when the app is debuggable. `getErrorMessage`
 * prefers the `message` field of a JSON error body and falls back to a generic string.
 */
package seldelor.com.seldelor.service;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.utils.AppUtils;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;
import retrofit.mime.TypedByteArray;

public class ApiClient {

    private static final String TAG = ApiClient.class.getSimpleName();

    // Timeouts (in seconds)
    private static int connectTimeoutSeconds = 15;
    /**
     * Seconds, turned into milliseconds in `TimeoutClient`: 15 gives a 15000 ms connect timeout
     * and 30 gives a 30000 ms read timeout.
     */
    private static int readTimeoutSeconds = 30;
    // API Version
    private static int apiVersion = 1;

    /**
     * Cached after the first `getService` call. The endpoint is copied from preferences at that
     * moment, so a later change to the base URL does not reach this instance.
     */
    private static WebService instance = null;


    public static WebService getService() {
        if (instance == null) {

            // Request interceptor to add headers
            RequestInterceptor requestInterceptor = new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                    request.addHeader("Accept", "application/json");
                    request.addHeader("APIVersion", String.valueOf(apiVersion));
                    // Certificate ID
                    request.addHeader("certificateID", AppPreferences.getInstance().getCertificateId());
                    // Records only whether the certificate ID is empty, not its value.
                    com.crashlytics.android.Crashlytics.log(Log.DEBUG, "Certificate", TextUtils.isEmpty(AppPreferences.getInstance().getCertificateId()) ? "missing" : "present");
                    // Time zone
                    request.addHeader("TimeZone", AppUtils.getTimeZoneOffset() + "");
                    com.crashlytics.android.Crashlytics.log(Log.DEBUG, "TimeZone", AppUtils.getTimeZoneOffset() + "");
                    // os
                    request.addHeader("os", android.os.Build.VERSION.RELEASE + "");
                    com.crashlytics.android.Crashlytics.log(Log.DEBUG, "os", android.os.Build.VERSION.RELEASE);
                }
            };

            com.crashlytics.android.Crashlytics.log(Log.DEBUG, "WebClient", AppPreferences.getBaseUrl());

            // Logging
            RestAdapter.LogLevel logLevel = (OCApplication.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE;

            // Wires the interceptor, timeout client and log level into one adapter, which
            // generates the `WebService` implementation.
            RestAdapter adapter = new RestAdapter.Builder()
                    .setEndpoint(AppPreferences.getBaseUrl())
                    .setRequestInterceptor(requestInterceptor)
                    .setClient(new TimeoutClient())
                    .setLogLevel(logLevel)
                    .build();

            instance = adapter.create(WebService.class);
        }

        return instance;
    }


    /**
     * Starts from a default message. For a `RetrofitError`, a missing response, a body that is not
     * a `TypedByteArray`, or JSON that does not parse all land in the empty catch and keep the
     * default. For any other throwable the result is `getMessage()`, which can be null.
     */
    public static String getErrorMessage(Throwable error) {

        com.crashlytics.android.Crashlytics.log(Log.DEBUG, "WebClient-- getErrorMessage", error.getLocalizedMessage());

        String message = "Error fetching data";
        if (error != null) {
            if (error instanceof RetrofitError) {
                RetrofitError retrofitError = (RetrofitError) error;
                try {
                    TypedByteArray body = (TypedByteArray) retrofitError.getResponse().getBody();
                    // Decodes the body bytes with the platform default charset.
                    String bodyString = new String(body.getBytes());
                    String parsedMessage = new Gson().fromJson(bodyString, BaseResponse.class).getMessage();
                    if (parsedMessage != null) {
                        message = parsedMessage;
                    }
                } catch (Exception e) {
                }
            } else {
                message = error.getMessage();
            }
        }
        return message;
    }

    /**
     * Client that overrides the timeouts (connect and read).
     */
    private static class TimeoutClient extends UrlConnectionClient {

        /**
         * {@inheritDoc}
         */
        @Override
        protected HttpURLConnection openConnection(Request request) throws IOException {
            // Keeps the connection set up by `UrlConnectionClient` and only overrides its two
            // timeouts.
            HttpURLConnection conn = super.openConnection(request);
            conn.setConnectTimeout(connectTimeoutSeconds * 1000);
            conn.setReadTimeout(readTimeoutSeconds * 1000);
            return conn;
        }
    };
}
