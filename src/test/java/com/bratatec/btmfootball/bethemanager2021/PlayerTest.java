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

    /** An outfield player with only tackling, passing and heading among the rated skills. */
    private static Player outfield(String code, int role, int tackling, int passing, int heading, int age) {
        return new Player(3, 45, "Test Player", code, role, 0, 0, 0,
                tackling, passing, 0, 0, 0, heading, 0, age, "Nowhere");
    }

    /** The energy factor of recalculateRatings, divided by 100. */
    private static double energyFactor(double energy) {
        return Math.pow(1.2, energy / 10.0) / 2.5;
    }

    @Test
    public void constructorValueOfAKeeperIsTheWeightedCubeSumRoundedToTenThousand() {
        Player keeper = new Player(3, 45, "Keeper", "GK", 0, 70, 70, 70,
                0, 0, 0, 0, 0, 0, 0, 0, "Nowhere");

        // (25 + 13.5 + 20) * 70^3 / 3.5 = 5,733,000, rounded to 5,730,000.
        assertEquals(5730000, keeper.getValue());
    }

    @Test
    public void calculateValueBandsCubesWeighsByRoleAndFloors() {
        // Passing 90 gets x1.4 (126) and heading 95 gets x1.6 (152).
        // Central defender: (0.15 * 126^3 + 0.25 * 152^3) * 1.08 / 4.1 = 310,305 -> 310,300.
        assertEquals(310300, outfield("DEF", 0, 0, 90, 95, 0).calculateValue());
        // Wide defender: (0.2 * 126^3 + 0.25 * 152^3) * 1.08 / 3.5 = 394,366 -> 394,400.
        assertEquals(394400, outfield("DEF", 0, 0, 90, 95, 1).calculateValue());
        // A keeper whose diving, finishing and distribution are all 0 computes 0: the floor holds.
        Player keeper = new Player(3, 45, "Keeper", "GK", 0, 70, 70, 70,
                0, 0, 0, 0, 0, 0, 0, 0, "Nowhere");
        assertEquals(10000, keeper.calculateValue());
    }

    @Test
    public void calculateValueWithAgesKeepsTheValueWithinTenYearsOfThePeak() {
        Player midfielder = outfield("MED", 0, 0, 0, 0, 0);
        midfielder.setDefending(90);

        // Defending 90 gets x1.3 in the central midfielder branch: 0.25 * 117^3 / 3.4 = 117,766.
        assertEquals(117800, midfielder.calculateValue(25, 25));
        assertEquals(117800, midfielder.calculateValue(20, 30));
        assertEquals(117800, midfielder.calculateValue(30, 20));
    }

    @Test
    public void calculateValueWithAgesScalesBeyondTenYearsAndDropsChangesWithinTwoPercent() {
        Player midfielder = outfield("MED", 0, 0, 0, 0, 0);
        midfielder.setDefending(90);
        int base = 117800;

        for (int i = 0; i < 100; i++) {
            // A gap above 30 scales by 1.25, a gap below -30 by 0.8, each shifted by [-0.1, 0.1).
            int young = midfielder.calculateValue(18, 50);
            assertTrue(young >= 135400 && young <= 159100);
            int old = midfielder.calculateValue(50, 18);
            assertTrue(old >= 82400 && old <= 106100);
            // A gap of 12 scales by [0.95, 1.15); a result within 2% goes back to the base value.
            int near = midfielder.calculateValue(25, 37);
            assertTrue(near == base || Math.abs(near - base) >= 0.02 * base - 50);
            assertEquals(0, near % 100);
        }
    }

    @Test
    public void derivedRatingsFollowPositionAndRoleAndScaleWithEnergy() {
        // Central defender: the reflexes mean (passing + 3 marking + ...) / 26 becomes dribblingValue.
        Player central = outfield("DEF", 0, 0, 52, 0, 0);
        assertEquals(2.0, central.getDribblingValue(), EPS);
        // The overall rating is dribblingValue times the condition and energy factors.
        assertEquals(2.0 * energyFactor(100.0), central.getOverallRating(), EPS);
        central.setMarking(10);
        central.resetPlayer();
        assertEquals((52 + 10 * 3) / 26.0, central.getDribblingValue(), EPS);

        // Wide defender: the interception value (2 passing + ...) / 23 is used instead.
        assertEquals(52 * 2 / 23.0, outfield("DEF", 0, 0, 52, 0, 1).getDribblingValue(), EPS);
        // Wide midfielder: the penalty value (2 passing + ...) / 16.
        assertEquals(52 * 2 / 16.0, outfield("MED", 1, 0, 52, 0, 1).getDribblingValue(), EPS);
    }

    @Test
    public void eachPositionBoostsOnlyItsKeySkill() {
        double plain = 50 * 50 * energyFactor(100.0);

        Player defender = outfield("DEF", 0, 50, 0, 50, 0);
        assertEquals(1.2 * plain, defender.getTacklingValue(), 1e-6);
        assertEquals(plain, defender.getHeadingValue(), 1e-6);

        Player midfielder = outfield("MED", 0, 50, 0, 0, 0);
        midfielder.setMarking(50);
        midfielder.addEnergy(0);
        assertEquals(plain, midfielder.getTacklingValue(), 1e-6);
        assertEquals(1.2 * plain, midfielder.getMarkingValue(), 1e-6);

        Player forward = outfield("ATK", 0, 50, 0, 50, 0);
        assertEquals(plain, forward.getTacklingValue(), 1e-6);
        assertEquals(1.18 * plain, forward.getHeadingValue(), 1e-6);
    }

    @Test
    public void energyIsClampedAndScalesEveryRating() {
        Player defender = outfield("DEF", 0, 50, 0, 0, 0);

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
        Player player = outfield("DEF", 0, 50, 0, 0, 0);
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
        Player player = outfield("DEF", 0, 50, 0, 0, 0);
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

    @Test
    public void recoveryAndFatigueStepTheMultiplierByPositionAndSaturate() {
        Player keeper = new Player(3, 45, "Keeper", "GK", 0, 70, 70, 70,
                0, 0, 0, 0, 0, 0, 0, 0, "Nowhere");
        keeper.applyRecovery();
        keeper.applyFatigue();
        assertEquals(1.0, keeper.getRatingMultiplier(), EPS);

        String[] codes = {"DEF", "MED", "ATK"};
        double[] recovery = {0.02, 0.01, 0.005};
        double[] fatigue = {0.03, 0.015, 0.007};
        for (int i = 0; i < codes.length; i++) {
            Player player = outfield(codes[i], 0, 50, 50, 50, 0);
            player.applyRecovery();
            assertEquals(1.0 + recovery[i], player.getRatingMultiplier(), EPS);
            player.applyFatigue();
            assertEquals(1.0 + recovery[i] + fatigue[i], player.getRatingMultiplier(), EPS);
        }

        Player defender = outfield("DEF", 0, 50, 0, 0, 0);
        for (int i = 0; i < 20; i++) {
            defender.applyRecovery();
        }
        assertEquals(1.2, defender.getRatingMultiplier(), EPS);
    }
}
