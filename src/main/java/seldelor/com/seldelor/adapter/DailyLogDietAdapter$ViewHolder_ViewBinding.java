/*
 * Binds the title, question icon and FlowLayout of a diet row to the fields of a
 * DailyLogDietAdapter.ViewHolder by resource id, and unbind clears them again. The layout must
 * hold all three views with the stated classes, or the lookup throws.
 */
package seldelor.com.seldelor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.apmem.tools.layouts.FlowLayout;

import seldelor.com.seldelor.R;

public class DailyLogDietAdapter$ViewHolder_ViewBinding<T extends DailyLogDietAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public DailyLogDietAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
        target.vgDietOptions = Utils.findRequiredViewAsType(source, R.id.vgDietOptions, "field 'vgDietOptions'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since the first call nulls the target reference at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.ivQuestion = null;
        target.vgDietOptions = null;

        this.target = null;
    }
}
