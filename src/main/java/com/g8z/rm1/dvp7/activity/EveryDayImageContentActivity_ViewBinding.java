/*
 * Connects EveryDayImageContentActivity to its layout. The constructor finds four views by id and
 * stores them in the activity's fields. It also routes clicks on the back view through a
 * debouncing listener to onViewClicked. unbind undoes all of this and can run only once per
 * binding.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class EveryDayImageContentActivity_ViewBinding implements Unbinder {
  public EveryDayImageContentActivity target;

  /**
   * Holds the back view so that unbind can remove its click listener after the target's fields are
   * cleared.
   */
  public View view7f090140;

  @UiThread
  public EveryDayImageContentActivity_ViewBinding(EveryDayImageContentActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EveryDayImageContentActivity_ViewBinding(final EveryDayImageContentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has another type.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_src = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'iv_src'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090140 = view;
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
    EveryDayImageContentActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws here rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.iv_src = null;
    target.tv_text = null;
    target.tv_title = null;

    view7f090140.setOnClickListener(null);
    view7f090140 = null;
  }
}
