/*
 * Binds EditTextFragment's views from the source view and connects its handlers. Back and Save get
 * debounced clicks, the value field gets a text watcher that calls onTextChanged(), and the scroll
 * view gets a touch listener that calls scrollViewTouched(). Each view with a listener is kept in
 * a private field. unbind() uses those fields to detach the listeners after clearing the target's
 * fields, then drops the target, so a second call throws.
 */
package seldelor.com.seldelor.fragment;

import android.support.annotation.CallSuper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class EditTextFragment_ViewBinding<T extends EditTextFragment> implements Unbinder {
  protected T target;

  private View btnBackView;

  private View etValueView;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added; a new TextWatcher would not remove this one.
   */
  private TextWatcher etValueTextWatcher;

  private View btnSaveView;

  private View svEditTextView;

  public EditTextFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'backTapped'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTapped();
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.etValue, "field 'etValue' and method 'onTextChanged'");
    target.etValue = Utils.castView(view, R.id.etValue, "field 'etValue'", EditText.class);
    etValueView = view;
    // Only onTextChanged forwards to the target, so the fragment's handler runs once per change,
    // during the edit, with no text arguments; it reads the field itself.
    etValueTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etValueTextWatcher);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveTapped'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.svEditText, "field 'svEditText' and method 'scrollViewTouched'");
    target.svEditText = Utils.castView(view, R.id.svEditText, "field 'svEditText'", ScrollView.class);
    svEditTextView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The value returned by scrollViewTouched decides whether the touch is consumed; false
        // lets the scroll view handle it as usual.
        return target.scrollViewTouched();
      }
    });
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.ivLogo = null;
    target.btnRight = null;
    target.etValue = null;
    target.btnSave = null;
    target.svEditText = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ((TextView) etValueView).removeTextChangedListener(etValueTextWatcher);
    etValueTextWatcher = null;
    etValueView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    svEditTextView.setOnTouchListener(null);
    svEditTextView = null;

    this.target = null;
  }
}
