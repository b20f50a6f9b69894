// Stand-in for the vendor SDK's helper methods (com.bafenyi.zh.bafenyilib.BFYMethod). No remote
// service: web pages open at an address on this machine (system property "pages.base.url",
// default http://localhost:8080/), there is no "tense city" and no update, share and score hand on
// to the system's send and store intents, report and phone state are only kept.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.bafenyi.zh.bafenyilib.util.Enum;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BFYMethod {

    private static boolean phoneState;
    private static String lastReport;

    public static void openUrl(Activity activity, Enum.UrlType urlType) {
        String path;
        switch (urlType) {
            case UrlTypePrivacy:
                path = "privacy";
                break;
            case UrlTypeUserAgreement:
                path = "agreement";
                break;
            case UrlTypeFeedBack:
                path = "feedback";
                break;
            default:
                path = "moreapps";
                break;
        }
        String base = System.getProperty("pages.base.url", "http://localhost:8080/");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(base + path)));
    }

    public static void getTenseCity(String appId, String secret, String channel, BFYMethodListener.ITenseCityCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onShowResult(false, false, "", ""));
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    public static void report(Activity activity, String content) {
        lastReport = content;
    }

    public static void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void score(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    // The more-apps row keeps the visibility its layout gives it.
    public static void setShowMoreApp(RelativeLayout layout) {
    }

    /**
     * Joins "artifact:version" of each active dependency line (implementation 'group:artifact:version').
     */
    public static String getRelyVersion(String[] relyVersion) {
        Pattern pattern = Pattern.compile("^\\s*implementation\\s+'[^:']+:([^:']+):([^:']+)'");
        StringBuilder builder = new StringBuilder();
        for (String line : relyVersion) {
            Matcher matcher = pattern.matcher(line);
            if (matcher.find()) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(matcher.group(1)).append(':').append(matcher.group(2));
            }
        }
        return builder.toString();
    }

    public static void getUpdateType(boolean showToast, boolean isAbout, BFYMethodListener.GetUpdateResult result) {
        result.onResult(Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    // No update is ever offered, so there is nothing to fetch.
    public static void updateApk(Activity activity) {
    }
}
