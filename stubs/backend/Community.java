// Part of the backend stand-in (see Backend.java): the community (forum) calls of manager/CommunityApi. The
// categories come from community_categories.json; discussions and their replies are what the app posted.
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.common.DiscussionComment;
import seldelor.com.seldelor.model.CommunityCategory;
import seldelor.com.seldelor.model.request.CommunityDiscussionRequest;
import seldelor.com.seldelor.model.request.CommunityReplyRequest;
import seldelor.com.seldelor.model.request.ScreenNameRequest;
import seldelor.com.seldelor.model.response.CommunitiesResponse;
import seldelor.com.seldelor.model.response.CommunityCategoryResponse;
import seldelor.com.seldelor.model.response.CommunityComment;
import seldelor.com.seldelor.model.response.CommunityCommentsResponse;
import seldelor.com.seldelor.model.response.CommunityCreateDiscussionResponse;
import seldelor.com.seldelor.model.response.CommunityDiscussionResponse;
import seldelor.com.seldelor.model.response.CommunityResponse;
import seldelor.com.seldelor.model.response.CommunitySearchResult;
import seldelor.com.seldelor.model.response.CommunitySearchResultsResponse;
import seldelor.com.seldelor.model.response.CommunitySearchsResponse;
import seldelor.com.seldelor.model.response.CommunityUser;

class Community {
    /** Discussions, comments and search results come 20 to a page. */
    static final int PAGE = 20;

    /** One posted discussion: its category, author, title, HTML body, views and replies (oldest first). */
    static class Discussion {
        String id;
        String categoryId;
        Store.Account author;
        String name;
        String body;
        long inserted;
        int views;
        final List<Reply> replies = new ArrayList<>();
    }

    static class Reply {
        Store.Account author;
        String body;
    }

    private final Backend backend;
    private final List<CommunityCategory> categories;
    /** Every discussion posted, newest first. */
    private final List<Discussion> discussions = new ArrayList<>();

    Community(Backend backend) {
        this.backend = backend;
        categories = Backend.data("community_categories.json", new TypeToken<List<CommunityCategory>>() { }.getType());
        backend.get("/api/community/categories/", this::categories);
        backend.get("/api/community/discussions/index/{category}/{page}/", this::discussions);
        backend.get("/api/community/discussions/view/{id}/", this::view);
        backend.get("/api/community/comments/index/{id}/{page}/", this::comments);
        backend.get("/api/community/search/{page}/", this::search);
        backend.post("/api/community/comments/add/", this::reply);
        backend.post("/api/community/discussions/add/", this::create);
        backend.post("/api/community/save_screen_name/", this::saveScreenName);
    }

    private Object categories(Call call) {
        call.account();
        CommunityCategoryResponse response = Users.ok(backend, new CommunityCategoryResponse());
        response.setData(categories);
        return response;
    }

    private synchronized Object discussions(Call call) {
        call.account();
        List<seldelor.com.seldelor.model.response.Community> list = new ArrayList<>();
        List<Discussion> inCategory = new ArrayList<>();
        for (Discussion d : discussions) if (d.categoryId.equals(call.param("category"))) inCategory.add(d);
        for (Discussion d : page(inCategory, call.param("page"))) list.add(community(d, null));
        CommunitiesResponse response = Users.ok(backend, new CommunitiesResponse());
        response.setData(list);
        return response;
    }

    /** One discussion with its first page of replies; each view is counted. */
    private synchronized Object view(Call call) {
        call.account();
        Discussion d = find(call.param("id"));
        d.views++;
        CommunityResponse response = Users.ok(backend, new CommunityResponse());
        response.setData(community(d, "1"));
        return response;
    }

    private synchronized Object comments(Call call) {
        call.account();
        CommunityCommentsResponse response = Users.ok(backend, new CommunityCommentsResponse());
        response.setData(comments(find(call.param("id")), call.param("page")));
        return response;
    }

    /** The discussions whose title or body holds the text, ignoring case. */
    private synchronized Object search(Call call) {
        call.account();
        String text = call.param("text") == null ? "" : call.param("text").toLowerCase();
        List<Discussion> found = new ArrayList<>();
        for (Discussion d : discussions) {
            if (d.name.toLowerCase().contains(text) || d.body.toLowerCase().contains(text)) found.add(d);
        }
        List<CommunitySearchResult> results = new ArrayList<>();
        for (Discussion d : page(found, call.param("page"))) {
            CommunitySearchResult result = new CommunitySearchResult();
            result.setPrimaryID(d.id);
            result.setTitle(d.name);
            result.setSummary(d.body.replaceAll("<[^>]*>", "").trim());
            result.setCategoryID(d.categoryId);
            result.setUserID(d.author.id);
            result.setName(screenName(d.author));
            result.setDateInserted((int) (d.inserted / 1000));
            results.add(result);
        }
        CommunitySearchResultsResponse data = new CommunitySearchResultsResponse();
        data.setSearchResults(results);
        data.setSearchTerm(call.param("text"));
        CommunitySearchsResponse response = Users.ok(backend, new CommunitySearchsResponse());
        response.setData(data);
        return response;
    }

