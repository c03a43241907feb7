/*
 * Opens the Fixtures screen of a new club and checks its four tabs: the round's matches, the
 * club's own fixtures, the table and the cup. One test plays a round first and checks results and
 * that the table is ordered by points; the other checks row counts, then picks another club in the
 * navigation drawer and checks that the tabs follow it. Every tab fills the same listview_fixtures
 * ListView, which the tab helper returns after switching.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.idle;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FixturesTest {

    private final NewGameTest newGame = new NewGameTest();
    private Fixtures fixtures;

    @Before
    public void newGame() {
        newGame.runBackgroundWorkInline();
        MainMenu menu = Robolectric.buildActivity(MainMenu.class,
                pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0)).setup().get();
        menu.findViewById(R.id.bt_fixtures).performClick();
        // The click only records the intent; the Fixtures activity is built from it and idled so
        // its lists are filled.
        fixtures = Robolectric.buildActivity(Fixtures.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
    }

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    /**
     * Switches tab and returns the single ListView all tabs use, so a reference kept across a
     * later switch shows the later tab's data.
     */
    private ListView tab(int item) {
        ((BottomNavigationView) fixtures.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        idle();
        return fixtures.findViewById(R.id.listview_fixtures);
    }

    @Test
    public void afterAPlayedRoundTheClubsFixtureShowsItsResultAndTheTableIsOrderedByPoints() {
        // A MainMenu is rebuilt from the Fixtures intent so a round can be played and Fixtures
        // reopened with the new results.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, fixtures.getIntent()).setup().get();
        MatchDivTest.playRound(menu);
        menu.findViewById(R.id.bt_fixtures).performClick();
        fixtures = Robolectric.buildActivity(Fixtures.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        // The league tab opens on the week to be played.
        assertEquals(2, ((Fixture) tab(R.id.action_fixtures_league).getAdapter().getItem(0)).getRound());
        Fixture first = (Fixture) tab(R.id.action_fixtures_team).getAdapter().getItem(0);
        assertTrue(first.getHomeGoals() >= 0 && first.getAwayGoals() >= 0);

        ListView table = tab(R.id.action_fixtures_championship);
        // Starts at the largest int so the first row always passes; each later row must have no
        // more points than the one before.
        int previous = Integer.MAX_VALUE;
        for (int i = 0; i < table.getAdapter().getCount(); i++) {
            String row = (String) table.getAdapter().getItem(i);
            // The points are the digits after the last space that lies before the final four
            // characters; e.g. in "Club 3 1-0" (length 10) lastIndexOf(' ', 5) is 4, so
            // substring(5, 6) gives 3.
            int clubPoints = Integer.parseInt(row.substring(row.lastIndexOf(' ', row.length() - 5) + 1, row.length() - 4));
            assertTrue(clubPoints <= previous);
            previous = clubPoints;
        }
    }

    @Test
    public void theTabsShowTheClubsRoundItsFixturesTheTableAndTheCupAndFollowTheDrawer() {
        // Division 1 plays 7 matches a round; the managed club 26 in a season of 14 clubs.
        assertEquals(7, tab(R.id.action_fixtures_league).getAdapter().getCount());
        ListView own = tab(R.id.action_fixtures_team);
        assertEquals(GameState.LEAGUE_ROUNDS, own.getAdapter().getCount());
        assertEquals(1, ((Fixture) own.getAdapter().getItem(0)).getRound());
        assertEquals(14, tab(R.id.action_fixtures_championship).getAdapter().getCount());
        assertEquals(6, tab(R.id.action_fixtures_cup).getAdapter().getCount());

        // Another club picked in the drawer: the tabs follow it.
        TeamDatabase tdb = new TeamDatabase(fixtures);
        // Looks for a division 3 club whose abbreviation no other club shares, so clicking that
        // text in the drawer can match only one row; the last such club in list order is kept.
        PlayerRecord picked = null;
        for (PlayerRecord club : tdb.getPlayers()) {
            int same = 0;
            for (PlayerRecord any : tdb.getPlayers()) {
                if (any.getAbbreviation().equals(club.getAbbreviation())) same++;
            }
            if (club.getDivision() == 3 && same == 1) picked = club;
        }
        tdb.close();
        int otherId = picked.getId();
        String otherName = picked.getName();
        String abbreviation = picked.getAbbreviation();
        RecyclerView drawer = fixtures.getWindow().getDecorView().findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // The drawer's RecyclerView is laid out first so its rows exist to be clicked.
        ClubScreensTest.layOut(drawer);
        ClubScreensTest.clickText(drawer, abbreviation);
        idle();
        own = tab(R.id.action_fixtures_team);
        assertEquals(otherName, ((TextView) fixtures.findViewById(R.id.fixtures_TeamName)).getText().toString());
        assertEquals(GameState.LEAGUE_ROUNDS, own.getAdapter().getCount());
        // Every fixture on the own tab must involve the picked club.
        for (int i = 0; i < own.getAdapter().getCount(); i++) {
            Fixture fixture = (Fixture) own.getAdapter().getItem(i);
            assertEquals(true, fixture.getHomeTeamId() == otherId || fixture.getAwayTeamId() == otherId);
        }
        ListView league = tab(R.id.action_fixtures_league);
        // The league tab only needs the picked club in at least one of the round's matches.
        boolean plays = false;
        for (int i = 0; i < league.getAdapter().getCount(); i++) {
            Fixture fixture = (Fixture) league.getAdapter().getItem(i);
            plays |= fixture.getHomeTeamId() == otherId || fixture.getAwayTeamId() == otherId;
        }
        assertTrue(plays);
    }
}
