package com.g8z.rm1.dvp7.activity;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Only its size helper is used (RemakeFragment's swipe menu); nothing starts it.
 */
public class RemakeEventActivity {

    public static int dpToPx(Resources resources, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
