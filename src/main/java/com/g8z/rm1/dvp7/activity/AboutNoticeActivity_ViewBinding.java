/*
 * Binds AboutNoticeActivity's two text fields and routes back-icon clicks through a debouncing
 * listener to onViewClicked; unbind nulls the fields, detaches that listener and throws if called
 * a second time.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class AboutNoticeActivity_ViewBinding implements Unbinder {
  public AboutNoticeActivity target;

  /**
   * Held only so unbind can remove the back icon's listener.
   */
  public View view7f090140;

  @UiThread
  public AboutNoticeActivity_ViewBinding(AboutNoticeActivity target) {
    // The decor view is the search root, so setContentView must have run first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutNoticeActivity_ViewBinding(final AboutNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", TextView.class);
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
    AboutNoticeActivity target = this.target;
    // Throwing rather than returning makes a double unbind show up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company_name = null;
    target.tv_disclaimer = null;

    view7f090140.setOnClickListener(null);
    view7f090140 = null;
  }
}
