// Stand-in for the vendor pay SDK (com.bafenyi.zh.bafenyipaylib.PayUtil). No store: payment,
// restore and the order check all answer unpaid, so GetPayResult.onSuccess is never called.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

public class PayUtil {

    public static void pay(Activity activity, String price, PayListener.GetPayResult result) {
    }

    public static void restorePay(Activity activity, PayListener.GetPayResult result) {
    }

    public static void checkOrderForHome(Application application, Activity activity, String appId, String secret,
                                         String goodCode, String goodName, String price, boolean isHome,
                                         PayListener.GetPayResult result) {
    }
}
