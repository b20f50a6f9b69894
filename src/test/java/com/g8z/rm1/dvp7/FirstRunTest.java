package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.InputInfoActivity;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.only_watch.OnlyWatchActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash screen: the first-run notice and its three answers, and a later start.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private SplashActivity splash;

    private void startSplash() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        splash.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the splash's timers run out, then names the screen it opened. */
    private String nextScreen() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void agreedNoticeOpensBabyInfo() {
        startSplash();
        tap(R.id.btn_know);
        assertEquals(InputInfoActivity.class.getName(), nextScreen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedNoticeCloses() {
        startSplash();
        tap(R.id.btn_not_know);
        tap(R.id.btn_not_know);
        assertTrue(splash.isFinishing());
        assertEquals(null, nextScreen());
    }

    @Test
    public void onlyWatchOpensOnlyWatchHome() {
        startSplash();
        tap(R.id.btn_not_know);
        tap(R.id.tv_only_watch);
        assertEquals(OnlyWatchActivity.class.getName(), nextScreen());
    }

    @Test
    public void laterRunOpensHome() {
        PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
        PreferenceUtil.put("noFirst", true);
        startSplash();
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }
}
