/*
 * Lists the emotion entries from DailyLogManager under the emotions question in a list that sizes
 * itself to all its rows. Tapping an entry opens DailyLogEmotionHealthDetailsFragment for that
 * entry. The fragment is placed into log_report_content_view through AppUtils on the hosting
 * FragmentActivity.
 */
package seldelor.com.seldelor.view.dailylog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.DailyLogEmotionHealthAdapter;
import seldelor.com.seldelor.fragment.DailyLogEmotionHealthDetailsFragment;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.utils.AppUtils;

public class DailyLogQuestionEmotionsView extends LinearLayout {

    private static final String TAG = DailyLogQuestionEmotionsView.class.getSimpleName();

    private OnEmotionsSelectedListener callback;
    public void setCallback(OnEmotionsSelectedListener callback) {
        this.callback = callback;
    }

    private Context context;
    /**
     * Built once in init from DailyLogManager.getEmotions(); also used to look up the tapped
     * entry.
     */
    private DailyLogEmotionHealthAdapter adapter;

    @BindView(R.id.lvEmotionHealth) ExpandableHeightListView lvEmotionHealth;
    @BindView(R.id.tvDailyLogQuestion) TextView tvDailyLogQuestion;

    private Integer position;

    public DailyLogQuestionEmotionsView(Context context, int position) {
        super(context);
        this.position = position;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(this.context, R.layout.daily_log_emotion_health_question, this);
        ButterKnife.bind(this);

        tvDailyLogQuestion.setText(context.getResources().getString(R.string.daily_log_question_emotion));

        adapter = new DailyLogEmotionHealthAdapter(this.context, DailyLogManager.getInstance().getEmotions());
        // Makes the list measure every row rather than scroll within itself.
        lvEmotionHealth.setExpanded(true);
        lvEmotionHealth.setAdapter(adapter);
    }

    @OnItemClick(R.id.lvEmotionHealth)
    void listItemClicked(AdapterView<?> parent, View view, int position, long id) {
        DailyLogEmotionHealthDetailsFragment fragment = new DailyLogEmotionHealthDetailsFragment();
        Bundle args = new Bundle();
        // The tapped entry is passed to the fragment as a String under "emotionHealthType".
        args.putString("emotionHealthType", adapter.getItem(position));
        fragment.setArguments(args);
        // Requires the construction context to be a FragmentActivity, or the cast throws
        // ClassCastException.
        AppUtils.replaceFragment((FragmentActivity)this.context, fragment, R.id.log_report_content_view, true, true);
    }

    public interface OnEmotionsSelectedListener {
    }
}
