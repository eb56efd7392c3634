/*
 * Lists knowledge videos in a pull-to-refresh list, fetching them the first time the fragment
 * becomes visible and opening a tapped item's web page in WebViewActivity. createLazyView inflates
 * the header and the list layout. lazyLoad wires the refresh listener, header, adapter and
 * load-more listener, marks the fragment initialized and starts the first fetch. loadVideos
 * fetches on a new thread and delivers results on the main thread; a failure sets needsReload, so
 * the next onVisible retries. The CompositeSubscription that holds the requests is unsubscribed
 * and nulled in onDestroy, and loadVideos recreates it when needed.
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
import seldelor.com.seldelor.adapter.KnowledgeVideoAdapter;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.model.Article;
import seldelor.com.seldelor.model.ArticleObject;
import seldelor.com.seldelor.model.response.ArticleResponse;
import seldelor.com.seldelor.service.ApiClient;
import seldelor.com.seldelor.service.ErrorHandlingSubscriber;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.view.FertilityQuizView;
import seldelor.com.seldelor.view.LazyFragment;

import rx.schedulers.Schedulers;

public class VideosContentFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.videoSwipeRefreshLayout)
    SwipeRefreshLayout videoSwipeRefreshLayout;

    @BindView(R.id.lvVideos)
    EndlessListView lvVideos;

    private KnowledgeVideoAdapter adapter;

    private View headerView;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    private boolean initialized;
    /**
     * Set only when a load fails, and cleared in onVisible just before the retry.
     */
    private boolean needsReload;

    /**
     * shouldLoadMore always returns false, so the list never asks for another page; the whole list
     * comes from a single request.
     */
    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public boolean shouldLoadMore() {
            return false;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onDestroy" , "");
        // Stops any spinner left running by a load that destroy interrupted.
        videoSwipeRefreshLayout.setRefreshing(false);
        if(subscriptions != null){
            // Unsubscribing stops pending callbacks from touching views after destroy, and the
            // null lets loadVideos start a fresh CompositeSubscription if it runs again.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    protected View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent because lazyLoad adds it to the list as a header.
        headerView = inflater.inflate(R.layout.videos_header, null);
        View rootView = inflater.inflate(R.layout.fragment_videos_content, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void lazyLoad() {
        videoSwipeRefreshLayout.setOnRefreshListener(this);
        videoSwipeRefreshLayout.setColorSchemeColors(ColorUtils.getPrimaryColor(activity));

        // The header occupies list position 0, which articleItemTapped depends on when mapping
        // positions to adapter items.
        lvVideos.addHeader(headerView);
        adapter = new KnowledgeVideoAdapter(activity, new ArrayList<>());
        lvVideos.setAdapter(adapter);
        lvVideos.setOnLoadMoreListener(loadMoreListener);

        // Set before the first load so later onVisible calls take the reload branch instead of
        // handing off to LazyFragment again.
        initialized = true;
        loadVideos();
    }

    @Override
    protected void onVisible() {
        // Once initialized, becoming visible reloads only after a failed load; before that,
        // LazyFragment's own handling runs.
        if (initialized) {
            if (needsReload) {
                needsReload = false;
                loadVideos();
            }
        } else {
            super.onVisible();
        }
    }

    @OnItemClick(R.id.lvVideos)
    void articleItemTapped(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (position == 0) {
            return;
        }

        // Positions are shifted by the header, so list position 3 is adapter item 2.
        // Positions past the adapter items belong to footers.
        if (position - 1 >= adapter.getCount()) {
            return;
        }
        ArticleObject articleObj = adapter.getItem(position - 1);
        Article article = articleObj.getArticle();

        // A null or empty path becomes "", so the URL is base URL + slug + "/app-webview/"; with
        // path "a/" and slug "b" it is base URL + "a/b/app-webview/".
        String path = !TextUtils.isEmpty(article.getPath()) ? article.getPath() : "";
        String webUrl = AppPreferences.getBaseUrl() + path + article.getSlug() + "/app-webview/";

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("argWebUrl", webUrl);
        startActivity(intent);
    }

    private void loadVideos() {
        // The spinner turns off in onCompleted or onErrorFinished.
        videoSwipeRefreshLayout.setRefreshing(true);
        // Recreated here because onDestroy leaves the field null.
        if(subscriptions == null){
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(ApiClient.getService()
                .knowledgeVideo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<ArticleResponse>() {
                    @Override
                    public void onCompleted() {
                        videoSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onUnhandledError(Throwable e) {
                        // Failures not handled elsewhere are shown as a toast built from the
                        // error.
                        AppUtils.showToast(ApiClient.getErrorMessage(e));
                    }

                    @Override
                    public void onErrorFinished(Throwable e) {
                        // Marks the list stale, so the next onVisible tries the fetch again.
                        needsReload = true;
                        videoSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(ArticleResponse response) {
                        if (response.isSuccess()) {
                            List<ArticleObject> articleList = response.getData().getArticles();

                            // The adapter's contents are replaced rather than appended, so a
                            // refresh does not duplicate items.
                            adapter.replaceItems(articleList);
                            lvVideos.finishLoading();
                            // The quiz footer is added only while fewer than two footers exist,
                            // which caps how many footers repeated loads can stack.
                            if (lvVideos.getFooterViewsCount() < 2) {
                                lvVideos.addFooterView(new FertilityQuizView(activity));
                            }
                        } else
                            AppUtils.showToast(response.getMessage(), true);
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from LazyFragment, and binding happens again here against whatever
        // view it returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the full fetch; there is no paging.
        loadVideos();
    }
}
