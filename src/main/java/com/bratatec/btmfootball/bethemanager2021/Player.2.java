package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

/**
 * Holds raw integer skills plus values and ratings derived from them. Derived fields change only
 * when recalculateRatings runs, so a raw setter alone leaves them stale.
 */
public class Player {

    private double distributionValue;
    private double passingValue;
    private double shootingValue;
    private double dribblingValue;
    private double keeperBase;
    private double interceptionBase;
    private double reflexesBase;
    private double markingBase;
    private double aerialBase;
    private double paceBase;
    private double passingBase;
    private double crossingBase;
    private double finishingBase;
    private double longShotBase;
    private double freeKickBase;
    private double overallRating;
    private double keeperRating;
    private double interceptionRating;
    private double reflexesRating;
    private double passingRating;
    private double crossingRating;
    private double finishingRating;
    private double markingRating;
    private double aerialRating;
    private double paceRating;
    private double freeKickRating;
    private double longShotRating;
    private double reflexesValue;
    private double handlingValue;
    private double tacklingValue;
    private double markingValue;
    private double headingValue;
    private double paceValue;
    private double potential = 5.5; // 1 to 10
    private double condition = 1.0; // 0.8 to 1.2
    private double energy = 100.0; // 0 to 100
    private boolean selected = false;
    private String description = "";
    private int experience;
    private int form;
    private String name;
    private String nationality;
    private int shirtNumber;
    private double marketValue;
    private int age;
    private int position; // 0 - Goalkeeper, 1 - Defender, 2 - Midfielder, 3 - Forward
    private int composure;
    private int injuryDays;
    private int trainingFocus;
    private int yellowCards;
    private int goalsScored;
    private int assists;
    private int appearances;
    private int motivation;
    private int contractYears;
    private int reflexes;
    private int handling;
    private int tackling;
    private int marking;
    private int heading;
    private int pace;
    private int distribution;
    private int passing;
    private int shooting;
    private int dribbling;
    private int positioning;
    private double morale; // 0 to 100
    private int trainingLoad;
    private int recoveryDays;
    private boolean injured;

