/*
 * Shows the user's favourite articles in a swipe-to-refresh list. It loads them from the API only
 * once the lazy fragment is first shown, then reloads on a pull, after a failed load, or when
 * another screen marks the favourites as stale. createLazyView inflates the layout and a separate
 * header, lazyLoad wires the list, adapter and listeners and starts the first load, and onVisible
 * decides on later reloads. Each request runs on a new thread, delivers on the main thread, and is
 * held in one CompositeSubscription that onDestroy cancels. Deleting through the adapter's swipe
 * action sends a toggle-favourite request and removes the row only when the server reports
 * success.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.eldaza.views.EndlessListView;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.adapter.KnowledgeFavoriteAdapter;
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

public class FavoriteContentFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, KnowledgeFavoriteAdapter.DeleteClickListener {
    private static final String TAG = FavoriteContentFragment.class.getSimpleName();

    /**
     * Holds every in-flight request so onDestroy can cancel them together. onDestroy sets it to
     * null, so request code must go through getSubscriptions(), which recreates it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @BindView(R.id.lvFavorites) EndlessListView lvFavorites;
    @BindView(R.id.favoriteSwipeRefreshLayout) SwipeRefreshLayout favoriteSwipeRefreshLayout;

    private KnowledgeFavoriteAdapter adapter;
    /**
     * Inflated with no parent in createLazyView and added to the list in lazyLoad. It occupies
     * list position 0, which is why articleItemTapped shifts positions by one and the hint swipe
     * targets position 1.
     */
    private View headerView;

    /**
     * Set at the end of lazyLoad. Until then onVisible hands the call to LazyFragment; afterwards
     * onVisible reloads only on demand.
     */
    private boolean initialized = false;
    /**
     * Set when a load fails and cleared by the onVisible call that retries it.
     */
    private boolean needsRefresh;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy", "");

        // Stops the spinner before cancelling, because cancelled subscribers get no onCompleted or
        // onErrorFinished call that would hide it.
        favoriteSwipeRefreshLayout.setRefreshing(false);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // Nulled because an unsubscribed CompositeSubscription immediately cancels anything
            // added later; getSubscriptions builds a fresh one instead.
            subscriptions = null;
        }
    }

    @Override
    protected View createLazyView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without a parent because it is attached as a list header later, not placed in
        // this layout.
        this.headerView = inflater.inflate(R.layout.favorites_header, null);

        View view = inflater.inflate(R.layout.fragment_favorite_content, viewGroup, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Runs once, on first display. The adapter starts empty and is filled by resetItems when
        // the first response arrives.
        favoriteSwipeRefreshLayout.setOnRefreshListener(this);
        favoriteSwipeRefreshLayout.setColorSchemeColors(ColorUtils.getPrimaryColor(activity));

        lvFavorites.addHeader(headerView);
        adapter = new KnowledgeFavoriteAdapter(activity, new ArrayList<ArticleObject>());
        lvFavorites.setAdapter(adapter);
        adapter.setListener(this);
        lvFavorites.setOnLoadMoreListener(loadMoreListener);
        lvFavorites.setOnListScrollListener(scrollListener);

        loadFavorites();

        initialized = true;
    }

    @Override
    protected void onVisible() {
        if (initialized) {
            // Reload if the last load failed (needsRefresh is set in onErrorFinished) or if a
            // favourite changed on the Knowledge page. The shared flag is cleared so it causes one
            // reload only.
            if (needsRefresh || KnowledgeManager.getInstance().isShouldRefreshFavoriteArticles()) {
                needsRefresh = false;

                KnowledgeManager.getInstance().setShouldRefreshFavoriteArticles(false);
                loadFavorites();
            }
        } else {
            super.onVisible();
        }
    }

    /**
     * Returning false means the list never asks for another page; each loadFavorites call replaces
     * the whole list instead.
     */
    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public boolean shouldLoadMore() {
            return false;
        }
    };


    /**
     * Closes any swiped-open row as soon as the list scrolls, so delete actions don't stay open on
     * rows that move.
     */
    private EndlessListView.OnListScrollListener scrollListener = new EndlessListView.OnListScrollListener() {
        @Override
        public void onScrolled() {
            adapter.closeAllItems();
        }
    };

    @OnItemClick(R.id.lvFavorites)
    void articleItemTapped(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, and positions past the adapter items are footers; neither has
        // an article.
        if (position == 0 || position - 1 >= adapter.getCount()) {
            return;
        }

        ArticleObject item = (ArticleObject) adapter.getItem(position-1);
        Article article = item.getArticle();
        // The path is optional. With path "p/" and slug "s" the URL is base + "p/s/app-webview/",
        // and with no path it is base + "s/app-webview/".
        String type = "";
        if (!TextUtils.isEmpty(article.getPath())) {
            type = article.getPath();
        }

        String url = AppPreferences.getBaseUrl() + type + article.getSlug() + "/app-webview/";
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("argWebUrl", url);
        startActivity(intent);
    }

    /**
     * Lazily recreates the container after onDestroy has nulled it.
     */
    private CompositeSubscription getSubscriptions() {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        return subscriptions;
    }

    private void loadFavorites() {
        // The spinner turned on here is turned off in onCompleted or onErrorFinished, whichever
        // ends the request.
        favoriteSwipeRefreshLayout.setRefreshing(true);
        getSubscriptions().add(ApiClient.getService().knowledgeFavorite()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ErrorHandlingSubscriber<ArticleResponse>() {
            @Override
            public void onCompleted() {
                favoriteSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onUnhandledError(Throwable e) {
                // Clears the list's loading state on failure, matching the call in onNext.
                lvFavorites.finishLoading();
                AppUtils.showToast(ApiClient.getErrorMessage(e));
            }

            @Override
            public void onErrorFinished(Throwable e) {
                favoriteSwipeRefreshLayout.setRefreshing(false);
                // Marks the load as failed so the next onVisible retries it.
                needsRefresh = true;
            }

            @Override
            public void onNext(ArticleResponse articleResponse) {
                lvFavorites.finishLoading();

                if (articleResponse.isSuccess()) {
                    List<ArticleObject> articles = articleResponse.getData().getArticles();
                    // Replaces the adapter's items with the full server list rather than
                    // appending.
                    adapter.resetItems(articles);

                    // Swipe the first item open and closed once to hint at swipe-to-delete
                    if (!KnowledgeManager.getInstance().isAutoSwipeFavoritesFinished()) {
                        // The flag is set before the animation starts, so a reload during the
                        // animation does not start it again.
                        KnowledgeManager.getInstance().setAutoSwipeFavoritesFinished(true);
                        // Opens the row at list position 1 (the first article, just after the
                        // header), and the completion callback closes it again, using the same 500
                        // value for both halves.
                        AppUtils.autoToggleItemAt(lvFavorites, true, 1, 500, new OnCompleteListener() {
                            @Override
                            public void onComplete() {
                                AppUtils.autoToggleItemAt(lvFavorites, false, 1, 500, null, null);
                            }
                        }, null);
                    }

                    updateHeaderDesc();
                    // Keeps repeated loads from adding the quiz footer again: it is added only
                    // while the list reports fewer than two footer views.
                    if (lvFavorites.getFooterViewsCount() < 2) {
                        lvFavorites.addFooterView(new FertilityQuizView(activity));
                    }
                } else {
                    AppUtils.showToast(articleResponse.getMessage());
                }
            }
        }));
    }

    /**
     * Picks the header text from the adapter count. It runs after each load and each delete, so
     * removing the last article switches to the empty-state text.
     */
    private void updateHeaderDesc() {
        TextView tvDesc = (TextView) headerView.findViewById(R.id.tvFavoriteHeaderDesc);
        if (adapter.getCount() < 1) {
            tvDesc.setText(getResources().getString(R.string.reach_all_favorite_articles));
        } else {
            tvDesc.setText(getResources().getString(R.string.favorite_items_all_in_one_area));
        }
    }

    @Override
    public void onRefresh() {
        loadFavorites();
    }

    @Override
    public void onDeleteClicked(final Article article, final int position) {
        ToggleFavoriteRequest req = new ToggleFavoriteRequest();
        req.setArticle_id(article.getId());

        performToggleFavorite(req, article, position);
    }

    private void performToggleFavorite(final ToggleFavoriteRequest req, final Article article, final int position) {
        // The spinner shows for the length of the request. The row stays in place if the request
        // fails or the server answers unsuccessfully.
        favoriteSwipeRefreshLayout.setRefreshing(true);
        getSubscriptions().add(ApiClient.getService().toggleFavorite(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {
                        favoriteSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        AppUtils.showToast(ApiClient.getErrorMessage(e));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        favoriteSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // Keeps the local article object in step with the toggled server
                            // state.
                            article.setFavourited(!article.isFavourited());

                            // Makes the Knowledge page reload its articles the next time it is
                            // shown.
                            KnowledgeManager.getInstance().setShouldRefreshKnowledgeArticles(true);
                            // position is an adapter index with no header offset, unlike the list
                            // positions used in articleItemTapped.
                            adapter.getItems().remove(position);
                            adapter.notifyDataSetChanged();

                            AppUtils.showToast("Removed from favorites");
                            updateHeaderDesc();
                        } else {
                            AppUtils.showToast(baseResponse.getMessage(), true);
                        }
                    }
                }));
    }
}
