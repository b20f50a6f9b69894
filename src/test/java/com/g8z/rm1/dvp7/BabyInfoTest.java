/*
 * Drives InputInfoActivity, the first-run baby-info form, under Robolectric. start builds a fresh
 * activity for each test. tap resets the activity's currentTime and idles the main looper so
 * posted work runs. drag moves a wheel picker with a slow three-event gesture. Results are checked
 * on the birth text on screen, on the values read back through PreferenceUtil and on the intents
 * Robolectric recorded as started. The name round trip builds GetNameActivity separately and hands
 * its result back with receiveResult, because Robolectric does not pass results between activities
 * by itself.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.g8z.rm1.dvp7.activity.GetNameActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.InputInfoActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The baby-info screen of the first run: the form filled in, left empty, or skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyInfoTest {
    /**
     * Rebuilt before every test, so no form state carries from one test to the next.
     */
    private InputInfoActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked at once.
        activity = Robolectric.buildActivity(InputInfoActivity.class).setup().get();
    }

    /**
     * The screen ignores a tap within a second (wall clock) of the last one; clearing its
     * timestamp stands for that second.
     */
    private void tap(int id) {
        activity.currentTime = 0;
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main thread, such as a dialog being shown, before the
        // next tap or assertion reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A slow drag of the finger over the view by dy pixels (no fling). */
    static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t, and the touch starts at x 10, y 10.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        // The up event repeats the move's position a second later, so the last stretch has no
        // movement and the release velocity is about zero, which keeps the wheel from flinging
        // past the drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    }

    /** The screen started last (Robolectric hands the newest first). */
    private String lastStarted() {
        // Each call removes the intent it returns, so a second call reaches the next one back; it
        // returns null when nothing was started.
        Intent last = shadowOf(activity).getNextStartedActivity();
        return last == null ? null : last.getComponent().getClassName();
    }

    @Test
    public void completedFormOpensHomeThemedBySex() {
        tap(R.id.cls_input_name);
        // The same request intent is used both to build the child screen and to route its result
        // back to the form.
        Intent nameRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        GetNameActivity getName = Robolectric.buildActivity(GetNameActivity.class, nameRequest).setup().get();
        ((EditText) getName.findViewById(R.id.et_input_name)).setText("小宝");
        getName.findViewById(R.id.tv_get_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // receiveResult calls the form's onActivityResult with the child's result code and intent;
        // this is the only way the typed name reaches the form here.
        shadowOf(activity).receiveResult(nameRequest, shadowOf(getName).getResultCode(), shadowOf(getName).getResultIntent());

        tap(R.id.cls_input_birth);
        // The year wheel starts at this year; dragged far down it settles on its first year.
        drag(activity.findViewById(R.id.wheelpicker_year), 20000);
        // Confirms the date dialog, which writes the chosen date into tv_input_birth.
        tap(R.id.iv_dialog_select);
        tap(R.id.cls_input_sex);
        tap(R.id.iv_sex_girl);
        tap(R.id.btn_complete);

        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1, and the text has no zero padding: on the
        // 5th of March the expected value is "1901.3.5". Only the year wheel moved, so month and
        // day stay at today's.
        String birth = "1901." + (today.get(Calendar.MONTH) + 1) + "." + today.get(Calendar.DAY_OF_MONTH);
        assertEquals(birth, ((TextView) activity.findViewById(R.id.tv_input_birth)).getText().toString());
        // Consumes the recorded start, so the same intent can then build the home below.
        Intent homeIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        assertEquals("小宝", PreferenceUtil.getString("name", ""));
        assertEquals(birth, PreferenceUtil.getString("birth", ""));
        assertEquals("女", PreferenceUtil.getString("sex", ""));
        // A girl's home wears the pink theme.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        View header = home.findViewById(R.id.cl_home_fragment);
        // getCreatedFromResId gives the drawable resource the header background was inflated from,
        // which tells which theme was applied.
        assertEquals(R.drawable.bg_title_pink_bg, shadowOf(header.getBackground()).getCreatedFromResId());
        assertEquals("小宝", ((TextView) home.findViewById(R.id.tv_home_name)).getText().toString());
    }

    @Test
    public void birthDayIsPulledBackToTodayInTheCurrentYear() {
        tap(R.id.cls_input_birth);
        // To 1901, then its month's last day, later than today's day, then back to this year.
        drag(activity.findViewById(R.id.wheelpicker_year), 20000);
        drag(activity.findViewById(R.id.wheelpicker_day), -20000);
        drag(activity.findViewById(R.id.wheelpicker_year), -20000);
        tap(R.id.iv_dialog_select);

        Calendar today = Calendar.getInstance();
        // The day wheel ended on a day later than today in the current year, so the picker has to
        // clamp the shown date to today: if today is the 12th, the text ends in ".12".
        String birth = today.get(Calendar.YEAR) + "." + (today.get(Calendar.MONTH) + 1) + "." + today.get(Calendar.DAY_OF_MONTH);
        assertEquals(birth, ((TextView) activity.findViewById(R.id.tv_input_birth)).getText().toString());
    }

    @Test
    public void emptyFormShowsToastAndStays() {
        // No field has been filled, so completing is refused.
        tap(R.id.btn_complete);
        assertEquals("至少填入一项信息才可完成哦～", ShadowToast.getTextOfLatestToast());
        // A null here means no screen was started, so the form is still the current screen.
        assertNull(lastStarted());
    }

    @Test
    public void skipOpensHome() {
        tap(R.id.tv_skip_input);
        // Advances the looper clock by 300 ms, so work that the skip posts with a delay up to that
        // length runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(HomeActivity.class.getName(), lastStarted());
        // Skipping stores the yellow theme even though no sex was chosen.
        assertEquals("yellow", PreferenceUtil.getString("theme", ""));
    }
}
