/*
 * Shows a paged list of community discussions under a header with category tabs, plus a slide-up
 * panel for choosing a profile picture. The work starts in lazyLoad, which wires up the list. On
 * first use it fetches the categories; otherwise it reuses the static list. Either path then calls
 * setupCategoryTabs and fetchCommunityPage for page 1 of the first category. Selecting a tab
 * restarts at page 1, and reaching the list end calls loadNextPage; the shared page, hasMore and
 * loadingMore fields steer these calls. The panel's callback picks the gallery or the camera, and
 * onActivityResult crops the returned image into a circle on the panel's image button.
 */
package seldelor.com.seldelor.fragment;

import rx.subscriptions.CompositeSubscription;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.astuetz.PagerSlidingTabStrip;
import com.eldaza.views.EndlessListView;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.adapter.CategoryPagerAdapter;
import seldelor.com.seldelor.adapter.CommunityAdapter;
import seldelor.com.seldelor.manager.AppState;
import seldelor.com.seldelor.manager.CommunityApi;
import seldelor.com.seldelor.manager.callback.ApiCallback;
import seldelor.com.seldelor.model.CommunityCategory;
import seldelor.com.seldelor.model.OCEventObject;
import seldelor.com.seldelor.model.response.Community;
import seldelor.com.seldelor.view.AddProfilePictureView;
import seldelor.com.seldelor.view.LazyFragment;

/**
 * Receives swipe-refresh events, LogReportActivity's storage-permission answers through
 * onStoragePermissionResult, and the profile panel's button presses through onResult.
 */
public class CommunityFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, LogReportActivity.LogReportListener, AddProfilePictureView.Callback {

    /**
     * Row 0 of this list is always headerView, so adapter positions are list positions minus one.
     */
    @BindView(R.id.lvCommunity)
    EndlessListView lvCommunity;
    @BindView(R.id.communitySwipeRefreshLayout)
    SwipeRefreshLayout communitySwipeRefreshLayout;
    @BindView(R.id.vAddProfile)
    AddProfilePictureView changeProfileView;

    @BindView(R.id.communityPager)
    ViewPager viewPager;
    /**
     * Lives inside headerView rather than the fragment layout, so it is looked up by hand in
     * createLazyView instead of being bound.
     */
    PagerSlidingTabStrip categoriesIndicator;
    PagerSlidingTabStrip socialMediumSelector;

    /**
     * Chooses the "plusType" extra sent by the new-discussion button: true sends
     * "newDiscussionType", false sends "pickScreenNameType".
     */
    private Boolean isNewDiscussion;
    private final String tag = CommunityFragment.class.getSimpleName();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set to true at the end of lazyLoad; until then onVisible hands control to the base class.
     */
    private boolean initialized = false;

    private CategoryPagerAdapter categoryPagerAdapter;
    private CommunityAdapter communityAdapter;
    /**
     * One-based number of the last page requested for the current tab; reset to 1 on a tab change
     * or reset, and incremented by loadNextPage.
     */
    private int page;
    /**
     * True only when the last page response held exactly 20 items; resetAndLoad sets it to false.
     */
    private boolean hasMore;
    private boolean loadFailed;
    /**
     * Stays false until 100 ms after setupPager runs; until then, a tab selection does not move
     * the list selection.
     */
    private boolean pageSelectable;
    /**
     * Set by loadNextPage and cleared when any page response arrives; while it is set,
     * fetchCommunityPage leaves the swipe-refresh spinner hidden.
     */
    private boolean loadingMore;

    /**
     * Filesystem path of the last image picked from the gallery, resolved by getRealPathFromUri.
     */
    private String imagePath;
    /**
     * Records whether the camera or the gallery was chosen, so onStoragePermissionResult can
     * relaunch the same pick once permission arrives.
     */
    private boolean cameraChosen;
    private View headerView;

    /**
     * Static, so it outlives this fragment instance. A recreated fragment reuses it in lazyLoad
     * and does not fetch categories again.
     */
    private static ArrayList<CommunityCategory> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs a debug breadcrumb tagged with the runtime class name.
        com.crashlytics.android.Crashlytics.log(Log.DEBUG, this.getClass().toString() + "-- onCreate", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the annotated fields to whichever view the base class returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Builds the header and the main layout and wires the header buttons; all data loading is left
     * to lazyLoad.
     */
    @Override
    protected View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so it is not attached to any layout here. lazyLoad hands it to
        // lvCommunity.
        headerView = inflater.inflate(R.layout.community_header, null);
        View view = inflater.inflate(R.layout.fragment_community, container, false);

        ButterKnife.bind(this, view);

        // The tab strip is looked up in the header, not in the inflated fragment layout.
        categoriesIndicator = (PagerSlidingTabStrip) headerView.findViewById(R.id.categoriesPagerIndicator);


        isNewDiscussion = false;
        TextView introText = (TextView) headerView.findViewById(R.id.tvWelcome);
        TextView tvCommunityIntro = (TextView) headerView.findViewById(R.id.tvCommuIntro);
        // With isNewDiscussion set to false just above, both intro texts are made visible.
        if (isNewDiscussion) {
            Animation.AnimationListener listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };
            // Each call shrinks the view's height to zero over 300 ms and then hides it.
            animateCollapse(tvCommunityIntro, listener);
            animateCollapse(introText, listener);
        } else {
            introText.setVisibility(View.VISIBLE);
            tvCommunityIntro.setVisibility(View.VISIBLE);
        }

