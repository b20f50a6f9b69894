/*
 * Checks HomeActivity's milestone cards through its homeFragment. The year, month and day
 * preferences hold the birth date, with a one-based month. With isSetInfo and isFirstLogin set,
 * the home seeds CardItem rows for the age it finds. startHome builds the activity and idles the
 * looper so the lists are bound before view holders are read. The horizontal preference selects
 * the list layout, and getAge is called directly after the preferences change.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The home's milestone cards: seeded for the baby's age, shown in either list layout,
 * long press for delete mode, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void cardsSeededForBabyAgeAndListLayoutSwitches() {
        // Born about a year and a half ago, as the baby-info screen stores it: the 1~2 years set.
        Calendar birth = Calendar.getInstance();
        // 540 days is about 17 or 18 months, inside the 12 to 24 month range.
        birth.add(Calendar.DAY_OF_YEAR, -540);
        PreferenceUtil.put("year", birth.get(Calendar.YEAR));
        // Calendar months are zero-based and the stored month is one-based, hence the +1.
        PreferenceUtil.put("month", birth.get(Calendar.MONTH) + 1);
        PreferenceUtil.put("day", birth.get(Calendar.DAY_OF_MONTH));
        PreferenceUtil.put("isSetInfo", true);
        PreferenceUtil.put("isFirstLogin", true);
        HomeActivity home = startHome();

        List<String> titles = new ArrayList<>();
        for (CardItem card : LitePal.findAll(CardItem.class)) {
            titles.add(card.getTitle());
        }
        // Seeding wrote 11 rows for this age group, and none from another group.
        assertEquals(11, titles.size());
        assertTrue(titles.contains("第一次学会走路"));
        assertFalse(titles.contains("做被动操"));
        // The adapter shows every seeded row.
        assertEquals(11, home.homeFragment.mCardAdapter.getItemCount());

        RecyclerView horizontal = home.homeFragment.rc_card_list;
        RecyclerView vertical = home.homeFragment.rc_vertical_list;
        assertEquals(View.VISIBLE, horizontal.getVisibility());
        // Each tap toggles between the horizontal and vertical lists.
        tap(home.homeFragment.iv_change_list);
        assertEquals(View.GONE, horizontal.getVisibility());
        assertEquals(View.VISIBLE, vertical.getVisibility());
        assertEquals(11, vertical.getAdapter().getItemCount());
        tap(home.homeFragment.iv_change_list);
        assertEquals(View.VISIBLE, horizontal.getVisibility());
        // Stored false while the horizontal list shows; true selects the vertical list, which the
        // delete test relies on. The default of true makes a missing key fail here.
        assertFalse(PreferenceUtil.getBoolean("horizontal", true));
    }

    @Test
    public void ageCountsMonthsAcrossTheNewYear() {
        // In the first months of a year these births fall in the year before.
        HomeActivity home = startHome();
        // Each index pairs a label with a Calendar field and the amount taken from today: 10 days
        // back expects 未满一月, 5 months back expects 五个月.
        String[] ages = {"未满一月", "五个月"};
        int[][] back = {{Calendar.DAY_OF_YEAR, -10}, {Calendar.MONTH, -5}};
        for (int i = 0; i < ages.length; i++) {
            Calendar birth = Calendar.getInstance();
            birth.add(back[i][0], back[i][1]);
            PreferenceUtil.put("year", birth.get(Calendar.YEAR));
            PreferenceUtil.put("month", birth.get(Calendar.MONTH) + 1);
            PreferenceUtil.put("day", birth.get(Calendar.DAY_OF_MONTH));
            // The same home is reused, so this relies on getAge reading the stored date on every
            // call.
            assertEquals(ages[i], home.homeFragment.getAge());
        }
    }

    @Test
    public void longPressEntersDeleteModeThatATapOnlyDismisses() {
        // A later run: the cards are already stored, the vertical list was chosen before.
        for (String title : new String[]{"学会腹爬", "宝宝照镜子", "玩躲猫猫"}) {
            // Three cards saved before the home starts, without isFirstLogin, stand for a run
            // whose cards already exist.
            CardItem card = new CardItem();
            card.setTitle(title);
            card.setTime("123456789");
            card.save();
        }
        PreferenceUtil.put("horizontal", true);
        HomeActivity home = startHome();
        RecyclerView list = home.homeFragment.rc_vertical_list;

        // A long press on the first item turns on delete mode.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delete mode shows the overlay on the item.
        View overlay = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_card_select_delete);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // The next tap elsewhere only leaves delete mode: the layout stays.
        tap(home.homeFragment.iv_change_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.cl_card_select_delete).getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the delete control inside the first item's overlay.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_card_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One of the three rows was removed, leaving 2, and the list shrinks to match.
        assertEquals(2, LitePal.findAll(CardItem.class).size());
        assertEquals(2, list.getAdapter().getItemCount());
        for (CardItem card : LitePal.findAll(CardItem.class)) {
            // 玩躲猫猫 was saved last, yet it sat at position 0, so this list shows the newest card
            // first.
            assertFalse("玩躲猫猫".equals(card.getTitle()));
        }
    }
}
