// Stand-in for the vendor SDK's requests (com.bafenyi.zh.bafenyilib.request.BFYRequest). No remote
// service: the more-app pictures request reports failure.
package com.bafenyi.zh.bafenyilib.request;

import android.os.Handler;
import android.os.Looper;

public class BFYRequest {

    public static void getMoreAppPic(BFYRequestListener.getMoreAppPicResult result) {
        new Handler(Looper.getMainLooper()).post(() -> result.onResult(false, null));
    }
}
