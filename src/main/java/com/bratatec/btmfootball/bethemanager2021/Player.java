package com.bratatec.btmfootball.bethemanager2021;

// Rating multiplier handling and the grade and derived-rating calculations for a player.
public class Player {
    private double distributionValue;
    private double passingValue;
    private double shootingValue;
    private double dribblingValue;
    private double keeperPositioningValue;
    private double interceptionValue;
    private double reflexesValue;
    private double crossingValue;
    private double aerialValue;
    private double finishingValue;
    private double longShotValue;
    private double penaltyValue;
    private double agilityRating;
    private double positioningRating;
    private double defendingRating;
    private double heightRating;
    private double keeperRating;
    private double interceptionRating;
    private double baseValue;
    private double headingRating;
    private double aggression;
    private double composure2;
    private double crossing;
    private double aerialRating;
    private double paceRating;
    private double cornerRating;
    private double aggressionRating;
    private double fitnessLevel;
    private double confidence;
    private double formLevel;
    private double balance;
    private double energy;
    private double confidenceLevel;
    private double defaultLevel = 5.5;
    private double ratingMultiplier = 1.0;
    private double maxRating = 100.0;
    private boolean hasOverride = false;
    private String description = "";
    private int clubId;
    private int form;
    private String name;
    private String clubName;
    private int shirtNumber;
    private double gradeScore; // 1 to 5.0
    private int age;
    private int value;
    private int position;
    private int fatigue;
    private int fitness;
    private int composure;
    private int goalCount;
    private int assistCount;
    private int cardCount;
    private int appearanceCount;
    private int ageYears;
    private int appearances;
    private int diving;
    private int finishing;
    private int attack;
    private int marking;
    private int passing;
    private int defending;
    private int distribution;
    private int dribbling;
    private int keeping;
    private int positioning;
    private int contractYears;
    private double morale;
    private int goals;
    private int trainingLevel;
    private boolean injured;

    public Player() {

    }


    /**
     * Stores the value exactly as given, with no clamping. The 0.8 to 1.2 bounds are applied only
     * the next time adjustRatingMultiplier runs.
     */
    private void setRatingMultiplier(double value) {
        this.ratingMultiplier = value;
    }

    /**
     * Adds delta, then clamps the result into 0.8 to 1.2, so repeated adjustments saturate instead
     * of drifting. For example, 1.15 + 0.1 gives 1.2 and 0.85 - 0.1 gives 0.8. A NaN delta fails
     * both comparisons and leaves the multiplier NaN.
     */
    private void adjustRatingMultiplier(double delta) {
        ratingMultiplier += delta;
        if (ratingMultiplier > 1.2) {
            ratingMultiplier = 1.2;
        }
        if (ratingMultiplier < 0.8) {
            ratingMultiplier = 0.8;
        }
    }

