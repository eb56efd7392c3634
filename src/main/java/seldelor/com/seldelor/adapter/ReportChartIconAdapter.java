/*
 * Supplies an expandable list with titled groups, each holding MoreViewModel items shown as either
 * a drawable or a text character beside a title. Group titles come from the groups list, and each
 * title is also the key into the children map for that group's items. Row views are recycled: a
 * new one is inflated only when convertView is null, and its holder is stored in the view's tag
 * for reuse.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Map;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.MoreViewModel;

public class ReportChartIconAdapter extends BaseExpandableListAdapter
{
	private List<String> groups;
	private Map<String, List<MoreViewModel>> children;
	private Context context;
	private LayoutInflater inflater;
	
	public ReportChartIconAdapter(Context context, List<String> groups,
	                              Map<String, List<MoreViewModel>> children)
	{
		this.context = context;
		this.groups = groups;
		this.children = children;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Each title in groups needs a list in children; without one the map lookup yields null
		// and the chained get throws.
		return this.children.get(this.groups.get(groupPosition)).get(childPosition);
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// Ids are plain positions inside a group, so they repeat across groups and change when
		// items move; hasStableIds returns false to match.
		return childPosition;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
	                         View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			view = inflater.inflate(R.layout.item_report_chart_icon, parent, false);
			view.setTag(new ChildViewHolder(view));
		}
		
		MoreViewModel child = (MoreViewModel) getChild(groupPosition, childPosition);
		
		ChildViewHolder vh = (ChildViewHolder) view.getTag();
		vh.tvTitle.setText(child.getTitle());
		// A null imageChar shows the drawable, otherwise the character text takes its place. Both
		// branches set both visibilities because a recycled row may carry the other state, and
		// GONE drops the unused view from the layout.
		if (child.getImageChar() == null)
		{
			vh.ivIcon.setVisibility(View.VISIBLE);
			vh.tvImageChar.setVisibility(View.GONE);
			vh.ivIcon.setImageResource(child.getImageRes());
		}
		else
		{
			vh.ivIcon.setVisibility(View.GONE);
			vh.tvImageChar.setVisibility(View.VISIBLE);
			vh.tvImageChar.setText(child.getImageChar());
		}
		
		return view;
	}
	
	@Override
	public int getChildrenCount(int groupPosition)
	{
		// Uses the same title-to-list lookup as getChild, so the same rule about missing map
		// entries holds.
		return this.children.get(this.groups.get(groupPosition)).size();
	}
	
	@Override
	public Object getGroup(int groupPosition)
	{
		return this.groups.get(groupPosition);
	}
	
	@Override
	public int getGroupCount()
	{
		return this.groups.size();
	}
	
	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
	                         ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			view = inflater.inflate(R.layout.header_report_chart_icon, parent, false);
			view.setTag(new HeaderViewHolder(view));
		}
		
		String headerTitle = (String) getGroup(groupPosition);
		
		HeaderViewHolder vh = (HeaderViewHolder) view.getTag();
		vh.tvTitle.setText(headerTitle);
		
		return view;
	}
	
	@Override
	public boolean hasStableIds()
	{
		return false;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		// No child row can be selected.
		return false;
	}
	
	/**
	 * Kept in a header view's tag so a recycled header skips the id lookups.
	 */
	static class HeaderViewHolder
	{
		@BindView(R.id.tvTitle)
		TextView tvTitle;
		
		public HeaderViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * Kept in a child view's tag so a recycled row reuses its three views without new lookups.
	 */
	static class ChildViewHolder
	{
		@BindView(R.id.ivIcon)
		ImageView ivIcon;
		@BindView(R.id.tvTitle)
		TextView tvTitle;
		@BindView(R.id.tvImageChar)
		TextView tvImageChar;
		
		public ChildViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}
}
