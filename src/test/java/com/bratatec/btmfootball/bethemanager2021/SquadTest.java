/*
 * Drives the Squad screen under Robolectric on top of a freshly started game built with
 * NewGameTest's helpers: setup runs the create-club flow, opens MainMenu with the intent it
 * returns, clicks its squad button and keeps the intent that click starts. Each test then builds
 * Squad from that intent, clicks through it and reads the stored state back. The lineup comes from
 * ExtraRecordsWriter, where slots 1 to 18 map to player ids and 0 means empty. It is compared with
 * what TeamDatabase, RatingsWriter or FormationDatabase hold. After a click, idle() drains the
 * main looper so stored state is settled before it is read.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SquadTest {

    /**
     * Kept as an instance only for runBackgroundWorkInline and resetPlugins; the other NewGameTest
     * helpers are used statically.
     */
    private final NewGameTest newGame = new NewGameTest();
    /**
     * Shared by every openSquad call in a test, so an extra put on it, as the week test does,
     * reaches each Squad built afterwards.
     */
    private Intent toSquad;

    /**
     * A new game managing the first club, then MainMenu's Squad button.
     */
    @Before
    public void newGame() {
        // Runs before the create-club flow so that the setup below runs with background work
        // inline.
        newGame.runBackgroundWorkInline();
        // The club name and country fill the form, and index 0 picks the slot and package; the
        // result is the intent that opens MainMenu.
        Intent toMenu = pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, toMenu).setup().get();
        // The click is not followed into Squad; getNextStartedActivity only captures the intent it
        // started, so tests can build Squad themselves.
        menu.findViewById(R.id.bt_squad).performClick();
        toSquad = shadowOf(menu).getNextStartedActivity();
    }

    @After
    public void resetPlugins() {
        // Undoes the plugin change made for inline background work so later tests start from the
        // defaults.
        newGame.resetPlugins();
    }

    /**
     * A fresh ExtraRecordsWriter is opened and closed on every call, so each read reflects what
     * the app last stored.
     */
    private static HashMap<Integer, Integer> lineup() {
        ExtraRecordsWriter store = new ExtraRecordsWriter(org.robolectric.RuntimeEnvironment.getApplication());
        HashMap<Integer, Integer> slots = store.getExtraRecords();
        store.close();
        return slots;
    }

    /**
     * Each call builds a new Squad from the same intent, so a later call sees any database or
     * intent change made since.
     */
    private Squad openSquad() {
        Squad squad = Robolectric.buildActivity(Squad.class, toSquad).setup().get();
        idle();
        return squad;
    }

    /**
     * Selecting the bottom navigation item swaps the fragment, and the idle lets that transaction
     * commit before the container is queried.
     */
    private static Fragment tab(Squad squad, int item) {
        ((BottomNavigationView) squad.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        idle();
        return squad.getSupportFragmentManager().findFragmentById(R.id.container_squad);
    }

    @Test
    public void autoFillPicksElevenAndSevenAndTheBadgeTurnsValidThenClearEmptiesIt() {
        Squad squad = openSquad();
        BottomNavigationView tabs = squad.findViewById(R.id.bottom_navigation);
        // On a new game the lineup tab carries a badge, which this test ties to an incomplete
        // lineup.
        assertNotNull(tabs.getBadge(R.id.action_squad_lineup));

        squad.findViewById(R.id.bt_lineup_autofill).performClick();
        idle();
        HashMap<Integer, Integer> slots = lineup();
        int filled = 0;
        for (int slot = 1; slot <= 18; slot++) {
            if (slots.get(slot) != 0) filled++;
        }
        // Eighteen non-zero slots means eleven starters and seven substitutes were picked.
        assertEquals(18, filled);
        TeamDatabase tdb = new TeamDatabase(squad);
        // The keeper with the highest getKeeperRating among club 1's goalkeepers is expected in
        // slot 1.
        Player best = Collections.max(tdb.getGoalkeepers(1), (a, b) -> Double.compare(a.getKeeperRating(), b.getKeeperRating()));
        tdb.close();
        assertEquals(best.getId(), (int) slots.get(1));
        assertNull(tabs.getBadge(R.id.action_squad_lineup));

        // Clear must reset every slot to 0 and bring the badge back.
        squad.findViewById(R.id.bt_lineup_clear).performClick();
        idle();
        for (int slot = 1; slot <= 18; slot++) {
            assertEquals(0, (int) lineup().get(slot));
        }
        assertNotNull(tabs.getBadge(R.id.action_squad_lineup));
    }

    @Test
    public void theBenchEditorRefusesAnEighthAndAnInjuredPlayer() {
        openSquad().findViewById(R.id.bt_lineup_autofill).performClick();
        idle();
        HashMap<Integer, Integer> slots = lineup();
        TeamDatabase tdb = new TeamDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        ArrayList<Player> spare = new ArrayList<>();
        // Spare players are club 1's outfield players that autofill left out of all 18 slots; the
        // test needs at least two of them.
        for (Player player : tdb.getOutfieldPlayers(1)) {
            if (!slots.containsValue(player.getId())) spare.add(player);
        }
        // The second spare is marked injured, and insertPlayers writes the list back so the flag
        // is stored before the bench editor loads it.
        spare.get(1).setInjured(true);
        tdb.insertPlayers(spare);
        tdb.close();

        Squad_lineup_addSUB bench = Robolectric.buildActivity(Squad_lineup_addSUB.class).setup().get();
        ListView list = bench.findViewById(R.id.listview_lineup_addfp_sub);
        for (int i = 0; i < 2; i++) {
            int row = 0;
            while (((Player) list.getAdapter().getItem(row)).getId() != spare.get(i).getId()) row++;
            View view = list.getAdapter().getView(row, null, list);
            // getView plus performItemClick fires the list's click listener as a tap would.
            list.performItemClick(view, row, row);
            // The first spare is refused because the bench already has seven; the injured one gets
            // the message that names the player.
            String message = i == 0 ? bench.getString(R.string.lineuup_alert2)
                    : bench.getString(R.string.lineuup_alert3, spare.get(1).getName());
            assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
        bench.onBackPressed();
        // An unchanged stored lineup shows that neither refused tap wrote anything.
        assertEquals(slots, lineup());
    }

    @Test
    public void backFromSquadArchivesTheLineupAndLoadingTheSaveBringsItBack() {
        Squad squad = openSquad();
        squad.findViewById(R.id.bt_lineup_autofill).performClick();
        idle();
        HashMap<Integer, Integer> slots = lineup();
        // Leaving Squad is what writes the lineup into RatingsWriter, checked against the
        // autofilled map.
        squad.onBackPressed();
        idle();
        assertEquals(slots, new RatingsWriter(squad).loadRatings(1));

        // Clearing after the back press empties the live lineup, so the last assertion passes only
        // if loading the save restores it.
        squad.findViewById(R.id.bt_lineup_clear).performClick();
        Loadgame load = Robolectric.buildActivity(Loadgame.class).setup().get();
        ListView saves = load.findViewById(R.id.loadgame_listview);
        saves.getAdapter().getView(0, null, saves).findViewById(R.id.bt_load).performClick();
        // Loading waits for the confirmation dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(slots, lineup());
    }

    @Test
    public void fromWeek27StrategyRolesAndInfoShowThePlaceholder() {
        Squad squad = openSquad();
        assertEquals(SquadStrategyFragment.class, tab(squad, R.id.action_squad_strategy).getClass());
        // With the week extra at 28 on the shared intent, the next Squad replaces the strategy,
        // roles and info tabs with PlaceholderFragment.
        toSquad.putExtra("week", 28);
        squad = openSquad();
        assertEquals(PlaceholderFragment.class, tab(squad, R.id.action_squad_strategy).getClass());
        assertEquals(PlaceholderFragment.class, tab(squad, R.id.action_squad_roles).getClass());
        assertEquals(PlaceholderFragment.class, tab(squad, R.id.action_squad_info).getClass());
    }

    @Test
    public void theNextFormationIsStoredAndASwapOfTwoStartersIsStoredInTheLineup() {
        Squad squad = openSquad();
        squad.findViewById(R.id.bt_lineup_autofill).performClick();
        idle();
        HashMap<Integer, Integer> slots = lineup();
        tab(squad, R.id.action_squad_formation);
        squad.findViewById(R.id.bt_formation_next).performClick();
        // The next button stores formation 1 and leaves the player slots untouched.
        assertEquals(1, new FormationDatabase(squad).getFormation());
        assertEquals(slots, lineup());

        // 4-4-2 (2): the first two pitch slots hold the lineup's slots 2 and 3.
        squad.findViewById(R.id.pos_1).performLongClick();
        squad.findViewById(R.id.pos_2).performClick();
        HashMap<Integer, Integer> swapped = lineup();
        assertEquals(slots.get(2), swapped.get(3));
        assertEquals(slots.get(3), swapped.get(2));
        assertEquals(slots.get(12), swapped.get(12));

        // A second slot long-pressed before the tap is disarmed by the swap: the next tap swaps nothing.
        squad.findViewById(R.id.pos_1).performLongClick();
        squad.findViewById(R.id.pos_4).performLongClick();
        squad.findViewById(R.id.pos_2).performClick();
        swapped = lineup();
        // Comparing before and after this tap shows that no slot remained armed.
        squad.findViewById(R.id.pos_3).performClick();
        assertEquals(swapped, lineup());

        // Picking 5-4-1 in the spinner jumps to its first variant.
        FormationFragment formation = (FormationFragment) squad.getSupportFragmentManager().findFragmentById(R.id.container_squad);
        // Called directly with spinner position 3 and a null parent and view; it stores formation
        // 21 and relabels the text view.
        formation.onItemSelected(null, null, 3, 3);
        assertEquals(21, new FormationDatabase(squad).getFormation());
        assertEquals("5-4-1 (1)", ((android.widget.TextView) squad.findViewById(R.id.formation_textview)).getText().toString());
    }

    /** The pace ring's and the harmony bar's figures once the lineup tab's animation is over. */
    private static int[] paceAndHarmony(Squad squad, int[] expected) throws InterruptedException {
        int[] shown = new int[2];
        // Polls up to 200 times, 20 ms apart, until the ring and the bar show the expected
        // figures; after about four seconds the last reading is returned so the assertion shows
        // the mismatch.
        for (int i = 0; i < 200 && !java.util.Arrays.equals(shown, expected); i++) {
            Thread.sleep(20);
            idle();
            shown[0] = Integer.parseInt(((android.widget.TextView) squad.findViewById(R.id.lineup_avg_pace)).getText().toString());
            shown[1] = (int) ((com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) squad.findViewById(R.id.progress_harmony)).getProgress();
        }
        return shown;
    }

    /** The pace (stored speed, over ten) and harmony (stored ratings, over eleven) of the lineup's healthy starters. */
    private static int[] storedPaceAndHarmony(HashMap<Integer, Integer> slots) {
        // The leading 0 keeps the IN list valid, with the ten outfield starters in slots 2 to 11
        // appended after it.
        StringBuilder ids = new StringBuilder("0");
        for (int slot = 2; slot <= 11; slot++) ids.append(',').append(slots.get(slot));
        TeamDatabase tdb = new TeamDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        // Only uninjured starters are summed; the keeper in slot 1 is read without that filter.
        String healthy = " FROM players WHERE injured = 0 AND id_player IN (" + ids + ")";
        // Both divisions are integer: speeds summing to 735 give pace 73, and the truncated keeper
        // rating plus the starters' truncated ratings are divided by 11.
        int[] figures = {NewGameTest.queryInt(tdb, "SELECT SUM(speed)" + healthy) / 10,
                (NewGameTest.queryInt(tdb, "SELECT CAST(rating AS INTEGER) FROM players WHERE id_player = " + slots.get(1))
                        + NewGameTest.queryInt(tdb, "SELECT SUM(CAST(rating AS INTEGER))" + healthy)) / 11};
        tdb.close();
        return figures;
    }

    @Test
    public void thePaceRingAndHarmonyShowTheStartersStoredFiguresAndDropForAnInjuredStarter() throws InterruptedException {
        Squad squad = openSquad();
        squad.findViewById(R.id.bt_lineup_autofill).performClick();
        HashMap<Integer, Integer> slots = lineup();
        int[] full = storedPaceAndHarmony(slots);
        assertTrue(full[0] > 0 && full[1] > 0);
        assertArrayEquals(full, paceAndHarmony(squad, full));

        TeamDatabase tdb = new TeamDatabase(squad);
        // Injuring the slot 2 starter in the table removes it from both sums while the divisors 10
        // and 11 stay, so both figures must fall.
        tdb.getWritableDatabase().execSQL("UPDATE players SET injured = 1 WHERE id_player = ?", new Object[]{slots.get(2)});
        tdb.close();
        int[] injured = storedPaceAndHarmony(slots);
        assertTrue(injured[0] < full[0] && injured[1] < full[1]);
        // A new Squad is built so the lineup tab reads the updated table.
        assertArrayEquals(injured, paceAndHarmony(openSquad(), injured));
    }
}
