/*
 * Each test starts the home screen under Robolectric, changes or reads its cards, then destroys it
 * and starts a second home screen to see what that one reads back. startHome builds the activity
 * through resume and drains the main looper before returning it. titles flattens the cards into
 * comparable strings, and the tests compare those lists or count cards by title.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The home cards live in the database: what the home screen seeds, deletes or remaps is what a
 * later home screen reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    @Before
    public void firstLogin() {
        // As the baby-info screen leaves it: the next home screen seeds the template cards.
        PreferenceUtil.put("isFirstLogin", true);
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper then
     * runs the work the screen posted, so its state is ready before the test reads it.
     */
    private static ActivityController<HomeActivity> startHome() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Joins title, type and time with "/" for each card, in list order, so list equality checks
     * both the cards and their order. For example, a card titled A with type 1 and time t gives
     * "A/1/t".
     */
    private static List<String> titles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        for (CardItem card : home.homeFragment.cardItems) {
            titles.add(card.getTitle() + "/" + card.getType() + "/" + card.getTime());
        }
        return titles;
    }

    @Test
    public void seededCardsAreReadBackAfterRestart() {
        ActivityController<HomeActivity> first = startHome();
        List<String> seeded = titles(first.get());
        // The first screen is fully torn down, so the second one can only get its cards from what
        // was stored, not from a live fragment.
        first.pause().stop().destroy();

        HomeActivity again = startHome().get();
        // Without this guard, two empty lists would compare equal and the test would pass without
        // checking anything.
        assertFalse(seeded.isEmpty());
        assertEquals(seeded, titles(again));
    }

    @Test
    public void deletedCardStaysDeletedAfterRestart() {
        PreferenceUtil.put("horizontal", true);
        ActivityController<HomeActivity> first = startHome();
        HomeActivity home = first.get();
        int seeded = home.homeFragment.cardItems.size();
        String title = home.homeFragment.cardItems.get(0).getTitle();
        // The check after restart expects every card with the deleted card's title to be gone, so
        // all of them are counted. For example, 8 seeded cards with 2 sharing the title should
        // leave 6.
        int sameTitle = 0;
        for (CardItem card : home.homeFragment.cardItems) {
            if (title.equals(card.getTitle())) sameTitle++;
        }
        RecyclerView list = home.homeFragment.rc_vertical_list;
        // The looper is drained between the long press and the click, so whatever the long press
        // posted has run before the delete control in row 0 is looked up and clicked.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_card_delete).performClick();
        first.pause().stop().destroy();

        HomeActivity again = startHome().get();
        assertEquals(seeded - sameTitle, again.homeFragment.cardItems.size());
        for (CardItem card : again.homeFragment.cardItems) {
            assertFalse(title.equals(card.getTitle()));
        }
    }

    @Test
    public void newVersionRemapKeepsEveryCard() {
        ActivityController<HomeActivity> first = startHome();
        List<String> seeded = titles(first.get());
        first.pause().stop().destroy();

        // A new version value makes the next home screen remap each card's picture by its title.
        PreferenceUtil.put("version", PreferenceUtil.getInt("version", 0) + 1);
        HomeActivity again = startHome().get();
        // An equal list in the same order shows the remap dropped, added and reordered no card,
        // and changed no title, type or time.
        assertEquals(seeded, titles(again));
    }
}
