package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvanceToEndTest {

    private final NewGameTest newGame = new NewGameTest();

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    @Test
    public void advancingANewGameToTheEndPlaysTheLeagueAndTheCupAndKeepsTheTable() {
        newGame.runBackgroundWorkInline();
        Intent toMenu = pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
        // The managed club plays its matches with the lineup Squad stores.
        MatchDivTest.autoFillLineup(Robolectric.buildActivity(MainMenu.class, toMenu).setup().get());

        // The debug screen is declared in the manifest and started by its class name.
        Intent advance = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.bratatec.btmfootball.bethemanager2021.Teste_advanceToEnd");
        Robolectric.buildActivity(Teste_advanceToEnd.class, advance).setup();
        idle();

        FixtureDatabase fdb = new FixtureDatabase(RuntimeEnvironment.getApplication());
        for (Fixture fixture : fdb.getFixtures()) {
            assertTrue(fixture.getHomeGoals() >= 0 && fixture.getAwayGoals() >= 0);
        }
        fdb.close();

        // Six preliminary ties, then 32, 16, 8, 4, 2 and the final, every one decided.
        RoundStore cup = new RoundStore(RuntimeEnvironment.getApplication());
        assertEquals(69, cup.countCupFixtures());
        assertEquals(1, cup.getCupFixtures(26).size());
        for (PlayerMatchStats tie : cup.getRoundAways()) {
            assertNotEquals(99, tie.getResult());
        }
        cup.close();

        TeamDatabase tdb = new TeamDatabase(RuntimeEnvironment.getApplication());
        for (PlayerRecord club : tdb.getPlayerRecords()) {
            assertEquals(26, club.getWins() + club.getDraws() + club.getLosses());
            assertEquals(3 * club.getWins() + club.getDraws(), club.getPoints());
        }
        tdb.close();
    }
}
