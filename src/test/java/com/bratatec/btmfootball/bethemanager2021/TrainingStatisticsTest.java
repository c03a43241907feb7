/*
 * Robolectric tests that start a new game for a club named Harbour Athletic and then drive the
 * Training and Statistics screens, checking what they show against the databases and the bundled
 * player dataset. Each test begins from the MainMenu built in newGame. It clicks a button, builds
 * the activity MainMenu started with Robolectric, and calls idle after each click or selection
 * before it reads any view. Expected values are read independently from TeamDatabase, GameState,
 * OfferDatabase or the asset file, and each database handle is closed right after reading. The
 * static helpers value, pick and section turn a statistics list's rows into numbers and switch
 * what the screen shows.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TrainingStatisticsTest {

    /**
     * Used only for its instance setup and teardown; the static NewGameTest helpers are imported
     * separately.
     */
    private final NewGameTest newGame = new NewGameTest();
    private MainMenu menu;
    private int userId;

    /**
     * A new game managing the first club, on MainMenu.
     */
    @Before
    public void newGame() {
        newGame.runBackgroundWorkInline();
        // The launch intent is chained through the NewGameTest helpers with the club name Harbour
        // Athletic, the country Portugal and 0 for pickSlotAndPackage; setup() then takes the
        // activity through create, start and resume.
        menu = Robolectric.buildActivity(MainMenu.class,
                pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0)).setup().get();
        GameState state = new GameState(menu);
        // The managed club's id; the first test also reads clubRow(userId + 1) as a club that is
        // not managed.
        userId = state.getCurrentUserId();
        state.close();
    }

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    /** A club's row as the season's player evolution reads it. */
    private Player2 clubRow(int teamId) {
        TeamDatabase tdb = new TeamDatabase(menu);
        Player2 row = null;
        // Scans every team, so if several rows shared an id the last one would win, and null comes
        // back when none matches.
        for (Player2 team : tdb.getTeams()) {
            if (team.getId() == teamId) row = team;
        }
        tdb.close();
        return row;
    }

    /** The value a statistics row ends with. */
    static double value(ListView list, int i) {
        String row = (String) list.getAdapter().getItem(i);
        // Takes what follows the last ': ' and strips thousands separators, so a row ending in ':
        // 1,250' gives 1250.0; a row without ': ' would be parsed from its second character, since
        // -1 + 2 is 1.
        return Double.parseDouble(row.substring(row.lastIndexOf(": ") + 2).replace(",", ""));
    }

    @Test
    public void aTrainingLevelSetInTrainingIsStoredWithTheClubAndReadByThePlayerEvolution() {
        // The default level before the Training screen is touched.
        assertEquals(3, clubRow(userId).getFinishingTraining());
        menu.findViewById(R.id.bt_training).performClick();
        Training training = Robolectric.buildActivity(Training.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        LinearLayout rows = training.findViewById(R.id.training_rows);
        // Seven skill rows are expected; row 1 must be Finishing, and row 6 is the one whose
        // change shows up as strength training below.
        assertEquals(7, rows.getChildCount());
        assertEquals("Finishing", ((TextView) rows.getChildAt(1).findViewById(R.id.training_skill)).getText().toString());
        ((SeekBar) rows.getChildAt(1).findViewById(R.id.training_level)).setProgress(4);
        ((SeekBar) rows.getChildAt(6).findViewById(R.id.training_level)).setProgress(0);

        // Nothing is saved explicitly, so moving a bar must store the level at once; progress 4
        // comes back as 5 and progress 0 as 1, that is progress plus one.
        Player2 club = clubRow(userId);
        assertEquals(5, club.getFinishingTraining());
        assertEquals(1, club.getStrengthTraining());
        assertEquals(3, club.getGoalkeepingTraining());
        // The next club id still holds the default 3, so the level is stored per club.
        assertEquals(3, clubRow(userId + 1).getFinishingTraining());

        // The progress tab lists the squad.
        ((BottomNavigationView) training.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_training_progress);
        idle();
        TeamDatabase tdb = new TeamDatabase(menu);
        int squadSize = tdb.getPlayersByTeam(userId).size();
        tdb.close();
        // The progress tab must show exactly one row per player of the managed club.
        assertEquals(squadSize, ((ListView) training.findViewById(R.id.listview_statistics)).getAdapter().getCount());
    }

    @Test
    public void afterAPlayedRoundTopScorersAreOrderedByGoalsAndAnotherDrawerPickChangesTheList() {
        // A played round gives the season's player stats goals and assists to rank.
        MatchDivTest.playRound(menu);
        menu.findViewById(R.id.bt_statistics).performClick();
        Statistics statistics = Robolectric.buildActivity(Statistics.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        ((BottomNavigationView) statistics.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_statistics_player);
        idle();
        // The player section opens on the goals ranking, whose title is statistics_title_player_0.
        assertEquals(statistics.getString(R.string.statistics_title_player_0),
                ((TextView) statistics.findViewById(R.id.statistics_title)).getText().toString());

        GameState state = new GameState(menu);
        int season = state.getSeason();
        state.close();
        TeamDatabase tdb = new TeamDatabase(menu);
        HashMap<Integer, PlayerStats> stats = tdb.getPlayerStats(season);
        tdb.close();
        int mostGoals = 0;
        for (PlayerStats row : stats.values()) mostGoals = Math.max(mostGoals, row.getGoals());
        // Guards against a round without goals, where the top-row check would pass on 0 and the
        // order check would prove nothing.
        assertTrue(mostGoals > 0);
        ListView list = statistics.findViewById(R.id.listview_statistics);
        // Delta 0 demands the exact top goal count; the loop then requires a non-increasing
        // column, with ties allowed.
        assertEquals(mostGoals, value(list, 0), 0);
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            assertTrue(value(list, i) <= value(list, i - 1));
        }

        RecyclerView drawer = statistics.getWindow().getDecorView().findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        ClubScreensTest.layOut(drawer);
        ClubScreensTest.clickText(drawer, statistics.getString(R.string.statistics_title_player_assists));
        idle();
        assertEquals(statistics.getString(R.string.statistics_title_player_assists),
                ((TextView) statistics.findViewById(R.id.statistics_title)).getText().toString());
        // Looked up again after the drawer pick rather than reusing the goals list reference.
        list = statistics.findViewById(R.id.listview_statistics);
        int mostAssists = 0;
        for (PlayerStats row : stats.values()) mostAssists = Math.max(mostAssists, row.getAssists());
        assertEquals(mostAssists, value(list, 0), 0);
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            assertTrue(value(list, i) <= value(list, i - 1));
        }
    }

    /** Picks a drawer entry by its name and returns the list it shows. */
    static ListView pick(Statistics statistics, int title) {
        RecyclerView drawer = statistics.getWindow().getDecorView().findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        ClubScreensTest.layOut(drawer);
        // Fails here when no drawer entry carries the title, instead of on a later view lookup.
        assertTrue(ClubScreensTest.clickText(drawer, statistics.getString(title)));
        idle();
        // Confirms that the pick changed the title before the list is handed back.
        assertEquals(statistics.getString(title),
                ((TextView) statistics.findViewById(R.id.statistics_title)).getText().toString());
        return statistics.findViewById(R.id.listview_statistics);
    }

    /** Shows a section from the bottom navigation and returns its list. */
    static ListView section(Statistics statistics, int item) {
        ((BottomNavigationView) statistics.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        idle();
        return statistics.findViewById(R.id.listview_statistics);
    }

    @Test
    public void eachSectionRanksWhatItsStoreHoldsByTheDrawersPick() throws java.io.IOException {
        menu.findViewById(R.id.bt_statistics).performClick();
        Statistics statistics = Robolectric.buildActivity(Statistics.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        TeamDatabase tdb = new TeamDatabase(menu);
        HashMap<Integer, Integer> squadValues = new HashMap<>();
        // Sums player values grouped by whatever getExperience returns; the largest sum is what
        // the top squad value row must show.
        for (Player player : tdb.getAllPlayers()) squadValues.merge(player.getExperience(), player.getValue(), Integer::sum);
        int capacity = 0;
        // The expected top stadium row is the largest getBaseValue over all teams.
        for (Player2 team : tdb.getTeams()) capacity = Math.max(capacity, team.getBaseValue());
        int managers = tdb.getClubRecords().size();
        tdb.close();

        // Clubs: the first pick is division 1 titles, one row a club; the squad value ranks them.
        assertEquals(70, ((ListView) statistics.findViewById(R.id.listview_statistics)).getAdapter().getCount());
        ListView list = pick(statistics, R.string.SquadValue);
        assertEquals(Collections.max(squadValues.values()), value(list, 0), 0);

        // Stadiums: another section rebuilds the drawer; capacity ranks the stadiums.
        assertEquals(70, section(statistics, R.id.action_statistics_stadium).getAdapter().getCount());
        list = pick(statistics, R.string.Capacity);
        assertEquals(capacity, value(list, 0), 0);
        for (int i = 1; i < list.getAdapter().getCount(); i++) assertTrue(value(list, i) <= value(list, i - 1));

        // Managers: one row each.
        assertEquals(managers, section(statistics, R.id.action_statistics_manager).getAdapter().getCount());

        // Players: the youngest first, those of the other clubs with their ages from the starting
        // dataset (the managed club has its package's squad).
        section(statistics, R.id.action_statistics_player);
        // statistics_title_player_7 is the age ranking checked below.
        list = pick(statistics, R.string.statistics_title_player_7);
        ArrayList<Double> ages = new ArrayList<>();
        // The starting dataset is read as ISO-8859-1; its fields are separated by '|', and field
        // 15 is compared with the ages shown.
        java.io.BufferedReader dataset = new java.io.BufferedReader(new java.io.InputStreamReader(
                menu.getAssets().open("datasets/0/players.txt"), "ISO-8859-1"));
        for (String line = dataset.readLine(); line != null; line = dataset.readLine()) {
            // Lines starting with the managed club's id and '|' are skipped, because that club's
            // squad comes from its package instead.
            if (!line.startsWith(userId + "|")) ages.add(Double.parseDouble(line.split("\\|")[15]));
        }
        // Sorted ascending, so the screen must list the youngest first; comparing whole lists also
        // fails if a player is missing or extra.
        Collections.sort(ages);
        ArrayList<Double> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The managed club's rows are recognised by its name in parentheses and left out.
            if (!((String) list.getAdapter().getItem(i)).contains("(Harbour Athletic)")) shown.add(value(list, i));
        }
        assertEquals(ages, shown);

        // Transfers: the opening offers, the highest first.
        section(statistics, R.id.action_statistics_transfers);
        list = pick(statistics, R.string.statistics_title_transfer_4);
        OfferDatabase offers = new OfferDatabase(menu);
        // The number of stored offers must equal the number of rows in the transfers ranking.
        int count = offers.getOffers().size();
        offers.close();
        assertEquals(count, list.getAdapter().getCount());
        for (int i = 1; i < list.getAdapter().getCount(); i++) assertTrue(value(list, i) <= value(list, i - 1));
    }
}
