/*
 * Shows one drawable resource, given in the "src" extra, at the aspect ratio given by the "width"
 * and "height" extras. Usually the view loads the resource itself. When the image is more than
 * five times taller than wide on devices below API 26, it is decoded to a bitmap first and scaled
 * down to the device's OpenGL texture limit. The back view closes the screen.
 */
package com.g8z.rm1.dvp7.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

/**
 * 长图查看页
 */
@SuppressLint("NonConstantResourceId")
public class EveryDayLongActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_src)
    public ImageView iv_src;

    @Override
    public int getLayout() {
        return R.layout.activity_every_day_long;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // Each extra defaults to 0 when it is absent.
        if (getIntent() != null)
            showImage(getIntent().getIntExtra("width", 0), getIntent().getIntExtra("height", 0), getIntent().getIntExtra("src", 0));
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // This check runs on top of the debouncing listener that the generated binding already
        // installs.
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 计算手机上可用的OpenGl纹理能加载的最大图片
     */
    private int getOpenglRenderLimitValue() {
        // API 24 and up uses the first helper and older devices use the second. Either helper may
        // report 0.
        int limitValue = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? CommonUtil.getOpenglRenderLimitEqualAboveLollipop() : CommonUtil.getOpenglRenderLimitBelowLollipop();
        // A result of 0 means no limit was found, so 4096 pixels is assumed.
        if (limitValue == 0) {
            limitValue = 4096;
        }
        return limitValue;
    }

    private void showImage(int width, int height, int resId) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_src.getLayoutParams();
        // For example, width 1080 and height 7200 give the ratio "1080:7200".
        layoutParams.dimensionRatio = width + ":" + height;
        // This is integer division, so 1080x7200 gives 6 and takes the bitmap path, while
        // 1000x5900 gives 5 and does not.
        if (height / width > 5 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            int iRenderLimitValue = getOpenglRenderLimitValue();
            if (bitmap.getHeight() > iRenderLimitValue) {
                // Multiplying before dividing keeps precision. For example, a 1080x7200 bitmap
                // with a 4096 limit gets width 1080*4096/7200 = 614.
                int iDesWidth = bitmap.getWidth() * iRenderLimitValue / bitmap.getHeight();
                bitmap = CommonUtil.resizeBitmap(bitmap, iDesWidth, iRenderLimitValue);
            }
            iv_src.setImageBitmap(bitmap);
        } else {
            iv_src.setImageResource(resId);
        }
        // Setting the params back makes the changed dimensionRatio take effect.
        iv_src.setLayoutParams(layoutParams);
    }

}
