/*
 * Binds an OnlyAboutActivity to its views: one ImageView field and five clickable views whose
 * listeners all call onViewClicked. The single-argument constructor searches from the window's
 * decor view. unbind clears the field, detaches the five listeners and drops the references kept
 * for that purpose, and it may be called only once.
 */
package com.g8z.rm1.dvp7.only_watch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class OnlyAboutActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null makes a repeat unbind throw IllegalStateException.
     */
    public OnlyAboutActivity target;

    public View view7f09020b;
    public View view7f09020a;
    public View view7f09020c;
    public View view7f0901fa;
    public View view7f090140;

    @UiThread
    public OnlyAboutActivity_ViewBinding(OnlyAboutActivity target) {
        // Searches the whole window, so it must run after the layout is attached. Before that, the
        // required lookups fail with IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlyAboutActivity_ViewBinding(final OnlyAboutActivity target, View source) {
        this.target = target;

        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        View view;
        // Click-only views like iv_back get no activity field. view7f090140 and its siblings are
        // the only references kept, and unbind uses them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090140 = view;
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
        OnlyAboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;

        // Removing each listener releases the captured target from the view before the reference
        // itself is cleared.
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f09020b.setOnClickListener(null);
        view7f09020b = null;
        view7f09020a.setOnClickListener(null);
        view7f09020a = null;
        view7f09020c.setOnClickListener(null);
        view7f09020c = null;
        view7f0901fa.setOnClickListener(null);
        view7f0901fa = null;
    }
}
