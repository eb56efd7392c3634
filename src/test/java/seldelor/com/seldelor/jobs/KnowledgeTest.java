/*
 * Robolectric tests of the Knowledge tab, run from the app's start through Phone: a user signs up,
 * the tab opens, and the tests scroll, swipe rows, tap favourite and delete buttons and switch the
 * pager's pages. A web view's page is checked in two ways: by the address the WebView last loaded,
 * and by fetching that address's path from the backend with Phone.call. Favourites are read back
 * as JSON through Gson, so each change on screen is matched against the list the server holds. A
 * test that passes null to knowledgeTab relies on the sign-up it made itself.
 */
package seldelor.com.seldelor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import seldelor.com.seldelor.host.Phone;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.model.request.ToggleFavoriteRequest;
import seldelor.com.seldelor.model.response.ArticleResponse;

/** The Knowledge tab's articles, favourites, videos and the fertility quiz, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    /** Opens the Knowledge tab as a user who signed up with the e-mail address (null: the one signed up already). */
    private static Phone knowledgeTab(String email) {
        // With null no new user is made, so a test can first change the backend as the signed-up
        // user, e.g. toggle a favourite, and then open the tab showing that state.
        if (email != null) Phone.signUp(Phone.registration(email));
        Phone phone = Phone.start();
        phone.tap("vgTabKnowledge");
        // the first row shows its swipe once, open then closed
        return phone.waitFor(Duration.ofSeconds(2));
    }

    /**
     * Taps a page's tab and shows the screen, as the start does after each step: the pager's page slides into
     * view as the screen is drawn.
     */
    private static void page(Phone phone, String tab) {
        phone.tap(tab).waitFor(Duration.ofSeconds(2));
        // Taking the screenshot draws the screen; a failure to write the file becomes an unchecked
        // exception, so callers need no throws clause.
        try {
            phone.png(new File("target/knowledge.png"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address the web view loads, after its short delay. */
    private static String webUrl(Phone phone) {
        // The wait comes first because the web view loads its address after a delay; reading at
        // once would miss that load.
        phone.waitFor(Duration.ofSeconds(1));
        // Robolectric's web view measures no size: the test reads it from the screen's views, as no finger touches it
        return shadowOf((WebView) phone.activity().findViewById(seldelor.com.seldelor.R.id.webView)).getLastLoadedUrl();
    }

    /** The page the web view loads, which the stand-in serves as HTML. */
    private static String webPage(Phone phone) {
        String url = webUrl(phone);
        // The address must begin with the base URL so the rest is a path on the same backend, e.g.
        // base + "cycle/irregular-cycles/app-webview/" becomes GET
        // "/cycle/irregular-cycles/app-webview/".
        assertTrue(url, url.startsWith(AppPreferences.getBaseUrl()));
        return Phone.call("GET", "/" + url.substring(AppPreferences.getBaseUrl().length()), null);
    }

    private static ArticleResponse favourites() {
        // The signed-up user's favourites as the server stores them; tests read
        // getData().getArticles() from the result.
        return new Gson().fromJson(Phone.call("GET", "/api/article_favourites/", null), ArticleResponse.class);
    }

    @Test
    public void articlesPageOnScrollAndOpenInTheWebView() {
        Phone phone = knowledgeTab("knowledge1@example.com");
        phone.find("Sleep and fertility");
        // Before any scrolling the later article is not yet on screen; the two upward swipes load
        // the next page, and the quiz button at the list's end comes into view.
        assertTrue(!phone.screen().contains("Living with irregular cycles"));
        phone.swipe("Signs of ovulation", "up").swipe("Sleep and fertility", "up");
        phone.find("btnTakeQuiz");
        phone.tap("Living with irregular cycles");
        assertTrue(phone.screen().startsWith("== WebViewActivity"));
        assertEquals(AppPreferences.getBaseUrl() + "cycle/irregular-cycles/app-webview/", webUrl(phone));
        assertTrue(webPage(phone).contains("<h1>Living with irregular cycles</h1>"));
        phone.back();
        phone.find("lvArticle");
    }

    @Test
    public void aSwipedRowIsFavouritedThenUnfavouritedAndTheFavouritesPageDeletesIt() {
        Phone phone = knowledgeTab("knowledge2@example.com");
        phone.swipe("What is a menstrual cycle?", "left").tap("btnFavorite");
        assertTrue(phone.screen().contains("toast: Added to favorites"));
        // The server now holds one favourite, the swiped row's article, stored under id "1".
        assertEquals("1", favourites().getData().getArticles().get(0).getArticle().getId());
        // After favouriting, the same row's button reads Unfavorite, so the next swipe and tap
        // removes it.
        assertEquals("Unfavorite", ((TextView) phone.find("btnFavorite")).getText().toString());
        phone.swipe("What is a menstrual cycle?", "left").tap("btnFavorite");
        assertTrue(phone.screen().contains("toast: Removed from favorites"));
        assertTrue(favourites().getData().getArticles().isEmpty());

        phone.swipe("What is a menstrual cycle?", "left").tap("btnFavorite");
        page(phone, "Favorites");
        // With one favourite the header shows this text; once the last one is deleted it changes
        // to the text checked below, while the server's list is empty.
        assertEquals("All your favorite items in one place.", ((TextView) phone.find("tvFavoriteHeaderDesc")).getText().toString());
        phone.swipe("What is a menstrual cycle?", "left").tap("btnDelete");
        String after = phone.screen();
        assertTrue(after, after.contains("toast: Removed from favorites") && !after.contains("What is a menstrual cycle?"));
        assertEquals("Reach all your favorite articles here.", ((TextView) phone.find("tvFavoriteHeaderDesc")).getText().toString());
        assertTrue(favourites().getData().getArticles().isEmpty());
    }

    @Test
    public void aFavouriteDeletedOnTheFavoritesPageIsNoLongerOneOnTheKnowledgePage() {
        Phone phone = knowledgeTab("knowledge7@example.com");
        phone.swipe("What is a menstrual cycle?", "left").tap("btnFavorite");
        page(phone, "Favorites");
        phone.swipe("What is a menstrual cycle?", "left").tap("btnDelete");
        // Moving to Videos, back to Favorites and then to the first page must leave the deleted
        // row unfavourited there: the next tap adds it again rather than removing it.
        page(phone, "Videos");
        page(phone, "Favorites");
        page(phone, "psts_tab_title"); // the first page's tab, "Knowledge" (the bottom tab's text comes first)
        phone.swipe("What is a menstrual cycle?", "left").tap("btnFavorite");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("toast: Added to favorites"));
        assertEquals("1", favourites().getData().getArticles().get(0).getArticle().getId());
    }

    @Test
    public void videosOpenInTheWebView() {
        Phone phone = knowledgeTab("knowledge3@example.com");
        page(phone, "Videos");
        phone.tap("Finding your fertile days");
        assertEquals(AppPreferences.getBaseUrl() + "videos/finding-your-fertile-days/app-webview/", webUrl(phone));
        assertTrue(webPage(phone).contains("<h1>Finding your fertile days</h1>"));
    }

    @Test
    public void aTapOnTheQuizFooterBesideItsButtonOpensNothing() {
        Phone phone = knowledgeTab("knowledge8@example.com");
        // The divider sits in the quiz footer beside btnTakeQuiz; tapping it must keep the article
        // list on screen with no web view opened.
        phone.tap("fertilityQuizDivider");
        String screen = phone.screen();
        assertTrue(screen, !screen.startsWith("== WebViewActivity") && screen.contains("lvArticle"));
    }

    @Test
    public void favouritesAndTheQuizFooterOpenInTheWebView() {
        Phone.signUp(Phone.registration("knowledge4@example.com"));
        ToggleFavoriteRequest request = new ToggleFavoriteRequest();
        // Article 13 is favourited on the backend before the app starts, so the Favorites page
        // already has a row to tap.
        request.setArticle_id("13");
        Phone.call("POST", "/api/article_favourites/toggle/", request);
        Phone phone = knowledgeTab(null);
        page(phone, "Favorites");
        phone.tap("Living with irregular cycles");
        assertEquals(AppPreferences.getBaseUrl() + "cycle/irregular-cycles/app-webview/", webUrl(phone));
        phone.back();
        page(phone, "Favorites");
        phone.tap("btnTakeQuiz");
        // The quiz button loads the web view URL kept in AppPreferences rather than an article's
        // address.
        assertEquals(AppPreferences.getInstance().getWebViewUrl(), webUrl(phone));
        assertTrue(webPage(phone).contains("<h1>Fertility quiz</h1>"));
    }

    @Test
    public void helpfulCountsOtherUsersFavouritesAndPagesEndShort() {
        Phone.signUp(Phone.registration("knowledge5@example.com"));
        ToggleFavoriteRequest request = new ToggleFavoriteRequest();
        request.setArticle_id("2");
        // The first user favourites article 2, which gives the helpful count that the second user
        // sees later.
        Phone.call("POST", "/api/article_favourites/toggle/", request);
        request.setArticle_id("999");
        // An unknown id is refused with this message rather than being stored.
        assertTrue(Phone.call("POST", "/api/article_favourites/toggle/", request).contains("No such article."));
        ArticleResponse second = new Gson().fromJson(Phone.call("GET", "/api/articles/index/1/", null), ArticleResponse.class);
        // Page index 1 holds 5 articles, a short page.
        assertEquals(5, second.getData().getArticles().size());

        Phone phone = knowledgeTab("knowledge6@example.com");
        TextView title = (TextView) phone.find("The four phases of your cycle");
        // tvDesc is looked up within the title's parent, so the count read belongs to that same
        // row.
        TextView desc = (TextView) ((android.view.ViewGroup) title.getParent()).findViewById(seldelor.com.seldelor.R.id.tvDesc);
        // The pattern takes "1 person" or any count with no leading zero followed by "people", so
        // at least one user must have found it helpful.
        assertTrue(desc.getText().toString(), desc.getText().toString().matches("[1-9]\\d* (person|people) found this helpful"));
    }
}
