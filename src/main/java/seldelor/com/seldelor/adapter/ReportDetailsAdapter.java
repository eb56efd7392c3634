/*
 * Shows ReportDetailsModel rows with a title, a value, an optional arrow and an optional
 * horizontal bar made of three segment views. It uses inflater, layoutResId, items and context
 * inherited from BaseListAdapter, which the constructor fills through super. When shown, the bar
 * grows from the left or the right edge, with a width that is a fraction of the screen width less
 * the row's side padding and the arrow width.
 */
package seldelor.com.seldelor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.ReportDetailsModel;
import seldelor.com.seldelor.utils.AppUtils;

public class ReportDetailsAdapter extends BaseListAdapter<ReportDetailsModel>
{
	public static final String TAG = ReportDetailsAdapter.class.getSimpleName();
	
	public ReportDetailsAdapter(Context context, List<ReportDetailsModel> objects)
	{
		super(context, R.layout.item_report_details, objects);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			view = inflater.inflate(layoutResId, parent, false);
			view.setTag(new ViewHolder(view));
		}
		
		ReportDetailsModel model = items.get(position);
		ViewHolder vh = (ViewHolder) view.getTag();
		vh.tvTitle.setText(model.getTitle());
		vh.tvValue.setText(model.getValue());
		
		if (model.isShowArrow())
		{
			vh.ivArrow.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE keeps the arrow's space, so values line up whether or not the arrow shows.
			vh.ivArrow.setVisibility(View.INVISIBLE);
		}
		
		// Values whose text equals the not_logged or not_detected string resources are colored
		// pink and all others dark blue; the test is an exact string match.
		if (context.getResources().getString(R.string.not_logged).equals(model.getValue())
				|| context.getResources().getString(R.string.not_detected).equals(model.getValue()))
		{
			vh.tvValue.setTextColor(ColorUtils.getPinkBackground(context));
		}
		else
		{
			vh.tvValue.setTextColor(ColorUtils.getDarkBlue(context));
		}
		
		int transparent = ColorUtils.getTransparent(context);
		int textLightGrey = ColorUtils.getTextLightGrey(context);
		if (model.isShowBar())
		{
			// context must be an Activity here, or the cast throws.
			int[] screenSize = AppUtils.getScreenSize((Activity) context);
			// Example: if screenSize[0] is 1080, both paddings are 32 and the arrow dimension is
			// 80, width is 1080 - 32 - 32 - 80 = 936, and a getBarPercent of 0.5 makes the colored
			// segment 468 px wide.
			float width = screenSize[0] - vh.vgReportDetails.getPaddingLeft() -
					vh.vgReportDetails.getPaddingRight()
					- context.getResources().getDimension(R.dimen.report_details_arrow_width);
			if (model.isBarFromRight())
			{
				vh.reportDetailsLeftBar.setBackgroundColor(transparent);
				// The unused side gets zero width so a recycled row drops any width left from an
				// earlier bar.
				vh.reportDetailsLeftBar.getLayoutParams().width = 0;
				vh.reportDetailsMiddleBar.setBackgroundColor(textLightGrey);
				vh.reportDetailsRightBar.setBackgroundColor(model.getBarColor());
				// The int cast truncates toward zero, so 936 * 0.333 = 311.688 gives 311.
				vh.reportDetailsRightBar.getLayoutParams().width =
						(int) (width * model.getBarPercent());
			}
			else // from left
			{
				vh.reportDetailsRightBar.setBackgroundColor(transparent);
				vh.reportDetailsRightBar.getLayoutParams().width = 0;
				vh.reportDetailsMiddleBar.setBackgroundColor(textLightGrey);
				vh.reportDetailsLeftBar.setBackgroundColor(model.getBarColor());
				vh.reportDetailsLeftBar.getLayoutParams().width =
						(int) (width * model.getBarPercent());
			}
		}
		else
		{
			// Only colors are reset and widths are left as they were, so the segments turn
			// see-through but keep any earlier width.
			vh.reportDetailsLeftBar.setBackgroundColor(transparent);
			vh.reportDetailsMiddleBar.setBackgroundColor(transparent);
			vh.reportDetailsRightBar.setBackgroundColor(transparent);
		}
		// Changing LayoutParams.width alone does not trigger a new measure; requestLayout makes
		// the bar container lay out again with the new widths.
		vh.vgReportDetailsBar.requestLayout();
		return view;
	}
	
	static class ViewHolder
	{
		@BindView(R.id.tvTitle)
		TextView tvTitle;
		@BindView(R.id.tvValue)
		TextView tvValue;
		@BindView(R.id.ivArrow)
		ImageView ivArrow;
		@BindView(R.id.reportDetailsLeftBar)
		View reportDetailsLeftBar;
		@BindView(R.id.reportDetailsMiddleBar)
		View reportDetailsMiddleBar;
		@BindView(R.id.reportDetailsRightBar)
		View reportDetailsRightBar;
		@BindView(R.id.vgReportDetailsBar)
		LinearLayout vgReportDetailsBar;
		@BindView(R.id.vgReportDetails)
		View vgReportDetails;
		
		public ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}
}
