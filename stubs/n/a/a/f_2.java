// Stand-in for the dialog layer library's animator helper (obfuscated n.a.a.f_2): the in and out
// animators of a layer's content, a slide from the bottom with a fade.
package n.a.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class f_2 {

    private static final long DURATION = 250;

    /** Slides the view up from below its own height while fading it in. */
    public static Animator c(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getHeight(), 0f),
                ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f));
        set.setDuration(DURATION);
        return set;
    }

    /** Slides the view down by its own height while fading it out. */
    public static Animator d(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), target.getHeight()),
                ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0f));
        set.setDuration(DURATION);
        return set;
    }
}
