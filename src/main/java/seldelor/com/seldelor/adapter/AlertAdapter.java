/*
 * Renders AlertViewModel items as list rows with a title and a read or unread icon, and can remove
 * a row with a collapse animation. getView reuses row views through the ViewHolder tag unless that
 * holder is marked dismissed. dismissItem animates the row's height down to zero; when the
 * animation ends it removes the item, marks that row's holder dismissed and refreshes the list, so
 * the next bind inflates a fresh view in place of the collapsed one.
 */
package seldelor.com.seldelor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.AlertViewModel;

public class AlertAdapter extends BaseListAdapter<AlertViewModel> {

    public static final String TAG = AlertAdapter.class.getSimpleName();

    public AlertAdapter(Context context, List<AlertViewModel> items) {
        super(context, R.layout.item_alert, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        // A row collapsed by the dismiss animation can't be reused, so inflate a fresh one
        if (holder.dismissed) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final AlertViewModel model = items.get(position);

        // Each bound holder starts out undismissed; only dismissItem's animation end sets the
        // flag.
        holder.dismissed = false;
        holder.tvTitle.setText(model.getTitle());

        // Alerts whose type equals the alert_type_tip string get the read and unread icons; every
        // other type gets the arrow icons, again chosen by isRead.
        if(context.getResources().getString(R.string.alert_type_tip).equals(model.getType())) {
        	if (model.isRead()) {
                holder.ivIcon.setImageResource(R.drawable.read);
            } else {
                holder.ivIcon.setImageResource(R.drawable.unread);
            }
        } else {

            if (model.isRead()) {
                holder.ivIcon.setImageResource(R.drawable.transition_arrow);
            } else {
                holder.ivIcon.setImageResource(R.drawable.transition_arrow_unread);
            }
        }

        return convertView;
    }

    /**
     * The position is captured when the call is made but used only after the 300 ms collapse ends,
     * so the item list must not shift in between or a different item is removed.
     */
    public void dismissItem(final View view, final int position) {
        Animation.AnimationListener collapseListener = new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                items.remove(position);
                ViewHolder holder = (ViewHolder) view.getTag();
                holder.dismissed = true;
                notifyDataSetChanged();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        };

        collapseView(view, collapseListener);
    }

    private void collapseView(final View view, Animation.AnimationListener collapseListener) {
        // The height is captured before the animation starts so each frame scales from the
        // original size; for a 200 px row at interpolatedTime 0.25, the row is set to 200 - 50 =
        // 150 px.
        final int initialHeight = view.getMeasuredHeight();
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view is hidden with GONE rather than given a height of
                // zero.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        if (collapseListener != null) {
            anim.setAnimationListener(collapseListener);
        }
        anim.setDuration(300);
        view.startAnimation(anim);
    }
    
    static class ViewHolder {

        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.ivIcon) ImageView ivIcon;

        public boolean dismissed;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
