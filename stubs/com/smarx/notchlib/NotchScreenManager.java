// Stand-in for the notch-screen library (com.smarx.notchlib.NotchScreenManager): lets the window
// draw into the display cutout and reports the window's real cutout rectangles from its insets.
package com.smarx.notchlib;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;

public class NotchScreenManager {

    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    private NotchScreenManager() {
    }

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    /** Lets the window's content reach into the cutout at the short edges. */
    public void setDisplayInNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    /** Reports the cutout of the activity's window once its insets exist. */
    public void getNotchInfo(Activity activity, INotchScreen.NotchScreenCallback callback) {
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
            info.notchRects = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets insets = decor.getRootWindowInsets();
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                if (cutout != null) {
                    info.notchRects.addAll(cutout.getBoundingRects());
                }
            }
            info.hasNotch = !info.notchRects.isEmpty();
            callback.onResult(info);
        });
    }
}
