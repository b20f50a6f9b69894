// Stand-in for the dialog layer library's callback types (obfuscated n.a.a.i_2): the animator
// creator, the data binder, the click listener and the dismiss listener of a layer g.
package n.a.a;

import android.animation.Animator;
import android.view.View;

public class i_2 {

    /** Creates the animators that bring the content in and out. */
    public interface m_2 {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    /** Runs once the content view exists, before the layer shows. */
    public interface n_2 {
        void bind(g layer);
    }

    /** Hears a click on a view of the layer. */
    public interface o_2 {
        void onClick(g layer, View v);
    }

    /** Hears the layer closing (start) and closed (views removed). */
    public interface p_2 {
        void onDismissing(g layer);

        void onDismissed(g layer);
    }
}
