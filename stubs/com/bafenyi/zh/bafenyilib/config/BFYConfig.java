// Stand-in for the vendor SDK's configuration (com.bafenyi.zh.bafenyilib.config.BFYConfig). No
// remote service: every remote parameter answers the caller's default, the update version is the
// app's own version code, there is no "tense city", no more-app pictures and no ad server.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import java.util.List;

public class BFYConfig {

    private static Application app;
    private static String versionCode = "0";

    public static void init(String appName, String packageName, String appId, String appKey, String versionName,
                            String versionCode, String channel, String oaid, Application application) {
        init(appName, packageName, appId, appKey, versionName, versionCode, channel, application);
    }

    public static void init(String appName, String packageName, String appId, String appKey, String versionName,
                            String versionCode, String channel, Application application) {
        BFYConfig.versionCode = versionCode;
        app = application;
    }

    public static void setApp(Application application) {
        app = application;
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return defaultValue;
    }

    // Opaque to the app; only handed on to BFYAdMethod, which fills no ad.
    public static String getAdServer() {
        return "none";
    }

    public static boolean getTenseCity() {
        return false;
    }

    public static String getUpdateVersion() {
        return versionCode;
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    public static List<String> getMoreAppPics() {
        return null;
    }
}