    private synchronized Object reply(Call call) {
        Store.Account account = call.account();
        CommunityReplyRequest request = call.body(CommunityReplyRequest.class);
        if (blank(request.getBody())) return backend.message(false, "Post body is required");
        Reply reply = new Reply();
        reply.author = account;
        reply.body = request.getBody();
        find(request.getDiscussion_id()).replies.add(reply);
        return backend.message(true, "Your reply has been posted.");
    }

    private synchronized Object create(Call call) {
        Store.Account account = call.account();
        CommunityDiscussionRequest request = call.body(CommunityDiscussionRequest.class);
        CommunityCreateDiscussionResponse response = Users.ok(backend, new CommunityCreateDiscussionResponse());
        String problem = blank(request.getName()) ? "Name is required"
                : blank(request.getBody()) ? "Body is required"
                : category(request.getCategory_id()) == null ? "Category is required" : null;
        if (problem != null) {
            response.setSuccess(false);
            response.setMessage(problem);
            return response;
        }
        Discussion d = new Discussion();
        d.id = String.valueOf(discussions.size() + 1);
        d.categoryId = request.getCategory_id();
        d.author = account;
        d.name = request.getName();
        d.body = request.getBody();
        d.inserted = System.currentTimeMillis();
        discussions.add(0, d);
        response.setMessage("Your discussion has been posted.");
        return response;
    }

    /** The name she shows under in the community; one account a name. */
    private Object saveScreenName(Call call) {
        Store.Account account = call.account();
        String name = call.body(ScreenNameRequest.class).getScreen_name();
        if (blank(name)) return backend.message(false, "Please enter screenname");
        synchronized (backend.store) {
            if (backend.store.byScreenName(name.trim()) != null && backend.store.byScreenName(name.trim()) != account) {
                return backend.message(false, "This screen name is taken.");
            }
            account.screenName = name.trim();
        }
        return backend.message(true, "Your screen name has been saved.");
    }

    private Discussion find(String id) {
        for (Discussion d : discussions) if (d.id.equals(id)) return d;
        throw new Backend.HttpError(404, "No such discussion.");
    }

    private CommunityCategory category(String id) {
        for (CommunityCategory c : categories) if (c.getId().equals(id)) return c;
        return null;
    }

    /** The discussion as the app's model; with a page number, that page of its replies too. */
    private seldelor.com.seldelor.model.response.Community community(Discussion d, String replyPage) {
        CommunityDiscussionResponse discussion = new CommunityDiscussionResponse();
        discussion.setDiscussionID(d.id);
        discussion.setName(d.name);
        discussion.setBody(d.body);
        discussion.setCountComments(d.replies.size());
        discussion.setCountViews(d.views);
        seldelor.com.seldelor.model.response.Community community = new seldelor.com.seldelor.model.response.Community();
        community.setGDN_Discussion(discussion);
        community.setGDN_User(user(d.author));
        community.setNoOfCommentPages(Math.max(1, (d.replies.size() + PAGE - 1) / PAGE));
        community.setComments(replyPage == null ? new ArrayList<CommunityComment>() : comments(d, replyPage));
        return community;
    }

    private List<CommunityComment> comments(Discussion d, String page) {
        List<CommunityComment> list = new ArrayList<>();
        for (Reply reply : page(d.replies, page)) {
            DiscussionComment comment = new DiscussionComment();
            comment.setMessage(reply.body);
            CommunityComment item = new CommunityComment();
            item.setGDN_User(user(reply.author));
            item.setGDN_Comment(comment);
            list.add(item);
        }
        return list;
    }

    private static CommunityUser user(Store.Account account) {
        CommunityUser user = new CommunityUser();
        user.setUserID(account.id);
        user.setName(screenName(account));
        return user;
    }

    private static String screenName(Store.Account account) {
        return account.screenName != null ? account.screenName : account.name;
    }

    /** Page n (from 1) of the list. */
    private static <T> List<T> page(List<T> list, String page) {
        int from = (Integer.parseInt(page) - 1) * PAGE;
        if (from < 0 || from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
