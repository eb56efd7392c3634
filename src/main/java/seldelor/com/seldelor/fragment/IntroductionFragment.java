/*
 * One page of an introduction flow. newInstance stores a title, a description, a drawable resource
 * and a done-button flag in the arguments, and onCreate copies them into fields. setupViews binds
 * the views and displays those values. The flag decides which exit control appears, a "got it"
 * button or a skip view, and either one finishes the hosting activity.
 */
package seldelor.com.seldelor.fragment;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;

public class IntroductionFragment extends BaseFragment {
    private static final String TAG = IntroductionFragment.class.getSimpleName();

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivPicture)
    ImageView ivPicture;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.btnGotIt)
    Button btnGotIt;

    @BindView(R.id.tvSkip)
    View tvSkip;

    private String title, desc;
    private int imageRes;
    private boolean showDoneButton;

    /**
     * The values go into the arguments Bundle rather than constructor parameters, so they are
     * still there when the system recreates the fragment.
     */
    public static IntroductionFragment newInstance(String title, String desc, @DrawableRes int imageRes, boolean showDoneButton) {
        IntroductionFragment fragment = new IntroductionFragment();
        Bundle args = new Bundle();
        args.putString("argIntroTitle", title);
        args.putString("argIntroDesc", desc);
        args.putInt("argIntroImage", imageRes);
        args.putBoolean("argIntroShowDoneButton", showDoneButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // With no arguments the fields keep their defaults: null texts, image 0 and no done
        // button, so the skip view shows.
        if (args != null) {
            this.title = args.getString("argIntroTitle");
            this.desc = args.getString("argIntroDesc");
            this.imageRes = args.getInt("argIntroImage");
            this.showDoneButton = args.getBoolean("argIntroShowDoneButton");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_introduction);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setupViews(View view) {
        // This binds again against the view passed in, so the fields refer to that view.
        ButterKnife.bind(this, view);
        refreshViews(view);

        tvTitle.setText(this.title);
        tvDesc.setText(this.desc);
        ivPicture.setImageResource(this.imageRes);
        // Exactly one of the two controls is visible: true shows the button, false shows the skip
        // view.
        if (this.showDoneButton) {
            tvSkip.setVisibility(View.GONE);
            btnGotIt.setVisibility(View.VISIBLE);
        } else {
            tvSkip.setVisibility(View.VISIBLE);
            btnGotIt.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshViews(View view) {

    }

    @OnClick(R.id.btnGotIt)
    void buttonTapped() {
        activity.finish();
    }

    @OnClick(R.id.tvSkip)
    void skipTapped() {
        activity.finish();
    }
}
