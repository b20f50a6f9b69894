package com.g8z.rm1.dvp7.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 头像裁剪页：图片可拖动、双指缩放，裁剪框固定为调用方给出的 "left, top, right, bottom"。
 * 确定后把框内图片以 JPEG 写到 outputPath 并返回 RESULT_OK，取消返回 RESULT_CANCELED。
 */
public class ImageCropActivity extends BaseActivity {

    /**
     * Intent extra keys; createIntent fills all three, and this activity reads them back by the
     * same constants.
     */
    public static final String EXTRA_SOURCE = "sourcePath";
    public static final String EXTRA_OUTPUT = "outputPath";
    public static final String EXTRA_CROP_AREA = "cropArea";

    public CropView cropView;

    /**
     * sourcePath is a file path (camera) or a content:// uri string (album).
     */
    public static Intent createIntent(Context context, String sourcePath, String outputPath, String cropArea) {
        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra(EXTRA_SOURCE, sourcePath);
        intent.putExtra(EXTRA_OUTPUT, outputPath);
        intent.putExtra(EXTRA_CROP_AREA, cropArea);
        return intent;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_image_crop;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Decoding runs on the UI thread during initView, before the cropper is shown.
        Bitmap bitmap = decode(getIntent().getStringExtra(EXTRA_SOURCE));
        if (bitmap == null) {
            // An empty camera file (capture cancelled) or an unreadable picture ends here.
            CommonUtil.showToast(this, "获取图片错误,请重试");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The crop area must hold four comma-separated integers, left, top, right and bottom in
        // CropView pixels. For example, "100, 300, 700, 900" gives a 600 by 600 box; spaces around
        // the numbers are trimmed.
        String[] area = getIntent().getStringExtra(EXTRA_CROP_AREA).split(",");
        Rect box = new Rect(Integer.parseInt(area[0].trim()), Integer.parseInt(area[1].trim()),
                Integer.parseInt(area[2].trim()), Integer.parseInt(area[3].trim()));
        cropView = new CropView(this, bitmap, box);
        FrameLayout fl_image_crop = findViewById(R.id.fl_image_crop);
        // Index 0 places the cropper below the frame's existing children, so the cancel and
        // confirm views stay drawn on top of it.
        fl_image_crop.addView(cropView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.tv_crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.tv_crop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // Saving runs synchronously; the activity closes only after the file is written.
                save();
            }
        });
    }

    private void save() {
        File out = new File(getIntent().getStringExtra(EXTRA_OUTPUT));
        // Creates any missing folders on the output path so the FileOutputStream can open the
        // file.
        out.getParentFile().mkdirs();
        Bitmap cropped = cropView.crop();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // JPEG at quality 90; the try-with-resources closes the stream even when compress
            // fails.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            e.printStackTrace();
            CommonUtil.showToast(this, "保存图片失败,请重试");
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Large photos are decoded at a power-of-two sample size so that no side exceeds 2048 pixels.
     */
    private Bitmap decode(String source) {
        if (source == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds the first read fills only outWidth and outHeight and
            // allocates no pixels.
            options.inJustDecodeBounds = true;
            read(source, options);
            options.inSampleSize = 1;
            // The sample size doubles until both sides fit; a 5000x3000 photo goes 1, 2, 4,
            // because 5000/2 is 2500, still over 2048, and 5000/4 is 1250. It then decodes at
            // about 1250x750.
            while (options.outWidth / options.inSampleSize > 2048 || options.outHeight / options.inSampleSize > 2048) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // A second read is needed because the first one opened the source only for bounds; a
            // content stream cannot be rewound.
            return read(source, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap read(String source, BitmapFactory.Options options) throws IOException {
        if (source.startsWith("content://")) {
            try (InputStream in = getContentResolver().openInputStream(Uri.parse(source))) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
        return BitmapFactory.decodeFile(source, options);
    }

    /**
     * Draws the picture under a fixed crop box and dims the rest. The picture always covers the
     * box: it starts fitted to the view (or larger if the box needs it) and cannot be moved or
     * shrunk so that the box shows anything outside it.
     */
    public static class CropView extends View {
        public Bitmap bitmap;
        public Rect box;
        /**
         * scale maps bitmap pixels to view pixels; tx and ty are where the bitmap's top-left
         * corner lands in the view; minScale is the smallest scale at which the bitmap still
         * covers the box.
         */
        public float scale, minScale, tx, ty;
        private float lastX, lastY;
        private final Matrix matrix = new Matrix();
        private final Paint dimPaint = new Paint();
        private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ScaleGestureDetector scaleDetector;

        public CropView(Context context, Bitmap bitmap, Rect box) {
            super(context);
            this.bitmap = bitmap;
            this.box = box;
            // Semi-transparent black used to dim everything outside the box.
            dimPaint.setColor(Color.parseColor("#99000000"));
            boxPaint.setColor(Color.WHITE);
            boxPaint.setStyle(Paint.Style.STROKE);
            // A 2dp outline, converted to pixels with the screen density.
            boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // The zoom is held between minScale and five times minScale; with minScale
                    // 0.75, a pinch can reach at most 3.75.
                    float newScale = Math.max(minScale, Math.min(scale * detector.getScaleFactor(), minScale * 5));
                    // Keeps the point under the fingers in place.
                    tx = detector.getFocusX() - (detector.getFocusX() - tx) * newScale / scale;
                    // The focus point's bitmap coordinate, (focus - t) / scale, stays the same
                    // before and after, so the picture zooms around the fingers.
                    ty = detector.getFocusY() - (detector.getFocusY() - ty) * newScale / scale;
                    scale = newScale;
                    // Shrinking toward minScale can leave an edge inside the box, so the offset is
                    // clamped after every scale step.
                    clamp();
                    invalidate();
                    return true;
                }
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            // Example: a 600x600 box over a 1200x800 bitmap gives max(0.5, 0.75) = 0.75, so the
            // bitmap is shown 900x600 and still covers the box.
            minScale = Math.max((float) box.width() / bw, (float) box.height() / bh);
            // The start scale fits the bitmap in the view, but never below minScale. In a
            // 1080x1920 view the same bitmap gets min(0.9, 2.4) = 0.9, and max(0.75, 0.9) keeps
            // 0.9.
            scale = Math.max(minScale, Math.min((float) w / bw, (float) h / bh));
            // The scaled bitmap starts centred on the box; this also resets any pan or zoom
            // whenever the view size changes.
            tx = box.exactCenterX() - bw * scale / 2;
            ty = box.exactCenterY() - bh * scale / 2;
            clamp();
        }

        private void clamp() {
            // tx stays between box.right - scaledWidth and box.left. With the box from 100 to 700
            // and a scaled width of 1080, tx stays in -380 to 100, so no gap appears at either
            // side; this range is never empty because scale is at least minScale.
            tx = Math.min(box.left, Math.max(tx, box.right - bitmap.getWidth() * scale));
            ty = Math.min(box.top, Math.max(ty, box.bottom - bitmap.getHeight() * scale));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The bitmap is scaled first and then moved, so tx and ty are in view pixels.
            matrix.setScale(scale, scale);
            matrix.postTranslate(tx, ty);
            canvas.drawBitmap(bitmap, matrix, null);
            // Four strips around the box (above, below, left, right) dim the outside without
            // covering the box itself.
            canvas.drawRect(0, 0, getWidth(), box.top, dimPaint);
            canvas.drawRect(0, box.bottom, getWidth(), getHeight(), dimPaint);
            canvas.drawRect(0, box.top, box.left, box.bottom, dimPaint);
            canvas.drawRect(box.right, box.top, getWidth(), box.bottom, dimPaint);
            canvas.drawRect(box, boxPaint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every event reaches the scale detector first, so isInProgress below reflects this
            // same event.
            scaleDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            // The drag follows the centre of the fingers that stay down.
            int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            float x = 0, y = 0;
            int count = 0;
            for (int i = 0; i < event.getPointerCount(); i++) {
                // The finger being lifted is left out, so the centre below is taken over the
                // fingers that stay down.
                if (i == skip) {
                    continue;
                }
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
            // Guards the division by count below.
            if (count == 0) {
                return true;
            }
            x /= count;
            y /= count;
            // Only a move outside a pinch pans the picture. On down, pointer-down and pointer-up
            // events only lastX and lastY are updated, so the jump in the centre when a finger is
            // added or lifted does not move the picture.
            if (action == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
                tx += x - lastX;
                ty += y - lastY;
                clamp();
                invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
        }

        /**
         * The part of the picture inside the box, in the picture's own pixels.
         */
        public Bitmap crop() {
            // Maps the box back to bitmap pixels. With box.left 100, tx -380 and scale 0.9, left
            // is round(480 / 0.9) = 533, and the width is round(600 / 0.9) = 667.
            int left = Math.max(0, Math.round((box.left - tx) / scale));
            int top = Math.max(0, Math.round((box.top - ty) / scale));
            // The min keeps rounding from reaching past the bitmap edge; with a 1200 wide bitmap
            // and left 533, 667 just fits.
            int width = Math.min(bitmap.getWidth() - left, Math.round(box.width() / scale));
            int height = Math.min(bitmap.getHeight() - top, Math.round(box.height() / scale));
            // The result is a new bitmap of the cropped area; save() compresses it.
            return Bitmap.createBitmap(bitmap, left, top, width, height);
        }
    }
}
