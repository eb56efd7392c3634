/*
 * Movement method that makes `ClickableSpan` links in a `TextView` respond to touch without
 * allowing free text selection. A press highlights the touched link, a release fires its click,
 * and touches elsewhere clear the selection. One instance is shared.
 */
package seldelor.com.seldelor.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementHandler extends BaseMovementMethod {

    private static LinkMovementHandler instance;

    public static LinkMovementHandler getInstance(){
        if(instance == null){
            instance = new LinkMovementHandler();
        }
        return  instance;
    }

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }

    @Override
    public boolean onTouchEvent(TextView widget, android.text.Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point to layout coordinates: padding is subtracted and scroll is
            // added. These coordinates then map to a line and a character offset.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Only spans that cover the exact touched offset count, and the first one is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Consuming the event keeps the press and release with this link.
                return true;
            } else {
                // A touch away from any link drops the highlight and is not consumed.
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Starts with no selection, so no stale highlight shows when text is attached.
        Selection.removeSelection(text);
    }
}
