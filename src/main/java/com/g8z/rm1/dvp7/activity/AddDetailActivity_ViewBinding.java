/*
 * Fills AddDetailActivity's view fields from a root view and routes clicks on the time text, the
 * picture upload area, save and cancel through debouncing listeners to onViewClicked. Four of
 * those views are both fields and click targets: each is found once, cast to its field type,
 * stored in the activity and kept here for unbind. unbind clears the activity's eleven fields,
 * removes the four listeners and throws if the bindings were already cleared.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class AddDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are still live.
   */
  public AddDetailActivity target;

  /**
   * Click-target holders, one for each listener set in the constructor, used only by unbind.
   */
  public View view7f090083;

  public View view7f090274;

  public View view7f09029c;

  public View view7f09029b;

  @UiThread
  public AddDetailActivity_ViewBinding(AddDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDetailActivity_ViewBinding(final AddDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tv_detail_title'", TextView.class);
    target.tv_detail_upload_picture = Utils.findRequiredViewAsType(source, R.id.tv_detail_upload_picture, "field 'tv_detail_upload_picture'", TextView.class);
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    // The description names both the field and the method, so an error for a missing view mentions
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_add_detail_time, "field 'tv_add_detail_time' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the layout must give this id a
    // compatible type.
    target.tv_add_detail_time = Utils.castView(view, R.id.tv_add_detail_time, "field 'tv_add_detail_time'", TextView.class);
    view7f090274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_detail_remake = Utils.findRequiredViewAsType(source, R.id.et_detail_remake, "field 'et_detail_remake'", EditText.class);
    target.iv_detail_upload_picture = Utils.findRequiredViewAsType(source, R.id.iv_detail_upload_picture, "field 'iv_detail_upload_picture'", ImageView.class);
    target.csl_add_detail_main = Utils.findRequiredViewAsType(source, R.id.csl_add_detail_main, "field 'csl_add_detail_main'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cc_detail_upload_picture, "field 'cc_detail_upload_picture' and method 'onViewClicked'");
    // The whole ConstraintLayout upload area is the tap target here, not only the picture or its
    // label inside it.
    target.cc_detail_upload_picture = Utils.castView(view, R.id.cc_detail_upload_picture, "field 'cc_detail_upload_picture'", ConstraintLayout.class);
    view7f090083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slv_add_detail = Utils.findRequiredViewAsType(source, R.id.slv_add_detail, "field 'slv_add_detail'", ScrollView.class);
    // Each listener passes the tapped view itself, so onViewClicked receives whichever of the four
    // targets was tapped.
    view = Utils.findRequiredView(source, R.id.tv_detail_save, "field 'tv_detail_save' and method 'onViewClicked'");
    target.tv_detail_save = Utils.castView(view, R.id.tv_detail_save, "field 'tv_detail_save'", TextView.class);
    view7f09029c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_cancel, "field 'tv_detail_cancel' and method 'onViewClicked'");
    target.tv_detail_cancel = Utils.castView(view, R.id.tv_detail_cancel, "field 'tv_detail_cancel'", TextView.class);
    view7f09029b = view;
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
    AddDetailActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_detail_title = null;
    target.tv_detail_upload_picture = null;
    target.et_detail_address = null;
    target.tv_add_detail_time = null;
    target.et_detail_remake = null;
    target.iv_detail_upload_picture = null;
    target.csl_add_detail_main = null;
    target.cc_detail_upload_picture = null;
    target.slv_add_detail = null;
    target.tv_detail_save = null;
    target.tv_detail_cancel = null;

    // Each holder is nulled right after its listener is removed, so this object stops referencing
    // the views.
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
    view7f09029c.setOnClickListener(null);
    view7f09029c = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
  }
}
