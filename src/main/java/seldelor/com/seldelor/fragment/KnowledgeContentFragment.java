/*
 * Shows a paged, lazily loaded list of articles with a header, pull-to-refresh, infinite scroll
 * and a quiz footer once the last page arrives. lazyLoad wires up the list and starts the first
 * fetch. fetchArticles requests the current page: page 0 replaces the adapter's items and later
 * pages are appended. page, loadingMore and hasMoreArticles are shared between loadNextPage, the
 * response handlers and the error rollback. Favourites are toggled through the API, flipping the
 * local flag when it succeeds. onVisible reloads when an earlier error or KnowledgeManager asks
 * for it.
 */
package seldelor.com.seldelor.fragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.eldaza.views.EndlessListView;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.adapter.KnowledgeAdapter;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.manager.KnowledgeManager;
import seldelor.com.seldelor.model.Article;
import seldelor.com.seldelor.model.ArticleObject;
import seldelor.com.seldelor.model.request.ToggleFavoriteRequest;
import seldelor.com.seldelor.model.response.ArticleResponse;
import seldelor.com.seldelor.model.response.BaseResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.OnCompleteListener;
import seldelor.com.seldelor.view.FertilityQuizView;
import seldelor.com.seldelor.view.LazyFragment;

import rx.schedulers.Schedulers;

public class KnowledgeContentFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, KnowledgeAdapter.ArticleClickListener {
    private final static String logTag = KnowledgeContentFragment.class.getSimpleName();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    private KnowledgeAdapter adapter;

    /**
     * Zero-based page index; 0 means the next response replaces the list, and a failed next-page
     * load moves it back by one.
     */
    private int page;
    /**
     * True only while a next-page fetch is running; it stops the swipe spinner and tells the error
     * paths to roll back page.
     */
    private boolean loadingMore;
    /**
     * True when the last response held a full page of 8 articles; loadMoreListener checks it.
     */
    private boolean hasMoreArticles;
    private View headerView;
    /**
     * Set by a failed fetch so the next onVisible retries the load.
     */
    private boolean pendingRefresh;
    /**
     * Set at the end of lazyLoad; until then onVisible defers to LazyFragment so the first load
     * goes through lazyLoad.
     */
    private boolean initialized = false;

    @BindView(R.id.lvArticle)
    EndlessListView lvArticle;

    @BindView(R.id.knowledgeContentSwipeRefreshLayout)
    SwipeRefreshLayout knowledgeContentSwipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes the response replace the list rather than append.
        page = 0;
        fetchArticles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onDestroy", "");
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    protected View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent because it is attached to the list as a header in lazyLoad.
        this.headerView = inflater.inflate(R.layout.knowledge_header, null);
        View view = inflater.inflate(R.layout.fragment_knowledge_content, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        knowledgeContentSwipeRefreshLayout.setOnRefreshListener(this); // Refresh
        knowledgeContentSwipeRefreshLayout.setColorSchemeColors(ColorUtils.getPrimaryColor(activity));

        // The header takes position 0, so item positions are shifted by one (see
        // articleItemTapped).
        lvArticle.addHeader(headerView);

        adapter = new KnowledgeAdapter(activity, new ArrayList<ArticleObject>());
        lvArticle.setAdapter(adapter);
        adapter.setListener(this);
        lvArticle.setOnLoadMoreListener(loadMoreListener);
        lvArticle.setOnListScrollListener(scrollListener);

        reloadArticles();

        initialized = true;
    }

    @Override
    protected void onVisible() {
        if (initialized) {
            // Either trigger reloads; both flags are cleared first so a later visibility change
            // does not reload again.
            if (pendingRefresh || KnowledgeManager.getInstance().isShouldRefreshKnowledgeArticles()) {
                pendingRefresh = false;
                KnowledgeManager.getInstance().setShouldRefreshKnowledgeArticles(false);
                reloadArticles();
            }
        } else {
            super.onVisible();
        }
    }

    // Action handler
    @OnItemClick(R.id.lvArticle)
    void articleItemTapped(AdapterView<?> adapterView, View view, int i, long l) {
        // With 8 articles, positions 1 to 8 map to adapter items 0 to 7; position 0 is the header
        // and 9 or more are footers such as the quiz view.
        if (0 != i && i - 1 < adapter.getCount()) {
            // We have header at 0 position; positions past the adapter items belong to footers
            ArticleObject obj = (ArticleObject) adapter.getItem(i - 1);
            Article article = obj.getArticle();
            // For an empty path and slug "abc", the URL is the base URL followed by
            // "abc/app-webview/"; a non-empty path adds "path/" in front of the slug.
            String path = TextUtils.isEmpty(article.getPath()) ? "" : article.getPath() + "/";
            String targetUrl = AppPreferences.getBaseUrl() + path + article.getSlug() + "/app-webview/";
            Intent intent = new Intent(activity, WebViewActivity.class);
            // An existing WebViewActivity is brought to the front instead of a new one being
            // stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("argWebUrl", targetUrl);
            startActivity(intent);
        }
    }


