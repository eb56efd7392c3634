package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import seldelor.com.seldelor.R;

/**
 * Wires btnBack to backTapped, btnPregnant to pregnantTapped and btnNotYet to notYetTapped. Only
 * btnBack, ivLogo, btnRight and scrollView are stored as fields, and every id must exist in the
 * layout.
 */
public class ReportPregnancyFragment_ViewBinding<T extends ReportPregnancyFragment> implements Unbinder {
    protected T target;

    private View btnBackView;
    private View btnPregnantView;
    private View btnNotYetView;

    public ReportPregnancyFragment_ViewBinding(final T target, View source) {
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
        target.scrollView = b_2.b(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // btnPregnant and btnNotYet have no fields on the fragment. Their views are kept only
        // here, along with their listeners.
        view = b_2.a(source, R.id.btnPregnant, "method 'pregnantTapped'");
        btnPregnantView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.pregnantTapped();
            }
        });
        view = b_2.a(source, R.id.btnNotYet, "method 'notYetTapped'");
        btnNotYetView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.notYetTapped();
            }
        });
    }
}
