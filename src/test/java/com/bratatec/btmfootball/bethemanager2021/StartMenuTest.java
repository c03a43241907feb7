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
    public void storeButtonOpensTheStore() {
        StartMenu start = Robolectric.buildActivity(StartMenu.class).setup().get();
        start.findViewById(R.id.bt_store).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(StoreOutside.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstStartSeedsCoinsAndOptionsOnce() {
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
