// Stand-in for the frame-source type of the obfuscated bitmap-to-MP4 encoder library (r.a.a.f):
// what r.a.a.f.a reads the frames from, one by one, in showing order.
package r.a.a.f;

import android.graphics.Bitmap;

public interface b {

    /**
     * Whether another frame is left.
     */
    boolean a();

    /**
     * The next frame.
     */
    Bitmap b();
}
