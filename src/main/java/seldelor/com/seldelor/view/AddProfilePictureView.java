/*
 * A self-inflating layout that shows a profile-image button and a close button and reports the
 * user's choices through a Callback. Tapping the image opens an action sheet built from the
 * select_photo_options string array; a chosen option comes back through onItemClick and is
 * forwarded by its text. Tapping close forwards the button with the name "closeView". All three
 * constructors go through initView, which must run before any tap so the bound buttons exist.
 */
package seldelor.com.seldelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;

public class AddProfilePictureView extends RelativeLayout implements ActionSheet.OnSheetItemClickListener  {

    @BindView(R.id.bProfileImage) ImageButton bProfileImage;
    @BindView(R.id.bArrow) Button bClose;


    private static final String TAG = CycleChartView.class.getSimpleName();
    private Context context;
    private ActionSheet actionSheet;

    /**
     * The callback may be left unset or set to null; both tap handlers then do nothing beyond
     * logging.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private Callback callback;

    public AddProfilePictureView(Context context) {
        super(context);
        initView(context);
    }

    public AddProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public AddProfilePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout's children here, so it must precede
        // ButterKnife.bind, which looks the buttons up by id.
        inflate(this.context, R.layout.community_profile_fragment, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bProfileImage) void addProfileImageTapped() {
        Log.d("myTag", "profile button taped with action");
        showPhotoOptions();
    }

    @OnClick(R.id.bArrow) void closeViewTapped() {
        if (this.callback != null) {
            this.callback.onResult(bClose, "closeView");
        }
    }

    private void showPhotoOptions(){
        String[] photoOptions = this.getResources().getStringArray(R.array.select_photo_options);

        // A new sheet is built on each tap; every option reports back to this view through
        // onItemClick.
        actionSheet = new ActionSheet(this.context).build()
                .setCancelable(false).setCanceledOnTouchOutside(true).setCancelButtonVisible(true);
        for (int i = 0; i < photoOptions.length; i++) {
            String option = photoOptions[i];
            actionSheet.addItemWithIcon(option, ActionSheet.SheetItemColor.Blue, this, true, 0);
        }
        actionSheet.show();
    }

    @Override
    public void onItemClick(int position) {
        // Positions are treated as 1-based: position 1 reads index 0 of the same array the sheet
        // was built from, so the forwarded text matches the tapped row.
        String option = this.getResources().getStringArray(R.array.select_photo_options)[position-1];
        Log.d("myTag", "profile button taped with action" + option);
        if (this.callback != null) {
            // The button is null here and bClose for the close action, so receivers can tell the
            // two kinds of result apart.
            this.callback.onResult(null, option);
        }
    }

    /**
     * INTERFACE CALLBACK DEFINITION
     */
    public interface Callback {
        /**
         * actionName is either "closeView" or the text of a chosen photo option.
         */
        void onResult(Button button, String actionName);
    }
}
