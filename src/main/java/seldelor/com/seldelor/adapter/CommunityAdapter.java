/*
 * Shows a list of communities, one row per discussion, with its name and comment count. Rows are
 * recycled through a ViewHolder in the view's tag. A holder whose dirty flag is set forces a fresh
 * inflate instead of reuse.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.response.Community;

public class CommunityAdapter extends BaseListAdapter<Community> {

    /**
     * Labels the two places a community list can be fetched for. setListener stores one of them.
     */
    public static enum CommunityFetchType {
        TypeFragmentFetchCommunity,
        TypeFragmentFetchSearch;
    }

    private CommunityFetchType listener;

    public static final String TAG = CommunityAdapter.class.getSimpleName();
    private static final String categories[] = new String[]{"Latest discussion", "General", "TTC Buddies"};

    /**
     * These private fields hide the base class's inflater and layoutResId of the same names.
     * getView uses the ones set here.
     */
    private Context context;
    private int layoutResId;
    private LayoutInflater inflater;

    /**
     * This is the same list handed to the base class, and getView indexes it directly by position.
     */
    private List<Community> communities;

    public CommunityAdapter(Context context, List<Community> result){
        super(context, R.layout.item_commu_cell, result);
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        communities = result;
        layoutResId = R.layout.item_commu_cell;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A recycled view whose holder is marked dirty is dropped. A new row with its own holder
        // is inflated in its place.
        if (holder.dirty) {

            // The tag is dirty, so the corresponding view was already used,
            // and we need to inflate a new one.
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Community dis = communities.get(position);
        // Clearing the flag here marks the holder as current for this bind.
        holder.dirty = false;
        holder.tvDiscussionTopic.setText(dis.getGDN_Discussion().getName());

        // For example, a count of 3 gives "3 Comments".
        String comments = String.valueOf(dis.getGDN_Discussion().getCountComments()) + " Comments";

        holder.tvNoComments.setText(comments);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvDiscussionTopic)
        TextView tvDiscussionTopic;

        @BindView(R.id.tvNoComments)
        TextView tvNoComments;

        @BindView(R.id.ivRightIcon)
        ImageView ivRightIcon;

        /**
         * When set, the view is inflated anew instead of being reused.
         */
        public boolean dirty;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(CommunityFetchType listener) {
        this.listener = listener;
    }
}
