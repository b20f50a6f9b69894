package com.g8z.rm1.dvp7.utils;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Asks the device for its advertising id (OAID). This host has no OAID service, so the lookup
 * always ends in OnFaild.
 */
public class DemoHelper2 {
    private final AppIdsUpdater mListener;

    public DemoHelper2(AppIdsUpdater callback) {
        mListener = callback;
    }

    public void getDeviceIds(Context context) {
        mListener.OnFaild("no OAID service on this device");
    }

    public interface AppIdsUpdater {
        void OnFaild(@NonNull String oaid);

        void OnIdsAvalid(@NonNull String oaid);
    }
}
