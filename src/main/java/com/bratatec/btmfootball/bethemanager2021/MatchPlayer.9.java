package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the per-slot player maps for both sides. Lint's SparseArray suggestion is suppressed
 * because the maps are HashMaps keyed by Integer.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {

    /**
     * activeSide is compared with the side passed to loadLineup to choose between the home and the
     * away maps.
     */
    private int activeSide, tempoLevel;

    /**
     * Maps slot number (0 to 25) to a player for the side equal to activeSide. Only filled slots
     * get an entry.
     */
    private HashMap<Integer, Player2> homePlayers;

    /**
     * Bench list for the activeSide side. Each call to loadLineup adds at most seven players to
     * it.
     */
    private ArrayList<Player2> activePlayers;

    /**
     * Maps slot number (0 to 25) to a player for the other side. Only filled slots get an entry.
     */
    private HashMap<Integer, Player2> awayPlayers2;

    private ArrayList<Player2> altBench;

    /**
     * Per-line counters. backSlotLimit, awayPlayers and attackSlotLimit count filled home slots
     * 1-5, 6-20 and 21-25. The alt* counters count the same ranges for the away side.
     */
    private int attackCount, awayPlayers, attackSlotLimit, backSlotLimit, altBackSlotLimit,
            altMidSlotLimit, altAttackSlotLimit;

    private ArrayList<Integer> ageGroupIds;

    // Home lineup slot flags

    private Boolean attackFlag0, attackFlag1, attackFlag2, attackFlag3,
            attackFlag4, attackFlag5, attackFlag6,
            attackFlag7, attackFlag8, attackFlag9,
            attackFlag10, attackFlag11, attackFlag12, attackFlag13, attackFlag14,
            attackFlag15, attackFlag16, attackFlag17, attackFlag18, attackFlag19,
            attackFlag20, attackFlag21, attackFlag22, attackFlag23, attackFlag24;

    // Fills the slot map of the given side from the saved lineup and counts the players per line
    private void loadLineup(Context context, final int activeSide, final ArrayList<Player2> activePlayers) {

        // The lineup database is closed before the store is opened, so only one of the two is held
        // open at a time.
        LineupDatabase lineupDb = new LineupDatabase(context);

        HashMap<Integer, Integer> lineup = lineupDb.getLineupPlayerIds();

        lineupDb.close();

        LeagueStore store = new LeagueStore(context);

        // Load the players of the saved lineup
        HashMap<Integer, Player2> players = store.getPlayersByLineup(lineup);

        store.close();

        int altIndex;

        // The parameter shadows the field here, so this.activeSide is the stored side.
        if (activeSide==this.activeSide) {

            // Lineup players are keyed from 1, so 12 is the first player after the starting
            // eleven.
            int startIndex=12;

            // Only the slot map is cleared. The line counters and the bench list keep their
            // earlier values, so each further call adds to them.
            homePlayers.clear();

            // Player 1 always goes to slot 0, so the next player to hand out is 2. Each set flag
            // takes the next player in lineup order. For example, with flags 0, 2 and 5 set, slots
            // 1, 3 and 6 get players 2, 3 and 4, backSlotLimit rises by 2 and awayPlayers by 1.
            altIndex = 2;

            // Slot 0 always takes the first lineup player
            homePlayers.put(0, players.get(1));

            // Flags are Boolean objects, so a null flag throws NullPointerException when unboxed.
            // All 25 flags must be set before this runs. Slots 1 to 5 count towards backSlotLimit.
            if (attackFlag0) {

                // This is the first slot that can take a player, so altIndex is still 2 and player
                // 2 is read directly.
                homePlayers.put(1, players.get(2));

                addPlayerContribution2(1, players.get(2));

                backSlotLimit++;

                altIndex++;

            }

            if (attackFlag1) {

                homePlayers.put(2, players.get(altIndex));

                addPlayerContribution2(2, players.get(altIndex));

                altIndex++;

                backSlotLimit++;

            }

            if (attackFlag2) {

                homePlayers.put(3, players.get(altIndex));

                addPlayerContribution2(3, players.get(altIndex));

                altIndex++;

                backSlotLimit++;

            }

            if (attackFlag3) {

                homePlayers.put(4, players.get(altIndex));

                addPlayerContribution2(4, players.get(altIndex));

                altIndex++;

                backSlotLimit++;

            }

            if (attackFlag4) {

                homePlayers.put(5, players.get(altIndex));

                addPlayerContribution2(5, players.get(altIndex));

                altIndex++;

                backSlotLimit++;

            }

            // Slots 6 to 20 count towards awayPlayers.
            if (attackFlag5) {

                homePlayers.put(6, players.get(altIndex));

                addPlayerContribution2(6, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag6) {

                homePlayers.put(7, players.get(altIndex));

                addPlayerContribution2(7, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag7) {

                homePlayers.put(8, players.get(altIndex));

                addPlayerContribution2(8, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag8) {

                homePlayers.put(9, players.get(altIndex));

                addPlayerContribution2(9, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag9) {

                homePlayers.put(10, players.get(altIndex));

                addPlayerContribution2(10, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag10) {

                homePlayers.put(11, players.get(altIndex));

                addPlayerContribution2(11, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag11) {

                homePlayers.put(12, players.get(altIndex));

                addPlayerContribution2(12, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag12) {

                homePlayers.put(13, players.get(altIndex));

                addPlayerContribution2(13, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag13) {

                homePlayers.put(14, players.get(altIndex));

                addPlayerContribution2(14, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag14) {

                homePlayers.put(15, players.get(altIndex));

                addPlayerContribution2(15, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag15) {

                homePlayers.put(16, players.get(altIndex));

                addPlayerContribution2(16, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag16) {

                homePlayers.put(17, players.get(altIndex));

                addPlayerContribution2(17, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag17) {

                homePlayers.put(18, players.get(altIndex));

                addPlayerContribution2(18, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag18) {

                homePlayers.put(19, players.get(altIndex));

                addPlayerContribution2(19, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            if (attackFlag19) {

                homePlayers.put(20, players.get(altIndex));

                addPlayerContribution2(20, players.get(altIndex));

                altIndex++;

                awayPlayers++;

            }

            // Slots 21 to 25 count towards attackSlotLimit.
            if (attackFlag20) {

                homePlayers.put(21, players.get(altIndex));

                addPlayerContribution2(21, players.get(altIndex));

                altIndex++;

                attackSlotLimit++;

            }

            if (attackFlag21) {

                homePlayers.put(22, players.get(altIndex));

                addPlayerContribution2(22, players.get(altIndex));

                altIndex++;

                attackSlotLimit++;

            }

            if (attackFlag22) {

                homePlayers.put(23, players.get(altIndex));

                addPlayerContribution2(23, players.get(altIndex));

                altIndex++;

                attackSlotLimit++;

            }

            if (attackFlag23) {

                homePlayers.put(24, players.get(altIndex));

                addPlayerContribution2(24, players.get(altIndex));

                altIndex++;

                attackSlotLimit++;

            }

            // Last slot, so altIndex is not advanced. Nothing reads it afterwards.
            if (attackFlag24) {

                homePlayers.put(25, players.get(altIndex));

                addPlayerContribution2(25, players.get(altIndex));

                attackSlotLimit++;

            }

            // Up to seven players after the first eleven go to the bench list, starting at lineup player 12

            for (int i=0; i<(activePlayers.size()-11); i++) {

                // The cap of seven limits the bench to lineup players 12 to 18. A missing key
                // makes HashMap.get return null, and that null is added to the list.
                if (i<7) {

                    this.activePlayers.add(players.get(startIndex + i));

                }

            }

        } else {

            // Same hand-out order as the home side. Player 1 takes slot 0, and each set flag takes
            // the next player from 2 upwards.
            altIndex = 2;

            // Only the slot map is cleared. The alt* counters and altBench keep their earlier
            // values.
            awayPlayers2.clear();

            // Slot 0 always takes the first lineup player
            awayPlayers2.put(0, players.get(1));

            // A null flag throws NullPointerException on unboxing. Slots 1 to 5 count towards
            // altBackSlotLimit. The away side uses addPlayerContribution, while the home side uses
            // addPlayerContribution2.
            if (altPairSlots1And5) {

                awayPlayers2.put(1, players.get(2));

                addPlayerContribution(1, players.get(2));

                altBackSlotLimit++;

                altIndex++;

            }

            if (altPairSlots2And4) {

                awayPlayers2.put(2, players.get(altIndex));

                addPlayerContribution(2, players.get(altIndex));

                altIndex++;

                altBackSlotLimit++;

            }

            if (altCentreSlot3) {

                awayPlayers2.put(3, players.get(altIndex));

                addPlayerContribution(3, players.get(altIndex));

                altIndex++;

                altBackSlotLimit++;

            }

            if (awayKeeperChanged) {

                awayPlayers2.put(4, players.get(altIndex));

                addPlayerContribution(4, players.get(altIndex));

                altIndex++;

                altBackSlotLimit++;

            }

            if (benchSlot5On) {

                awayPlayers2.put(5, players.get(altIndex));

                addPlayerContribution(5, players.get(altIndex));

                altIndex++;

                altBackSlotLimit++;

            }

            // Slots 6 to 20 count towards altMidSlotLimit.
            if (altPairSlots6And10) {

                awayPlayers2.put(6, players.get(altIndex));

                addPlayerContribution(6, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (altPairSlots7And9) {

                awayPlayers2.put(7, players.get(altIndex));

                addPlayerContribution(7, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (altCentreSlot8) {

                awayPlayers2.put(8, players.get(altIndex));

                addPlayerContribution(8, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (benchSlot9On) {

                awayPlayers2.put(9, players.get(altIndex));

                addPlayerContribution(9, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (benchSlot10On) {

                awayPlayers2.put(10, players.get(altIndex));

                addPlayerContribution(10, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (altPairSlots11And15) {

                awayPlayers2.put(11, players.get(altIndex));

                addPlayerContribution(11, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (altPairSlots12And14) {

                awayPlayers2.put(12, players.get(altIndex));

                addPlayerContribution(12, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (altCentreSlot13) {

                awayPlayers2.put(13, players.get(altIndex));

                addPlayerContribution(13, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (benchSlot14On) {

                awayPlayers2.put(14, players.get(altIndex));

                addPlayerContribution(14, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (benchSlot15On) {

                awayPlayers2.put(15, players.get(altIndex));

                addPlayerContribution(15, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (altPairSlots16And20) {

                awayPlayers2.put(16, players.get(altIndex));

                addPlayerContribution(16, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (altPairSlots17And19) {

                awayPlayers2.put(17, players.get(altIndex));

                addPlayerContribution(17, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (altCentreSlot18) {

                awayPlayers2.put(18, players.get(altIndex));

                addPlayerContribution(18, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (benchSlot19On) {

                awayPlayers2.put(19, players.get(altIndex));

                addPlayerContribution(19, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            if (benchSlot20On) {

                awayPlayers2.put(20, players.get(altIndex));

                addPlayerContribution(20, players.get(altIndex));

                altIndex++;

                altMidSlotLimit++;

            }

            // Slots 21 to 25 count towards altAttackSlotLimit.
            if (altPairSlots21And25) {

                awayPlayers2.put(21, players.get(altIndex));

                addPlayerContribution(21, players.get(altIndex));

                altIndex++;

                altAttackSlotLimit++;

            }

            if (altPairSlots22And24) {

                awayPlayers2.put(22, players.get(altIndex));

                addPlayerContribution(22, players.get(altIndex));

                altIndex++;

                altAttackSlotLimit++;

            }

            if (altCentreSlot23) {

                awayPlayers2.put(23, players.get(altIndex));

                addPlayerContribution(23, players.get(altIndex));

                altIndex++;

                altAttackSlotLimit++;

            }

            if (awayScored) {

                awayPlayers2.put(24, players.get(altIndex));

                addPlayerContribution(24, players.get(altIndex));

                altIndex++;

                altAttackSlotLimit++;

            }

            // Last slot, so altIndex is not advanced.
            if (benchSlot25On) {

                awayPlayers2.put(25, players.get(altIndex));

                addPlayerContribution(25, players.get(altIndex));

                altAttackSlotLimit++;

            }

            // Up to seven players after the first eleven go to the bench list, starting at lineup player 12

            int startIndex=12;

            // The bound again uses the parameter list's size. The cap of seven limits altBench to
            // lineup players 12 to 18.
            for (int j=0; j<(activePlayers.size()-11); j++) {

                if (j<7) {

                    this.altBench.add(players.get(startIndex + j));
                }
            }
        }

    }

    // Away lineup slot flags

    private Boolean altPairSlots1And5, altPairSlots2And4, altCentreSlot3, awayKeeperChanged, benchSlot5On,
            altPairSlots6And10, altPairSlots7And9, altCentreSlot8, benchSlot9On, benchSlot10On,
            altPairSlots11And15, altPairSlots12And14, altCentreSlot13, benchSlot14On, benchSlot15On,
            altPairSlots16And20, altPairSlots17And19, altCentreSlot18, benchSlot19On, benchSlot20On,
            altPairSlots21And25, altPairSlots22And24, altCentreSlot23, awayScored, benchSlot25On;

}
