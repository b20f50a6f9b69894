/*
 * Shows an about screen whose rows close it, start another activity, or open a page through
 * BFYMethod.openUrl, all routed through onViewClicked by view id.
 */
package com.g8z.rm1.dvp7.only_watch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AboutNoticeActivity;
import com.g8z.rm1.dvp7.activity.ContactUsActivity;
import com.g8z.rm1.dvp7.base.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class OnlyAboutActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @Override
    public int getLayout() {
        return R.layout.activity_only_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
    }

    @OnClick({R.id.iv_back, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_test_google, R.id.rl_about_notice})
    public void onViewClicked(View view) {
        // Taps for which BaseActivity.isFastClick() returns true are ignored, on top of the
        // debouncing done by the click binding.
        if (BaseActivity.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_about_notice:
                startActivity(new Intent(this, AboutNoticeActivity.class));
                break;
            // Row ids and destinations differ in name: rl_setting_score opens ContactUsActivity,
            // and the next two rows open the UrlTypeUserAgreement and UrlTypePrivacy pages.
            case R.id.rl_setting_score:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.rl_setting_invited:
                BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_test_google:
                BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
                break;
        }
    }
}
