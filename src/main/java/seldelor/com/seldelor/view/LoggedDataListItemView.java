/*
 * Renders one day's logged entries as a vertical stack of labelled text rows, one row for each of
 * twelve fields. The constructor stores the day record, then inflates the row layout, binds the
 * twelve TextViews and fills them in that order. A row whose value is null or empty is hidden with
 * GONE, and any other row shows a bold label followed by the value. The static measureHeight
 * predicts this view's height without building it, so a parent can size itself before any item
 * exists.
 */
package seldelor.com.seldelor.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.DailyDataData;

public class LoggedDataListItemView extends LinearLayout {

    private static final String TAG = LoggedDataListItemView.class.getSimpleName();

    /**
     * Set from the constructor's context, which must be an Activity or the cast in initView throws
     * ClassCastException.
     */
    private Activity                    activity;
    /**
     * The day being shown, read only during bindData, so changing it later has no effect on the
     * rows already built.
     */
    private DailyDataData.DailyData     dailyData;

    @BindView(R.id.tvLoggedDataListViewSex)         TextView tvLoggedDataListViewSex;
    @BindView(R.id.tvLoggedDataListViewPeriod)      TextView tvLoggedDataListViewPeriod;
    @BindView(R.id.tvLoggedDataListViewBBT)         TextView tvLoggedDataListViewBBT;
    @BindView(R.id.tvLoggedDataListViewOPK)         TextView tvLoggedDataListViewOPK;
    @BindView(R.id.tvLoggedDataListViewPregTest)    TextView tvLoggedDataListViewPregTest;
    @BindView(R.id.tvLoggedDataListViewCF)          TextView tvLoggedDataListViewCF;
    @BindView(R.id.tvLoggedDataListViewCP)          TextView tvLoggedDataListViewCP;
    @BindView(R.id.tvLoggedDataListViewExercise)    TextView tvLoggedDataListViewExercise;
    @BindView(R.id.tvLoggedDataListViewSleep)       TextView tvLoggedDataListViewSleep;
    @BindView(R.id.tvLoggedDataListViewEmotions)    TextView tvLoggedDataListViewEmotions;
    @BindView(R.id.tvLoggedDataListViewHealth)      TextView tvLoggedDataListViewHealth;
    @BindView(R.id.tvLoggedDataListViewDiet)        TextView tvLoggedDataListViewDiet;

    /**
     * The record is stored before initView runs because bindData reads it during construction.
     */
    public LoggedDataListItemView(Context context, DailyDataData.DailyData dailyData) {
        super(context);
        this.dailyData = dailyData;
        initView(context);
    }

