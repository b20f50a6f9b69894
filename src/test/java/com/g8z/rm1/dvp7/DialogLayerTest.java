/*
 * Opens dialogs on SettingActivity and HomeActivity and checks them by looking up their views by
 * id. A view that is found means the dialog is showing; null means it was dismissed and its views
 * removed. Time moves only through idle, which advances the main looper's clock so the dialogs'
 * animations and timers run, so each duration passed must outlast the step it waits for.
 * homeWithOneMonthOffer presets the preferences that make the home open the offer by itself.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.SettingActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's dialogs: opened by a tap, closed by their close control, the back key or their own
 * timer, and the turning pictures of the one-month offer.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogLayerTest {

    /**
     * Runs every main-looper task that falls due within ms of looper time, including delayed ones.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SettingActivity settingWithThemeDialog() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The theme row opens the theme dialog; the 500 ms wait lets it finish showing before its
        // cancel view is looked up.
        setting.findViewById(R.id.rly_theme_change).performClick();
        idle(500);
        assertNotNull(setting.findViewById(R.id.cl_theme_cancel));
        return setting;
    }

    /** Home with the guide done on a later start: the one-month offer opens by itself. */
    private static HomeActivity homeWithOneMonthOffer() {
        PreferenceUtil.put("firstIntoMain", false);
        PreferenceUtil.put("guideShow", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(100);
        // bannerMoreApp belongs to the offer, so finding it shows the offer opened without a tap.
        assertNotNull(home.findViewById(R.id.bannerMoreApp));
        return home;
    }

    @Test
    public void themeDialogClosesOnCancel() {
        SettingActivity setting = settingWithThemeDialog();
        setting.findViewById(R.id.cl_theme_cancel).performClick();
        // Gives the closing animation a full second before checking that the dialog's views are
        // gone.
        idle(1000);
        assertNull(setting.findViewById(R.id.cl_theme_cancel));
    }

    @Test
    public void backClosesThemeDialogNotTheScreen() {
        SettingActivity setting = settingWithThemeDialog();
        // Both key events are sent because an activity handles the back key on key up, after the
        // matching key down.
        setting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        setting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1000);
        assertNull(setting.findViewById(R.id.cl_theme_cancel));
        // The dialog consumed the back key, so the screen itself did not finish.
        assertFalse(setting.isFinishing());
    }

    @Test
    public void oneMonthOfferDotFollowsTurningPictures() {
        HomeActivity home = homeWithOneMonthOffer();
        View firstDot = home.findViewById(R.id.iv_pro_centre_1);
        View secondDot = home.findViewById(R.id.iv_pro_centre_2);
        // Black marks the picture currently shown; it starts on the first one.
        assertEquals(R.drawable.circle_black, shadowOf(firstDot.getBackground()).getCreatedFromResId());
        // After 3.5 seconds the pictures have turned once, so the black dot moves from the first
        // to the second.
        idle(3500);
        assertEquals(R.drawable.circle_white, shadowOf(firstDot.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.circle_black, shadowOf(secondDot.getBackground()).getCreatedFromResId());
    }

    @Test
    public void taskAdTipsDialogClosesItselfAfterItsPause() {
        HomeActivity home = homeWithOneMonthOffer();
        // tv_update opens the tips dialog on top of the offer.
        home.findViewById(R.id.tv_update).performClick();
        idle(100);
        // While the tips dialog is open, its iv_rote view is animating.
        assertNotNull(home.findViewById(R.id.iv_rote).getAnimation());
        idle(2000);
        // Two more seconds pass with no tap and the dialog is gone, so it dismissed itself on a
        // timer.
        assertNull(home.findViewById(R.id.iv_rote));
    }
}
