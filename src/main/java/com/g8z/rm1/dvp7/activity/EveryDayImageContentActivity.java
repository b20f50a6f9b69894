/*
 * Read-only detail page that fills its picture, title and body from the starting intent, falling
 * back to defaults for any missing extra. Its views and the back tap are bound by ButterKnife
 * through the annotations, and the back tap closes the page.
 */
package com.g8z.rm1.dvp7.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;

/**
 * 图文查看页：上方图片，下方标题和正文
 */
@SuppressLint("NonConstantResourceId")
public class EveryDayImageContentActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_src)
    public ImageView iv_src;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_text)
    public TextView tv_text;

    @Override
    public int getLayout() {
        return R.layout.activity_every_day_image_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        if (getIntent() != null) {
            // A missing "src" extra gives 0, the default passed here, instead of a drawable id.
            iv_src.setImageResource(getIntent().getIntExtra("src", 0));
            // A missing title or text extra yields null, which leaves the TextView empty.
            tv_title.setText(getIntent().getStringExtra("title"));
            tv_text.setText(getIntent().getStringExtra("text"));
        }
    }

    /**
     * ButterKnife routes the iv_back tap here; the switch is keyed by view id so further ids can
     * be added to the annotation.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Taps that isFastClick reports are ignored, so a quick double tap on back does nothing
        // extra.
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
