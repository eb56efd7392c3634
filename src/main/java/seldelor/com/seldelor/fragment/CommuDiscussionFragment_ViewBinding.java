/*
 * Binds CommuDiscussionFragment to its layout. The constructor finds each required view by id in
 * source, casts it to the field type and assigns it to the target. It then wires click, item-click
 * and long-click listeners to the target's handler methods. Views in the list header are not bound
 * here, because the fragment looks those up itself from headerView.
 */
package seldelor.com.seldelor.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

/**
 * The type parameter lets the same binding serve the fragment or any subclass of it.
 */
public class CommuDiscussionFragment_ViewBinding<T extends CommuDiscussionFragment> implements Unbinder {
    protected T target;

    /**
     * References to the views that carry listeners are kept here, one per wired view.
     */
    private View lvDiscussionView;
    private View bImageSharingView;
    private View bPostView;
    private View bRemove1View;
    private View bRemove2View;
    private View bRemove3View;
    private View btnBackView;

    public CommuDiscussionFragment_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails with this description when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.lvDiscussion, "field 'lvDiscussion', method 'itemClicked', and method 'itemLongClick'");
        target.lvDiscussion = Utils.castView(view, R.id.lvDiscussion, "field 'lvDiscussion'", ListView.class);
        lvDiscussionView = view;
        ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.itemClicked();
            }
        });
        ((AdapterView) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The handler's return value is passed through, so true consumes the long press.
                return target.itemLongClick();
            }
        });
        target.discussionSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.discussionSwipeRefreshLayout, "field 'discussionSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.bImageSharing, "field 'bImageSharing' and method 'shareImageButtonClicked'");
        target.bImageSharing = Utils.castView(view, R.id.bImageSharing, "field 'bImageSharing'", ImageButton.class);
        bImageSharingView = view;
        // The debouncing listener turns rapid repeat taps into a single call to the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareImageButtonClicked();
            }
        });
        target.tfReply = Utils.findRequiredViewAsType(source, R.id.tfReply, "field 'tfReply'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bPost, "field 'bPost' and method 'postButtonClicked'");
        target.bPost = Utils.castView(view, R.id.bPost, "field 'bPost'", Button.class);
        bPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.postButtonClicked();
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.discussionPager, "field 'viewPager'", ViewPager.class);
        // The picture container is bound as a plain View with no cast.
        target.imageContainer = Utils.findRequiredView(source, R.id.ivsContainer, "field 'imageContainer'");
        view = Utils.findRequiredView(source, R.id.bRemove1, "field 'bRemove1' and method 'closeFirstImage'");
        target.bRemove1 = Utils.castView(view, R.id.bRemove1, "field 'bRemove1'", ImageButton.class);
        bRemove1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeFirstImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.bRemove2, "field 'bRemove2' and method 'closeSecondImage'");
        target.bRemove2 = Utils.castView(view, R.id.bRemove2, "field 'bRemove2'", ImageButton.class);
        bRemove2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeSecondImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.bRemove3, "field 'bRemove3' and method 'closeThirdImage'");
        target.bRemove3 = Utils.castView(view, R.id.bRemove3, "field 'bRemove3'", ImageButton.class);
        bRemove3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeThirdImage();
            }
        });
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        // The back button has no field; only its click handler is bound.
        btnBackView = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backTapped();
            }
        });
    }


    @Override
    public void unbind() {
        throw new UnsupportedOperationException();
    }


}
