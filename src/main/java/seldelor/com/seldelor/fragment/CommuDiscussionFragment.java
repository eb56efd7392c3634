/*
 * Shows one community discussion with three parts: a header holding the author and HTML body, a
 * paged list of replies, and a reply box that can carry up to three attached pictures. onCreate
 * takes the Community from the fragment arguments and starts loadDiscussion. Each server callback
 * replaces the community field and calls onDiscussionLoaded, which fills the adapter, swaps the
 * list footers and rebuilds the page tabs. Page tabs, the load-more footer and pull-to-refresh all
 * call loadDiscussion with currentPage. The report and photo action sheets share onItemClick,
 * which the pickingPhoto flag splits. Picked pictures pass through onActivityResult into bitmaps
 * and imageCount, and refreshImageViews copies them onto the three slots.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.adapter.CategoryPagerAdapter;
import seldelor.com.seldelor.adapter.CommuDiscussionAdapter;
import seldelor.com.seldelor.manager.CommunityApi;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.manager.callback.ApiCallback;
import seldelor.com.seldelor.model.OCEventObject;
import seldelor.com.seldelor.model.response.Community;
import seldelor.com.seldelor.model.response.CommunityComment;
import seldelor.com.seldelor.model.response.CommunityResponse;
import seldelor.com.seldelor.utils.ImageLoaderTask;
import seldelor.com.seldelor.view.ActionSheet;

/**
 * The interfaces route four kinds of callback back into this fragment: pull-to-refresh,
 * storage-permission results from the host activity, reply and image taps on a comment cell, and
 * choices from either action sheet.
 */
public class CommuDiscussionFragment extends BackPressFragment implements SwipeRefreshLayout.OnRefreshListener, LogReportActivity.LogReportListener, CommuDiscussionAdapter.CommentActionListener, ActionSheet.OnSheetItemClickListener{

    private final String TAG = CommuDiscussionFragment.class.getSimpleName();

    @BindView(R.id.lvDiscussion)
    ListView lvDiscussion;
    @BindView(R.id.discussionSwipeRefreshLayout)
    SwipeRefreshLayout discussionSwipeRefreshLayout;
    @BindView(R.id.bImageSharing)
    ImageButton bImageSharing;
    @BindView(R.id.tfReply)
    EditText tfReply;
    @BindView(R.id.bPost)
    Button bPost;
    @BindView(R.id.discussionPager)
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    CategoryPagerAdapter pagerAdapter;
    @BindView(R.id.ivsContainer)
    View imageContainer;
    /**
     * Attached pictures in slot order, so bitmaps index i is drawn in imageViews index i.
     */
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Replaced in setupViews by iv1..iv3, so a list index is a slot number from 0 to 2.
     */
    ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * Replaced in setupViews by bRemove1..bRemove3, in the same slot order as imageViews.
     */
    ArrayList<ImageButton> removeButtons = new ArrayList<>();
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;

    @BindView(R.id.bRemove1)
    ImageButton bRemove1;
    @BindView(R.id.bRemove2)
    ImageButton bRemove2;
    @BindView(R.id.bRemove3)
    ImageButton bRemove3;

    TextView topicView;
    TextView topicDescView;
    View headerView;

    /**
     * Count of attached pictures, changed together with bitmaps and kept between 0 and 3; at 3 the
     * share button is disabled.
     */
    private int imageCount = 0;

    /**
     * Page count the server reports, set in onDiscussionLoaded; it starts at 1 so the tab strip
     * shows a single page before any result.
     */
    private int totalPages = 1;
    /**
     * One-based page number; the matching tab index is currentPage - 1.
     */
    private int currentPage;

    private ActionSheet reportDialog;
    private ActionSheet photoDialog;
    private Community community;
    CommuDiscussionAdapter discussionAdapter;

    View loadMoreFooter;
    View noReplyFooter;

    /**
     * Both action sheets report to the same onItemClick, so this flag tells it which sheet
     * the chosen index belongs to.
     */
    boolean pickingPhoto;

    /**
     * Whether the photo sheet's last choice was the camera, so a storage grant opens that picker.
     */
    private boolean cameraChosen;

    /*-------- LifeCycle methods Start ------------ */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page 1 is the default unless the community carries a saved read page.
        currentPage = 1;

