package com.bratatec.btmfootball.bethemanager2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The value and rating rules of Player, each reached through the 17-argument constructor that
 * CreateClub_3 and MatchState use.
 */
public class PlayerTest {

    private static final double EPS = 1e-9;

    /**
     * An outfield player with the given outfield skills. The last slot is 2, as in the datasets,
     * so only the role picks the branch.
     */
    private static Player outfield(String code, int role, int tackling, int passing, int technique) {
        return new Player(3, 45, "Test Player", code, role, 0, 0, 0,
                tackling, passing, 0, technique, 0, 0, 0, 2, "Nowhere");
    }

    private static Player keeper(int handling, int reflexes, int kicking) {
        return new Player(3, 45, "Keeper", "GK", 0, handling, reflexes, kicking,
                0, 0, 0, 0, 0, 0, 0, 0, "Nowhere");
    }

    /** The energy factor of recalculateRatings, divided by 100. */
    private static double energyFactor(double energy) {
        return Math.pow(1.2, energy / 10.0) / 2.5;
    }

    @Test
    public void constructorValueOfAKeeperIsTheWeightedCubeSumRoundedToTenThousand() {
        // (25 + 13.5 + 20) * 70^3 / 3.5 = 5,733,000, rounded to 5,730,000.
        assertEquals(5730000, keeper(70, 70, 70).getValue());
    }

    @Test
    public void calculateValueBandsCubesWeighsByRoleAndFloors() {
        // Passing 90 gets x1.4 (126) and technique 90 x1.4 too.
        // Central defender: (0.25 * 126^3 + 0.15 * 126^3) * 1.08 / 4.1 = 210,770 -> 210,800.
        assertEquals(210800, outfield("DEF", 0, 0, 90, 90).calculateValue());
        // Wide defender: (0.25 * 126^3 + 0.2 * 126^3) * 1.08 / 3.5 = 277,772 -> 277,800.
        assertEquals(277800, outfield("DEF", 1, 0, 90, 90).calculateValue());
        // A keeper with 30 everywhere computes about 400: the floor holds.
        assertEquals(10000, keeper(30, 30, 30).calculateValue());
    }

    @Test
    public void calculateValueWithAgesKeepsTheValueWithinTenYearsOfThePeak() {
        Player midfielder = outfield("MED", 0, 0, 0, 90);

        // Technique 90 gets x1.25 in the central midfielder branch: 0.25 * 112.5^3 / 3.4 = 104,693.
        assertEquals(104700, midfielder.calculateValue(25, 25));
        assertEquals(104700, midfielder.calculateValue(20, 30));
        assertEquals(104700, midfielder.calculateValue(30, 20));
    }

    @Test
    public void calculateValueWithAgesScalesBeyondTenYearsAndDropsChangesWithinTwoPercent() {
        Player midfielder = outfield("MED", 0, 0, 0, 90);
        int base = 104700;

        for (int i = 0; i < 100; i++) {
            // A gap above 30 scales by 1.25, a gap below -30 by 0.8, each shifted by [-0.1, 0.1).
            int young = midfielder.calculateValue(18, 50);
            assertTrue(young >= 120400 && young <= 141400);
            int old = midfielder.calculateValue(50, 18);
            assertTrue(old >= 73200 && old <= 94300);
            // A gap of 12 scales by [0.95, 1.15); a result within 2% goes back to the base value.
            int near = midfielder.calculateValue(25, 37);
            assertTrue(near == base || Math.abs(near - base) >= 0.02 * base - 50);
            assertEquals(0, near % 100);
        }
    }

    @Test
    public void gradeAndRatingsComeFromTheConstructorsStatsByPositionAndRole() {
        // A keeper at the reference values (71.23, 63, 62.7) grades 3.0, a strong one 5.0, and a
        // player without skills 1.0.
        assertEquals(3.0, keeper(71, 63, 63).getPrice(), EPS);
        assertEquals(5.0, keeper(90, 90, 90).getPrice(), EPS);
        assertEquals(1.0, outfield("DEF", 0, 0, 0, 0).getPrice(), EPS);

        // The keeper's rating is (2 handling + 1.5 kicking + reflexes) / 4.5, scaled by energy.
        assertEquals(300 / 4.5 * energyFactor(100.0), keeper(80, 50, 60).getOverallRating(), 1e-6);

        // Central defender: passing counts three times in (.. + 3 * passing + ..) / 26.
        Player central = outfield("DEF", 0, 0, 52, 0);
        assertEquals(6.0, central.getDribblingValue(), EPS);
        assertEquals(6.0 * energyFactor(100.0), central.getOverallRating(), EPS);
        assertEquals(6.0 * energyFactor(100.0), central.getReflexesRating(), EPS);
        // Wide defender: the interception value (.. + 3 * passing + ..) / 23 is used instead.
        assertEquals(52 * 3 / 23.0, outfield("DEF", 1, 0, 52, 0).getDribblingValue(), EPS);
        // Wide midfielder: the penalty value (.. + 8 * passing + ..) / 16.
        assertEquals(52 * 8 / 16.0, outfield("MED", 1, 0, 52, 0).getDribblingValue(), EPS);
    }

