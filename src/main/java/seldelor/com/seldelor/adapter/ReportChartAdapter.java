/*
 * Feeds a RecyclerView with one row per ReportChartViewModel, each showing the tvDate and tvCD
 * texts, three optional icons, an optional tvCMM text, a background color and a
 * ReportChartItemBBTView. onBindViewHolder copies the model at the position into the row's views
 * and registers this adapter as the BBT view's point callback. Selecting a point in any row clears
 * every model's tooltip flag, sets it on the chosen model and rebinds all rows. The model list is
 * the caller's own, readable through getModels and changed in place by clearItems and addModels.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.ReportChartViewModel;
import seldelor.com.seldelor.view.ReportChartItemBBTView;

public class ReportChartAdapter extends RecyclerView.Adapter
		implements ReportChartItemBBTView.BbtPointCallback
{
	private static final String TAG = ReportChartAdapter.class.getSimpleName();
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds the list passed to the constructor, not a copy, so changes made here are visible to
	 * the caller and the other way round.
	 */
	private List<ReportChartViewModel> models;
	
	public ReportChartAdapter(Context context, List<ReportChartViewModel> models)
	{
		this.context = context;
		this.models = models;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void clearItems()
	{
		models.clear();
		notifyDataSetChanged();
	}
	
	public List<ReportChartViewModel> getModels()
	{
		return models;
	}
	
	/**
	 * Inserts at idx, shifting later items, and idx must lie between 0 and the current size or
	 * addAll throws. Unlike clearItems this does not notify, so the caller has to call a notify
	 * method before the RecyclerView shows the new rows.
	 */
	public void addModels(int idx, List<ReportChartViewModel> models)
	{
		if (this.models == null)
		{
			this.models = new ArrayList<>();
		}
		this.models.addAll(idx, models);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = inflater.inflate(R.layout.item_report_chart_date, parent, false);
		return new ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
	{
		ReportChartViewModel model = models.get(position);
		ViewHolder vh = (ViewHolder) holder;
		vh.tvDate.setText(model.getDate());
		vh.tvCD.setText(model.getCd());
		// A null image resource hides the icon with INVISIBLE rather than GONE, so it keeps its
		// space and the row stays aligned with rows that show it; the VISIBLE branch is needed
		// because a recycled row may have hidden it before.
		if (model.getPeriodImageRes() == null)
		{
			vh.ivPeriod.setVisibility(View.INVISIBLE);
		}
		else
		{
			vh.ivPeriod.setVisibility(View.VISIBLE);
			vh.ivPeriod.setImageResource(model.getPeriodImageRes());
		}
		if (model.getCervixImageRes() == null)
		{
			vh.ivCervix.setVisibility(View.INVISIBLE);
		}
		else
		{
			vh.ivCervix.setVisibility(View.VISIBLE);
			vh.ivCervix.setImageResource(model.getCervixImageRes());
		}
		if (model.getOpkImageRes() == null)
		{
			vh.ivOPK.setVisibility(View.INVISIBLE);
		}
		else
		{
			vh.ivOPK.setVisibility(View.VISIBLE);
			vh.ivOPK.setImageResource(model.getOpkImageRes());
		}
		if (TextUtils.isEmpty(model.getCmm()))
		{
			vh.tvCMM.setVisibility(View.INVISIBLE);
		}
		else
		{
			vh.tvCMM.setVisibility(View.VISIBLE);
			vh.tvCMM.setText(model.getCmm());
		}
		// Without a color the row falls back to white; setting the background in both branches
		// keeps a recycled row from keeping the previous row's color.
		if (model.getBgColor() == null)
		{
			vh.vgReportChartDate.setBackgroundResource(android.R.color.white);
		}
		else
		{
			vh.vgReportChartDate.setBackgroundResource(model.getBgColor());
		}
		
		vh.vBBT.setModel(model);
		// Re-registered on every bind, so a point selected in any row reports to onSelected below.
		vh.vBBT.setBbtCallback(this);
	}
	
	@Override
	public int getItemCount()
	{
		// An empty list gives 0 and any other gives its size, so the result is always
		// models.size().
		return models.isEmpty() ? 0 : models.size();
	}
	
	@Override
	public void onSelected(ReportChartViewModel model)
	{
		// At most one tooltip flag stays set: all are cleared before the chosen model's is set,
		// then every row rebinds so each BBT view receives its model again through setModel.
		for (ReportChartViewModel rcvm : models)
		{
			rcvm.setShowTooltip(false);
		}
		model.setShowTooltip(true);
		notifyDataSetChanged();
	}
	
	static class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.tvDate)
		TextView tvDate;
		@BindView(R.id.ivPeriod)
		ImageView ivPeriod;
		@BindView(R.id.ivCervix)
		ImageView ivCervix;
		@BindView(R.id.ivOPK)
		ImageView ivOPK;
		@BindView(R.id.tvCMM)
		TextView tvCMM;
		@BindView(R.id.tvCD)
		TextView tvCD;
		@BindView(R.id.vgReportChartDate)
		LinearLayout vgReportChartDate;
		@BindView(R.id.vBBT)
		ReportChartItemBBTView vBBT;
		
		public ViewHolder(View itemView)
		{
			super(itemView);
			// Fills the annotated fields below with the matching views inside itemView.
			ButterKnife.bind(this, itemView);
		}
	}
}
