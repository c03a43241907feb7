/*
 * Tests Match_Changes, the in-match changes screen, by starting it with the extras MatchDiv would
 * send and reading the result intent it returns on back. The setup starts a new game, autofills
 * the lineup in Squad and copies the stored slots into home (pitch slot to player id) and
 * homeBench. It also stores the coach data and match info in MatchPreferences. The fields home,
 * homeBench, redCards and captain are read by matchIntent each time open() runs, so a test changes
 * them before opening. Helpers tap list rows, press Substitute and return the dialog's message, or
 * press back and return the result. The last two tests drive MatchDiv itself and feed the result
 * back with receiveResult.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * Match_Changes started as MatchDiv starts it during a match: the managed club (home) in its
 * stored lineup, the second club away, 4-4-2 (1) on both sides, 0-0 after 30 minutes. The last
 * tests open it from MatchDiv itself, started by MainMenu's next-match button.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchChangesTest {

    /** The pitch slots of 4-4-2 (1), which take the stored lineup's slots 2 to 11 in order. */
    private static final int[] PITCH = {1, 2, 4, 5, 11, 12, 14, 15, 22, 24};

    /**
     * Shared helper: inline background work is switched on before the first activity and reset
     * after each test.
     */
    private final NewGameTest newGame = new NewGameTest();
    /**
     * Pitch slot to player id for the managed club; key 0 is the keeper, the other keys are the
     * PITCH slots.
     */
    private HashMap<Integer, Integer> home;
    /**
     * The seven bench players in stored slot order, 12 to 18.
     */
    private ArrayList<Integer> homeBench;
    /**
     * Player id to red-card count, sent as the "redcards" extra; it stays empty unless a test puts
     * a starter in it before open().
     */
    private HashMap<Integer, Integer> redCards;
    /**
     * Sent as setCaptain_home; it starts as the slot-22 forward, and roleRules replaces it with a
     * bench player.
     */
    private int captain;
    private Match_Changes screen;
    private MainMenu menu;

    @Before
    public void newGameWithALineup() {
        newGame.runBackgroundWorkInline();
        menu = Robolectric.buildActivity(MainMenu.class,
                pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0)).setup().get();
        menu.findViewById(R.id.bt_squad).performClick();
        Squad squad = Robolectric.buildActivity(Squad.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        // Lets Squad finish loading before autofill runs, and the second idle lets autofill store
        // its lineup before it is read.
        idle();
        squad.findViewById(R.id.bt_lineup_autofill).performClick();
        idle();
        ExtraRecordsWriter lineup = new ExtraRecordsWriter(squad);
        HashMap<Integer, Integer> slots = lineup.getExtraRecords();
        lineup.close();
        home = new HashMap<>();
        // Stored slot 1 is the keeper, who goes under key 0.
        home.put(0, slots.get(1));
        for (int i = 0; i < PITCH.length; i++) {
            // Stored slots follow PITCH in order: i = 0 puts slot 2 at pitch slot 1, and i = 9
            // puts slot 11 at pitch slot 24.
            home.put(PITCH[i], slots.get(i + 2));
        }
        homeBench = new ArrayList<>();
        for (int slot = 12; slot <= 18; slot++) {
            homeBench.add(slots.get(slot));
        }
        redCards = new HashMap<>();
        // Slot 22 is the lineup's first forward, who also takes every set piece in matchIntent.
        captain = home.get(22);
        // Three home substitutions left, the count at the start of a match.
        storeMatchInfo(3);
    }

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    /** What MatchDiv stores before the changes screen opens: the coaches and the match info. */
    private static void storeMatchInfo(int subsLeft) {
        MatchPreferences prefs = new MatchPreferences(RuntimeEnvironment.getApplication());
        // The stored data is cleared first so that each call leaves only this coach data and this
        // one match row.
        prefs.clear();
        prefs.insertCoachData(60, 50, 3, 2);
        prefs.clearMatchInfo();
        // subsLeft becomes the home side's remaining substitutions; the tests pass 3, or 0 to
        // check the no-substitution refusal.
        prefs.saveMatchInfo("Harbour Athletic", "Visitors", subsLeft, 3);
        prefs.close();
    }

    /** The extras MatchDiv puts, with the penalty taker the home lineup's first forward. */
    private Intent matchIntent() {
        TeamDatabase tdb = new TeamDatabase(RuntimeEnvironment.getApplication());
        ArrayList<Player> visitors = tdb.getPlayersByTeam(2);
        // Sorted by position index, so the first visitor is a keeper (index 0) and the next ten
        // fill the outfield.
        visitors.sort((a, b) -> a.getPositionIndex() - b.getPositionIndex());
        HashMap<Integer, Integer> away = new HashMap<>();
        away.put(0, visitors.get(0).getId());
        ArrayList<Integer> awayBench = new ArrayList<>();
        // Visitors 1 to 10 take PITCH[0] to PITCH[9], the next seven go to the bench, and any
        // others are left out.
        for (int i = 1; i < visitors.size(); i++) {
            if (i <= PITCH.length) away.put(PITCH[i - 1], visitors.get(i).getId());
            else if (awayBench.size() < 7) awayBench.add(visitors.get(i).getId());
        }
        tdb.close();
        HashMap<Integer, Double> homeRating = new HashMap<>();
        HashMap<Integer, Double> awayRating = new HashMap<>();
        // Every player on the pitch starts with a 6.0 rating; a substitute comes back with 5.5, as
        // the first test checks.
        for (int id : home.values()) homeRating.put(id, 6.0);
        for (int id : away.values()) awayRating.put(id, 6.0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Match_Changes.class);
        intent.putExtra("yellowcards", new HashMap<Integer, Integer>());
        intent.putExtra("redcards", redCards);
        intent.putExtra("LineUpHomeRating", homeRating);
        intent.putExtra("LineUpAwayRating", awayRating);
        intent.putExtra("indexLineUpChosenHome", new HashMap<>(home));
        intent.putExtra("indexLineUpChosenAway", away);
        intent.putIntegerArrayListExtra("indexSubsChosenHome", new ArrayList<>(homeBench));
        intent.putIntegerArrayListExtra("indexSubsChosenAway", awayBench);
        // Minute 30 at 0-0, with the managed club (id 1) at home.
        intent.putExtra("minutes", 30).putExtra("goalsH", 0).putExtra("goalsA", 0);
        intent.putExtra("idPlayer", 1).putExtra("isHome", true);
        // Formation 0 on both sides is 4-4-2 (1), the formation that PITCH lays out.
        intent.putExtra("formation_now_home", 0).putExtra("formation_now_away", 0);
        // The six strategy settings are 4 at home and 5 away, so the strategy test can tell the
        // two sides apart in the result.
        for (String key : new String[]{"passingStyle", "playingStyle", "shooting", "defensiveStyle", "tackling", "defensiveLine"}) {
            intent.putExtra(key + "_home", 4).putExtra(key + "_away", 5);
        }
        // Free kicks, corners and the playmaker go to each side's slot-22 forward.
        for (String key : new String[]{"setPieceTaker_fk", "setPieceTaker_corner", "setPlaymaker"}) {
            intent.putExtra(key + "_home", home.get(22)).putExtra(key + "_away", away.get(22));
        }
        intent.putExtra("setCaptain_home", captain).putExtra("setCaptain_away", away.get(22));
        intent.putExtra("setPieceTaker_pen_home", home.get(22)).putExtra("setPieceTaker_pen_away", away.get(22));
        intent.putExtra("setFalse9_home", 0).putExtra("setFalse9_away", 0);
        // Flanks on only for home and the offside trap on only for the visitors, so a result that
        // swapped the sides would show.
        intent.putExtra("exploreFlanks_home", 1).putExtra("exploreFlanks_away", 0);
        intent.putExtra("offsideTrap_home", 0).putExtra("offsideTrap_away", 1);
        return intent;
    }

    private void open() {
        // Each call builds a new screen from a new intent, so a refused substitution leaves
        // nothing selected for the next attempt.
        screen = Robolectric.buildActivity(Match_Changes.class, matchIntent()).setup().get();
        idle();
    }

    private void tab(int item) {
        ((BottomNavigationView) screen.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        idle();
    }

    private static void tap(ListView list, int row) {
        // Clicks a freshly built view for the row, passing the row both as the position and as the
        // id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** The first bench row of the given kind: a keeper or an outfield player. */
    private int benchRow(boolean keeper) {
        ListView bench = screen.findViewById(R.id.listview_changes_sub);
        int row = 0;
        while ((((Player) bench.getAdapter().getItem(row)).getPositionIndex() == 0) != keeper) row++;
        return row;
    }

    /** Selects the starters' and bench rows and presses Substitute; returns the message shown. */
    private String substitute(int[] starters, int[] bench) {
        // Starters are tapped first and bench rows second, then Substitute is pressed; an empty
        // array taps nothing in that list.
        for (int row : starters) tap(screen.findViewById(R.id.listview_changes_starter), row);
        for (int row : bench) tap(screen.findViewById(R.id.listview_changes_sub), row);
        screen.findViewById(R.id.bt_matchSub).performClick();
        // The screen answers every press with an alert, so its message is what tells acceptance
        // from each refusal.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private Intent back() {
        screen.onBackPressed();
        // Leaving with back always returns RESULT_OK together with the result intent checked by
        // the tests.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    private Player starter(int row) {
        return (Player) ((ListView) screen.findViewById(R.id.listview_changes_starter)).getAdapter().getItem(row);
    }

    @Test
    public void aSubstitutionComesBackWithTheNewPlayerOnThePitchAndOneSubFewer() {
        open();
        // Row 5 is an outfield starter, so it can be swapped for the first outfield player on the
        // bench.
        Player off = starter(5);
        int row = benchRow(false);
        Player on = (Player) ((ListView) screen.findViewById(R.id.listview_changes_sub)).getAdapter().getItem(row);
        assertEquals(screen.getString(R.string.change_lineup_popup_0), substitute(new int[]{5}, new int[]{row}));
        // Message popup_0 asks for confirmation, and only this positive press makes the change.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // One substitution is used up, so three left becomes two.
        assertEquals("2", ((TextView) screen.findViewById(R.id.matchSub_numSub)).getText().toString());

        Intent result = back();
        HashMap<Integer, Integer> lineup = (HashMap<Integer, Integer>) result.getSerializableExtra("LineUpHomeID");
        assertTrue(lineup.containsValue(on.getId()));
        assertFalse(lineup.containsValue(off.getId()));
        assertEquals(11, lineup.size());
        ArrayList<Integer> bench = (ArrayList<Integer>) result.getSerializableExtra("indexSubsChosenHomeInt");
        // The player brought on leaves the seven-man bench, which leaves six.
        assertEquals(6, bench.size());
        assertFalse(bench.contains(on.getId()));
        assertTrue(result.getBooleanExtra("changeHasBeenMade", false));
        assertEquals(Arrays.asList(on.getName()), result.getSerializableExtra("nameSubsIn"));
        assertEquals(Arrays.asList(off.getName()), result.getSerializableExtra("nameSubsOut"));
        assertEquals(5.5, ((HashMap<Integer, Double>) result.getSerializableExtra("LineUpHomeRating")).get(on.getId()), 0);
        MatchPreferences prefs = new MatchPreferences(screen);
        // The remaining count is also written to MatchPreferences, not just to the screen.
        assertEquals(2, prefs.getHomeSubsLeft());
        prefs.close();
        TeamDatabase tdb = new TeamDatabase(screen);
        // The player taken off is marked with substituted = 1 in the players table.
        assertEquals(1, NewGameTest.queryInt(tdb, "SELECT substituted FROM players WHERE id_player = " + off.getId()));
        tdb.close();
    }

    @Test
    public void aKeeperSwappedForAnOutfieldPlayerIsRefusedAndNothingChanges() {
        open();
        // Row 0 is the keeper, and an outfield player is offered in his place.
        assertEquals(0, starter(0).getPositionIndex());
        assertEquals(screen.getString(R.string.change_lineup_popup_5), substitute(new int[]{0}, new int[]{benchRow(false)}));
        Intent result = back();
        // The result's home lineup is equal to the one sent in.
        assertEquals(home, result.getSerializableExtra("LineUpHomeID"));
        assertFalse(result.getBooleanExtra("changeHasBeenMade", true));
    }

    @Test
    public void aNewFormationAndANewPenaltyTakerComeBackAndTheFormationIsStored() {
        open();
        tab(R.id.action_changes_formation);
        // One press moves from 4-4-2 (1), index 0, to 4-4-2 (2), index 1.
        screen.findViewById(R.id.bt_formation_next).performClick();
        assertEquals("4-4-2 (2)", ((TextView) screen.findViewById(R.id.formation_textview)).getText().toString());

        tab(R.id.action_changes_roles);
        screen.findViewById(R.id.bt_edit_pen).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ListView takers = pick.findViewById(R.id.role_pick_list);
        // If row 0 is already the penalty taker, row 1 is picked instead, so the choice is always
        // a change.
        int row = idOf(takers, 0) == home.get(22) ? 1 : 0;
        int taker = idOf(takers, row);
        tap(takers, row);
        pick.findViewById(R.id.bt_close).performClick();
        TeamDatabase tdb = new TeamDatabase(screen);
        assertEquals(tdb.getPlayer(taker).getName(), ((TextView) screen.findViewById(R.id.pen_name)).getText().toString());
        tdb.close();

        Intent result = back();
        // Only the home formation changes; the away side keeps its 0.
        assertEquals(1, result.getIntExtra("formation_chosed_home", -1));
        assertEquals(0, result.getIntExtra("formation_chosed_away", -1));
        assertEquals(taker, result.getIntExtra("setPieceTaker_home_pen", 0));
        // Changing the penalty taker leaves the free-kick taker as the slot-22 forward.
        assertEquals(home.get(22).intValue(), result.getIntExtra("setPieceTaker_home_fk", 0));
        // The new formation is also written to FormationDatabase.
        assertEquals(1, new FormationDatabase(screen).getFormation());
    }

    @Test
    public void theLastFourFiveOneShowsFiveMidfieldersAndItsGroupInTheSpinner() {
        // The screen is started with formation index 20 for the home side instead of 0.
        screen = Robolectric.buildActivity(Match_Changes.class, matchIntent().putExtra("formation_now_home", 20)).setup().get();
        idle();
        assertEquals("5", ((TextView) screen.findViewById(R.id.changes_numMID)).getText().toString());
        tab(R.id.action_changes_formation);
        assertEquals(screen.getString(R.string.formation_2), ((TextView) screen.findViewById(R.id.formations_spinner)).getText().toString());
    }

    /** The player id of a taker dialog's row, found by the name it starts with. */
    private int idOf(ListView takers, int row) {
        // A label starts with the player's name and then two spaces and a bracket; if no squad
        // player matches, the method returns 0.
        String label = takers.getAdapter().getItem(row).toString();
        TeamDatabase tdb = new TeamDatabase(screen);
        ArrayList<Player> squad = tdb.getPlayersByTeam(1);
        tdb.close();
        for (Player player : squad) {
            if (label.startsWith(player.getName() + "  (")) return player.getId();
        }
        return 0;
    }

    @Test
    public void aStrategyChangeComesBackForThisMatchOnly() {
        open();
        FinanceStore settings = new FinanceStore(screen);
        // The stored setting is read before the change, so the test can show below that the change
        // did not touch it.
        int stored = settings.getSetting(1);
        tab(R.id.action_changes_strategy);
        // The tab's rows: the minute, then each setting's label and slider, passing style first.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.container_changes)).getChildAt(0);
        ((SeekBar) ((ViewGroup) scroll.getChildAt(0)).getChildAt(2)).setProgress(7);
        Intent result = back();
        assertEquals(7, result.getIntExtra("passingStyle_home", 0));
        // Every setting that was not moved comes back as it was sent: the away style, the home
        // tackling and the two flags.
        assertEquals(5, result.getIntExtra("passingStyle_away", 0));
        assertEquals(4, result.getIntExtra("tackling_home", 0));
        assertEquals(1, result.getIntExtra("exploreFlanks_home", 0));
        assertEquals(1, result.getIntExtra("offsideTrap_away", 0));
        assertEquals(stored, settings.getSetting(1));
        settings.close();
    }

    @Test
    public void roleRules() {
        // A bench player is made captain, so the captain is not on the pitch.
        captain = homeBench.get(1);
        open();
        tab(R.id.action_changes_roles);
        // A captain who is not on the pitch gives way to the starter of the highest rating x 2 plus
        // grade, the first in slot order among equals.
        TeamDatabase tdb = new TeamDatabase(screen);
        Player best = null;
        // The TreeMap visits players in ascending slot order, and the strict comparison keeps the
        // earlier player when two scores are equal.
        for (int id : new TreeMap<>(home).values()) {
            Player player = tdb.getPlayer(id);
            if (best == null || player.getRating() * 2 + player.getPrice() > best.getRating() * 2 + best.getPrice()) best = player;
        }
        String forwardName = tdb.getPlayer(home.get(24)).getName();
        tdb.close();
        assertEquals(best.getName(), ((TextView) screen.findViewById(R.id.captain_name)).getText().toString());
        // In 4-4-2 the false 9 is none or one of the two forwards, codes 10 (slot 22) and 11 (slot 24).
        assertEquals(screen.getString(R.string.None), ((TextView) screen.findViewById(R.id.false9_name)).getText().toString());
        screen.findViewById(R.id.bt_edit_false9).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ListView forwards = pick.findViewById(R.id.role_pick_list);
        // The three rows are None and the two forwards.
        assertEquals(3, forwards.getAdapter().getCount());
        // Row 2 is the second forward, in slot 24, whose code is 11.
        tap(forwards, 2);
        pick.findViewById(R.id.bt_close).performClick();
        assertEquals(forwardName, ((TextView) screen.findViewById(R.id.false9_name)).getText().toString());
        Intent result = back();
        assertEquals(11, result.getIntExtra("setFalse9_home", 0));
        assertEquals(best.getId(), result.getIntExtra("setCaptain_home", 0));
    }

    @Test
    public void substitutionRules() {
        open();
        // Two starters for one substitute.
        assertEquals(screen.getString(R.string.change_lineup_popup_1), substitute(new int[]{1, 2}, new int[]{benchRow(false)}));
        // A new screen after each refused attempt, so the earlier taps don't carry over.
        open();
        // No substitute picked; then no starter picked.
        assertEquals(screen.getString(R.string.change_lineup_popup_8), substitute(new int[]{1}, new int[]{}));
        open();
        assertEquals(screen.getString(R.string.change_lineup_popup_6), substitute(new int[]{}, new int[]{benchRow(false)}));
        // No substitution left.
        storeMatchInfo(0);
        open();
        // The refusal message is formatted with the remaining count, 0.
        assertEquals(screen.getString(R.string.change_lineup_popup_3, 0), substitute(new int[]{1}, new int[]{benchRow(false)}));
        // A starter sent off cannot be replaced.
        storeMatchInfo(3);
        // The starter in pitch slot 1 gets a red card before the screen opens.
        redCards.put(home.get(1), 1);
        open();
        assertEquals(screen.getString(R.string.change_lineup_popup_8), substitute(new int[]{1}, new int[]{benchRow(false)}));
        // A keeper for a keeper is allowed.
        redCards.clear();
        open();
        // A keeper for a keeper gets the same popup_0 confirmation as an accepted outfield swap.
        assertEquals(screen.getString(R.string.change_lineup_popup_0), substitute(new int[]{0}, new int[]{benchRow(true)}));
    }

    /** MatchDiv started by MainMenu's next-match button for the given week, before its kick-off. */
    private MatchDiv kickOff(int week) {
        menu.findViewById(R.id.bt_next_match).performClick();
        // The week extra is added to MainMenu's intent so that the test chooses the round.
        Intent toMatch = shadowOf(menu).getNextStartedActivity().putExtra("week", week);
        return Robolectric.buildActivity(MatchDiv.class, toMatch).setup().get();
    }

    /** The match's changes button opens the changes screen; returns the request it was started with. */
    private Intent visit(MatchDiv match) {
        match.findViewById(R.id.bt_changes).performClick();
        // The changes screen is built from the request MatchDiv itself started, so the test uses
        // MatchDiv's own extras.
        Intent request = shadowOf(match).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(Match_Changes.class, request).setup().get();
        idle();
        return request;
    }

    private void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aSecondVisitShowsThisMatchAsTheFirstVisitLeftIt() {
        // Round 2, the club away, changed before its kick-off; the setup left another match's row
        // ("Harbour Athletic", "Visitors").
        MatchDiv match = kickOff(2);
        Intent request = visit(match);
        int row = benchRow(false);
        Player on = (Player) ((ListView) screen.findViewById(R.id.listview_changes_sub)).getAdapter().getItem(row);
        assertEquals(screen.getString(R.string.change_lineup_popup_0), substitute(new int[]{5}, new int[]{row}));
        confirm();
        tab(R.id.action_changes_roles);
        String before = ((TextView) screen.findViewById(R.id.fk_name)).getText().toString();
        screen.findViewById(R.id.bt_edit_fk).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ListView takers = pick.findViewById(R.id.role_pick_list);
        // The row whose label starts with the current free-kick taker is skipped, so the pick is a
        // change.
        int takerRow = takers.getAdapter().getItem(0).toString().startsWith(before + "  (") ? 1 : 0;
        tap(takers, takerRow);
        pick.findViewById(R.id.bt_close).performClick();
        String fk = ((TextView) screen.findViewById(R.id.fk_name)).getText().toString();
        tab(R.id.action_changes_formation);
        screen.findViewById(R.id.bt_formation_next).performClick();
        // Two presses from 4-4-2 (1) reach 4-4-2 (3).
        screen.findViewById(R.id.bt_formation_next).performClick();
        assertEquals("4-4-2 (3)", ((TextView) screen.findViewById(R.id.formation_textview)).getText().toString());
        // Delivering the result to MatchDiv as Android would is what the second visit relies on.
        shadowOf(match).receiveResult(request, Activity.RESULT_OK, back());

        request = visit(match);
        ViewGroup titles = screen.findViewById(R.id.changesLineup_tabstrip);
        // The tab titles come from the match being played, not from the leftover "Harbour
        // Athletic" / "Visitors" row.
        assertEquals(match.match.getHomeTeamName(), ((TextView) titles.getChildAt(0)).getText().toString());
        assertEquals(match.match.getAwayTeamName(), ((TextView) titles.getChildAt(1)).getText().toString());
        ListView bench = screen.findViewById(R.id.listview_changes_sub);
        // The bench is one player shorter, and the player brought on no longer appears on it.
        assertEquals(homeBench.size() - 1, bench.getAdapter().getCount());
        for (int i = 0; i < bench.getAdapter().getCount(); i++) {
            assertFalse(((Player) bench.getAdapter().getItem(i)).getId() == on.getId());
        }
        tab(R.id.action_changes_roles);
        assertEquals(fk, ((TextView) screen.findViewById(R.id.fk_name)).getText().toString());
        tab(R.id.action_changes_formation);
        assertEquals("4-4-2 (3)", ((TextView) screen.findViewById(R.id.formation_textview)).getText().toString());
        shadowOf(match).receiveResult(request, Activity.RESULT_OK, back());
    }

    @Test
    public void aMatchWithThreeSubstitutionsAndANewFormationPlaysToItsEnd() {
        // Round 1, the club at home.
        MatchDiv match = kickOff(1);
        Intent request = visit(match);
        for (int starter = 1; starter <= 3; starter++) {
            // Starters 1 to 3 each go off for the first outfield player still on the bench, which
            // uses all three substitutions.
            assertEquals(screen.getString(R.string.change_lineup_popup_0), substitute(new int[]{starter}, new int[]{benchRow(false)}));
            confirm();
        }
        tab(R.id.action_changes_formation);
        screen.findViewById(R.id.bt_formation_next).performClick();
        // The match gets the three changes and the next formation back before it plays on.
        shadowOf(match).receiveResult(request, Activity.RESULT_OK, back());
        // What every substitution the engine makes ends with: both sides' pairings rebuilt from
        // their formations, the visitors' included.
        match.match.resetPairings();
        MatchDivTest.playToEnd(match);
    }
}
