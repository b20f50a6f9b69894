/*
 * Robolectric tests that open the amend-info screen, change sex and birth through its dialogs and
 * year wheel, and check the values stored in PreferenceUtil. The tap helper zeroes the screen's
 * currentTime before clicking and then drains the main looper. Wheel drags reuse
 * BabyInfoTest.drag.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing the baby's info from the home screen's title.
 */
@RunWith(RobolectricTestRunner.class)
public class AmendInfoTest {

    private static void tap(Activity activity, int id) {
        // The screens ignore a tap within a second (wall clock) of the last one; clearing the
        // timestamp stands for that second.
        if (activity instanceof AmendInfoActivity) {
            ((AmendInfoActivity) activity).currentTime = 0;
        }
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editedSexAndBirthAreStored() {
        // As the baby-info screen leaves them.
        PreferenceUtil.put("noFirst", true);
        PreferenceUtil.put("name", "小宝");
        PreferenceUtil.put("sex", "女");
        PreferenceUtil.put("theme", "red");
        PreferenceUtil.put("year", 2020);
        PreferenceUtil.put("month", 5);
        PreferenceUtil.put("day", 6);
        PreferenceUtil.put("birth", "2020.5.6");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, R.id.ll_home_title);
        // Tapping the title starts the amend screen, and that Intent is used to build the screen
        // under test.
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(AmendInfoActivity.class.getName(), request.getComponent().getClassName());

        AmendInfoActivity amend = Robolectric.buildActivity(AmendInfoActivity.class, request).setup().get();
        // The screen shows the stored name and the birth string exactly as they were stored.
        assertEquals("小宝", text(amend, R.id.tv_input_name));
        assertEquals("2020.5.6", text(amend, R.id.tv_input_birth));
        tap(amend, R.id.cls_input_sex);
        tap(amend, R.id.iv_sex_boy);
        tap(amend, R.id.cls_input_birth);
        // Dragged far down, the year wheel settles on its first year, 1901.
        BabyInfoTest.drag(amend.findViewById(R.id.wheelpicker_year), 20000);
        // Confirms the date dialog; the chosen year is joined with the stored month 5 and day 6.
        tap(amend, R.id.iv_dialog_select);
        // After this tap the screen is finishing and the edits are in the preferences.
        tap(amend, R.id.iv_skip_input);

        assertTrue(amend.isFinishing());
        // Only the year changed: 1901 with the stored month and day gives "1901.5.6", and the boy
        // button has set sex to 男.
        assertEquals("1901.5.6", PreferenceUtil.getString("birth", ""));
        assertEquals(1901, PreferenceUtil.getInt("year", 0));
        assertEquals("男", PreferenceUtil.getString("sex", ""));
        assertEquals("小宝", PreferenceUtil.getString("name", ""));
    }

    @Test
    public void birthDayIsPulledBackToTodayInTheCurrentYear() {
        // Stored: this month last year, on its last day, which is later than today's day.
        Calendar today = Calendar.getInstance();
        // Last year's month is stored with its last day, e.g. 31 for a 31-day month, so the same
        // day this year can fall after today.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        PreferenceUtil.put("year", lastYear.get(Calendar.YEAR));
        PreferenceUtil.put("month", lastYear.get(Calendar.MONTH) + 1);
        PreferenceUtil.put("day", lastYear.getActualMaximum(Calendar.DAY_OF_MONTH));
        AmendInfoActivity amend = Robolectric.buildActivity(AmendInfoActivity.class).setup().get();
        tap(amend, R.id.cls_input_birth);
        // Dragged far up, the year wheel settles on this year.
        BabyInfoTest.drag(amend.findViewById(R.id.wheelpicker_year), -20000);
        tap(amend, R.id.iv_dialog_select);

        // The expected birth is today's year, month and day with no leading zeros, so the stored
        // day must have been brought back to today.
        String birth = today.get(Calendar.YEAR) + "." + (today.get(Calendar.MONTH) + 1) + "." + today.get(Calendar.DAY_OF_MONTH);
        assertEquals(birth, PreferenceUtil.getString("birth", ""));
    }
}
