// Stand-in for r.a.a.f.a, the entry of the obfuscated bitmap-to-MP4 encoder library (videocreator):
// a(frames, seconds, callback, path) encodes the frames into an H.264 MP4 through jcodec on a worker thread.
package r.a.a.f;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.jcodec.api.android.AndroidSequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Rational;

import java.io.File;
import java.io.IOException;

public class a {

    /**
     * Every frame is drawn into this size (fitted, centred on black), so clips written here can be
     * joined without re-encoding with other clips of the same size (VideoHandle.EpEditor.merge).
     */
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;
    /**
     * Track time units per second.
     */
    public static final int TIMESCALE = 30;

    /**
     * Encodes every frame of frames, each shown for the given seconds, into an MP4 at path, then
     * reports to callback. Returns at once; the work runs on its own thread.
     */
    public static void a(final b frames, final int seconds, final c callback, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                SeekableByteChannel channel = null;
                try {
                    channel = NIOUtils.writableChannel(file);
                    AndroidSequenceEncoder encoder = new AndroidSequenceEncoder(channel, Rational.R(TIMESCALE, TIMESCALE * seconds));
                    Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(frame);
                    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                    int count = 0;
                    while (frames.a()) {
                        Bitmap source = frames.b();
                        if (source == null) {
                            continue;
                        }
                        float scale = Math.min((float) WIDTH / source.getWidth(), (float) HEIGHT / source.getHeight());
                        float w = source.getWidth() * scale;
                        float h = source.getHeight() * scale;
                        canvas.drawColor(Color.BLACK);
                        canvas.drawBitmap(source, null, new RectF((WIDTH - w) / 2, (HEIGHT - h) / 2, (WIDTH + w) / 2, (HEIGHT + h) / 2), paint);
                        encoder.encodeImage(frame);
                        count++;
                    }
                    if (count == 0) {
                        throw new IOException("no frames");
                    }
                    encoder.finish();
                    channel.close();
                    channel = null;
                    frame.recycle();
                    callback.a(path);
                } catch (Exception e) {
                    NIOUtils.closeQuietly(channel);
                    file.delete();
                    callback.b(e);
                }
            }
        }).start();
    }
}
