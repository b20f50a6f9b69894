// Stand-in for the vendor SDK's callback types (com.bafenyi.zh.bafenyilib.BFYMethodListener).
package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum;

public interface BFYMethodListener {

    interface ITenseCityCallback {
        void onShowResult(boolean tenseCity, boolean shouldChangeAppName, String pkgName, String appName);
    }

    interface GetUpdateResult {
        void onResult(Enum.ShowUpdateType type);
    }
}