    // Scales every rating by the current condition and energy; each position boosts its own key skills
    private void recalculateRatings() {
        // Maps the clamped condition range 0.8..1.2 onto a factor of 0.985..1.015, and condition
        // 1.0 gives exactly 1.0, so condition alone moves a rating by at most 1.5%.
        double v = (condition - 1.2) * 0.0749999999999998 + 1.015;
        // Energy has a much larger, exponential effect: energy 0 gives m = 40, energy 50 about
        // 99.5 and energy 100 about 247.7, so a full-energy player rates roughly 2.5 times the
        // base. Values outside 0..100 set through setEnergy are not clamped here.
        double m = Math.pow(1.2, energy / 10.0) / 2.5 * 100.0;
        if (position == 0) { // Goalkeeper
            // Skill values grow with the square of the raw skill. For example, reflexes 10 at
            // condition 1.0 and energy 50 gives about 10 * 10 * 0.995 = 99.5.
            reflexesValue = reflexes * v * reflexes * m / 100.0;
            handlingValue = handling * v * handling * m / 100.0;
            distributionValue = distribution * v * distribution * m / 100.0;
            // The keeper branch updates only keeper fields; the outfield values and ratings keep
            // whatever they held before.
            overallRating = keeperRating = keeperBase * v * m / 100.0;
        } else if (position == 1) { // Defender
            // Defenders get a 1.2 boost on tackling only.
            tacklingValue = 1.2 * v * tackling * tackling * m / 100.0;
            markingValue = marking * v * marking * m / 100.0;
            headingValue = heading * v * heading * m / 100.0;
            paceValue = pace * v * pace * m / 100.0;
            passingValue = passing * v * passing * m / 100.0;
            shootingValue = shooting * v * shooting * m / 100.0;
            reflexesRating = reflexesBase * v * m / 100.0;
            interceptionRating = interceptionBase * v * m / 100.0;
            markingRating = markingBase * v * m / 100.0;
            aerialRating = aerialBase * v * m / 100.0;
            paceRating = paceBase * v * m / 100.0;
            passingRating = passingBase * v * m / 100.0;
            crossingRating = crossingBase * v * m / 100.0;
            finishingRating = finishingBase * v * m / 100.0;
            longShotRating = longShotBase * v * m / 100.0;
            freeKickRating = freeKickBase * v * m / 100.0;
            overallRating = dribblingValue * v * m / 100.0;
        } else if (position == 2) { // Midfielder
            tacklingValue = tackling * v * tackling * m / 100.0;
            // Midfielders get the 1.2 boost on marking and pace.
            double boosted = 1.2 * v;
            markingValue = marking * boosted * marking * m / 100.0;
            headingValue = heading * v * heading * m / 100.0;
            paceValue = boosted * pace * pace * m / 100.0;
            passingValue = passing * v * passing * m / 100.0;
            shootingValue = shooting * v * shooting * m / 100.0;
            reflexesRating = reflexesBase * v * m / 100.0;
            interceptionRating = interceptionBase * v * m / 100.0;
            markingRating = markingBase * v * m / 100.0;
            aerialRating = aerialBase * v * m / 100.0;
            paceRating = paceBase * v * m / 100.0;
            passingRating = passingBase * v * m / 100.0;
            crossingRating = crossingBase * v * m / 100.0;
            finishingRating = finishingBase * v * m / 100.0;
            longShotRating = longShotBase * v * m / 100.0;
            freeKickRating = freeKickBase * v * m / 100.0;
            overallRating = dribblingValue * v * m / 100.0;
        } else { // Forward
            tacklingValue = tackling * v * tackling * m / 100.0;
            markingValue = marking * v * marking * m / 100.0;
            // Forwards get a 1.18 boost on heading only.
            headingValue = 1.18 * v * heading * heading * m / 100.0;
            paceValue = pace * v * pace * m / 100.0;
            passingValue = passing * v * passing * m / 100.0;
            shootingValue = shooting * v * shooting * m / 100.0;
            reflexesRating = reflexesBase * v * m / 100.0;
            interceptionRating = interceptionBase * v * m / 100.0;
            markingRating = markingBase * v * m / 100.0;
            aerialRating = aerialBase * v * m / 100.0;
            paceRating = paceBase * v * m / 100.0;
            passingRating = passingBase * v * m / 100.0;
            crossingRating = crossingBase * v * m / 100.0;
            finishingRating = finishingBase * v * m / 100.0;
            longShotRating = longShotBase * v * m / 100.0;
            freeKickRating = freeKickBase * v * m / 100.0;
            overallRating = dribblingValue * v * m / 100.0;
        }
    }

    public int getTackling() {
        return tackling;
    }

    /**
     * Energy must be reset before recalculateRatings, because the energy factor there reads it.
     */
    void resetPlayer() {
        setRecoveryDays(0);
        setInjured(false);
        setTrainingLoad(0);
        setRatingMultiplier(1.0);
        setEnergy(100.0);
        computeDerivedRatings();
        recalculateRatings();
        computeGrade();
    }

    public double getTacklingValue() {
        return tacklingValue;
    }

    public void setTrainingFocus(int value) {
        trainingFocus = value;
    }

    public int getDribbling() {
        return dribbling;
    }

    public void setDistribution(int value) {
        distribution = value;
    }

    public double getEnergy() {
        return energy;
    }

    public void setAppearances(int appearances) {
        this.appearances = appearances;
    }

    public int getComposure() {
        return composure;
    }

    public void setHeading(int value) {
        heading = value;
    }

    public int getReflexes() {
        return reflexes;
    }

    public void setPositioning(int value) {
        positioning = value;
    }

    public double getKeeperReflexesValue() {
        return reflexesValue;
    }

