/*
 * Wires InputInfoActivity's layout to its fields and tap handler through ButterKnife. The
 * constructor finds each view by id under the given root and stores it on the activity. For the
 * tappable views it attaches a debounced listener that forwards the tapped view to
 * target.onViewClicked, so that method has to switch on the view id. Construction must happen
 * after the layout is set, and unbind() clears everything and may run only once.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds the baby-info form: seven fields and six click targets, all routed to onViewClicked.
 * Each clickable view is stored so unbind() can detach its listener.
 */
public class InputInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, and a null here means the binding is already
   * released.
   */
  public InputInfoActivity target;

  /**
   * Tap-only views with no matching field on the activity; they are kept here only so unbind() can
   * remove their listeners.
   */
  public View llHeadInputView;

  public View clsInputNameView;

  public View clsInputBirthView;

  public View clsInputSexView;

  public View tvSkipInputView;

  public View btnCompleteView;

  @UiThread
  public InputInfoActivity_ViewBinding(InputInfoActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputInfoActivity_ViewBinding(final InputInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has a different
    // type; the quoted text names the field in the error.
    target.iv_default_head = Utils.findRequiredViewAsType(source, R.id.iv_default_head, "field 'iv_default_head'", ImageView.class);
    target.iv_my_head = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'iv_my_head'", ImageView.class);
    target.rl_my_head = Utils.findRequiredViewAsType(source, R.id.rl_my_head, "field 'rl_my_head'", RelativeLayout.class);
    // btn_complete is looked up once, cast into the activity's field, and also kept as a tap
    // target for unbind().
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onViewClicked'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    btnCompleteView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_input_name = Utils.findRequiredViewAsType(source, R.id.tv_input_name, "field 'tv_input_name'", TextView.class);
    target.tv_input_birth = Utils.findRequiredViewAsType(source, R.id.tv_input_birth, "field 'tv_input_birth'", TextView.class);
    target.tv_input_sex = Utils.findRequiredViewAsType(source, R.id.tv_input_sex, "field 'tv_input_sex'", TextView.class);
    // The remaining five views are tap targets only; ll_head_input, the three input rows and
    // tv_skip_input all go to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_head_input, "method 'onViewClicked'");
    llHeadInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_input_name, "method 'onViewClicked'");
    clsInputNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_input_birth, "method 'onViewClicked'");
    clsInputBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_input_sex, "method 'onViewClicked'");
    clsInputSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The skip target here is tv_skip_input, unlike the amend form's iv_skip_input, so
    // onViewClicked has to check this id.
    view = Utils.findRequiredView(source, R.id.tv_skip_input, "method 'onViewClicked'");
    tvSkipInputView = view;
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
    InputInfoActivity target = this.target;
    // Calling unbind() twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means this binding no longer holds the activity, even if a later
    // line throws.
    this.target = null;

    // Every view field the constructor set is nulled so the activity no longer holds the old
    // views.
    target.iv_default_head = null;
    target.iv_my_head = null;
    target.rl_my_head = null;
    target.btn_complete = null;
    target.tv_input_name = null;
    target.tv_input_birth = null;
    target.tv_input_sex = null;

    // The listeners are removed before the references are cleared, because each anonymous listener
    // holds the activity.
    llHeadInputView.setOnClickListener(null);
    llHeadInputView = null;
    clsInputNameView.setOnClickListener(null);
    clsInputNameView = null;
    clsInputBirthView.setOnClickListener(null);
    clsInputBirthView = null;
    clsInputSexView.setOnClickListener(null);
    clsInputSexView = null;
    tvSkipInputView.setOnClickListener(null);
    tvSkipInputView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
