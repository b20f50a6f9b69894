/*
 * Runs the About screen, which shows the app name, a version line hidden until five quick taps on
 * the center block, a dot marking a privacy policy not yet opened, and rows for policy, agreement,
 * contact, notice, knowledge and update checks. initView compares the stored policy value with the
 * remote config value once to set the dot, and tapping the policy row writes the remote value
 * back. The buttonClick flag lets only one navigation tap through until onResume clears it on
 * return.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.BuildConfig;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.only_watch.OnlyWatchActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.text.SimpleDateFormat;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.tv_about_score_en)
    public TextView tv_about_score_en;
    @BindView(R.id.tv_about_invited_en)
    public TextView tv_about_invited_en;
    @BindView(R.id.tv_update_en)
    public TextView tv_update_en;
    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;
    @BindView(R.id.iv_icon_app)
    public ImageView iv_icon_app;
    @BindView(R.id.iv_policy_tips)
    public ImageView iv_policy_tips;
    @BindView(R.id.ll_about_center)
    public LinearLayout ll_about_center;

    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set by each guarded row before it acts and checked first, so a second tap before the new
     * screen covers this one is dropped.
     */
    public boolean buttonClick = false;

    private void initTitle() {
        mImmersionBar.statusBarDarkFont(true, 0f).init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }

    /**
     * Length of the current burst of quick taps on the center block, reset to 0 after the fifth.
     */
    public int times = 0;
    /**
     * Starts at 0, so the first tap's gap is the whole epoch time, far above 400 ms, and it opens
     * a burst at 1.
     */
    public long ClickTime; // 记录上一次点击的时间

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        String savedPolicyVersion = PreferenceUtil.getString("PrivacyPolicy", "");
        // The dot shows whenever the value stored at the last policy tap differs from the current
        // remote config value, so a new remote value brings it back.
        if (!savedPolicyVersion.equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
        tv_about_title_en.setText(AppUtils.getAppName());
        // Joins the installed version name with what BFYMethod.getRelyVersion makes of
        // BuildConfig.relyVersion; the line is hidden just below and only the tap gesture reveals
        // it.
        tv_about_version.setText("Version " + CommonUtil.getVersionName(this) + " / " + BFYMethod.getRelyVersion(BuildConfig.relyVersion));
        tv_about_title_en.setText(AppUtils.getAppName());
        showUpdateTips();
        tv_about_version.setVisibility(View.INVISIBLE);
        // Nothing here hides the version again, so once five quick taps reveal it, it stays
        // visible for the life of this screen.
        ll_about_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickFiveTimes()) {
                    tv_about_version.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A tap within 400 ms of the previous tap adds one, and a slower tap starts a new burst at 1,
     * so five quick taps are needed. Each gap is measured from the previous tap, and the count
     * restarts after a success.
     */
    private boolean isClickFiveTimes() {
        final long currentTime = System.currentTimeMillis();
        // Example: taps at 1000, 1300, 1600, 1900 and 2200 ms give counts 1 to 5 and the last
        // returns true; a pause from 1900 to 2700 would reset the count to 1.
        if (Math.abs(currentTime - ClickTime) < 400) {
            ++times;
        } else {
            times = 1;
        }
        ClickTime = currentTime;
        if (times >= 5) {
            times = 0;
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on returning from any screen opened below, which re-enables the guarded rows.
        buttonClick = false;
    }

    @OnClick({R.id.iv_about_back, R.id.iv_knowledge, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_about_update, R.id.rl_test_google, R.id.rl_about_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.rl_test_google:
                if (buttonClick) return;
                buttonClick = true;
                //标记隐私政策已点击，并更新最新的隐私政策号
                iv_policy_tips.setVisibility(View.INVISIBLE);
                // Storing the current remote value makes the check in initView match next time, so
                // the dot stays hidden until that value changes.
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
                break;
            case R.id.rl_setting_score:
                if (buttonClick) return;
                buttonClick = true;
                Intent intent = new Intent(this, ContactUsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_setting_invited:
                if (buttonClick) return;
                buttonClick = true;
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_about_update:
                //更新
                BFYMethod.getUpdateType(false, true, new BFYMethodListener.GetUpdateResult() {
                    @Override
                    public void onResult(com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType type) {
                        if (type!= com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone){
                            BFYMethod.updateApk(AboutActivity.this);
                        }else{
                            Toast.makeText(AboutActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.rl_about_notice:
                if (buttonClick) return;
                buttonClick = true;
                Intent aboutNoticeIntent = new Intent(this, AboutNoticeActivity.class);
                startActivity(aboutNoticeIntent);
                break;
            case R.id.iv_knowledge:
                if (buttonClick) return;
                buttonClick = true;
                Intent onlyWatchIntent = new Intent(this, OnlyWatchActivity.class);
                startActivity(onlyWatchIntent);
                break;
        }
    }

    private void showUpdateTips() {
        // Only initView calls this, so App.isOldUpdate is read once and a later change is not
        // shown while the screen stays open.
        iv_new_update.setVisibility(App.isOldUpdate ? View.VISIBLE : View.INVISIBLE);
    }
}
