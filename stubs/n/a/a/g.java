// Stand-in for the dialog layer library's layer (obfuscated n.a.a.g): a layer over the activity's
// window that puts an inflated layout over a full-screen backdrop, with click, back-key, binder,
// animation and dismiss hooks. Every dialog of the app is one of these.
package n.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class g {

    private final Activity activity;
    private int layoutRes;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnBack = true;
    private boolean cancelableOnTouchOutside = true;
    private final List<Click> clicks = new ArrayList<>();
    private i_2.n_2 binder;
    private i_2.m_2 animCreator;
    private i_2.p_2 dismissListener;

    private FrameLayout root;
    private View content;
    private Animator inAnimator;
    private boolean showing;

    private static class Click {
        final int id;
        final i_2.o_2 listener;
        final boolean dismiss;

        Click(int id, i_2.o_2 listener, boolean dismiss) {
            this.id = id;
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }

    private g(Activity activity) {
        this.activity = activity;
    }

    /** A layer over the window of the activity behind the context. */
    public static g a(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return new g((Activity) c);
    }

    /** Layout of the content. */
    public g b(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    /** Colour of the backdrop. */
    public g a(int colorInt) {
        this.backgroundColor = colorInt;
        return this;
    }

    /** Gravity of the content over the backdrop. */
    public g d(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Whether the back key closes the layer. */
    public g a(boolean cancelable) {
        this.cancelableOnBack = cancelable;
        return this;
    }

    /** Whether a tap on the backdrop closes the layer. */
    public g b(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    /** Click listener on a view of the content; the layer stays open. */
    public g a(int viewId, i_2.o_2 listener) {
        addClick(new Click(viewId, listener, false));
        return this;
    }

    /** Click listener on a view of the content that also closes the layer. */
    public g b(int viewId, i_2.o_2 listener) {
        addClick(new Click(viewId, listener, true));
        return this;
    }

    /** A tap on any of these views closes the layer. */
    public g a(int viewId, int[] moreIds) {
        addClick(new Click(viewId, null, true));
        for (int id : moreIds) {
            addClick(new Click(id, null, true));
        }
        return this;
    }

    public g a(i_2.n_2 binder) {
        this.binder = binder;
        return this;
    }

    public g a(i_2.m_2 animCreator) {
        this.animCreator = animCreator;
        return this;
    }

    public g a(i_2.p_2 listener) {
        this.dismissListener = listener;
        return this;
    }

    /** Shows the layer: inflates the content, runs the binder, hooks the clicks, animates in. */
    public void d() {
        if (showing) {
            return;
        }
        ViewGroup parent = activity.findViewById(android.R.id.content);
        root = new FrameLayout(activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
                    if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnBack) {
                        g.this.a();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        root.setFocusableInTouchMode(true);
        View backdrop = new View(activity);
        backdrop.setBackgroundColor(backgroundColor);
        backdrop.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                a();
            }
        });
        root.addView(backdrop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content = LayoutInflater.from(activity).inflate(layoutRes, root, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        // Taps on the content itself must not reach the backdrop.
        content.setClickable(true);
        root.addView(content);
        parent.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.requestFocus();
        showing = true;
        if (binder != null) {
            binder.bind(this);
        }
        for (Click click : clicks) {
            hook(click.id);
        }
        if (animCreator != null) {
            View target = content;
            target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    target.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (showing && target == content) {
                        inAnimator = animCreator.inAnim(target);
                        if (inAnimator != null) {
                            inAnimator.start();
                        }
                    }
                    return true;
                }
            });
        }
    }

    /** Closes the layer: animates out, then removes its views. */
    public void a() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dismissListener != null) {
            dismissListener.onDismissing(this);
        }
        if (inAnimator != null) {
            inAnimator.cancel();
            inAnimator = null;
        }
        Animator out = animCreator != null ? animCreator.outAnim(content) : null;
        FrameLayout closing = root;
        if (out == null) {
            remove(closing);
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove(closing);
            }
        });
        out.start();
    }

    /** Whether the layer shows. */
    public boolean c() {
        return showing;
    }

    /** The content view. */
    public View b() {
        return content;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V c(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    private void addClick(Click click) {
        clicks.add(click);
        if (showing) {
            hook(click.id);
        }
    }

    private void hook(int id) {
        View view = content.findViewById(id);
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            for (Click click : new ArrayList<>(clicks)) {
                if (click.id != id) {
                    continue;
                }
                if (click.dismiss) {
                    a();
                }
                if (click.listener != null) {
                    click.listener.onClick(this, v);
                }
            }
        });
    }

    private void remove(FrameLayout closing) {
        ViewGroup parent = (ViewGroup) closing.getParent();
        if (parent != null) {
            parent.removeView(closing);
        }
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }
}
