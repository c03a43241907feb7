/*
 * Exercises StoreCoins_Test2 against a coin balance seeded to 1000 before each test. Clicking a
 * coin pack that is never paid for must leave the balance at 1000 and the pack buttons clickable.
 * Watching an ad must add 100 and show the new balance.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;

@RunWith(RobolectricTestRunner.class)
public class StoreCoinsTest {

    @Before
    public void seedCoins() {
        // Seeded here directly, since StartMenu, which seeds on first start, is not launched in
        // this class.
        new CoinsDatabaseHelper(RuntimeEnvironment.getApplication()).insertInitialCoins();
    }

    @Test
    public void buyingACoinPackWithBillingUnpaidAddsNoCoins() {
        StoreCoins_Test2 store = Robolectric.buildActivity(StoreCoins_Test2.class).setup().get();
        store.button2000Coins.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1000, new CoinsDatabaseHelper(store).getCoins());
        assertTrue(store.button4000Coins.isClickable());
    }

    @Test
    public void watchingAnAdAdds100Coins() {
        StoreCoins_Test2 store = Robolectric.buildActivity(StoreCoins_Test2.class).setup().get();
        // Drains the main looper so the work posted while the activity was set up has run before
        // the ad button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.adButton.isClickable());

        store.adButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1100, new CoinsDatabaseHelper(store).getCoins());
        // The expected text uses the default locale's number format, so 1100 shows with that
        // locale's grouping separator.
        assertEquals(NumberFormat.getInstance().format(1100), store.coinBalanceText.getText().toString());
    }
}