    /**
     * Returns the expected pixel height of an item for the given day: one template cell height per
     * editable entry, plus medium padding above and below.
     */
    public static int measureHeight(Context context, DailyDataData.DailyData dailyData) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A single template row is inflated without a parent only to learn its natural height, and
        // it is never attached.
        TextView tvLoggedDataListViewCell = (TextView) inflater.inflate(R.layout.textview_logged_data_list_view, null);
        // Passing 0 for both specs means UNSPECIFIED, so the row is measured at its own wrapped
        // size.
        tvLoggedDataListViewCell.measure(0, 0);
        int cellHeight = tvLoggedDataListViewCell.getMeasuredHeight();
        // Example: a cell height of 40, getEditableCount of 5 and padding_medium of 8 give 40*5 +
        // 8*2 = 216. The count comes from the record, not from checking which rows bindData leaves
        // visible.
        return cellHeight * dailyData.getEditableCount() + (int) context.getResources().getDimension(R.dimen.padding_medium) * 2;
    }

    private void initView(Context context) {
        activity = (Activity)context;
        // Passing this as the root attaches the layout's children straight to this LinearLayout.
        inflate(activity, R.layout.item_logged_data_list_view, this);
        // Binding has to follow inflate, because the annotated fields are looked up among the
        // views that were just added.
        ButterKnife.bind(this);
        bindData();
    }

    private void bindData() {
        // TextUtils.isEmpty is true for both null and "", so both values remove the row from
        // layout.
        if(android.text.TextUtils.isEmpty(dailyData.getSex())){
            tvLoggedDataListViewSex.setVisibility(GONE);
        } else {
            tvLoggedDataListViewSex.setVisibility(VISIBLE);
            // Builds "<b>label</b>: value" and parses it as HTML, so the value itself is also read
            // as markup. For example, label "Sex" with value "Yes" shows a bold "Sex" followed by
            // ": Yes".
            Spanned value = Html.fromHtml(String.format("<b>%s</b>: %s", getResources().getString(R.string.logged_data_title_sex), dailyData.getSex()));
            tvLoggedDataListViewSex.setText(value);
        }

        if(android.text.TextUtils.isEmpty(dailyData.getPeriod())){
            tvLoggedDataListViewPeriod.setVisibility(GONE);
        } else {
            tvLoggedDataListViewPeriod.setVisibility(VISIBLE);
            Spanned value = Html.fromHtml(String.format("<b>%s</b>: %s", getResources().getString(R.string.logged_data_title_period), dailyData.getPeriod()));
            tvLoggedDataListViewPeriod.setText(value);
        }

        if(android.text.TextUtils.isEmpty(dailyData.getBBT())){
            tvLoggedDataListViewBBT.setVisibility(GONE);
        } else {
            tvLoggedDataListViewBBT.setVisibility(VISIBLE);
            Spanned value = Html.fromHtml(String.format("<b>%s</b>: %s", getResources().getString(R.string.logged_data_title_bbt), dailyData.getBBT()));
            tvLoggedDataListViewBBT.setText(value);
        }

        if(android.text.TextUtils.isEmpty(dailyData.getOPK_result())){
            tvLoggedDataListViewOPK.setVisibility(GONE);
        } else {
            tvLoggedDataListViewOPK.setVisibility(VISIBLE);
            Spanned value = Html.fromHtml(String.format("<b>%s</b>: %s", getResources().getString(R.string.logged_data_title_opk), dailyData.getOPK_result()));
            tvLoggedDataListViewOPK.setText(value);
        }

        if(android.text.TextUtils.isEmpty(dailyData.getPregnancy_test_result())){
            tvLoggedDataListViewPregTest.setVisibility(GONE);
        } else {
            tvLoggedDataListViewPregTest.setVisibility(VISIBLE);
            Spanned value = Html.fromHtml(String.format("<b>%s</b>: %s", getResources().getString(R.string.logged_data_title_preg_test), dailyData.getPregnancy_test_result()));
            tvLoggedDataListViewPregTest.setText(value);
        }

        // The CF row reads getCMM, not a getter whose name matches the row.
        if(android.text.TextUtils.isEmpty(dailyData.getCMM())){
            tvLoggedDataListViewCF.setVisibility(GONE);
        } else {
            tvLoggedDataListViewCF.setVisibility(VISIBLE);
            Spanned value = Html.fromHtml(String.format("<b>%s</b>: %s", getResources().getString(R.string.logged_data_title_cf), dailyData.getCMM()));
            tvLoggedDataListViewCF.setText(value);
        }

        // The CP row reads getCervical_monitoring.
        if(android.text.TextUtils.isEmpty(dailyData.getCervical_monitoring())){
            tvLoggedDataListViewCP.setVisibility(GONE);
        } else {
            tvLoggedDataListViewCP.setVisibility(VISIBLE);
            Spanned value = Html.fromHtml(String.format("<b>%s</b>: %s", getResources().getString(R.string.logged_data_title_cp), dailyData.getCervical_monitoring()));
            tvLoggedDataListViewCP.setText(value);
        }

        // The Exercise row reads getFitness.
        if(android.text.TextUtils.isEmpty(dailyData.getFitness())){
            tvLoggedDataListViewExercise.setVisibility(GONE);
        } else {
            tvLoggedDataListViewExercise.setVisibility(VISIBLE);
            Spanned value = Html.fromHtml(String.format("<b>%s</b>: %s", getResources().getString(R.string.logged_data_title_exercise), dailyData.getFitness()));
            tvLoggedDataListViewExercise.setText(value);
        }

        if(android.text.TextUtils.isEmpty(dailyData.getSleep())){
            tvLoggedDataListViewSleep.setVisibility(GONE);
        } else {
            tvLoggedDataListViewSleep.setVisibility(VISIBLE);
            Spanned value = Html.fromHtml(String.format("<b>%s</b>: %s", getResources().getString(R.string.logged_data_title_sleep), dailyData.getSleep()));
            tvLoggedDataListViewSleep.setText(value);
        }

        if(android.text.TextUtils.isEmpty(dailyData.getEmotions())){
            tvLoggedDataListViewEmotions.setVisibility(GONE);
        } else {
            tvLoggedDataListViewEmotions.setVisibility(VISIBLE);
            Spanned value = Html.fromHtml(String.format("<b>%s</b>: %s", getResources().getString(R.string.logged_data_title_emotions), dailyData.getEmotions()));
            tvLoggedDataListViewEmotions.setText(value);
        }

        if(android.text.TextUtils.isEmpty(dailyData.getHealth())){
            tvLoggedDataListViewHealth.setVisibility(GONE);
        } else {
            tvLoggedDataListViewHealth.setVisibility(VISIBLE);
            Spanned value = Html.fromHtml(String.format("<b>%s</b>: %s", getResources().getString(R.string.logged_data_title_health), dailyData.getHealth()));
            tvLoggedDataListViewHealth.setText(value);
        }

        if(android.text.TextUtils.isEmpty(dailyData.getDiet())){
            tvLoggedDataListViewDiet.setVisibility(GONE);
        } else {
            tvLoggedDataListViewDiet.setVisibility(VISIBLE);
            Spanned value = Html.fromHtml(String.format("<b>%s</b>: %s", getResources().getString(R.string.logged_data_title_diet), dailyData.getDiet()));
            tvLoggedDataListViewDiet.setText(value);
        }

        // Visibility changes alter the height, so the view asks to be redrawn and laid out again.
        invalidate();
        requestLayout();
    }

    /**
     * Plain delegation: the item is measured by normal LinearLayout rules, not by measureHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
