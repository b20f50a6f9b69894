/*
 * Connects GetNameActivity to its layout. The constructor finds the name field and the counter. It
 * then attaches debounced listeners to the cancel and save views, and both listeners call the same
 * onViewClicked, which branches on the view id. unbind nulls the two fields, removes both
 * listeners and throws if called again.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class GetNameActivity_ViewBinding implements Unbinder {
  public GetNameActivity target;

  /**
   * Holds the cancel view so that unbind can remove its listener.
   */
  public View view7f0902c7;

  /**
   * Holds the save view for the same purpose.
   */
  public View view7f0902c8;

  @UiThread
  public GetNameActivity_ViewBinding(GetNameActivity target) {
    // Lookups start from the decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetNameActivity_ViewBinding(final GetNameActivity target, View source) {
    this.target = target;

    View view;
    target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_cancel, "method 'onViewClicked'");
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the local variable for the second clickable view. The stored fields keep each view
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_save, "method 'onViewClicked'");
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetNameActivity target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_name = null;
    target.tv_count = null;

    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
  }
}
