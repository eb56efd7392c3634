/*
 * Lists notification schedules as rows with a title, a time description and an on/off switch, and
 * reports switch flips to a ScheduleChangeListener. Titles come from MoreManager's title map,
 * keyed by schedule type. The switch reflects the schedule's active flag only while the app's
 * notifications are enabled at the system level.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.MoreManager;
import seldelor.com.seldelor.model.NotificationScheduleWrapper;

public class AppNotiAdapter extends BaseListAdapter<NotificationScheduleWrapper> {

    public interface ScheduleChangeListener{
        void onScheduleChanged(NotificationScheduleWrapper.NotificationSchedule schedule);
    }

    public static final String TAG = AppNotiAdapter.class.getSimpleName();
    /**
     * While this is null, flipping a switch changes nothing, because the schedule's active flag is
     * written only just before the listener is called.
     */
    private ScheduleChangeListener listener;

    public AppNotiAdapter(Context context, List<NotificationScheduleWrapper> items) {
        super(context, R.layout.item_app_noti, items);
    }

    public void setScheduleChangeListener(ScheduleChangeListener listener){
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final NotificationScheduleWrapper wrapper = items.get(position);

        String title = MoreManager.getInstance().getAppNotiFieldTitleMap().get(wrapper.getNotificationSchedule().getType());

        holder.tvAppNotiTitle.setText(title);
        holder.tvAppNotiTime.setText(wrapper.getNotificationSchedule().getDesc());
        // The flag is false while setChecked runs, so a listener left on a recycled row by an
        // earlier bind ignores this programmatic change. It is set to true before the new listener
        // is attached, so only flips made by the user reach the listener.
        holder.bindingInProgress = false;
        // When system notifications are off the switch is forced off, but the stored active flag
        // is left unchanged.
        if(NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            holder.switchBtn.setChecked(wrapper.getNotificationSchedule().isActive());
        } else{
            holder.switchBtn.setChecked(false);
        }
        holder.bindingInProgress = true;
        holder.switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(holder.bindingInProgress) {
                    if (listener != null) {
                        wrapper.getNotificationSchedule().setActive(holder.switchBtn.isChecked());
                        listener.onScheduleChanged(wrapper.getNotificationSchedule());
                    }
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tvAppNotiTitle) TextView tvAppNotiTitle;
        @BindView(R.id.tvAppNotiTime) TextView tvAppNotiTime;
        @BindView(R.id.switchBtn) SwitchButton switchBtn;

        public boolean bindingInProgress;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
