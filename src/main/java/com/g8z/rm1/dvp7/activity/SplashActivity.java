/*
 * Runs the launch screen: applies the saved theme, waits for two startup callbacks, shows a notice
 * dialog on first run or after a version change, asks for permissions when remotely configured,
 * waits for SDK setup, optionally shows a splash ad, and opens the next screen. Control passes
 * initView → loadSplash → (dialog, requestPermission, onRequestPermissionsResult) → startInitData
 * → startSplash → showSplashAd → startToMain. The boolean fields isStartLoad and intoMain make
 * loadSplash and startToMain act only once, since several callbacks and timers can reach each of
 * them.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.only_watch.OnlyWatchActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DialogClickInterface2;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import q.a.a;

public class SplashActivity extends BaseActivity {


    /**
     * Host for the splash ad; loadSplash, showSplashAd and onRequestPermissionsResult return early
     * when it is null.
     */
    @BindView(R.id.splash_container)
    public ViewGroup container;
    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;

    public boolean isStartLoad;
    public CountDownTimer countDownTimer, countDownTimerAd;
    /**
     * Each startup callback checks the other's flag so loadSplash runs once both have reported: if
     * params arrives first it sets initParams and waits, then the tense-city callback sees
     * initParams and loads; if tense-city arrives first it sets initTenseCity and the params
     * callback loads.
     */
    public boolean initParams, initTenseCity;
    public boolean intoMain;

    @Override
    public int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tv_about_title_en.setText(AppUtils.getAppName());

        //设置主题
        String theme = PreferenceUtil.getString("theme", "");
        // Only a non-empty saved value changes anything; "red" and "blue" each select a named skin
        // and any other saved value takes the last branch.
        if (!"".equals(theme)) {
            if (theme.equals("red")) {
                a.k().a("pinktheme", 1);
            } else if (theme.equals("blue")) {
                a.k().a("bluetheme", 1);
            } else {
                a.k().j();
            }
        }

        // Swipe-back is turned off, and onBackPressed is empty, so the splash cannot be dismissed
        // by gesture or back key.
        getSwipeBackLayout().setEnableGesture(false);

        // isOnlyWatch is set by the dialog's onOnlyWatch on an earlier pass; it is cleared here
        // and the two startup callbacks are skipped.
        if (App.getInstance().isOnlyWatch) {
            App.getInstance().isOnlyWatch = false;
            loadSplash();
        } else {
            CommonUtil.initDaHangHaiParams(new CommonUtil.IDaHangHaiParamsCallback() {
                @Override
                public void onResult(boolean isReady) {
                    initParams = true;
                    if (initTenseCity) {
                        // Posted to the UI thread because loadSplash shows a dialog and the
                        // callback thread is not guaranteed.
                        runOnUiThread(() -> loadSplash());
                    }
                }
            });

            BFYMethod.getTenseCity("YOUR_APP_ID", "YOUR_APP_SECRET", "huawei", new BFYMethodListener.ITenseCityCallback() {
                @Override
                public void onShowResult(boolean tenseCity, boolean shouldChangeAppName, String pkgName, String appName) {
                    if (initParams) {
                        runOnUiThread(() -> loadSplash());
                    } else {
                        initTenseCity = true;
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
    }

    private void loadSplash() {
        if (container == null) {
            return;
        }
        if (isStartLoad) {
            return;
        }
        isStartLoad = true;
        // True only when the remote value is exactly "true"; a missing key yields "" and so false.
        App.getInstance().isApplyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true");

        String app_version = PreferenceUtil.getString("app_version", "");
        // The notice dialog appears when no version is stored or it differs, e.g. stored "1.0"
        // with current "1.1"; matching versions skip straight to SDK init.
        if (TextUtils.isEmpty(app_version) || !app_version.equals(AppUtils.getAppVersionName())) {
            NotifyUtil.showNoticeDialog(this, new DialogClickInterface2() {
                @Override
                public void onKnow() {
                    App.getInstance().initAllSdk();
                    // Storing the current version keeps the dialog from reappearing for this
                    // version; lockDay gains today's date string appended to its previous value
                    // with no separator.
                    PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
                    String lockDay = PreferenceUtil.getString("lockDay", "");
                    PreferenceUtil.put("lockDay", lockDay + CommonUtil.getDateToString(System.currentTimeMillis()));
                    // Without the remote permission flag, PhoneState is recorded as false and no
                    // prompt is shown.
                    if (!App.getInstance().isApplyInitPermission) {
                        PreferenceUtil.put("PhoneState", false);
                        startInitData();
                    } else {
                        requestPermission();
                    }
                }

                @Override
                public void onOnlyWatch() {
                    // Setting isOnlyWatch makes startToMain open OnlyWatchActivity instead of the
                    // normal screens.
                    App.getInstance().isOnlyWatch = true;
                    startToMain();
                }

                @Override
                public void onRefused() {
                    finish();
                }
            });
        } else {
            App.getInstance().initAllSdk();
            startInitData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (container == null) {
            return;
        }
        // An interrupted request delivers empty arrays; it is ignored rather than treated as a
        // denial.
        if (permissions.length == 0) {
            return;
        }
        // Only READ_PHONE_STATE is checked afterwards; startInitData runs whether or not any
        // permission was granted.
        if (requestCode == 0x523) {
            if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                PreferenceUtil.put("PhoneState", true);
            }
            startInitData();
        }
    }

    private void requestPermission() {
        // When all three permissions are already held, no prompt is shown and PhoneState is
        // recorded as granted.
        if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            PreferenceUtil.put("PhoneState", true);
            startInitData();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                    0x523);
        }
    }

    //显示广告
    private void showSplashAd() {
        if (container == null) {
            return;
        }
        // VIP users and tense-city mode both pass noAd to the ad library.
        boolean noAd = CommonUtil.isVip() || BFYConfig.getTenseCity();
        BFYAdMethod.showSplashAd(this, container, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), noAd, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
            @Override
            public void OnError(boolean isException, String errorCode, int eCPM) {
            }

            @Override
            public void skipNextPager() {
                // The ad library leaves through skipNextPager; startToMain's intoMain guard stops
                // a second navigation.
                startToMain();
            }

            @Override
            public void OnShow(boolean isSpecialChannel) {

            }

            @Override
            public void OnClick() {

            }
        });
    }

    private void startInitData() {
        App.getInstance().initOaidAndDaHangHai();

        // If init is already done, go on at once; otherwise poll every 500 ms for up to 8000 ms.
        if (App.getInstance().isInit) {
            startSplash();
        } else {
            countDownTimer = new CountDownTimer(8000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (App.getInstance().isInit) {
                        // The null check keeps a tick that fires after cancel from calling
                        // startSplash a second time.
                        if (countDownTimer != null) {
                            startSplash();
                            countDownTimer.cancel();
                        }
                        countDownTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    // After 8 s without init, oaid_ is recorded as "error" and isInit is forced
                    // true so startup still continues.
                    SPStaticUtils.put("oaid_", "error");
                    App.getInstance().isInit = true;
                    startSplash();
                }
            }.start();
        }
    }

    private void startSplash() {
        Log.e("asfasf", "oaid=" + SPStaticUtils.getString("oaid_", ""));
        // Passes the phone-state result stored by the permission steps to BFYMethod.
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(this, "");
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        // With ads on, poll every 500 ms for up to 10 s until the ad SDK reports ready, then show
        // the ad; on timeout go straight on. With ads off, wait 1 s before leaving.
        if (CommonUtil.isShowAd()) {
            countDownTimerAd = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (countDownTimerAd != null) {
                            showSplashAd();
                            countDownTimerAd.cancel();
                        }
                        countDownTimerAd = null;
                    }
                }

                @Override
                public void onFinish() {
                    startToMain();
                }
            }.start();
        } else {
            new Handler().postDelayed(() -> {
                startToMain();
            }, 1000);
        }
    }

    private void startToMain() {
        // Ad skip and timer expiry can both call this; the flag lets only the first navigate.
        if (intoMain) return;
        intoMain = true;
        if (App.getInstance().isOnlyWatch) {
            startActivity(new Intent(this, OnlyWatchActivity.class));
            finish();
        } else {
            Intent intent;
            // noFirst unset (false) sends the user to InputInfoActivity, otherwise HomeActivity;
            // both branches finish the splash so back does not return to it.
            if (PreferenceUtil.getBoolean("noFirst", false)) {
                intent = new Intent(this, HomeActivity.class);
            } else {
                intent = new Intent(this, InputInfoActivity.class);
            }
            startActivity(intent);
            finish();
        }

    }
}
