/*
 * Connects AlbumCollectActivity's views to its fields with ButterKnife helpers and sends their
 * clicks to onViewClicked. The two-argument constructor looks up every id inside the given source
 * view, and the one-argument form uses the activity window's decor view. unbind() releases the
 * fields and listeners and may run only once per binding.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds the album page: ten fields and seven click targets, all routed to onViewClicked.
 * Each clickable view is stored so unbind() can detach its listener.
 */
public class AlbumCollectActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind(), which is how a second unbind is detected.
   */
  public AlbumCollectActivity target;

  /**
   * Clickable views are kept only so unbind() can remove their listeners.
   */
  public View ivAlbumBackView;

  public View ivAlbumFirstPhotoView;

  public View ivAlbumPlayView;

  public View clSaveAdView;

  public View clSaveProView;

  public View btAlbumCollectSavePhotoView;

  public View btAlbumCollectShareView;

  @UiThread
  public AlbumCollectActivity_ViewBinding(AlbumCollectActivity target) {
    // The decor view contains the whole window, so every id below is searched in the activity's
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumCollectActivity_ViewBinding(final AlbumCollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView checks that the view is a
    // Button, so a layout mismatch fails here during binding.
    view = Utils.findRequiredView(source, R.id.bt_album_collect_save_photo, "field 'bt_album_collect_save_photo' and method 'onViewClicked'");
    target.bt_album_collect_save_photo = Utils.castView(view, R.id.bt_album_collect_save_photo, "field 'bt_album_collect_save_photo'", Button.class);
    btAlbumCollectSavePhotoView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked, so a
    // quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which finds the view and checks
    // its type in one call.
    target.vv_album_complete = Utils.findRequiredViewAsType(source, R.id.vv_album_complete, "field 'vv_album_complete'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_album_first_photo, "field 'iv_album_first_photo' and method 'onViewClicked'");
    target.iv_album_first_photo = Utils.castView(view, R.id.iv_album_first_photo, "field 'iv_album_first_photo'", ImageView.class);
    ivAlbumFirstPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album_play, "field 'iv_album_play' and method 'onViewClicked'");
    target.iv_album_play = Utils.castView(view, R.id.iv_album_play, "field 'iv_album_play'", ImageView.class);
    ivAlbumPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl_album_complete = Utils.findRequiredViewAsType(source, R.id.cl_album_complete, "field 'cl_album_complete'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_album_back, "field 'iv_album_back' and method 'onViewClicked'");
    target.iv_album_back = Utils.castView(view, R.id.iv_album_back, "field 'iv_album_back'", ImageView.class);
    ivAlbumBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_save_ad, "field 'cl_save_ad' and method 'onViewClicked'");
    target.cl_save_ad = Utils.castView(view, R.id.cl_save_ad, "field 'cl_save_ad'", RelativeLayout.class);
    clSaveAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_save_pro, "field 'cl_save_pro' and method 'onViewClicked'");
    target.cl_save_pro = Utils.castView(view, R.id.cl_save_pro, "field 'cl_save_pro'", RelativeLayout.class);
    clSaveProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.csl_album_main = Utils.findRequiredViewAsType(source, R.id.csl_album_main, "field 'csl_album_main'", ConstraintLayout.class);
    target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", ConstraintLayout.class);
    // The share button has no field on the activity: only its listener is set, and its view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_album_collect_share, "method 'onViewClicked'");
    btAlbumCollectShareView = view;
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
    AlbumCollectActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_album_collect_save_photo = null;
    target.vv_album_complete = null;
    target.iv_album_first_photo = null;
    target.iv_album_play = null;
    target.cl_album_complete = null;
    target.iv_album_back = null;
    target.cl_save_ad = null;
    target.cl_save_pro = null;
    target.csl_album_main = null;
    target.ll_save = null;

    // Each listener is removed so the views stop holding listeners that reference the activity.
    ivAlbumBackView.setOnClickListener(null);
    ivAlbumBackView = null;
    ivAlbumFirstPhotoView.setOnClickListener(null);
    ivAlbumFirstPhotoView = null;
    ivAlbumPlayView.setOnClickListener(null);
    ivAlbumPlayView = null;
    clSaveAdView.setOnClickListener(null);
    clSaveAdView = null;
    clSaveProView.setOnClickListener(null);
    clSaveProView = null;
    btAlbumCollectSavePhotoView.setOnClickListener(null);
    btAlbumCollectSavePhotoView = null;
    btAlbumCollectShareView.setOnClickListener(null);
    btAlbumCollectShareView = null;
  }
}
