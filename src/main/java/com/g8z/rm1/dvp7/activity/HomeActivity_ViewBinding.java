/*
 * Connects HomeActivity to its layout. The constructor fills the activity's view fields and
 * attaches debounced click listeners, all of which call the single onViewClicked, so that method
 * must branch on view id. Some views are only stored in a field, some are stored and made
 * clickable, and two tab containers are only clickable. unbind nulls every field and detaches each
 * of the eight listeners, and a second call throws.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity target;

  /**
   * Each view7f field keeps one clickable view so that unbind can remove its listener. There are
   * eight of them, one per listener set below.
   */
  public View view7f09016f;

  public View view7f09016d;

  public View view7f090168;

  public View view7f0900e1;

  public View view7f0900e3;

  public View view7f0900e2;

  public View view7f0900e5;

  public View view7f0900e8;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the root for all lookups, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // This view is only stored in a field and gets no click listener.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", FrameLayout.class);
    // For views that are both fields and click targets, the view is found once, then castView
    // checks its type before it is stored. Tab and setting must be RadioButtons.
    view = Utils.findRequiredView(source, R.id.iv_home_tab, "field 'iv_home_tab' and method 'onViewClicked'");
    target.iv_home_tab = Utils.castView(view, R.id.iv_home_tab, "field 'iv_home_tab'", RadioButton.class);
    view7f09016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_setting, "field 'iv_home_setting' and method 'onViewClicked'");
    target.iv_home_setting = Utils.castView(view, R.id.iv_home_setting, "field 'iv_home_setting'", RadioButton.class);
    view7f09016d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add view must be an ImageView. A different type in the layout fails in castView.
    view = Utils.findRequiredView(source, R.id.iv_home_add, "field 'iv_home_add' and method 'onViewClicked'");
    target.iv_home_add = Utils.castView(view, R.id.iv_home_add, "field 'iv_home_add'", ImageView.class);
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is only stored in a field and gets no click listener.
    target.iv_home_show_add = Utils.findRequiredViewAsType(source, R.id.iv_home_show_add, "field 'iv_home_show_add'", ImageView.class);
    // Each of the three guide containers must be a ConstraintLayout. A click on any of them
    // reaches the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.csl_guide_one, "field 'csl_guide_one' and method 'onViewClicked'");
    target.csl_guide_one = Utils.castView(view, R.id.csl_guide_one, "field 'csl_guide_one'", ConstraintLayout.class);
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_guide_two, "field 'csl_guide_two' and method 'onViewClicked'");
    target.csl_guide_two = Utils.castView(view, R.id.csl_guide_two, "field 'csl_guide_two'", ConstraintLayout.class);
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_guide_three, "field 'csl_guide_three' and method 'onViewClicked'");
    target.csl_guide_three = Utils.castView(view, R.id.csl_guide_three, "field 'csl_guide_three'", ConstraintLayout.class);
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both of these views are only stored in fields and get no click listeners.
    target.rl_guide_card = Utils.findRequiredViewAsType(source, R.id.rl_guide_card, "field 'rl_guide_card'", ConstraintLayout.class);
    target.iv_red_tips = Utils.findRequiredViewAsType(source, R.id.iv_red_tips, "field 'iv_red_tips'", ImageView.class);
    // These two tab containers are clickable but have no field in the activity, so they are only
    // reachable through the click callback.
    view = Utils.findRequiredView(source, R.id.csl_home_tab, "method 'onViewClicked'");
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_setting_tab, "method 'onViewClicked'");
    view7f0900e8 = view;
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
    // Clearing target first means a second unbind throws here and changes nothing.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all ten fields that the constructor assigned.
    target.tb = null;
    target.iv_home_tab = null;
    target.iv_home_setting = null;
    target.iv_home_add = null;
    target.iv_home_show_add = null;
    target.csl_guide_one = null;
    target.csl_guide_two = null;
    target.csl_guide_three = null;
    target.rl_guide_card = null;
    target.iv_red_tips = null;

    // Each stored view has its listener removed before the reference is dropped, so the activity
    // is no longer called after unbind.
    view7f09016f.setOnClickListener(null);
    view7f09016f = null;
    view7f09016d.setOnClickListener(null);
    view7f09016d = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
  }
}
