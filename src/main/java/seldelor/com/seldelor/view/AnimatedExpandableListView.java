package seldelor.com.seldelor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Set;

/**
 * ExpandableListView that can open a group with its children growing from no height to their full
 * height. Its adapter must extend AnimatedExpandableListAdapter and serve the children through
 * getRealChildView and getRealChildrenCount.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter instanceof AnimatedExpandableListAdapter ? (AnimatedExpandableListAdapter) adapter : null;
    }

    /**
     * Expands the group; its children are then laid out growing to their full height. Without an
     * AnimatedExpandableListAdapter this is a plain expandGroup.
     */
    public boolean expandGroupWithAnimation(int groupPosition) {
        if (adapter != null && !isGroupExpanded(groupPosition) && adapter.getChildrenCount(groupPosition) > 0) {
            adapter.animatingGroups.add(groupPosition);
        }
        return expandGroup(groupPosition);
    }

    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        // Groups whose children get the grow animation the next time they are laid out.
        private final Set<Integer> animatingGroups = new HashSet<>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View child = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (animatingGroups.contains(groupPosition)) {
                // The children laid out in the same pass grow once: the group leaves the set with
                // its last child, or else once the pass is over, so its last child need not show.
                if (isLastChild) animatingGroups.remove(groupPosition);
                else parent.post(new Runnable() {
                    @Override
                    public void run() {
                        animatingGroups.remove(groupPosition);
                    }
                });
                animateGrow(child, parent);
            }
            return child;
        }

        /**
         * Grows the child's height from 1px to its measured height; it wraps its content again at
         * the end.
         */
        private void animateGrow(final View child, ViewGroup parent) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            child.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int targetHeight = child.getMeasuredHeight();
            if (targetHeight <= 1) return;

            final AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            child.setLayoutParams(params);

            ValueAnimator animator = ValueAnimator.ofInt(1, targetHeight);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    params.height = (Integer) animation.getAnimatedValue();
                    child.setLayoutParams(params);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    child.setLayoutParams(params);
                }
            });
            animator.start();
        }
    }
}