        Bundle bundle = getArguments();
        if (bundle != null) {
            community = (Community)bundle.getSerializable("communityModel");
        }
        if(community != null){
            boolean showNextPage = false;
            //check if read page is available
            if(community.getReadPage() != 0){
                currentPage = community.getReadPage();
                showNextPage = true;
            }
            // With no read page, showNextPage stays false and the whole discussion is fetched by
            // id; otherwise only that page is fetched. This runs before onCreateView, so the swipe
            // layout is still null and loadDiscussion skips the spinner.
            loadDiscussion(community.getGDN_Discussion().getDiscussionID(),currentPage,showNextPage);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated with no parent so that setupListHeader can later add it to the
        // list as a header view.
        headerView = inflater.inflate(R.layout.commu_discussion_header, null);
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.commu_discussion_fragment);
        ButterKnife.bind(this,view);
        tabStrip = (PagerSlidingTabStrip)headerView.findViewById(R.id.pageNoIndicator);
        topicView = (TextView)headerView.findViewById(R.id.tvTopic);
        topicDescView = (TextView)headerView.findViewById(R.id.tvTopicDesc);

        Button bReply = (Button)headerView.findViewById(R.id.bReply);
        bReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tfReply.requestFocus();
                showKeyboard(tfReply);
            }
        });
        // Both footers are built once here and then added to or removed from the list by
        // onDiscussionLoaded, never re-inflated.
        noReplyFooter = inflater.inflate(R.layout.discussion_no_reply_footer, null);
        loadMoreFooter = inflater.inflate(R.layout.footer_load_more_button, null);

        // The header is filled from the community passed in the arguments, before any server
        // result arrives.
        showTopic(community);

        return view;
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onBackPressed() {
        backTapped();
    }

    /*---------- Member methods Start ---------- */
    @Override
    public void setupViews(View view) {
        // The adapter starts empty; onDiscussionLoaded replaces its items after each load.
        discussionAdapter = new CommuDiscussionAdapter(activity, R.layout.item_commu_discussion_cell, new ArrayList<CommunityComment>());
        discussionAdapter.setListener(this);
        lvDiscussion.setAdapter(discussionAdapter);
        lvDiscussion.setLongClickable(true);

        discussionSwipeRefreshLayout.setOnRefreshListener(this);
        discussionSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // Keeps up to five tab pages on each side of the current one alive while paging.
        viewPager.setOffscreenPageLimit(5);
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        // A single placeholder tab labelled 1 stays until updatePageIndicator rebuilds the labels
        // from totalPages.
        List<String> pageNumber = Arrays.asList("1");
        pagerAdapter.setPages(pageNumber);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // A saved read page of 3, for example, selects tab index 2.
        viewPager.setCurrentItem(currentPage - 1);
        // The page listener is attached after the first setCurrentItem, so that first selection
        // does not trigger an extra load.
        setupPageListener();

        // Insertion order fixes the slot order that refreshImageViews and removeImage rely on.
        imageViews = new ArrayList<ImageView>(){{
            add(iv1);
            add(iv2);
            add(iv3);
        }};

        removeButtons = new ArrayList<ImageButton>(){{
            add(bRemove1);
            add(bRemove2);
            add(bRemove3);
        }};

        // With the flag cleared, the first action-sheet choice is read as a report answer unless
        // the photo sheet sets it.
        pickingPhoto = false;
        // With imageCount still 0, this call collapses the picture container and enables the share
        // button.
        refreshImageViews();

        if (loadMoreFooter != null) {
            Button bLoadButton = (Button)loadMoreFooter.findViewById(R.id.bLoadMore);
            bLoadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Advances one page past currentPage and loads it.
                    loadNextPage();
                }
            });
        }
        setupListHeader(view);
    }

    /**
     * Stops the spinner, lets a long press on the header open the report sheet, and attaches the
     * header to the list.
     */
    public void setupListHeader(View view) {
        discussionSwipeRefreshLayout.setRefreshing(false);

        View.OnLongClickListener listener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showReportDialog();
                return true;
            }
        };

        headerView.setOnLongClickListener(listener);
        lvDiscussion.addHeaderView(headerView);
    }
    private void setupPageListener(){
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab positions are zero-based, so tab 0 loads page 1; every selection fetches
                // that single page.
                currentPage = position + 1;
                loadDiscussion(community.getGDN_Discussion().getDiscussionID(),currentPage,true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadNextPage(){
        currentPage += 1;
        // Jumps the list to its first row before the next page replaces the rows.
        lvDiscussion.setSelection(0);
        if(community != null && community.getGDN_Discussion() != null){
            loadDiscussion(community.getGDN_Discussion().getDiscussionID(),currentPage, true);
        }
    }

    /**
     * Hides every slot and remove button, then shows one slot for each bitmap. A slot gets its
     * bitmap only when its drawable is empty, which is why removeImage clears the slots from the
     * removed index onward so they are refilled with shifted pictures.
     */
    private void refreshImageViews() {
        updateShareButton();
        for(ImageView iv : imageViews){
            iv.setVisibility(View.INVISIBLE);
            // indexOf pairs each slot with the remove button at the same index.
            int index = imageViews.indexOf(iv);
            removeButtons.get(index).setVisibility(View.INVISIBLE);
        }
        if(imageCount <= 3 && imageCount > 0){
            // Expands only when the container is GONE; expand and collapse come from
            // LogReportActivity, so the host must be that activity or the cast fails.
            if(imageContainer.getVisibility() == View.GONE) {
                ((LogReportActivity)getActivity()).expand(imageContainer);
            }
            for (int i = 0; i < bitmaps.size(); i++){
                ImageView iv = imageViews.get(i);
                ImageButton ib = removeButtons.get(i);
                iv.setVisibility(View.VISIBLE);
                ib.setVisibility(View.VISIBLE);
                if(iv.getDrawable() == null){
                    iv.setImageBitmap(bitmaps.get(i));
                }
            }
        } else if(imageCount == 0){
            ((LogReportActivity)getActivity()).collapse(imageContainer);
            for (int i = 0; i < imageViews.size(); i++){
                imageViews.get(i).setImageDrawable(null);
            }
        }

    }
    /*---------- Member methods End ---------- */

    /*---------- Listener methods Start ---------- */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the page now shown, not page 1.
        loadDiscussion(community.getGDN_Discussion().getDiscussionID(), currentPage, true);
    }

    @OnClick(R.id.bPost)
    void postButtonClicked(){
        // postReply receives the reply text and the discussion id.
        if(validatePost()) {
            sendReply();
        }
    }

    @OnClick(R.id.bImageSharing)
    void shareImageButtonClicked(){
        showPhotoDialog();
    }

    //Action handlers goes here
    @OnClick(R.id.btnBack)
    void backTapped(){
        activity.finish();
    }

    @OnItemClick(R.id.lvDiscussion)
    void itemClicked(){
    }

    /**
     * A long press on any row opens the report sheet; returning true consumes the press.
     */
    @OnItemLongClick(R.id.lvDiscussion)
    boolean itemLongClick(){
        showReportDialog();
        return true;
    }

    /**
     * Each remove button passes its own slot index to removeImage.
     */
    @OnClick(R.id.bRemove1)
    void closeFirstImage(){
        removeImage(0);
    }

    @OnClick(R.id.bRemove2)
    void closeSecondImage(){
        removeImage(1);
    }

    @OnClick(R.id.bRemove3)
    void closeThirdImage(){
        removeImage(2);
    }

    /**
     * Example: with three pictures a, b, c, removing index 0 leaves bitmaps [b, c] and clears all
     * three slots. imageCount then drops to 2, and refreshImageViews draws b in slot 0 and c in
     * slot 1 and hides slot 2.
     */
    void removeImage(int index){
        if(bitmaps.size() >= index) {
            bitmaps.remove(index);
        }
        int i = index;
        while(i < imageViews.size()){
            imageViews.get(i).setImageDrawable(null);
            i++;
        }
        // The count never goes below zero.
        imageCount = imageCount > 0 ? imageCount - 1 : 0;
        refreshImageViews();
    }
    /*-------- Listener methods End ---------- */



    /*-------- Private Methods Start ----------- */

    private void showReportDialog() {

        // Clearing the flag makes onItemClick read the choice as a YES/NO report answer.
        pickingPhoto = false;
        String [] statusArr = {
                "YES",
                "NO"
        };
        // The sheet shows a cancel button and closes on a tap outside it.
        reportDialog = new ActionSheet(activity)
                .build().setCancelable(false).setCanceledOnTouchOutside(true).setCancelButtonVisible(true);
        int optionsCount = statusArr.length;
        for(int i = 0; i < optionsCount; i ++){
            String name = statusArr[i];
            // Each option reports back to onItemClick with a one-based index, so YES arrives as 1
            // and NO as 2.
            reportDialog.addItemWithIcon(name, ActionSheet.SheetItemColor.Blue, this, true, 0);
        }
        reportDialog.setTitle("Do you want to report this discussion for moderator review");
        reportDialog.show();
    }

    /*
    Dialog method callbacks start
     */
    @Override
    public void onItemClick(int index) {

        if (pickingPhoto) {

            String[] options = getResources().getStringArray(R.array.select_photo_options);
            // The sheet index is one-based, so index 1 selects options[0].
            String option = options[index - 1];
            if (option.equals(getResources().getString(R.string.library_selection))) {
                cameraChosen = false;
                // When checkPermissions returns false, nothing opens here; the picker opens later
                // from onStoragePermissionResult, which reads cameraChosen.
                if (((LogReportActivity) getActivity()).checkPermissions()) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 2 marks a library pick in onActivityResult.
                    startActivityForResult(intent, 2);
                }
            } else if (option.equals(getResources().getString(R.string.camera_selection))) {
                cameraChosen = true;
                if (((LogReportActivity) getActivity()).checkPermissions()) {
                    Intent i = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    // Request code 1 marks a camera capture in onActivityResult.
                    startActivityForResult(i, 1);
                }
            }
        } else {
            // The order must match showReportDialog so the same index gives the same answer.
            String[] arr = {
                    "YES",
                    "NO"
            };
            String action = arr[index - 1];
            if (action.equals("YES")) {
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final View dialogView = inflater.inflate(R.layout.dialog_with_input_field, null);
                final EditText reasonField = (EditText) dialogView.findViewById(R.id.input2);
                // The second input is hidden so the dialog shows a single reason field.
                reasonField.setVisibility(View.GONE);

                DialogHelper.getInstance().showInputDialog(activity,"Please enter reason for reporting", null,
                        "Send", "Cancel",dialogView,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                EditText editText = (EditText)dialogView.findViewById(R.id.input);

                                String reason = editText.getText().toString();

                                // The entered reason is written to the debug log.
                                Log.d("myApp","Reason :" + reason);
                            }
                        });
            }
        }

    }
    /*
    Dialog method callbacks End
     */

    /*
    Image Picking Start
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        if (resultCode == Activity.RESULT_OK) { // image picked

            // A library pick resolves the content URI to a file path and decodes it; if the path
            // or the decode gives null, nothing is attached.
            if (requestCode == 2 && resultCode == Activity.RESULT_OK
                    && null != data) {
                String imagePath = getImagePath(data.getData());
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if(bitmap != null){
                    // imageCount can only reach 3 here, because the share button that opens the
                    // picker is disabled at 3.
                    imageCount ++;
                    bitmaps.add(bitmap);
                    refreshImageViews();
                }
            }else if(requestCode == 1 && data != null && data.getExtras() != null){
                // A camera capture reads the bitmap from the data extra of the result intent.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if(bitmap != null){
                    imageCount ++;
                    bitmaps.add(bitmap);
                    refreshImageViews();
                }
            }
        }
    }

    /**
     * Sets pickingPhoto before showing the sheet so onItemClick treats the choice as a photo
     * source.
     */
    private void showPhotoDialog(){
        pickingPhoto = true;
        String[] options = getResources().getStringArray(R.array.select_photo_options);
        int length = options.length;
        photoDialog = new ActionSheet(activity)
                .build().setCancelable(false).setCanceledOnTouchOutside(true).setCancelButtonVisible(true);
        for(int i = 0; i < length; i ++){
            String name = options[i];
            photoDialog.addItemWithIcon(name, ActionSheet.SheetItemColor.Blue, this, true, 0);

        }
        photoDialog.show();
    }

    private void updateShareButton(){
        // The button is disabled only at exactly three pictures and enabled at any other count.
        if (imageCount == 3){
            bImageSharing.setEnabled(false);
        }else{
            bImageSharing.setEnabled(true);
        }
    }

    /**
     * Queries the media DATA column for the URI and returns the first row's value. When the
     * resolver returns no cursor it falls back to uri.getPath(), and it returns null for a null
     * URI, a missing column or an empty cursor. The finally block closes the cursor on every path.
     */
    public  String getImagePath(Uri uri){
        String selectedImagePath = null;
        if(uri != null){
            String filemanagerstring = uri.getPath();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                try {
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (column_index >= 0 && cursor.moveToFirst()) {
                        selectedImagePath = cursor.getString(column_index);
                    }
                } finally {
                    cursor.close();
                }
            }else {
                selectedImagePath = filemanagerstring;
            }
        }
        return selectedImagePath;
    }
    /*
    Image Picking End
     */

    private void showTopic(Community community){

        TextView formattedTextView = (TextView)headerView.findViewById(R.id.tvTopic);
        // A null user name is shown as Unknown.
        formattedTextView.setText("Discussion started by " + (community.getGDN_User().getName() != null ? community.getGDN_User().getName() : "Unknown"));
        final TextView textViewObject = (TextView) headerView.findViewById(R.id.tvTopicDesc);
        // LinkMovementMethod makes links in the HTML body respond to taps.
        textViewObject.setMovementMethod(LinkMovementMethod.getInstance());
        textViewObject.setText(Html.fromHtml(community.getGDN_Discussion().getBody(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {

                // Each inline image in the HTML gets an empty LevelListDrawable as a placeholder,
                // which is handed to ImageLoaderTask along with the text view.
                LevelListDrawable result = new LevelListDrawable();
                new ImageLoaderTask(textViewObject).execute(source, result);
                return result;
            }
        }, null));

    }

    /**
     * If showOlder is false, getDiscussion fetches by id and the result comes wrapped in a
     * CommunityResponse. If it is true, getDiscussionPage fetches the given page for the current
     * community and returns a Community directly. Both callbacks stop the spinner. Only on success
     * do they replace community and redraw, so a failure keeps the old content.
     */
    private void loadDiscussion(String discussionID, int pageNumber, boolean showOlder){
        if(discussionSwipeRefreshLayout != null) {
            discussionSwipeRefreshLayout.setRefreshing(true);
        }
        if(discussionID != null) {
            if(!showOlder) {
                CommunityApi.getInstance().getDiscussion(discussionID, new ApiCallback() {
                    @Override
                    public void onResult(OCEventObject eventObject) {
                        if(discussionSwipeRefreshLayout != null) {
                            discussionSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (eventObject.isSuccessful() && eventObject.getResult() != null) {
                            CommunityResponse response = (CommunityResponse)eventObject.getResult();
                            community = response.getData();
                            onDiscussionLoaded();
                        }
                    }
                });
            }else{
                CommunityApi.getInstance().getDiscussionPage(community,pageNumber,new ApiCallback() {
                    @Override
                    public void onResult(OCEventObject eventObject) {
                        if(discussionSwipeRefreshLayout != null) {
                            discussionSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (eventObject.isSuccessful() && eventObject.getResult() != null) {
                            Community c = (Community)eventObject.getResult();
                            community = c;
                            onDiscussionLoaded();
                        }
                    }
                });
            }
        }
    }
    private void onDiscussionLoaded(){
        if(community != null) {
            // A non-empty page removes the no-reply footer and replaces the adapter's rows with
            // this page's comments.
            if(community.getComments().size() > 0) {
                lvDiscussion.removeFooterView(noReplyFooter);
                discussionAdapter.replaceItems(community.getComments());
                discussionAdapter.notifyDataSetChanged();
            }else if(community.getComments().size() == 0 && lvDiscussion.getFooterViewsCount() < 2){
                lvDiscussion.removeFooterView(noReplyFooter);
                lvDiscussion.addFooterView(noReplyFooter);
            }
            totalPages = community.getNoOfCommentPages();
            // The load-more footer appears only when later pages exist. For example, totalPages 4
            // with currentPage 2 shows it, and currentPage 4 removes it; the removal before adding
            // keeps a single copy.
            if(totalPages > 1 && currentPage < totalPages){
                lvDiscussion.removeFooterView(loadMoreFooter);
                Log.d("app", "footer added");
                lvDiscussion.addFooterView(loadMoreFooter);
            }else{
                if(lvDiscussion.getFooterViewsCount() > 0){
                    lvDiscussion.removeFooterView(loadMoreFooter);
                }
            }
            updatePageIndicator(totalPages);
        }
    }

    /**
     * Rebuilds the tab labels from 1 to numberOfPages, so 3 gives 1, 2 and 3, then reselects the
     * tab for currentPage.
     */
    private void updatePageIndicator(int numberOfPages) {
        Log.d("myApp", "Setting comments page indicator" + String.valueOf(currentPage));

        List<String> pageNumber = new ArrayList<String>();
        for (int i = 1; i <= numberOfPages; i++) {
            String page = Integer.toString(i);
            pageNumber.add(page);
        }
        pagerAdapter.setPages(pageNumber);
        tabStrip.notifyDataSetChanged();
        viewPager.setCurrentItem(currentPage-1);
    }

    /**
     * A call with fromFooter false opens nothing.
     */
    @Override
    public void onStoragePermissionResult(boolean fromFooter) {
        // Opens the picker the user chose: the camera with request code 1, else the library with
        // request code 2, so the result goes through the same branch in onActivityResult.
        if(fromFooter && cameraChosen) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        } else if(fromFooter) {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onReplyClick(CommunityComment response,int index) {

        // A name N fills the reply box with the mention @N and a trailing space, and an empty or
        // null name gives @Unknown.
        String name = response.getGDN_User().getName();
        if(!TextUtils.isEmpty(name)){
            name = "@"+name+ " ";
        }else{
            name = "@Unknown ";
        }
        tfReply.setText(name);
        if(tfReply.requestFocus()) {
            showKeyboard(tfReply);
        }

        // Scrolls the list to the row position given by the adapter callback.
        lvDiscussion.setSelection(index);
    }

    @Override
    public void onImageClick(Drawable drawable, int pos) {
        showImagePreview(drawable);
    }


    /**
     * The soft keyboard is requested 200 ms later on the view's message queue, after the focus
     * request.
     */
    public void showKeyboard(final EditText ettext) {
        ettext.requestFocus();
        ettext.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(ettext, 0);
            }
        }, 200);
    }

    /**
     * The only rule is non-empty text, so a reply made only of spaces passes.
     */
    private boolean validatePost(){
        String errMsg = "";
        boolean isValid = true;
        if(tfReply.getText().toString().length() == 0){
            isValid = false;
            errMsg = "Post body is required";
        }

        if(!isValid){
            DialogHelper.getInstance().showAlert(activity,"Whoops",errMsg);
        }
        return isValid;
    }

    /**
     * On success the text, the attached bitmaps and imageCount are all reset, and
     * refreshImageViews then collapses the picture container. On failure an alert is shown and the
     * text stays in the box.
     */
    private void sendReply(){
        CommunityApi.getInstance().postReply(tfReply.getText().toString(),community.getGDN_Discussion().getDiscussionID(),new ApiCallback() {
            @Override
            public void onResult(OCEventObject eventObject) {
                if(eventObject.isSuccessful()){
                    Log.d("app","successfully sent reply");
                    // The posted reply leaves the box: its text and attached images are cleared.
                    tfReply.setText("");
                    bitmaps.clear();
                    imageCount = 0;
                    refreshImageViews();
                }else{
                    DialogHelper.getInstance().showAlert(activity,"Whoops","Your reply could not be posted. Please try again.");
                }

            }
        });
    }

    private void showImagePreview(Drawable drawable){
        // Full-screen translucent dialog that is not cancelable, so only the close button
        // dismisses it.
        final Dialog preview = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Window features must be requested before setContentView.
        preview.requestWindowFeature(Window.FEATURE_NO_TITLE);
        preview.setCancelable(false);
        preview.setContentView(R.layout.preview_image);
        Button close = (Button)preview.findViewById(R.id.btnIvClose);
        ImageView image = (ImageView) preview.findViewById(R.id.iv_preview_image);
        // The drawable tapped in the comment cell becomes the preview image's background.
        image.setBackgroundDrawable(drawable);

        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                preview.dismiss();
            }
        });
        preview.show();
    }
    /*-------- Private Methods End ----------- */



}
