/*
 * Calendar widget that lets the user pick one day between MeManager's minimum date and today, with
 * a heading chosen by a layout attribute. initView reads the attribute, inflates and binds the
 * layout, limits the calendar range, and keeps a single selection by deselecting the previous day.
 * Picks are reported to the callback, and the cancel button calls onCancel.
 */
package seldelor.com.seldelor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Date;

import org.joda.time.DateTime;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.manager.MeManager;

public class SelectDateCalendarView extends LinearLayout {

    private static final String TAG = LogPeriodHeaderView.class.getSimpleName();
    private Context context;
    private DateSelectionCallback callback;

    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;

    @BindView(R.id.btnCancel)
    TextView btnCancel;

    @BindView(R.id.tvPeriodStartHeading)
    TextView tvPeriodStartHeading;

    @BindView(R.id.vgQuickJumpHeading)
    View vgQuickJumpHeading;

    /**
     * Value of the first SelectDateCalendarView attribute; it decides which heading shows, and if
     * it matches neither type string both headings keep their layout visibility.
     */
    private String type;
    /**
     * Current and prior selection, kept so a new pick can clear the previous one and leave exactly
     * one selected day.
     */
    private DateTime selectedDate;
    private DateTime previousDate;

    public void setCallback(DateSelectionCallback callback) {
        this.callback = callback;
    }

    public SelectDateCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SelectDateCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;

        if (attrs != null) {
            TypedArray a = this.context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.SelectDateCalendarView,
                    0, 0);

            try {
                // Index 0 is the first attribute in the SelectDateCalendarView styleable; recycle
                // in finally returns the TypedArray even if reading throws.
                this.type = a.getString(0);
            } finally {
                a.recycle();
            }
        }

        inflate(this.context, R.layout.select_date_calendar_view, this);
        // Binding must follow inflate, because the bound fields are looked up among the children
        // it adds.
        ButterKnife.bind(this);

        // fromHtml renders the markup in the string resource instead of showing its tags.
        tvPeriodStartHeading.setText(Html.fromHtml(getResources().getString(R.string.period_start_question)));

        if (getResources().getString(R.string.select_date_calendar_type_period).equals(type)) {
            tvPeriodStartHeading.setVisibility(VISIBLE);
            vgQuickJumpHeading.setVisibility(GONE);
        }
        else if (getResources().getString(R.string.select_date_calendar_type_quick_jump).equals(type)) {
            tvPeriodStartHeading.setVisibility(GONE);
            vgQuickJumpHeading.setVisibility(VISIBLE);

        }

        // The maximum is the moment of construction, so days after the day this view was built
        // cannot be selected.
        calendarView.state().edit()
                .setMinimumDate(MeManager.getMinDate().toDate())
                .setMaximumDate(new DateTime().toDate())
                .commit();

        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                previousDate = selectedDate;
                selectedDate = new DateTime(date.getDate());

                if (previousDate != null) {
                    calendarView.setDateSelected(previousDate.toDate(), false);
                }

                if (callback != null) {
                    callback.onDateSelected(date.getDate());
                }
            }
        });
    }

    /**
     * Programmatic selection; selectedDate must be non-null because toDate is called on it, and
     * the previously selected day is cleared first.
     */
    public void setSelectedDate(DateTime selectedDate) {
        previousDate = this.selectedDate;
        this.selectedDate = selectedDate;

        if (previousDate != null) {
            calendarView.setDateSelected(previousDate.toDate(), false);
        }

        calendarView.setDateSelected(selectedDate.toDate(), true);
    }

    @OnClick(R.id.btnCancel)
    void cancelTapped() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public interface DateSelectionCallback {
        void onDateSelected(Date date);
        void onCancel();
    }
}
