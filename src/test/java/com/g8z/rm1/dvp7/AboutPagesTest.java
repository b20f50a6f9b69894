package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.g8z.rm1.dvp7.activity.AboutActivity;
import com.g8z.rm1.dvp7.activity.ContactUsActivity;
import com.g8z.rm1.dvp7.activity.EveryDayImageContentActivity;
import com.g8z.rm1.dvp7.activity.SettingActivity;
import com.g8z.rm1.dvp7.only_watch.OnlyWatchActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The contact page and the only-watch picture-and-text pages (issue 8).
 */
@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {

    /** Taps a view (past the double-tap guards) and returns the screen it started, if any. */
    private static Intent tap(Activity activity, int id) throws InterruptedException {
        // The double-tap guards read the wall clock, which the looper does not move.
        Thread.sleep(600);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsAboutContactShowsCompany() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent about = tap(setting, R.id.rly_l_about);
        AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        Intent contact = tap(aboutPage, R.id.rl_setting_score);
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());

        ContactUsActivity contactPage = Robolectric.buildActivity(ContactUsActivity.class, contact).setup().get();
        TextView company = contactPage.findViewById(R.id.tv_contact_company);
        assertEquals(CommonUtil.getAppCompany(), company.getText().toString());
        tap(contactPage, R.id.tv_contact_back);
        assertTrue(contactPage.isFinishing());
    }

    @Test
    public void onlyWatchTilesOpenTheirPages() throws Exception {
        OnlyWatchActivity home = Robolectric.buildActivity(OnlyWatchActivity.class).setup().get();
        int[][] tiles = {
                {R.id.cl_function_one, R.string.tab_three_1_title, R.string.tab_three_1_content},
                {R.id.cl_function_two, R.string.tab_three_2_title, R.string.tab_three_2_content},
                {R.id.cl_function_four, R.string.tab_three_4_title, R.string.tab_three_4_content}};
        for (int[] tile : tiles) {
            Intent intent = tap(home, tile[0]);
            assertEquals(EveryDayImageContentActivity.class.getName(), intent.getComponent().getClassName());
            EveryDayImageContentActivity page = Robolectric.buildActivity(EveryDayImageContentActivity.class, intent).setup().get();
            assertEquals(home.getString(tile[1]), page.tv_title.getText().toString());
            assertEquals(home.getString(tile[2]), page.tv_text.getText().toString());
            tap(page, R.id.iv_back);
            assertTrue(page.isFinishing());
        }
    }
}