    public void setInjuryDays(int injuryDays) {
        this.injuryDays = injuryDays;
    }

    public int getForm() {
        return form;
    }

    public void setHandling(int value) {
        handling = value;
    }

    public int getExperience() {
        return experience;
    }

    public void setGoalsScored(int goalsScored) {
        this.goalsScored = goalsScored;
    }

    public double getCondition() {
        return condition;
    }

    public void setTackling(int value) {
        tackling = value;
    }

    String getDescription() {
        return description;
    }

    public void setDribbling(int value) {
        dribbling = value;
    }

    public String getName() {
        return name;
    }

    /**
     * Does not clamp or recompute ratings; callers need a later recalculation, as resetPlayer
     * does.
     */
    public void setEnergy(double energy) {
        this.energy = energy;
    }

    public double getReflexesRating() {
        return reflexesRating;
    }

    public void setComposure(int composure) {
        this.composure = composure;
    }

    public double getMarkingRating() {
        return markingRating;
    }

    public void setReflexes(int reflexes) {
        this.reflexes = reflexes;
    }

    public double getAerialRating() {
        return aerialRating;
    }

    public double getPaceRating() {
        return paceRating;
    }

    void setDescription(String description) {
        this.description = description;
    }

    public double getInterceptionRating() {
        return interceptionRating;
    }

    public void setContractYears(int value) {
        contractYears = value;
    }

    public double getKeeperRating() {
        return keeperRating;
    }

    public void setShooting(int value) {
        shooting = value;
    }

    public double getDribblingValue() {
        return dribblingValue;
    }

    public void setAssists(int assists) {
        this.assists = assists;
    }

    public double getOverallRating() {
        return overallRating;
    }

    public void setMarking(int value) {
        marking = value;
    }

    public double getLongShotRating() {
        return longShotRating;
    }

    public void setYellowCards(int value) {
        yellowCards = value;
    }

    public double getFreeKickRating() {
        return freeKickRating;
    }

    public void setPassing(int value) {
        passing = value;
    }

    public double getPassingRating() {
        return passingRating;
    }

    public void setPotential(double value) {
        potential = value;
    }

    public double getCrossingRating() {
        return crossingRating;
    }

    public void setMotivation(int motivation) {
        this.motivation = motivation;
    }

    public double getFinishingRating() {
        return finishingRating;
    }

    public void setPace(int value) {
        pace = value;
    }

    public int getContractYears() {
        return contractYears;
    }

    public void setMorale(double value) {
        morale = value;
    }

    /**
     * Clamps energy to 0..100 and recomputes, since every rating scales with energy.
     */
    public void addEnergy(double amount) {
        if (energy + amount > 100.0) {
            energy = 100.0;
        } else if (energy + amount < 0.0) {
            energy = 0.0;
        } else {
            energy += amount;
        }
        recalculateRatings();
    }

    public int getShooting() {
        return shooting;
    }

    public void setInjured(boolean injured) {
        this.injured = injured;
    }

    /**
     * Clamps to 0..100. Ratings are not recomputed because none of them reads morale.
     */
    public void addMorale(double amount) {
        if (morale + amount > 100.0) {
            morale = 100.0;
        } else if (morale + amount < 0.0) {
            morale = 0.0;
        } else {
            morale += amount;
        }
    }

    public double getShootingValue() {
        return shootingValue;
    }