        Button newDiscussionButton = (Button) headerView.findViewById(R.id.bNewDiscussion);
        newDiscussionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LogReportActivity.class);
                intent.putExtra("plusType", isNewDiscussion == true ? "newDiscussionType" : "pickScreenNameType");
                startActivity(intent);
            }
        });

        ImageButton profileButton = (ImageButton) headerView.findViewById(R.id.bProfile);
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile button slides the picture panel in when it is hidden and out when it
                // is shown.
                toggleSlideView(changeProfileView);
            }
        });
        // Button presses on the panel come back to this fragment's onResult.
        changeProfileView.setCallback(this);

        inflater.inflate(R.layout.community_pager_fragment, null);
        socialMediumSelector = (PagerSlidingTabStrip) view.findViewById(R.id.socialMediumSelector);

        // Turned to true later by the delayed runnable in setupPager.
        pageSelectable = false;
        return view;
    }

    /**
     * Runs once the fragment is first shown. The adapter starts empty and is filled by
     * fetchCommunityPage callbacks.
     */
    @Override
    protected void lazyLoad() {

        communitySwipeRefreshLayout.setOnRefreshListener(this);
        communitySwipeRefreshLayout.setColorSchemeColors(ColorUtils.getPrimaryColor(activity));

        // The header takes list position 0, which is why communityItemTapped subtracts one.
        lvCommunity.addHeader(headerView);
        communityAdapter = new CommunityAdapter(activity, new ArrayList<Community>());
        communityAdapter.setListener(CommunityAdapter.CommunityFetchType.TypeFragmentFetchCommunity);
        lvCommunity.setAdapter(communityAdapter);

        // Setup loadMore listener
        lvCommunity.setOnLoadMoreListener(loadMoreListener);
        // Set Scroll listener
        lvCommunity.setOnListScrollListener(scrollListener);

        // An empty list sends control through resetAndLoad, as does a missing one, so a category
        // fetch that returned nothing is tried again on the next creation.
        if (categories == null || categories.isEmpty()) {
            resetAndLoad();
        } else {
            page = 1;
            setupCategoryTabs();
            fetchCommunityPage(categories.get(0).getId(), page);
        }

        // From here on, onVisible no longer defers to the base class.
        initialized = true;

        // The ViewPager keeps up to six pages on each side of the current one alive.
        this.viewPager.setOffscreenPageLimit(6);

        ImageButton imageButton = (ImageButton) changeProfileView.findViewById(R.id.bProfileImage);
        // Clears the profile image button's background to a fully transparent color until a
        // picture is chosen.
        imageButton.setBackgroundDrawable(new ColorDrawable(0));

    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void onVisible() {
        // After initialization, becoming visible only clears loadFailed and loads nothing new.
        if (initialized) {
            if (loadFailed) {
                loadFailed = false;
            }
        } else {
            super.onVisible();
        }
    }


    @OnItemClick(R.id.lvCommunity)
    void communityItemTapped(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the header and is ignored. For example, tapping position 3 opens adapter
        // item 2.
        if (position >= 1) {
            Community communityItem = communityAdapter.getItem(position - 1);  //minus one because of header in the list

            Intent intent = new Intent(activity, LogReportActivity.class);
            intent.putExtra("plusType", "viewDiscussionType");
            intent.putExtra("communityModel", communityItem);
            startActivity(intent);
        }

    }

    /**
     * EndlessListView asks this when the list end is reached. It starts the next page only when
     * hasMore is true and returns that same flag.
     */
    private EndlessListView.OnLoadMoreListener loadMoreListener = new EndlessListView.OnLoadMoreListener() {
        @Override
        public boolean shouldLoadMore() {
            if (true == hasMore) {
                loadNextPage();
            }

            return hasMore;
        }
    };

    private EndlessListView.OnListScrollListener scrollListener = new EndlessListView.OnListScrollListener() {

        @Override
        public void onScrolled() {

        }

    };

    /**
     * Selecting a tab restarts at page 1 of that tab's category. The tab at each position maps to
     * categories.get(position) because setupCategoryTabs builds titles in list order.
     */
    private void setupPager() {
        categoriesIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Selects row 1, the first item below the header, unless the tabs were set up less
                // than 100 ms ago.
                if (pageSelectable) {
                    lvCommunity.setSelection(1);
                }

                page = 1;

                // Ignores positions beyond the category list, so a tab with no matching category
                // fetches nothing.
                if (categories != null && categories.size() > position) {

                    CommunityCategory category = categories.get(position);
                    fetchCommunityPage(category.getId(), page);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Posted on the pager's message queue, so pageSelectable flips only after 100 ms have
        // passed.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageSelectable = true;
            }
        }, 100);
    }

    /**
     * Direction comes from current visibility: a VISIBLE view plays slide_in_down and becomes
     * GONE; any other view plays slide_in_up and becomes VISIBLE.
     */
    public void toggleSlideView(View slideView) {
        if (! isVisible(slideView)) {
            Animation slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_in_up);
            slideView.startAnimation(slideUp);
            slideView.setVisibility(View.VISIBLE);
        }
        else {
            Animation slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_in_down);
            slideView.startAnimation(slideDown);
            slideView.setVisibility(View.GONE);
        }
    }

    private boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Registers itself as the permission listener first, so a later permission answer reaches
     * onStoragePermissionResult. The cast requires the host activity to be a LogReportActivity,
     * and a null key throws. When hasStoragePermission is false, nothing is launched here and the
     * launch is left to onStoragePermissionResult.
     */
    @Override
    public void onResult(Button val, String key) {
        ((LogReportActivity) getActivity()).setPermissionListener(this);
        if (key.equals("closeView")) {
            toggleSlideView(changeProfileView);
        } else if (getResources().getString(R.string.library_selection).equals(key)) {
            cameraChosen = false;
            if (((LogReportActivity) getActivity()).hasStoragePermission()) {
                // Request code 2 marks a gallery pick in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
            }
        } else if (getResources().getString(R.string.camera_selection).equals(key)) {
            cameraChosen = true;
            if (((LogReportActivity) getActivity()).hasStoragePermission()) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 1 marks a camera capture.
                startActivityForResult(cameraIntent, 1);
            }
        }

    }

    @Override
    public void onStoragePermissionResult(boolean push) {
        // Launches only if the panel is still open and permission was granted, repeating the
        // choice saved in cameraChosen.
        if (isVisible(changeProfileView) && push) {
            if (cameraChosen) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
            } else {
                startActivityForResult(new Intent(Intent.
                        ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Request 2 decodes the picked file from disk; any
     * other request falls back to the camera's thumbnail bitmap in the "data" extra. Either image
     * is cropped to the button's current size.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2 && resultCode == Activity.RESULT_OK && null != data) {

                imagePath = getRealPathFromUri(data.getData());
                Bitmap photo = BitmapFactory.
                        decodeFile(imagePath);

                ImageButton imageButton = (ImageButton) changeProfileView.findViewById(R.id.bProfileImage);
                // decodeFile returns null for an unreadable path, in which case the button keeps
                // its look.
                if (null != photo) {
                    Bitmap croppedBitmap = circleCrop(photo, imageButton.getWidth(), imageButton.getHeight());
                    imageButton.setBackground(new BitmapDrawable(getResources(),croppedBitmap));
                    // Only the gallery path adds the edit-picture overlay icon on top of the new
                    // background.
                    imageButton.setImageResource(R.drawable.commeditprofilepic);
                }
            } else if (data != null && data.getExtras() != null) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                ImageButton imageButton = (ImageButton) changeProfileView.findViewById(R.id.bProfileImage);
                if (null != photo) {
                    Bitmap croppedBitmap = circleCrop(photo, imageButton.getWidth(), imageButton.getHeight());
                    imageButton.setBackground(new BitmapDrawable(getResources(), croppedBitmap));
                }
            }
        }

    }

    /**
     * Reads the DATA column of the first row returned by the content resolver. It returns null for
     * a null Uri, a missing column or an empty cursor. When the query gives no cursor at all, it
     * falls back to the Uri's own path.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String path = null;
        if (contentUri != null) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                try {
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (column_index >= 0 && cursor.moveToFirst()) {
                        path = cursor.getString(column_index);
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading the row throws.
                    cursor.close();
                }
            } else {
                path = contentUri.getPath();
            }
        }
        return path;
    }

    /**
     * Bumps page before the request, so the response callback sees the new number. The category
     * comes from the tab strip's current position; with no matching category, no request is made.
     */
    private void loadNextPage() {
        loadingMore = true;
        page++;
        if(categories != null && categories.size() > 0 && categoriesIndicator.getCurrentPosition() < categories.size())
            fetchCommunityPage(categories.get(categoriesIndicator.getCurrentPosition()).getId(), page);
    }

    /**
     * Scrolls the list to the top and restarts at page 1; the list contents change only when the
     * first page arrives after the categories.
     */
    private void resetAndLoad() {
        page = 1;
        hasMore = false;
        lvCommunity.setSelection(0);

        fetchCategories();
    }

    /**
     * On a successful, non-null result it stores the list in the static field. If that list is
     * non-empty, it also shares it through AppState, builds the tabs and loads page 1 of the first
     * category. On failure it does nothing.
     */
    private void fetchCategories() {
        CommunityApi.getInstance()
                .fetchCategories(new ApiCallback() {
                    @Override
                    public void onResult(OCEventObject response) {
                        if(response.isSuccessful() && response.getResult() != null) {
                            categories = (ArrayList<CommunityCategory>)response.getResult();

                            if(categories.size() > 0) {
                                AppState.getInstance().setCommunityCategories(categories);

                                setupCategoryTabs();
                                CommunityCategory category = categories.get(0);

                                fetchCommunityPage(category.getId(), page);
                            }
                        }
                    }
                });
    }

    /**
     * Loads one page for a category. Page 1 replaces the adapter contents and later pages are
     * appended. The spinner is shown only for loads that are not load-more, and every response
     * hides it.
     */
    private void fetchCommunityPage(String categoryId, final int pageNumber) {
        if(!loadingMore)
            communitySwipeRefreshLayout.setRefreshing(true);

        CommunityApi.getInstance().fetchCommunities(categoryId, pageNumber, new ApiCallback() {
            @Override
            public void onResult(OCEventObject response) {
                loadingMore = false;
                communitySwipeRefreshLayout.setRefreshing(false);

                if(response.isSuccessful()) {
                    if(response.getResult() != null) {
                        ArrayList<Community> communities = (ArrayList<Community>)response.getResult();

                        // An empty page leaves the adapter untouched but still sets hasMore to
                        // false.
                        if(communities.size() > 0) {
                            if(communityAdapter != null) {
                                if(pageNumber == 1)
                                    communityAdapter.replaceItems(communities);
                                else
                                    communityAdapter.addItems(communities);
                            }
                        }

                        // a full page means more items may follow
                        hasMore = (communities.size() == 20? true: false);
                        // Reached only for a successful, non-null result. For example, 20 items
                        // set hasMore to true and the next scroll to the end requests page + 1,
                        // while 13 items end paging for this tab.
                        lvCommunity.finishLoading();
                    }

                } else {
                    if(loadingMore) {
                        page--;
                        loadingMore = false;
                        loadFailed = true;
                    }
                }
            }
        });
    }

    /**
     * Requires categories to be non-null. Titles follow the list order, so tab i always maps to
     * categories.get(i). Each call builds a new adapter on the child fragment manager and
     * registers the page listener again.
     */
    private void setupCategoryTabs() {
        List<String> categoryNames = new ArrayList<>();

        for (CommunityCategory category : categories) {
            categoryNames.add(category.getName());
        }

        categoryPagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        categoryPagerAdapter.setTitles(categoryNames);

        viewPager.setAdapter(categoryPagerAdapter);
        categoriesIndicator.setViewPager(viewPager);
        setupPager();

    }

    /**
     * Animates the height down from the view's measured height and then hides the view.
     */
    private void animateCollapse(final View view, Animation.AnimationListener listener) {

        final int initialHeight = view.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame the view is set to GONE instead of being left at zero height.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // Height is h minus (int)(h times t). For example, h = 120 and t = 0.25 give
                    // 120 - 30 = 90.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        if (listener != null) {
            anim.setAnimationListener(listener);
        }

        anim.setDuration(300);
        view.startAnimation(anim);
    }


    /**
     * Returns a width by height ARGB_8888 bitmap that is transparent outside a centered circle of
     * radius min(width, height)/2. The whole source is scaled to fill the rectangle, so a
     * different aspect ratio stretches it. A zero width or height, for example from a button not
     * yet laid out, makes createBitmap throw IllegalArgumentException.
     */
    public Bitmap circleCrop(Bitmap selectedImage, int width, int height) {

        Bitmap output = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);


        Path const_arc = new Path();
        // For example, a 100 by 80 button gives a center of (49.5, 39.5) and a radius of 40.
        const_arc.addCircle((float)(width - 1)/2, (float)(height - 1)/2,
                (float)(Math.min(width, height)) / 2, Path.Direction.CCW);

        canvas.clipPath(const_arc);

        // This is the second part, tell the canvas to draw the bitmap
        canvas.drawBitmap(selectedImage,
                new Rect(0, 0, selectedImage.getWidth(), selectedImage.getHeight()),
                new Rect(0, 0, width, height), null);

        return output;
    }
}
