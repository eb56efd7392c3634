/*
 * Lists logging preferences as rows of a title and a switch, and keeps at least one preference
 * switched on. A user toggle writes the new state into the model and notifies the registered
 * listener, except when it would turn off the last checked item: then an info dialog is shown and
 * the list is redrawn from the unchanged models, which puts the switch back on.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DialogHelper;
import seldelor.com.seldelor.model.LoggingPrefModel;

public class LoggingPrefAdapter extends BaseListAdapter<LoggingPrefModel> {

    public static final String logTag = LoggingPrefAdapter.class.getSimpleName();
    private LoggingPrefChangeListener listener;

    static class ViewHolder {
        @BindView(R.id.tvLoggingTitle)
        TextView tvLoggingTitle;
        @BindView(R.id.switchBtn)
        SwitchButton switchBtn;

        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    public interface LoggingPrefChangeListener {
        public void onPrefChanged();
    }

    /**
     * The context is later cast to FragmentActivity to show the dialog, so it must be one.
     */
    public LoggingPrefAdapter(Context context, List<LoggingPrefModel> items) {
        super(context, R.layout.item_logging_pref, items);
    }

    public void setPrefChangeListener(final LoggingPrefChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        final LoggingPrefModel model = items.get(position);
        final ViewHolder h = (ViewHolder) convertView.getTag();

        h.tvLoggingTitle.setText(model.getTitle());
        h.switchBtn.setCheckedImmediately(model.isChecked());
        // Each bind attaches a fresh listener closing over this position's model, since the row
        // view is reused for other positions.
        h.switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                // Changes reported while the switch is not shown on screen are ignored.
                if (v.isShown()) {
                    // The model still holds the old state here, so the count includes this item.
                    if (!isChecked && isOnlyOneChecked()) {
                        DialogHelper.getInstance().showInfoDialog((FragmentActivity) context,
                                context.getResources().getString(R.string.hang_on_a_sec_msg),
                                context.getResources().getString(R.string.at_least_one_turned_on_msg),
                                context.getResources().getString(R.string.ok_got_it_msg));

                        LoggingPrefAdapter.this.notifyDataSetChanged();
                    }
                    else {
                        model.setChecked(isChecked);

                        if (listener != null) {
                            listener.onPrefChanged();
                        }
                    }
                }
            }
        });
        return convertView;
    }

    private boolean isOnlyOneChecked() {

        int count = 0;

        for (LoggingPrefModel loggingPrefViewModel : items) {
            // With exactly one checked model the count is 1 and the method returns true; with two
            // it returns false.
            count = loggingPrefViewModel.isChecked() ? ++count : count;
        }

        return count <= 1;
    }
}