    public void setShirtNumber(int shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public int getAssists() {
        return assists;
    }

    public void setRecoveryDays(int recoveryDays) {
        this.recoveryDays = recoveryDays;
    }

    /**
     * Goalkeepers (position 0) get no multiplier change; defenders get the largest step.
     */
    public void applyRecovery() {
        if (position == 1) {
            adjustRatingMultiplier(0.02);
        } else if (position == 2) {
            adjustRatingMultiplier(0.01);
        } else if (position == 3) {
            adjustRatingMultiplier(0.005);
        }

        // Clamping before recalculation keeps the condition factor within 0.985..1.015.
        if (condition > 1.2) {
            condition = 1.2;
        }
        if (condition < 0.8) {
            condition = 0.8;
        }
        recalculateRatings();
    }

    public int getMarking() {
        return marking;
    }

    public void setTrainingLoad(int trainingLoad) {
        this.trainingLoad = trainingLoad;
    }

    /**
     * Same step sizes per position as applyRecovery, each one and a half times as large.
     * Goalkeepers are again skipped.
     */
    public void applyFatigue() {
        if (position == 1) {
            adjustRatingMultiplier(0.03);
        } else if (position == 2) {
            adjustRatingMultiplier(0.015);
        } else if (position == 3) {
            adjustRatingMultiplier(0.007);
        }

        if (condition > 1.2) {
            condition = 1.2;
        }
        if (condition < 0.8) {
            condition = 0.8;
        }
        recalculateRatings();
    }

    public double getMarkingValue() {
        return markingValue;
    }

    /**
     * On a win, matchType 1 costs 0.015 and any other type costs matchType * 0.011, for example
     * 0.033 for type 3 and nothing for type 0. Ratings are not recomputed here, so they reflect
     * the old condition until a recalculating method runs.
     */
    public void applyConditionLoss(int matchType, boolean isWin) {
        if (isWin) {
            if (matchType == 1) {
                condition -= 0.015;
            } else {
                condition -= matchType * 0.011;
            }
        } else {
            // On a non-win the loss is small and fixed: 0.005 below type 2, else 0.01.
            if (matchType < 2) {
                condition -= 0.005;
            } else {
                condition -= 0.01;
            }
        }

        if (condition > 1.2) {
            condition = 1.2;
        }
        if (condition < 0.8) {
            condition = 0.8;
        }
    }

    public int getYellowCards() {
        return yellowCards;
    }

    /**
     * Each call moves condition by 0.002, so falling from 1.2 to 0.8 takes 200 calls. Ratings are
     * not recomputed.
     */
    void decayCondition() {
        condition -= 0.002;
        if (condition > 1.2) {
            condition = 1.2;
        }
        if (condition < 0.8) {
            condition = 0.8;
        }
    }

    public int getPassing() {
        return passing;
    }

    /**
     * Mirrors applyConditionLoss with the win and non-win cases swapped: a non-win of type 3 gains
     * 0.033, while a win gains at most 0.01. Ratings are not recomputed.
     */
    public void applyConditionGain(int matchType, boolean isWin) {
        if (isWin) {
            if (matchType == 1) {
                condition += 0.005;
            } else {
                condition += 0.01;
            }
        } else {
            if (matchType < 2) {
                condition += 0.015;
            } else {
                condition += matchType * 0.011;
            }
        }

        if (condition > 1.2) {
            condition = 1.2;
        }
        if (condition < 0.8) {
            condition = 0.8;
        }
    }

    public double getPassingValue() {
        return passingValue;
    }

    /**
     * The reverse of decayCondition, with the same 0.002 step and clamp.
     */
    void restoreCondition() {
        condition += 0.002;
        if (condition > 1.2) {
            condition = 1.2;
        }
        if (condition < 0.8) {
            condition = 0.8;
        }
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * Keeps potential within the 1..10 range noted on the field.
     */
    public void addPotential(double amount) {
        potential += amount;
        if (potential > 10.0) {
            potential = 10.0;
        }
        if (potential < 1.0) {
            potential = 1.0;
        }
    }

    /**
     * Positions outside 0..2 are shown as Forward, the same fallback recalculateRatings uses.
     */
    String getPositionName(Context context) {
        if (position == 0) { // Goalkeeper
            return context.getString(R.string.Goalkeeper);
        } else if (position == 1) { // Defender
            return context.getString(R.string.Defender);
        } else if (position == 2) { // Midfielder
            return context.getString(R.string.Midfielder);
        } else { // Forward
            return context.getString(R.string.Forward);
        }
    }

}
