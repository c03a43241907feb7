/*
 * Plays a new game through the end-of-season flow under Robolectric: a full league season round by
 * round, the summary, the value update and the start of the next season, plus the path where a
 * sacked manager takes a job offer. @Before creates the game and opens MainMenu. The static
 * helpers backToMenu and toNextSeason are also used by other test classes, such as
 * AdvanceToEndTest. table takes a snapshot of every club's division, place and points before and
 * after the update, and the test uses the two snapshots to check promotion, relegation and the
 * points reset.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class EndOfSeasonTest {

    /**
     * Used only for its instance helpers: runBackgroundWorkInline during setup and resetPlugins
     * after each test.
     */
    private final NewGameTest newGame = new NewGameTest();
    private MainMenu menu;

    @Before
    public void newGame() {
        newGame.runBackgroundWorkInline();
        Intent toMenu = pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
        menu = Robolectric.buildActivity(MainMenu.class, toMenu).setup().get();
    }

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    /**
     * Follows a played match to the results screen, then uses its back button to reach MainMenu.
     * The MainMenu returned is new, so the next round starts from the updated state.
     */
    static MainMenu backToMenu(MatchDiv match) {
        PosMatchFixtures results = Robolectric.buildActivity(PosMatchFixtures.class,
                shadowOf(match).getNextStartedActivity()).setup().get();
        results.findViewById(R.id.pos_back).performClick();
        return Robolectric.buildActivity(MainMenu.class, shadowOf(results).getNextStartedActivity()).setup().get();
    }

    /**
     * From the value update (continue pressed) through the first job offer, when the manager is
     * sacked, and the news' continue to the next season's MainMenu.
     */
    static MainMenu toNextSeason(EndOfSeason_updateValues update) {
        // When the manager is sacked, the update starts EndOfSeason_Jobs. In that case offer 0 is
        // taken, with a null row view, and the jobs screen's Intent leads to the news. Otherwise
        // the update's own Intent already leads to the news.
        Intent next = shadowOf(update).getNextStartedActivity();
        Intent toNews = next;
        if (next.getComponent().getClassName().equals(EndOfSeason_Jobs.class.getName())) {
            EndOfSeason_Jobs jobs = Robolectric.buildActivity(EndOfSeason_Jobs.class, next).setup().get();
            ListView list = jobs.findViewById(R.id.jobs_listview);
            list.performItemClick(null, 0, 0);
            toNews = shadowOf(jobs).getNextStartedActivity();
        }
        EndOfSeason_News news = Robolectric.buildActivity(EndOfSeason_News.class, toNews).setup().get();
        news.findViewById(R.id.bt_continue).performClick();
        return Robolectric.buildActivity(MainMenu.class, shadowOf(news).getNextStartedActivity()).setup().get();
    }

    /** Each club's division, place in its table and points, keyed by club id. */
    private static HashMap<Integer, int[]> table(android.content.Context context) {
        // Each value is {division, league position, points}, and the test indexes it as [0], [1]
        // and [2].
        TeamDatabase tdb = new TeamDatabase(context);
        HashMap<Integer, int[]> table = new HashMap<>();
        for (PlayerRecord club : tdb.getPlayers()) {
            table.put(club.getId(), new int[]{club.getDivision(), club.getLeaguePosition(), club.getPoints()});
        }
        tdb.close();
        return table;
    }

    @Test
    public void aWholeSeasonEndsInTheSummaryTheUpdateAndTheNextSeason() {
        // Plays all LEAGUE_ROUNDS rounds, returning to a fresh MainMenu after each one. With no
        // match left, the next-match button is gone.
        for (int week = 1; week <= GameState.LEAGUE_ROUNDS; week++) {
            menu = backToMenu(MatchDivTest.playRound(menu));
        }
        assertEquals(View.GONE, menu.findViewById(R.id.bt_next_match).getVisibility());
        // Signs the cheapest market player during the season, so the summary's transfer line has a
        // signing to report.
        Player signed = MarketTest.cheapest();
        MarketTest.sign(signed, 3 * signed.getSquadNumber());
        Button toSummary = menu.findViewById(R.id.bt_end_of_season);
        assertEquals(View.VISIBLE, toSummary.getVisibility());
        HashMap<Integer, int[]> before = table(menu);
        // The champion is the club at place 1 of division 1. The id stays 0 if no club matches.
        int champion = 0;
        for (java.util.Map.Entry<Integer, int[]> club : before.entrySet()) {
            if (club.getValue()[0] == 1 && club.getValue()[1] == 1) {
                champion = club.getKey();
            }
        }
        TeamDatabase tdb = new TeamDatabase(menu);
        String championName = tdb.getTeamName(champion);
        tdb.close();

        toSummary.performClick();
        EndOfSeason_Summary summary = Robolectric.buildActivity(EndOfSeason_Summary.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        int userId = summary.getIntent().getIntExtra("id_user", 0);
        String review = ((TextView) summary.findViewById(R.id.review_champ)).getText().toString();
        // The champion's name is looked for in the review only when the user's club is the
        // champion.
        if (userId == champion) {
            assertTrue(review, review.contains(championName));
        }
        assertFalse(review.isEmpty());
        // The season's signing counts in the summary.
        String transfers = ((TextView) summary.findViewById(R.id.review_teamValue)).getText().toString();
        assertTrue(transfers, transfers.endsWith(summary.getString(R.string.endSeason_summary_transfer7)));

        summary.findViewById(R.id.bt_continue).performClick();
        EndOfSeason_updateValues update = Robolectric.buildActivity(EndOfSeason_updateValues.class,
                shadowOf(summary).getNextStartedActivity()).setup().get();
        update.findViewById(R.id.bt_continue).performClick();
        idle();
        HashMap<Integer, int[]> after = table(update);
        for (java.util.Map.Entry<Integer, int[]> club : before.entrySet()) {
            int division = club.getValue()[0];
            int place = club.getValue()[1];
            // Places 1 and 2 go up one division unless already in division 1, and places 13 and
            // below go down one unless already in division 5. For example, division 3 place 2 goes
            // to division 2, division 3 place 14 goes to division 4, and division 5 place 14 stays
            // in division 5.
            int expected = place <= 2 && division > 1 ? division - 1 : place >= 13 && division < 5 ? division + 1 : division;
            assertEquals("club " + club.getKey(), expected, after.get(club.getKey())[0]);
            // After the update, every club's points must be back at 0.
            assertEquals(0, after.get(club.getKey())[2]);
        }
        MainMenu nextSeason = toNextSeason(update);
        Button nextMatch = nextSeason.findViewById(R.id.bt_next_match);
        assertEquals(View.VISIBLE, nextMatch.getVisibility());
        // The first match of the new season is labelled round 1.
        assertEquals(nextSeason.getString(R.string.menu_next_match, 1), nextMatch.getText().toString());
        GameState state = new GameState(nextSeason);
        assertEquals(2, state.getSeason());
        state.close();
        FixtureDatabase fdb = new FixtureDatabase(nextSeason);
        // Every round-1 fixture is unplayed (home goals -1) and pairs two clubs that share a
        // division after the moves.
        for (Fixture fixture : fdb.getRoundFixtures(1)) {
            assertEquals(-1, fixture.getHomeGoals());
            assertEquals(after.get(fixture.getHomeTeamId())[0], after.get(fixture.getAwayTeamId())[0]);
        }
        fdb.close();
    }

    @Test
    public void aSackedManagerTakesAJobOffer() {
        GameState state = new GameState(menu);
        int userId = state.getCurrentUserId();
        state.close();
        TeamDatabase tdb = new TeamDatabase(menu);
        ArrayList<ClubRecord> managers = tdb.getClubRecords();
        // Lowers the confidence of the user's manager to 10 and writes the rows back, to set up
        // the sacked case before the jobs screen opens.
        for (ClubRecord manager : managers) {
            if (manager.getTeamId() == userId) {
                manager.setConfidence(10);
            }
        }
        tdb.updateTableRows(managers);
        tdb.close();
        state = new GameState(menu);
        assertEquals(0, state.getNextStage());
        state.close();

        // Opens the jobs screen directly with the user_id extra instead of going through the
        // summary and the update.
        Intent toJobs = new Intent(menu, EndOfSeason_Jobs.class).putExtra("user_id", userId);
        EndOfSeason_Jobs jobs = Robolectric.buildActivity(EndOfSeason_Jobs.class, toJobs).setup().get();
        ListView list = jobs.findViewById(R.id.jobs_listview);
        // The list must hold exactly EndOfSeason_Jobs.OFFERS offers.
        assertEquals(EndOfSeason_Jobs.OFFERS, list.getAdapter().getCount());
        // Taking offer 0 must move the user to a different club id and start the news screen.
        list.performItemClick(null, 0, 0);
        state = new GameState(jobs);
        assertNotEquals(userId, state.getCurrentUserId());
        state.close();
        assertEquals(EndOfSeason_News.class.getName(),
                shadowOf(jobs).getNextStartedActivity().getComponent().getClassName());
    }
}