    /**
     * Each branch divides every stat by its own reference value, weights those ratios and averages
     * them into i, then maps i onto half-step grades. The branch is chosen by position and age,
     * and position 0 ignores age. When the weights sum to the divisor, a player sitting exactly at
     * the reference values gets i = 1.0 and grade 3.0.
     */
    private void computeGrade() {
        double i;
        if (position == 0) {
            // Weights 4, 2 and 3 sum to the divisor 9, so i is a weighted mean of the three
            // ratios. Diving 71.23, finishing 63 and distribution 62.7 give i = 1.0, which falls
            // in the 3.0 band.
            i = (diving / 71.23 * 4 + finishing / 63.0 * 2 + distribution / 62.7 * 3) / 9;
            // The keeper scale starts its second band at 0.78 and its top band at 1.22. The
            // outfield tables use 0.8 and 1.2, so editing one table does not affect the others.
            if (i < 0.78) gradeScore = 1.0;
            else if (i >= 0.78 && i < 0.84) gradeScore = 1.5;
            else if (i >= 0.84 && i < 0.89) gradeScore = 2.0;
            else if (i >= 0.89 && i < 0.95) gradeScore = 2.5;
            else if (i >= 0.95 && i < 1.02) gradeScore = 3.0;
            else if (i >= 1.02 && i < 1.08) gradeScore = 3.5;
            else if (i >= 1.08 && i < 1.15) gradeScore = 4.0;
            else if (i >= 1.15 && i < 1.22) gradeScore = 4.5;
            else if (i >= 1.22) gradeScore = 5.0;
        } else if (position == 1 && age == 0) {
            // Weights 5, 1, 0.5, 0.5, 1 and 2 sum to the divisor 10, so i is a weighted mean of
            // the six ratios.
            i = (attack / 72.9 * 5 + marking / 59.3 + passing / 32.17 * 0.5 + defending / 50.18 * 0.5 + keeping / 60.92 + dribbling / 78.57 * 2) / 10;
            // Each test repeats the lower bound that the previous test already excluded, so the
            // bands are contiguous. A value exactly on a boundary goes to the higher grade, for
            // example i = 0.95 gives 3.0.
            if (i < 0.8) gradeScore = 1.0;
            else if (i >= 0.8 && i < 0.84) gradeScore = 1.5;
            else if (i >= 0.84 && i < 0.89) gradeScore = 2.0;
            else if (i >= 0.89 && i < 0.95) gradeScore = 2.5;
            else if (i >= 0.95 && i < 1.02) gradeScore = 3.0;
            else if (i >= 1.02 && i < 1.1) gradeScore = 3.5;
            else if (i >= 1.1 && i < 1.15) gradeScore = 4.0;
            else if (i >= 1.15 && i < 1.2) gradeScore = 4.5;
            else if (i >= 1.2) gradeScore = 5.0;
        } else if (position == 1 && age == 1) {
            i = (attack / 67.42 * 3.5 + marking / 62.68 * 2 + passing / 44.36 * 0.5 + defending / 66.19 + keeping / 76.82 + dribbling / 64.16 * 0.5) / 8.5;
            if (i < 0.8) gradeScore = 1.0;
            else if (i >= 0.8 && i < 0.84) gradeScore = 1.5;
            else if (i >= 0.84 && i < 0.89) gradeScore = 2.0;
            else if (i >= 0.89 && i < 0.95) gradeScore = 2.5;
            else if (i >= 0.95 && i < 1.02) gradeScore = 3.0;
            else if (i >= 1.02 && i < 1.1) gradeScore = 3.5;
            else if (i >= 1.1 && i < 1.15) gradeScore = 4.0;
            else if (i >= 1.15 && i < 1.2) gradeScore = 4.5;
            else if (i >= 1.2) gradeScore = 5.0;
        } else if (position == 2 && age == 0) {
            i = (attack / 61.02 * 2 + marking / 71.67 * 5 + passing / 54.51 * 2 + defending / 69.77 + keeping / 65.3 + dribbling / 65.91) / 12;
            if (i < 0.8) gradeScore = 1.0;
            else if (i >= 0.8 && i < 0.84) gradeScore = 1.5;
            else if (i >= 0.84 && i < 0.89) gradeScore = 2.0;
            else if (i >= 0.89 && i < 0.95) gradeScore = 2.5;
            else if (i >= 0.95 && i < 1.02) gradeScore = 3.0;
            else if (i >= 1.02 && i < 1.1) gradeScore = 3.5;
            else if (i >= 1.1 && i < 1.15) gradeScore = 4.0;
            else if (i >= 1.15 && i < 1.2) gradeScore = 4.5;
            else if (i >= 1.2) gradeScore = 5.0;
        } else if (position == 2 && age == 1) {
            i = (attack / 39.33 + marking / 68.64 * 5 + passing / 49.9 * 2 + defending / 77.05 * 2 + keeping / 77.19 + dribbling / 53.27 * 0.5) / 12;
            if (i < 0.8) gradeScore = 1.0;
            else if (i >= 0.8 && i < 0.84) gradeScore = 1.5;
            else if (i >= 0.84 && i < 0.89) gradeScore = 2.0;
            else if (i >= 0.89 && i < 0.95) gradeScore = 2.5;
            else if (i >= 0.95 && i < 1.02) gradeScore = 3.0;
            else if (i >= 1.02 && i < 1.1) gradeScore = 3.5;
            else if (i >= 1.1 && i < 1.15) gradeScore = 4.0;
            else if (i >= 1.15 && i < 1.2) gradeScore = 4.5;
            else if (i >= 1.2) gradeScore = 5.0;
        } else if (position == 3 && age == 0) {
            i = (attack / 26.63 * 0.5 + marking / 53.31 + passing / 73.81 * 5.5 + defending / 69.75 * 2 + keeping / 72.0 + dribbling / 71.83) / 11.4;
            if (i < 0.8) gradeScore = 1.0;
            else if (i >= 0.8 && i < 0.84) gradeScore = 1.5;
            else if (i >= 0.84 && i < 0.89) gradeScore = 2.0;
            else if (i >= 0.89 && i < 0.95) gradeScore = 2.5;
            else if (i >= 0.95 && i < 1.02) gradeScore = 3.0;
            else if (i >= 1.02 && i < 1.1) gradeScore = 3.5;
            else if (i >= 1.1 && i < 1.15) gradeScore = 4.0;
            else if (i >= 1.15 && i < 1.2) gradeScore = 4.5;
            else if (i >= 1.2) gradeScore = 5.0;
        } else {
            // Catches position 3 with any age other than 0, plus every position and age pair not
            // matched above, including positions above 3.
            i = (attack / 31.48 * 0.5 + marking / 60.35 + passing / 68.61 * 5 + defending / 76.2 * 3 + keeping / 83.13 * 2.5 + dribbling / 57.17 * 0.5) / 13;
            if (i < 0.8) gradeScore = 1.0;
            else if (i >= 0.8 && i < 0.84) gradeScore = 1.5;
            else if (i >= 0.84 && i < 0.89) gradeScore = 2.0;
            else if (i >= 0.89 && i < 0.95) gradeScore = 2.5;
            else if (i >= 0.95 && i < 1.02) gradeScore = 3.0;
            else if (i >= 1.02 && i < 1.1) gradeScore = 3.5;
            else if (i >= 1.1 && i < 1.15) gradeScore = 4.0;
            else if (i >= 1.15 && i < 1.2) gradeScore = 4.5;
            else if (i >= 1.2) gradeScore = 5.0;
        }
    }

