/*
 * Auto-advances a ViewPager on a repeating main-thread timer: the nextPage runnable moves one page
 * forward and reposts itself every three seconds. setLooperPic starts or stops the timer. A touch
 * pauses it until the gesture ends, and attaching to or detaching from the window re-arms or
 * removes it. Each touch event goes to the optional listener before the normal ViewPager dispatch.
 */
package com.g8z.rm1.dvp7.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, while setLooperPic(true) is on, turns to the next page every few seconds and
 * back to the first after the last. Every touch event is handed to the listener first.
 */
public class LoopViewPager extends ViewPager {
    private static final long LOOP_DELAY = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean looperPic;
    private OnDispatchTouchEventListener onDispatchTouchEventListener;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or a single page nothing moves, but the runnable still reposts, so
            // the timer keeps ticking until it is removed; e.g. with 4 pages, item 3 goes to
            // (3+1)%4 = 0.
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, LOOP_DELAY);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLooperPic(boolean looperPic) {
        this.looperPic = looperPic;
        // Removing first keeps at most one pending post, so repeated calls with true do not stack
        // up and turn pages faster.
        handler.removeCallbacks(nextPage);
        if (looperPic) {
            handler.postDelayed(nextPage, LOOP_DELAY);
        }
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        onDispatchTouchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onDispatchTouchEventListener != null) {
            onDispatchTouchEventListener.onDispatchTouchEvent(ev);
        }
        // The user's finger holds the page; the loop goes on after it lifts.
        if (looperPic) {
            handler.removeCallbacks(nextPage);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                handler.postDelayed(nextPage, LOOP_DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-arms the timer on reattach, since onDetachedFromWindow removed it while looperPic
        // stayed set.
        setLooperPic(looperPic);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    public interface OnDispatchTouchEventListener {
        void onDispatchTouchEvent(MotionEvent event);
    }
}
