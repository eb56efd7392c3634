/*
 * Lists logged and predicted periods. Each row shows the start date as month and day, its year,
 * and either a length or a prompt.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.joda.time.DateTime;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.LogPeriodManager;
import seldelor.com.seldelor.model.UserPeriod;
import seldelor.com.seldelor.model.UserPeriodWrapper;

public class LogPeriodAdapter extends BaseListAdapter<UserPeriodWrapper> {
    public static final String TAG = LogPeriodAdapter.class.getSimpleName();

    public LogPeriodAdapter(Context context, List<UserPeriodWrapper> items) {
        super(context, R.layout.item_log_period, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        UserPeriod userPeriod = items.get(position).getUserPeriod();

        ViewHolder holder = (ViewHolder) convertView.getTag();

        // The start date is parsed once to get the year; the month-day text is formatted
        // separately from the same raw string.
        DateTime startDate = LogPeriodManager.parseDate(userPeriod.getStart_date());

        holder.tvPeriodStartDate.setText(LogPeriodManager.formatDateStringAsMonthDay(userPeriod.getStart_date()));

        // Predicted periods show the action icon, a Confirm Start Date prompt, and the year
        // followed by (predicted).
        if(userPeriod.isPredicted()){
            holder.ivAction.setVisibility(View.VISIBLE);
            holder.tvPeriodActionDesc.setText(Html.fromHtml("Confirm <b>Start</b> Date"));
            holder.tvPeriodYear.setText(startDate.toString("yyyy")+" (predicted)");
        } else {
            holder.tvPeriodYear.setText(startDate.toString("yyyy"));
            // INVISIBLE rather than GONE keeps the icon's space. Both branches set visibility
            // because recycled rows keep the last value.
            holder.ivAction.setVisibility(View.INVISIBLE);
            // getLength is compared to null and then unboxed against 1, so only a non-null length
            // reaches the day count.
            if(userPeriod.getLength() == null){
                holder.tvPeriodActionDesc.setText(Html.fromHtml("No <b>End</b> Date"));
            }else {
                // A length of 1 gives "1 day"; any other value, such as 0 or 5, gets an s, as in
                // "0 days" and "5 days".
                holder.tvPeriodActionDesc.setText(userPeriod.getLength()+" day");

                //fix singular/plural issues
                if(userPeriod.getLength() != 1){
                    holder.tvPeriodActionDesc.append("s");
                }
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvPeriodStartDate)
        TextView tvPeriodStartDate;

        @BindView(R.id.tvPeriodYear)
        TextView tvPeriodYear;

        @BindView(R.id.tvPeriodActionDesc)
        TextView tvPeriodActionDesc;

        @BindView(R.id.ivAction)
        ImageView ivAction;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
