/*
 * Lists plain strings, one per row, each shown as the title text of the item_emotion_health
 * layout. getView reuses a recycled row and its tagged ViewHolder, and creates both only when no
 * view is passed in.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import seldelor.com.seldelor.R;

public class DailyLogEmotionHealthAdapter extends BaseListAdapter<String> {

    public static final String dailyLogEmotionHealthTag = DailyLogEmotionHealthAdapter.class.getSimpleName();

    public DailyLogEmotionHealthAdapter(Context context, List<String> data) {
        super(context, R.layout.item_emotion_health, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already has its holder as its tag, so inflating and binding happen only
        // for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        String title = items.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // The text is overwritten on every bind, so a recycled row never keeps a previous title.
        holder.tvTitle.setText(title);

        return convertView;
    }

    static class ViewHolder
    {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
