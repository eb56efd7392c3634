// Stand-in for the swipe layout library's SwipeLayout (not served): a FrameLayout whose last child (the
// surface) slides sideways to show a bottom view under it. A bottom view belongs to the Left edge (shown when
// the surface slides right) or the Right edge (shown when it slides left): as given by addDrag, else by its
// layout_gravity (left/start: Left, otherwise Right). The surface follows a horizontal finger drag and
// settles open or closed on release; open/close/toggle also work from code.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    private static final long SETTLE_MILLIS = 200;

    /** The side a bottom view sits on. */
    public enum DragEdge {
        Left, Right
    }

    /** The same values as DragEdge, under the name some callers use. */
    public interface b_2 {
        DragEdge Left = DragEdge.Left;
    }

    /** Told after each layout pass of the SwipeLayout. */
    public interface c {
        void a(SwipeLayout layout);
    }

    /** Told as the surface moves: a = starts to open, b = fully open, d = fully closed. */
    public interface SwipeListener {
        void a(SwipeLayout layout);

        void b(SwipeLayout layout);

        void d(SwipeLayout layout);
    }

    private final Map<DragEdge, View> bottoms = new EnumMap<DragEdge, View>(DragEdge.class);
    private final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
    private final List<c> layoutListeners = new ArrayList<c>();
    private boolean leftSwipeEnabled = true;

    /** The edge being opened or last opened. */
    private DragEdge edge;
    /** The surface's horizontal shift: above 0 shows the Left bottom view, below 0 the Right one. */
    private float offset;
    private ValueAnimator settleAnimator;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float downOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void addOnLayoutListener(c listener) {
        layoutListeners.add(listener);
    }

    /** Makes child (a child of this layout) the bottom view shown from the given edge. */
    public void addDrag(DragEdge dragEdge, View child) {
        bottoms.values().remove(child);
        bottoms.put(dragEdge, child);
        requestLayout();
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        leftSwipeEnabled = enabled;
    }

    /** Whether the Left edge may be opened. */
    public boolean d() {
        return leftSwipeEnabled;
    }

    /** Opens toward the current edge; smooth animates, notify tells the swipe listeners. */
    public void a(boolean smooth, boolean notify) {
        DragEdge target = usableEdge(edge) ? edge : usableEdge(DragEdge.Right) ? DragEdge.Right
                : usableEdge(DragEdge.Left) ? DragEdge.Left : null;
        if (target != null) {
            edge = target;
            moveTo(openOffset(target), smooth, notify);
        }
    }

    /** Closes; smooth animates, notify tells the swipe listeners. */
    public void b(boolean smooth, boolean notify) {
        moveTo(0f, smooth, notify);
    }

    /**
     * Closes at once, telling the listeners. Used to shut the other rows when one opens, so their "closed"
     * reaches the item manager before the opening row's "open".
     */
    public void i() {
        b(false, true);
    }

    /** Toggles: closes when open or opening, else opens toward the current edge. */
    public void a(boolean smooth) {
        if (offset != 0f) {
            b(smooth, true);
        } else {
            a(smooth, true);
        }
    }

    /** Toggles toward dragEdge: closes when open, else opens that edge if it has a bottom view and is enabled. */
    public void a(boolean smooth, DragEdge dragEdge) {
        if (offset != 0f) {
            b(smooth, true);
        } else if (usableEdge(dragEdge)) {
            edge = dragEdge;
            moveTo(openOffset(dragEdge), smooth, true);
        }
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private boolean usableEdge(DragEdge dragEdge) {
        if (dragEdge == null || (dragEdge == DragEdge.Left && !leftSwipeEnabled)) {
            return false;
        }
        View bottom = bottoms.get(dragEdge);
        return bottom != null && bottom.getParent() == this && bottom.getVisibility() != GONE;
    }

    private float openOffset(DragEdge dragEdge) {
        View bottom = bottoms.get(dragEdge);
        float width = bottom == null ? 0f : bottom.getWidth() > 0 ? bottom.getWidth() : bottom.getMeasuredWidth();
        return dragEdge == DragEdge.Left ? width : -width;
    }

    private void moveTo(final float target, boolean smooth, final boolean notify) {
        stopSettling();
        if (!smooth || target == offset) {
            setOffset(target, notify);
            return;
        }
        settleAnimator = ValueAnimator.ofFloat(offset, target);
        settleAnimator.setDuration(SETTLE_MILLIS);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue(), notify);
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (settleAnimator == animation) {
                    settleAnimator = null;
                    setOffset(target, notify);
                }
            }
        });
        settleAnimator.start();
    }

    private void stopSettling() {
        // Cleared first: cancel() ends the animation, and its end listener acts only for the current one.
        ValueAnimator running = settleAnimator;
        settleAnimator = null;
        if (running != null) {
            running.cancel();
        }
    }

    private void setOffset(float newOffset, boolean notify) {
        float old = offset;
        offset = newOffset;
        View surface = surface();
        if (surface != null) {
            surface.setTranslationX(offset);
        }
        if (!notify || old == newOffset) {
            return;
        }
        boolean wasOpen = edge != null && old != 0f && old == openOffset(edge);
        boolean isOpen = edge != null && newOffset != 0f && newOffset == openOffset(edge);
        for (SwipeListener listener : new ArrayList<SwipeListener>(swipeListeners)) {
            if (old == 0f) {
                listener.a(this);
            }
            if (isOpen && !wasOpen) {
                listener.b(this);
            }
            if (newOffset == 0f) {
                listener.d(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = surface();
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (!bottoms.containsValue(child)) {
                int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                        getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
                DragEdge side = gravity == Gravity.LEFT || bottoms.containsKey(DragEdge.Right)
                        ? DragEdge.Left : DragEdge.Right;
                if (!bottoms.containsKey(side)) {
                    bottoms.put(side, child);
                }
            }
        }
        // Each bottom view sits against its own side, under the surface.
        for (Map.Entry<DragEdge, View> entry : bottoms.entrySet()) {
            View child = entry.getValue();
            if (child.getParent() != this) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int childTop = getPaddingTop();
            int childLeft = entry.getKey() == DragEdge.Left ? getPaddingLeft() : right - left - getPaddingRight() - w;
            child.layout(childLeft, childTop, childLeft + w, childTop + child.getMeasuredHeight());
        }
        if (dragging || settleAnimator != null) {
            return;
        }
        // A bottom view that changed width keeps an open surface flush with it.
        if (offset != 0f && edge != null) {
            offset = openOffset(edge);
        }
        if (surface != null) {
            surface.setTranslationX(offset);
        }
        for (c listener : new ArrayList<c>(layoutListeners)) {
            listener.a(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDragIfHorizontal(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken so that the rest of the gesture comes here even where no child is clickable.
                startGesture(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfHorizontal(ev)) {
                    dragTo(downOffset + ev.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settle();
                } else if (offset != 0f) {
                    b(true, true);
                } else {
                    tap();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        stopSettling();
        downOffset = offset;
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        // From closed, only toward an edge that can open; an open surface may always be pushed back.
        if (downOffset == 0f && !usableEdge(dx > 0 ? DragEdge.Left : DragEdge.Right)) {
            return false;
        }
        dragging = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void dragTo(float wanted) {
        if (offset == 0f) {
            DragEdge side = wanted > 0 ? DragEdge.Left : wanted < 0 ? DragEdge.Right : null;
            if (!usableEdge(side)) {
                return;
            }
            edge = side;
        }
        float open = openOffset(edge);
        float clamped = open > 0 ? Math.max(0f, Math.min(open, wanted)) : Math.min(0f, Math.max(open, wanted));
        setOffset(clamped, true);
    }

    /** Ends a drag: open when past half the bottom view's width, else closed. */
    private void settle() {
        if (edge != null && offset != 0f && Math.abs(offset) >= Math.abs(openOffset(edge)) / 2f) {
            moveTo(openOffset(edge), true, true);
        } else {
            moveTo(0f, true, true);
        }
    }

    /** A tap on a closed row is the list's item click, as it would be without the swipe. */
    private void tap() {
        ViewParent parent = getParent();
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(this);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(this, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        performClick();
    }
}