    /**
     * Uses the same position and age branch selection as computeGrade. The keeper branch sets only
     * keeperPositioningValue and dribblingValue, so every other derived field keeps whatever it
     * held before.
     */
    private void computeDerivedRatings() {
        if (position == 0) {
            // Weights 2, 1.5 and 1 sum to 4.5, so this is a weighted mean. Diving 80, distribution
            // 60 and finishing 50 give 300 / 4.5 ≈ 66.7.
            keeperPositioningValue = (diving * 2 + distribution * 1.5 + finishing) / 4.5;
            dribblingValue = keeperPositioningValue;
        } else if (position == 1 && age == 0) {
            // Every outfield branch uses these same six-stat weightings for each field, and only
            // the divisors change. Each divisor is the field's weight sum times a branch factor.
            // Here the reflexes weights sum to 26, so 26.0 yields the weighted mean, while 78.0 in
            // later branches yields a third of it. With all six stats at 60 this gives 60 here and
            // 20 in the final branch. The sum stays an int until the division by a double literal,
            // so nothing is truncated.
            reflexesValue = (passing + marking * 3 + defending + attack * 14 + keeping * 2 + dribbling * 5) / 26.0;
            // Interception weights sum to 23, so the divisors 23.0, 27.6, 34.5 and 69.0 in the
            // different branches scale the mean by 1, 1/1.2, 1/1.5 and 1/3.
            interceptionValue = (passing * 2 + marking * 3 + defending * 2 + attack * 10 + keeping * 4 + dribbling * 2) / 27.6;
            crossingValue = (passing * 3 + marking * 10 + defending * 2 + attack + keeping * 2 + dribbling) / 38.0;
            aerialValue = (passing + marking * 8 + defending + attack + keeping + dribbling) / 26.0;
            finishingValue = (passing + marking * 10 + defending + attack * 3 + keeping + dribbling * 2) / 27.0;
            longShotValue = (passing * 6 + marking * 10 + defending * 4 + attack + keeping * 2 + dribbling) / 72.0;
            penaltyValue = (passing * 2 + marking * 8 + defending * 2 + attack + keeping * 2 + dribbling) / 48.0;
            agilityRating = (passing + marking * 8 + defending * 2 + attack * 5 + keeping * 2 + dribbling * 2) / 60.0;
            // Positioning weights sum to 43. A divisor of 43.0 gives the mean, and 258.0 gives a
            // sixth of it.
            positioningRating = (passing * 20 + marking * 3 + defending * 8 + attack + keeping * 4 + dribbling * 7) / 129.0;
            defendingRating = (passing * 15 + marking * 7 + defending * 8 + attack + keeping * 5 + dribbling) / 111.0;
            // Copies the value computed above in this branch, so it must stay after that
            // assignment. Each branch copies a different derived field into dribblingValue.
            dribblingValue = reflexesValue;
        } else if (position == 1 && age == 1) {
            reflexesValue = (passing + marking * 3 + defending + attack * 14 + keeping * 2 + dribbling * 5) / 31.2;
            interceptionValue = (passing * 2 + marking * 3 + defending * 2 + attack * 10 + keeping * 4 + dribbling * 2) / 23.0;
            crossingValue = (passing * 3 + marking * 10 + defending * 2 + attack + keeping * 2 + dribbling) / 57.0;
            aerialValue = (passing + marking * 8 + defending + attack + keeping + dribbling) / 39.0;
            finishingValue = (passing + marking * 10 + defending + attack * 3 + keeping + dribbling * 2) / 54.0;
            longShotValue = (passing * 6 + marking * 10 + defending * 4 + attack + keeping * 2 + dribbling) / 48.0;
            penaltyValue = (passing * 2 + marking * 8 + defending * 2 + attack + keeping * 2 + dribbling) / 24.0;
            agilityRating = (passing + marking * 8 + defending * 2 + attack * 5 + keeping * 2 + dribbling * 2) / 24.0;
            positioningRating = (passing * 20 + marking * 3 + defending * 8 + attack + keeping * 4 + dribbling * 7) / 258.0;
            defendingRating = (passing * 15 + marking * 7 + defending * 8 + attack + keeping * 5 + dribbling) / 111.0;
            dribblingValue = interceptionValue;
        } else if (position == 2 && age == 0) {
            reflexesValue = (passing + marking * 3 + defending + attack * 14 + keeping * 2 + dribbling * 5) / 52.0;
            interceptionValue = (passing * 2 + marking * 3 + defending * 2 + attack * 10 + keeping * 4 + dribbling * 2) / 69.0;
            crossingValue = (passing * 3 + marking * 10 + defending * 2 + attack + keeping * 2 + dribbling) / 19.0;
            aerialValue = (passing + marking * 8 + defending + attack + keeping + dribbling) / 13.0;
            finishingValue = (passing + marking * 10 + defending + attack * 3 + keeping + dribbling * 2) / 18.0;
            longShotValue = (passing * 6 + marking * 10 + defending * 4 + attack + keeping * 2 + dribbling) / 28.8;
            penaltyValue = (passing * 2 + marking * 8 + defending * 2 + attack + keeping * 2 + dribbling) / 19.2;
            agilityRating = (passing + marking * 8 + defending * 2 + attack * 5 + keeping * 2 + dribbling * 2) / 24.0;
            positioningRating = (passing * 20 + marking * 3 + defending * 8 + attack + keeping * 4 + dribbling * 7) / 86.0;
            defendingRating = (passing * 15 + marking * 7 + defending * 8 + attack + keeping * 5 + dribbling) / 111.0;
            dribblingValue = aerialValue;
        } else if (position == 2 && age == 1) {
            reflexesValue = (passing + marking * 3 + defending + attack * 14 + keeping * 2 + dribbling * 5) / 78.0;
            interceptionValue = (passing * 2 + marking * 3 + defending * 2 + attack * 10 + keeping * 4 + dribbling * 2) / 34.5;
            crossingValue = (passing * 3 + marking * 10 + defending * 2 + attack + keeping * 2 + dribbling) / 22.8;
            aerialValue = (passing + marking * 8 + defending + attack + keeping + dribbling) / 15.6;
            finishingValue = (passing + marking * 10 + defending + attack * 3 + keeping + dribbling * 2) / 21.6;
            longShotValue = (passing * 6 + marking * 10 + defending * 4 + attack + keeping * 2 + dribbling) / 24.0;
            penaltyValue = (passing * 2 + marking * 8 + defending * 2 + attack + keeping * 2 + dribbling) / 16.0;
            agilityRating = (passing + marking * 8 + defending * 2 + attack * 5 + keeping * 2 + dribbling * 2) / 20.0;
            positioningRating = (passing * 20 + marking * 3 + defending * 8 + attack + keeping * 4 + dribbling * 7) / 129.0;
            defendingRating = (passing * 15 + marking * 7 + defending * 8 + attack + keeping * 5 + dribbling) / 55.5;
            dribblingValue = penaltyValue;
        } else if (position == 3 && age == 0) {
            reflexesValue = (passing + marking * 3 + defending + attack * 14 + keeping * 2 + dribbling * 5) / 78.0;
            interceptionValue = (passing * 2 + marking * 3 + defending * 2 + attack * 10 + keeping * 4 + dribbling * 2) / 69.0;
            crossingValue = (passing * 3 + marking * 10 + defending * 2 + attack + keeping * 2 + dribbling) / 28.5;
            aerialValue = (passing + marking * 8 + defending + attack + keeping + dribbling) / 26.0;
            finishingValue = (passing + marking * 10 + defending + attack * 3 + keeping + dribbling * 2) / 36.0;
            longShotValue = (passing * 6 + marking * 10 + defending * 4 + attack + keeping * 2 + dribbling) / 72.0;
            penaltyValue = (passing * 2 + marking * 8 + defending * 2 + attack + keeping * 2 + dribbling) / 48.0;
            agilityRating = (passing + marking * 8 + defending * 2 + attack * 5 + keeping * 2 + dribbling * 2) / 60.0;
            positioningRating = (passing * 20 + marking * 3 + defending * 8 + attack + keeping * 4 + dribbling * 7) / 43.0;
            defendingRating = (passing * 15 + marking * 7 + defending * 8 + attack + keeping * 5 + dribbling) / 44.4;
            dribblingValue = positioningRating;
        } else {
            reflexesValue = (passing + marking * 3 + defending + attack * 14 + keeping * 2 + dribbling * 5) / 78.0;
            interceptionValue = (passing * 2 + marking * 3 + defending * 2 + attack * 10 + keeping * 4 + dribbling * 2) / 69.0;
            crossingValue = (passing * 3 + marking * 10 + defending * 2 + attack + keeping * 2 + dribbling) / 57.0;
            aerialValue = (passing + marking * 8 + defending + attack + keeping + dribbling) / 39.0;
            finishingValue = (passing + marking * 10 + defending + attack * 3 + keeping + dribbling * 2) / 54.0;
            longShotValue = (passing * 6 + marking * 10 + defending * 4 + attack + keeping * 2 + dribbling) / 28.8;
            penaltyValue = (passing * 2 + marking * 8 + defending * 2 + attack + keeping * 2 + dribbling) / 24.0;
            agilityRating = (passing + marking * 8 + defending * 2 + attack * 5 + keeping * 2 + dribbling * 2) / 40.0;
            positioningRating = (passing * 20 + marking * 3 + defending * 8 + attack + keeping * 4 + dribbling * 7) / 51.6;
            defendingRating = (passing * 15 + marking * 7 + defending * 8 + attack + keeping * 5 + dribbling) / 37.0;
            dribblingValue = defendingRating;
        }
    }
}
