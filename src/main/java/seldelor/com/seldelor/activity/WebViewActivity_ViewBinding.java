/*
 * Connects the web screen's layout to a WebViewActivity. The constructor looks up seven views by
 * id, stores them in the activity's fields, and routes clicks on the back button and the three web
 * navigation buttons to backTapped, webBackTapped, webForwardTapped and webReloadTapped. unbind
 * undoes this: it nulls the activity's fields first and then detaches and drops the four clickable
 * views it kept, so it depends on those private references rather than on the fields it just
 * cleared.
 */
package seldelor.com.seldelor.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are the only way unbind can still reach the clickable buttons once the
   * activity's fields are null.
   */
  private View btnBackView;

  private View btnWebBackView;

  private View btnWebForwardView;

  private View btnWebReloadView;

  /**
   * Each lookup throws with the given description if the id is absent from source or has another
   * view class. ivLogo, btnRight and webView are bound with no click handling.
   */
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // ButterKnife's DebouncingOnClickListener drops taps that come in quick succession, so rapid
    // double taps trigger each action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnWebBack, "field 'btnWebBack' and method 'webBackTapped'");
    target.btnWebBack = Utils.castView(view, R.id.btnWebBack, "field 'btnWebBack'", ImageButton.class);
    btnWebBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.webBackTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWebForward, "field 'btnWebForward' and method 'webForwardTapped'");
    target.btnWebForward = Utils.castView(view, R.id.btnWebForward, "field 'btnWebForward'", ImageButton.class);
    btnWebForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.webForwardTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWebReload, "field 'btnWebReload' and method 'webReloadTapped'");
    target.btnWebReload = Utils.castView(view, R.id.btnWebReload, "field 'btnWebReload'", ImageButton.class);
    btnWebReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.webReloadTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of dereferencing view references that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.webView = null;
    target.btnWebBack = null;
    target.btnWebForward = null;
    target.btnWebReload = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnWebBackView.setOnClickListener(null);
    btnWebBackView = null;
    btnWebForwardView.setOnClickListener(null);
    btnWebForwardView = null;
    btnWebReloadView.setOnClickListener(null);
    btnWebReloadView = null;

    this.target = null;
  }
}
