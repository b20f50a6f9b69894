/*
 * Binds HomeFragment's view fields to views found by id under a source view and routes taps on
 * eight of them to the fragment's single onViewClicked handler. The constructor looks up each
 * view, casts it to the field's type and, for clickable views, attaches a debouncing listener and
 * keeps the raw view in a field of this class. unbind undoes that work in reverse: it clears the
 * fragment's fields, detaches every stored listener and drops the stored views. One instance binds
 * one source view, and unbind can run only once, since a second call throws.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * A non-null target means the bindings are live, and unbind uses it as the only guard against
 * clearing twice.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * These View fields exist only so unbind can reach the views whose click listeners it must
   * detach; the fragment's own fields are typed more narrowly and are cleared separately.
   */
  public View ivChangeListView;

  public View clHomeFragmentView;

  public View tvAlbumMemoryView;

  public View tvHomeRemakeView;

  public View clIntoSettingView;

  public View tvMuBanView;

  public View clIntoProView;

  public View llHomeTitleView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.rc_card_list = Utils.findRequiredViewAsType(source, R.id.rc_card_list, "field 'rc_card_list'", RecyclerView.class);
    target.rc_vertical_list = Utils.findRequiredViewAsType(source, R.id.rc_vertical_list, "field 'rc_vertical_list'", RecyclerView.class);
    // The lookup and the cast are split so that the same uncast view can be stored for unbind and
    // given the listener, while the fragment receives the ImageView.
    view = Utils.findRequiredView(source, R.id.iv_change_list, "field 'iv_change_list' and method 'onViewClicked'");
    target.iv_change_list = Utils.castView(view, R.id.iv_change_list, "field 'iv_change_list'", ImageView.class);
    ivChangeListView = view;
    // The listener extends ButterKnife's debouncing base, so rapid repeated taps are filtered
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view itself, so onViewClicked has to tell the eight
        // sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
    target.tv_home_birth = Utils.findRequiredViewAsType(source, R.id.tv_home_birth, "field 'tv_home_birth'", TextView.class);
    target.iv_home_default_head = Utils.findRequiredViewAsType(source, R.id.iv_home_default_head, "field 'iv_home_default_head'", ImageView.class);
    target.rl_home_head = Utils.findRequiredViewAsType(source, R.id.rl_home_head, "field 'rl_home_head'", RelativeLayout.class);
    target.iv_home_head = Utils.findRequiredViewAsType(source, R.id.iv_home_head, "field 'iv_home_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_home_fragment, "field 'cl_home_fragment' and method 'onViewClicked'");
    target.cl_home_fragment = Utils.castView(view, R.id.cl_home_fragment, "field 'cl_home_fragment'", ConstraintLayout.class);
    clHomeFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album_memory, "field 'tv_album_memory' and method 'onViewClicked'");
    target.tv_album_memory = Utils.castView(view, R.id.tv_album_memory, "field 'tv_album_memory'", TextView.class);
    tvAlbumMemoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_remake, "field 'tv_home_remake' and method 'onViewClicked'");
    target.tv_home_remake = Utils.castView(view, R.id.tv_home_remake, "field 'tv_home_remake'", TextView.class);
    tvHomeRemakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_home_go = Utils.findRequiredViewAsType(source, R.id.iv_home_go, "field 'iv_home_go'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_into_setting, "field 'cl_into_setting' and method 'onViewClicked'");
    target.cl_into_setting = Utils.castView(view, R.id.cl_into_setting, "field 'cl_into_setting'", ConstraintLayout.class);
    clIntoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mu_ban, "field 'tv_mu_ban' and method 'onViewClicked'");
    target.tv_mu_ban = Utils.castView(view, R.id.tv_mu_ban, "field 'tv_mu_ban'", TextView.class);
    tvMuBanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_home_show_add = Utils.findRequiredViewAsType(source, R.id.iv_home_show_add, "field 'iv_home_show_add'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_into_pro, "field 'cl_into_pro' and method 'onViewClicked'");
    target.cl_into_pro = Utils.castView(view, R.id.cl_into_pro, "field 'cl_into_pro'", ConstraintLayout.class);
    clIntoProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_home_title has no field on the fragment, only a click handler, so this lookup names just
    // the method and unbind only detaches its listener.
    view = Utils.findRequiredView(source, R.id.ll_home_title, "method 'onViewClicked'");
    llHomeTitleView = view;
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
    // The target is copied to a local and the field is nulled before any cleanup, so a second call
    // hits the exception rather than a partial clear.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding views after the binding is released.
    target.iv_policy_tips = null;
    target.iv_new_update = null;
    target.rc_card_list = null;
    target.rc_vertical_list = null;
    target.iv_change_list = null;
    target.tv_home_name = null;
    target.tv_home_birth = null;
    target.iv_home_default_head = null;
    target.rl_home_head = null;
    target.iv_home_head = null;
    target.cl_home_fragment = null;
    target.tv_album_memory = null;
    target.tv_home_remake = null;
    target.iv_home_go = null;
    target.cl_into_setting = null;
    target.tv_mu_ban = null;
    target.iv_home_show_add = null;
    target.cl_into_pro = null;

    // Each anonymous listener captures target, so the listeners are removed as well; otherwise the
    // views would keep the fragment reachable.
    ivChangeListView.setOnClickListener(null);
    ivChangeListView = null;
    clHomeFragmentView.setOnClickListener(null);
    clHomeFragmentView = null;
    tvAlbumMemoryView.setOnClickListener(null);
    tvAlbumMemoryView = null;
    tvHomeRemakeView.setOnClickListener(null);
    tvHomeRemakeView = null;
    clIntoSettingView.setOnClickListener(null);
    clIntoSettingView = null;
    tvMuBanView.setOnClickListener(null);
    tvMuBanView = null;
    clIntoProView.setOnClickListener(null);
    clIntoProView = null;
    llHomeTitleView.setOnClickListener(null);
    llHomeTitleView = null;
  }
}
