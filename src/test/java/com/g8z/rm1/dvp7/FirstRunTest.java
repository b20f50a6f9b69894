/*
 * Drives SplashActivity under Robolectric from its first-run notice. startSplash builds the splash
 * and idles the looper, tap clicks a view and idles again, and nextScreen advances the looper 20
 * seconds before reading the recorded start. laterRunOpensHome presets the version and noFirst
 * preferences so the splash goes straight to the home. The last test continues into
 * OnlyWatchActivity and OnlyAboutActivity, building each screen itself and clicking through tapOn,
 * which sleeps real time.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.activity.AboutNoticeActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.InputInfoActivity;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.only_watch.OnlyAboutActivity;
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
    /**
     * Set by startSplash, so every test has to call it before tap or nextScreen.
     */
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
        // Twenty seconds of looper time covers any delayed jump the splash posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Returns null when the splash started nothing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void agreedNoticeOpensBabyInfo() {
        startSplash();
        // btn_know agrees to the notice.
        tap(R.id.btn_know);
        assertEquals(InputInfoActivity.class.getName(), nextScreen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedNoticeCloses() {
        startSplash();
        // After one refusal the splash offers tv_only_watch, as the next tests use; a second
        // refusal ends the splash.
        tap(R.id.btn_not_know);
        tap(R.id.btn_not_know);
        assertTrue(splash.isFinishing());
        // Even with its timers run out, the refused splash starts no screen.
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
        // Storing the current version name marks this as a later run of the same version.
        PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
        PreferenceUtil.put("noFirst", true);
        startSplash();
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }

    /** Taps a view of another screen (past its half-second tap guard) and names what it started. */
    private static String tapOn(Activity activity, int id) throws InterruptedException {
        // The guard reads the wall clock, which the looper does not move.
        Thread.sleep(600);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Consumes the start, so a later tapOn on the same screen reads only what that tap
        // started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void onlyWatchAboutAndConnectShowTheNoticeAgain() throws Exception {
        startSplash();
        tap(R.id.btn_not_know);
        tap(R.id.tv_only_watch);
        // Consumes the start and runs the timers; the screen it names is not checked here.
        nextScreen();
        // Built without the splash's intent, as a new start of the only-watch screen.
        OnlyWatchActivity watch = Robolectric.buildActivity(OnlyWatchActivity.class).setup().get();
        assertEquals(View.VISIBLE, watch.findViewById(R.id.cl_top).getVisibility());

        assertEquals(OnlyAboutActivity.class.getName(), tapOn(watch, R.id.tv_base));
        OnlyAboutActivity about = Robolectric.buildActivity(OnlyAboutActivity.class).setup().get();
        assertEquals(AboutNoticeActivity.class.getName(), tapOn(about, R.id.rl_about_notice));
        // The back control finishes the about screen rather than starting another.
        tapOn(about, R.id.iv_back);
        assertTrue(about.isFinishing());

        // "Use the full app" goes back to the splash, whose notice shows again; agreed, the
        // baby-info screen follows.
        assertEquals(SplashActivity.class.getName(), tapOn(watch, R.id.tv_connect));
        assertTrue(watch.isFinishing());
        // A new splash is built, standing for the one that tv_connect started.
        startSplash();
        tap(R.id.btn_know);
        assertEquals(InputInfoActivity.class.getName(), nextScreen());
    }
}
