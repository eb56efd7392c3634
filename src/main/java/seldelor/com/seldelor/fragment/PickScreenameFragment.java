/*
 * Asks the user for a community screen name. The continue button rejects an empty name with a
 * toast; otherwise it sends the name to CommunityApi. On success it starts LogReportActivity with
 * the "plusType" extra set to "newDiscussionType", and on failure it shows a toast. Back, from the
 * hardware key or the back button, finishes the hosting activity.
 */
package seldelor.com.seldelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.LogReportActivity;
import seldelor.com.seldelor.manager.CommunityApi;
import seldelor.com.seldelor.manager.callback.ApiCallback;
import seldelor.com.seldelor.model.OCEventObject;
import seldelor.com.seldelor.utils.AppUtils;

public class PickScreenameFragment extends BackPressFragment {
	private final String logTag = AlertsFragment.class.getSimpleName();

	@BindView(R.id.tfName)
	TextView tfName;

	@BindView(R.id.lbPickname)
	TextView lbPickName;

	@BindView(R.id.bContinue)
	Button bContinue;

	@BindView(R.id.tvInfoText)
	TextView tvInfoText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Crashlytics.log(Log.DEBUG, getClass().toString() + "-- onCreate", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflateCachedView(inflater, container, savedInstanceState, R.layout.fragment_pick_screename);
		ButterKnife.bind(this, view);
		// The message resource holds HTML, so it is rendered through Html.fromHtml.
		tvInfoText.setText(Html.fromHtml(getResources().getString(R.string.pick_screename_message)));
		return view;
	}

	@Override
	public void setupViews(View view) {
		ButterKnife.bind(this, view);
		// onPostViewCreated has an empty body here.
		onPostViewCreated(view);
	}

	public void onPostViewCreated(View view) {
	}

	@Override
	public void onBackPressed() {
		backTapped();
	}

	@OnClick(R.id.btnBack)
	void backTapped() {
		activity.finish();
	}

	@OnClick(R.id.bContinue)
	void continueTapped() {
		// TextUtils.isEmpty rejects only an empty string, so a name of spaces is sent.
		if (TextUtils.isEmpty(tfName.getText().toString())) {
			AppUtils.showToast("Please enter screenname");
		} else {
			saveScreenname(tfName.getText().toString());
		}
	}

	private void saveScreenname(String screenName) {
		CommunityApi.getInstance().saveScreenName(screenName,  new ApiCallback() {
			@Override
			public void onResult(OCEventObject resultObject)
			{
				// On failure a toast is shown. This screen is not finished on success, so going
				// back returns here.
				if (resultObject.isSuccessful())
				{
					Intent intent = new Intent(PickScreenameFragment.this.activity, LogReportActivity.class);
					// The started activity reads "plusType" to decide what it shows.
					intent.putExtra("plusType", "newDiscussionType");
					startActivity(intent);
				}
				else
				{
					AppUtils.showToast("Could not save screenname");
				}
			}
		});
	}
}
