/*
 * Drives a whole league round through the real screens on a fresh save. The lineup is auto-filled
 * on Squad, and the match runs on MatchDiv by pressing start and moving Robolectric's main-looper
 * clock forward. The results are then checked in the databases and on PosMatchFixtures before
 * returning to MainMenu. The static helpers are shared with other test classes, which chain them
 * as autoFillLineup, then playMatch, then advance, as playRound does.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MatchDivTest {

    private final NewGameTest newGame = new NewGameTest();
    private MainMenu menu;

    /**
     * A new game managing the first club, on MainMenu.
     */
    @Before
    public void newGame() {
        // Background work must run inline before the save is built, so the database work started
        // by the creation screens finishes before the next intent is read.
        newGame.runBackgroundWorkInline();
        Intent toMenu = pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
        menu = Robolectric.buildActivity(MainMenu.class, toMenu).setup().get();
    }

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    static void autoFillLineup(MainMenu menu) {
        menu.findViewById(R.id.bt_squad).performClick();
        // The squad button's click only records the Squad intent, so the activity is built by hand
        // from it.
        Squad squad = Robolectric.buildActivity(Squad.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        squad.findViewById(R.id.bt_lineup_autofill).performClick();
        // Lets the posted autofill work finish so the lineup is stored before the next-match
        // button looks at it.
        idle();
    }

    /**
     * Auto-fills the lineup, plays the round from MainMenu's next-match button to its end and
     * moves on to the results; returns the match screen.
     */
    static MatchDiv playRound(MainMenu menu) {
        MatchDiv match = playMatch(menu);
        match.findViewById(R.id.bt_advance).performClick();
        idle();
        return match;
    }

    /**
     * Auto-fills the lineup and plays the round's match from MainMenu's next-match button to its
     * end; returns the match screen at full time.
     */
    static MatchDiv playMatch(MainMenu menu) {
        autoFillLineup(menu);
        menu.findViewById(R.id.bt_next_match).performClick();
        Intent toMatch = shadowOf(menu).getNextStartedActivity();
        assertEquals(MatchDiv.class.getName(), toMatch.getComponent().getClassName());

        MatchDiv match = Robolectric.buildActivity(MatchDiv.class, toMatch).setup().get();
        playToEnd(match);
        // Runs main-looper tasks scheduled up to ten seconds after full time before the screen is
        // handed back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return match;
    }

    /** Plays the match on its screen until the advance button shows. */
    static void playToEnd(MatchDiv match) {
        Button start = match.findViewById(R.id.bt_start);
        View advance = match.findViewById(R.id.bt_advance);
        // The start button plays the match and shows the start icon again at half time.
        for (int second = 0; second < 3600 && advance.getVisibility() != View.VISIBLE; second++) {
            // Presses only while the label is the start icon, so the button is not pressed again
            // while a half is being played.
            if (start.getText().toString().equals(match.getString(R.string.font_awesome_start))) {
                start.performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.VISIBLE, advance.getVisibility());
    }

    @Test
    public void theRoundIsPlayedFromMainMenuAndItsResultsAndTableShow() {
        GameState state = new GameState(menu);
        // The value from getLeagueSize serves here as the round number: the round's fixtures are
        // read by it, and it must be one higher after the round.
        int week = state.getLeagueSize();
        state.close();
        MatchDiv match = playRound(menu);
        Intent toResults = shadowOf(match).getNextStartedActivity();
        assertEquals(PosMatchFixtures.class.getName(), toResults.getComponent().getClassName());

        FixtureDatabase fdb = new FixtureDatabase(match);
        ArrayList<Fixture> round = fdb.getRoundFixtures(week);
        fdb.close();
        TeamDatabase tdb = new TeamDatabase(match);
        ArrayList<PlayerRecord> clubs = tdb.getPlayers();
        tdb.close();
        // The totals below hold only if the clubs' records contain just this round, as on a fresh
        // save.
        int played = 0;
        for (PlayerRecord club : clubs) {
            // Points must follow three per win and one per draw, so 2 wins and 1 draw give 7.
            assertEquals(club.getName(), 3 * club.getWins() + club.getDraws(), club.getPoints());
            played += club.getWins() + club.getDraws() + club.getLosses();
        }
        // Each fixture adds one result to each of its two clubs, so 7 fixtures give 14 results.
        assertEquals(2 * round.size(), played);
        int goals = 0;
        for (Fixture fixture : round) {
            goals += fixture.getHomeGoals() + fixture.getAwayGoals();
        }
        int goalsFor = 0;
        for (PlayerRecord club : clubs) {
            goalsFor += club.getGoalsFor();
        }
        // Every goal of the round must count once in some club's goals-for.
        assertEquals(goals, goalsFor);
        state = new GameState(match);
        assertEquals(week + 1, state.getLeagueSize());
        state.close();

        PosMatchFixtures results = Robolectric.buildActivity(PosMatchFixtures.class, toResults).setup().get();
        // The results text must hold at least one " - " separator.
        assertTrue(((TextView) results.findViewById(R.id.pos_results)).getText().toString().contains(" - "));
        results.findViewById(R.id.pos_back).performClick();
        MainMenu next = Robolectric.buildActivity(MainMenu.class, shadowOf(results).getNextStartedActivity()).setup().get();
        // The new menu's button must name the following round.
        assertEquals(next.getString(R.string.menu_next_match, week + 1),
                ((Button) next.findViewById(R.id.bt_next_match)).getText().toString());
    }

    @Test
    public void theNextMatchButtonRefusesAnInvalidLineup() {
        // No autofill was done in this test, so the stored lineup is not valid and no match screen
        // may start.
        menu.findViewById(R.id.bt_next_match).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(menu.getString(R.string.lineup_not_valid), ShadowToast.getTextOfLatestToast());
    }
}
