/*
 * Connects AboutActivity to its layout: the constructor finds each required view under a root,
 * stores it in the activity's public fields, and gives seven clickable views a debouncing listener
 * that forwards to onViewClicked, which switches on the view id. The clickable views are also kept
 * here so unbind can detach their listeners and drop every reference, after which a second unbind
 * throws. The root must contain every id, since a missing or wrongly typed view makes construction
 * fail.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so null means the bindings are already released.
   */
  public AboutActivity target;

  /**
   * These seven holders exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  public View view7f090179;

  public View view7f090131;

  public View view7f09020b;

  public View view7f09020a;

  public View view7f0901fc;

  public View view7f09020c;

  public View view7f0901fa;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
    target.tv_about_score_en = Utils.findRequiredViewAsType(source, R.id.tv_about_score_en, "field 'tv_about_score_en'", TextView.class);
    target.tv_about_invited_en = Utils.findRequiredViewAsType(source, R.id.tv_about_invited_en, "field 'tv_about_invited_en'", TextView.class);
    target.tv_update_en = Utils.findRequiredViewAsType(source, R.id.tv_update_en, "field 'tv_update_en'", TextView.class);
    target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
    target.iv_icon_app = Utils.findRequiredViewAsType(source, R.id.iv_icon_app, "field 'iv_icon_app'", ImageView.class);
    target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.ll_about_center = Utils.findRequiredViewAsType(source, R.id.ll_about_center, "field 'll_about_center'", LinearLayout.class);
    // These targets carry only a click handler, not a field, so the view goes into a local and a
    // holder field instead of the activity.
    view = Utils.findRequiredView(source, R.id.iv_knowledge, "method 'onViewClicked'");
    view7f090179 = view;
    // DebouncingOnClickListener ignores further clicks on any view using it until the main thread
    // posts again after this one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onViewClicked'");
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
    view7f0901fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    view7f09020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
    view7f0901fa = view;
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
    AboutActivity target = this.target;
    // A repeated call ends here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_about_version = null;
    target.tv_about_score_en = null;
    target.tv_about_invited_en = null;
    target.tv_update_en = null;
    target.tv_about_title_en = null;
    target.iv_icon_app = null;
    target.iv_policy_tips = null;
    target.iv_new_update = null;
    target.ll_about_center = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
    view7f09020c.setOnClickListener(null);
    view7f09020c = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
  }
}
