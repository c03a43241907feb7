package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.queryInt;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdvanceToEndTest {

    private final NewGameTest newGame = new NewGameTest();

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    /**
     * Plays the rest of the season on the debug screen, declared in the manifest and started by
     * its class name.
     */
    private static void advanceToEnd() {
        Intent advance = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.bratatec.btmfootball.bethemanager2021.Teste_advanceToEnd");
        Robolectric.buildActivity(Teste_advanceToEnd.class, advance).setup();
        idle();
    }

    /** MainMenu's end-of-season button and the summary's continue: the value update's screen. */
    private static EndOfSeason_updateValues toValueUpdate(Intent toMenu) {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, toMenu).setup().get();
        menu.findViewById(R.id.bt_end_of_season).performClick();
        EndOfSeason_Summary summary = Robolectric.buildActivity(EndOfSeason_Summary.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        summary.findViewById(R.id.bt_continue).performClick();
        return Robolectric.buildActivity(EndOfSeason_updateValues.class,
                shadowOf(summary).getNextStartedActivity()).setup().get();
    }

    @Test
    public void advancingANewGameToTheEndPlaysTheSeasonThenTheValueUpdateAndANewGameStartAfresh() {
        newGame.runBackgroundWorkInline();
        Intent toMenu = pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
        // The managed club plays its matches with the lineup Squad stores.
        MatchDivTest.autoFillLineup(Robolectric.buildActivity(MainMenu.class, toMenu).setup().get());

        advanceToEnd();

        FixtureDatabase fdb = new FixtureDatabase(RuntimeEnvironment.getApplication());
        int leagueGoals = 0;
        for (Fixture fixture : fdb.getFixtures()) {
            assertTrue(fixture.getHomeGoals() >= 0 && fixture.getAwayGoals() >= 0);
            leagueGoals += fixture.getHomeGoals() + fixture.getAwayGoals();
        }
        fdb.close();

        // Six preliminary ties, then 32, 16, 8, 4, 2 and the final, every one decided.
        RoundStore cup = new RoundStore(RuntimeEnvironment.getApplication());
        assertEquals(69, cup.countCupFixtures());
        assertEquals(1, cup.getCupFixtures(26).size());
        for (PlayerMatchStats tie : cup.getTies()) {
            assertNotEquals(99, tie.getResult());
        }
        cup.close();

        TeamDatabase tdb = new TeamDatabase(RuntimeEnvironment.getApplication());
        for (PlayerRecord club : tdb.getPlayerRecords()) {
            assertEquals(GameState.LEAGUE_ROUNDS, club.getWins() + club.getDraws() + club.getLosses());
            assertEquals(3 * club.getWins() + club.getDraws(), club.getPoints());
        }

        // The league's appearances and goals are kept under the season played (1), none under
        // another key: 35 matches a round with at least 22 players each, and every league goal.
        assertEquals(0, queryInt(tdb, "SELECT COUNT(*) FROM player_stats WHERE season <> 1"));
        assertTrue(queryInt(tdb, "SELECT SUM(apps) FROM player_stats") >= GameState.LEAGUE_ROUNDS * 35 * 22);
        assertTrue(queryInt(tdb, "SELECT SUM(goals) FROM player_stats") >= leagueGoals);

        // The managed keeper's handling moves: the value update lists him alone, from his stored
        // value to the value the constructor prices, and continue stores that value.
        GameState state = new GameState(RuntimeEnvironment.getApplication());
        ArrayList<Player> squad = tdb.getPlayersByTeam(state.getCurrentUserId());
        Player keeper = squad.get(0);
        assertEquals(0, keeper.getPositionIndex());
        int oldValue = keeper.getValue();
        keeper.setHandling(keeper.getHandling() > 80 ? 50 : 95);
        tdb.updatePlayers(squad);
        EndOfSeason_updateValues update = toValueUpdate(toMenu);
        ListView list = update.findViewById(R.id.teamUpdate_listview);
        assertEquals(1, list.getAdapter().getCount());
        String row = ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
        update.findViewById(R.id.bt_continue).performClick();
        idle();
        int newValue = tdb.getPlayersByTeam(state.getCurrentUserId()).get(0).getValue();
        state.close();
        assertNotEquals(oldValue, newValue);
        NumberFormat format = NumberFormat.getInstance();
        assertEquals(update.getString(R.string.endSeason_value_row, keeper.getName(),
                format.format(oldValue), format.format(newValue)), row);
        assertTrue(queryInt(tdb, "SELECT COUNT(*) FROM club_seasons") > 0);
        tdb.close();

        // A second new game draws its own cup and keeps no stats or club seasons of the first.
        pickSlotAndPackage(fillForm(startCreateClub(), "Second Club", "Spain"), 3);
        cup = new RoundStore(RuntimeEnvironment.getApplication());
        assertEquals(6, cup.countCupFixtures());
        for (PlayerMatchStats tie : cup.getTies()) {
            assertEquals(99, tie.getResult());
        }
        cup.close();
        tdb = new TeamDatabase(RuntimeEnvironment.getApplication());
        assertEquals(0, queryInt(tdb, "SELECT COUNT(*) FROM player_stats WHERE apps > 0"));
        assertEquals(0, queryInt(tdb, "SELECT COUNT(*) FROM club_seasons"));
        tdb.close();
    }

    /**
     * A player sold after the last round counts in the season's kept summary, not in the next
     * season's players sold; the next season has its own cup, every club back in it, drawn and
     * played to a final.
     */
    @Test
    public void theNextSeasonStartsWithNoPlayersSoldAndItsOwnCup() {
        newGame.runBackgroundWorkInline();
        Intent toMenu = pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
        MatchDivTest.autoFillLineup(Robolectric.buildActivity(MainMenu.class, toMenu).setup().get());
        advanceToEnd();
        GameState state = new GameState(RuntimeEnvironment.getApplication());
        int userId = state.getCurrentUserId();
        state.close();
        TeamDatabase tdb = new TeamDatabase(RuntimeEnvironment.getApplication());
        tdb.recordTransfer(tdb.getPlayersByTeam(userId).get(21).getId(), 1, userId, userId % 70 + 1, 2500000);
        tdb.close();

        EndOfSeason_updateValues update = toValueUpdate(toMenu);
        update.findViewById(R.id.bt_continue).performClick();
        idle();
        // The managed club plays with the line-up Squad stores (empty at a club the manager joins).
        MatchDivTest.autoFillLineup(EndOfSeasonTest.toNextSeason(update));
        tdb = new TeamDatabase(RuntimeEnvironment.getApplication());
        assertEquals(0, tdb.getTeamRecord(userId).getSeasonSalesIncome());
        assertEquals(2500000, tdb.loadSeasonSummary(userId, 1).getPlayersSoldSeason());
        assertEquals(70, tdb.getAllTeamRecords().size());
        tdb.close();
        RoundStore cup = new RoundStore(RuntimeEnvironment.getApplication());
        assertEquals(6, cup.countCupFixtures());
        for (PlayerMatchStats tie : cup.getTies()) {
            assertEquals(2, tie.getSeason());
            assertEquals(99, tie.getResult());
        }

        advanceToEnd();
        assertEquals(69, cup.countCupFixtures());
        assertEquals(1, cup.getCupFixtures(26).size());
        for (PlayerMatchStats tie : cup.getTies()) {
            assertEquals(2, tie.getSeason());
            assertNotEquals(99, tie.getResult());
        }
        cup.close();
    }
}
