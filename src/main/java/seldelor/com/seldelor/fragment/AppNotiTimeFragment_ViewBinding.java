package seldelor.com.seldelor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import seldelor.com.seldelor.R;

/**
 * Binds AppNotiTimeFragment's views. btnBack and btnOK are assigned to the target and call
 * backTapped and okTapped when clicked.
 */
public class AppNotiTimeFragment_ViewBinding<T extends AppNotiTimeFragment> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View btnOKView;

  public AppNotiTimeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = b_2.a(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = b_2.c(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.backTapped();
      }
    });
    // These views are only assigned. No listeners are attached to them here.
    target.ivLogo = b_2.b(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = b_2.b(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.tvAppNotiCurrentSet = b_2.b(source, R.id.tvAppNotiCurrentSet, "field 'tvAppNotiCurrentSet'", TextView.class);
    target.tvAppNotiTimeDesc = b_2.b(source, R.id.tvAppNotiTimeDesc, "field 'tvAppNotiTimeDesc'", TextView.class);
    target.appNotiTimePicker = b_2.b(source, R.id.appNotiTimePicker, "field 'appNotiTimePicker'", TimePicker.class);
    view = b_2.a(source, R.id.btnOK, "field 'btnOK' and method 'okTapped'");
    target.btnOK = b_2.c(view, R.id.btnOK, "field 'btnOK'", Button.class);
    btnOKView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.okTapped();
      }
    });
    // scrollView is assigned without a touch listener in this binding.
    target.scrollView = b_2.b(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }
}