    // Private functions
    private void reloadArticles() {
        page = 0;
        hasMoreArticles = false;

        // Scrolls back to the top so the refreshed first page is shown from the start.
        lvArticle.setSelection(0);

        // The fetch is posted to the UI thread's queue so it runs after the selection change
        // above.
        lvArticle.post(new Runnable() {
            @Override
            public void run() {
                fetchArticles();
            }
        });
    }

    private void loadNextPage() {
        // loadingMore must be set before fetchArticles so the spinner is skipped and a failure
        // knows to roll back page.
        loadingMore = true;
        page++;
        fetchArticles();
    }

    private void fetchArticles() {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- performArticle", "");
        if (!loadingMore) {
            knowledgeContentSwipeRefreshLayout.setRefreshing(true);
        }

        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(ApiClient.getService()
                .article(page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<ArticleResponse>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext, so the handlers there still see loadingMore as it was
                        // during the request.
                        loadingMore = false;
                        knowledgeContentSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onCustomError", e.getLocalizedMessage());
                        AppUtils.showToast(ApiClient.getErrorMessage(e));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onPostError", e.getLocalizedMessage());
                        knowledgeContentSwipeRefreshLayout.setRefreshing(false);
                        // The list is loaded again the next time the tab becomes visible.
                        pendingRefresh = true;
                        lvArticle.finishLoading();
                        if (loadingMore) {
                            // For example, if loading page 3 fails, page returns to 2 so the next
                            // scroll requests page 3 again.
                            page--;
                            loadingMore = false;
                        }
                    }

                    @Override
                    public void onNext(ArticleResponse response) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "onNext", String.valueOf(response.getData()));
                        if (response.isSuccess()) {
                            List<ArticleObject> list = response.getData().getArticles();
                            if (page == 0) {
                                adapter.resetItems(list);

                                // auto swipe the first article
                                if (!KnowledgeManager.getInstance().isAutoSwipeKnowledgeFinished()) {
                                    KnowledgeManager.getInstance().setAutoSwipeKnowledgeFinished(true);
                                    AppUtils.autoToggleItemAt(lvArticle, true, 1, 500, new OnCompleteListener() {
                                        @Override
                                        public void onComplete() {
                                            AppUtils.autoToggleItemAt(lvArticle, false, 1, 500, null, null);
                                        }
                                    }, null);
                                }
                            } else {
                                adapter.addItems(list);
                            }
                            // A full page of 8 means more may follow; 5 items, for example, sets
                            // false and stops further loads.
                            hasMoreArticles = (list.size() == 8);

                            lvArticle.finishLoading();

                            // Add quiz view
                            if (!hasMoreArticles && lvArticle.getFooterViewsCount() < 2) {
                                lvArticle.addFooterView(new FertilityQuizView(activity));
                            }
                        } else {
                            AppUtils.showToast(response.getMessage(), true);
                            lvArticle.finishLoading();
                            if (loadingMore) {
                                // Undoes the increment from loadNextPage; onCompleted clears
                                // loadingMore afterwards.
                                page--;
                            }
                        }
                    }
                }));
    }

    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public boolean shouldLoadMore() {
            // Calling the listener both starts the next page and answers whether more remain.
            if (true == hasMoreArticles) {
                loadNextPage();
            }
            // return false if no more items in the list to load.
            return hasMoreArticles;
        }
    };


    @Override
    public void onFavoriteClicked(Article article) {
        ToggleFavoriteRequest request = new ToggleFavoriteRequest();
        request.setArticle_id(article.getId());

        performToggleFavorite(request, article);
    }

    private void performToggleFavorite(ToggleFavoriteRequest request, final Article article) {
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- performToggleFavorite", "");
        // The swipe spinner doubles as the busy indicator during the favourite request.
        knowledgeContentSwipeRefreshLayout.setRefreshing(true);

        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(ApiClient.getService()
                .toggleFavorite(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        knowledgeContentSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "performToggleFavorite--onCustomError", e.getLocalizedMessage());
                        AppUtils.showToast(ApiClient.getErrorMessage(e));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "performToggleFavorite--onPostError", e.getLocalizedMessage());
                        knowledgeContentSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().getName() + "performToggleFavorite--userCycleChartNext", response.isSuccess() ? "Success" : "Fail");

                        if (response.isSuccess()) {
                            // The flag is flipped locally instead of reloading the list, and the
                            // adapter is redrawn to show it.
                            article.setFavourited(!article.isFavourited());
                            // Makes the Favorites page reload its list the next time it is shown.
                            KnowledgeManager.getInstance().setShouldRefreshFavoriteArticles(true);
                            adapter.notifyDataSetChanged();

                            if (article.isFavourited()) {
                                AppUtils.showToast("Added to favorites", false);
                            } else {
                                AppUtils.showToast("Removed from favorites", false);
                            }
                        } else {
                            AppUtils.showToast(response.getMessage(), true);
                        }
                    }
                }));
    }


    private EndlessListView.OnListScrollListener scrollListener = new EndlessListView.OnListScrollListener() {
        @Override
        public void onScrolled() {
            // Any swiped-open rows close as soon as the list scrolls.
            adapter.closeAllItems();
        }
    };

}
