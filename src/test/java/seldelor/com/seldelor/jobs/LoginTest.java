/*
 * Robolectric tests of signing in: users are created on the backend through Phone, the app starts
 * signed out, and the tests type into the login screen's fields and tap its buttons. Results are
 * checked by the main screen's Me tab appearing in the screen dump, by what AppPreferences keeps
 * (the e-mail or certificate id) and by the latest toast or dialog text. The Facebook tests pass a
 * token to facebookLogsIn, and only a token already registered on the backend signs in.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.model.request.UserRegisterRequest;

/** Sign in with e-mail and password or with Facebook, and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** A registered user who is signed out on this phone. */
    private static void registered(String email) {
        Phone.signUp(Phone.registration(email));
        // An empty certificate id makes the app start on its login entry, so the tests can tap
        // btnLogin.
        AppPreferences.getInstance().setCertificateId("");
    }

    @Test
    public void signsInWithEmailAndPasswordAndOpensTheMainScreen() {
        registered("login@example.com");
        Phone phone = Phone.start().tap("btnLogin");
        phone.type("etEmail", "login@example.com").type("etPassword", "secret123").tap("btnLogin");
        // The Me tab in the screen dump shows that the main screen opened after sign-in.
        assertTrue(phone.screen(), phone.screen().contains("vgTabMe"));
        assertEquals("login@example.com", AppPreferences.getInstance().getEmail());
    }

    @Test
    public void signInChecksTheFieldsAndThePassword() {
        registered("wrong@example.com");
        Phone phone = Phone.start().tap("btnLogin");
        // Checks go in order: missing e-mail, empty password, malformed address, then a wrong
        // password refused by the backend; each step fills both fields so that only one rule
        // fails.
        phone.type("etPassword", "secret123").tap("btnLogin");
        assertEquals("That email doesn't seem right. Please enter your email address", ShadowToast.getTextOfLatestToast());
        phone.type("etEmail", "wrong@example.com").type("etPassword", "").tap("btnLogin");
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        phone.type("etEmail", "wrong.example.com").type("etPassword", "secret123").tap("btnLogin");
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        phone.type("etEmail", "wrong@example.com").type("etPassword", "secret124").tap("btnLogin");
        assertEquals("The e-mail address or password is incorrect.", ShadowToast.getTextOfLatestToast());
        // A failed sign-in leaves the login screen in place, still offering Facebook.
        assertTrue(phone.screen().contains("btnLoginFb"));
    }

    @Test
    public void facebookSignsInTheUserWhoJoinedWithFacebook() {
        // A registration with no e-mail and no password but an access token makes a Facebook-only
        // account; the same token passed to facebookLogsIn then signs that user in.
        UserRegisterRequest join = Phone.registration(null);
        join.setPassword(null);
        join.setAccess_token("fb-login-token");
        Phone.call("POST", "/api/users/facebook_register/", join);
        Phone phone = Phone.start().tap("btnLogin");
        phone.tap("btnLoginFb").facebookLogsIn("fb-login-token", "email,user_birthday,user_location");
        assertTrue(phone.screen(), phone.screen().contains("vgTabMe"));
    }

    @Test
    public void facebookSignInOfAnUnknownUserSaysSo() {
        Phone phone = Phone.start().tap("btnLogin");
        phone.tap("btnLoginFb").facebookLogsIn("fb-unknown-token", "email");
        // An unknown token brings up this dialog, and after OK no certificate id is stored, so
        // nobody is signed in.
        assertTrue(phone.screen(), phone.screen().contains("User Not Known"));
        phone.tap("OK");
        assertEquals("", AppPreferences.getInstance().getCertificateId());
    }

    @Test
    public void forgottenPasswordForAKnownAndAnUnknownAddress() {
        registered("forgot@example.com");
        Phone phone = Phone.start().tap("btnLogin").tap("tvForgetPassword");
        phone.type("etEmail", "forgot@example.com").tap("btnSubmit");
        assertEquals("A password reset link has been sent to your email address.", ShadowToast.getTextOfLatestToast());
        // The same form is reused for the unknown address, and its toast replaces the first one.
        phone.type("etEmail", "nobody@example.com").tap("btnSubmit");
        assertEquals("No account is registered with this e-mail address.", ShadowToast.getTextOfLatestToast());
    }
}
