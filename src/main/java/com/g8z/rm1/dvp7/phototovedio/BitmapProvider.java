package com.g8z.rm1.dvp7.phototovedio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.List;
import java.util.Queue;

import r.a.a.f.b;

/**
 * Frames of the album video for the encoder: the first bitmap of the list, then the JPEG frames
 * of the queue, each decoded only when the encoder asks for it. Taken frames leave the queue.
 */
public class BitmapProvider implements b {

    public List<Bitmap> mBitmaps;
    public Queue<byte[]> mQueue;
    //第一张是否已经给出
    public boolean firstGiven;
    //上一张解码出来的帧，给出下一张时回收
    public Bitmap lastDecoded;

    public BitmapProvider(List<Bitmap> bitmaps, Queue<byte[]> queue) {
        this.mBitmaps = bitmaps;
        this.mQueue = queue;
    }

    @Override
    public boolean a() {
        return (!firstGiven && !mBitmaps.isEmpty()) || !mQueue.isEmpty();
    }

    @Override
    public Bitmap b() {
        if (lastDecoded != null) {
            lastDecoded.recycle();
            lastDecoded = null;
        }
        // The first bitmap stays with the caller (it is saved as the album's cover later), so it
        // is never recycled here.
        if (!firstGiven && !mBitmaps.isEmpty()) {
            firstGiven = true;
            return mBitmaps.get(0);
        }
        byte[] frame = mQueue.poll();
        if (frame == null) {
            return null;
        }
        lastDecoded = BitmapFactory.decodeByteArray(frame, 0, frame.length);
        return lastDecoded;
    }
}
