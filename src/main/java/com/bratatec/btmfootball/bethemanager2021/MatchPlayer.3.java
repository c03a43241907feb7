package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This silences the Android lint hint to replace the Integer-keyed HashMap fields with
 * SparseArray. The maps are walked through Map.Entry, which SparseArray does not offer.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {
    /**
     * This chooses the candidate pool in pickWeightedIndex. True draws from awayPlayers2 filtered
     * by excludedIdsAlt; false draws from homePlayers filtered by excludedIds.
     */
    private boolean homeHasBall;
    /**
     * pickWeightedIndex reads this as a value from 1 to 25. Any other value matches no switch case
     * in either branch, so the method returns -1 even when eligible players exist.
     */
    private int ballPossessionTick;
    private boolean fouled;
    private ArrayList<Integer> ageGroupIds;
    /**
     * This holds form values, not map keys. A home player is dropped when its getForm() equals any
     * entry; an empty list drops no one.
     */
    private ArrayList<Integer> excludedIds;
    /**
     * This follows the same rule as excludedIds, applied to awayPlayers2 while homeHasBall is
     * true.
     */
    private ArrayList<Integer> excludedIdsAlt;
    /**
     * Keys are slot numbers. Keys of 0 or below are never chosen, and keys above 25 appear in no
     * weight list, so they always get the default weight of 1.0.
     */
    private HashMap<Integer, Player2> homePlayers;
    /**
     * This follows the same key rules as homePlayers and supplies the candidates while homeHasBall
     * is true.
     */
    private HashMap<Integer, Player2> awayPlayers2;

    private int tempoLevel;
    private double ageFactor;

    // Picks a slot by weighted random draw: each free slot gets Math.random() scaled by a factor
    // that depends on where it sits relative to ballPossessionTick. The home side uses mirrored
    // slot numbers. Returns -1 when no slot qualifies.
    private int pickWeightedIndex() {
        // total is not a running sum: it keeps only the highest scaled draw seen so far, and the
        // slot that produced it wins. With two slots weighted 1.5 and 0.5, the lighter one wins
        // only when 0.5*u1 > 1.5*u2, which happens with probability 1/6. Weights 1.5 and 1.0 give
        // the lighter slot 1/3.
        double total = 0.0;
        // This stays -1 in several cases: the map is empty, every player is excluded or keyed 0 or
        // below, or ballPossessionTick is outside 1 to 25.
        int index = -1;
        // With the home side in possession, the pick comes from the away players, filtered by the
        // away exclusion list.
        if (homeHasBall) {
            for (Map.Entry<Integer, Player2> entry : awayPlayers2.entrySet()) {
                // skip players listed as excluded
                boolean formDone = true;
                    // The match is on the player's getForm() value, not on the entry key. Two
                    // players sharing a listed form value are both skipped.
                    for(int i=0; i<excludedIdsAlt.size();i++){
                        if(excludedIdsAlt.get(i) == entry.getValue().getForm()){
                            formDone = false;
                            break;
                        }
                    }
                    // The key is the slot number that the weight lists refer to, and it is the
                    // value the method returns.
                    int i = entry.getKey();
                // Slot keys of 0 or below are never candidates, whatever their weight would be.
                if (i > 0 && formDone == true) {
                    // Only ticks 1 to 25 have a case, and there is no default branch. Any other
                    // tick leaves index at -1 for every player.
                    switch (ballPossessionTick) {
                        case 1: {
                            // Within a case the if/else lists are disjoint, so their order does
                            // not alter any weight. A slot added to two lists would get only the
                            // first list's weight.
                            if (i == 25) {
                                // Math.random() draws from [0, 1), so slot 25 scores below 1.5.
                                // Against one default slot at weight 1.0, it wins two times out of
                                // three.
                                double r = Math.random() * 1.5;
                                // The comparison is strict, so a tie keeps the slot met first in
                                // HashMap iteration order. A draw of exactly 0.0 never replaces
                                // the starting total of 0.0, so a lone candidate that draws 0.0
                                // leaves the result at -1.
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 20 || i == 19 || i == 24) {
                                // A slot weighted 1.4 beats one weighted 1.5 with probability
                                // 1.4/3, about 0.47, so the gap between these tiers is small.
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 14 || i == 15 || i == 13) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 1 || i == 2 || i == 6 || i == 7) {
                                // A weight of 0.5 caps these draws below 0.5, so any rival
                                // weighted 1.0 or more that draws above 0.5 already beats them.
                                double r = 0.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                // Slots in no list of this case use weight 1.0, and that includes
                                // keys above 25.
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            }
                            break;
                        }
                        // Tick 5 favours slot 21 at 1.5, then slots 16, 17 and 22 at 1.4. The home
                        // branch repeats these lists under tick 21.
                        case 5: {
                            if (i == 21) {
                                double r = Math.random() * 1.5;
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 16 || i == 17 || i == 22) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 11 || i == 12 || i == 13) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 5 || i == 4 || i == 10 || i == 9) {
                                double r = 0.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 6 and 11 share one weight table, which the home branch uses under
                        // ticks 20 and 15.
                        case 6:
                        case 11:{
                            if (i == 20 || i == 15) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 5) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 19 || i == 14 || i == 10 || i == 9 || i == 25) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 4 || i == 3) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 23 || i == 22 || i == 21 || i == 16 || i == 11 || i == 6) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 2 to 4 share one table, mirrored in the home branch as ticks 24 to
                        // 22.
                        case 2:
                        case 3:
                        case 4:{
                            if (i == 22 || i == 23 || i == 24) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 25 || i == 19 || i == 18 || i == 17 || i == 21) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 16 || i == 20) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 12 || i == 13 || i == 14) {
                                // The 1.3 list comes after the 1.15 list, but the lists do not
                                // overlap, so a slot here still gets 1.3.
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 11 || i == 6 || i == 15 || i == 10 || i == 1 || i == 5) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 7 to 9 are mirrored in the home branch as ticks 19 to 17.
                        case 7:
                        case 8:
                        case 9:{
                            if (i == 22 || i == 23 || i == 24) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 17 || i == 18 ||i==19) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 20 || i == 16 || i == 21 || i ==25) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if ( i == 12 || i == 13 || i == 14) {
                                double r = 1.35 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 1 || i == 10 || i==6|| i==5) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 10 and 15 are mirrored in the home branch as ticks 16 and 11.
                        case 10:
                        case 15:{
                            if (i == 11 || i == 16) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 1) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 17 || i == 12 || i == 6 || i == 7 || i == 21) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 2 || i == 3) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 23 || i == 24 || i == 25 || i == 20 || i == 15 || i == 10) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 16 and 21 are mirrored in the home branch as ticks 10 and 5. The
                        // top weight here is 1.6, above the 1.5 used in most other cases.
                        case 16:
                        case 21:{
                            if (i == 10 || i == 5 ) {
                                double r = 1.6 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 9 || i == 4 || i == 15 || i == 3 || i == 2) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 14 || i == 13 || i == 8) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 22 || i == 23 || i == 24 || i == 21 || i == 16 || i == 11 || i == 6
                                    || i == 17) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 12 to 14 map onto ticks 14 to 12, so tick 13 uses the same table
                        // for both sides.
                        case 12:
                        case 13:
                        case 14:{
                            if (i == 7 || i == 8 || i == 9) {
                                double r = 1.35 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 11 || i == 15) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 12 || i == 13 || i == 14) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }   else if (i == 2 || i == 3 || i ==4) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 21 || i == 22 || i == 23|| i == 24|| i == 25) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 17 to 19 are mirrored in the home branch as ticks 9 to 7.
                        case 17:
                        case 18:
                        case 19:{
                            if (i == 7 || i == 8 || i == 9) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 10 || i == 6 ||i==1|| i==5) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }  else if (i == 2 || i == 3 || i ==4) {
                                double r = 1.45 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if ( i == 12 || i == 13 || i == 14) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 21 || i == 22 || i == 23|| i == 24|| i == 25|| i == 16|| i == 20) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 20 and 25 are mirrored in the home branch as ticks 6 and 1. The
                        // top weight, 1.6, goes to slots 6 and 1.
                        case 20:
                        case 25: {
                            if (i == 6 || i == 1) {
                                double r = 1.6 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 7 || i == 2 || i == 11 || i == 3 || i == 8) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 12 || i == 13) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 22 || i == 23 || i == 24 || i == 25 || i == 20 || i == 15 || i == 10
                                    || i == 17) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // Ticks 22 to 24 are mirrored in the home branch as ticks 4 to 2.
                        case 22:
                        case 23:
                        case 24:{
                            if (i == 7 || i == 8 || i == 9) {
                                double r = 1.35 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 1 || i == 5) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 2 || i == 3 || i == 4) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 6 || i == 10 ) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 21 || i == 22 || i == 23|| i == 24|| i == 25|| i == 16|| i == 20) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            // With the away side in possession, the pick comes from the home players. Each case
            // here carries the same slot lists as the away-branch case for tick 26 minus this
            // tick: tick 25 here matches tick 1 above, and tick 3 here matches tick 23 above. A
            // weight changed on one side needs the matching change in the mirrored case for the
            // two sides to stay alike.
            for (Map.Entry<Integer, Player2> entry : homePlayers.entrySet()) {
                // skip players listed as excluded
                boolean formDone = true;
                // Home candidates are filtered by excludedIds, not excludedIdsAlt, using the same
                // form-value match as the away loop.
                for(int i=0; i<excludedIds.size();i++){
                    if(excludedIds.get(i) == entry.getValue().getForm()){
                        formDone = false;
                        break;
                    }
                }
                int i = entry.getKey();
                if (i > 0 && formDone == true) {
                    switch (ballPossessionTick) {
                        // This uses the same table as away tick 1: slot 25 at 1.5, and slots 20,
                        // 19 and 24 at 1.4.
                        case 25: {
                            if (i == 25) {
                                double r = Math.random() * 1.5;
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 20 || i == 19 || i == 24) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 14 || i == 15 || i == 13) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 1 || i == 2 || i == 6 || i == 7) {
                                double r = 0.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            }
                            break;
                        }
                        // This uses the same table as away tick 5: slot 21 at 1.5, and slots 16,
                        // 17 and 22 at 1.4.
                        case 21: {
                            if (i == 21) {
                                double r = Math.random() * 1.5;
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 16 || i == 17 || i == 22) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 11 || i == 12 || i == 13) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }

                            } else if (i == 5 || i == 4 || i == 10 || i == 9) {
                                double r = 0.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 11 and 6.
                        case 15:
                        case 20:{
                            if (i == 20 || i == 15) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 5) {
                                // Slot 5 is weighted 1.5 here, equal to slots 20 and 15. The
                                // mirrored away case for ticks 6 and 11 gives it 1.4.
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 19 || i == 14 || i == 10 || i == 9 || i == 25) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 4 || i == 3) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 23 || i == 22 || i == 21 || i == 16 || i == 11 || i == 6) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 15 and 10.
                        case 11:
                        case 16:{
                            if (i == 11 || i == 16) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 1) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 17 || i == 12 || i == 6 || i == 7 || i == 21) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 2 || i == 3) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 23 || i == 24 || i == 25 || i == 20 || i == 15 || i == 10) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 21 and 16, with 1.6 on slots 10 and 5.
                        case 5:
                        case 10:{
                            if (i == 10 || i == 5 ) {
                                double r = 1.6 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 9 || i == 4 || i == 15 || i == 3 || i == 2) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 14 || i == 13 || i == 8) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 22 || i == 23 || i == 24 || i == 21 || i == 16 || i == 11 || i == 6
                                    || i == 17) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 25 and 20, with 1.6 on slots 6 and 1.
                        case 1:
                        case 6: {
                            if (i == 6 || i == 1) {
                                double r = 1.6 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 7 || i == 2 || i == 11 || i == 3 || i == 8) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 12 || i == 13) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 22 || i == 23 || i == 24 || i == 25 || i == 20 || i == 15 || i == 10
                                    || i == 17) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 2 to 4.
                        case 22:
                        case 23:
                        case 24:{
                            if (i == 22 || i == 23 || i == 24) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 25 || i == 19 || i == 18 || i == 17 || i == 21) {
                                double r = 1.4 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 16 || i == 20) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 12 || i == 13 || i == 14) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 11 || i == 6 || i == 15 || i == 10 || i == 1 || i == 5) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 9 to 7.
                        case 17:
                        case 18:
                        case 19:{
                            if (i == 22 || i == 23 || i == 24) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 17 || i == 18 ||i==19) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 20 || i == 16 || i == 21 || i ==25) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if ( i == 12 || i == 13 || i == 14) {
                                double r = 1.35 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 1 || i == 10 || i==6|| i==5) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 14 to 12, with identical lists.
                        case 12:
                        case 13:
                        case 14:{
                            if (i == 7 || i == 8 || i == 9) {
                                double r = 1.35 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 11 || i == 15) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 12 || i == 13 || i == 14) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }   else if (i == 2 || i == 3 || i ==4) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 21 || i == 22 || i == 23|| i == 24|| i == 25) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 19 to 17.
                        case 7:
                        case 8:
                        case 9:{
                            if (i == 7 || i == 8 || i == 9) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 10 || i == 6 ||i==1|| i==5) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }  else if (i == 2 || i == 3 || i ==4) {
                                double r = 1.45 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if ( i == 12 || i == 13 || i == 14) {
                                double r = 1.15 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 21 || i == 22 || i == 23|| i == 24|| i == 25|| i == 16|| i == 20) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                        // This is the mirror of away ticks 24 to 22.
                        case 2:
                        case 3:
                        case 4:{
                            if (i == 7 || i == 8 || i == 9) {
                                double r = 1.35 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 1 || i == 5) {
                                double r = 1.3 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 2 || i == 3 || i == 4) {
                                double r = 1.5 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 6 || i == 10 ) {
                                double r = 1.25 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else if (i == 21 || i == 22 || i == 23|| i == 24|| i == 25|| i == 16|| i == 20) {
                                double r = 0.75 * Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            } else {
                                double r = Math.random();
                                if (r > total) {
                                    total = r;
                                    index = i;
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
        // A non-negative result is always a key above 0 from the map of the side not in
        // possession, whose form value is not on that side's exclusion list.
        return index;
    }
}
