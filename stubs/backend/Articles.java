// Part of the backend stand-in (see Backend.java): the Knowledge tab. The articles and videos come from the data
// file articles.json; each user's favourites are kept on her account; the pages the app's web view opens for an
// article, a video or the fertility quiz are plain HTML pages made from the same file.
package backend;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.model.Article;
import seldelor.com.seldelor.model.ArticleObject;
import seldelor.com.seldelor.model.ArticleResponseData;
import seldelor.com.seldelor.model.request.ToggleFavoriteRequest;
import seldelor.com.seldelor.model.response.ArticleResponse;

class Articles {
    /** Articles a page of the Knowledge list; the app asks for the next page while a page comes back full. */
    static final int PAGE_SIZE = 8;

    /** One article or video of the data file, with the text of its page. */
    static class Entry {
        String id;
        String path;
        String slug;
        String title;
        String feature_image;
        String feature_alt;
        String body;
    }

    static class Data {
        List<Entry> articles;
        List<Entry> videos;
        Entry quiz;
    }

    private final Backend backend;
    private final Data data = Backend.data("articles.json", Data.class);

    Articles(Backend backend) {
        this.backend = backend;
        backend.get("/api/articles/index/{index}/", call -> page(call.account(), Integer.parseInt(call.param("index"))));
        // The videos and favourites pages join path and slug without a separator, so those answers end the path with '/'.
        backend.get("/api/articles/videos/", call -> answer(call.account(), data.videos, "/", null));
        backend.get("/api/article_favourites/", call -> answer(call.account(), favourites(call.account()), "/", null));
        backend.post("/api/article_favourites/toggle/", call -> toggle(call.account(), call.body(ToggleFavoriteRequest.class)));
        backend.get("/fertility-quiz/app-webview/", call -> html(data.quiz));
        backend.get("/{path}/{slug}/app-webview/", call -> html(find(call.param("path"), call.param("slug"))));
    }

    /** The index-th page of the articles, PAGE_SIZE a page. */
    private ArticleResponse page(Store.Account account, int index) {
        int from = Math.min(Math.max(index, 0) * PAGE_SIZE, data.articles.size());
        List<Entry> page = data.articles.subList(from, Math.min(from + PAGE_SIZE, data.articles.size()));
        return answer(account, page, "", String.valueOf(index));
    }

    /** The entries as the app's articles: her favourite mark, and how many users marked each one. */
    private ArticleResponse answer(Store.Account account, List<Entry> entries, String pathEnd, String index) {
        List<ArticleObject> articles = new ArrayList<>();
        for (Entry entry : entries) {
            Article article = new Article();
            article.setId(entry.id);
            article.setPath(entry.path + pathEnd);
            article.setSlug(entry.slug);
            article.setTitle(entry.title);
            article.setFeature_image(entry.feature_image);
            article.setFeature_alt(entry.feature_alt);
            article.setLike_count(backend.store.count(other -> other.favourites.contains(entry.id)));
            article.setFavourited(account.favourites.contains(entry.id));
            ArticleObject object = new ArticleObject();
            object.setArticle(article);
            articles.add(object);
        }
        ArticleResponseData responseData = new ArticleResponseData();
        responseData.setIndex(index);
        responseData.setArticles(articles);
        ArticleResponse response = Users.ok(backend, new ArticleResponse());
        response.setData(responseData);
        return response;
    }

    /** Her favourites, in the order she marked them. */
    private List<Entry> favourites(Store.Account account) {
        List<Entry> entries = new ArrayList<>();
        for (String id : new ArrayList<>(account.favourites)) entries.add(byId(id));
        return entries;
    }

    /** Marks an article or video as her favourite, or unmarks it when it was one. */
    private Object toggle(Store.Account account, ToggleFavoriteRequest request) {
        Entry entry = byId(request.getArticle_id());
        if (account.favourites.remove(entry.id)) return backend.message(true, "Removed from favorites");
        account.favourites.add(entry.id);
        return backend.message(true, "Added to favorites");
    }

    private Entry byId(String id) {
        for (Entry entry : all()) {
            if (entry.id.equals(id)) return entry;
        }
        throw new Backend.HttpError(404, "No such article.");
    }

    private Entry find(String path, String slug) {
        for (Entry entry : all()) {
            if (entry.path.equals(path) && entry.slug.equals(slug)) return entry;
        }
        throw new Backend.HttpError(404, "No such page.");
    }

    private List<Entry> all() {
        List<Entry> all = new ArrayList<>(data.articles);
        all.addAll(data.videos);
        return all;
    }

    /** A plain page with the entry's title and text; a String answer goes out as text/html. */
    private static String html(Entry entry) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + entry.title + "</title></head><body><h1>"
                + entry.title + "</h1><p>" + entry.body + "</p></body></html>";
    }
}
