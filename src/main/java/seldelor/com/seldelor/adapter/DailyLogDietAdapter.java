/*
 * Shows diet categories as rows of tappable rating icons and reports rating changes. For each
 * DietOptionModel, getView rebuilds the FlowLayout with getRateTotal icons and draws the first
 * getRate of them highlighted. Tapping an icon writes its 1-based index into the model. If the
 * value changed, the RateListener set through setRateListener is called.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.activity.WebViewActivity;
import seldelor.com.seldelor.model.DietOptionModel;
import seldelor.com.seldelor.utils.AppUtils;
import seldelor.com.seldelor.utils.Logger;

public class DailyLogDietAdapter extends BaseListAdapter<DietOptionModel> {

    public static final String dailyLogDietTag = DailyLogDietAdapter.class.getSimpleName();

    /**
     * Optional callback; when it is null, rating changes are still stored on the model but nobody
     * is told.
     */
    private RateListener rateListener;

    public void setRateListener(RateListener rateListener) {
        this.rateListener = rateListener;
    }

    public DailyLogDietAdapter(Context context, List<DietOptionModel> data) {
        super(context, R.layout.item_daily_log_diet, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        final DietOptionModel dietOption = items.get(position);

        if (dietOption.isShowIntroButton()) {
            holder.ivQuestion.setVisibility(View.VISIBLE);
            holder.ivQuestion.setClickable(true);
            // Tapping the icon opens WebViewActivity on a fixed FAQ page passed as the argWebUrl
            // extra. Each bind replaces the previous listener.
            holder.ivQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("argWebUrl", "https://www.cycle-helper.example/iosfaq/app-webview/#portions");
                    context.startActivity(intent);
                }
            });
        } else {
            holder.ivQuestion.setVisibility(View.GONE);
            holder.ivQuestion.setClickable(false);
        }
        holder.tvTitle.setText(dietOption.getTitle());

        // Each icon is a 24 dp square converted to pixels, and the same value is used for both
        // width and height.
        int spacing = AppUtils.dpToPx(24);

        // Icons are recreated on every bind, so the icons left over from a recycled row are
        // removed first.
        holder.vgDietOptions.removeAllViews();
        for (int i = 0; i < dietOption.getRateTotal(); i++) {
            ImageView image = new ImageView(context);
            // For example, rate 3 with a total of 5 gives icons 0 to 2 highlighted and icons 3 and
            // 4 plain.
            if (i < dietOption.getRate())
                image.setImageResource(dietOption.getHighlightedImageRes());
            else
                image.setImageResource(dietOption.getImageRes());

            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(spacing, spacing);
            params.leftMargin = (int) context.getResources().getDimension(R.dimen.padding_micro);
            // More than ten icons wrap onto a second line at the midpoint; with a total of 12,
            // icon index 6 starts the new line.
            if (dietOption.getRateTotal() > 10 && i == dietOption.getRateTotal() / 2)
                params.setNewLine(true);

            // The tag holds the 1-based rating this icon stands for, which the click handler reads
            // back.
            image.setTag(i + 1);
            image.setLayoutParams(params);
            image.setClickable(true);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.logDisabled(dailyLogDietTag, dietOption.getTitle() + ": " + v.getTag());

                    int position = (int) v.getTag();
                    // Tapping the icon that already matches the current rate leaves the model
                    // unchanged and fires no callback.
                    if (dietOption.getRate() != position) {
                        dietOption.setRate(position);
                        if (rateListener != null)
                            rateListener.onRateChanged(dietOption);
                    }
                }
            });
            holder.vgDietOptions.addView(image);
        }

        return convertView;
    }

    static class ViewHolder
    {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivQuestion)
        ImageView ivQuestion;
        @BindView(R.id.vgDietOptions)
        FlowLayout vgDietOptions;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public interface RateListener {
        void onRateChanged(DietOptionModel dietOption);
    }
}
