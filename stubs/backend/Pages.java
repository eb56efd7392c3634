// Part of the backend stand-in (see Backend.java): the site's pages that the app shows in its web view
// (base URL + "<page>/app-webview/"), from pages.json.
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class Pages {
    static class Page {
        String title;
        String body;
    }

    Pages(Backend backend) {
        Map<String, Page> pages = Backend.data("pages.json", new TypeToken<Map<String, Page>>() { }.getType());
        for (Map.Entry<String, Page> page : pages.entrySet()) {
            backend.get("/" + page.getKey() + "/app-webview/", call -> html(page.getValue()));
        }
    }

    private static String html(Page page) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + page.title + "</title></head><body><h1>" + page.title + "</h1>" + page.body + "</body></html>";
    }
}
