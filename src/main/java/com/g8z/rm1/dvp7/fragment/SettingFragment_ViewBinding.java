/*
 * Connects a SettingFragment to the views under a given root. The constructor looks up each
 * required view by id, stores most of them in the fragment's fields, and hooks ten clickable views
 * to the fragment's single onViewClicked handler. Lookups go through Butter Knife's Utils, which
 * throws IllegalStateException naming the field or method when a view is missing or has the wrong
 * type. Every clicked view is also kept here, so unbind can later detach its listener and clear
 * the fragment's fields. The constructor runs on the UI thread before unbind, and a second unbind
 * throws.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.view.LoopViewPager;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is what marks the binding as
     * already cleared.
     */
    public SettingFragment target;

    /**
     * Each view field below holds one click target so unbind can remove its listener. Three of
     * these views are also stored in the fragment; the other seven are referenced only here.
     */
    public View view7f0902e0;
    public View view7f090211;
    public View view7f090210;
    public View view7f090212;
    public View view7f09020e;
    public View view7f090190;
    public View view7f090191;
    public View view7f09020d;
    public View view7f0900e7;
    public View view7f09020f;

    /**
     * Binds in a fixed order. If any lookup throws, the fields and listeners set before it stay on
     * the fragment, and no binding object exists to undo them.
     */
    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        target.tv_setting_theme = Utils.findRequiredViewAsType(source, R.id.tv_setting_theme, "field 'tv_setting_theme'", TextView.class);
        target.tv_setting_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_setting_suggestion, "field 'tv_setting_suggestion'", TextView.class);
        target.tv_setting_reputation = Utils.findRequiredViewAsType(source, R.id.tv_setting_reputation, "field 'tv_setting_reputation'", TextView.class);
        target.tv_setting_share = Utils.findRequiredViewAsType(source, R.id.tv_setting_share, "field 'tv_setting_share'", TextView.class);
        target.tv_setting_about = Utils.findRequiredViewAsType(source, R.id.tv_setting_about, "field 'tv_setting_about'", TextView.class);
        target.tv_setting_more = Utils.findRequiredViewAsType(source, R.id.tv_setting_more, "field 'tv_setting_more'", TextView.class);
        View view;
        // A view that is both a field and a click target is found once as a plain View, then
        // castView checks its type. One lookup serves both uses, and the error text mentions both.
        view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
        target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
        view7f0900e7 = view;
        // Every listener forwards to the same onViewClicked, so the fragment tells the sources
        // apart by view id. The debouncing base class drops clicks that arrive before it
        // re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
        target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", RelativeLayout.class);
        view7f09020f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_setting_price = Utils.findRequiredViewAsType(source, R.id.tv_setting_price, "field 'tv_setting_price'", TextView.class);
        target.tv_setting_theme_one = Utils.findRequiredViewAsType(source, R.id.tv_setting_theme_one, "field 'tv_setting_theme_one'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_restore, "field 'tv_restore' and method 'onViewClicked'");
        target.tv_restore = Utils.castView(view, R.id.tv_restore, "field 'tv_restore'", TextView.class);
        view7f0902e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vp_more_app = Utils.findRequiredViewAsType(source, R.id.vp_more_app, "field 'vp_more_app'", LoopViewPager.class);
        target.cl_more = Utils.findRequiredViewAsType(source, R.id.cl_more, "field 'cl_more'", ConstraintLayout.class);
        // From here on the views are click targets only. No fragment field is set, so this
        // binding's view fields are the only references kept to them.
        view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
        view7f09020e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
        view7f090211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
        view7f090210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
        view7f09020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_theme_change, "method 'onViewClicked'");
        view7f090212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_album, "method 'onViewClicked'");
        view7f090190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting_amend_info, "method 'onViewClicked'");
        view7f090191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Undoes the constructor. It must follow the constructor and can run only once per binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // target is read into a local and cleared before anything else. A second call then finds
        // null and throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields means the fragment object no longer holds the old
        // view tree, even while the fragment itself lives on.
        target.tv_setting_theme = null;
        target.tv_setting_suggestion = null;
        target.tv_setting_reputation = null;
        target.tv_setting_share = null;
        target.tv_setting_about = null;
        target.tv_setting_more = null;
        target.csl_setting_pro = null;
        target.rly_moreapp = null;
        target.tv_setting_price = null;
        target.tv_setting_theme_one = null;
        target.tv_restore = null;
        target.vp_more_app = null;
        target.cl_more = null;

        // Each anonymous listener captured target, so removing it from its view stops that view
        // from keeping the fragment reachable. The field is then nulled so this binding drops the
        // view as well.
        view7f0900e7.setOnClickListener(null);
        view7f0900e7 = null;
        view7f09020f.setOnClickListener(null);
        view7f09020f = null;
        view7f0902e0.setOnClickListener(null);
        view7f0902e0 = null;
        view7f09020e.setOnClickListener(null);
        view7f09020e = null;
        view7f090211.setOnClickListener(null);
        view7f090211 = null;
        view7f090210.setOnClickListener(null);
        view7f090210 = null;
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
        view7f090212.setOnClickListener(null);
        view7f090212 = null;
        view7f090190.setOnClickListener(null);
        view7f090190 = null;
        view7f090191.setOnClickListener(null);
        view7f090191 = null;
    }
}
