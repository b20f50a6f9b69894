package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pro dialog of the home screen: with no store, neither buying nor restoring makes the user pro.
 */
@RunWith(RobolectricTestRunner.class)
public class ProGateTest {

    private static void tap(View view) throws InterruptedException {
        // The screens' one-second tap guards read the real clock.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void buyAndRestoreLeaveTheUserUnpaid() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        tap(home.homeFragment.cl_into_pro);
        assertTrue(home.anyLayer.c());
        tap(home.anyLayer.c(R.id.bt_pro_buy));
        assertFalse(CommonUtil.isVip());

        tap(home.homeFragment.cl_into_pro);
        tap(home.anyLayer.c(R.id.tv_restore));
        assertFalse(CommonUtil.isVip());
        // Restore failed, so its dialog stays open.
        assertTrue(home.anyLayer.c());
    }
}
