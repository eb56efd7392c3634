/*
 * Exercises the community screens by hosting each fragment in LogReportActivity through host. The
 * test moves from screen to screen by reading the intent each one starts. Before each test a
 * member with a screen name posts a discussion through the server calls. A second user then signs
 * up and starts the app, so every test reads another user's discussion. The users counter keeps
 * the emails, screen names and titles distinct from test to test within one run.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.fragment.CommuDiscussionFragment;
import seldelor.com.seldelor.fragment.CommunityPagerFragment;
import seldelor.com.seldelor.fragment.NewDiscussionFragment;
import seldelor.com.seldelor.fragment.PickScreenameFragment;
import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.model.request.CommunityDiscussionRequest;
import seldelor.com.seldelor.model.request.ScreenNameRequest;
import seldelor.com.seldelor.utils.AppUtils;

/**
 * The community screens (from another version; nothing in the program opens them). Each is hosted in
 * LogReportActivity, the activity their own code starts with its plusTypes, the way a handled plusType would.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Shared by all tests of the run and raised before each one; the first test uses member1,
     * Tess1 and reader1.
     */
    private static int users;
    private Phone phone;

    @Before
    public void aMemberHasStartedADiscussion() {
        // ++users runs before the email is built, so the numbering starts at 1.
        Phone.signUp(Phone.registration("member" + (++users) + "@example.com"));
        ScreenNameRequest name = new ScreenNameRequest();
        name.setScreen_name("Tess" + users);
        Phone.call("POST", "/api/community/save_screen_name/", name);
        CommunityDiscussionRequest discussion = new CommunityDiscussionRequest();
        discussion.setName("Six months of trying " + users);
        discussion.setBody("<p>Any tips for spotting ovulation?</p>");
        discussion.setCategory_id("2");
        Phone.call("POST", "/api/community/discussions/add/", discussion);
        // Signing up the reader last makes the reader the user the app starts with.
        Phone.signUp(Phone.registration("reader" + users + "@example.com"));
        phone = Phone.start();
    }

    /** Shows the fragment in the LogReportActivity the intent opens, as a branch of its plusType would. */
    private void host(Intent intent, Fragment fragment, String extra) {
        // Without an intent, a plain LogReportActivity intent is built.
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), LogReportActivity.class);
        // The intents are compared by identity: the activity is opened only when it was not
        // started with this very intent object.
        if (phone.activity().getIntent() != intent) phone.open(intent);
        if (extra != null) {
            Bundle args = new Bundle();
            // The named extra is copied from the intent into the fragment's arguments, so the
            // fragment gets the model the previous screen put in the intent.
            args.putSerializable(extra, intent.getSerializableExtra(extra));
            fragment.setArguments(args);
        }
        AppUtils.replaceFragment((FragmentActivity) phone.activity(), fragment, R.id.log_report_content_view, true, false);
        // settle lets the fragment transaction and its loading finish before the screen is read.
        phone.settle();
    }

    @Test
    public void browseACategoryReadADiscussionAndReply() {
        host(null, new CommunityPagerFragment(), null);
        assertTrue(phone.screen(), phone.screen().contains("Trying to Conceive"));
        phone.tap("Trying to Conceive");
        phone.tap("Six months of trying " + users);
        // Tapping a discussion starts an activity, and its intent, now the current activity's,
        // tells which screen to host next.
        Intent sent = phone.activity().getIntent();
        assertEquals("viewDiscussionType", sent.getStringExtra("plusType"));

        host(sent, new CommuDiscussionFragment(), "communityModel");
        assertTrue(phone.screen(), phone.screen().contains("Discussion started by Tess" + users));
        assertTrue(phone.screen(), phone.screen().contains("Any tips for spotting ovulation?"));
        phone.type("tfReply", "Try the temperature chart.").tap("bPost");
        // An emptied reply box shows the post went through.
        assertEquals("", phone.text("tfReply"));

        // Hosting the discussion again reloads it, so the reply must come back from the server.
        host(sent, new CommuDiscussionFragment(), "communityModel");
        assertTrue(phone.screen(), phone.screen().contains("Try the temperature chart."));
    }

    @Test
    public void searchFindsDiscussionsByTheirText() {
        host(null, new CommunityPagerFragment(), null);
        phone.tap("btnRight");
        // The upper-case query still finds the lower-case word in the body, so the search ignores
        // case and reads the discussion text, not only the title.
        phone.type("etSearch", "OVULATION");
        assertTrue(phone.screen(), phone.screen().contains("Six months of trying " + users));
        phone.type("etSearch", "no such words");
        assertFalse(phone.screen(), phone.screen().contains("Six months of trying " + users));
        // back leaves the search and btnRight2 is tapped; nothing is asserted after it.
        phone.back().tap("btnRight2");
    }

    @Test
    public void aScreenNameThenANewDiscussionInAPickedCategory() {
        host(null, new CommunityPagerFragment(), null);
        phone.tap("bNewDiscussion");
        Intent sent = phone.activity().getIntent();
        assertEquals("pickScreenNameType", sent.getStringExtra("plusType"));
        host(sent, new PickScreenameFragment(), null);
        // An empty name is refused with a toast, and the screen stays.
        phone.tap("bContinue");
        assertEquals("Please enter screenname", ShadowToast.getTextOfLatestToast());
        // The member's name in lower case is refused too: the activity keeps the same intent.
        phone.type("tfName", "tess" + users).tap("bContinue");
        assertEquals(sent, phone.activity().getIntent());
        phone.type("tfName", "Ruth" + users).tap("bContinue");
        sent = phone.activity().getIntent();
        assertEquals("newDiscussionType", sent.getStringExtra("plusType"));

        host(sent, new NewDiscussionFragment(), null);
        phone.type("tvTitle", "Which tests work best " + users).type("etPostDiscussion", "Strips or digital?");
        phone.tap("bPostDiscussion"); // no category yet: the screen stays
        assertEquals(sent, phone.activity().getIntent());
        // OK dismisses the message; the category picker is then opened and set to 1.
        phone.tap("OK").tap("vgCategorySelection");
        ((NumberPicker) phone.find("heightPicker")).setValue(1);
        phone.tap("btnDone").tap("bPostDiscussion");
        // A new intent means the discussion was posted and the screen moved on.
        assertFalse(sent == phone.activity().getIntent());
        // The server's list then holds both the new title and the new screen name.
        String listed = Phone.call("GET", "/api/community/discussions/index/2/1/", null);
        assertTrue(listed, listed.contains("Which tests work best " + users) && listed.contains("Ruth" + users));
    }
}