    @Test
    public void eachPositionBoostsOnlyItsKeySkill() {
        double plain = 50 * 50 * energyFactor(100.0);

        Player defender = outfield("DEF", 0, 50, 50, 0);
        assertEquals(1.2 * plain, defender.getTacklingValue(), 1e-6);
        assertEquals(plain, defender.getMarkingValue(), 1e-6);

        Player midfielder = outfield("MED", 0, 50, 50, 0);
        assertEquals(plain, midfielder.getTacklingValue(), 1e-6);
        assertEquals(1.2 * plain, midfielder.getMarkingValue(), 1e-6);

        Player forward = outfield("ATK", 0, 50, 50, 0);
        assertEquals(plain, forward.getTacklingValue(), 1e-6);
        assertEquals(plain, forward.getMarkingValue(), 1e-6);
    }

    @Test
    public void energyIsClampedAndScalesEveryRating() {
        Player defender = outfield("DEF", 0, 50, 0, 0);

        defender.addEnergy(-50);
        assertEquals(50.0, defender.getEnergy(), EPS);
        assertEquals(1.2 * 2500 * energyFactor(50.0), defender.getTacklingValue(), 1e-6);

        defender.addEnergy(-500);
        assertEquals(0.0, defender.getEnergy(), EPS);
        assertEquals(1.2 * 2500 * 0.4, defender.getTacklingValue(), 1e-6);

        defender.addEnergy(500);
        assertEquals(100.0, defender.getEnergy(), EPS);
    }

    @Test
    public void conditionMovesByTheMatchRulesAndStaysWithinBounds() {
        Player player = outfield("DEF", 0, 50, 0, 0);
        assertEquals(1.0, player.getCondition(), EPS);

        player.applyConditionGain(3, false);   // + 3 * 0.011
        assertEquals(1.033, player.getCondition(), EPS);
        player.applyConditionLoss(1, true);    // - 0.015
        assertEquals(1.018, player.getCondition(), EPS);
        player.applyConditionLoss(2, false);   // - 0.01
        assertEquals(1.008, player.getCondition(), EPS);
        player.applyConditionGain(1, true);    // + 0.005
        assertEquals(1.013, player.getCondition(), EPS);

        for (int i = 0; i < 100; i++) {
            player.applyConditionGain(3, false);
        }
        assertEquals(1.2, player.getCondition(), EPS);
        // 200 steps of 0.002 take 1.2 down to 0.8, and further steps stay there.
        for (int i = 0; i < 250; i++) {
            player.decayCondition();
        }
        assertEquals(0.8, player.getCondition(), EPS);
        player.restoreCondition();
        assertEquals(0.802, player.getCondition(), EPS);
        for (int i = 0; i < 100; i++) {
            player.applyConditionLoss(3, true);
        }
        assertEquals(0.8, player.getCondition(), EPS);
    }

    @Test
    public void conditionReachesRatingsOnlyWhenRecoveryOrFatigueRecalculates() {
        Player player = outfield("DEF", 0, 50, 0, 0);
        double atFullCondition = player.getTacklingValue();

        for (int i = 0; i < 50; i++) {
            player.applyConditionLoss(3, true);
        }
        assertEquals(atFullCondition, player.getTacklingValue(), 1e-6);
        // Condition 0.8 gives the factor 0.985 once ratings are recalculated.
        player.applyRecovery();
        assertEquals(0.985 * atFullCondition, player.getTacklingValue(), 1e-6);

        for (int i = 0; i < 50; i++) {
            player.applyConditionGain(3, false);
        }
        // Condition 1.2 gives 1.015.
        player.applyFatigue();
        assertEquals(1.015 * atFullCondition, player.getTacklingValue(), 1e-6);
    }
}
