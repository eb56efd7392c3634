/*
 * Shows a congratulation screen. For the "congratPregnantTypeContactUs" type, the first paragraph
 * becomes contact-us text with a tappable link that opens a web page, and the second paragraph is
 * hidden. The back button and system back both finish the host activity with RESULT_OK when the
 * back stack holds one entry, and otherwise go back normally. OK finishes the activity at once if
 * the app is already rated; otherwise it shows a RateDialogFragment. The fragment is registered on
 * the event bus only between onResume and onPause, so an AppRatedEvent posted while it is visible
 * finishes the activity too.
 */
package seldelor.com.seldelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.event.AppRatedEvent;
import seldelor.com.seldelor.eventbus.EventBus;
import seldelor.com.seldelor.manager.AppPreferences;
import seldelor.com.seldelor.utils.AppUtils;

public class CongratPregnancyFragment extends BackPressFragment {
    private final String TAG = KnowledgeFragment.class.getSimpleName();

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.tvCongratPregnantParagraph1)
    TextView tvCongratPregnantParagraph1;
    @BindView(R.id.tvCongratPregnantParagraph2)
    TextView tvCongratPregnantParagraph2;

    @BindView(R.id.btnOK)
    Button btnOK;

    /**
     * Holds the "congratPregnantType" argument. It stays null without arguments, which matches no
     * type, so the layout text is kept.
     */
    private String congratType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            congratType = args.getString("congratPregnantType");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = super.inflateCachedView(inflater, container, savedInstanceState,
                R.layout.fragment_congrat_pregnancy);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        // Registering here and unregistering in onPause keeps bus registration paired with the
        // visible lifetime of the fragment.
        EventBus.getInstance().register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        EventBus.getInstance().unregister(this);

        super.onPause();
    }

    @Override
    public void setupViews(View rootView) {
        ButterKnife.bind(this, rootView);

        clearCurrentActivity();

        refreshViews(rootView);
    }

    private void clearCurrentActivity() {
        // Calling equals on the literal also handles a null congratType.
        if ("congratPregnantTypeContactUs".equals(congratType)) {
            tvCongratPregnantParagraph2.setVisibility(View.GONE);
            String strForContactUs = getResources().getString(R.string.congrat_pregnant_contact_us);

            SpannableString ss = new SpannableString(strForContactUs);
            // A tap on the span opens WebViewActivity with the base URL plus
            // "contact-us/app-webview/". updateDrawState draws the link underlined in the primary
            // color.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("argWebUrl", AppPreferences.getBaseUrl() + "contact-us/app-webview/");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ColorUtils.getPrimaryColor(activity));
                    ds.setUnderlineText(true);
                }
            };

            String strContactLink = getResources().getString(R.string.contact_us_link_text);
            // For example, with the text "Please contact us today" and the link text "contact us",
            // start is 7 and end is 17, so the span covers characters 7 through 16. If the link
            // text is not found, start is -1 and the plain text is shown instead.
            int start = strForContactUs.indexOf(strContactLink);
            int end = start + strContactLink.length();

            if (start >= 0) {
                // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span is not
                // made part of the link.
                ss.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCongratPregnantParagraph1.setText(ss);
                // Without LinkMovementMethod, taps on the span never reach its onClick.
                tvCongratPregnantParagraph1.setMovementMethod(LinkMovementMethod.getInstance());
                AppUtils.hideKeyboard(activity);
            } else {
                tvCongratPregnantParagraph1.setText(strForContactUs);
            }
        }
    }

    @OnClick(R.id.btnBack)
    void  backTapped () {
        // With a single back stack entry, the screen finishes the whole activity with RESULT_OK
        // instead of popping.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }

    @Override
    public void refreshViews(View rootView) {

    }

    @OnClick(R.id.btnOK)
    void okTapped() {
        if (AppPreferences.getInstance().isAlreadyRated()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // The "rateDialogType" argument set to "RateDialogTypeAskRate" selects the dialog's
            // ask-to-rate mode. The dialog is shown without a tag.
            DialogFragment dialogFragment = new RateDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("rateDialogType", "RateDialogTypeAskRate");
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getFragmentManager(), null);
        }
    }

    /** Rated from the dialog over this screen: it leaves as the already-rated path does. */
    @Subscribe
    public void onAppRated(AppRatedEvent event) {
        // This is delivered only while the fragment is registered on the bus, that is, between
        // onResume and onPause.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // System back follows the same finish-or-pop rule as the on-screen back button.
        backTapped();
    }
}
