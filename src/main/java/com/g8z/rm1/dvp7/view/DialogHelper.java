/*
 * Builds a WaitDialog showing the given message; the caller must show it.
 */
package com.g8z.rm1.dvp7.view;

import android.content.Context;

public class DialogHelper {

    public static WaitDialog getWaitDialog(Context context, String message) {
        return new WaitDialog(context, message);
    }
}
