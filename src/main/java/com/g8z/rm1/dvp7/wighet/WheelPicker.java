/*
 * Draws the items as text rows itemHeight apart around the view's centre, shifted by scrollOffset;
 * touch input changes scrollOffset and onDraw renders it. A drag starts only once the finger
 * passes the touch slop. On lift, selectedPosition snaps to the row nearest the projected offset
 * and the listener is told. setData re-clamps the current selection to the new list.
 */
package com.g8z.rm1.dvp7.wighet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts. The item in the middle is the selected one. A drag moves the wheel;
 * when the finger lifts (after a fling, a fifth of a second further on) it settles on the nearest
 * item and reports it. setData and setSelectedItemPosition report nothing.
 */
public class WheelPicker extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final int touchSlop;
    private List data = new ArrayList();
    private int selectedPosition;
    /** How far the wheel is turned, in pixels: selectedPosition * itemHeight when at rest. */
    private float scrollOffset;
    private float downY, lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        // Row height is 2.2 times the text size; e.g. 18sp at scaledDensity 2.0 gives 36 px text
        // and rows of round(79.2) = 79 px.
        itemHeight = Math.round(paint.getTextSize() * 2.2f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List data) {
        this.data = data;
        setSelectedItemPosition(selectedPosition);
    }

    public void setSelectedItemPosition(int position) {
        // Clamps into [0, size-1]; on an empty list min gives -1 and max lifts it to 0, so
        // selectedPosition is 0 even with no item.
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        scrollOffset = selectedPosition * itemHeight;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private float clamp(float offset) {
        // The first item (offset 0) and the last ((size-1) * itemHeight) are the furthest the
        // wheel can turn; on an empty list the upper bound is negative and max returns 0.
        return Math.max(0, Math.min(offset, (data.size() - 1) * itemHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the width of five zeros plus padding and the height of five rows; resolveSize
        // lets an exact parent spec override these and an at-most spec cap them.
        int width = Math.round(paint.measureText("00000")) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Shifts the baseline by half of ascent plus descent so each text is vertically centred on
        // its row's y.
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        // Only rows within half the view's height of the centre are drawn; e.g. with itemHeight
        // 79, centerY 197.5 and scrollOffset 158, first = floor(-0.5) = -1, raised to 0, and last
        // = ceil(4.5) = 5, capped at size-1.
        int first = Math.max(0, (int) Math.floor((scrollOffset - centerY) / itemHeight));
        int last = Math.min(data.size() - 1, (int) Math.ceil((scrollOffset + centerY) / itemHeight));
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - scrollOffset;
            // The row lying within half a row of the centre gets the dark colour; every other row
            // is grey.
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + baseline, paint);
        }
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger up (smaller y) raises the offset and turns the wheel
                    // toward later items.
                    scrollOffset = clamp(scrollOffset + lastY - event.getY());
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                // Projects where a fling would carry the wheel in 0.2 s, with velocity in pixels
                // per second; e.g. offset 158 and velocity -1000 give target 358, and 358/79 =
                // 4.53 rounds to item 5, which setSelectedItemPosition then caps at size-1.
                float target = clamp(scrollOffset - velocityTracker.getYVelocity() * 0.2f);
                velocityTracker.recycle();
                velocityTracker = null;
                // A tap without a drag changes nothing and reports nothing; an empty list has no
                // item to report.
                if (dragging && !data.isEmpty()) {
                    setSelectedItemPosition(Math.round(target / itemHeight));
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                // On cancel the wheel jumps back to the selected row without notifying anyone.
                setSelectedItemPosition(selectedPosition);
                break;
            default:
                break;
        }
        // Consumes every event, so the view keeps receiving the MOVE and UP events that follow its
        // DOWN.
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
