/*
 * Shows the daily-log health question as an expanded list of health entries from DailyLogManager
 * plus a None button. Tapping an entry opens a details fragment for that entry in the log report
 * container. Tapping None marks the shared edit request as having no health entry and tells the
 * listener through a separate request object. The listener hears only about the None path; list
 * taps just navigate.
 */
package seldelor.com.seldelor.view.dailylog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.adapter.DailyLogEmotionHealthAdapter;
import seldelor.com.seldelor.fragment.DailyLogEmotionHealthDetailsFragment;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.utils.AppUtils;

public class DailyLogQuestionHealthView extends LinearLayout {

    private static final String TAG = DailyLogQuestionHealthView.class.getSimpleName();

    private Context context;
    private DailyLogEmotionHealthAdapter adapter;
    private HealthListener callback;
    /**
     * Handed back unchanged through the listener so the owner can tell which question fired.
     */
    private Integer index;

    @BindView(R.id.lvEmotionHealth)
    ExpandableHeightListView lvEmotionHealth;

    @BindView(R.id.btnNone)
    Button btnNone;

    @BindView(R.id.tvDailyLogQuestion)
    TextView tvDailyLogQuestion;

    public void setCallback(HealthListener listener) {
        callback = listener;
    }

    public interface HealthListener {
        void onHealthChanged(int index, TodayProgressEditRequest editRequest);
    }

    public DailyLogQuestionHealthView(Context context, int index) {
        super(context);
        this.index = index;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        inflate(this.context, R.layout.daily_log_emotion_health_question, this);
        ButterKnife.bind(this);

        btnNone.setVisibility(View.VISIBLE);
        tvDailyLogQuestion.setText(context.getResources().getString(R.string.daily_log_question_health));

        adapter = new DailyLogEmotionHealthAdapter(this.context, DailyLogManager.getInstance().getHealths());

        // Expanded mode makes the list tall enough for all its rows instead of scrolling on its
        // own.
        lvEmotionHealth.setExpanded(true);
        lvEmotionHealth.setAdapter(adapter);
    }

    @OnItemClick(R.id.lvEmotionHealth)
    void listItemClicked(AdapterView<?> adapterView, View view, int position, long id) {

        // A new fragment is built per tap, and the chosen entry travels as a String argument under
        // the key "emotionHealthType".
        Fragment frag = new DailyLogEmotionHealthDetailsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("emotionHealthType", adapter.getItem(position));
        frag.setArguments(bundle);

        // Requires the context given to the constructor to be a FragmentActivity; any other
        // context fails this cast with a ClassCastException.
        AppUtils.replaceFragment((FragmentActivity) context, frag, R.id.log_report_content_view, true, true);
    }

    @OnClick(R.id.btnNone)
    void noneTapped() {
        // The shared request is updated even when no listener is set, so the flag is kept either
        // way.
        DailyLogManager.getInstance().getDailyLogEditRequest().setHealth_none(true);

        //fire the callback
        if (callback != null) {
            // The listener gets a fresh request carrying the date and the none flag, not the shared one.
            TodayProgressEditRequest request = new TodayProgressEditRequest();
            request.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
            request.setHealth_none(true);

            callback.onHealthChanged(index, request);
        }
    }
}
