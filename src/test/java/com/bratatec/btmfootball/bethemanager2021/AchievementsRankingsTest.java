/*
 * Exercises the achievements and rankings screens under Robolectric against records the @Before
 * method writes into the coins, save and manager archive databases. twoSaves creates two saves and
 * one manager record for each, and both screens derive their totals from those records. signIn
 * clicks a sign-in button and answers the request it started with RESULT_OK, so a screen behaves
 * as signed in without a real account. The first three tests check text on the screens and the
 * coins table. The club rankings test instead builds a full new game through NewGameTest's helpers
 * and checks the four ranks against the clubs' cash.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AchievementsRankingsTest {

    /**
     * The coins label is compared with this formatter's output of the expected number, so the
     * expectation follows the test locale's digit grouping.
     */
    private final NumberFormat format = NumberFormat.getInstance();

    /**
     * Two saves whose managers won 7 and 5 matches; the first also won division 1 and the cup.
     */
    @Before
    public void twoSaves() {
        Context context = RuntimeEnvironment.getApplication();
        // The sign-in test expects 1450 coins after three 150-coin rewards, so it relies on this
        // call setting a starting balance of 1450 - 450 = 1000.
        new CoinsDatabaseHelper(context).insertInitialCoins();
        SaveGameDatabase saves = new SaveGameDatabase(context);
        // The first argument, 3 here and 8 below, matches the first field of each save's
        // ClubRecord. The fourth argument, 1 then 2, matches the number passed to writeManagers
        // for that save.
        saves.insertSave(3, 1, 1, 1, 1, 1, "Club A", "Town A");
        saves.insertSave(8, 1, 1, 2, 1, 1, "Club B", "Town B");
        ClubWriter archive = new ClubWriter(context);
        ArrayList<ClubRecord> first = new ArrayList<>();
        // Only the sixth argument, 7 here and 5 below, can be checked directly: the achievements
        // screen shows 12 wins, the sum over both saves.
        first.add(new ClubRecord(3, "Ana", "Portugal", 1, 50, 7, 0, 2, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0));
        archive.writeManagers(first, 1);
        ArrayList<ClubRecord> second = new ArrayList<>();
        second.add(new ClubRecord(8, "Ana", "Portugal", 1, 50, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0));
        archive.writeManagers(second, 2);
    }

    /**
     * The click must start an activity for result, because the shadow's next such request is read
     * and answered. Replying RESULT_OK with an empty Intent makes the screen take the sign-in as
     * successful. idle() then runs the work the result queued.
     */
    private static void signIn(Activity screen, int signInButton) {
        screen.findViewById(signInButton).performClick();
        ShadowActivity shadow = shadowOf(screen);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void signingInUnlocksTheWonAchievementsOnce() {
        Achievements_2 screen = Robolectric.buildActivity(Achievements_2.class).setup().get();
        // Signs out first, so the totals below are read before any sign-in and no rewards have
        // been paid yet.
        screen.onSignOutClicked();
        idle();
        assertEquals("12", text(screen, R.id.achiev_numWins));
        // Only the first save's manager won division 1, so both saves together give a count of 1.
        assertEquals("1", text(screen, R.id.achiev_numDiv1));

        // 150 coins each for the first division 1 title, the first cup and ten wins.
        signIn(screen, R.id.sign_in_button);
        // 1000 starting coins + 3 × 150 = 1450.
        assertEquals(1450, new CoinsDatabaseHelper(screen).getCoins());
        assertEquals(format.format(1450), text(screen, R.id.achiev_numCoins));

        // Back signed in, the silent sign-in connects: nothing is paid twice and the list opens.
        Achievements_2 again = Robolectric.buildActivity(Achievements_2.class).setup().get();
        // A second screen opened while signed in must not pay the rewards again, so the balance
        // stays at 1450.
        idle();
        assertEquals(1450, new CoinsDatabaseHelper(again).getCoins());
        // Once connected, the show button starts the achievements list as an activity for result.
        again.findViewById(R.id.bt_show).performClick();
        idle();
        assertNotNull(shadowOf(again).getNextStartedActivityForResult());
    }

    @Test
    public void signedOutShowingAchievementsSaysSo() {
        Achievements_2 screen = Robolectric.buildActivity(Achievements_2.class).setup().get();
        screen.onSignOutClicked();
        idle();
        // While signed out, the same button shows the error toast instead of starting anything.
        screen.findViewById(R.id.bt_show).performClick();
        assertEquals(screen.getString(R.string.showAchievements_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rankingsScoresTheSavesAndOpensTheLeaderboard() {
        Rankings screen = Robolectric.buildActivity(Rankings.class).setup().get();
        idle();
        // 12 wins x 2 + one title x 30 + one division 1 title x 15 + one cup x 22
        assertEquals("91", text(screen, R.id.score));

        // The leaderboard button needs a signed-in screen, so the sign-in comes first.
        signIn(screen, R.id.sign_in_button);
        screen.findViewById(R.id.bt_leaderboard).performClick();
        idle();
        assertNotNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void clubRankingsSumTheFourRanks() {
        // The NewGameTest instance runs background work inline while the game is created.
        // resetPlugins is called right after creation, because this class has no @After that would
        // do it.
        NewGameTest newGame = new NewGameTest();
        newGame.runBackgroundWorkInline();
        Intent toMenu = pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
        newGame.resetPlugins();
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, toMenu).setup().get();
        menu.findViewById(R.id.bt_rankings).performClick();
        Intent toRanks = shadowOf(menu).getNextStartedActivity();
        Rankings_mode1 ranks = Robolectric.buildActivity(Rankings_mode1.class, toRanks).setup().get();

        // The expected cash rank is the number of clubs holding more than 60,000,000, plus one.
        // For example, 4 such clubs give rank 5.
        int richer = 0;
        for (PlayerRecord club : new TeamDatabase(ranks).getPlayers()) {
            if (club.getCash() > 60000000) richer++;
        }
        assertEquals(String.valueOf(richer + 1), text(ranks, R.id.rank_cash_value));
        int sum = 0;
        // The four rank values are summed in a fixed order, and the score label must equal that
        // sum.
        for (int id : new int[]{R.id.rank_infra_value, R.id.rank_cash_value, R.id.rank_training_value, R.id.rank_squad_value}) {
            sum += Integer.parseInt(text(ranks, id));
        }
        assertEquals(String.valueOf(sum), text(ranks, R.id.score));
    }
}
