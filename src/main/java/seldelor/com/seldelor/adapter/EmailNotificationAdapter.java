/*
 * Shows email notification settings in a list with three row types: a title, description and
 * switch row (type 0), a paged frequency picker (type 2), and a row that is inflated but gets no
 * data (type 1). sourceItems keeps the full list, and updateVisibleItems copies only the rows to
 * show into items, so every position-based method reads the filtered list. User edits are written
 * into the row's own view model and then passed to the ModelChangeListener. The visible set
 * changes only when a caller runs updateVisibleItems or replaceItems.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.EmailNotificationViewModel;
import seldelor.com.seldelor.utils.Logger;
import seldelor.com.seldelor.utils.OnCompleteListener;
import seldelor.com.seldelor.view.LazyViewPager;

public class EmailNotificationAdapter extends BaseAdapter {
    /**
     * Called after a switch toggle or a page selection has already written the new value into the
     * view model it receives.
     */
    public interface ModelChangeListener {
        void onModelChanged(EmailNotificationViewModel viewModel);
    }

    public static final String TAG = EmailNotificationAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;

    private List<EmailNotificationViewModel> items;
    /**
     * Holds the same list object that was passed to the constructor, so replaceItems empties and
     * refills the caller's list in place.
     */
    List<EmailNotificationViewModel> sourceItems;

    //listeners and callbacks
    private ModelChangeListener listener;
    /**
     * Shared by all rows. It is false only while getView sets a switch from the model, so the
     * switch listener ignores that programmatic change.
     */
    private boolean listenerEnabled;
    /**
     * One pager adapter, created on first use and reused for every frequency row.
     */
    private DailyWeeklyPagerAdapter pagerAdapter;

    /**
     * items must not be null, because updateVisibleItems iterates sourceItems at once.
     */
    public EmailNotificationAdapter(Context context, List<EmailNotificationViewModel> items) {
        this.sourceItems = items;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        updateVisibleItems();
    }


    /**
     * getType of each model must return 0, 1 or 2, since list views require view types below this
     * count and getView inflates only those three.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getType();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public EmailNotificationViewModel getViewModel(int position){
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getViewModel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setListener(ModelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (convertView == null) {
            if (viewType == 0) {
                convertView = inflater.inflate(R.layout.item_email_noti, parent, false);
            } else if (viewType == 2) {
                convertView = inflater.inflate(R.layout.item_how_frequent, parent, false);

            } else if (viewType == 1) {
                convertView = inflater.inflate(R.layout.item_customize_your_alerts, parent, false);
            }

            convertView.setTag(new ViewHolder(convertView));
        }

        final EmailNotificationViewModel viewModel = items.get(position);

        final ViewHolder holder = (ViewHolder) convertView.getTag();

        if (viewType == 0) {
            holder.tvEmailNotiTitle.setText(viewModel.getTitle());
            holder.tvEmailNotiDesc.setText(viewModel.getDesc());

            //set switch state without trigger listeners
            listenerEnabled = false;
            // A recycled view still carries the listener from its previous row, which would
            // otherwise write this state into that older model. The new listener is attached only
            // after this call.
            holder.switchBtnEmailNoti.setChecked(viewModel.isActive());
            listenerEnabled = true;

            /**
             * Listeners
             */
            holder.switchBtnEmailNoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Without a listener the model is left unchanged, so a toggle made before
                    // setListener shows on screen but is not stored.
                    if (listenerEnabled && listener != null) {
                        viewModel.setActive(b);
                        listener.onModelChanged(viewModel);
                    }
                }
            });
        } else if (viewType == 2) {
            if(pagerAdapter == null){
                // The cast requires the adapter's context to be a FragmentActivity.
                pagerAdapter = new DailyWeeklyPagerAdapter(((FragmentActivity) context).getSupportFragmentManager());
            }

            holder.dailyWeeklyViewPager.setPendingAdapter(pagerAdapter);
            holder.dailyWeeklyViewPager.setTabStrip(holder.dailyWeeklyPagerIndicator);
            holder.dailyWeeklyViewPager.setAttachCallback(new OnCompleteListener() {
                @Override
                public void onComplete() {
                    //navigate to current option
                    for(int i=0; i<pagerAdapter.getTitles().length; i++){
                        // Selects the first page whose title equals the stored frequency; for
                        // example, a frequency equal to the second title selects page 1. With no
                        // match, the pager keeps its current page.
                        if(pagerAdapter.getTitles()[i].equals(viewModel.getFrequencyStr())){
                            holder.dailyWeeklyViewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            });

            holder.dailyWeeklyPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Logger.logDisabled(TAG, "onPageSelected - "+position);
                    if(listener != null){
                        // The page title becomes the stored frequency string, the same value the
                        // attach callback matches to choose a page.
                        viewModel.setFrequencyStr(pagerAdapter.getPageTitle(position).toString());
                        listener.onModelChanged(viewModel);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        return convertView;
    }

    public void updateVisibleItems(){
        // Stays false when no row carries the alert field; in that case only the always-visible
        // rows are shown.
        boolean emailNotiOn = false;

        //find our top switcher
        for(EmailNotificationViewModel viewModel : sourceItems){
            if(context.getResources().getString(R.string.email_noti_field_alert_noti).equals(viewModel.getField())) {
                emailNotiOn = viewModel.isActive();
                break;
            }
        }

        items = new ArrayList<>();

        // Example: five source rows, two of them with other fields, give five visible rows when
        // the alert row is active and three when it is not, kept in source order.
        if(emailNotiOn){
            items.addAll(sourceItems);
        } else {
            //only add top options which are always visible
            for(EmailNotificationViewModel viewModel : sourceItems){
                if(context.getResources().getString(R.string.email_noti_field_alert_noti).equals(viewModel.getField())
                        || context.getResources().getString(R.string.email_noti_field_newsletters).equals(viewModel.getField())
                        || context.getResources().getString(R.string.email_noti_field_promotions_offers).equals(viewModel.getField())){
                    items.add(viewModel);
                }
            }
        }

        // Runs on every rebuild, including the one from the constructor, so list views reload from
        // the new items.
        notifyDataSetChanged();
    }

    public void replaceItems(List<EmailNotificationViewModel> items){
        // Creates the source list only if none exists yet. Replacing with an empty list leaves no
        // source rows and no visible rows.
        if(sourceItems == null){
            sourceItems = new ArrayList<>();
        }

        this.sourceItems.clear();
        this.sourceItems.addAll(items);

        updateVisibleItems();
    }

    /**
     * Holds the views of one row. A field stays null when that row's layout has no such view, so
     * getView touches only the fields of its own view type.
     */
    static class ViewHolder {
        @BindView(R.id.tvEmailNotiTitle)
        TextView tvEmailNotiTitle;

        @BindView(R.id.tvEmailNotiDesc)
        TextView tvEmailNotiDesc;

        @BindView(R.id.switchBtnEmailNoti)
        SwitchButton switchBtnEmailNoti;

        @BindView(R.id.dailyWeeklyPagerIndicator)
        PagerSlidingTabStrip dailyWeeklyPagerIndicator;

        @BindView(R.id.dailyWeeklyViewPager)
        LazyViewPager dailyWeeklyViewPager;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
