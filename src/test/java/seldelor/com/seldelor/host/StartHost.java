package seldelor.com.seldelor.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (./start): opens the app on Robolectric at a phone's screen size, on a phone with the other apps a phone
 * has (store, mail, browser, messages, an app that takes shared text), shows the screen, then reads the user's
 * touches from standard input, one a line ("tap NAME", "type NAME TEXT", "swipe NAME left|right|up|down", "back",
 * "link NAME WORDS", "press NAME", "facebook TOKEN PERMISSIONS", "push KEY=VALUE ...", "notification", "restart",
 * "wait SECONDS"), showing the screen again after each. NAME is a view's id name or its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {

    @Test
    public void start() throws Exception {
        Phone.tokenRefresh(); // Firebase makes the install's push token on its first run
        Phone.installOtherApps();
        Phone phone = Phone.start();
        android.app.Notification notification = null;
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        show(phone, png);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            String[] words = line.split(" ", 3);
            try {
                if (words[0].equals("tap") && words.length > 1) phone.tap(line.substring(4));
                else if (words[0].equals("type") && words.length > 2) phone.type(words[1], words[2]);
                else if (words[0].equals("back")) phone.back();
                else if (words[0].equals("swipe") && words.length > 2) phone.swipe(line.substring(6, line.lastIndexOf(' ')), line.substring(line.lastIndexOf(' ') + 1));
                else if (words[0].equals("link") && words.length > 2) phone.tapLink(words[1], words[2]);
                else if (words[0].equals("press") && words.length > 1) phone.press(line.substring(6));
                else if (words[0].equals("facebook") && words.length > 2) phone.facebookLogsIn(words[1], words[2]);
                else if (words[0].equals("push") && words.length > 1) notification = push(line.substring(5).split("=| (?=\\w+=)"), notification);
                else if (words[0].equals("notification") && notification == null) System.out.println("(no notification yet)");
                else if (words[0].equals("notification")) phone = Phone.open(notification);
                else if (words[0].equals("restart")) phone = phone.restart();
                else if (words[0].equals("wait") && words.length > 1 && words[1].matches("\\d+")) phone.waitFor(Duration.ofSeconds(Long.parseLong(words[1])));
                else System.out.println("(say: tap NAME | type NAME TEXT | swipe NAME left|right|up|down | back | link NAME WORDS | press NAME"
                        + " | facebook TOKEN PERMISSIONS | push KEY=VALUE ... | notification | restart | wait SECONDS)");
            } catch (AssertionError e) {
                System.out.println(e.getMessage());
            }
            show(phone, png);
            if (phone.activity() == null) break;
        }
    }

    /** Delivers a push (its data keys: title, body, type) and prints the notification it posted; returns the newest. */
    private static android.app.Notification push(String[] data, android.app.Notification newest) {
        android.app.Notification posted = Phone.push(data);
        if (posted == newest) System.out.println("(no notification posted)");
        else System.out.println("(notification: " + posted.extras.getString(android.app.Notification.EXTRA_TITLE) + " - "
                + posted.extras.getString(android.app.Notification.EXTRA_TEXT) + ")");
        return posted;
    }

    private static void show(Phone phone, File png) throws Exception {
        System.out.print(phone.screen());
        if (phone.activity() != null) System.out.println("(screen: " + phone.png(png).getPath() + ")");
    }
}
