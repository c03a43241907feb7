/*
 * Plays real rounds through MatchDivTest.playMatch from a fresh save. It compares what MatchDiv
 * shows with its MatchState and the databases: the ratings dialog against each lineup, career
 * stats after the round, and the key-event list against bookings, assisters and penalties. Each
 * test may play several rounds until the random events it needs have happened. Between rounds it
 * presses advance and returns to MainMenu through EndOfSeasonTest.backToMenu.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.fillForm;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.pickSlotAndPackage;
import static com.bratatec.btmfootball.bethemanager2021.NewGameTest.startCreateClub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.TreeMap;

/**
 * The match screen's ratings dialog and event list after a match played on MatchDiv from a new
 * game's MainMenu.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {

    /**
     * Used only for its background-work setup and teardown.
     */
    private final NewGameTest newGame = new NewGameTest();
    private MainMenu menu;

    @Before
    public void newGame() {
        newGame.runBackgroundWorkInline();
        // Creates the save in the first club slot and opens its MainMenu.
        menu = Robolectric.buildActivity(MainMenu.class,
                pickSlotAndPackage(fillForm(startCreateClub(), "Harbour Athletic", "Portugal"), 0)).setup().get();
    }

    @After
    public void resetPlugins() {
        newGame.resetPlugins();
    }

    /** The dialog shows each side's engine ratings in slot order; the season stats keep them. */
    @Test
    public void theRatingsDialogAndTheSeasonStatsShowTheEnginesMatchRatings() {
        // Ratings are shown with exactly one decimal in the default locale, so 7 shows as "7.0"
        // where the locale uses a point.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(1);
        nf.setMaximumFractionDigits(1);
        HashSet<Double> ratings = new HashSet<>();
        MatchDiv screen = null;
        // A quiet match can leave every starter at the kick-off rating: up to three are played.
        for (int round = 0; round < 3 && ratings.size() < 2; round++) {
            // From the second pass on, the previous match is advanced and a new menu is reached
            // before the next round.
            if (screen != null) {
                screen.findViewById(R.id.bt_advance).performClick();
                NewGameTest.idle();
                menu = EndOfSeasonTest.backToMenu(screen);
            }
            // Only the latest match's ratings decide whether the loop stops.
            ratings.clear();
            screen = MatchDivTest.playMatch(menu);
            screen.findViewById(R.id.bt_ratings).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            for (String side : new String[]{"home", "away"}) {
                // The TreeMap orders players by slot key, so the n-th player must match field
                // avg_rating_<side>n.
                TreeMap<Integer, Player> lineup = new TreeMap<>(side.equals("home")
                        ? screen.match.getHomeLineup() : screen.match.getAwayLineup());
                int slot = 1;
                for (Player player : lineup.values()) {
                    // Only the first eleven appear on the dialog; any further entry is skipped.
                    if (slot <= 11) {
                        int id = screen.getResources().getIdentifier("avg_rating_" + side + slot, "id", screen.getPackageName());
                        assertEquals(nf.format(player.getPotential()), ((TextView) dialog.findViewById(id)).getText().toString());
                        assertTrue(player.getPotential() >= 1.0 && player.getPotential() <= 10.0);
                        ratings.add(player.getPotential());
                    }
                    slot++;
                }
            }
            // Dismissed so the next round's dialog becomes the latest one.
            dialog.dismiss();
        }
        assertTrue(ratings.size() > 1);

        screen.findViewById(R.id.bt_advance).performClick();
        NewGameTest.idle();
        TeamDatabase db = new TeamDatabase(screen);
        int played = 0;
        // Each player who appeared must have a rating total of 1 to 10 per appearance, so 3
        // appearances allow 3 to 30.
        for (PlayerStats stats : db.getCareerStats()) {
            if (stats.getApps() > 0) {
                played++;
                assertTrue(stats.getRatingTotal() >= stats.getApps() && stats.getRatingTotal() <= 10 * stats.getApps());
            }
        }
        db.close();
        // Both elevens of a match have appearances, so at least 22 players must have played.
        assertTrue(played >= 22);
    }

    /**
     * Every booking has its card row naming the player, every goal the engine gives an assister
     * names him, and every penalty taken has one row saying (Pen): its goal row when scored;
     * rounds are played until each has happened.
     */
    @Test
    public void bookingsAssistsAndPenaltiesHaveTheirRows() {
        boolean booked = false;
        boolean assisted = false;
        boolean penaltyScored = false;
        // Up to 12 rounds, stopping early once a booking, an assist and a scored penalty have all
        // been seen.
        for (int round = 0; round < 12 && !(booked && assisted && penaltyScored); round++) {
            MatchDiv screen = MatchDivTest.playMatch(menu);
            MatchState match = screen.match;
            ArrayList<String> cardRows = new ArrayList<>();
            ArrayList<String> assistRows = new ArrayList<>();
            int penaltyRows = 0;
            ListAdapter rows = ((ListView) screen.findViewById(R.id.keyevents_listview)).getAdapter();
            // A missing adapter counts as an empty list.
            for (int i = 0; rows != null && i < rows.getCount(); i++) {
                MatchEvent event = (MatchEvent) rows.getItem(i);
                // A penalty row has a kind of 2 or less and ends in " (Pen)"; kind 1 is counted as
                // scored.
                if (event.getKind() <= 2 && event.getText().endsWith(" (Pen)")) {
                    penaltyRows++;
                    penaltyScored |= event.getKind() == 1;
                }
                // Kinds 6 to 8 are card rows, and their text must be the booked player's name.
                if (event.getKind() >= 6 && event.getKind() <= 8) {
                    cardRows.add(event.getText());
                } else if (event.getKind() == 1 && !event.getText().endsWith("()")
                        && !event.getText().endsWith("(Pen)") && !event.getText().endsWith("(FK)")) {
                    String text = event.getText();
                    assistRows.add(text.substring(text.lastIndexOf(" (") + 2, text.length() - 1));
                }
            }
            ArrayList<Integer> bookedIds = new ArrayList<>(match.getHomeYellowCards());
            bookedIds.addAll(match.getAwayYellowCards());
            ArrayList<Integer> assistIds = new ArrayList<>(match.getHomeAssisters());
            assistIds.addAll(match.getAwayAssisters());
            // Names are compared as sorted lists, so a player booked twice must have two card
            // rows.
            assertEquals(names(screen, bookedIds), sorted(cardRows));
            assertEquals(names(screen, assistIds), sorted(assistRows));
            // There must be one (Pen) row per penalty taken, scored or not.
            assertEquals(match.homePenalties + match.awayPenalties, penaltyRows);
            booked |= !bookedIds.isEmpty();
            assisted |= !assistIds.isEmpty();

            screen.findViewById(R.id.bt_advance).performClick();
            NewGameTest.idle();
            // Returns to the menu so the next round can start.
            menu = EndOfSeasonTest.backToMenu(screen);
        }
        assertTrue(booked && assisted && penaltyScored);
    }

    /** The players' names for these ids, one per id, sorted. */
    private static ArrayList<String> names(MatchDiv screen, ArrayList<Integer> ids) {
        TeamDatabase db = new TeamDatabase(screen);
        ArrayList<String> names = new ArrayList<>();
        // One lookup per id keeps duplicates, so a repeated id gives its name twice.
        for (Integer id : ids) {
            ArrayList<Integer> one = new ArrayList<>();
            one.add(id);
            names.add(db.getPlayersByIds(one).get(0).getName());
        }
        db.close();
        return sorted(names);
    }

    /**
     * Sorts the list in place and returns that same list.
     */
    private static ArrayList<String> sorted(ArrayList<String> list) {
        Collections.sort(list);
        return list;
    }
}
