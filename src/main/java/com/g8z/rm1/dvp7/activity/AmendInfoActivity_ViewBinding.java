/*
 * Connects AmendInfoActivity's view fields and taps to its layout through ButterKnife. The
 * constructor looks up each view by id under the given root and stores it in a field of the
 * activity. Each tappable view gets a debounced listener that passes the tapped view to
 * target.onViewClicked, so that method has to tell the taps apart by view id. Construction must
 * come after the layout is set, and unbind() reverses both halves and may run only once.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds the profile editing form: eight fields and six click targets, all routed to
 * onViewClicked. Each clickable view is stored so unbind() can detach its listener.
 */
public class AmendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind() sets it to null, which also marks the binding as
   * cleared.
   */
  public AmendInfoActivity target;

  /**
   * The five View fields from here down to ivSkipInputView are tap targets only; the activity has
   * no field for them, so the binding keeps them to remove their listeners later.
   */
  public View clsInputBirthView;

  public View clsInputNameView;

  public View clsInputSexView;

  public View llHeadInputView;

  public View ivSkipInputView;

  public View btnCompleteView;

  @UiThread
  public AmendInfoActivity_ViewBinding(AmendInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendInfoActivity_ViewBinding(final AmendInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the tree or
    // the view has another class; the quoted text only names the field in that message.
    target.tv_input_birth = Utils.findRequiredViewAsType(source, R.id.tv_input_birth, "field 'tv_input_birth'", TextView.class);
    target.tv_input_sex = Utils.findRequiredViewAsType(source, R.id.tv_input_sex, "field 'tv_input_sex'", TextView.class);
    target.tv_input_name = Utils.findRequiredViewAsType(source, R.id.tv_input_name, "field 'tv_input_name'", TextView.class);
    target.iv_default_head = Utils.findRequiredViewAsType(source, R.id.iv_default_head, "field 'iv_default_head'", ImageView.class);
    // btn_complete is both a field and a tap target, so it is looked up once as a plain View, then
    // cast for the field and kept in btnCompleteView for unbind().
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onViewClicked'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    btnCompleteView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_my_head = Utils.findRequiredViewAsType(source, R.id.rl_my_head, "field 'rl_my_head'", RelativeLayout.class);
    target.iv_my_head = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'iv_my_head'", ImageView.class);
    target.csl_amend_bg = Utils.findRequiredViewAsType(source, R.id.csl_amend_bg, "field 'csl_amend_bg'", ConstraintLayout.class);
    // From here on the views are bound only for taps; the lookup still fails if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.cls_input_birth, "method 'onViewClicked'");
    clsInputBirthView = view;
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
    view = Utils.findRequiredView(source, R.id.cls_input_sex, "method 'onViewClicked'");
    clsInputSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_input, "method 'onViewClicked'");
    llHeadInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_skip_input, "method 'onViewClicked'");
    ivSkipInputView = view;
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
    AmendInfoActivity target = this.target;
    // A second unbind() ends here with an exception instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the activity's fields so the binding stops holding the
    // activity.
    this.target = null;

    // Nulls every view field the constructor filled, so the activity stops holding the old view
    // tree.
    target.tv_input_birth = null;
    target.tv_input_sex = null;
    target.tv_input_name = null;
    target.iv_default_head = null;
    target.btn_complete = null;
    target.rl_my_head = null;
    target.iv_my_head = null;
    target.csl_amend_bg = null;

    // Removing each listener drops the anonymous listener, which captured target, from the view;
    // the stored reference is then cleared.
    clsInputBirthView.setOnClickListener(null);
    clsInputBirthView = null;
    clsInputNameView.setOnClickListener(null);
    clsInputNameView = null;
    clsInputSexView.setOnClickListener(null);
    clsInputSexView = null;
    llHeadInputView.setOnClickListener(null);
    llHeadInputView = null;
    ivSkipInputView.setOnClickListener(null);
    ivSkipInputView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
