/*
 * Restyles the picker's child views as they are added: the three overridden addView forms each
 * call the superclass first, then styleChildView. Any EditText child has its text size set in
 * pixels from a shared dimension, and the picker blocks focus from going to its descendants.
 */
package seldelor.com.seldelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import seldelor.com.seldelor.OCApplication;
import seldelor.com.seldelor.R;

/**
 * Override numberpicker to get custom font size
 */
public class OCNumberPicker extends NumberPicker {

    public OCNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The child is styled after the superclass has added it, so the change applies to the attached
     * view.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        styleChildView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleChildView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleChildView(child);
    }

    private void styleChildView(View view) {
        // Runs again for every child added, although the setting is the same each time.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (view instanceof EditText) {
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, OCApplication.getAppContext().getResources().getDimension(R.dimen.default_dialog_text_size));
        }
    }

}
