/*
 * Wraps the community endpoints of ApiClient so that screens get one callback per response instead
 * of raw observables. The public methods build any request body, pick the service call and pass a
 * result function to send, which subscribes and converts the response. Every live subscription is
 * held in one shared CompositeSubscription and taken out again when its request completes or
 * fails. The instance is created on the first getInstance call and reused after that.
 */
package seldelor.com.seldelor.manager;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.manager.callback.ApiCallback;
import seldelor.com.seldelor.model.OCEventObject;
import seldelor.com.seldelor.model.request.CommunityDiscussionRequest;
import seldelor.com.seldelor.model.request.CommunityReplyRequest;
import seldelor.com.seldelor.model.request.ScreenNameRequest;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.model.response.CommunitiesResponse;
import seldelor.com.seldelor.model.response.Community;
import seldelor.com.seldelor.model.response.CommunityCategoryResponse;
import seldelor.com.seldelor.model.response.CommunityCommentsResponse;
import seldelor.com.seldelor.model.response.CommunitySearchsResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The community (forum) calls. Each request runs on a new thread and reports on the main thread
 * through ApiCallback: the OCEventObject is successful when the server answers with success, and
 * then holds the result named at each method. A failed request reports unsuccessful with no
 * result.
 */
public class CommunityApi {
    private static CommunityApi instance;
    /**
     * Holds the subscriptions of requests still running. send adds each one, and release removes
     * it in onCompleted or onErrorFinished.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private CommunityApi() {
    }

    public static CommunityApi getInstance() {
        if (instance == null) {
            instance = new CommunityApi();
        }
        return instance;
    }

    /**
     * Result: ArrayList of CommunityCategory.
     */
    public void fetchCategories(ApiCallback callback) {
        send(ApiClient.getService().communityCategories(), callback, new Func1<CommunityCategoryResponse, Object>() {
            @Override
            public Object call(CommunityCategoryResponse response) {
                // toArrayList turns a missing data list into an empty one, so a successful
                // response always carries a non-null list here.
                return toArrayList(response.getData());
            }
        });
    }

    /**
     * Result: ArrayList of Community, one page of the category's discussions.
     */
    public void fetchCommunities(String categoryId, int page, ApiCallback callback) {
        send(ApiClient.getService().communityDiscussions(categoryId, page), callback, new Func1<CommunitiesResponse, Object>() {
            @Override
            public Object call(CommunitiesResponse response) {
                return toArrayList(response.getData());
            }
        });
    }

    /**
     * Result: ArrayList of CommunitySearchResult, one page of the matches.
     */
    public void search(String text, int page, ApiCallback callback) {
        send(ApiClient.getService().communitySearch(text, page), callback, new Func1<CommunitySearchsResponse, Object>() {
            @Override
            public Object call(CommunitySearchsResponse response) {
                // If data is null, the result is null even on success. If data exists but
                // getSearchResults returns null, the result is an empty list.
                return response.getData() == null ? null : toArrayList(response.getData().getSearchResults());
            }
        });
    }

    /**
     * Result: the CommunityResponse, whose data is the discussion.
     */
    public void getDiscussion(String discussionId, ApiCallback callback) {
        send(ApiClient.getService().communityDiscussion(discussionId), callback, null);
    }

    /**
     * Result: the given community, its comments replaced by those of the page.
     */
    public void getDiscussionPage(final Community community, int page, ApiCallback callback) {
        // getGDN_Discussion() is read before the request is built, so the community must already
        // carry its discussion.
        send(ApiClient.getService().communityComments(community.getGDN_Discussion().getDiscussionID(), page), callback,
                new Func1<CommunityCommentsResponse, Object>() {
            @Override
            public Object call(CommunityCommentsResponse response) {
                // The page replaces the comments instead of appending to them. After loading page
                // 2, the community holds only page 2's comments, and that same object is returned.
                community.setComments(toArrayList(response.getData()));
                return community;
            }
        });
    }

    /**
     * Result: the BaseResponse.
     */
    public void postReply(String body, String discussionId, ApiCallback callback) {
        CommunityReplyRequest request = new CommunityReplyRequest();
        request.setBody(body);
        request.setDiscussion_id(discussionId);
        send(ApiClient.getService().communityReply(request), callback, null);
    }

    /**
     * Result: the CommunityCreateDiscussionResponse.
     */
    public void createDiscussion(String title, String body, String categoryId, ApiCallback callback) {
        CommunityDiscussionRequest request = new CommunityDiscussionRequest();
        request.setName(title);
        request.setBody(body);
        request.setCategory_id(categoryId);
        send(ApiClient.getService().communityCreateDiscussion(request), callback, null);
    }

    /**
     * Result: the BaseResponse.
     */
    public void saveScreenName(String screenName, ApiCallback callback) {
        ScreenNameRequest request = new ScreenNameRequest();
        request.setScreen_name(screenName);
        send(ApiClient.getService().communitySaveScreenName(request), callback, null);
    }

    /**
     * Always returns a new list. For example, a null input gives an empty list, and a list of
     * three gives a copy of those three.
     */
    private static <E> ArrayList<E> toArrayList(List<E> list) {
        return list == null ? new ArrayList<E>() : new ArrayList<E>(list);
    }

    /**
     * A null result function hands over the response itself.
     */
    private <T extends BaseResponse> void send(Observable<T> request, final ApiCallback callback, final Func1<T, Object> result) {
        // A one-element array lets the anonymous subscriber reach the Subscription, which is only
        // assigned once subscribe returns.
        final Subscription[] subscription = new Subscription[1];
        subscription[0] = request
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<T>() {
                    @Override
                    public void onCompleted() {
                        release(subscription[0]);
                    }

                    @Override
                    public void onNext(T response) {
                        boolean success = response.isSuccess();
                        // Example: success false gives a null value and the result function is not
                        // called. Success true with a null result function gives the response
                        // itself. Otherwise the value is what the function returns.
                        Object value = !success ? null : (result == null ? response : result.call(response));
                        // The callback is called once for each response emitted. onCompleted only
                        // cleans up and does not call it.
                        callback.onResult(new OCEventObject(success, value));
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        // Shows the message from ApiClient.getErrorMessage as a toast. This method
                        // does not call the callback itself.
                        AppUtils.showToast(ApiClient.getErrorMessage(e));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        // A transport or parsing failure reaches the callback in the same form as
                        // a server-declared failure: successful false and a null result.
                        callback.onResult(new OCEventObject(false, null));
                        release(subscription[0]);
                    }
                });
        // Added after subscribe returns, so the composite tracks the request while it runs.
        subscriptions.add(subscription[0]);
    }

    private void release(Subscription subscription) {
        // release does nothing for null, which is what subscription[0] still holds if a callback
        // runs before the assignment.
        if (subscription != null) {
            subscriptions.remove(subscription);
        }
    }
}
