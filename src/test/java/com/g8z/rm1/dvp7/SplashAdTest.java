package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A later start with ads on: the splash ad is never filled, and the splash goes on at once
 * instead of waiting out its ten-second ad timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void unfilledSplashAdSkipsToHome() {
        PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
        PreferenceUtil.put("noFirst", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
