/*
 * Shows community search results as list rows, using the same item_commu_cell layout as the
 * community list. Each row shows a result's title and summary. Rows are recycled through
 * CommunityAdapter's ViewHolder, including its dirty flag, which forces a fresh inflate when it is
 * set.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.response.CommunitySearchResult;

public class CommunitySearchAdapter extends BaseListAdapter<CommunitySearchResult> {

    public static final String TAG = CommunitySearchAdapter.class.getSimpleName();

    /**
     * These private fields hide the base class's fields of the same names. getView uses the ones
     * set here.
     */
    private Context context;
    private int layoutResId;
    private LayoutInflater inflater;
    private List<CommunitySearchResult> results;
    
    public CommunitySearchAdapter (Context context, List<CommunitySearchResult> results) {
        super(context, R.layout.item_commu_cell, results);
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.results = results;
        layoutResId = R.layout.item_commu_cell;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            // The holder comes from CommunityAdapter, because this adapter inflates the same row
            // layout and so has the same ids to bind.
            CommunityAdapter.ViewHolder viewHolder = new CommunityAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        CommunityAdapter.ViewHolder holder = (CommunityAdapter.ViewHolder) convertView.getTag();
        // A holder marked dirty is not reused. A new row and holder are inflated instead.
        if (holder.dirty) {

            // The tag is dirty, so the corresponding view was already used,
            // and we need to inflate a new one.
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new CommunityAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        CommunitySearchResult result = results.get(position);
        holder.dirty = false;
        holder.tvDiscussionTopic.setText(result.getTitle());
        // The summary goes into the view that shows comment counts in the community list.
        holder.tvNoComments.setText(result.getSummary());
        return convertView;
    }
    /**
     * This class declares the same three bound fields, but getView never creates it.
     */
    static class ViewHolder {
        @BindView(R.id.tvDiscussionTopic)
        TextView tvDiscussionTopic;

        @BindView(R.id.tvNoComments)
        TextView tvNoComments;

        @BindView(R.id.ivRightIcon)
        ImageView ivRightIcon;
    }
}
