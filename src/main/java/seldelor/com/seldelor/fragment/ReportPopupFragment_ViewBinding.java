package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import seldelor.com.seldelor.R;

/**
 * btnBack is both stored on the fragment and wired to backTapped, while ivLogo, btnRight and
 * vgReportContainer are only stored. All four ids must exist in the layout.
 */
public class ReportPopupFragment_ViewBinding<T extends ReportPopupFragment> implements Unbinder {
    protected T target;

    private View btnBackView;

    public ReportPopupFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = b_2.a(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
        target.btnBack = b_2.c(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.backTapped();
            }
        });
        target.ivLogo = b_2.b(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.btnRight = b_2.b(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
        target.vgReportContainer = b_2.b(source, R.id.vgReportContainer, "field 'vgReportContainer'", FrameLayout.class);
    }
}
