/*
 * Lists ReportCycleViewModel cycles in a swipeable list, where each row has a view-report panel on
 * its left edge and an edit-period panel on its right edge. getView fills a new or recycled row,
 * wires both buttons to the CycleActionListener for that row's cycle, and passes the row to a
 * SwipeItemMangerImpl. The cycles list is the one given to the constructor, and appendCycles,
 * clearCycles and replaceCycles change it in place and then notify.
 */
package seldelor.com.seldelor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.ArraySwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.ReportCycleViewModel;

public class ReportCyclePeriodAdapter extends ArraySwipeAdapter<ReportCycleViewModel>
{
	public static final String TAG = ReportCyclePeriodAdapter.class.getSimpleName();
	
	public interface CycleActionListener
	{
		void onViewReport(ReportCycleViewModel item);
		
		void onEditPeriod(ReportCycleViewModel item);
	}
	
	private CycleActionListener listener;
	/**
	 * Set to Single mode in the constructor, so the manager keeps at most one row open at a time.
	 */
	private SwipeItemMangerImpl itemManager = new SwipeItemMangerImpl(this);
	private Activity activity;
	private LayoutInflater inflater;
	private List<ReportCycleViewModel> cycles;
	private int layoutRes;
	
	public ReportCyclePeriodAdapter(Context context, List<ReportCycleViewModel> objects)
	{
		super(context, R.layout.item_report_cycle_period, objects);
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) context;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		cycles = objects;
		layoutRes = R.layout.item_report_cycle_period;
		
		itemManager.setMode(Attributes.Mode.Single);
	}
	
	public void setListener(CycleActionListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public int getSwipeLayoutResourceId(int position)
	{
		return R.id.swipe;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			view = inflater.inflate(layoutRes, parent, false);
			view.setTag(new ViewHolder(view));
		}
		
		final ReportCycleViewModel cycle = cycles.get(position);
		
		ViewHolder vh = (ViewHolder) view.getTag();
		// addDrag runs on every bind, including for recycled rows, so each row gets the same
		// panels on the same edges.
		vh.swipe.addDrag(SwipeLayout.DragEdge.Left, vh.vgViewReport);
		vh.swipe.addDrag(SwipeLayout.DragEdge.Right, vh.vgEditPeriod);
		// Each bind replaces the click listeners, and the final cycle captured for this position
		// keeps a recycled row from acting on its previous item. listener is read at click time,
		// so setListener can be called after rows already exist.
		vh.btnViewReport.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
					listener.onViewReport(cycle);
			}
		});
		vh.btnEditPeriod.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (listener != null)
					listener.onEditPeriod(cycle);
			}
		});
		vh.tvCycleNumber.setText("" + cycle.getNumber());
		vh.tvCycleLength.setText(cycle.getCycleLength());
		vh.tvPeriodStart.setText(cycle.getPeriodStart());
		vh.tvPeriodEnd.setText(cycle.getPeriodEnd());
		vh.tvPeriodLength.setText(cycle.getPeriodLength());
		
		// Gives the manager this row and its current position; a recycled view needs it again for
		// its new position.
		itemManager.bind(view, position);
		return view;
	}
	
	@Override
	public List<Integer> getOpenItems()
	{
		return itemManager.getOpenItems();
	}
	
	public void appendCycles(List<ReportCycleViewModel> models)
	{
		// A null or empty list is ignored, and then no notify happens.
		if (models != null && models.size() > 0)
		{
			// cycles is null only if the constructor received null; a fresh list is made so addAll
			// has a target.
			if (cycles == null)
			{
				cycles = new ArrayList<>();
			}
			cycles.addAll(models);
			notifyDataSetChanged();
		}
	}
	
	public void clearCycles()
	{
		// cycles must not be null here, unlike in appendCycles, which checks for it.
		cycles.clear();
		notifyDataSetChanged();
	}
	
	public void replaceCycles(List<ReportCycleViewModel> models)
	{
		// Clearing notifies once and appending notifies again only when models has items; with
		// null or empty models the list ends up empty.
		clearCycles();
		appendCycles(models);
	}
	
	static class ViewHolder
	{
		@BindView(R.id.tvCycleNumber)
		TextView tvCycleNumber;
		@BindView(R.id.tvCycleLength)
		TextView tvCycleLength;
		@BindView(R.id.tvPeriodStart)
		TextView tvPeriodStart;
		@BindView(R.id.tvPeriodEnd)
		TextView tvPeriodEnd;
		@BindView(R.id.tvPeriodLength)
		TextView tvPeriodLength;
		@BindView(R.id.btnViewReport)
		Button btnViewReport;
		@BindView(R.id.vgViewReport)
		LinearLayout vgViewReport;
		@BindView(R.id.btnEditPeriod)
		Button btnEditPeriod;
		@BindView(R.id.vgEditPeriod)
		LinearLayout vgEditPeriod;
		@BindView(R.id.swipe)
		SwipeLayout swipe;
		
		public ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}
}
