/*
 * Drives the main screen's More tab on a simulated phone, one test per group of rows, each with a
 * newly registered account under its own email. The helper more signs up and opens the tab, lower
 * scrolls the list so the lower rows can be tapped, and installAppFor registers a resolving
 * activity with Robolectric's package manager so a given intent finds an app. Results are read
 * from the screen dump, the current activity's intent extras, the stored preferences, the intents
 * sent out of the app (the last entry of phone.outside is the latest) and direct server calls
 * through Phone.call.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;

/** The More menu's rows, from the main screen's More tab. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    /**
     * Registers an account under the given email and opens the More tab; each test passes a
     * different address.
     */
    private static Phone more(String email) {
        Phone.signUp(Phone.registration(email));
        return Phone.start().tap("vgTabMore");
    }

    /** Scrolls the More list to its last rows, as a swipe up does. */
    private static Phone lower(Phone phone) {
        android.widget.ListView list = (android.widget.ListView) phone.find("lvMore");
        // Selecting the last index (count minus one) brings the final rows into view, and settle
        // is called before returning so the caller can tap them by their text.
        list.setSelection(list.getCount() - 1);
        phone.settle();
        return phone;
    }

    /** Lets the phone have an app for intents like this one (a mail or messaging app). */
    private static void installAppFor(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "mail.example";
        info.activityInfo.name = "mail.example.Compose";
        // Registers the match for this exact intent, so the app's lookup finds an app instead of
        // taking the no-app branch seen in the refer and contact tests.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void rowsOpenTheirScreensAndThePregnancyRowFollowsTheStoredState() {
        Phone phone = more("more-rows@example.com");
        // Before any pregnancy is saved, the row reads Report pregnancy; the quotes match how the
        // screen dump quotes view text.
        assertTrue(phone.screen().contains("\"Report pregnancy\""));
        phone.tap("Your details");
        // Both detail rows open a screen whose tvDateHeading view carries its title, so the
        // heading tells which screen opened.
        assertEquals("Your details", phone.text("tvDateHeading"));
        phone.back();
        phone.tap("Preferences, alerts and emails");
        assertEquals("Your preferences", phone.text("tvDateHeading"));
        phone.back();

        // Saves a pregnancy straight through the API with an empty request; a new session is then
        // started so the More list reads the stored state again.
        Phone.call("POST", "/api/users/save_pregnant/", new seldelor.com.seldelor.model.request.BaseRequest());
        Phone again = Phone.start().tap("vgTabMore");
        assertTrue(again.screen().contains("\"Change pregnancy status\""));
        again.tap("Change pregnancy status");
        // The row opens a screen whose plusType extra selects the change-status content; the
        // screen dump serves as the failure message.
        assertTrue(again.screen(), again.activity().getIntent().getStringExtra("plusType").equals("ChangePregnancyStatusType"));
    }

    @Test
    public void communityOpensTheBrowserAtTheBaseUrl() {
        Phone phone = more("more-community@example.com");
        phone.tap("Community message boards");
        // The browser intent leaves the app, so it is read from phone.outside rather than from the
        // current activity.
        Intent browser = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AppPreferences.getBaseUrl() + "community/", browser.getDataString());
    }

    @Test
    public void logoutEndsTheSessionOnBothSidesAndShowsTheWelcomeScreen() {
        Phone phone = more("more-logout@example.com");
        // The certificate is kept before logging out so it can be put back and used to show the
        // server no longer accepts it.
        String certificate = AppPreferences.getInstance().getCertificateId();
        lower(phone).tap("Log out");
        assertEquals("", AppPreferences.getInstance().getCertificateId());
        assertTrue(phone.screen(), phone.screen().contains("btnGetStarted"));
        // With the old certificate restored, the next API call is answered with the session-ended
        // message, so the logout also reached the server.
        AppPreferences.getInstance().setCertificateId(certificate);
        assertTrue(Phone.call("GET", "/api/user_details/view/", null).contains("session has ended"));
    }

    @Test
    public void referAFriendSharesByEachChoice() {
        Phone phone = more("more-refer@example.com");
        // Each share choice is reached by reopening the sheet from the More list; with no mail app
        // registered yet, Email shows an error instead of sending.
        lower(phone).tap("Refer a friend").tap("Email");
        assertTrue(phone.screen(), phone.screen().contains("No email app was found"));
        phone.back();

        // Once a mailto handler exists, the same choice sends an ACTION_SENDTO intent whose body
        // starts with the referral text.
        installAppFor(new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:")));
        lower(phone).tap("Refer a friend").tap("Email");
        Intent mail = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("I use this app"));

        // With the SIM reported absent, the SMS choice shows an error and sends nothing.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        lower(phone).tap("Refer a friend").tap("SMS");
        assertTrue(phone.screen(), phone.screen().contains("No SIM card"));
        phone.back();

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("*/*");
        installAppFor(send);
        // The size is taken before the tap, so get(before) reads the first intent this tap sent.
        int before = phone.outside.size();
        lower(phone).tap("Refer a friend").tap("More");
        Intent other = phone.outside.get(before);
        assertEquals(Intent.ACTION_SEND, other.getAction());
        // The shared text ends with the store details query for the app's package id.
        assertTrue(other.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=seldelor.com.seldelor"));
    }

    /**
     * Messenger: the code hands an app invite to the Facebook SDK's AppInviteDialog. The SDK version the app
     * builds with (4.28) no longer offers app invites: canShow() is false and show() starts nothing. So the sheet
     * closes, no app and no Facebook screen opens, and she stays on the More list.
     */
    @Test
    public void messengerHandsTheInviteToTheSdkWhichOpensNothing() {
        Phone phone = more("more-messenger@example.com");
        int before = phone.outside.size();
        android.app.Activity more = phone.activity();
        lower(phone).tap("Refer a friend").tap("Messenger");
        assertFalse(com.facebook.share.widget.AppInviteDialog.canShow());
        assertEquals(before, phone.outside.size());
        assertSame(more, phone.activity());
        // A single window means the share sheet itself has closed as well.
        assertEquals(1, phone.windows().size());
        assertTrue(phone.screen(), phone.screen().contains("\"Refer a friend\""));
    }

    @Test
    public void faqAboutAndContactOpenTheirPages() {
        Phone phone = more("more-pages@example.com");
        lower(phone).tap("FAQ and how-to");
        // Each page row opens WebViewActivity inside the app, passing the base URL plus the page
        // path in the argWebUrl extra.
        assertEquals(AppPreferences.getBaseUrl() + "iosfaq/app-webview/", phone.activity().getIntent().getStringExtra("argWebUrl"));
        assertTrue(phone.activity() instanceof WebViewActivity);
        phone.back();
        lower(phone).tap("About us");
        assertEquals(AppPreferences.getBaseUrl() + "about-us/app-webview/", phone.activity().getIntent().getStringExtra("argWebUrl"));
        phone.back();

        // no mail app: the contact page
        lower(phone).tap("Contact us");
        assertEquals(AppPreferences.getBaseUrl() + "contact-us/app-webview/", phone.activity().getIntent().getStringExtra("argWebUrl"));
        // The server also serves that contact page path, and its content includes the page title.
        assertTrue(Phone.call("GET", "/contact-us/app-webview/", null).contains("Contact us"));
        phone.back();

        // With a mailto handler registered, Contact us sends an email intent instead; its subject
        // ends with a space and the stored user id.
        installAppFor(new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:help@mail.example")));
        lower(phone).tap("Contact us");
        Intent mail = phone.outside.get(phone.outside.size() - 1);
        String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
        assertTrue(subject, subject.startsWith("Android App Enquiry using ") && subject.endsWith(" " + AppPreferences.getInstance().getUserId()));
    }
}
