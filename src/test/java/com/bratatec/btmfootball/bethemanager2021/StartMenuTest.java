/*
 * Two Robolectric checks of StartMenu: each of its five buttons must start the matching screen,
 * compared by class name from the captured intent, and two launches must leave one coins row of
 * 1000 and one options row with speed 2.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

    @Test
    public void buttonsOpenTheirScreens() {
        StartMenu start = Robolectric.buildActivity(StartMenu.class).setup().get();
        // Parallel arrays: the button at index i must start screens[i].
        int[] buttons = {R.id.bt_new_game, R.id.bt_load_game, R.id.bt_store, R.id.bt_achievements, R.id.bt_rankings};
        Class<?>[] screens = {CreateClub.class, Loadgame.class, StoreOutside.class, Achievements_2.class, Rankings.class};
        for (int i = 0; i < buttons.length; i++) {
            start.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void firstStartSeedsCoinsAndOptionsOnce() {
        // This first launch seeds the tables; the second launch below checks that the seeding was
        // not repeated.
        Robolectric.buildActivity(StartMenu.class).setup();
        StartMenu start = Robolectric.buildActivity(StartMenu.class).setup().get();

        CoinsDatabaseHelper coins = new CoinsDatabaseHelper(start);
        assertEquals(1, coins.getCount());
        assertEquals(1000, coins.getCoins());
        OptionsDbHelper options = new OptionsDbHelper(start);
        assertEquals(1, options.getCount());
        assertEquals(2, options.getSpeed());
    }
}
