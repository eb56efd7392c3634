/*
 * Tests for a session ended by a login on another device, and for the failures every call shares:
 * a server error, a dropped connection and a time-out. Setting the test backend's fault field
 * makes it fail each call until cleared. Each failure must show its own dialog, and "Try again"
 * repeats the call.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.model.request.LoginRequest;
import seldelor.com.seldelor.service.ApiClient;

/** A session ended on another device, and the server, time-out and connection failures every call shares. */
@RunWith(RobolectricTestRunner.class)
public class SessionErrorsTest {

    @Test
    public void signingInOnAnotherDeviceEndsTheSessionHere() {
        Phone.signUp(Phone.registration("elsewhere@example.com"));
        LoginRequest otherDevice = new LoginRequest();
        otherDevice.setEmail("elsewhere@example.com");
        // The password is encoded the way the app sends it, so the login on the "other device"
        // succeeds and replaces this device's session.
        otherDevice.setPassword(AppPreferences.encodeValue("secret123"));
        Phone.call("POST", "/api/auth/login/", otherDevice);

        Phone phone = Phone.start();
        assertTrue(phone.screen(), phone.screen().contains("Session ended"));
        phone.tap("OK");
        // Acknowledging the dialog clears the stored certificate id and returns to the welcome
        // screen.
        assertEquals("", AppPreferences.getInstance().getCertificateId());
        assertTrue(phone.screen(), phone.screen().contains("btnGetStarted"));
    }

    @Test
    public void serverErrorTimeOutAndLostConnectionShowTheirDialogs() throws Exception {
        Backend backend = Phone.backend();
        // The backend answers every call with a server error.
        backend.fault = "500";
        Phone phone = Phone.start();
        assertTrue(phone.screen(), phone.screen().contains("Something went wrong on our side."));
        phone.tap("OK");

        // The connection is dropped, which the app reports as no network.
        backend.fault = "drop";
        phone.tap("btnTryAgain");
        assertTrue(phone.screen(), phone.screen().contains("No network connection."));
        backend.fault = null;
        phone.tap("OK");

        // the app waits 30 s for an answer; a second keeps the test quick
        Field readTimeout = ApiClient.class.getDeclaredField("readTimeoutSeconds");
        readTimeout.setAccessible(true);
        // The original value is restored in finally, so later tests keep the full wait even if the
        // assertion fails.
        int seconds = readTimeout.getInt(null);
        readTimeout.setInt(null, 1);
        try {
            // The backend does not answer, so the shortened one-second read time-out ends the
            // call.
            backend.fault = "silent";
            phone.tap("btnTryAgain");
            assertTrue(phone.screen(), phone.screen().contains("The request took too long."));
        } finally {
            readTimeout.setInt(null, seconds);
        }
        phone.tap("OK").tap("btnTryAgain");
        assertTrue(phone.screen(), phone.screen().contains("btnGetStarted"));
    }
}
