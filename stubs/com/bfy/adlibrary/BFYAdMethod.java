// Stand-in for the vendor ad SDK (com.bfy.adlibrary.BFYAdMethod). No ad is ever filled: init
// completes, the splash ad reports an error and skips to the next page, full-screen and rewarded
// ads report an error and never a reward. Callbacks arrive on the main looper.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    private static final String NO_AD = "no ad";

    private static String oaid;
    private static boolean requestAndroidId;
    private static boolean init;

    public static void setOAID(String value) {
        oaid = value;
    }

    public static void setIsRequestAndroidId(boolean value) {
        requestAndroidId = value;
    }

    public static void initAd(Context context, String appName, boolean isApp, String adJson, boolean isDebug) {
        init = true;
    }

    public static boolean isNotInitAd() {
        return !init;
    }

    public static boolean isTTInit() {
        return init;
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson, boolean noAd,
                                    String splashType, SplashAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.OnError(false, NO_AD, 0);
            callBack.skipNextPager();
        });
    }

    public static void showRewardVideoAd(Activity activity, boolean isNew, String adServer, String adJson,
                                         RewardVideoAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onErrorRewardVideo(true, NO_AD, 0, false));
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson,
                                             FullScreenVideoAdCallback callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.error(false, NO_AD, 0));
    }

    public static void onDestroy() {
    }
}
