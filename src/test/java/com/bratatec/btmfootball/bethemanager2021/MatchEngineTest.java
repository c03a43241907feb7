/*
 * Exercises MatchState directly, with no match screen. The play helper replays MatchDiv's minute
 * loop over the state's own calls. The tests check what a match leaves behind: scores against
 * scorers, ratings, energy, substitutions and sendings-off. They also check how the managed club's
 * stored lineup and takers reach the state, and how MatchRatingsDialog shows a played match. Each
 * test first creates a save before building a state.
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

import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MatchEngineTest {

    /**
     * Kept only for the Rx and AsyncTask setup and teardown it provides.
     */
    private final NewGameTest newGame = new NewGameTest();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newGame() {
        newGame.runBackgroundWorkInline();
    }

    /**
     * Creates the save and discards the menu intent, since the tests using it need only the
     * databases.
     */
    private void startGame() {
        pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
    }

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    /**
     * Plays from minute to end the way MatchDiv simulates a fixture: three actions a minute, the
     * second half kicked off at 45, and (when asked) each side's substitutions tried every minute
     * from 34 to 89 as MatchDiv's simulateMinute does. Returns the minute reached.
     */
    static int play(MatchState match, Context context, int minute, int end, boolean substitutions) {
        // Kick-off set-up, done only when starting from minute 0, so a call that resumes from a
        // later minute keeps the state as it is; 13 is the same value the half-time restart below
        // uses.
        if (minute == 0) {
            match.setActive(true);
            match.resetStats();
            match.setPosition(13);
            match.setAttackSlot(13);
            match.setMidSlot(13);
        }
        while (minute < end) {
            // Phase counts actions within the current minute and is moved on by the state's calls;
            // reaching 3 ends the minute, so a run from 0 to 93 enters minutes 1 to 93 once each.
            if (match.getPhase() >= 3) {
                minute++;
                match.setPhase(0);
                // Substitutions are tried in minutes 34 to 89 only, with one attempt per remaining
                // substitution each minute.
                if (substitutions && minute > 33 && minute < 90) {
                    for (int i = 0; i < match.getHomeSubstitutionCount(); i++) {
                        if (match.canHomeSubstitute()) {
                            // The goal difference is given from the substituting side's view: with
                            // home 1 and away 2, home passes -1 here and away passes 1 below.
                            match.tryAddSub(true, match.getHomeScore() - match.getAwayScore(), minute, context);
                        }
                    }
                    for (int i = 0; i < match.getAwaySubstitutionCount(); i++) {
                        if (match.canAwaySubstitute()) {
                            match.tryAddSub(false, match.getAwayScore() - match.getHomeScore(), minute, context);
                        }
                    }
                }
            }
            // Second-half restart, as at kick-off, that also clears the substitution flag.
            if (minute == 45 && match.getPhase() == 0) {
                match.setActive(true);
                match.setSubbed(false);
                match.setPosition(13);
                match.setAttackSlot(13);
                match.setMidSlot(13);
                match.resetStats();
            }
            // Stamina is updated only while play is not stopped by the ball going out or a
            // sending-off.
            if (!match.isOut() && !match.isSentOff()) {
                match.updateStamina();
                if (match.isOnPitch()) {
                    match.clearEvents();
                    match.resetStats();
                }
            }
            // While isOnPitch holds, no event is computed and action 0 sends the ball to the
            // attack role below; otherwise computeEvent decides from the minute and both ratings,
            // and a negative result leads to the possession branches.
            int action = match.isOnPitch() ? 0 : match.computeEvent(minute, match.getHomeRating(), match.getAwayRating());
            // A stoppage cancels play-on and advantage and drops the minute's events.
            if (match.isOut() || match.isSentOff()) {
                match.setPlayOn(false);
                match.setAdvantage(false);
                match.clearEvents();
            }
            if (action > -1) {
                // Side 0 lands on getAttackRole and any other side on getAttackRoleAlt.
                int landing = match.getSide() == 0 ? match.getAttackRole() : match.getAttackRoleAlt();
                match.setPosition(landing);
            } else if (!match.hasBall()) {
                // Without the ball, the side pushes forward with probability 0.27 and otherwise
                // holds.
                if (Math.random() < 0.27) {
                    match.pushForward();
                } else {
                    match.holdBall();
                }
            } else {
                // One roll chooses the action: under 0.03 on a box spot gives a penalty, under
                // 0.155 on a cross spot gives a cross, and anything else goes to pickAction. A
                // roll of 0.02 at spot 7 fails the box test and falls through to the cross.
                double roll = Math.random();
                int spot = match.getBallRole();
                boolean box = spot == 2 || spot == 3 || spot == 4 || spot == 22 || spot == 23 || spot == 24;
                if (roll < 0.03 && box) {
                    match.setDribble(true);
                    if (match.isPenaltyScored()) {
                        match.prepareShot();
                        // A scored penalty credits the side's penalty taker, with 0 as assister.
                        match.registerGoal(match.getSide() == 0 ? match.getPenaltyTakerHome() : match.getPenaltyTakerAway(), 0, minute);
                        match.applyResult();
                    } else {
                        match.pushForward();
                    }
                } else if (roll < 0.155 && Arrays.asList(6, 7, 8, 9, 10, 16, 17, 18, 19, 20, 21, 25).contains(spot)) {
                    match.setCrossing(true);
                    match.prepareCross();
                    if (match.isOpenCross()) {
                        // A goal from a cross is credited to the side's free-kick taker, also with
                        // 0 as assister.
                        match.registerGoal(match.getSide() == 0 ? match.getFreeKickTakerHome() : match.getFreeKickTakerAway(), 0, minute);
                        match.applyResult();
                    } else {
                        match.pushForward();
                    }
                } else {
                    int scorer = match.pickAction();
                    // A result below 1 names no scorer and the ball is held; when isSentOff holds,
                    // a scorer leads to rest instead of a goal.
                    if (scorer < 1) {
                        match.holdBall();
                    } else if (!match.isSentOff()) {
                        match.registerGoal(scorer, match.pickAssistant(), minute);
                        match.applyResult();
                    } else {
                        match.rest();
                    }
                }
            }
            // Only minutes 1 to 90 are recorded, so minutes 91 to 93 are played without being
            // recorded; the first test expects match.minute to end at 90.
            if (match.getPhase() == 1 && minute != 0 && minute <= 90) {
                match.markEnd();
                match.recordMinute(minute);
            }
        }
        // The returned minute can be passed back as the start to resume the match, as the fatigue
        // test does at half time.
        return minute;
    }

    /**
     * Round number given to every MatchState built here.
     */
    private static final int ROUND = 1;

    /**
     * Builds a state for the two clubs given, in round ROUND; the other constructor arguments stay
     * fixed.
     */
    private MatchState newMatch(int home, int away) {
        return new MatchState(0, home, away, 1, ROUND, 1, context);
    }

    /**
     * True when some lineup player has this id and the id is not in the off list; an empty lineup
     * gives false.
     */
    private static boolean onPitch(HashMap<Integer, Player> lineup, ArrayList<Integer> off, int id) {
        for (Player player : lineup.values()) {
            if (player.getId() == id && !off.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts lineup players not among the starters, which is how the tests count substitutions
     * made; two replaced starters give 2.
     */
    private static int cameOn(HashMap<Integer, Player> lineup, ArrayList<Integer> starters) {
        int count = 0;
        for (Player player : lineup.values()) {
            if (!starters.contains(player.getId())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aMatchBetweenTwoClubsIsPlayedToTheEndMinuteByMinute() {
        startGame();
        // Five matches between the same two clubs, to cover different random outcomes.
        for (int game = 0; game < 5; game++) {
            MatchState match = newMatch(3, 4);
            assertEquals(11, match.getHomeLineup().size());
            assertEquals(11, match.getAwayLineup().size());
            play(match, context, 0, 93, true);
            assertEquals(90, match.minute);
            // Each goal must leave exactly one scorer entry and one goal minute for its side.
            assertEquals(match.getHomeScore(), match.getHomeScorers().size());
            assertEquals(match.getAwayScore(), match.getAwayScorers().size());
            assertEquals(match.getHomeScore(), match.homeGoalMinutes.size());
            assertEquals(match.getAwayScore(), match.awayGoalMinutes.size());
            for (HashMap<Integer, Player> side : Arrays.asList(match.getHomeLineup(), match.getAwayLineup())) {
                for (Player player : side.values()) {
                    assertTrue(player.getPotential() >= 1 && player.getPotential() <= 10);
                    // After a full match, ratings stay within 1 to 10 and energy within 0 to just
                    // under 100.
                    assertTrue(player.getEnergy() >= 0 && player.getEnergy() < 100);
                }
            }
            // Neither side brings on more than three players.
            assertTrue(cameOn(match.getHomeLineup(), match.homeLineupIds) <= 3);
            assertTrue(cameOn(match.getAwayLineup(), match.awayLineupIds) <= 3);
            // A sent-off player's id must be in his side's excluded list (excludedIds for home,
            // excludedIdsAlt for away), so he counts as off the pitch.
            for (int id : match.homeSentOffIds) {
                assertFalse(onPitch(match.getHomeLineup(), match.excludedIds, id));
            }
            for (int id : match.awaySentOffIds) {
                assertFalse(onPitch(match.getAwayLineup(), match.excludedIdsAlt, id));
            }
        }
    }

    @Test
    public void theManagedClubTakesTheFieldWithTheLineupAndTakersSquadStored() {
        Intent toMenu = pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, toMenu).setup().get();
        menu.findViewById(R.id.bt_squad).performClick();
        // Autofill stores the lineup in the extra records, with keys 1 to 11 for the starters and
        // 12 to 18 for the bench, as the checks below expect.
        Robolectric.buildActivity(Squad.class, shadowOf(menu).getNextStartedActivity()).setup().get()
                .findViewById(R.id.bt_lineup_autofill).performClick();
        idle();
        ExtraRecordsWriter store = new ExtraRecordsWriter(context);
        HashMap<Integer, Integer> stored = store.getExtraRecords();
        store.close();
        // The players in stored slots 10 and 11 are written as settings 13 and 15, which the state
        // must pick up as free-kick and penalty takers.
        FinanceStore settings = new FinanceStore(context);
        settings.setSetting(13, stored.get(10));
        settings.setSetting(15, stored.get(11));
        settings.close();
        MatchState match = newMatch(1, 2);
        assertEquals((int) stored.get(10), match.getHomeLineup().get(match.getFreeKickTakerHome()).getId());
        assertEquals((int) stored.get(11), match.getHomeLineup().get(match.getPenaltyTakerHome()).getId());
        // Stored slot 1 must be the player at lineup key 0.
        assertEquals((int) stored.get(1), match.getHomeLineup().get(0).getId());
        ArrayList<Integer> starters = new ArrayList<>();
        for (int slot = 1; slot <= 11; slot++) {
            starters.add(stored.get(slot));
        }
        assertTrue(match.homeLineupIds.containsAll(starters));
        ArrayList<Integer> bench = new ArrayList<>();
        for (Player player : match.getHomeSubs()) {
            bench.add(player.getId());
        }
        // Expects a bench of seven, matching the stored entries past the first eleven.
        assertEquals(new ArrayList<>(stored.values()).subList(11, 18).size(), bench.size());
        for (int slot = 12; slot <= 18; slot++) {
            assertTrue(bench.contains(stored.get(slot)));
        }
        // A full match with substitutions must still keep the scorer list in step with the score.
        play(match, context, 0, 93, true);
        assertEquals(match.getHomeScore(), match.getHomeScorers().size());
    }

    @Test
    public void substitutionsStopAtThreeASentOffPlayerNeverActsAgainAndFatigueGrowsWithMinutes() {
        startGame();
        MatchState match = newMatch(5, 6);
        // First half only, without substitutions, so every starter stays on.
        int minute = play(match, context, 0, 45, false);
        HashMap<Player, Double> halfTime = new HashMap<>();
        for (Player player : match.getHomeLineup().values()) {
            // Players in excludedIds were sent off and are not checked for minutes.
            if (!match.excludedIds.contains(player.getId())) {
                assertEquals(45, player.getMinutesPlayed());
                assertTrue(player.getEnergy() < 100);
                halfTime.put(player, player.getEnergy());
            }
        }
        // The bench has not played: it has no minutes and full energy.
        for (Player sub : match.getHomeSubs()) {
            assertEquals(0, sub.getMinutesPlayed());
            assertEquals(100.0, sub.getEnergy(), 0.0);
        }
        // Resumes from the half-time minute to the end.
        play(match, context, minute, 93, false);
        for (Map.Entry<Player, Double> player : halfTime.entrySet()) {
            if (!match.excludedIds.contains(player.getKey().getId())) {
                assertEquals(90, player.getKey().getMinutesPlayed());
                // Energy only drops, so each remaining starter ends below his half-time value.
                assertTrue(player.getKey().getEnergy() < player.getValue());
            }
        }

        // Twenty calls at three goals down in minute 80 use up the changes. At most three may
        // happen, and each one lowers the remaining count, so 2 changes leave 1.
        for (int call = 0; call < 20; call++) {
            match.tryAddSub(true, -3, 80, context);
        }
        int changes = cameOn(match.getHomeLineup(), match.homeLineupIds);
        assertTrue(changes >= 1 && changes <= 3);
        assertEquals(3 - changes, match.getHomeSubstitutionCount());

        // With the subbed flag set, inactive stamina updates are repeated until some away player
        // is sent off; the loop relies on that happening at random.
        match.setSubbed(true);
        while (match.awaySentOffIds.isEmpty()) {
            match.setActive(false);
            match.updateStamina();
        }
        int sentOff = match.awaySentOffIds.get(0);
        // The sent-off player's id must be in excludedIdsAlt.
        assertTrue(match.excludedIdsAlt.contains(sentOff));
        for (int i = 0; i < 300; i++) {
            // Over 300 draws, pickRandomSlot must never land on his slot.
            assertNotEquals(sentOff, match.getAwayLineup().get(match.pickRandomSlot()).getId());
        }
        match.setSubbed(false);
        // With the flag cleared, the focus player chosen by resetStats must never be him either.
        for (int i = 0; i < 300; i++) {
            match.resetStats();
            assertNotEquals(sentOff, match.getAwayLineup().get(match.focusPlayerId).getId());
        }
    }

    @Test
    public void aStarterFarWeakerThanTheBenchIsTheOneTakenOff() {
        startGame();
        MatchState match = newMatch(5, 6);
        for (HashMap<Integer, Player> side : Arrays.asList(match.getHomeLineup(), match.getAwayLineup())) {
            // Finds the first slot from 1 whose player exists and has a position index other than
            // 0.
            int slot = 1;
            while (side.get(slot) == null || side.get(slot).getPositionIndex() == 0) slot++;
            Player weak = side.get(slot);
            // Replaces him with a copy that keeps id, name, position, role and nationality, but
            // sets every listed attribute to 10 and the last number to 20.
            side.put(slot, new Player(weak.getExperience(), weak.getId(), weak.getName(),
                    new String[]{"GK", "DEF", "MED", "ATT"}[weak.getPositionIndex()],
                    weak.getRole(), 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 20, weak.getNationality()));
            // The identity check on the map tells which side this is; the call must take the
            // weakened player off.
            match.selectPlayer(side == match.getHomeLineup(), 0, 50, context);
            assertNotEquals(weak.getId(), side.get(slot).getId());
        }
    }

    @Test
    public void theRatingsDialogShowsBothElevensOfThePlayedMatch() {
        Intent toMenu = pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, toMenu).setup().get();
        MatchState match = newMatch(3, 4);
        // Played without substitution attempts.
        play(match, context, 0, 93, false);
        MatchRatingsDialog dialog = new MatchRatingsDialog(menu, match);
        dialog.show();
        for (String side : new String[]{"home", "away"}) {
            ArrayList<String> shown = new ArrayList<>();
            for (int i = 1; i <= 11; i++) {
                // The dialog's name fields are found by name, from fix_home_name1 to
                // fix_away_name11.
                int id = context.getResources().getIdentifier("fix_" + side + "_name" + i, "id", context.getPackageName());
                shown.add(((android.widget.TextView) dialog.findViewById(id)).getText().toString());
            }
            ArrayList<String> eleven = new ArrayList<>();
            for (Player player : (side.equals("home") ? match.getHomeLineup() : match.getAwayLineup()).values()) {
                eleven.add(player.getName());
            }
            // Both lists are sorted, so only the set of names counts, not the order shown.
            java.util.Collections.sort(shown);
            java.util.Collections.sort(eleven);
            assertEquals(eleven, shown);
        }
        assertEquals(match.getHomeTeamName(), ((android.widget.TextView) dialog.findViewById(R.id.fix_champ_homeName)).getText().toString());
    }
}
