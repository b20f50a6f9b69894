package com.g8z.rm1.dvp7.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds the memories tab from its inflated layout: four fields and no click targets.
 */
public class RemakeFragment_ViewBinding implements Unbinder {
  public RemakeFragment target;

  @UiThread
  public RemakeFragment_ViewBinding(final RemakeFragment target, View source) {
    this.target = target;

    target.cl_has_remake = Utils.findRequiredViewAsType(source, R.id.cl_has_remake, "field 'cl_has_remake'", ConstraintLayout.class);
    target.cl_no_remake = Utils.findRequiredViewAsType(source, R.id.cl_no_remake, "field 'cl_no_remake'", ConstraintLayout.class);
    target.cl_remake_bg = Utils.findRequiredViewAsType(source, R.id.cl_remake_bg, "field 'cl_remake_bg'", ConstraintLayout.class);
    target.rc_remake_event = Utils.findRequiredViewAsType(source, R.id.rc_remake_event, "field 'rc_remake_event'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemakeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_has_remake = null;
    target.cl_no_remake = null;
    target.cl_remake_bg = null;
    target.rc_remake_event = null;
  }
}
