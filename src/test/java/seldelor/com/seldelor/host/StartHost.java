package seldelor.com.seldelor.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (./start): opens the app on Robolectric at a phone's screen size, shows the screen, then reads the
 * user's touches from standard input, one a line ("tap NAME", "type NAME TEXT", "swipe NAME left|right|up|down", "back"), showing the screen again
 * after each. NAME is a view's id name or its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {

    @Test
    public void start() throws Exception {
        Phone.tokenRefresh(); // Firebase makes the install's push token on its first run
        Phone phone = Phone.start();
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
                else System.out.println("(say: tap NAME | type NAME TEXT | swipe NAME left|right|up|down | back)");
            } catch (AssertionError e) {
                System.out.println(e.getMessage());
            }
            show(phone, png);
            if (phone.activity() == null) break;
        }
    }

    private static void show(Phone phone, File png) throws Exception {
        System.out.print(phone.screen());
        if (phone.activity() != null) System.out.println("(screen: " + phone.png(png).getPath() + ")");
    }
}
