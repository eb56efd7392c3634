/*
 * Opens LogReportActivity directly at the offer address step for a new account, fills the address
 * form and submits it, then checks the summary on the payment step and the message shown after
 * pressing Pay.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.host.Phone;

/** The offer's address and payment steps, from LogReportActivity's OfferAddressType (which nothing sends). */
@RunWith(RobolectricTestRunner.class)
public class OfferAddressTest {

    @Test
    public void theAddressReachesThePaymentStepWhichChargesNothing() {
        Phone.signUp(Phone.registration("offer1@example.com"));
        Phone phone = Phone.start();
        // The step is reached by an explicit intent whose plusType extra selects the offer address
        // content.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LogReportActivity.class).putExtra("plusType", "OfferAddressType"));
        phone.type("etAddressLine1", "12 High Street").type("etAddressLine2", " ").type("etCity", "Leeds").type("etPostcode", "LS1 4AB");
        phone.tap("btnSubmit");
        // The summary puts each filled line on its own line; the second address line, typed as a
        // single space, gets no line at all.
        assertEquals("12 High Street\nLeeds\nLS1 4AB", ((TextView) phone.find("tvPaymentAddress")).getText().toString());
        phone.tap("btnPay");
        // Pressing Pay shows the app's not-paid string, looked up from resources so the check
        // follows its wording.
        assertTrue(phone.screen(), phone.screen().contains(RuntimeEnvironment.getApplication().getString(R.string.payment_not_paid)));
    }
}
