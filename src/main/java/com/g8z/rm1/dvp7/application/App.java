/*
 * Application subclass that, in onCreate, stores itself as the static instance, stops a runtime
 * finalizer watchdog thread through reflection, configures the helper from package q.a, and calls
 * BFYConfig.init without an OAID. Two public entry points are left for other code to call.
 * initOaidAndDaHangHai obtains an OAID, either cached under the "oaid_" preference or fetched
 * through DemoHelper2, then initializes BFYConfig with it and sets isInit. initAllSdk passes that
 * cached OAID to BFYAdMethod and starts the ad library. The "oaid_" preference is their shared
 * state, so initAllSdk only sees an OAID after initOaidAndDaHangHai has stored one.
 */
package com.g8z.rm1.dvp7.application;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DemoHelper2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.litepal.LitePalApplication;

import q.a.a;
import q.a.c.b;

public class App extends LitePalApplication {
    /**
     * Assigned in onCreate, so getInstance returns null for any caller that runs before the
     * framework has created the Application.
     */
    public static App instance;
    public static Typeface typeface;
    public boolean isApplyInitPermission = false;
    /**
     * Last OAID result from the DemoHelper2 callbacks, or "error" after a failure; it stays empty
     * when initOaidAndDaHangHai takes the cached path.
     */
    public String aoid = "";
    /**
     * Becomes true only after a BFYConfig.init call made from initOaidAndDaHangHai; the init run
     * from onCreate leaves it false.
     */
    public boolean isInit = false;
    public boolean isOnlyWatch = false;
    public static boolean isOldUpdate;

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs an attached base context, so it follows the super call, and it
        // runs here so secondary dex files are loaded before onCreate.
        MultiDex.install(this);
    }

    public void fixOPPOTimeout() {
        try {
            // Finds the watchdog class, the private stop method declared on its superclass, and
            // the static INSTANCE field, then invokes stop on that instance; any failure, such as
            // the class being absent on a given runtime, is caught as Throwable and only printed,
            // so startup continues.
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method declaredMethod = clazz.getSuperclass().getDeclaredMethod("stop");
            declaredMethod.setAccessible(true);
            Field declaredField = clazz.getDeclaredField("INSTANCE");
            declaredField.setAccessible(true);
            declaredMethod.invoke(declaredField.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void initAllSdk() {

        // Empty means no lookup has finished yet, and "error" is the marker written by OnFaild; in
        // both cases no OAID is handed to the ad library.
        String oaid_ = SPStaticUtils.getString("oaid_", "");
        if (!TextUtils.isEmpty(oaid_) && !oaid_.equals("error")) {
            BFYAdMethod.setOAID(oaid_);
        }

        // Android ID requests are enabled only when the "reportUserData" parameter is exactly
        // "true"; a missing parameter defaults to "" and gives false.
        BFYAdMethod.setIsRequestAndroidId(BFYConfig.getOtherParamsForKey("reportUserData","").equals("true"));
        // The app name gets an "_android" suffix, so an app named Notes registers as
        // "Notes_android".
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, CommonUtil.getLocalJson(), false);

    }


    public void initOaidAndDaHangHai() {
        String storedOaid = SPStaticUtils.getString("oaid_", "");
        // Any non-empty cached value takes this synchronous path, including "error", so a failed
        // lookup is not retried on later launches while that preference remains.
        if (!storedOaid.equals("")) {

            BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID",
                    "YOUR_APP_KEY", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "huawei", SPStaticUtils.getString("oaid_", ""), App.getInstance());
            isInit = true;
            return;
        }

        // Each callback writes the preference first and then posts BFYConfig.init to the main
        // looper, so the init and the isInit write run on the main thread whichever thread
        // delivers the result.
        new DemoHelper2(new DemoHelper2.AppIdsUpdater() {
            @Override
            public void OnFaild(@NonNull String oaid) {
                // The oaid argument is ignored here; "error" is both stored and passed to init.
                aoid = "error";
                SPStaticUtils.put("oaid_", aoid);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID",
                                "YOUR_APP_KEY", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "huawei", aoid, App.getInstance());
                        isInit = true;
                    }
                });

            }

            @Override
            public void OnIdsAvalid(@NonNull String oaid) {
                SPStaticUtils.put("oaid_", oaid);
                aoid = oaid;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID",
                                "YOUR_APP_KEY", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "huawei", aoid, App.getInstance());
                        isInit = true;
                    }
                });
            }
        }).getDeviceIds(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before initDaHangHai, which passes App.getInstance() to BFYConfig.init
        // and would otherwise pass null.
        instance = this;
        BFYConfig.setApp(this);
        this.fixOPPOTimeout();
        // font replacement setup
        a typefaceHelper = a.a(this);
        typefaceHelper.a(new q.a.e.a.a());
        typefaceHelper.a(new b());
        typefaceHelper.a(false);
        typefaceHelper.b(false);
        typefaceHelper.i();
        initDaHangHai();

    }

    //库初始化
    private void initDaHangHai() {

        // Overload without an OAID argument; it is the only BFYConfig.init reached from onCreate.
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID",
                "YOUR_APP_KEY", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "huawei", App.getInstance());
    }
}
