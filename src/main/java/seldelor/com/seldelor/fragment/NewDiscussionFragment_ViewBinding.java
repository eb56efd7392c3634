/*
 * ButterKnife view binding for NewDiscussionFragment. The constructor looks up each required view
 * in source, stores it in the fragment's field, and attaches a DebouncingOnClickListener that
 * forwards clicks to the fragment's matching handler. The clicked views are also kept in this
 * object's own fields, so unbind can detach their listeners, including btnBack and
 * vgCategorySelection, which have no field in the fragment. unbind nulls the fragment's view
 * fields and removes all listeners; a second call throws.
 */
package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class NewDiscussionFragment_ViewBinding<T extends NewDiscussionFragment> implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as released.
     */
    protected T target;

    /**
     * These fields keep each clicked view so unbind can remove its listener after the fragment's
     * own fields are nulled.
     */
    private View viewPostDiscussion;

    private View viewClose1;

    private View viewClose2;

    private View viewClose3;

    private View viewShareLink;

    private View viewCamera;

    private View viewBack;

    private View viewCategorySelection;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing from source, and the
     * description string names the field or method in that error.
     */
    public NewDiscussionFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etPostDiscussion = Utils.findRequiredViewAsType(source, R.id.etPostDiscussion, "field 'etPostDiscussion'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bPostDiscussion, "field 'bPostDiscussion' and method 'postDiscussionTapped'");
        target.bPostDiscussion = Utils.castView(view, R.id.bPostDiscussion, "field 'bPostDiscussion'", TextView.class);
        viewPostDiscussion = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.postDiscussionTapped();
            }
        });
        // Bound as a plain View with no cast, because the fragment only changes its visibility.
        target.imageContainer = Utils.findRequiredView(source, R.id.ivContainer, "field 'imageContainer'");
        target.ivAttach1 = Utils.findRequiredViewAsType(source, R.id.ivAttach1, "field 'ivAttach1'", ImageView.class);
        target.ivAttach2 = Utils.findRequiredViewAsType(source, R.id.ivAttach2, "field 'ivAttach2'", ImageView.class);
        target.ivAttach3 = Utils.findRequiredViewAsType(source, R.id.ivAttach3, "field 'ivAttach3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bClose1, "field 'bClose1' and method 'closeFirstImage'");
        target.bClose1 = Utils.castView(view, R.id.bClose1, "field 'bClose1'", ImageButton.class);
        viewClose1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeFirstImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.bClose2, "field 'bClose2' and method 'closeSecondImage'");
        target.bClose2 = Utils.castView(view, R.id.bClose2, "field 'bClose2'", ImageButton.class);
        viewClose2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeSecondImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.bClose3, "field 'bClose3' and method 'closeThirdImage'");
        target.bClose3 = Utils.castView(view, R.id.bClose3, "field 'bClose3'", ImageButton.class);
        viewClose3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeThirdImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.bShareLink, "field 'bShareLink' and method 'shareLink'");
        target.bShareLink = Utils.castView(view, R.id.bShareLink, "field 'bShareLink'", Button.class);
        viewShareLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareLink();
            }
        });
        view = Utils.findRequiredView(source, R.id.bCamera, "field 'bCamera' and method 'cameraButtonTapped'");
        target.bCamera = Utils.castView(view, R.id.bCamera, "field 'bCamera'", Button.class);
        viewCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cameraButtonTapped();
            }
        });
        // The back button has no fragment field; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'backTapped'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backTapped();
            }
        });
        // The category row is likewise bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.vgCategorySelection, "method 'showCategoriesPickerTapped'");
        viewCategorySelection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCategoriesPickerTapped();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCategory = null;
        target.tvTitle = null;
        target.etPostDiscussion = null;
        target.bPostDiscussion = null;
        target.imageContainer = null;
        target.ivAttach1 = null;
        target.ivAttach2 = null;
        target.ivAttach3 = null;
        target.bClose1 = null;
        target.bClose2 = null;
        target.bClose3 = null;
        target.bShareLink = null;
        target.bCamera = null;

        // Detaching the listeners stops the views from holding references to the fragment after
        // unbinding.
        viewPostDiscussion.setOnClickListener(null);
        viewPostDiscussion = null;
        viewClose1.setOnClickListener(null);
        viewClose1 = null;
        viewClose2.setOnClickListener(null);
        viewClose2 = null;
        viewClose3.setOnClickListener(null);
        viewClose3 = null;
        viewShareLink.setOnClickListener(null);
        viewShareLink = null;
        viewCamera.setOnClickListener(null);
        viewCamera = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCategorySelection.setOnClickListener(null);
        viewCategorySelection = null;

        this.target = null;
    }
}
