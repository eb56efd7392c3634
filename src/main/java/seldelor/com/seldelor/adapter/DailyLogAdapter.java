/*
 * Feeds an expandable list of daily-log indicators. Each group row shows an indicator's title, its
 * point value and whether today's data answers it, and each group expands to one question view
 * chosen by matching the indicator name against string resources. Group rows read today's progress
 * response from the DailyLogManager singleton, while question views read and most answer callbacks
 * write its shared edit request. Most answer callbacks update that shared request, build a
 * separate request holding the changed field and the current date, and hand it to the
 * DailyLogListener with the group index. Until a listener is set, those updates are dropped.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.ColorUtils;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.DailyLogManager;
import seldelor.com.seldelor.model.DailyLogIndicator;
import seldelor.com.seldelor.model.TodayProgressResponseDataDailyData;
import seldelor.com.seldelor.model.TodayProgressResponseDataDailyDataEmotions;
import seldelor.com.seldelor.model.TodayProgressResponseDataDailyDataHealth;
import seldelor.com.seldelor.model.TodayProgressResponseDataPoints;
import seldelor.com.seldelor.model.request.TodayProgressEditRequest;
import seldelor.com.seldelor.view.AnimatedExpandableListView;
import seldelor.com.seldelor.view.dailylog.DailyLogQuestionBBTView;
import seldelor.com.seldelor.view.dailylog.DailyLogQuestionCervicalFluidView;
import seldelor.com.seldelor.view.dailylog.DailyLogQuestionCervixPositionView;
import seldelor.com.seldelor.view.dailylog.DailyLogQuestionEmotionsView;
import seldelor.com.seldelor.view.dailylog.DailyLogQuestionExerciseView;
import seldelor.com.seldelor.view.dailylog.DailyLogQuestionHealthView;
import seldelor.com.seldelor.view.dailylog.DailyLogQuestionPeriodView;
import seldelor.com.seldelor.view.dailylog.DailyLogQuestionPersonalNotesView;
import seldelor.com.seldelor.view.dailylog.DailyLogQuestionSleepView;
import seldelor.com.seldelor.view.dailylog.DailyLogQuestionTestView;
import seldelor.com.seldelor.view.dailylog.DailyLogQuestionWeightView;
import seldelor.com.seldelor.view.dailylog.DailyLogQuestionYesNoView;

public class DailyLogAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter implements
    DailyLogQuestionBBTView.OnTemperatureSelectedListener,
    DailyLogQuestionCervicalFluidView.OnFluidSelectedListener,
    DailyLogQuestionCervixPositionView.OnCervixPositionListener,
    DailyLogQuestionEmotionsView.OnEmotionsSelectedListener,
    DailyLogQuestionExerciseView.ExerciseListener,
    DailyLogQuestionHealthView.HealthListener,
    DailyLogQuestionPeriodView.PeriodListener,
    DailyLogQuestionPersonalNotesView.PersonalNotesListener,
    DailyLogQuestionSleepView.SleepListener,
    DailyLogQuestionTestView.TestCallback,
    DailyLogQuestionWeightView.WeightViewCallback,
    DailyLogQuestionYesNoView.YesNoCallback {

    private static final String TAG = DailyLogAdapter.class.getSimpleName();

    /**
     * Backing list of group rows; its indexes are the group positions the list view passes into
     * getGroupView and getIndicator.
     */
    private List<DailyLogIndicator> indicators;
    private Context context;
    /**
     * Receives edit and refresh requests. It is null until setListener is called, and every
     * callback below checks for null first.
     */
    private DailyLogListener listener;

    /**
     * Returns the backing list itself, not a copy, so changes made through it affect this adapter.
     */
    public List<DailyLogIndicator> getIndicators() {
        return indicators;
    }

    public void setListener(DailyLogListener listener) {
        this.listener = listener;
    }

    /**
     * onRequestUpdate carries the source group index, a request with the changed fields plus the
     * date, and a flag. The flag is false for fitness minutes and sleep changes and true for every
     * other answer. onRequestRefresh is raised by the prenatal tap.
     */
    public interface DailyLogListener {
        void onRequestUpdate(int indicatorIndex, TodayProgressEditRequest request,
                             boolean scrollToPosition);

        void onRequestRefresh();
    }

    /**
     * The list is stored as given, without the null check setIndicators applies. A null list here
     * makes getGroupCount throw NullPointerException until setIndicators replaces it.
     */
    public DailyLogAdapter(Context context, List<DailyLogIndicator> indicators) {
        this.context = context;
        this.indicators = indicators;
    }

    /**
     * A null list becomes an empty one, so getGroupCount returns 0 instead of throwing.
     * notifyDataSetChanged then makes the list view rebuild its rows.
     */
    public void setIndicators(List<DailyLogIndicator> indicators) {
        this.indicators = indicators == null ? new ArrayList<DailyLogIndicator>() : indicators;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return indicators.size();
    }

    /**
     * List.get throws IndexOutOfBoundsException for an index outside 0 to size minus 1.
     */
    public DailyLogIndicator getIndicator(int index) {
        return indicators.get(index);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getIndicator(groupPosition);
    }

    /**
     * Each group's single child is a question view built in getRealChildView, so no child data
     * object is exposed.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Ids are plain positions and hasStableIds is false, so the list view does not expect ids to
     * survive a data change.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Rows are recycled. A fresh row is inflated with attachToRoot false so the list view can
     * attach it itself. Its ViewHolder is kept in the view tag so a reused row skips the view
     * lookups.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_daily_log, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //Make group view clickable
        convertView.setClickable(isExpanded);

        //Set holder values based on daily log indicator
        DailyLogIndicator indicator = getIndicator(groupPosition);
        // Binding runs for fresh and recycled rows alike. Every branch of bindHolder must
        // therefore set each visual property, or a reused row keeps the previous indicator's look.
        bindHolder(viewHolder, indicator);

        return convertView;
    }

    /**
     * True when the emotions object exists and at least one flag equals Boolean.TRUE. Null and
     * false flags count as unset, so a null emotions object or all-null flags leave the emotion
     * row unanswered.
     */
    private boolean hasEmotions(TodayProgressResponseDataDailyData dailyData) {
        if (dailyData.getEmotions() == null) {
            return false;
        } else {
            TodayProgressResponseDataDailyDataEmotions emotions = dailyData.getEmotions();
            // Calling equals on the TRUE side accepts null getter results without unboxing them,
            // which would throw NullPointerException.
            Boolean trueVal = new Boolean(true);
            if (trueVal.equals(emotions.getEmotions_angry())
                || trueVal.equals(emotions.getEmotions_bored())
                || trueVal.equals(emotions.getEmotions_confident())
                || trueVal.equals(emotions.getEmotions_hopeful())
                || trueVal.equals(emotions.getEmotions_confused())
                || trueVal.equals(emotions.getEmotions_depressed())
                || trueVal.equals(emotions.getEmotions_energetic())
                || trueVal.equals(emotions.getEmotions_excited())
                || trueVal.equals(emotions.getEmotions_frustrated())
                || trueVal.equals(emotions.getEmotions_happy())
                || trueVal.equals(emotions.getEmotions_hopeful())
                || trueVal.equals(emotions.getEmotions_hurt())
                || trueVal.equals(emotions.getEmotions_loving())
                || trueVal.equals(emotions.getEmotions_sexy())
                || trueVal.equals(emotions.getEmotions_proud())
                || trueVal.equals(emotions.getEmotions_relieved())
                || trueVal.equals(emotions.getEmotions_sad())
                || trueVal.equals(emotions.getEmotions_tired())
                || trueVal.equals(emotions.getEmotions_tearful())
                || trueVal.equals(emotions.getEmotions_stressed())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same rule as hasEmotions to the health flags. The none flag is tested like any
     * symptom, so choosing none also marks the health row answered.
     */
    private boolean hasHealth(TodayProgressResponseDataDailyData dailyData) {
        if (dailyData.getHealth() == null) {
            return false;
        } else {
            TodayProgressResponseDataDailyDataHealth health = dailyData.getHealth();
            Boolean trueVal = new Boolean(true);
            if (trueVal.equals(health.getHealth_none()) || trueVal.equals(health.getHealth_cravings())
                || trueVal.equals(health.getHealth_breakout()) || trueVal.equals(health.getHealth_fatigue())
                || trueVal.equals(health.getHealth_sex_drive_increase()) || trueVal.equals(health.getHealth_sex_drive_decrease())
                || trueVal.equals(health.getHealth_appetite_decrease()) || trueVal.equals(health.getHealth_appetite_increase())
                || trueVal.equals(health.getHealth_migraine()) || trueVal.equals(health.getHealth_back_ache())
                || trueVal.equals(health.getHealth_abs_pains()) || trueVal.equals(health.getHealth_hips_pain())
                || trueVal.equals(health.getHealth_inner_thighs_pain()) || trueVal.equals(health.getHealth_breast_tenderness())
                || trueVal.equals(health.getHealth_bloating()) || trueVal.equals(health.getHealth_indigestion())
                || trueVal.equals(health.getHealth_nausea()) || trueVal.equals(health.getHealth_vomiting())
                || trueVal.equals(health.getHealth_constipation()) || trueVal.equals(health.getHealth_diarrhea()
                )) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the title, colour, point text and answered marker of one row, using the indicator name
     * and today's progress response. It also writes the answered flag back onto the indicator, so
     * isAnswered reflects the latest bind.
     */
    @SuppressWarnings("ConstantConditions")
    private void bindHolder(ViewHolder holder, DailyLogIndicator indicator) {
        //Set indicator title
        holder.tvDailyLogTitle.setText(indicator.getName());

        int pointValue = 0;
        // The marker's layout width is how far the text block's left padding shrinks when the
        // marker is shown. The text block's right padding is reused as its left padding in both
        // states.
        int leftPadding = holder.vAnswerIndicator.getLayoutParams().width;
        int rightPadding, upPadding, bottomPadding;

        rightPadding = holder.vgText.getPaddingRight();
        upPadding = holder.vgText.getPaddingTop();
        bottomPadding = holder.vgText.getPaddingBottom();

        Resources resources = context.getResources();

        //Set indicator point value
        TodayProgressResponseDataDailyData dailyData = DailyLogManager.getInstance().getTodayProgressResponse().getData().getDailydata();
        TodayProgressResponseDataPoints dailyPoints = DailyLogManager.getInstance().getTodayProgressResponse().getData().getPoints();

        // The reported-pregnant row shows an arrow instead of points. It is shown unanswered, with
        // the default colour and padding.
        if (context.getResources().getString(R.string.reported_pregnant).equals(indicator.getName()) ){
            holder.ivDailyLogArrow.setVisibility(View.VISIBLE);
            holder.tvDailyLogPoints.setVisibility(View.GONE);
            holder.tvDailyLogTitle.setTextColor(ColorUtils.getDarkBlue(context));
            holder.vAnswerIndicator.setVisibility(View.GONE);
            holder.vgText.setPadding(rightPadding, upPadding, rightPadding, bottomPadding);
        } else {
            holder.ivDailyLogArrow.setVisibility(View.GONE);
            holder.tvDailyLogPoints.setVisibility(View.VISIBLE);

            // Each branch matches the name against a localised string, then picks a point field
            // and the field whose presence means answered. A name matching no branch keeps
            // pointValue 0 and leaves the indicator's earlier answered flag unchanged.
            if (resources.getString(R.string.daily_log_indicator_sex).equals(indicator.getName())) {
                pointValue = dailyPoints.getSex();
                indicator.setAnswered(dailyData.getSex() != null);

            } else if (resources.getString(R.string.daily_log_indicator_prenatal_vitamin).equals(indicator.getName())) {
                pointValue = dailyPoints.getTaking_prenatal_vitamins();
                indicator.setAnswered(dailyData.getTaking_prenatal_vitamins() != null);

            } else if (resources.getString(R.string.daily_log_indicator_period).equals(indicator.getName())) {
                pointValue = dailyPoints.getPeriod();
                indicator.setAnswered(dailyData.getPeriod() != null);

            } else if (resources.getString(R.string.daily_log_indicator_spotting).equals(indicator.getName())) {
                // Spotting reads the same period points and period field as the period row, so a
                // single period value marks both rows answered.
                pointValue = dailyPoints.getPeriod();
                indicator.setAnswered(dailyData.getPeriod() != null);

            } else if (resources.getString(R.string.daily_log_indicator_cervical).equals(indicator.getName())) {
                pointValue = dailyPoints.getCMM();
                indicator.setAnswered(dailyData.getCMM() != null);

            } else if (resources.getString(R.string.daily_log_indicator_cervix).equals(indicator.getName())) {
                pointValue = dailyPoints.getCervical_monitoring();
                indicator.setAnswered(dailyData.getCervical_monitoring() != null);

            } else if (resources.getString(R.string.daily_log_indicator_ovulation).equals(indicator.getName())) {
                pointValue = dailyPoints.getOPK_result();
                indicator.setAnswered(dailyData.getOPK_result() != null);

            } else if (resources.getString(R.string.daily_log_indicator_pregnancy).equals(indicator.getName())) {
                pointValue = dailyPoints.getPregnancy_test_result();
                indicator.setAnswered(dailyData.getPregnancy_test_result() != null);

            } else if (resources.getString(R.string.daily_log_indicator_emotion).equals(indicator.getName())) {
                pointValue = dailyPoints.getEmotion();
                indicator.setAnswered(hasEmotions(dailyData));

            } else if (resources.getString(R.string.daily_log_indicator_health).equals(indicator.getName())) {
                pointValue = dailyPoints.getHealth();
                indicator.setAnswered(hasHealth(dailyData));

            } else if (resources.getString(R.string.daily_log_indicator_bmi).equals(indicator.getName())) {
                pointValue = dailyPoints.getWeight();
                indicator.setAnswered(dailyData.getWeight() != null);

            } else if (resources.getString(R.string.daily_log_indicator_fitness).equals(indicator.getName())) {
                pointValue = dailyPoints.getFitness();
                indicator.setAnswered(dailyData.getFitness() != null);

            } else if (resources.getString(R.string.daily_log_indicator_diet).equals(indicator.getName())) {
                pointValue = dailyPoints.getDietPoints();
                indicator.setAnswered(dailyData.getDiet() != null);

            } else if (resources.getString(R.string.daily_log_indicator_sleep).equals(indicator.getName())) {
                pointValue = dailyPoints.getSleep();
                indicator.setAnswered(dailyData.getSleep() != null);

            } else if (resources.getString(R.string.daily_log_indicator_bbt).equals(indicator.getName())) {
                pointValue = dailyPoints.getBBT();
                indicator.setAnswered(dailyData.getBBT() != null);

            } else if (resources.getString(R.string.daily_log_indicator_notes).equals(indicator.getName())) {
                pointValue = dailyPoints.getNotes();
                // TextUtils.isEmpty treats null as empty, so notes count as answered only when
                // non-null and non-empty.
                indicator.setAnswered(!TextUtils.isEmpty(DailyLogManager.getInstance().getTodayProgressResponse().getData().getDailydata().getNotes()));
            }

            //Modify point visibility and answered indicator view based on value
            if (indicator.isAnswered()) {
                holder.tvDailyLogTitle.setTextColor(ColorUtils.getPrimaryColor(context));
                holder.vAnswerIndicator.setVisibility(View.VISIBLE);
                // Example: right padding 32 and a marker width of 8 give a left padding of 24
                // here, against 32 for unanswered rows.
                holder.vgText.setPadding(rightPadding - leftPadding, upPadding, rightPadding, bottomPadding);
                holder.tvDailyLogPoints.setVisibility(View.INVISIBLE);
            } else {
                holder.tvDailyLogTitle.setTextColor(ColorUtils.getDarkBlue(context));
                holder.vAnswerIndicator.setVisibility(View.GONE);
                holder.tvDailyLogPoints.setVisibility(View.VISIBLE);
                holder.vgText.setPadding(rightPadding, upPadding, rightPadding, bottomPadding);
            }
            // The text is set even when hidden, so it is already current if the row later turns
            // unanswered. An unmatched name shows "0 pts".
            holder.tvDailyLogPoints.setText(pointValue + " pts");
        }
    }


    /**
     * A new question view is built on every call and convertView is ignored. The indicator is
     * taken from DailyLogManager's list rather than this adapter's, so both lists need the same
     * order for groupPosition to pick the matching question.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, final boolean isLastChild,
                                     View convertView, ViewGroup parent) {

        // This default is returned when no branch replaces it, as for diet or an unmatched name,
        // and it has no callback set.
        View question = new DailyLogQuestionYesNoView(context);

        Resources resources = context.getResources();
        // Yes/no questions take their starting answer from this shared edit request. A null field
        // there is passed on as no answer yet.
        TodayProgressEditRequest dailyLog = DailyLogManager.getInstance().getDailyLogEditRequest();

        DailyLogIndicator indicator = DailyLogManager.getInstance().getIndicators().get(groupPosition);

        if (resources.getString(R.string.daily_log_indicator_sex).equals(indicator.getName())) {
            String question_text = resources.getString(R.string.daily_log_question_sex);
            Boolean has_data = dailyLog.getSex();
            // onYesNoChanged matches its key against these same logging_pref_field strings, so the
            // string passed here decides which field an answer writes.
            question = new DailyLogQuestionYesNoView(context, question_text, resources.getString(R.string.logging_pref_field_sex), has_data, groupPosition);
            ((DailyLogQuestionYesNoView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_prenatal_vitamin).equals(indicator.getName())) {
            String question_text = resources.getString(R.string.daily_log_question_prenatal_vitamin);
            Boolean has_data = dailyLog.getTaking_prenatal_vitamins();
            question = new DailyLogQuestionYesNoView(context, question_text, resources.getString(R.string.logging_pref_field_prenatal_vitamin), has_data, groupPosition, true);
            ((DailyLogQuestionYesNoView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_period).equals(indicator.getName())) {
            question = new DailyLogQuestionPeriodView(context, groupPosition);
            ((DailyLogQuestionPeriodView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_spotting).equals(indicator.getName())) {
            String question_text = resources.getString(R.string.daily_log_question_spotting);
            // Spotting is read from the period value. A null period stays null (unanswered), 4
            // becomes yes and any other value becomes no; for example, period 2 shows as no.
            Boolean has_data = dailyLog.getPeriod() == null ? null : Integer.valueOf(4).equals(dailyLog.getPeriod());
            question = new DailyLogQuestionYesNoView(context, question_text, resources.getString(R.string.logging_pref_field_period), has_data, groupPosition);
            ((DailyLogQuestionYesNoView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_cervical).equals(indicator.getName())) {
            question = new DailyLogQuestionCervicalFluidView(context, groupPosition);
            ((DailyLogQuestionCervicalFluidView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_cervix).equals(indicator.getName())) {
            question = new DailyLogQuestionCervixPositionView(context, groupPosition);
            ((DailyLogQuestionCervixPositionView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_ovulation).equals(indicator.getName())) {
            // Ovulation and pregnancy share one view class. onOpkSelected branches on this same
            // type constant to choose which result field to write.
            question = new DailyLogQuestionTestView(context, groupPosition, DailyLogQuestionTestView.TYPE_OVULATION);
            ((DailyLogQuestionTestView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_pregnancy).equals(indicator.getName())) {
            question = new DailyLogQuestionTestView(context, groupPosition, DailyLogQuestionTestView.TYPE_PREGNANCY);
            ((DailyLogQuestionTestView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_emotion).equals(indicator.getName())) {
            question = new DailyLogQuestionEmotionsView(context, groupPosition);
            ((DailyLogQuestionEmotionsView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_health).equals(indicator.getName())) {
            question = new DailyLogQuestionHealthView(context, groupPosition);
            ((DailyLogQuestionHealthView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_bmi).equals(indicator.getName())) {
            question = new DailyLogQuestionWeightView(context, groupPosition);
            ((DailyLogQuestionWeightView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_fitness).equals(indicator.getName())) {
            question = new DailyLogQuestionExerciseView(context, groupPosition);
            ((DailyLogQuestionExerciseView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_diet).equals(indicator.getName())) {
            // Diet keeps the default yes/no view
        } else if (resources.getString(R.string.daily_log_indicator_sleep).equals(indicator.getName())) {
            question = new DailyLogQuestionSleepView(context, groupPosition);
            ((DailyLogQuestionSleepView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_bbt).equals(indicator.getName())) {
            question = new DailyLogQuestionBBTView(context, groupPosition);
            ((DailyLogQuestionBBTView) question).setCallback(this);
        } else if (resources.getString(R.string.daily_log_indicator_notes).equals(indicator.getName())) {
            question = new DailyLogQuestionPersonalNotesView(context, groupPosition);
            ((DailyLogQuestionPersonalNotesView) question).setCallback(this);
        }

        return question;
    }

    /**
     * Every group has exactly one child, its question view.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return 1;
    }

    /**
     * Children are not selectable; input is handled inside the question views, which report back
     * through the callbacks below.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * ButterKnife fills these fields from the annotated ids when the holder is constructed; the
     * generated binding requires every id to be present in the row.
     */
    static class ViewHolder {
        @BindView(R.id.vAnswerIndicator)
        View vAnswerIndicator;
        @BindView(R.id.tvDailyLogTitle)
        TextView tvDailyLogTitle;
        @BindView(R.id.tvDailyLogPoints)
        TextView tvDailyLogPoints;
        @BindView(R.id.vgText)
        View vgText;
        @BindView(R.id.ivDailyLogArrow)
        ImageView ivDailyLogArrow;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /*********************************************************
     * DailyLogQuestionView Listeners
     ********************************************************/
    @Override
    public void onMinutesChanged(int minutes, final int groupPosition) {

        // Minutes go into the shared edit request first, so a question view rebuilt later can
        // start from them. They are then sent alone in a dated request with scrollToPosition
        // false.
        DailyLogManager.getInstance().getDailyLogEditRequest().setFitness(minutes);

        TodayProgressEditRequest request = new TodayProgressEditRequest();
        request.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
        request.setFitness(minutes);

        if (listener != null) {
            listener.onRequestUpdate(groupPosition, request, false);
        }
    }

    @Override
    public void onSleepChanged(TodayProgressEditRequest request, int groupPosition) {

        // The sleep view builds its own request, which is forwarded unchanged. Nothing in the
        // shared edit request is written here.
        if (listener != null) {
            listener.onRequestUpdate(groupPosition, request, false);
        }
    }

    @Override
    public void onWeightSelected(final double weight, final int groupPosition) {

        // The shared request is updated at once, but the listener call is posted 500 ms later on
        // the Looper of the calling thread. The listener field is read when the Runnable runs, so
        // the listener current at that moment receives the update.
        DailyLogManager.getInstance().getDailyLogEditRequest().setWeight(weight);

        final TodayProgressEditRequest request = new TodayProgressEditRequest();
        request.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
        request.setWeight(weight);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestUpdate(groupPosition, request, true);
                }
            }
        }, 500);
    }

    @Override
    public void onHealthChanged(int groupPosition, TodayProgressEditRequest request) {
        // Health selections held by DailyLogManager are reset before the view's own request is
        // forwarded.
        DailyLogManager.getInstance().resetHealthSelections();

        if (listener != null) {
            listener.onRequestUpdate(groupPosition, request, true);
        }
    }

    @Override
    public void onNotesChanged(String value, int groupPosition) {
        // Notes go out in a new dated request but are not copied into the shared edit request,
        // unlike most other field callbacks.
        TodayProgressEditRequest request = new TodayProgressEditRequest();
        request.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
        request.setNotes(value);

        if (listener != null) {
            listener.onRequestUpdate(groupPosition, request, true);
        }
    }

    @Override
    public void onCervixPositionSelected(int position, final int groupPosition) {

        // The shared request is updated before the dated one-field request is sent, matching the
        // other single-value callbacks.
        DailyLogManager.getInstance().getDailyLogEditRequest().setCervical_monitoring(position);

        TodayProgressEditRequest request = new TodayProgressEditRequest();
        request.setCervical_monitoring(position);
        request.setSetDate(DailyLogManager.getInstance().formatCurrentDate());

        if (listener != null) {
            listener.onRequestUpdate(groupPosition, request, true);
        }
    }

    @Override
    public void onTemperatureSelected(final double temperature, final int groupPosition) {

        // Follows the same pattern as onWeightSelected: an immediate shared update and a listener
        // call delayed by 500 ms.
        DailyLogManager.getInstance().getDailyLogEditRequest().setBBT(temperature);

        final TodayProgressEditRequest request = new TodayProgressEditRequest();
        request.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
        request.setBBT(temperature);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestUpdate(groupPosition, request, true);
                }
            }
        }, 500);
    }

    @Override
    public void onOpkSelected(int position, int groupPosition, int type) {
        // The date is set before the type check. A type matching neither constant therefore sends
        // a request holding only the date and leaves the shared request untouched.
        TodayProgressEditRequest request = new TodayProgressEditRequest();
        request.setSetDate(DailyLogManager.getInstance().formatCurrentDate());

        if (type == DailyLogQuestionTestView.TYPE_OVULATION) {
            DailyLogManager.getInstance().getDailyLogEditRequest().setOPK_result(position);
            request.setOPK_result(position);

        } else if (type == DailyLogQuestionTestView.TYPE_PREGNANCY) {
            DailyLogManager.getInstance().getDailyLogEditRequest().setPregnancy_test_result(position);
            request.setPregnancy_test_result(position);
        }

        if (listener != null) {
            listener.onRequestUpdate(groupPosition, request, true);
        }
    }

    @Override
    public void onFluidSelected(int fluid, int groupPosition) {

        DailyLogManager.getInstance().getDailyLogEditRequest().setCMM(fluid);

        TodayProgressEditRequest request = new TodayProgressEditRequest();
        request.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
        request.setCMM(fluid);

        if (listener != null) {
            listener.onRequestUpdate(groupPosition, request, true);
        }
    }

    @Override
    public void onPeriodChanged(int period, int groupPosition) {
        TodayProgressEditRequest request = new TodayProgressEditRequest();
        request.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
        request.setPeriod(period);
        // The spotting branch of onYesNoChanged writes this same period field, so whichever of the
        // two answers comes last wins.
        DailyLogManager.getInstance().getDailyLogEditRequest().setPeriod(period);

        if (listener != null) {
            listener.onRequestUpdate(groupPosition, request, true);
        }
    }

    @Override
    public void onYesNoChanged(boolean isYes, String key, final int groupPosition) {
        // The key picks the field. Sex and prenatal vitamins store the boolean directly, while the
        // period key stores 4 or 0. An unknown key still sends a request holding just the date.
        Resources resources = context.getResources();
        TodayProgressEditRequest dailyLogRequest = DailyLogManager.getInstance().getDailyLogEditRequest();
        TodayProgressEditRequest todayProgressEditRequest = new TodayProgressEditRequest();
        todayProgressEditRequest.setSetDate(DailyLogManager.getInstance().formatCurrentDate());
        if (resources.getString(R.string.logging_pref_field_sex).equals(key)) {
            dailyLogRequest.setSex(isYes);
            todayProgressEditRequest.setSex(isYes);
        } else if (resources.getString(R.string.logging_pref_field_prenatal_vitamin).equals(key)) {
            dailyLogRequest.setTaking_prenatal_vitamins(isYes);
            todayProgressEditRequest.setTaking_prenatal_vitamins(isYes);
        } else if (resources.getString(R.string.logging_pref_field_period).equals(key)) {
            // 4 marks spotting, 0 no period
            int period = (isYes ? 4 : 0);
            dailyLogRequest.setPeriod(period);
            todayProgressEditRequest.setPeriod(period);
        }

        if (listener != null) {
            listener.onRequestUpdate(groupPosition, todayProgressEditRequest, true);
        }
    }

    @Override
    public void onPrenatalTapped() {
        // Asks the host for a full refresh instead of sending an edit request.
        if (listener != null) {
            listener.onRequestRefresh();
        }
    }
}
