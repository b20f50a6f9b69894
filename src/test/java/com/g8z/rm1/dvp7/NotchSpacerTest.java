package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.only_watch.OnlyAboutActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The status-bar spacer of a screen: sized from the window's display cutout, which this host
 * does not have, so it falls back to 10 dp and keeps that height for later screens.
 */
@RunWith(RobolectricTestRunner.class)
public class NotchSpacerTest {

    @Test
    public void spacerWithoutNotchIsTenDp() {
        OnlyAboutActivity about = Robolectric.buildActivity(OnlyAboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SizeUtils.dp2px(10), about.iv_screen.getLayoutParams().height);
        assertEquals(SizeUtils.dp2px(10), PreferenceUtil.getInt("screenTopH", 0));
    }
}
