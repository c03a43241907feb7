package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Silences Android lint's advice to swap HashMap<Integer, …> for SparseArray. The rating maps
 * below stay boxed HashMaps, so every read unboxes a Double and every write boxes a new one.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer {
    /**
     * Lowered by one for each excluded player whose position index is 1. Nothing here stops it
     * from going below zero.
     */
    private int backSlotLimit;
    /**
     * Lowered by one for each excluded player whose position index is 2. It has no lower bound
     * here.
     */
    private int awayPlayers;
    /**
     * Lowered by one for each excluded player whose position index is 3. It has no lower bound
     * here.
     */
    private int attackSlotLimit;
    /**
     * Compared with p.getForm(). On a match, passing2 drops by 10 and marking rises by 20 percent
     * for that player.
     */
    private int attackCount;
    /**
     * Chooses the formation scaling blocks. Only codes 14..49 have any effect, and code 28 matches
     * two blocks.
     */
    private int formationCode;
    private int bookingCount;
    /**
     * A player whose getForm() value is in this list adds no ratings. Duplicates and order make no
     * difference because the scan stops at the first match.
     */
    private ArrayList<Integer> excludedIds;
    private ArrayList<Integer> awayOutIds;
    private ArrayList<Integer> awayReserveIds;
    /**
     * First tempo value. Only a local copy is adjusted, so the field keeps its value across calls.
     */
    private int attackBonus;
    private boolean active;
    private ArrayList<Integer> benchIdsB;
    /**
     * Second tempo value. It decides only how many 10-point steps the first value takes; it
     * appears in no rating formula.
     */
    private int awayAttack;
    private HashMap<Integer, Player2> awayPlayers2;
    private ArrayList<Integer> ageGroupIds;
    /**
     * Keyed by slot 1..25. A player adds mainDefenderRating times the position multiplier to its
     * own slot, and dribbleBonus1 or dribbleBonus2 to neighbouring slots. Every key read below
     * must already be present, because unboxing a missing entry throws NullPointerException.
     */
    private HashMap<Integer, Double> homeBaseRates;
    /**
     * Mirrors homeBaseRates with the same neighbour keys, fed with highestDefenderRating and
     * dribbleBonus3 or dribbleBonus4. Unlike homeBaseRates, the own-slot entry here is never
     * scaled by the position multiplier.
     */
    private HashMap<Integer, Double> awayBaseRates;
    /**
     * Only keys 17, 18, 19, 22, 23 and 24 are written, all from slots 11..25. Those keys must be
     * present before any such slot is fed.
     */
    private HashMap<Integer, Double> awayBestA;
    /**
     * Only keys 2, 3, 4, 7, 8 and 9 are written, all from slots 1..15. Those keys must be present
     * before any such slot is fed.
     */
    private HashMap<Integer, Double> awayBestB;
    /**
     * Running sum of rating over slots 1..5.
     */
    private double awayAttackFactor;
    /**
     * Running sum of rating over slots 6..20.
     */
    private double awayDefRating;
    /**
     * Running sum of rating over slot 21 and above, including any slot value that falls to the
     * last branch.
     */
    private double awayAttRating;
    /**
     * Running sum of bestAttackerRating over slots 1..5.
     */
    private double defenderAttackSum;
    /**
     * Running sum of bestAttackerRating over slots 6..20.
     */
    private double homeDefRating;
    /**
     * Running sum of bestAttackerRating over slot 21 and above, including any slot value that
     * falls to the last branch.
     */
    private double ageFactor;
    private double altRatingSum5;

    /**
     * Adds one player's contribution for the given slot. Slot values 1..24 each have their own
     * branch; any other value, including 0 and negatives, is treated as slot 25. Nothing is
     * returned, and all effects land in the maps and running sums. Calling again for the same
     * player adds everything again.
     */
    private void addPlayerContribution2(int slot, Player2 p) {
        int weight = 1;
        int index = 0;

        // Linear search for p.getForm() in excludedIds. An empty list never excludes anyone.
        while (index < this.excludedIds.size() && ((Integer) this.excludedIds.get(index)).intValue() != p.getForm()) {
            index++;
        }
        // index stops short of the list size only when a match was found.
        if (index < this.excludedIds.size()) {
            weight = 0;
        }

        // Excluded players skip all rating work. Instead, the final branch lowers one of three
        // counters, chosen by position index.
        if (weight != 0) {

            double mark = p.getMarking();
            double passing2 = p.getPassing2();

            // mark feeds only bestDefenderRating and passing2 feeds only bestAttackerRating, so a
            // match moves weight from attacking to marking. Every other rating still uses the
            // plain getPassing().
            if (this.attackCount == p.getForm()) {
                passing2 -= 10.0D;
                mark *= 1.2D;
            }

            // Example: marking value 1, mark 60, sharpness 1, defending 50, passing value 1,
            // passing 40, shooting value 1 and shooting 30 give 6 + 2 + 0.8 + 0.6 = 9.4. This
            // seeds mainDefenderRating and sideDefenderRating.
            double bestDefenderRating = 0.1D * p.getMarkingValue() * mark +
                    0.04D * p.getSharpness() * p.getDefending() +
                    0.02D * p.getPassingValue() * p.getPassing() +
                    0.02D * p.getShootingValue() * p.getShooting();

            // Seeds highestDefenderRating and sideHighestRating. With the same stats and tackling
            // value 1, tackling 55, this gives 5.5 + 2.4 + 0.6 = 8.5.
            double highestDefenderRating = 0.1D * p.getTacklingValue() * p.getTackling() +
                    0.06D * p.getPassingValue() * p.getPassing() +
                    0.02D * p.getShootingValue() * p.getShooting();

            // Same shape as bestDefenderRating, but the first term uses getEnergy2() and passing2,
            // which may have been lowered. With energy 1 and passing2 40: 4.8 + 2 + 0.8 + 0.6 =
            // 8.2.
            double bestAttackerRating = 0.12D * p.getEnergy2() * passing2 +
                    0.04D * p.getSharpness() * p.getDefending() +
                    0.02D * p.getPassingValue() * p.getPassing() +
                    0.02D * p.getShootingValue() * p.getShooting();

            // Taken before any slot or formation scaling, so later changes to bestAttackerRating
            // do not reach it. It is scaled on its own only by slots 11, 15, 17 and 19 and by
            // formation codes 14..20.
            double halfAttackerRating = 0.5D * bestAttackerRating;

            // With tackling 55, passing 40, shooting 30 and all value factors 1: 6.6 + 2.0 + 0.9 =
            // 9.5.
            double rating = 0.12D * p.getTacklingValue() * p.getTackling() +
                    0.05D * p.getPassingValue() * p.getPassing() +
                    0.03D * p.getShootingValue() * p.getShooting();

            // Fixed at half the unscaled rating. None of the slot or formation multipliers applied
            // to rating later reach halfRating.
            double halfRating = 0.5D * rating;

            // Read against 1..3 in the penalty table below. Zero or below skips the table and
            // leaves the multiplier at 1.0.
            int position = p.getPositionIndex();

            // This is the player's role from getRole(), not this.formationCode.
            int formation = p.getRole();

            // The own-slot and neighbour copies start equal and are then scaled apart by slot.
            double mainDefenderRating = bestDefenderRating;
            double sideDefenderRating = bestDefenderRating;
            double sideHighestRating = highestDefenderRating;

            // In slots 12..14 the own-slot values grow by 48 percent but the neighbour-side values
            // by only 20 percent. The primary slot therefore gains relative to its neighbours.
            if (slot == 12 || slot == 13 || slot == 14) {

                mainDefenderRating *= 1.48D;
                sideDefenderRating *= 1.2D;

                sideHighestRating *= 1.2D;
                highestDefenderRating *= 1.48D;

            }

            if (slot == 18) {

                mainDefenderRating *= 1.0D;
                sideDefenderRating *= 1.0D;

                bestAttackerRating *= 1.0D;
            }

            // Slots 16 and 20 move weight away from the highest-defender side: 0.9 on the own slot
            // and 0.85 on the neighbour side.
            if (slot == 20 || slot == 16) {

                mainDefenderRating *= 1.05D;
                highestDefenderRating *= 0.9D;

                sideDefenderRating *= 1.05D;
                sideHighestRating *= 0.85D;
            }

            // Slots 17 and 19 scale halfAttackerRating together with bestAttackerRating, so it
            // stays exactly half.
            if (slot == 17 || slot == 19) {

                mainDefenderRating *= 1.5D;
                sideDefenderRating *= 1.5D;

                bestAttackerRating *= 1.5D;

                halfAttackerRating *= 1.5D;

            }

            // Slots 7..9 double both highest-defender values and raise rating by half. Their
            // defender ratings are left unchanged.
            if (slot == 7 || slot == 8 || slot == 9) {

                highestDefenderRating *= 2.0D;
                sideHighestRating *= 2.0D;
                rating *= 1.5D;
            }

            // Here halfAttackerRating rises by 1.2 while bestAttackerRating rises by 1.35, so it
            // ends below half. Example: 10 becomes 13.5 and 5 becomes 6.
            if (slot == 11 || slot == 15) {

                mainDefenderRating *= 2.0D;
                highestDefenderRating *= 2.0D;
                sideDefenderRating *= 1.5D;
                sideHighestRating *= 1.75D;

                bestAttackerRating *= 1.35D;
                halfAttackerRating *= 1.2D;
                rating *= 1.75D;
            }

            // Formation blocks multiply onto the slot scaling, so their order relative to the slot
            // blocks does not change the result. Example for code 16: bestAttackerRating gains 1.1
            // x 1.2 = 1.32 and rating gains 0.95.
            if (this.formationCode >= 14 &&
                    this.formationCode <= 20) {

                bestAttackerRating *= 1.1D;
                halfAttackerRating *= 1.05D;

                if (this.formationCode == 15) {
                    bestAttackerRating *= 1.1D;
                    rating *= 1.1D;
                }

                if (this.formationCode == 16) {
                    bestAttackerRating *= 1.2D;
                    rating *= 0.95D;
                }

                if (this.formationCode == 18) {
                    bestAttackerRating *= 1.2D;
                }

                if (this.formationCode == 20) {
                    rating *= 0.8D;
                    bestAttackerRating *= 0.95D;
                }
            }

            // Codes 22, 23 and 27 end with 1.1 x 1.2 = 1.32 on bestAttackerRating. Code 25 ends
            // with 1.05 x 1.2 = 1.26 on rating.
            if (this.formationCode >= 21 &&
                    this.formationCode <= 28) {

                bestAttackerRating *= 1.1D;
                rating *= 1.05D;

                if (this.formationCode == 22) {
                    bestAttackerRating *= 1.2D;
                }

                if (this.formationCode == 23) {
                    bestAttackerRating *= 1.2D;
                }

                if (this.formationCode == 25) {
                    rating *= 1.2D;
                }

                if (this.formationCode == 27) {
                    bestAttackerRating *= 1.2D;
                }
            }

            // Code 28 also matched the 21..28 block above. Its bestAttackerRating is therefore
            // scaled by 1.1 and then 1.22, about 1.342 in all, and its rating by 1.05.
            if (this.formationCode >= 28 &&
                    this.formationCode <= 34) {

                bestAttackerRating *= 1.22D;

                if (this.formationCode == 29) {
                    bestAttackerRating *= 1.1D;
                    rating *= 1.07D;
                }

                if (this.formationCode == 33) {

                    bestAttackerRating *= 0.9D;
                }

                if (this.formationCode == 34) {

                    bestAttackerRating *= 0.9D;
                }
            }

            // Net effects in this block, for example: code 36 gets 1.2 x 1.15 = 1.38 on
            // bestAttackerRating and 1.15 on rating. Code 38 gets 1.2 x 0.85 = 1.02 and 0.9.
            if (this.formationCode >= 35 &&
                    this.formationCode <= 41) {
                bestAttackerRating *= 1.2D;

                if (this.formationCode == 36) {
                    bestAttackerRating *= 1.15D;
                    rating *= 1.15D;
                }
                if (this.formationCode == 37) {

                    bestAttackerRating *= 1.15D;
                }

                if (this.formationCode == 38) {

                    rating *= 0.9D;
                    bestAttackerRating *= 0.85D;
                }

                if (this.formationCode == 40) {

                    rating *= 0.8D;
                    bestAttackerRating *= 0.9D;
                }

                // Net 1.2 x 0.6 = 0.72 on bestAttackerRating. This is the only code in the block
                // that also lowers the own-slot defender values.
                if (this.formationCode == 41) {
                    bestAttackerRating *= 0.6D;

                    mainDefenderRating *= 0.8D;
                    highestDefenderRating *= 0.8D;
                }

            }

            // This block trades attack for rating: 0.87 on bestAttackerRating and 1.3 on rating
            // before the per-code changes.
            if (this.formationCode >= 42 &&
                    this.formationCode <= 48) {

                rating *= 1.3D;
                bestAttackerRating *= 0.87D;

                // Net rating for code 43 is 1.3 x 0.6 = 0.78, and both own-slot defender values
                // drop to 0.8.
                if (this.formationCode == 43) {
                    rating *= 0.6D;
                    mainDefenderRating *= 0.8D;
                    highestDefenderRating *= 0.8D;
                }

                if (this.formationCode == 44) {
                    bestAttackerRating *= 0.9D;
                }

                if (this.formationCode == 45) {

                    bestAttackerRating *= 1.05D;
                    rating *= 1.05D;
                }

                if (this.formationCode == 46) {

                    bestAttackerRating *= 1.1D;
                    rating *= 1.17D;
                }

                if (this.formationCode == 47) {

                    rating *= 0.84D;
                }

                if (this.formationCode == 48) {

                    bestAttackerRating *= 0.93D;
                }
            }

            // Code 49 stands alone and raises every defender value and rating. Codes below 14 or
            // above 49 get no formation scaling at all.
            if (this.formationCode == 49) {
                mainDefenderRating *= 1.2D;
                highestDefenderRating *= 1.2D;

                sideDefenderRating *= 1.1D;

                sideHighestRating *= 1.1D;

                rating *= 1.15D;
            }

            // Local copies. The two loops below adjust only these.
            int val1 = this.attackBonus;
            int val2 = this.awayAttack;

            double multiplier = 1.0D;
            // Bring the combined tempo of both sides back into the 50..120 range
            while (val1 + val2 > 120) {
                // Each pass lowers a value only if it is 20 or more, so a value stepped down here
                // never ends below 10. Example: 90 + 70 becomes 80 + 60, then 70 + 50, and the
                // loop stops at 120. The loop always ends because a sum over 120 means at least
                // one value is 61 or more and can still step down.
                if (val1 >= 20)
                    val1 -= 10;
                if (val2 >= 20) {
                    val2 -= 10;
                }
            }

            // A sum under 50 means both values are under 50, so both step up on every pass and the
            // loop ends. Example: 10 + 20 becomes 20 + 30 and stops at 50. If the loop above ran,
            // this one cannot, because its last step leaves a sum above 100.
            while (val1 + val2 < 50) {
                if (val1 <= 80)
                    val1 += 10;
                if (val2 <= 80) {
                    val2 += 10;
                }
            }

            // Only val1 enters the formulas. The factor is 0.65 at val1 = 100, about 0.81 at 50
            // and about 0.97 at 0, so a higher first tempo weakens this rating. val1 must not
            // exceed 100 here: a negative base with exponent 1.025 makes Math.pow return NaN, and
            // the NaN would spread into every sum this player feeds.
            highestDefenderRating = highestDefenderRating * (0.65D + Math.pow(100.0D - val1, 1.025D) / 350.0D);
            // avg is sideHighestRating scaled by 0.612 at val1 = 100, about 0.82 at 50 and about
            // 1.07 at 0, so it can exceed the unscaled value. The same NaN rule applies when val1
            // is above 100.
            double avg = sideHighestRating * (0.612D + Math.pow(100.0D - val1, 1.1D) / 350.0D);

            // Penalty for playing outside the player's natural position and role
            if (position > 0) {
                // Multipliers run from 1.0 in the natural slots down to 0.7 for any slot not
                // listed. The multiplier reaches only the own-slot homeBaseRates entry and the
                // primary rating and bestAttackerRating terms. It never reaches
                // highestDefenderRating, the dribble bonuses or the half ratings.
                if (position == 1 && formation == 0) {

                    if (slot == 2 || slot == 3 || slot == 4) {
                        multiplier = 1.0D;
                    } else if (slot == 1 || slot == 5) {

                        multiplier = 0.9D;
                    } else if (slot == 7 || slot == 8 || slot == 9) {

                        multiplier = 0.85D;
                    } else if (slot == 12 || slot == 13 || slot == 14) {

                        multiplier = 0.83D;
                    } else if (slot == 17 || slot == 18 || slot == 19) {

                        multiplier = 0.81D;
                    } else {

                        // For this pair, this value covers slots 6, 10, 11, 15, 16, 20 and 21..25.
                        multiplier = 0.7D;
                    }
                } else if (position == 1 && formation == 1) {

                    if (slot == 1 || slot == 5) {
                        multiplier = 1.0D;
                    } else if (slot == 6 || slot == 10) {

                        multiplier = 0.95D;
                    } else if (slot == 2 || slot == 3 || slot == 4 || slot == 11 || slot == 16 ||
                            slot == 15 || slot == 20) {
                        multiplier = 0.9D;
                    } else {

                        // For this pair, this value covers slots 7..9, 12..14, 17..19 and 21..25.
                        multiplier = 0.7D;
                    }
                } else if (position == 2 && formation == 0) {

                    if (slot == 7 || slot == 8 || slot == 9 || slot == 12 || slot == 13 || slot == 14 || slot == 17 ||
                            slot == 18 || slot == 19) {
                        multiplier = 1.0D;

                    } else if (slot == 2 || slot == 3 || slot == 4 || slot == 22 || slot == 23 ||
                            slot == 24) {
                        multiplier = 0.83D;

                    } else if (slot == 6 || slot == 11 || slot == 16 || slot == 20 || slot == 15 ||
                            slot == 10) {
                        multiplier = 0.9D;

                    } else {

                        // For this pair, only slots 1, 5, 21 and 25 reach this value.
                        multiplier = 0.7D;
                    }
                } else if (position == 2 && formation == 1) {

                    if (slot == 7 || slot == 8 || slot == 9 || slot == 12 || slot == 13 || slot == 14 || slot == 17 ||
                            slot == 18 || slot == 19) {
                        multiplier = 0.9D;

                    } else if (slot == 21 || slot == 25 || slot == 1 || slot == 5) {
                        multiplier = 0.83D;

                    } else if (slot == 6 || slot == 11 || slot == 16 || slot == 20 || slot == 15 ||
                            slot == 10) {
                        multiplier = 1.0D;

                    } else {
                        // For this pair, only slots 2..4 and 22..24 reach this value.
                        multiplier = 0.7D;
                    }
                } else if (position == 3 && formation == 0) {

                    if (slot == 22 || slot == 23 || slot == 24) {
                        multiplier = 1.0D;

                    } else if (slot == 21 || slot == 25) {
                        multiplier = 0.9D;

                    } else if (slot == 7 || slot == 8 || slot == 9) {
                        multiplier = 0.81D;

                    } else if (slot == 12 || slot == 13 || slot == 14) {
                        multiplier = 0.83D;

                    } else if (slot == 17 || slot == 18 || slot == 19) {
                        multiplier = 0.85D;

                    } else {
                        // For this pair, this value covers slots 1..6, 10, 11, 15, 16 and 20.
                        multiplier = 0.7D;
                    }
                } else {

                    // Reached by every pair not matched above: position 3 with any role other than
                    // 0, positions 1 and 2 with a role other than 0 or 1, and any position above
                    // 3. All of them share this table.
                    if (slot == 21 || slot == 25) {
                        multiplier = 1.0D;

                    } else if (slot == 22 || slot == 23 || slot == 24) {
                        multiplier = 0.9D;

                    } else if (slot == 6 || slot == 10) {
                        multiplier = 0.81D;

                    } else if (slot == 11 || slot == 15) {
                        multiplier = 0.85D;

                    } else if (slot == 16 || slot == 20) {
                        multiplier = 0.95D;

                    } else {
                        multiplier = 0.7D;
                    }
                }
            }

            // Passing styles 1 and 2 take the smaller shares. Any other value, including 0, takes
            // 0.9.
            double dribbleBonus1;

            if (p.getPassingStyle() == 1) {

                dribbleBonus1 = 0.5D;
            } else if (p.getPassingStyle() == 2) {

                dribbleBonus1 = 0.7D;

            } else {
                dribbleBonus1 = 0.9D;

            }

            // Example: sideDefenderRating 40 with style 2 gives dribbleBonus1 = 28 and
            // dribbleBonus2 = 19.6.
            dribbleBonus1 *= sideDefenderRating;

            double dribbleBonus2 = 0.7D * dribbleBonus1;

            double dribbleBonus3;

            // The same three-step table, keyed by getDribbling() and later applied to avg.
            if (p.getDribbling() == 1) {

                dribbleBonus3 = 0.5D;
            } else if (p.getDribbling() == 2) {

                dribbleBonus3 = 0.7D;

            } else {
                dribbleBonus3 = 0.9D;

            }

            // Example: avg 20 with dribbling 1 gives dribbleBonus3 = 10 and dribbleBonus4 = 7.
            dribbleBonus3 *= avg;

            double dribbleBonus4 = 0.7D * dribbleBonus3;


            // Slots 1..5 feed awayAttackFactor and defenderAttackSum, 6..20 feed awayDefRating and
            // homeDefRating, and the rest feed awayAttRating and ageFactor. Each branch writes its
            // own slot in both base maps. It then adds dribbleBonus1/3 to three neighbour keys and
            // dribbleBonus2/4 to two more, using the same neighbour keys in both maps.
            if (slot == 1) {

                this.homeBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(1))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(1))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus4));

                // Keys 7, 3 and 2 each get a third of rating times multiplier here, plus 1.66 x
                // halfRating below. That is rating x (multiplier / 3 + 0.83) per key. Example:
                // rating 30 and multiplier 0.9 give 9 + 24.9 = 33.9 per key.
                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + rating / 3.0D * multiplier));
                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(((
                        Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + halfRating * 1.66D));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + halfRating * 1.66D));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + halfRating * 1.66D));

                this.awayAttackFactor += rating;
                this.defenderAttackSum += bestAttackerRating;


            } else if (slot == 2) {

                // awayBestB key 2 takes rating times multiplier. Keys 8, 4 and 7 get halfRating,
                // and key 3 gets twice that.
                this.homeBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(2))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(3))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(2))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(3))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus4));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + multiplier * rating));

                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + halfRating));
                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + halfRating * 2.0D));

                this.awayAttackFactor += rating;
                this.defenderAttackSum += bestAttackerRating;


            } else if (slot == 3) {

                // awayBestB key 3 takes rating times multiplier. Keys 2 and 4 get 2 x halfRating,
                // which equals the unscaled rating, and key 8 gets halfRating.
                this.homeBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(3))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(3))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + multiplier * rating));
                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + 2.0D * halfRating));

                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + 2.0D * halfRating));


                this.awayAttackFactor += rating;
                this.defenderAttackSum += bestAttackerRating;


            } else if (slot == 4) {

                // awayBestB key 4 takes rating times multiplier. Keys 8, 2 and 9 get halfRating,
                // and key 3 gets twice that.
                this.homeBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(4))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(3))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(4))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(3))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + multiplier * rating));

                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + halfRating * 2.0D));


                this.awayAttackFactor += rating;
                this.defenderAttackSum += bestAttackerRating;


            } else if (slot == 5) {

                // Same awayBestB split as slot 1, on keys 9, 3 and 4. The base-map neighbours are
                // 4, 6 and 10 with dribbleBonus1/3, and 15 and 20 with dribbleBonus2/4.
                this.homeBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(5))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(5))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + rating / 3.0D * multiplier));
                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + 1.66D * halfRating));
                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + 1.66D * halfRating));

                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + 1.66D * halfRating));

                this.awayAttackFactor += rating;
                this.defenderAttackSum += bestAttackerRating;


            } else if (slot == 6) {

                // Same awayBestB split as slot 1, on keys 7, 2 and 3. The rating totals go to
                // awayDefRating and homeDefRating instead.
                this.homeBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(6))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(6))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus4));

                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + rating / 3.0D * multiplier));
                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + halfRating * 1.66D));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + halfRating * 1.66D));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + halfRating * 1.66D));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 7) {

                // awayBestB key 7 takes rating times multiplier. Keys 8, 2 and 3 each get 1.66 x
                // halfRating.
                this.homeBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(7))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(7))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(2))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + multiplier * rating));

                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + halfRating * 1.66D));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + halfRating * 1.66D));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + halfRating * 1.66D));


                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 8) {

                // awayBestB key 8 takes rating times multiplier. Five keys, 7, 9, 4, 2 and 3, each
                // get plain halfRating, the widest spread among slots 1..10.
                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(3))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus4));

                this.awayBaseRates.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(3))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + multiplier * rating));

                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + halfRating));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + halfRating));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 9) {

                // awayBestB key 9 takes rating times multiplier. Keys 8, 4 and 3 each get 1.66 x
                // halfRating.
                this.homeBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(9))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(9))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(4))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus4));

                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + multiplier * rating));

                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + 1.66D * halfRating));

                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + 1.66D * halfRating));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + 1.66D * halfRating));


                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 10) {

                // The thirds split on keys 9, 4 and 3, as in slot 5, but the totals go to
                // awayDefRating and homeDefRating.
                this.homeBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(10))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(10))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus4));

                this.awayBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus4));


                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + rating / 3.0D * multiplier));

                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + 1.66D * halfRating));
                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + 1.66D * halfRating));

                this.awayBestB.put(Integer.valueOf(3), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(3))).doubleValue() + 1.66D * halfRating));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 11) {

                // The first slot to write awayBestA. Key 17 takes bestAttackerRating times
                // multiplier and key 22 takes 2.5 x halfAttackerRating. In awayBestB, key 7 takes
                // rating times multiplier and key 2 takes 2.5 x halfRating.
                this.homeBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(11))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus1));

                this.homeBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus2));

                this.homeBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(11))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus3));

                this.awayBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus4));

                this.awayBaseRates.put(Integer.valueOf(1), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(1))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + bestAttackerRating * multiplier));

                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(((
                        Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + 2.5D * halfAttackerRating));

                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + multiplier * rating));

                this.awayBestB.put(Integer.valueOf(2), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(2))).doubleValue() + halfRating * 2.5D));


                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 12) {

                // awayBestA key 17 takes the own term and key 18 takes 2.5 x halfAttackerRating.
                // In awayBestB, key 7 takes the own term and key 8 takes 2.5 x halfRating.
                this.homeBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(12))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(12))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(7))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + bestAttackerRating * multiplier));
                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + 2.5D * halfAttackerRating));

                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + multiplier * rating));
                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + halfRating * 2.5D));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 13) {

                // Only four neighbour keys here, and key 8 gets the doubling update below. In
                // awayBestA, key 18 is own and keys 19 and 17 get 1.25 x halfAttackerRating. In
                // awayBestB, key 8 is own and keys 9 and 7 get 1.25 x halfRating.
                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus1));
                // This doubles whatever key 8 already holds before adding 2 x dribbleBonus2, so
                // the result depends on call order. Amounts added to key 8 by players fed before
                // slot 13 count twice; later ones count once. Example: key 8 at 10 with
                // dribbleBonus2 of 3 gives 26, where a plain add would give 13.
                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() * 2.0D + dribbleBonus2 * 2.0D));

                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus3));
                // The same doubling on awayBaseRates key 8, with dribbleBonus4. The same
                // call-order rule applies.
                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() * 2.0D + dribbleBonus4 * 2.0D));

                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + bestAttackerRating * multiplier));
                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + 1.25D * halfAttackerRating));

                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + multiplier * rating));
                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + halfRating * 1.25D));
                this.awayBestB.put(Integer.valueOf(7), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(7))).doubleValue() + halfRating * 1.25D));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 14) {

                // awayBestA key 19 takes the own term and key 18 takes 2.5 x halfAttackerRating.
                // In awayBestB, key 9 takes the own term and key 8 takes 2.5 x halfRating.
                this.homeBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(14))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(14))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(9))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(8))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + bestAttackerRating * multiplier));
                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + 2.5D * halfAttackerRating));

                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + multiplier * rating));
                this.awayBestB.put(Integer.valueOf(8), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(8))).doubleValue() + halfRating * 2.5D));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 15) {

                // The own terms land on awayBestA key 19 and awayBestB key 9, not 15. Key 24 in
                // awayBestA and key 4 in awayBestB each get 2.5 times the matching half rating.
                this.homeBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(15))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(15))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(5), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(5))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + bestAttackerRating * multiplier));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + 2.5D * halfAttackerRating));

                this.awayBestB.put(Integer.valueOf(9), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(9))).doubleValue() + multiplier * rating));
                this.awayBestB.put(Integer.valueOf(4), Double.valueOf(
                        ((Double) this.awayBestB.get(Integer.valueOf(4))).doubleValue() + halfRating * 2.5D));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 16) {

                // From here on, only awayBestA is written. Key 17 takes the own term, and keys 22
                // and 23 each get 2.5 x halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(16))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(16))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(6), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(6))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + halfAttackerRating * 2.5D));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + halfAttackerRating * 2.5D));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 17) {

                // awayBestA key 17 takes the own term. Keys 24, 22, 23 and 18 each get 1.25 x
                // halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(17))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(17))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + 1.25D * halfAttackerRating));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 18) {

                // awayBestA key 18 takes the own term. Keys 17, 24, 22, 23 and 19 each get plain
                // halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(12), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(12))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + halfAttackerRating));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 19) {

                // awayBestA key 19 takes the own term. Keys 24, 22, 23 and 18 each get 1.25 x
                // halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(19))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(19))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(14), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(14))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(13), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(13))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + 1.25D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + 1.25D * halfAttackerRating));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 20) {

                // The own term lands on awayBestA key 19, not 20. Keys 24 and 23 each get 2.5 x
                // halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(20))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(20))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(10), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(10))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + 2.5D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + 2.5D * halfAttackerRating));

                this.awayDefRating += rating;
                this.homeDefRating += bestAttackerRating;


            } else if (slot == 21) {

                // The first slot feeding awayAttRating and ageFactor. awayBestA key 22 takes the
                // own term, key 23 gets 3 x and key 24 gets 2 x halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(21))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(21))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(16), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(16))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(11), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(11))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + 3.0D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + halfAttackerRating * 2.0D));

                this.awayAttRating += rating;
                this.ageFactor += bestAttackerRating;


            } else if (slot == 22) {

                // awayBestA key 22 takes the own term. Keys 18, 24 and 17 get halfAttackerRating,
                // and key 23 gets twice that.
                this.homeBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(22))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(22))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(17))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(17), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(17))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + halfAttackerRating * 2.0D));

                this.awayAttRating += rating;
                this.ageFactor += bestAttackerRating;


            } else if (slot == 23) {

                // awayBestA key 23 takes the own term. Keys 22 and 24 each get 2.5 x
                // halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(21), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(21))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + 2.5D * halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + 2.5D * halfAttackerRating));

                this.awayAttRating += rating;
                this.ageFactor += bestAttackerRating;


            } else if (slot == 24) {

                // awayBestA key 24 takes the own term. Key 23 gets 2 x halfAttackerRating, and
                // keys 22, 18 and 19 get it once.
                this.homeBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(24))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(24))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(22))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(25))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(18))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + halfAttackerRating * 2.0D));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(18), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(18))).doubleValue() + halfAttackerRating));
                this.awayBestA.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(19))).doubleValue() + halfAttackerRating));

                this.awayAttRating += rating;
                this.ageFactor += bestAttackerRating;


            } else {

                // Reached by slot 25 and by any slot value not matched above, including 0 and
                // negatives. All of them write key 25 in both base maps and put the own term on
                // awayBestA key 24. Key 23 gets 3 x and key 22 gets 2 x halfAttackerRating.
                this.homeBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(25))).doubleValue() + mainDefenderRating * multiplier));

                this.homeBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus1));
                this.homeBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus2));
                this.homeBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.homeBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus2));

                this.awayBaseRates.put(Integer.valueOf(25), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(25))).doubleValue() + highestDefenderRating));

                this.awayBaseRates.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(24))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(23))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(20), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(20))).doubleValue() + dribbleBonus3));
                this.awayBaseRates.put(Integer.valueOf(15), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(15))).doubleValue() + dribbleBonus4));
                this.awayBaseRates.put(Integer.valueOf(19), Double.valueOf(
                        ((Double) this.awayBaseRates.get(Integer.valueOf(19))).doubleValue() + dribbleBonus4));

                this.awayBestA.put(Integer.valueOf(24), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(24))).doubleValue() + multiplier * bestAttackerRating));
                this.awayBestA.put(Integer.valueOf(23), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(23))).doubleValue() + halfAttackerRating * 3.0D));
                this.awayBestA.put(Integer.valueOf(22), Double.valueOf(
                        ((Double) this.awayBestA.get(Integer.valueOf(22))).doubleValue() + halfAttackerRating * 2.0D));

                this.awayAttRating += rating;
                this.ageFactor += bestAttackerRating;
            }

        } else if (p.getPositionIndex() == 1) {
            // Only excluded players reach these counters. A position index of 0 or above 3 changes
            // none of them, and each repeated call for the same excluded player lowers the counter
            // again.
            this.backSlotLimit--;
        } else if (p.getPositionIndex() == 2) {
            this.awayPlayers--;
        } else if (p.getPositionIndex() == 3) {
            this.attackSlotLimit--;
        }
    }
}
