/*
 * Connects an AddProfilePictureView to its inflated children. The constructor finds each button by
 * id in source, stores it in the target's field and routes its clicks to the matching target
 * method. unbind reverses this by clearing the fields, the listeners and the target reference.
 */
package seldelor.com.seldelor.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import seldelor.com.seldelor.R;

public class AddProfilePictureView_ViewBinding<T extends AddProfilePictureView> implements Unbinder {
  protected T target;

  private View viewProfileImage;

  private View viewClose;

  public AddProfilePictureView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails immediately if the layout lacks this id, rather than leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.bProfileImage, "field 'bProfileImage' and method 'addProfileImageTapped'");
    target.bProfileImage = Utils.castView(view, R.id.bProfileImage, "field 'bProfileImage'", ImageButton.class);
    viewProfileImage = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // one sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addProfileImageTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.bArrow, "field 'bClose' and method 'closeViewTapped'");
    target.bClose = Utils.castView(view, R.id.bArrow, "field 'bClose'", Button.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeViewTapped();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bProfileImage = null;
    target.bClose = null;

    // Removing the listeners releases the anonymous classes that hold the target, so the views no
    // longer keep it reachable.
    viewProfileImage.setOnClickListener(null);
    viewProfileImage = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
