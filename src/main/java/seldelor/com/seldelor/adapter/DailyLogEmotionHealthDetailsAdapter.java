/*
 * Shows LoggingPrefModel entries as toggle buttons whose selected state mirrors isChecked. Tapping
 * a button flips the flag on the model, hands it to the DailyLogManager singleton, and redraws the
 * list. It then notifies an optional CheckListener, in that order.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.model.LoggingPrefModel;

public class DailyLogEmotionHealthDetailsAdapter extends BaseListAdapter<LoggingPrefModel> {

    public static final String dailyLogEmotionHealthDetailsTag = DailyLogEmotionHealthDetailsAdapter.class.getSimpleName();

    /**
     * Optional callback set through setCheckListener; when it is null, taps still update the model
     * and the manager.
     */
    private CheckListener checkListener;

    public DailyLogEmotionHealthDetailsAdapter(Context context, List<LoggingPrefModel> data) {
        super(context, R.layout.item_emotion_health_details, data);
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        final LoggingPrefModel loggingPref = items.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.btnEmotionHealthDetails.setText(loggingPref.getTitle());
        // The selected state comes from the model on every bind, so a recycled button shows the
        // state of its current item.
        holder.btnEmotionHealthDetails.setSelected(loggingPref.isChecked());
        // A new listener is attached on each bind. It captures this position's model, so a
        // recycled button acts on the item it now shows.
        holder.btnEmotionHealthDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model object in the adapter's list is changed directly, so the redraw below
                // already sees the new value.
                loggingPref.setChecked(!loggingPref.isChecked());

                // The new flag is passed to DailyLogManager before the list refresh and before the
                // callback.
                DailyLogManager.getInstance().setLoggingPref(loggingPref, loggingPref.isChecked());

                // Rebinds the visible rows, which sets each button's selected state from its model
                // again.
                notifyDataSetChanged();

                if (checkListener != null)
                    checkListener.onCheckChanged(loggingPref);
            }
        });

        return convertView;
    }

    static class ViewHolder
    {
        @BindView(R.id.btnEmotionHealthDetails)
        Button btnEmotionHealthDetails;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public interface CheckListener {
        void onCheckChanged(LoggingPrefModel loggingPref);
    }
}
