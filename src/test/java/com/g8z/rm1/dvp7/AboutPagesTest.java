/*
 * Robolectric tests that move through the settings, about, contact, notice and only-watch screens.
 * Each screen is built from the Intent the previous one started. The tap helper sleeps past the
 * click guards, clicks, drains the main looper and returns the next started activity, so every
 * test goes screen by screen in the user's order. The settings test also checks that the chosen
 * theme is saved in PreferenceUtil and shown by Home and by a new Settings screen. It also checks
 * that the share, score and feedback rows send chooser and view intents.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.activity.AboutActivity;
import com.g8z.rm1.dvp7.activity.AboutNoticeActivity;
import com.g8z.rm1.dvp7.activity.ContactUsActivity;
import com.g8z.rm1.dvp7.activity.EveryDayImageContentActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.SettingActivity;
import com.g8z.rm1.dvp7.only_watch.OnlyWatchActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The about, contact and settings pages and the only-watch picture-and-text pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {

    /** Taps a view (past the double-tap guards) and returns the screen it started, if any. */
    private static Intent tap(Activity activity, int id) throws InterruptedException {
        // The double-tap guards read the wall clock, which the looper does not move.
        Thread.sleep(600);
        activity.findViewById(id).performClick();
        // Runs the main-looper work posted by the click, so any startActivity or finish has
        // happened before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Pops the oldest started Intent not yet read; it is null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsAboutContactShowsCompany() throws Exception {
        // Each page is built from the Intent the previous page started, so the extras that
        // navigation really passes reach it.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent about = tap(setting, R.id.rly_l_about);
        AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        Intent contact = tap(aboutPage, R.id.rl_setting_score);
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());

        ContactUsActivity contactPage = Robolectric.buildActivity(ContactUsActivity.class, contact).setup().get();
        TextView company = contactPage.findViewById(R.id.tv_contact_company);
        assertEquals(CommonUtil.getAppCompany(), company.getText().toString());
        // The back button's effect is checked only through isFinishing; the returned Intent is
        // ignored.
        tap(contactPage, R.id.tv_contact_back);
        assertTrue(contactPage.isFinishing());
    }

    @Test
    public void onlyWatchTilesOpenTheirPages() throws Exception {
        OnlyWatchActivity home = Robolectric.buildActivity(OnlyWatchActivity.class).setup().get();
        // Each row holds a tile's view id, then the title and content string resources the opened
        // page must show.
        int[][] tiles = {
                {R.id.cl_function_one, R.string.tab_three_1_title, R.string.tab_three_1_content},
                {R.id.cl_function_two, R.string.tab_three_2_title, R.string.tab_three_2_content},
                {R.id.cl_function_four, R.string.tab_three_4_title, R.string.tab_three_4_content}};
        for (int[] tile : tiles) {
            Intent intent = tap(home, tile[0]);
            assertEquals(EveryDayImageContentActivity.class.getName(), intent.getComponent().getClassName());
            EveryDayImageContentActivity page = Robolectric.buildActivity(EveryDayImageContentActivity.class, intent).setup().get();
            // The page's title and text views are read as fields of the activity and must match
            // the tile's strings.
            assertEquals(home.getString(tile[1]), page.tv_title.getText().toString());
            assertEquals(home.getString(tile[2]), page.tv_text.getText().toString());
            tap(page, R.id.iv_back);
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void aboutVersionNoticeAndKnowledge() throws Exception {
        // The controller is kept so About can be paused and resumed after the notice page has
        // closed.
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity about = controller.get();
        // Five quick taps on the app's name reveal the version line.
        for (int i = 0; i < 4; i++) {
            about.ll_about_center.performClick();
        }
        // After four taps the version line is still hidden, which shows it is the fifth tap that
        // reveals it.
        assertEquals(View.INVISIBLE, about.tv_about_version.getVisibility());
        about.ll_about_center.performClick();
        assertEquals(View.VISIBLE, about.tv_about_version.getVisibility());
        // Only the prefix up to " / " is fixed; what follows it is not checked.
        assertTrue(about.tv_about_version.getText().toString().startsWith("Version " + AppUtils.getAppVersionName() + " / "));

        Intent notice = tap(about, R.id.rl_about_notice);
        assertEquals(AboutNoticeActivity.class.getName(), notice.getComponent().getClassName());
        AboutNoticeActivity noticePage = Robolectric.buildActivity(AboutNoticeActivity.class, notice).setup().get();
        assertEquals("Copyright © " + CommonUtil.getAppCompany(), noticePage.tv_company_name.getText().toString());
        assertTrue(noticePage.tv_disclaimer.getText().toString().contains(AppUtils.getAppName()));
        tap(noticePage, R.id.iv_back);
        assertTrue(noticePage.isFinishing());

        // Back on About, the knowledge entry opens the only-watch pages with a back button.
        controller.pause().resume();
        Intent knowledge = tap(about, R.id.iv_knowledge);
        assertEquals(OnlyWatchActivity.class.getName(), knowledge.getComponent().getClassName());
        OnlyWatchActivity watch = Robolectric.buildActivity(OnlyWatchActivity.class, knowledge).setup().get();
        // Opened from About, the only-watch screen hides its cl_top bar.
        assertEquals(View.GONE, watch.findViewById(R.id.cl_top).getVisibility());
        assertEquals(View.VISIBLE, watch.findViewById(R.id.iv_back).getVisibility());
        tap(watch, R.id.iv_back);
        assertTrue(watch.isFinishing());
    }

    @Test
    public void settingsThemeIsKeptAndRowsSendTheirIntents() throws Exception {
        // Home is built through a controller so it can be resumed later and pick up the theme
        // saved in Settings.
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        Intent open = tap(home, R.id.cl_into_setting);
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        tap(setting, R.id.rly_theme_change);
        tap(setting, R.id.iv_theme_red);
        // The red swatch sets the theme row's label, and the same label is read again from a new
        // Settings screen further down.
        assertEquals("可爱红", setting.tv_setting_theme_one.getText().toString());
        tap(setting, R.id.iv_about_back);
        assertTrue(setting.isFinishing());
        // Home shows the chosen theme when it comes back, and Settings shows it next time.
        homeController.pause().resume();
        // getCreatedFromResId tells which drawable resource the background came from, here the
        // pink title background after choosing red.
        assertEquals(R.drawable.bg_title_pink_bg, shadowOf(home.findViewById(R.id.cl_home_fragment).getBackground()).getCreatedFromResId());
        // The theme is stored under the key "theme" as "red".
        assertEquals("red", PreferenceUtil.getString("theme", ""));
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("可爱红", setting.tv_setting_theme_one.getText().toString());

        Intent share = tap(setting, R.id.rly_share);
        // Sharing wraps an ACTION_SEND intent in a chooser, carried as EXTRA_INTENT, and its text
        // includes the package name.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(setting.getPackageName()));
        // This row's guard is a second long.
        Thread.sleep(500);
        Intent score = tap(setting, R.id.rly_score);
        assertEquals(Intent.ACTION_VIEW, score.getAction());
        assertEquals(Uri.parse("market://details?id=" + setting.getPackageName()), score.getData());
        Intent feedback = tap(setting, R.id.rly_feedback);
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        // Feedback opens a view Intent whose URI path ends in "feedback".
        assertEquals("feedback", feedback.getData().getLastPathSegment());
    }
}
