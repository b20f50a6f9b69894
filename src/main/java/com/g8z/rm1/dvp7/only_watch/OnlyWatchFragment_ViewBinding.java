/*
 * Binds an OnlyWatchFragment to views found under a given root. There are three display-only
 * fields, five views that are both fields and click targets, and two text views that are click
 * targets only, with every click forwarded to onViewClicked. Each clickable view is also kept in a
 * field of this binding so unbind can detach its listener. unbind clears the fragment's eight
 * fields, removes the seven listeners and drops those references, and it throws if run a second
 * time.
 */
package com.g8z.rm1.dvp7.only_watch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class OnlyWatchFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes any later unbind call throw.
     */
    public OnlyWatchFragment target;

    public View view7f090140;
    public View view7f090294;
    public View view7f090297;
    public View view7f0900a0;
    public View view7f0900a2;
    public View view7f0900a1;
    public View view7f09009f;

    @UiThread
    public OnlyWatchFragment_ViewBinding(final OnlyWatchFragment target, View source) {
        this.target = target;

        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.cl_top_two = Utils.findRequiredViewAsType(source, R.id.cl_top_two, "field 'cl_top_two'", ConstraintLayout.class);
        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
        View view;
        // Found once as a View and cast separately, so the same instance is both stored in iv_back
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f090140 = view;
        // The anonymous listener captures target. DebouncingOnClickListener passes a click on only
        // while no earlier click is still being debounced.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'");
        target.cl_function_one = Utils.castView(view, R.id.cl_function_one, "field 'cl_function_one'", ConstraintLayout.class);
        view7f0900a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_two, "field 'cl_function_two' and method 'onViewClicked'");
        target.cl_function_two = Utils.castView(view, R.id.cl_function_two, "field 'cl_function_two'", ConstraintLayout.class);
        view7f0900a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_three, "field 'cl_function_three' and method 'onViewClicked'");
        target.cl_function_three = Utils.castView(view, R.id.cl_function_three, "field 'cl_function_three'", ConstraintLayout.class);
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_function_four, "field 'cl_function_four' and method 'onViewClicked'");
        target.cl_function_four = Utils.castView(view, R.id.cl_function_four, "field 'cl_function_four'", ConstraintLayout.class);
        view7f09009f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_base and tv_connect get no fragment field, so view7f090294 and view7f090297 are the
        // only references to them, kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_base, "method 'onViewClicked'");
        view7f090294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_connect, "method 'onViewClicked'");
        view7f090297 = view;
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
        // Reading target into a local and nulling the field first makes a double unbind fail
        // before any view is touched.
        OnlyWatchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.cl_top_two = null;
        target.cl_top = null;
        target.iv_back = null;
        target.cl_function_one = null;
        target.cl_function_two = null;
        target.cl_function_three = null;
        target.cl_function_four = null;

        // Listeners come off in the order they were set. The view fields are non-null here because
        // the constructor either sets all seven or throws.
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f0900a0.setOnClickListener(null);
        view7f0900a0 = null;
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
        view7f09009f.setOnClickListener(null);
        view7f09009f = null;
        view7f090294.setOnClickListener(null);
        view7f090294 = null;
        view7f090297.setOnClickListener(null);
        view7f090297 = null;
    }
}
