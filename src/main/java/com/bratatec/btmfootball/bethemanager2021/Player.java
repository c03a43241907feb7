/*
 * Models a footballer as raw skills plus figures derived from them: market value, salary, a
 * half-point grade, weighted composites, and match ratings scaled by condition and energy. The 16-
 * and 17-argument constructors store the skills and map the position string to an index from 0 to
 * 3. They then band the key skills into value and run computeGrade, computeDerivedRatings and
 * recalculateRatings, which hand results on through shared fields such as dribblingValue, the Base
 * fields and price. addEnergy, applyRecovery and applyFatigue rescale ratings at once; the four
 * condition-stepping methods only move condition within 0.8 to 1.2. calculateValue recomputes
 * value on request, and one overload adds a random age-based spread.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

/**
 * Représente un joueur avec ses caractéristiques et son état.
 *
 * Holds raw integer skills plus values and ratings derived from them. Derived fields change only
 * when computeDerivedRatings and recalculateRatings run, so a raw setter alone leaves them stale.
 * It also works out a player's market value from the attributes that count for the player's
 * position, and gives the localized name of that position. The 17-argument constructor, the one
 * callers use, derives value and salary from the attributes; the 16-argument one derives value
 * and shirtNumber; the 35-argument one restores every stored field as given; the 8-argument one
 * sets identity, price, value and position only.
 */
public class Player {
    /**
     * Goalkeeper-only figure: distribution squared, times v and m / 100. Only the position-0
     * branch of recalculateRatings writes it; other positions leave it as it was.
     */
    private double distributionValue;
    /**
     * Outfield figure: passing squared, scaled by v and m / 100 in recalculateRatings. A
     * goalkeeper's recalculation never reassigns it.
     */
    private double passingValue;
    /**
     * Outfield figure built from speed, the field setShooting writes, squared and scaled by v and
     * m / 100 in recalculateRatings.
     */
    private double shootingValue;
    /**
     * The role's headline composite. computeDerivedRatings copies one weighted value into it,
     * chosen by position and the age field, and recalculateRatings scales it into overallRating
     * for outfield players. The leading formula's weights sum to its divisor in every branch, so
     * all stats at 70 give exactly 70.
     */
    private double dribblingValue;
    /**
     * Goalkeeper composite of diving, distribution and finishing, weighted 2, 1.5 and 1 over 4.5.
     * Only position 0 recomputes it, yet keeperBase copies it for every position.
     */
    private double keeperPositioningValue;
    /**
     * interceptionValue through defendingRating are the outfield composites of
     * computeDerivedRatings. Each uses the same six-stat weights in every branch, divided by a
     * constant that changes with position and role, so their scales differ from branch to branch.
     */
    private double interceptionValue;
    /**
     * Used by two methods. Outfield players keep the weighted composite from
     * computeDerivedRatings. A goalkeeper gets reflexes squared times v and m / 100 from
     * recalculateRatings instead.
     */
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
    /**
     * Goalkeeper rating: keeperBase times v and m / 100. In that branch recalculateRatings writes
     * the same number into overallRating.
     */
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
    /**
     * recalculateRatings turns energy into the factor m = 1.2^(energy / 10) / 2.5 × 100. That
     * gives 40 at 0, about 99.5 at 50 and about 247.67 at 100. addEnergy clamps the field;
     * setEnergy stores any value.
     */
    private double energy = 100.0; // 0 to 100
    private double confidenceLevel;
    private double defaultLevel = 5.5;
    /**
     * adjustRatingMultiplier keeps it between 0.8 and 1.2. setRatingMultiplier stores without a
     * check, and the constructors that set it put 1.0 here.
     */
    private double ratingMultiplier = 1.0;
    /**
     * This default and condition's hold unless a constructor sets them: the restoring
     * constructor overwrites both fields from its arguments.
     */
    private double maxRating = 100.0;
    private boolean hasOverride = false;
    private String description = "";
    private int clubId;
    private int form;
    private String name;             // Nom du joueur
    /**
     * In the 16- and 35-argument constructors this holds the position code (GK, DEF, MED or other)
     * that decides position. The 8- and 17-argument constructors leave it null.
     */
    private String clubName;
    /**
     * When computed in the 16-argument constructor this is rounded to a multiple of 10000. It
     * has no lower bound, so it can end at 0.
     */
    private int shirtNumber;
    /**
     * Moves in half steps from 1.0 to 5.0 as computeGrade bands its ratio i. computeGrade also
     * copies it into price.
     */
    private double gradeScore; // 1 to 5.0
    /**
     * Within a position: 0 for the central role, 1 for the wide role. calculateValue(),
     * computeGrade, computeDerivedRatings and getPositionName2 read the role from here;
     * calculateValue(int, int) and getPositionName3 read role instead. In the 16-argument
     * constructor this picks between two scoring tables. For positions 1 and 2 only 0 and 1 get
     * their own tables, and position 3 only has one for 0. Every other value falls through to
     * the last table.
     */
    private int age;
    /**
     * Holds the result of the last calculateValue call, of either overload; each call
     * overwrites it. Before that it holds what the constructor set: the 16-argument one
     * computes a multiple of 100 that is at least 10000, the 17-argument one a multiple of
     * 10000 with no lower bound, and the others take it as passed.
     */
    private int value;
    /**
     * 0 goalkeeper, 1 defender, 2 midfielder, 3 attacker, as mapped in getPositionName2. Each
     * constructor that takes a position string derives it from that string (positionCode, or
     * clubName in the 16- and 35-argument ones): 0 for "GK", 1 for "DEF", 2 for "MED", 3 for
     * any other string.
     */
    private int position; // 0 - Goalkeeper, 1 - Defender, 2 - Midfielder, 3 - Forward
    private int fatigue;
    /**
     * Declared 5.5. The 17-argument constructor sets it to 100.0, and the 35-argument one restores
     * it from an int. addFitness moves it with no bounds at all.
     */
    private double fitness = 5.5;
    private int composure;
    private int goalCount;
    private int assistCount;
    private int cardCount;
    private int appearanceCount;
    /**
     * The age that setAge writes and getAge returns. The field named age holds a role index
     * instead, for the grading and value code.
     */
    private int ageYears;
    private int appearances;
    /**
     * diving, finishing, attack, marking, passing, defending, distribution, dribbling and keeping
     * are the stats that computeGrade and computeDerivedRatings read. The 16- and 35-argument
     * constructors take them as given, and the 17-argument one copies them from its own skills at
     * the end.
     */
    private int diving;
    private int finishing;
    private int attack;
    private int marking;
    private int passing;
    private int defending;
    private int distribution;
    private int dribbling;
    /**
     * Mirrors heading in every constructor that sets the graded stats. The grading and composite
     * formulas read the heading slot through this field, while the value formulas read heading
     * itself.
     */
    private int keeping;
    private int positioning;
    private int contractYears;
    /**
     * addMorale clamps it within 0 to 100. setMorale and the restoring constructor store any value
     * without a check.
     */
    private double morale; // 0 to 100
    private int goals;
    private int trainingLevel;
    // État du joueur
    private boolean injured;
    /**
     * keeperBase through freeKickBase are filled only at the end of computeDerivedRatings and read
     * by recalculateRatings. Each is a straight copy of one composite, paired by list order rather
     * than by name: markingBase holds crossingValue, paceBase holds finishingValue, and
     * freeKickBase holds defendingRating.
     */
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
    /**
     * Equals keeperRating for a goalkeeper and dribblingValue × v × m / 100 for anyone else. It
     * stays 0 until recalculateRatings first runs.
     */
    private double overallRating;
    private double reflexesRating;
    private double passingRating;
    private double crossingRating;
    private double finishingRating;
    private double markingRating;
    private double freeKickRating;
    private double longShotRating;
    private double handlingValue;
    private double tacklingValue;
    private double markingValue;
    private double headingValue;
    private double paceValue;
    /**
     * Starts at the declared 5.5. Only addPotential clamps it; setPotential stores whatever it is
     * given.
     */
    private double potential = 5.5; // 1 to 10
    private int minutesPlayed;
    /**
     * The four condition-stepping methods, applyRecovery and applyFatigue all clamp it.
     * setCondition and the 35-argument constructor store it unchecked. recalculateRatings turns it
     * into v, which runs from 0.985 at 0.8 to 1.015 at 1.2.
     */
    private double condition = 1.0; // 0.8 to 1.2
    private boolean selected = false;
    private int experience;
    private double marketValue;
    private int injuryDays;
    private int trainingFocus;
    private int yellowCards;
    private int goalsScored;
    private int assists;
    private int motivation;
    private int reflexes;
    private int handling;
    private int tackling;
    private int heading;
    /**
     * recalculateRatings reads it for outfield paceValue. Only setPace writes it, so it holds 0 on
     * a freshly built player.
     */
    private int pace;
    private int trainingLoad;
    private int recoveryDays;
    private double formRating;
    private double matchRating;
    private double averageRating;
    private double seasonRating;
    private double trainingRating;
    private double attackRating;
    private double defenseRating;
    private double baseRating;
    private double bonus;
    private double sharpness;
    private double moraleFactor = 1.0;
    private boolean retired = false;
    private int id;
    /**
     * The 17-argument constructor and setShirtNumber store the market value here. The 8-argument
     * constructor stores its squadNumber argument, and the other constructors leave 0.
     */
    private int squadNumber;
    /**
     * computeGrade overwrites it with gradeScore. It therefore holds a grade after every
     * constructor except the 8-argument one, which keeps the price passed, and again after each
     * resetPlayer.
     */
    private double price;
    private int tackles;
    private int stamina;
    private int contract;
    private int speed;
    /**
     * The 17-argument constructor seeds it with the unscaled dribblingValue. After that only
     * setRating changes it; the rating passes never touch it.
     */
    private double rating;
    private boolean suspended = false;
    private String nationality = "";
    private int teamId;              // Identifiant de l'équipe
    private String positionCode;     // Poste : "GK", "DEF", "MED" ou autre
    /**
     * Other values are still accepted. Outside GK they select the final catch-all branch of the
     * 17-argument constructor and of calculateValue(int, int), not a defender or midfielder
     * variant.
     */
    private int role;                // Variante du poste (0 ou 1)
    /**
     * Set only by the 17-argument constructor, as a multiple of 100 of at least 10000; it stays 0
     * for any other constructor. getInterest builds its asking salary on it.
     */
    private int salary;              // Salaire
    private int grade;
    private int derivedRating;

    // Statistiques initiales
    private int initialHandling;
    /**
     * Together with initialHandling above, these keep the 17-argument constructor's skills under
     * their argument names, before the closing copy renames them. setBaseStats replaces them, and
     * the getBase getters read them back.
     */
    private int initialReflexes;
    private int initialTackling;
    private int initialPassing;
    private int initialFinishing;
    private int initialTechnique;
    private int initialKicking;
    private int initialSpeed;
    private int initialHeading;
    private int initialStamina;
    /**
     * Stored by setTechnique. The grading and value code read the copy held in defending, not this
     * field.
     */
    private int technique;
    /**
     * Stored by setKicking. Goalkeeper grading and composites read the copy held in distribution
     * instead.
     */
    private int kicking;
    private int dribbling2;

    /**
     * Leaves every field at its declared default: energy 100, condition and both multipliers 1.0,
     * fitness and potential 5.5, and every stat, value and rating 0. With position 0, every method
     * that branches on it treats this object as a goalkeeper.
     */
    public Player() {

    }

    /**
     * Builds a light record: identity, club, price, squad number, role and value as passed, and
     * position from positionCode by the same exact, case-sensitive match as elsewhere, so a null
     * code throws. No rating pass runs, so grade, composites and ratings stay 0 until resetPlayer.
     * age keeps 0, so calculateValue() and getPositionName2 take their role-0 branches whatever
     * role holds.
     */
    public Player(int id, int clubId, String name, String positionCode, int role, double price, int squadNumber, int value) {
        this.id = id;
        this.clubId = clubId;
        this.name = name;
        this.positionCode = positionCode;
        this.squadNumber = squadNumber;
        this.price = price;
        this.role = role;
        // value is kept as passed, with no rounding and no 10000 floor. getValue returns it until
        // calculateValue or setShirtNumber replaces it.
        this.value = value;
        switch (positionCode) {
            case "GK":
                this.position = 0;
                break;
            case "DEF":
                this.position = 1;
                break;
            case "MED":
                this.position = 2;
                break;
            default:
                this.position = 3;
                break;
        }
    }

    /**
     * Builds a player from the skills callers pass, keeping each under its own name and in the
     * initial fields. It works out value and salary from the position's banded skills, then copies
     * the skills under the names the grading code reads and runs the three rating passes. Each
     * formula scales every skill by a band factor, cubes it and sums weighted cubes, so crossing a
     * band edge moves value sharply.
     */
    public Player(int clubId, int form, String name, String positionCode,
                  int role, int handling, int reflexes, int kicking,
                  int tackling, int passing, int finishing, int technique,
                  int speed, int heading, int stamina,
                  int age, String nationality) {

        // Initialisation générale
        this.clubId = clubId;
        this.form = form;
        this.name = name;
        this.positionCode = positionCode;
        this.role = role;

        // These setters only store and none recomputes anything, so their order does not matter.
        // The tackling, reflexes, handling and speed set here are the fields recalculateRatings
        // reads under those same names.
        setHandling(handling);
        setReflexes(reflexes);
        setTackling(tackling);
        setFinishing(finishing);
        setPassing(passing);
        setTechnique(technique);
        setKicking(kicking);
        setSpeed(speed);
        setHeading(heading);
        setStamina(stamina);
        // setAge writes ageYears, which getAge returns. The field age stays free for the role
        // index copied in near the end.
        setAge(age);
        // Fitness starts at 100.0 here rather than the field's 5.5, and morale at the midpoint
        // 50.0. Neither feeds the value or rating code below.
        setFitness(100.0);
        setMorale(50.0);
        setGoalCount(0);
        setAppearanceCount(0);

        this.injured = false;
        this.suspended = false;

        // Sauvegarde des statistiques brutes
        this.initialHandling = handling;
        this.initialReflexes = reflexes;
        this.initialTackling = tackling;
        this.initialPassing = passing;
        this.initialFinishing = finishing;
        this.initialTechnique = technique;
        this.initialKicking = kicking;
        this.initialSpeed = speed;
        this.initialHeading = heading;
        this.initialStamina = stamina;
        this.nationality = nationality;

        // 1.0 is also the field's default. adjustRatingMultiplier later keeps the multiplier
        // within 0.8 to 1.2.
        setRatingMultiplier(1.0);

        // Matching is exact and case-sensitive, so "gk" or any other string gets index 3. A null
        // positionCode throws NullPointerException here, because a switch on a null String throws.
        switch (positionCode) {
            case "GK":
                this.position = 0;
                break;
            case "DEF":
                this.position = 1;
                break;
            case "MED":
                this.position = 2;
                break;
            default:
                this.position = 3;
                break;
        }

        // Calcul de la valeur et du salaire selon le poste
        if (positionCode.equals("GK")) {
            // Working copies, so the band factors never touch the stored skills. calculateValue()
            // later bands the same skills again, from the copies made at the end of this
            // constructor.
            double hand = handling;
            double refl = reflexes;
            double kick = kicking;

            // The bands are tested in order, so 80 to 87 only reaches the last test. Under 40
            // halves and truncates (39 becomes 19); 40 to 59 ×0.7; 60 to 74 unchanged; 75 to 79
            // ×1.1; 80 to 87 ×1.3; 88 to 94 ×1.48; 95 and up ×1.7.
            if (handling < 40) hand = (int) (hand * 0.5);
            else if (handling < 60) hand *= 0.7;
            else if (handling > 74 && handling < 80) hand *= 1.1;
            else if (handling > 87 && handling < 95) hand *= 1.48;
            else if (handling > 94) hand *= 1.7;
            else if (handling > 79) hand *= 1.3;

            // Reflexes band differently: 73 to 77 ×1.1 and 78 to 87 ×1.3, so 60 to 72 stay
            // unchanged. Under 40 halves without truncating (39 becomes 19.5). The 88 to 94 test
            // sits second in the chain but matches the same values it would anywhere.
            if (reflexes < 40) refl *= 0.5;
            else if (reflexes > 87 && reflexes < 95) refl *= 1.48;
            else if (reflexes < 60) refl *= 0.7;
            else if (reflexes > 72 && reflexes < 78) refl *= 1.1;
            else if (reflexes > 77 && reflexes < 88) refl *= 1.3;
            else if (reflexes > 94) refl *= 1.7;

            // Kicking uses the handling bands, truncation under 40 included. Kicking 50 becomes
            // 35.0 and kicking 30 becomes 15.
            if (kicking < 40) kick = (int) (kick * 0.5);
            else if (kicking < 60) kick *= 0.7;
            else if (kicking > 74 && kicking < 80) kick *= 1.1;
            else if (kicking > 87 && kicking < 95) kick *= 1.48;
            else if (kicking > 94) kick *= 1.7;
            else if (kicking > 79) kick *= 1.3;

            // Example with every goalkeeping skill at 50: each becomes 35, whose cube is 42875,
            // and (25 + 13.5 + 20) × 42875 / 3.5 = 716625. The nested rounds yield that whole
            // number, and the rounding further down turns it into 720000.
            value = (int) Math.round((double) Math.round((
                    25.0 * hand * hand * hand +
                            13.5 * refl * refl * refl +
                            20.0 * kick * kick * kick) / 3.5));

            // The same cubes with small weights. For the all-50 keeper, 0.66 × 42875 ×
            // 1.0833333333333333 / 5.8 rounds to 5285. The next steps turn that into 5300 and then
            // lift it to the 10000 floor.
            salary = (int) Math.round((double) Math.round((
                    0.32 * hand * hand * hand +
                            0.12 * refl * refl * refl +
                            0.22 * kick * kick * kick) * 1.0833333333333333 / 5.8));
            // Nearest hundred by dividing, rounding and multiplying back: 5285 becomes 5300 and
            // 5249 becomes 5200.
            salary = (int) Math.round(salary / 100.0) * 100;

            // The floor runs after the rounding, so a goalkeeper's salary ends as a multiple of
            // 100 and at least 10000.
            if (salary < 10000) salary = 10000;
            // Nearest 10000, with no floor. 716625 becomes 720000, and a keeper whose three skills
            // are all 0 gets value 0.
            value = (int) Math.round(value / 10000.0) * 10000;
        } else if (position == 1 && this.role == 0) {  // Défenseur, rôle 0
            // This table's bands, in effect: tackling 60 to 74 unchanged, 75 to 79 ×1.13, 80 to 87
            // ×1.35, 88 to 94 ×1.48, 95 and up ×1.7. Passing, finishing and technique get ×1.1
            // from 78 and ×1.4 from 88. Heading and speed get ×1.1 from 78, ×1.3 from 86 and ×1.6
            // from 93. Any skill under 40 halves and 40 to 59 gets ×0.7, so 59 gives 41.3 while 60
            // stays 60.
            double tack = tackling;
            double pass = passing;
            double fin = finishing;
            double tech = technique;
            double head = heading;
            double spd = speed;

            // Buff tacle
            if (tackling < 40) tack *= 0.5;
            else if (tackling > 87 && tackling < 95) tack *= 1.48;
            else if (tackling < 60) tack *= 0.7;
            else if (tackling > 74 && tackling < 80) tack *= 1.13;
            else if (tackling > 79 && tackling < 88) tack *= 1.35;
            else if (tackling > 94) tack *= 1.7;

            // Buff passe
            if (passing < 40) pass *= 0.5;
            else if (passing > 87) pass *= 1.4;
            else if (passing < 60) pass *= 0.7;
            else if (passing > 77) pass *= 1.1;

            // Buff finition
            if (finishing < 40) fin *= 0.5;
            else if (finishing > 87) fin *= 1.4;
            else if (finishing < 60) fin *= 0.7;
            else if (finishing > 77) fin *= 1.1;

            // Buff technique
            if (technique < 40) tech *= 0.5;
            else if (technique > 87) tech *= 1.4;
            else if (technique < 60) tech *= 0.7;
            else if (technique > 77) tech *= 1.1;

            // Buff tête
            if (heading < 40) head *= 0.5;
            else if (heading > 92) head *= 1.6;
            else if (heading > 85) head *= 1.3;
            else if (heading < 60) head *= 0.7;
            else if (heading > 77) head *= 1.1;

            // Buff vitesse
            if (speed < 40) spd *= 0.5;
            else if (speed > 92) spd *= 1.6;
            else if (speed > 85) spd *= 1.3;
            else if (speed < 60) spd *= 0.7;
            else if (speed > 77) spd *= 1.1;

            // Example with every skill at 80: tackling becomes 108 and the other five become 88.
            // Then (60 + 80 + 60 + 80 + 100) × 681472 + 160 × 1259712 = 460513280, and over 16
            // that is 28782080, which the rounding below turns into 28780000.
            value = (int) Math.round((double) Math.round((
                    60.0 * fin * fin * fin +
                            80.0 * pass * pass * pass +
                            60.0 * tech * tech * tech +
                            160.0 * tack * tack * tack +
                            80.0 * head * head * head +
                            spd * 100.0 * spd * spd) / 16.0));

            // The same all-80 defender: 1.05 × 681472 + 0.6 × 1259712 = 1471372.8. Times 1.08 and
            // over 4.1 that is 387581, which the rounding below turns into 387600.
            salary = (int) Math.round((double) Math.round((
                    0.15 * fin * fin * fin +
                            pass * 0.25 * pass * pass +
                            0.15 * tech * tech * tech +
                            0.6 * tack * tack * tack +
                            head * 0.25 * head * head +
                            spd * 0.25 * spd * spd) * 1.08 / 4.1));
            salary = (int) Math.round(salary / 100.0) * 100;
            // Market value to the nearest 10000. Unlike salary, it gets no floor.
            value = (int) Math.round(value / 10000.0) * 10000;

            if (salary < 10000) salary = 10000;
        } else if (position == 1 && this.role == 1) {  // Défenseur, rôle 1
            double tack = tackling;
            double pass = passing;
            double fin = finishing;
            double tech = technique;
            double head = heading;
            double spd = speed;
            // tack stays raw because the value formula needs both forms. With tackling 80, tackAdj
            // is 108 and the value's tackle term is 160 × 108 × 108 × 80 = 149299200, where a full
            // cube would give 201553920. With the other skills at 80 the value rounds to 28190000.
            double tackAdj;

            // Buff tacle
            if (tackling < 40) tackAdj = tack * 0.5;
            else if (tackling > 87 && tackling < 95) tackAdj = tack * 1.48;
            else if (tackling < 60) tackAdj = tack * 0.7;
            else if (tackling > 74 && tackling < 80) tackAdj = 1.13 * tack;
            else if (tackling > 79 && tackling < 88) tackAdj = 1.35 * tack;
            else if (tackling > 94) tackAdj = tack * 1.7;
            else tackAdj = tack;

            // Buff passe
            if (passing < 40) pass *= 0.5;
            else if (passing > 87) pass *= 1.4;
            else if (passing < 60) pass *= 0.7;
            else if (passing > 77) pass *= 1.1;

            // Buff finition
            if (finishing < 40) fin *= 0.5;
            else if (finishing > 87) fin *= 1.4;
            else if (finishing < 60) fin *= 0.7;
            else if (finishing > 77) fin *= 1.1;

            // Buff technique
            if (technique < 40) tech *= 0.5;
            else if (technique > 87) tech *= 1.4;
            else if (technique < 60) tech *= 0.7;
            else if (technique > 77) tech *= 1.1;

            // Buff tête
            if (heading < 40) head *= 0.5;
            else if (heading > 92) head *= 1.6;
            else if (heading > 85) head *= 1.3;
            else if (heading < 60) head *= 0.7;
            else if (heading > 77) head *= 1.1;

            // Buff vitesse
            if (speed < 40) spd *= 0.5;
            else if (speed > 92) spd *= 1.6;
            else if (speed > 85) spd *= 1.3;
            else if (speed < 60) spd *= 0.7;
            else if (speed > 77) spd *= 1.1;

            // Le terme du tacle multiplie deux fois la valeur ajustée par la valeur brute
            value = (int) Math.round((double) Math.round((
                    60.0 * fin * fin * fin +
                            pass * 100.0 * pass * pass +
                            60.0 * tech * tech * tech +
                            160.0 * tackAdj * tackAdj * tack +
                            head * 100.0 * head * head +
                            40.0 * spd * spd * spd) / 14.0));

            // Salary cubes tackAdj in full. For all-80 skills, 1.05 × 681472 + 0.5 × 1259712 =
            // 1345401.6; times 1.08 and over 3.5 that is 415152, which then rounds to 415200.
            salary = (int) Math.round((double) Math.round((
                    0.2 * fin * fin * fin +
                            pass * 0.25 * pass * pass +
                            0.2 * tech * tech * tech +
                            0.5 * tackAdj * tackAdj * tackAdj +
                            0.25 * head * head * head +
                            0.15 * spd * spd * spd) * 1.08 / 3.5));
            salary = (int) Math.round(salary / 100.0) * 100;
            value = (int) Math.round(value / 10000.0) * 10000;

            if (salary < 10000) salary = 10000;
        } else if (position == 2 && this.role == 0) {  // Milieu, rôle 0
            // Midfield role 0 bands passing hardest: 75 to 79 ×1.13, 80 to 85 ×1.35, 86 to 94
            // ×1.48, 95 and up ×1.7. Tackling, finishing and technique take ×1.1 from 78, ×1.3
            // from 88 and ×1.6 from 94. Heading and speed keep the 85 and 92 cut-offs used
            // elsewhere.
            double tack = tackling;
            double pass = passing;
            double fin = finishing;
            double tech = technique;
            double head = heading;
            double spd = speed;

            // Buff tacle
            if (tackling < 40) tack *= 0.5;
            else if (tackling > 93) tack *= 1.6;
            else if (tackling > 87) tack *= 1.3;
            else if (tackling < 60) tack *= 0.7;
            else if (tackling > 77) tack *= 1.1;

            // Buff passe
            if (passing < 40) pass *= 0.5;
            else if (passing > 85 && passing < 95) pass *= 1.48;
            else if (passing < 60) pass *= 0.7;
            else if (passing > 74 && passing < 80) pass *= 1.13;
            else if (passing > 79 && passing < 86) pass *= 1.35;
            else if (passing > 94) pass *= 1.7;

            // Buff finition
            if (finishing < 40) fin *= 0.5;
            else if (finishing > 93) fin *= 1.6;
            else if (finishing > 87) fin *= 1.3;
            else if (finishing < 60) fin *= 0.7;
            else if (finishing > 77) fin *= 1.1;

            // Buff technique
            if (technique < 40) tech *= 0.5;
            else if (technique > 93) tech *= 1.6;
            else if (technique > 87) tech *= 1.3;
            else if (technique < 60) tech *= 0.7;
            else if (technique > 77) tech *= 1.1;

            // Buff tête
            if (heading < 40) head *= 0.5;
            else if (heading > 92) head *= 1.6;
            else if (heading > 85) head *= 1.3;
            else if (heading < 60) head *= 0.7;
            else if (heading > 77) head *= 1.1;

            // Buff vitesse
            if (speed < 40) spd *= 0.5;
            else if (speed > 92) spd *= 1.6;
            else if (speed > 85) spd *= 1.3;
            else if (speed < 60) spd *= 0.7;
            else if (speed > 77) spd *= 1.1;

            // Example with every skill at 70: nothing is banded, because no band here touches 60
            // to 74. So (110 + 200 + 85 + 70 + 65 + 65) × 343000 / 10 = 20408500, which rounds to
            // 20410000.
            value = (int) Math.round((double) Math.round((
                    110.0 * fin * fin * fin +
                            200.0 * pass * pass * pass +
                            85.0 * tech * tech * tech +
                            70.0 * tack * tack * tack +
                            65.0 * head * head * head +
                            65.0 * spd * spd * spd) / 10.0));

            // This salary has no 1.08 factor. For the all-70 player, 1.55 × 343000 / 3.4 rounds to
            // 156368 and then to 156400.
            salary = (int) Math.round((double) Math.round((
                    0.3 * fin * fin * fin +
                            0.55 * pass * pass * pass +
                            tech * 0.25 * tech * tech +
                            0.1 * tack * tack * tack +
                            0.1 * head * head * head +
                            spd * 0.25 * spd * spd) / 3.4));
            salary = (int) Math.round(salary / 100.0) * 100;
            value = (int) Math.round(value / 10000.0) * 10000;

            if (salary < 10000) salary = 10000;
        } else if (position == 2 && this.role == 1) {  // Milieu, rôle 1
            // Role 1 differs from role 0 only in the passing cut-offs (80 to 87 ×1.35, 88 to 94
            // ×1.48) and in the weights and divisors below.
            double tack = tackling;
            double pass = passing;
            double fin = finishing;
            double tech = technique;
            double head = heading;
            double spd = speed;

            // Buff tacle
            if (tackling < 40) tack *= 0.5;
            else if (tackling > 93) tack *= 1.6;
            else if (tackling > 87) tack *= 1.3;
            else if (tackling < 60) tack *= 0.7;
            else if (tackling > 77) tack *= 1.1;

            // Buff passe
            if (passing < 40) pass *= 0.5;
            else if (passing > 87 && passing < 95) pass *= 1.48;
            else if (passing < 60) pass *= 0.7;
            else if (passing > 74 && passing < 80) pass *= 1.13;
            else if (passing > 79 && passing < 88) pass *= 1.35;
            else if (passing > 94) pass *= 1.7;

            // Buff finition
            if (finishing < 40) fin *= 0.5;
            else if (finishing > 93) fin *= 1.6;
            else if (finishing > 87) fin *= 1.3;
            else if (finishing < 60) fin *= 0.7;
            else if (finishing > 77) fin *= 1.1;

            // Buff technique
            if (technique < 40) tech *= 0.5;
            else if (technique > 93) tech *= 1.6;
            else if (technique > 87) tech *= 1.3;
            else if (technique < 60) tech *= 0.7;
            else if (technique > 77) tech *= 1.1;

            // Buff tête
            if (heading < 40) head *= 0.5;
            else if (heading > 92) head *= 1.6;
            else if (heading > 85) head *= 1.3;
            else if (heading < 60) head *= 0.7;
            else if (heading > 77) head *= 1.1;

            // Buff vitesse
            if (speed < 40) spd *= 0.5;
            else if (speed > 92) spd *= 1.6;
            else if (speed > 85) spd *= 1.3;
            else if (speed < 60) spd *= 0.7;
            else if (speed > 77) spd *= 1.1;

            // For all-70 skills: (100 + 190 + 100 + 50 + 100 + 70) × 343000 / 11 rounds to
            // 19020909, and then to 19020000.
            value = (int) Math.round((double) Math.round((
                    fin * 100.0 * fin * fin +
                            190.0 * pass * pass * pass +
                            tech * 100.0 * tech * tech +
                            50.0 * tack * tack * tack +
                            head * 100.0 * head * head +
                            70.0 * spd * spd * spd) / 11.0));

            // All-70 check: 1.7 × 343000 × 1.08 / 4.4 is about 143124.55. Math.round takes that to
            // 143125, and the hundred rounding gives 143100.
            salary = (int) Math.round((double) Math.round((
                    0.35 * fin * fin * fin +
                            0.55 * pass * pass * pass +
                            0.35 * tech * tech * tech +
                            0.1 * tack * tack * tack +
                            head * 0.25 * head * head +
                            0.1 * spd * spd * spd) * 1.08 / 4.4));
            salary = (int) Math.round(salary / 100.0) * 100;
            value = (int) Math.round(value / 10000.0) * 10000;

            if (salary < 10000) salary = 10000;
        } else if (position == 3 && this.role == 0) {  // Attaquant, rôle 0
            // Attacker role 0 puts the tiered bands on finishing, from 75 to 79 ×1.13 up to 95 and
            // up ×1.7. Tackling and passing get only ×1.1 from 78 and ×1.4 from 88. Technique gets
            // ×1.3 from 88 and ×1.6 from 94.
            double tack = tackling;
            double pass = passing;
            double fin = finishing;
            double tech = technique;
            double head = heading;
            double spd = speed;

            // Buff tacle
            if (tackling < 40) tack *= 0.5;
            else if (tackling > 87) tack *= 1.4;
            else if (tackling < 60) tack *= 0.7;
            else if (tackling > 77) tack *= 1.1;

            // Buff passe
            if (passing < 40) pass *= 0.5;
            else if (passing > 87) pass *= 1.4;
            else if (passing < 60) pass *= 0.7;
            else if (passing > 77) pass *= 1.1;

            // Buff finition
            if (finishing < 40) fin *= 0.5;
            else if (finishing > 87 && finishing < 95) fin *= 1.48;
            else if (finishing < 60) fin *= 0.7;
            else if (finishing > 74 && finishing < 80) fin *= 1.13;
            else if (finishing > 79 && finishing < 88) fin *= 1.35;
            else if (finishing > 94) fin *= 1.7;

            // Buff technique
            if (technique < 40) tech *= 0.5;
            else if (technique > 93) tech *= 1.6;
            else if (technique > 87) tech *= 1.3;
            else if (technique < 60) tech *= 0.7;
            else if (technique > 77) tech *= 1.1;

            // Buff tête
            if (heading < 40) head *= 0.5;
            else if (heading > 92) head *= 1.6;
            else if (heading > 85) head *= 1.3;
            else if (heading < 60) head *= 0.7;
            else if (heading > 77) head *= 1.1;

            // Buff vitesse
            if (speed < 40) spd *= 0.5;
            else if (speed > 92) spd *= 1.6;
            else if (speed > 85) spd *= 1.3;
            else if (speed < 60) spd *= 0.7;
            else if (speed > 77) spd *= 1.1;

            // With every skill at 60 nothing is banded: (270 + 80 + 160 + 10 + 80 + 80) × 216000 /
            // 18 = 8160000, already a multiple of 10000.
            value = (int) Math.round((double) Math.round((
                    270.0 * fin * fin * fin +
                            80.0 * pass * pass * pass +
                            160.0 * tech * tech * tech +
                            10.0 * tack * tack * tack +
                            80.0 * head * head * head +
                            80.0 * spd * spd * spd) / 18.0));

            // All-60 salary: 1.44 × 216000 × 1.08 / 4.3 is about 78121.7. That rounds to 78122 and
            // then to 78100.
            salary = (int) Math.round((double) Math.round((
                    0.7 * fin * fin * fin +
                            0.14 * pass * pass * pass +
                            0.3 * tech * tech * tech +
                            0.02 * tack * tack * tack +
                            0.14 * head * head * head +
                            0.14 * spd * spd * spd) * 1.08 / 4.3));
            salary = (int) Math.round(salary / 100.0) * 100;
            value = (int) Math.round(value / 10000.0) * 10000;

            if (salary < 10000) salary = 10000;
        } else {  // Tous les autres cas
            // Reached by attackers whose role is not 0, and by defenders or midfielders whose role
            // is neither 0 nor 1. Goalkeepers never arrive here, because the first test reads the
            // string.
            double tack = tackling;
            double pass = passing;
            double fin = finishing;
            double tech = technique;
            double head = heading;
            double spd = speed;

            // Buff tacle
            if (tackling < 40) tack *= 0.5;
            else if (tackling > 87) tack *= 1.4;
            else if (tackling < 60) tack *= 0.7;
            else if (tackling > 77) tack *= 1.1;

            // Buff passe
            if (passing < 40) pass *= 0.5;
            else if (passing > 87) pass *= 1.4;
            else if (passing < 60) pass *= 0.7;
            else if (passing > 77) pass *= 1.1;

            // Buff finition
            if (finishing < 40) fin *= 0.5;
            else if (finishing > 87 && finishing < 95) fin *= 1.48;
            else if (finishing < 60) fin *= 0.7;
            else if (finishing > 74 && finishing < 80) fin *= 1.13;
            else if (finishing > 79 && finishing < 88) fin *= 1.35;
            else if (finishing > 94) fin *= 1.7;

            // Buff technique
            if (technique < 40) tech *= 0.5;
            else if (technique > 94) tech *= 1.7;
            else if (technique > 87) tech *= 1.4;
            else if (technique < 60) tech *= 0.7;
            else if (technique > 77) tech *= 1.1;

            // Buff tête
            if (heading < 40) head *= 0.5;
            else if (heading > 92) head *= 1.6;
            else if (heading > 85) head *= 1.3;
            else if (heading < 60) head *= 0.7;
            else if (heading > 77) head *= 1.1;

            // Buff vitesse
            if (speed < 40) spd *= 0.5;
            else if (speed > 92) spd *= 1.6;
            else if (speed > 85) spd *= 1.3;
            else if (speed < 60) spd *= 0.7;
            else if (speed > 77) spd *= 1.1;

            // The weights sum to 680 as for the role-0 attacker, but heading weighs 110, speed 50
            // and the divisor is 17. All-60 skills give 146880000 / 17 = 8640000, against 8160000
            // in the role-0 table.
            value = (int) Math.round((double) Math.round((
                    270.0 * fin * fin * fin +
                            80.0 * pass * pass * pass +
                            160.0 * tech * tech * tech +
                            10.0 * tack * tack * tack +
                            110.0 * head * head * head +
                            50.0 * spd * spd * spd) / 17.0));

            // The all-60 salary equals the role-0 attacker's 78100, because 0.21 + 0.07 equals
            // 0.14 + 0.14 and nothing else changes.
            salary = (int) Math.round((double) Math.round((
                    0.7 * fin * fin * fin +
                            0.14 * pass * pass * pass +
                            0.3 * tech * tech * tech +
                            0.02 * tack * tack * tack +
                            0.21 * head * head * head +
                            0.07 * spd * spd * spd) * 1.08 / 4.3));
            salary = (int) Math.round(salary / 100.0) * 100;
            value = (int) Math.round(value / 10000.0) * 10000;

            if (salary < 10000) salary = 10000;
        }

        // The market value is read as squadNumber, as by the transfer screens.
        squadNumber = value;
        // computeGrade and computeDerivedRatings read the stats under the 16-argument
        // constructor's names, where age holds the role.
        diving = handling;
        // Example: computeGrade's goalkeeper ratio reads diving, finishing and distribution, which
        // after this block hold handling, reflexes and kicking. For outfield players, attack holds
        // tackling and dribbling holds speed.
        this.finishing = reflexes;
        distribution = kicking;
        attack = tackling;
        marking = passing;
        this.passing = finishing;
        defending = technique;
        dribbling = speed;
        keeping = heading;
        this.age = role;

        // These run last, once value, salary, position and every stat above are set.
        computeGrade();
        // computeDerivedRatings fills dribblingValue and the Base fields that recalculateRatings
        // scales, so swapping these two would scale zeros on a fresh object. computeGrade reads
        // neither and only needs the copies above.
        computeDerivedRatings();
        // With the defaults of condition 1.0 and energy 100, v is 1.0 and m about 247.67, so a
        // composite of 70 becomes an overallRating of about 173.4. rating, set next, takes the
        // unscaled dribblingValue instead.
        recalculateRatings();
        // The player's rating starts as the derived overall rating; the store keeps it from then on.
        rating = dribblingValue;
    }

    /**
     * Builds a player whose stats arrive already under the grading names, with clubName as the
     * position code and age as the role. Map the skills as the 17-argument constructor's closing
     * copy does: each branch here then gives shirtNumber the number that constructor gives value,
     * and value the number it gives salary, with the same bands, weights, divisors and rounding.
     */
    public Player(int clubId, int form, String name, String clubName, int age, int diving, int finishing, int distribution, int attack, int marking, int passing, int defending, int dribbling, int heading, int dribbling2, int positioning) {
        this.clubId = clubId;
        this.form = form;
        this.name = name;
        this.clubName = clubName;
        this.age = age;

        // Each argument is also stored through a setter in a second field: diving in composure,
        // finishing in injuryDays, and so on. setDribbling writes the dribbling field with
        // dribbling2, and the direct assignment further down replaces it, so that assignment must
        // stay after this call.
        setComposure(diving);
        setInjuryDays(finishing);
        setGoalsScored(attack);
        setAppearances(passing);
        setAssists(marking);
        setMotivation(defending);
        setTrainingFocus(distribution);
        setYellowCards(dribbling);
        setContractYears(heading);
        setDribbling(dribbling2);
        setPositioning(positioning);
        // Energy 100 gives recalculateRatings its largest m, about 247.67. Morale starts at the
        // midpoint 50.
        setEnergy(100);
        setMorale(50);
        setTrainingLoad(0);
        setRecoveryDays(0);
        injured = false;
        hasOverride = false;
        // These direct assignments are the fields computeGrade, computeDerivedRatings and both
        // calculateValue overloads read, and they overwrite anything the setters above put in the
        // same fields.
        this.diving = diving;
        this.finishing = finishing;
        this.attack = attack;
        this.marking = marking;
        this.passing = passing;
        this.defending = defending;
        this.distribution = distribution;
        this.dribbling = dribbling;
        this.heading = heading;
        // keeping mirrors heading because the grading formulas read the heading slot as keeping,
        // while the value formulas below read heading.
        this.keeping = heading;
        setRatingMultiplier(1);
        // Maps clubName the way positionCode is mapped elsewhere: an exact, case-sensitive match,
        // with anything but GK, DEF or MED becoming 3. A null clubName throws
        // NullPointerException.
        switch (clubName) {
            case "GK":
                this.position = 0;
                break;
            case "DEF":
                this.position = 1;
                break;
            case "MED":
                this.position = 2;
                break;
            default:
                this.position = 3;
                break;
        }

        // Each attribute is scaled by its band before the weighted sums below
        if (clubName.equals("GK")) {
            // Goalkeeper branch, chosen by the string. Diving and distribution take the
            // 17-argument constructor's handling bands and finishing takes its reflexes bands,
            // written in a different order with the same results.
            double intplGkDiving = diving;
            double intplGkReflexes = finishing;
            double intplGkDistribution = distribution;

            if (diving < 40) {
                // Truncation happens only in this band, and only for diving and distribution: 39
                // becomes 19, while finishing 39 becomes 19.5.
                intplGkDiving = (int)(0.5 * intplGkDiving);

            } else if (diving < 60) {
                intplGkDiving = 0.7 * intplGkDiving;

            } else if (diving > 74 && diving < 80) {
                intplGkDiving = 1.1 * intplGkDiving;
            } else if (diving > 79 && diving < 88) {
                intplGkDiving = 1.3 * intplGkDiving;
            } else if (diving > 87 && diving < 95) {
                intplGkDiving = 1.48 * intplGkDiving;
            } else if (diving > 94) {
                intplGkDiving = 1.7 * intplGkDiving;
            }

            if (finishing < 40) {
                intplGkReflexes = 0.5 * intplGkReflexes;
            } else if (finishing > 87 && finishing < 95) {
                intplGkReflexes = 1.48 * intplGkReflexes;
            } else if (finishing < 60) {
                intplGkReflexes = 0.7 * intplGkReflexes;
            } else if (finishing > 72 && finishing < 78) {
                intplGkReflexes = 1.1 * intplGkReflexes;
            } else if (finishing > 77 && finishing < 88) {
                intplGkReflexes = 1.3 * intplGkReflexes;
            } else if (finishing > 94) {
                intplGkReflexes = 1.7 * intplGkReflexes;
            }

            if (distribution < 40) {
                intplGkDistribution = (int)(0.5 * intplGkDistribution);
            } else if (distribution < 60) {
                intplGkDistribution = 0.7 * intplGkDistribution;
            } else if (distribution > 74 && distribution < 80) {
                intplGkDistribution = 1.1 * intplGkDistribution;
            }else if (distribution > 79 && distribution < 88) {
                intplGkDistribution = 1.3 * intplGkDistribution;
            } else if (distribution > 87 && distribution < 95) {
                intplGkDistribution = 1.48 * intplGkDistribution;
            } else if (distribution > 94) {
                intplGkDistribution = 1.7 * intplGkDistribution;
            }


            {
                // Example with all three skills at 50: each becomes 35, and (25 + 13.5 + 20) ×
                // 42875 / 3.5 = 716625. The step below rounds that to a shirtNumber of 720000.
                this.shirtNumber = (int) Math.round((double) Math.round((25.0 * intplGkDiving * intplGkDiving * intplGkDiving + 13.5 * intplGkReflexes * intplGkReflexes * intplGkReflexes + 20.0 * intplGkDistribution * intplGkDistribution * intplGkDistribution) / 3.5));

                // The same cubes with small weights give value. For the all-50 keeper, 0.66 ×
                // 42875 × 1.0833333333333333 / 5.8 rounds to 5285, then becomes 5300, then rises
                // to the 10000 floor.
                value = (int) Math.round((double) Math.round((0.32 * intplGkDiving * intplGkDiving * intplGkDiving + 0.12 * intplGkReflexes * intplGkReflexes * intplGkReflexes + 0.22 * intplGkDistribution * intplGkDistribution * intplGkDistribution) * 1.0833333333333333 / 5.8));
                // Two-step hundred rounding: 5285 / 100 = 52.85 rounds to 53, and the next
                // statement multiplies it back to 5300.
                value = (int) Math.round(value / 100.0);
                value = value * 100;
                // shirtNumber rounds to the nearest 10000 and has no floor, so very low stats can
                // leave it at 0.
                shirtNumber = (int) Math.round(shirtNumber / 10000.0);
                shirtNumber = shirtNumber * 10000;

                if (value < 10000) {
                    value = 10000;
                }
            }
        }else if (this.position == 1 && age == 0) {
            // Defender, age 0. attack takes the tiered tackling bands and the heaviest weight.
            // marking, passing and defending get ×1.1 from 78 and ×1.4 from 88. heading and
            // dribbling get ×1.1, ×1.3 and ×1.6 from 78, 86 and 93.
            double intplAttack = attack;
            double intplMarking = marking;
            double intplPassing = passing;
            double intplDefending = defending;
            double intplHeading = heading;
            double intplDribbling = dribbling;

            // Written in ascending order, this matches the 17-argument constructor's tackling
            // chain value for value: attack 80 becomes 108 and attack 75 becomes 84.75.
            if (attack < 40) {
                intplAttack = 0.5 * intplAttack;
            } else if (attack < 60) {
                intplAttack = 0.7 * intplAttack;
            } else if (attack > 74 && attack < 80) {
                intplAttack = 1.13 * intplAttack;
            }else if (attack > 79 && attack < 88) {
                intplAttack = 1.35 * intplAttack;
            } else if (attack > 87 && attack < 95) {
                intplAttack = 1.48 * intplAttack;
            } else if (attack > 94) {
                intplAttack = 1.7 * intplAttack;
            }

            if (marking < 40) {
                intplMarking = 0.5 * intplMarking;
            } else if (marking > 87) {
                intplMarking = 1.4 * intplMarking;
            } else if (marking < 60) {
                intplMarking = 0.7 * intplMarking;
            } else if (marking > 77) {
                intplMarking = 1.1 * intplMarking;
            }

            if (passing < 40) {
                intplPassing = 0.5 * intplPassing;
            } else if (passing > 87) {
                intplPassing = 1.4 * intplPassing;
            } else if (passing < 60) {
                intplPassing = 0.7 * intplPassing;
            } else if (passing > 77) {
                intplPassing = 1.1 * intplPassing;
            }

            if (defending < 40) {
                intplDefending = 0.5 * intplDefending;
            } else if (defending > 87) {
                intplDefending = 1.4 * intplDefending;
            } else if (defending < 60) {
                intplDefending = 0.7 * intplDefending;
            } else if (defending > 77) {
                intplDefending = 1.1 * intplDefending;
            }

            if (heading < 40) {
                intplHeading = 0.5 * intplHeading;
            } else if (heading > 92) {
                intplHeading = 1.6 * intplHeading;
            } else if (heading > 85) {
                intplHeading = 1.3 * intplHeading;
            } else if (heading < 60) {
                intplHeading = 0.7 * intplHeading;
            } else if (heading > 77) {
                intplHeading = 1.1 * intplHeading;
            }

            if (dribbling < 40) {
                intplDribbling = 0.5 * intplDribbling;
            } else if (dribbling > 92) {
                intplDribbling = 1.6 * intplDribbling;
            } else if (dribbling > 85) {
                intplDribbling = 1.3 * intplDribbling;
            } else if (dribbling < 60) {
                intplDribbling = 0.7 * intplDribbling;
            } else if (dribbling > 77) {
                intplDribbling = 1.1 * intplDribbling;
            }

            {
                // For all-80 stats, attack becomes 108 and the other five 88. Then (60 + 80 + 60 +
                // 80 + 100) × 681472 + 160 × 1259712 = 460513280; over 16 that is 28782080, giving
                // a shirtNumber of 28780000.
                this.shirtNumber = (int) Math.round((double) Math.round((60.0 * intplPassing * intplPassing * intplPassing + 80.0 * intplMarking * intplMarking * intplMarking + 60.0 * intplDefending * intplDefending * intplDefending + 160.0 * intplAttack * intplAttack * intplAttack + 80.0 * intplHeading * intplHeading * intplHeading + intplDribbling * 100.0 * intplDribbling * intplDribbling) / 16.0));

                // Matching value for the all-80 defender: 1471372.8 × 1.08 / 4.1 rounds to 387581,
                // and then to 387600.
                value = (int) Math.round((double) Math.round((0.15 * intplPassing * intplPassing * intplPassing + intplMarking * 0.25 * intplMarking * intplMarking + 0.15 * intplDefending * intplDefending * intplDefending + 0.6 * intplAttack * intplAttack * intplAttack + intplHeading * 0.25 * intplHeading * intplHeading + intplDribbling * 0.25 * intplDribbling * intplDribbling) * 1.08 / 4.1));
                value = (int) Math.round(value / 100.0);
                value = value * 100;
                shirtNumber = (int) Math.round(shirtNumber / 10000.0);
                shirtNumber = shirtNumber * 10000;

                if (value < 10000) {
                    value = 10000;
                }
            }

        }else if (this.position == 1 && age == 1) {
            // Age 1 bands exactly as age 0; only the weights and divisors differ.
            double intplAttack = attack;
            double intplMarking = marking;
            double intplPassing = passing;
            double intplDefending = defending;
            double intplHeading = heading;
            double intplDribbling = dribbling;

            if (attack < 40) {
                intplAttack = 0.5 * intplAttack;
            } else if (attack < 60) {
                intplAttack = 0.7 * intplAttack;
            } else if (attack > 74 && attack < 80) {
                intplAttack = 1.13 * intplAttack;
            }else if (attack > 79 && attack < 88) {
                intplAttack = 1.35 * intplAttack;
            } else if (attack > 87 && attack < 95) {
                intplAttack = 1.48 * intplAttack;
            } else if (attack > 94) {
                intplAttack = 1.7 * intplAttack;
            }

            if (marking < 40) {
                intplMarking = 0.5 * intplMarking;
            } else if (marking > 87) {
                intplMarking = 1.4 * intplMarking;
            } else if (marking < 60) {
                intplMarking = 0.7 * intplMarking;
            } else if (marking > 77) {
                intplMarking = 1.1 * intplMarking;
            }

            if (passing < 40) {
                intplPassing = 0.5 * intplPassing;
            } else if (passing > 87) {
                intplPassing = 1.4 * intplPassing;
            } else if (passing < 60) {
                intplPassing = 0.7 * intplPassing;
            } else if (passing > 77) {
                intplPassing = 1.1 * intplPassing;
            }

            if (defending < 40) {
                intplDefending = 0.5 * intplDefending;
            } else if (defending > 87) {
                intplDefending = 1.4 * intplDefending;
            } else if (defending < 60) {
                intplDefending = 0.7 * intplDefending;
            } else if (defending > 77) {
                intplDefending = 1.1 * intplDefending;
            }

            if (heading < 40) {
                intplHeading = 0.5 * intplHeading;
            } else if (heading > 92) {
                intplHeading = 1.6 * intplHeading;
            } else if (heading > 85) {
                intplHeading = 1.3 * intplHeading;
            } else if (heading < 60) {
                intplHeading = 0.7 * intplHeading;
            } else if (heading > 77) {
                intplHeading = 1.1 * intplHeading;
            }

            if (dribbling < 40) {
                intplDribbling = 0.5 * intplDribbling;
            } else if (dribbling > 92) {
                intplDribbling = 1.6 * intplDribbling;
            } else if (dribbling > 85) {
                intplDribbling = 1.3 * intplDribbling;
            } else if (dribbling < 60) {
                intplDribbling = 0.7 * intplDribbling;
            } else if (dribbling > 77) {
                intplDribbling = 1.1 * intplDribbling;
            }

            {
                // The attack term multiplies banded attack twice by raw attack. For attack 80 that
                // is 160 × 108 × 108 × 80 = 149299200. With the other stats at 80, the sum over 14
                // gives 28187794, so shirtNumber is 28190000.
                this.shirtNumber = (int) Math.round((double) Math.round((60.0 * intplPassing * intplPassing * intplPassing + intplMarking * 100.0 * intplMarking * intplMarking + 60.0 * intplDefending * intplDefending * intplDefending + 160.0 * intplAttack * intplAttack * attack + intplHeading * 100.0 * intplHeading * intplHeading + 40.0 * intplDribbling * intplDribbling * intplDribbling) / 14.0));
                // Here attack is cubed in banded form. The all-80 defender gets 1345401.6 × 1.08 /
                // 3.5, which rounds to 415152 and then to 415200.
                value = (int) Math.round((double) Math.round((0.2 * intplPassing * intplPassing * intplPassing + intplMarking * 0.25 * intplMarking * intplMarking + 0.2 * intplDefending * intplDefending * intplDefending + 0.5 * intplAttack * intplAttack * intplAttack + 0.25 * intplHeading * intplHeading * intplHeading + 0.15 * intplDribbling * intplDribbling * intplDribbling) * 1.08 / 3.5));
                value = (int) Math.round(value / 100.0);
                value = value * 100;
                shirtNumber = (int) Math.round(shirtNumber / 10000.0);
                shirtNumber = shirtNumber * 10000;

                if (value < 10000) {
                    value = 10000;
                }
            }

        }else if (this.position == 2 && age == 0) {
            // Midfield, age 0: marking carries the tiered bands (86 to 94 ×1.48) and the heaviest
            // weight, 200.
            double intplAttack = attack;
            double intplMarking = marking;
            double intplPassing = passing;
            double intplDefending = defending;
            double intplHeading = heading;
            double intplDribbling = dribbling;

            if (attack < 40) {
                intplAttack = 0.5 * intplAttack;
            } else if (attack > 93) {
                intplAttack = 1.6 * intplAttack;
            } else if (attack > 87) {
                intplAttack = 1.3 * intplAttack;
            } else if (attack < 60) {
                intplAttack = 0.7 * intplAttack;
            } else if (attack > 77) {
                intplAttack = 1.1 * intplAttack;
            }

            if (marking < 40) {
                intplMarking = 0.5 * intplMarking;
            } else if (marking > 85 && marking < 95) {
                intplMarking = 1.48 * intplMarking;
            } else if (marking < 60) {
                intplMarking = 0.7 * intplMarking;
            } else if (marking > 74 && marking < 80) {
                intplMarking = 1.13 * intplMarking;
            } else if (marking > 79 && marking < 86) {
                intplMarking = 1.35 * intplMarking;
            } else if (marking > 94) {
                intplMarking = 1.7 * intplMarking;
            }

            if (passing < 40) {
                intplPassing = 0.5 * intplPassing;
            } else if (passing > 93) {
                intplPassing = 1.6 * intplPassing;
            } else if (passing > 87) {
                intplPassing = 1.3 * intplPassing;
            } else if (passing < 60) {
                intplPassing = 0.7 * intplPassing;
            } else if (passing > 77) {
                intplPassing = 1.1 * intplPassing;
            }

            if (defending < 40) {
                intplDefending = 0.5 * intplDefending;
            } else if (defending > 93) {
                intplDefending = 1.6 * intplDefending;
            } else if (defending > 87) {
                intplDefending = 1.3 * intplDefending;
            } else if (defending < 60) {
                intplDefending = 0.7 * intplDefending;
            } else if (defending > 77) {
                intplDefending = 1.1 * intplDefending;
            }

            if (heading < 40) {
                intplHeading = 0.5 * intplHeading;
            } else if (heading > 92) {
                intplHeading = 1.6 * intplHeading;
            } else if (heading > 85) {
                intplHeading = 1.3 * intplHeading;
            } else if (heading < 60) {
                intplHeading = 0.7 * intplHeading;
            } else if (heading > 77) {
                intplHeading = 1.1 * intplHeading;
            }

            if (dribbling < 40) {
                intplDribbling = 0.5 * intplDribbling;
            } else if (dribbling > 92) {
                intplDribbling = 1.6 * intplDribbling;
            } else if (dribbling > 85) {
                intplDribbling = 1.3 * intplDribbling;
            } else if (dribbling < 60) {
                intplDribbling = 0.7 * intplDribbling;
            } else if (dribbling > 77) {
                intplDribbling = 1.1 * intplDribbling;
            }

            {
                // All-70 stats stay unbanded: 595 × 343000 / 10 = 20408500, so shirtNumber is
                // 20410000.
                this.shirtNumber = (int) Math.round((double) Math.round((110.0 * intplPassing * intplPassing * intplPassing + 200.0 * intplMarking * intplMarking * intplMarking + 85.0 * intplDefending * intplDefending * intplDefending + 70.0 * intplAttack * intplAttack * intplAttack + 65.0 * intplHeading * intplHeading * intplHeading + 65.0 * intplDribbling * intplDribbling * intplDribbling) / 10.0));
                // This table has no 1.08 factor. All-70 stats give 1.55 × 343000 / 3.4, which
                // rounds to 156368 and then to 156400.
                value = (int) Math.round((double) Math.round((0.3 * intplPassing * intplPassing * intplPassing + 0.55 * intplMarking * intplMarking * intplMarking + intplDefending * 0.25 * intplDefending * intplDefending + 0.1 * intplAttack * intplAttack * intplAttack + 0.1 * intplHeading * intplHeading * intplHeading + intplDribbling * 0.25 * intplDribbling * intplDribbling) / 3.4));
                value = (int) Math.round(value / 100.0);
                value = value * 100;
                shirtNumber = (int) Math.round(shirtNumber / 10000.0);
                shirtNumber = shirtNumber * 10000;

                if (value < 10000) {
                    value = 10000;
                }
            }

        }else if (this.position == 2 && age == 1) {
            // Midfield, age 1: marking's tiered cut-offs move up to 80 to 87 ×1.35 and 88 to 94
            // ×1.48. The other bands match age 0.
            double intplAttack = attack;
            double intplMarking = marking;
            double intplPassing = passing;
            double intplDefending = defending;
            double intplHeading = heading;
            double intplDribbling = dribbling;

            if (attack < 40) {
                intplAttack = 0.5 * intplAttack;
            } else if (attack > 93) {
                intplAttack = 1.6 * intplAttack;
            } else if (attack > 87) {
                intplAttack = 1.3 * intplAttack;
            } else if (attack < 60) {
                intplAttack = 0.7 * intplAttack;
            } else if (attack > 77) {
                intplAttack = 1.1 * intplAttack;
            }

            if (marking < 40) {
                intplMarking = 0.5 * intplMarking;
            } else if (marking > 87 && marking < 95) {
                intplMarking = 1.48 * intplMarking;
            } else if (marking < 60) {
                intplMarking = 0.7 * intplMarking;
            } else if (marking > 74 && marking < 80) {
                intplMarking = 1.13 * intplMarking;
            } else if (marking > 79 && marking < 88) {
                intplMarking = 1.35 * intplMarking;
            } else if (marking > 94) {
                intplMarking = 1.7 * intplMarking;
            }

            if (passing < 40) {
                intplPassing = 0.5 * intplPassing;
            } else if (passing > 93) {
                intplPassing = 1.6 * intplPassing;
            } else if (passing > 87) {
                intplPassing = 1.3 * intplPassing;
            } else if (passing < 60) {
                intplPassing = 0.7 * intplPassing;
            } else if (passing > 77) {
                intplPassing = 1.1 * intplPassing;
            }

            if (defending < 40) {
                intplDefending = 0.5 * intplDefending;
            } else if (defending > 93) {
                intplDefending = 1.6 * intplDefending;
            } else if (defending > 87) {
                intplDefending = 1.3 * intplDefending;
            } else if (defending < 60) {
                intplDefending = 0.7 * intplDefending;
            } else if (defending > 77) {
                intplDefending = 1.1 * intplDefending;
            }

            if (heading < 40) {
                intplHeading = 0.5 * intplHeading;
            } else if (heading > 92) {
                intplHeading = 1.6 * intplHeading;
            } else if (heading > 85) {
                intplHeading = 1.3 * intplHeading;
            } else if (heading < 60) {
                intplHeading = 0.7 * intplHeading;
            } else if (heading > 77) {
                intplHeading = 1.1 * intplHeading;
            }

            if (dribbling < 40) {
                intplDribbling = 0.5 * intplDribbling;
            } else if (dribbling > 92) {
                intplDribbling = 1.6 * intplDribbling;
            } else if (dribbling > 85) {
                intplDribbling = 1.3 * intplDribbling;
            } else if (dribbling < 60) {
                intplDribbling = 0.7 * intplDribbling;
            } else if (dribbling > 77) {
                intplDribbling = 1.1 * intplDribbling;
            }

            {
                // All-70 stats: 610 × 343000 / 11 rounds to 19020909, so shirtNumber is 19020000.
                this.shirtNumber = (int) Math.round((double) Math.round((intplPassing * 100.0 * intplPassing * intplPassing + 190.0 * intplMarking * intplMarking * intplMarking + intplDefending * 100.0 * intplDefending * intplDefending + 50.0 * intplAttack * intplAttack * intplAttack + intplHeading * 100.0 * intplHeading * intplHeading + 70.0 * intplDribbling * intplDribbling * intplDribbling) / 11.0));
                // All-70 stats: 1.7 × 343000 × 1.08 / 4.4 is about 143124.55. That rounds to
                // 143125 and then to 143100.
                value = (int) Math.round((double) Math.round((0.35 * intplPassing * intplPassing * intplPassing + 0.55 * intplMarking * intplMarking * intplMarking + 0.35 * intplDefending * intplDefending * intplDefending + 0.1 * intplAttack * intplAttack * intplAttack + intplHeading * 0.25 * intplHeading * intplHeading + 0.1 * intplDribbling * intplDribbling * intplDribbling) * 1.08 / 4.4));
                value = (int) Math.round(value / 100.0);
                value = value * 100;
                shirtNumber = (int) Math.round(shirtNumber / 10000.0);
                shirtNumber = shirtNumber * 10000;

                if (value < 10000) {
                    value = 10000;
                }
            }

        }else if (this.position == 3 && age == 0) {
            // Attacker, age 0: passing carries the tiered bands and the weight 270. In the
            // 17-argument constructor, passing is filled from finishing.
            double intplAttack = attack;
            double intplMarking = marking;
            double intplPassing = passing;
            double intplDefending = defending;
            double intplHeading = heading;
            double intplDribbling = dribbling;

            if (attack < 40) {
                intplAttack = 0.5 * intplAttack;
            } else if (attack > 87) {
                intplAttack = 1.4 * intplAttack;
            } else if (attack < 60) {
                intplAttack = 0.7 * intplAttack;
            } else if (attack > 77) {
                intplAttack = 1.1 * intplAttack;
            }

            if (marking < 40) {
                intplMarking = 0.5 * intplMarking;
            } else if (marking > 87) {
                intplMarking = 1.4 * intplMarking;
            } else if (marking < 60) {
                intplMarking = 0.7 * intplMarking;
            } else if (marking > 77) {
                intplMarking = 1.1 * intplMarking;
            }

            if (passing < 40) {
                intplPassing = 0.5 * intplPassing;
            } else if (passing > 87 && passing < 95) {
                intplPassing = 1.48 * intplPassing;
            } else if (passing < 60) {
                intplPassing = 0.7 * intplPassing;
            } else if (passing > 74 && passing < 80) {
                intplPassing = 1.13 * intplPassing;
            } else if (passing > 79 && passing < 88) {
                intplPassing = 1.35 * intplPassing;
            } else if (passing > 94) {
                intplPassing = 1.7 * intplPassing;
            }

            if (defending < 40) {
                intplDefending = 0.5 * intplDefending;
            } else if (defending > 93) {
                intplDefending = 1.6 * intplDefending;
            } else if (defending > 87) {
                intplDefending = 1.3 * intplDefending;
            } else if (defending < 60) {
                intplDefending = 0.7 * intplDefending;
            } else if (defending > 77) {
                intplDefending = 1.1 * intplDefending;
            }

            if (heading < 40) {
                intplHeading = 0.5 * intplHeading;
            } else if (heading > 92) {
                intplHeading = 1.6 * intplHeading;
            } else if (heading > 85) {
                intplHeading = 1.3 * intplHeading;
            } else if (heading < 60) {
                intplHeading = 0.7 * intplHeading;
            } else if (heading > 77) {
                intplHeading = 1.1 * intplHeading;
            }

            if (dribbling < 40) {
                intplDribbling = 0.5 * intplDribbling;
            } else if (dribbling > 92) {
                intplDribbling = 1.6 * intplDribbling;
            } else if (dribbling > 85) {
                intplDribbling = 1.3 * intplDribbling;
            } else if (dribbling < 60) {
                intplDribbling = 0.7 * intplDribbling;
            } else if (dribbling > 77) {
                intplDribbling = 1.1 * intplDribbling;
            }

            {
                // All-60 stats are unbanded: 680 × 216000 / 18 = 8160000.
                this.shirtNumber = (int) Math.round((double) Math.round((270.0 * intplPassing * intplPassing * intplPassing + 80.0 * intplMarking * intplMarking * intplMarking + 160.0 * intplDefending * intplDefending * intplDefending + 10.0 * intplAttack * intplAttack * intplAttack + 80.0 * intplHeading * intplHeading * intplHeading + 80.0 * intplDribbling * intplDribbling * intplDribbling) / 18.0));
                // All-60 stats: 1.44 × 216000 × 1.08 / 4.3 rounds to 78122, and then to 78100.
                value = (int) Math.round((double) Math.round((0.7 * intplPassing * intplPassing * intplPassing + 0.14 * intplMarking * intplMarking * intplMarking + 0.3 * intplDefending * intplDefending * intplDefending + 0.02 * intplAttack * intplAttack * intplAttack + 0.14 * intplHeading * intplHeading * intplHeading + 0.14 * intplDribbling * intplDribbling * intplDribbling) * 1.08 / 4.3));
                value = (int) Math.round(value / 100.0);
                value = value * 100;
                shirtNumber = (int) Math.round(shirtNumber / 10000.0);
                shirtNumber = shirtNumber * 10000;

                if (value < 10000) {
                    value = 10000;
                }
            }

        }
        else {
            // Every other combination: attackers whose age is not 0, and defenders or midfielders
            // whose age is neither 0 nor 1. Goalkeepers were caught by the string test first.
            double intplAttack = attack;
            double intplMarking = marking;
            double intplPassing = passing;
            double intplDefending = defending;
            double intplHeading = heading;
            double intplDribbling = dribbling;

            if (attack < 40) {
                intplAttack = 0.5 * intplAttack;
            } else if (attack > 87) {
                intplAttack = 1.4 * intplAttack;
            } else if (attack < 60) {
                intplAttack = 0.7 * intplAttack;
            } else if (attack > 77) {
                intplAttack = 1.1 * intplAttack;
            }

            if (marking < 40) {
                intplMarking = 0.5 * intplMarking;
            } else if (marking > 87) {
                intplMarking = 1.4 * intplMarking;
            } else if (marking < 60) {
                intplMarking = 0.7 * intplMarking;
            } else if (marking > 77) {
                intplMarking = 1.1 * intplMarking;
            }

            if (passing < 40) {
                intplPassing = 0.5 * intplPassing;
            } else if (passing > 87 && passing < 95) {
                intplPassing = 1.48 * intplPassing;
            } else if (passing < 60) {
                intplPassing = 0.7 * intplPassing;
            } else if (passing > 74 && passing < 80) {
                intplPassing = 1.13 * intplPassing;
            } else if (passing > 79 && passing < 88) {
                intplPassing = 1.35 * intplPassing;
            } else if (passing > 94) {
                intplPassing = 1.7 * intplPassing;
            }

            // Here defending gets ×1.7 from 95 and ×1.4 from 88. The age-0 attacker table uses
            // ×1.6 from 94 and ×1.3 from 88.
            if (defending < 40) {
                intplDefending = 0.5 * intplDefending;
            } else if (defending > 94) {
                intplDefending = 1.7 * intplDefending;
            } else if (defending > 87) {
                intplDefending = 1.4 * intplDefending;
            } else if (defending < 60) {
                intplDefending = 0.7 * intplDefending;
            } else if (defending > 77) {
                intplDefending = 1.1 * intplDefending;
            }

            if (heading < 40) {
                intplHeading = 0.5 * intplHeading;
            } else if (heading > 92) {
                intplHeading = 1.6 * intplHeading;
            } else if (heading > 85) {
                intplHeading = 1.3 * intplHeading;
            } else if (heading < 60) {
                intplHeading = 0.7 * intplHeading;
            } else if (heading > 77) {
                intplHeading = 1.1 * intplHeading;
            }

            if (dribbling < 40) {
                intplDribbling = 0.5 * intplDribbling;
            } else if (dribbling > 92) {
                intplDribbling = 1.6 * intplDribbling;
            } else if (dribbling > 85) {
                intplDribbling = 1.3 * intplDribbling;
            } else if (dribbling < 60) {
                intplDribbling = 0.7 * intplDribbling;
            } else if (dribbling > 77) {
                intplDribbling = 1.1 * intplDribbling;
            }

            {
                // Same weight sum as the age-0 attacker, but the divisor is 17, so all-60 stats
                // give 8640000 rather than 8160000.
                this.shirtNumber = (int) Math.round((double) Math.round((270.0 * intplPassing * intplPassing * intplPassing + 80.0 * intplMarking * intplMarking * intplMarking + 160.0 * intplDefending * intplDefending * intplDefending + 10.0 * intplAttack * intplAttack * intplAttack + 110.0 * intplHeading * intplHeading * intplHeading + 50.0 * intplDribbling * intplDribbling * intplDribbling) / 17.0));
                // Heading 0.21 and dribbling 0.07 sum like 0.14 + 0.14, so all-60 stats give the
                // same 78100.
                value = (int) Math.round((double) Math.round((0.7 * intplPassing * intplPassing * intplPassing + 0.14 * intplMarking * intplMarking * intplMarking + 0.3 * intplDefending * intplDefending * intplDefending + 0.02 * intplAttack * intplAttack * intplAttack + 0.21 * intplHeading * intplHeading * intplHeading + 0.07 * intplDribbling * intplDribbling * intplDribbling) * 1.08 / 4.3));
                value = (int) Math.round(value / 100.0);
                value = value * 100;
                shirtNumber = (int) Math.round(shirtNumber / 10000.0);
                shirtNumber = shirtNumber * 10000;

                if (value < 10000) {
                    value = 10000;
                }
            }

        }

        // The order differs from the 17-argument constructor's. computeGrade reads only raw stats,
        // position and age, so grade and price come out the same either way.
        computeDerivedRatings();
        recalculateRatings();
        // computeGrade writes price last, so price ends as the grade from 1.0 to 5.0.
        computeGrade();
    }

    /**
     * Restores a saved player. Every argument goes into its field as given, value and shirtNumber
     * included, with no banding or rounding; only position is derived, from clubName. role and
     * squadNumber are not set and stay 0, while age takes the saved role index.
     */
    public Player(int clubId, int form, String name, String clubName, int composure, int goalCount, int assistCount, int appearanceCount, int ageYears, int appearances, int goals, int cardCount, int contractYears, double maxRating, double condition, int diving, int finishing, int distribution, int attack, int marking, int passing, int defending, int dribbling, int heading, int value, int shirtNumber, boolean hasOverride, String description, int dribbling2, int positioning, int age, double morale, boolean injured, int fatigue, int fitness) {
        this.clubId = clubId;
        this.form = form;
        this.name = name;
        this.clubName = clubName;
        this.composure = composure;
        this.goalCount = goalCount;
        this.assistCount = assistCount;
        this.cardCount = cardCount;
        this.appearanceCount = appearanceCount;
        this.ageYears = ageYears;
        this.appearances = appearances;
        this.goals = goals;
        this.contractYears = contractYears;
        // maxRating and condition replace their defaults unchecked. A stored condition outside 0.8
        // to 1.2 therefore reaches recalculateRatings until a condition method clamps it.
        this.maxRating = maxRating;
        this.condition = condition;
        this.diving = diving;
        this.finishing = finishing;
        this.attack = attack;
        this.marking = marking;
        this.passing = passing;
        this.defending = defending;
        this.hasOverride = hasOverride;
        this.distribution = distribution;
        this.dribbling = dribbling;
        this.heading = heading;
        // keeping mirrors heading here, as in the 16-argument constructor, so the saved heading
        // feeds both slots.
        this.keeping = heading;
        this.dribbling2 = dribbling2;
        this.positioning = positioning;
        this.morale = morale;
        this.age = age;
        this.fatigue = fatigue;
        this.fitness = fitness;
        this.injured = injured;
        this.value = value;
        this.shirtNumber = shirtNumber;
        // The same exact, case-sensitive mapping of clubName as in the 16-argument constructor; a
        // null clubName throws.
        switch (clubName) {
            case "GK":
                this.position = 0;
                break;
            case "DEF":
                this.position = 1;
                break;
            case "MED":
                this.position = 2;
                break;
            default:
                this.position = 3;
                break;
        }
        this.description = description;
        // Same closing sequence as the 16-argument constructor, run after description, the last field,
        // is assigned.
        computeDerivedRatings();
        // Energy is still its 100.0 default, so m is about 247.67, while v comes from the restored
        // condition: condition 1.2 gives v = 1.015.
        recalculateRatings();
        // The grade replaces price. No other field set from an argument is overwritten by these
        // passes.
        computeGrade();
    }


    /**
     * Stores the value as given, with no clamping. Only adjustRatingMultiplier keeps the 0.8 to
     * 1.2 range.
     */
    private void setRatingMultiplier(double value) {
        this.ratingMultiplier = value;
    }

    /**
     * Adds delta, then clamps into 0.8 to 1.2. For example, 1.19 + 0.03 gives 1.2, and 0.81 − 0.03
     * gives 0.8.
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
     * Turns the raw stats into gradeScore, a half-step grade from 1.0 to 5.0, and copies it into
     * price. Each branch divides every stat by its own reference value, weights the ratios, sums
     * them and divides into i, then maps i onto nine bands. Where the divisor equals the weight
     * sum, a player exactly at the references gets i = 1.0 and grade 3.0.
     */
    private void computeGrade() {
        double i;
        // Branches key on position and age, which holds the role index for players from the 16-
        // and 17-argument constructors. Outfield ages other than 0 or 1 fall through to the last
        // branch.
        if (position == 0) {
            // Example: diving 71, finishing 63 and distribution 63 give 71 / 71.23 × 4 + 63 / 63 ×
            // 2 + 63 / 62.7 × 3, about 9.0015. Over 9 that is i ≈ 1.0002, in the band 0.95 to
            // 1.02, so the grade is 3.0. The division is floating-point because the references are
            // doubles.
            i = (diving / 71.23 * 4 + finishing / 63.0 * 2 + distribution / 62.7 * 3) / 9;
            // Each test's lower bound repeats the previous upper bound, so every i lands in
            // exactly one band. The goalkeeper table starts at 0.78; the outfield tables start at
            // 0.8 and use slightly different cuts above.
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
            // Example with all six stats at 70: the weighted ratios sum to about 10.698, and over
            // 10 that gives i ≈ 1.070. That falls in 1.02 to 1.1, so the grade is 3.5. The weights
            // 5, 1, 0.5, 0.5, 1 and 2 sum to the divisor 10.
            i = (attack / 72.9 * 5 + marking / 59.3 + passing / 32.17 * 0.5 + defending / 50.18 * 0.5 + keeping / 60.92 + dribbling / 78.57 * 2) / 10;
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
            // The weights 3.5, 2, 0.5, 1, 1 and 0.5 sum to the divisor 8.5. attack, the tackling
            // copy, leads as it does at age 0.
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
            // Midfield age 0 weights marking, the passing copy, at 5, and attack and passing at 2.
            // The weights sum to the divisor 12.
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
            // marking again weighs 5, and here defending also weighs 2.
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
            // For age-0 attackers, passing weighs 5.5; the 17-argument constructor fills passing
            // from finishing.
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
            // Catches attackers of any age but 0, and defenders or midfielders whose age is
            // neither 0 nor 1.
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
        // The grade is read as the price.
        price = gradeScore;
    }

    /**
     * Fills the composites for the player's position and age. A goalkeeper gets one; an outfield
     * player gets ten, each a weighted sum of passing, marking, defending, attack, keeping and
     * dribbling over a branch constant. One of them becomes dribblingValue, and then the Base
     * copies are refreshed. It reads only raw stats, position and age, so it must precede
     * recalculateRatings but can run on either side of computeGrade.
     */
    private void computeDerivedRatings() {
        if (position == 0) {
            // Weights 2, 1.5 and 1 over 4.5. For example, diving 80, distribution 60 and finishing
            // 70 give (160 + 90 + 70) / 4.5 ≈ 71.1.
            keeperPositioningValue = (diving * 2 + distribution * 1.5 + finishing) / 4.5;
            dribblingValue = keeperPositioningValue;
        } else if (position == 1 && age == 0) {
            // The ten formulas keep their weights across branches; only the divisors change. Here
            // reflexesValue's weights 1, 3, 1, 14, 2 and 5 sum to 26, its divisor, so all-70 stats
            // give exactly 70. crossingValue's weights sum to 19 over a divisor of 38, so the same
            // stats give 35.
            reflexesValue = (passing + marking * 3 + defending + attack * 14 + keeping * 2 + dribbling * 5) / 26.0;
            interceptionValue = (passing * 2 + marking * 3 + defending * 2 + attack * 10 + keeping * 4 + dribbling * 2) / 27.6;
            crossingValue = (passing * 3 + marking * 10 + defending * 2 + attack + keeping * 2 + dribbling) / 38.0;
            aerialValue = (passing + marking * 8 + defending + attack + keeping + dribbling) / 26.0;
            finishingValue = (passing + marking * 10 + defending + attack * 3 + keeping + dribbling * 2) / 27.0;
            longShotValue = (passing * 6 + marking * 10 + defending * 4 + attack + keeping * 2 + dribbling) / 72.0;
            penaltyValue = (passing * 2 + marking * 8 + defending * 2 + attack + keeping * 2 + dribbling) / 48.0;
            agilityRating = (passing + marking * 8 + defending * 2 + attack * 5 + keeping * 2 + dribbling * 2) / 60.0;
            positioningRating = (passing * 20 + marking * 3 + defending * 8 + attack + keeping * 4 + dribbling * 7) / 129.0;
            defendingRating = (passing * 15 + marking * 7 + defending * 8 + attack + keeping * 5 + dribbling) / 111.0;
            // Role-0 defenders are led by reflexesValue, the formula that weighs attack at 14.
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
            // Role-1 defenders are led by interceptionValue, whose weights sum to 23, its divisor
            // in this branch.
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
            // Midfield role 0 is led by aerialValue, with marking weighted 8 and the weights
            // summing to 13, its divisor here.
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
            // Midfield role 1 is led by penaltyValue, whose weights sum to 16, its divisor here.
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
            // Attacker role 0 is led by positioningRating, with passing weighted 20 and the
            // weights summing to 43, its divisor here.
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
            // The catch-all is led by defendingRating, whose weights sum to 37, its divisor here.
            // Each branch's leader therefore returns 70 for all-70 stats.
            dribblingValue = defendingRating;
        }
        // recalculateRatings reads these values under its own names, field for field.
        keeperBase = keeperPositioningValue;
        // keeperBase copies keeperPositioningValue for every position, so for outfield players it
        // keeps whatever that field held, 0 on a fresh object.
        interceptionBase = interceptionValue;
        reflexesBase = reflexesValue;
        markingBase = crossingValue;
        aerialBase = aerialValue;
        paceBase = finishingValue;
        passingBase = longShotValue;
        crossingBase = penaltyValue;
        finishingBase = agilityRating;
        longShotBase = positioningRating;
        freeKickBase = defendingRating;
    }

    // Scales every rating by the current condition and energy; each position boosts its own key skills
    private void recalculateRatings() {
        // v moves 0.075 per unit of condition around 1.0. Condition 1.0 gives 1.0, 1.2 gives 1.015
        // and 0.8 gives 0.985, so condition shifts ratings by at most 1.5%.
        double v = (condition - 1.2) * 0.0749999999999998 + 1.015;
        // m grows 20% for every 10 points of energy: 40 at energy 0, about 99.5 at 50 and about
        // 247.67 at 100. A fresh player's ratings are therefore about 2.48 times their composites,
        // and energy moves them far more than condition does.
        double m = Math.pow(1.2, energy / 10.0) / 2.5 * 100.0;
        if (position == 0) { // Goalkeeper
            // Goalkeeper figures square the raw skills. Reflexes 70 at condition 1.0 and energy
            // 100 gives 4900 × 2.4767 ≈ 12135.8, on a scale far above the composite-based
            // keeperRating.
            reflexesValue = reflexes * v * reflexes * m / 100.0;
            handlingValue = handling * v * handling * m / 100.0;
            distributionValue = distribution * v * distribution * m / 100.0;
            // keeperBase 70 with v 1.0 and energy 100 gives about 173.4 in both fields.
            overallRating = keeperRating = keeperBase * v * m / 100.0;
        } else if (position == 1) { // Defender
            // Defenders get tackling ×1.2 on top of the squared, scaled figure. Tackling 80 with v
            // 1.0 and energy 100 gives 1.2 × 6400 × 2.4767 ≈ 19021.
            tacklingValue = 1.2 * v * tackling * tackling * m / 100.0;
            markingValue = marking * v * marking * m / 100.0;
            headingValue = heading * v * heading * m / 100.0;
            paceValue = pace * v * pace * m / 100.0;
            passingValue = passing * v * passing * m / 100.0;
            shootingValue = speed * v * speed * m / 100.0;
            // Each composite rating is its Base field times v × m / 100. That is linear in the
            // composite, unlike the squared skill figures above.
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
            // overallRating scales dribblingValue, the role's lead composite. All-70 stats at
            // condition 0.8 and energy 100 give 70 × 0.985 × 2.4767 ≈ 170.8.
            overallRating = dribblingValue * v * m / 100.0;
        } else if (position == 2) { // Midfielder
            tacklingValue = tackling * v * tackling * m / 100.0;
            // Midfielders get the 1.2 boost on marking and pace instead of on tackling.
            double boosted = 1.2 * v;
            markingValue = marking * boosted * marking * m / 100.0;
            headingValue = heading * v * heading * m / 100.0;
            paceValue = boosted * pace * pace * m / 100.0;
            passingValue = passing * v * passing * m / 100.0;
            shootingValue = speed * v * speed * m / 100.0;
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
            // Besides forwards, this branch takes any index that is not 0, 1 or 2.
            tacklingValue = tackling * v * tackling * m / 100.0;
            markingValue = marking * v * marking * m / 100.0;
            // Forwards get a smaller 1.18 boost, on heading.
            headingValue = 1.18 * v * heading * heading * m / 100.0;
            paceValue = pace * v * pace * m / 100.0;
            passingValue = passing * v * passing * m / 100.0;
            shootingValue = speed * v * speed * m / 100.0;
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
     * Returns a player to a fresh match state: recovery days and training load 0, not injured,
     * multiplier 1.0, energy 100. It then reruns the three passes, so ratings catch up with stats
     * changed through setters. computeGrade overwrites price with the grade; condition, morale and
     * potential are left as they are.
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

    /**
     * Returns reflexesValue. For a goalkeeper that is the squared-reflexes figure from
     * recalculateRatings; for an outfield player it is the composite from computeDerivedRatings.
     */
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

    /**
     * Returns the id of the player's club.
     */
    public int getExperience() {
        return clubId;
    }

    public void setGoalsScored(int goalsScored) {
        this.goalsScored = goalsScored;
    }

    public double getCondition() {
        return condition;
    }

    /**
     * Sets the condition as stored, without clamping or recomputing ratings.
     */
    public void setCondition(double condition) {
        this.condition = condition;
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

    /**
     * Stores into speed, the field that getShooting, getSpeed and recalculateRatings'
     * shootingValue all read.
     */
    public void setShooting(int value) {
        speed = value;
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
     * Adds amount, clamps into 0 to 100, and rescales every rating at once. For example, 95 + 10
     * gives 100 and 3 − 5 gives 0.
     */
    public void addEnergy(double amount) {
        if (energy + amount > 100.0) {
            energy = 100.0;
        } else if (energy + amount < 0.0) {
            energy = 0.0;
        } else {
            energy += amount;
        }
        // Without this the ratings would keep the old m. A drop from 100 to 50 energy cuts
        // overallRating to about 40% of its value (99.5 / 247.67).
        recalculateRatings();
    }

    /**
     * Reads the same speed field as getSpeed.
     */
    public int getShooting() {
        return speed;
    }

    public void setInjured(boolean injured) {
        this.injured = injured;
    }

    /**
     * Clamps into 0 to 100 like addEnergy but recomputes nothing: 98 + 5 gives 100.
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

    /**
     * Sets the market value (the 16-argument constructor's shirtNumber): the value the store
     * writes and the squadNumber the screens read.
     */
    public void setShirtNumber(int shirtNumber) {
        this.shirtNumber = shirtNumber;
        // value and squadNumber take the same number, so getValue and getSquadNumber agree until
        // calculateValue next overwrites value.
        value = shirtNumber;
        squadNumber = shirtNumber;
    }

    public int getAssists() {
        return assists;
    }

    public void setRecoveryDays(int recoveryDays) {
        this.recoveryDays = recoveryDays;
    }

    /**
     * Raises ratingMultiplier by a step that depends on position: 0.02 for defenders, 0.01 for
     * midfielders, 0.005 for forwards and none for goalkeepers, capped at 1.2. It then clamps
     * condition into 0.8 to 1.2 without otherwise moving it, and rescales ratings.
     */
    public void applyRecovery() {
        if (position == 1) {
            adjustRatingMultiplier(0.02);
        } else if (position == 2) {
            adjustRatingMultiplier(0.01);
        } else if (position == 3) {
            adjustRatingMultiplier(0.005);
        }

        // Only clamps; a condition restored out of range, say 1.3, becomes 1.2 here.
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
     * Same shape as applyRecovery with larger upward steps of 0.03, 0.015 and 0.007, also capped
     * at 1.2. Condition is only clamped, and ratings are rescaled.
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
     * Lowers condition after a match and clamps it into 0.8 to 1.2; the ratings wait for the next
     * recalculation. On a win, matchType 1 costs 0.015 and any other type 0.011 per unit, so type
     * 3 costs 0.033 and type 0 costs nothing. Otherwise, a type under 2 costs 0.005 and 2 or more
     * costs 0.01.
     */
    public void applyConditionLoss(int matchType, boolean isWin) {
        if (isWin) {
            if (matchType == 1) {
                condition -= 0.015;
            } else {
                // Linear in matchType, so a negative type raises condition here instead of
                // lowering it.
                condition -= matchType * 0.011;
            }
        } else {
            if (matchType < 2) {
                condition -= 0.005;
            } else {
                condition -= 0.01;
            }
        }

        if (condition > 1.2) {
            condition = 1.2;
        }
        // Example: 0.81 after a win in a type-3 match drops to 0.777, which is held at 0.8.
        if (condition < 0.8) {
            condition = 0.8;
        }
    }

    public int getYellowCards() {
        return yellowCards;
    }

    /**
     * A small step down, clamped. Starting from 1.0 it takes about 100 calls to reach the 0.8
     * floor.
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
     * Mirrors applyConditionLoss with the cases swapped. On a win, type 1 gains 0.005 and other
     * types 0.01; otherwise types under 2 gain 0.015 and the rest 0.011 per unit. The result is
     * clamped into 0.8 to 1.2, and ratings are not rescaled.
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

        // Example: 1.19 after a non-win in a type-3 match would become 1.223, and is held at 1.2.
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
     * A small step up, clamped. Starting from 1.0 it takes about 100 calls to reach 1.2.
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
     * Adds amount, then clamps into 1 to 10: 9.8 + 0.5 gives 10, and 1.2 − 0.5 gives 1.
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
     * Uses only the index: any value not 0, 1 or 2 gives the Forward string. context must not be
     * null, since getString is called on it.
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

    /**
     * Recomputes value from the current stats with the weights, divisors and rounding the
     * 16-argument constructor used for its value, and stores and returns it. The bands match that
     * constructor's too, except in the position-2, age-1 branch: there attack gets ×1.25 from 88
     * to 93 and ×1.4 from 94, where the constructor uses ×1.3 and ×1.6.
     */
    int calculateValue(){
        if (position == 0){
            // Goalkeeper: diving, finishing and distribution go through the 16-argument
            // constructor's goalkeeper value formula again.
            double playerDivingD = (double)diving;
            double playerFinishingD = (double)finishing ;
            double playerDistributionD = (double)distribution;

            // Diving bands: 75 to 79 ×1.1, 80 to 87 ×1.3, 88 to 94 ×1.48, 95 and up ×1.7. Under 40
            // halves and truncates.
            if (diving < 40){
                playerDivingD = (int)(playerDivingD*0.5);
            }else if (diving < 60){
                playerDivingD = playerDivingD*0.7;
            }else if (diving > 74 && diving < 80){
                playerDivingD = playerDivingD*1.1;
            }else if (diving > 79 && diving < 88){
                playerDivingD = playerDivingD*1.3;
            }else if (diving > 87 && diving < 95){
                playerDivingD = playerDivingD*1.48;
            }else if (diving > 94){
                playerDivingD = playerDivingD*1.7;
            }
            // Finishing bands start lower, at 73 to 77 ×1.1 and 78 to 87 ×1.3, and do not truncate
            // under 40.
            if (finishing < 40){
                playerFinishingD = playerFinishingD*0.5;
            }else if (finishing < 60){
                playerFinishingD = playerFinishingD*0.7;
            }else if (finishing > 72 && finishing < 78){
                playerFinishingD = playerFinishingD*1.1;
            }else if (finishing > 77 && finishing < 88){
                playerFinishingD = playerFinishingD*1.3;
            }else if (finishing > 87 && finishing < 95){
                playerFinishingD = playerFinishingD*1.48;
            }else if (finishing > 94){
                playerFinishingD = playerFinishingD*1.7;
            }
            if (distribution < 40){
                playerDistributionD = (int)(playerDistributionD*0.5);
            }else if (distribution < 60){
                playerDistributionD = playerDistributionD*0.7;
            }else if (distribution > 74 && distribution < 80){
                playerDistributionD = playerDistributionD*1.1;
            }else if (distribution > 79 && distribution < 88){
                playerDistributionD = playerDistributionD*1.3;
            }else if (distribution > 87 && distribution < 95){
                playerDistributionD = playerDistributionD*1.48;
            }else if (distribution > 94) {
                playerDistributionD = playerDistributionD * 1.7;
            }
            // Example with all three at 80: each becomes 104, and 0.66 × 1124864 = 742410.24.
            // Times 1.0833333333333333 and over 5.8 that rounds to 138669, and then to 138700.
            value = (int)Math.round((double)Math.round((0.32*playerDivingD*playerDivingD*playerDivingD+0.12*playerFinishingD*playerFinishingD*playerFinishingD+0.22*playerDistributionD*playerDistributionD*playerDistributionD)*1.0833333333333333/5.8));
            value = (int)Math.round((double)value/100);
            value=value*100;
            if (value<10000){
                value=10000;
            }
        }else{
            // Outfield tables are chosen by position and age. A player from the 8-argument
            // constructor, whose age is 0, therefore gets the role-0 tables.
            if (position == 1 && age == 0) {

                double playerAttackD = (double)attack;
                double playerMarkingD = (double)marking;
                double playerPassingD = (double)passing ;
                double playerDefendingD = (double)defending;
                double playerHeadingD = (double)heading;
                double playerDribblingD = (double)dribbling;

                if (attack < 40) {
                    playerAttackD = playerAttackD*0.5;
                }else if (attack < 60) {
                    playerAttackD = playerAttackD*0.7;
                }else if (attack > 74 && attack < 80) {
                    playerAttackD = playerAttackD*1.13;
                }else if (attack > 79 && attack < 88) {
                    playerAttackD = playerAttackD*1.35;
                }else if (attack > 87 && attack < 95) {
                    playerAttackD = playerAttackD*1.48;
                }else if (attack > 94) {
                    playerAttackD = playerAttackD*1.7;
                }
                if (marking < 40) {
                    playerMarkingD = playerMarkingD*0.5;
                }else if (marking < 60) {
                    playerMarkingD = playerMarkingD*0.7;
                }else if (marking > 77 && marking < 88) {
                    playerMarkingD = playerMarkingD*1.1;
                }else if (marking > 87) {
                    playerMarkingD = playerMarkingD*1.4;
                }
                if (passing < 40) {
                    playerPassingD = playerPassingD*0.5;
                }else if (passing < 60) {
                    playerPassingD = playerPassingD*0.7;
                }else if (passing > 77 && passing < 88) {
                    playerPassingD = playerPassingD*1.1;
                }else if (passing > 87) {
                    playerPassingD = playerPassingD*1.4;
                }
                if (defending < 40) {
                    playerDefendingD = playerDefendingD*0.5;
                }else if (defending < 60) {
                    playerDefendingD = playerDefendingD*0.7;
                }else if (defending > 77 && defending < 88) {
                    playerDefendingD = playerDefendingD*1.1;
                }else if (defending > 87) {
                    playerDefendingD = playerDefendingD*1.4;
                }
                if (heading < 40) {
                    playerHeadingD = playerHeadingD*0.5;
                }else if (heading < 60) {
                    playerHeadingD = playerHeadingD*0.7;
                }else if (heading > 77 && heading < 86) {
                    playerHeadingD = playerHeadingD*1.1;
                }else if (heading > 85 && heading < 93) {
                    playerHeadingD = playerHeadingD*1.3;
                }else if (heading > 92) {
                    playerHeadingD = playerHeadingD*1.6;
                }
                if (dribbling < 40) {
                    playerDribblingD = playerDribblingD*0.5;
                }else if (dribbling < 60) {
                    playerDribblingD = playerDribblingD*0.7;
                }else if (dribbling > 77 && dribbling < 86){
                    playerDribblingD = playerDribblingD*1.1;
                }else if (dribbling > 85 && dribbling < 93){
                    playerDribblingD = playerDribblingD*1.3;
                }else if (dribbling > 92){
                    playerDribblingD = playerDribblingD*1.6;
                }
                // All-80 defender: attack becomes 108 and the rest 88, so 1471372.8 × 1.08 / 4.1
                // rounds to 387581, giving a value of 387600, as in the 16-argument constructor.
                value = (int)Math.round((double)Math.round((0.15*playerPassingD*playerPassingD*playerPassingD+0.25*playerMarkingD*playerMarkingD*playerMarkingD+0.15*playerDefendingD*playerDefendingD*playerDefendingD
                        +0.6*playerAttackD*playerAttackD*playerAttackD+0.25*playerHeadingD*playerHeadingD*playerHeadingD+0.25*playerDribblingD*playerDribblingD*playerDribblingD)*1.08/4.1));
                value = (int)Math.round((double)value/100);
                value=value*100;
                if (value<10000){
                    value=10000;
                }
            }else if (position == 1 && age == 1){

                double playerAttackD = (double)attack;
                double playerMarkingD = (double)marking;
                double playerPassingD = (double)passing ;
                double playerDefendingD = (double)defending;
                double playerHeadingD = (double)heading;
                double playerDribblingD = (double)dribbling;

                if (attack < 40){
                    playerAttackD = playerAttackD*0.5;
                }else if (attack < 60){
                    playerAttackD = playerAttackD*0.7;
                }else if (attack > 74 && attack < 80){
                    playerAttackD = playerAttackD*1.13;
                }else if (attack > 79 && attack < 88){
                    playerAttackD = playerAttackD*1.35;
                }else if (attack > 87 && attack < 95){
                    playerAttackD = playerAttackD*1.48;
                }else if (attack > 94){
                    playerAttackD = playerAttackD*1.7;
                }
                if (marking < 40){
                    playerMarkingD = playerMarkingD*0.5;
                }else if (marking < 60){
                    playerMarkingD = playerMarkingD*0.7;
                }else if (marking > 77 && marking < 88){
                    playerMarkingD = playerMarkingD*1.1;
                }else if (marking > 87){
                    playerMarkingD = playerMarkingD*1.4;
                }
                if (passing < 40){
                    playerPassingD = playerPassingD*0.5;
                }else if (passing < 60){
                    playerPassingD = playerPassingD*0.7;
                }else if (passing > 77 && passing < 88){
                    playerPassingD = playerPassingD*1.1;
                }else if (passing > 87){
                    playerPassingD = playerPassingD*1.4;
                }
                if (defending < 40){
                    playerDefendingD = playerDefendingD*0.5;
                }else if (defending < 60){
                    playerDefendingD = playerDefendingD*0.7;
                }else if (defending > 77 && defending < 88){
                    playerDefendingD = playerDefendingD*1.1;
                }else if (defending > 87){
                    playerDefendingD = playerDefendingD*1.4;
                }
                if (heading < 40){
                    playerHeadingD = playerHeadingD*0.5;
                }else if (heading < 60){
                    playerHeadingD = playerHeadingD*0.7;
                }else if (heading > 77 && heading < 86){
                    playerHeadingD = playerHeadingD*1.1;
                }else if (heading > 85 && heading < 93){
                    playerHeadingD = playerHeadingD*1.3;
                }else if (heading > 92){
                    playerHeadingD = playerHeadingD*1.6;
                }
                if (dribbling < 40){
                    playerDribblingD = playerDribblingD*0.5;
                }else if (dribbling < 60){
                    playerDribblingD = playerDribblingD*0.7;
                }else if (dribbling > 77 && dribbling < 86){
                    playerDribblingD = playerDribblingD*1.1;
                }else if (dribbling > 85 && dribbling < 93){
                    playerDribblingD = playerDribblingD*1.3;
                }else if (dribbling > 92){
                    playerDribblingD = playerDribblingD*1.6;
                }
                // All-80 defender at age 1: 1345401.6 × 1.08 / 3.5 gives 415200 after rounding.
                value = (int)Math.round((double)Math.round((0.2*playerPassingD*playerPassingD*playerPassingD+0.25*playerMarkingD*playerMarkingD*playerMarkingD+0.2*playerDefendingD*playerDefendingD*playerDefendingD
                        +0.5*playerAttackD*playerAttackD*playerAttackD+0.25*playerHeadingD*playerHeadingD*playerHeadingD+0.15*playerDribblingD*playerDribblingD*playerDribblingD)*1.08/3.5));
                value = (int)Math.round((double)value/100);
                value=value*100;
                if (value<10000){
                    value=10000;
                }
            }else if (position == 2 && age == 0){

                double playerAttackD = (double)attack;
                double playerMarkingD = (double)marking;
                double playerPassingD = (double)passing ;
                double playerDefendingD = (double)defending;
                double playerHeadingD = (double)heading;
                double playerDribblingD = (double)dribbling;

                // Attack gets ×1.3 from 88 to 93 and ×1.6 from 94, as in the constructor's table.
                if (attack < 40){
                    playerAttackD = playerAttackD*0.5;
                }else if (attack < 60){
                    playerAttackD = playerAttackD*0.7;
                }else if (attack > 77 && attack < 88){
                    playerAttackD = playerAttackD*1.1;
                }else if (attack > 87 && attack < 94){
                    playerAttackD = playerAttackD*1.3;
                }else if (attack > 93){
                    playerAttackD = playerAttackD*1.6;
                }
                if (marking < 40){
                    playerMarkingD = playerMarkingD*0.5;
                }else if (marking < 60){
                    playerMarkingD = playerMarkingD*0.7;
                }else if (marking > 74 && marking < 80){
                    playerMarkingD = playerMarkingD*1.13;
                }else if (marking > 79 && marking < 86){
                    playerMarkingD = playerMarkingD*1.35;
                }else if (marking > 85 && marking < 95){
                    playerMarkingD = playerMarkingD*1.48;
                }else if (marking > 94){
                    playerMarkingD = playerMarkingD*1.7;
                }
                if (passing < 40){
                    playerPassingD = playerPassingD*0.5;
                }else if (passing < 60){
                    playerPassingD = playerPassingD*0.7;
                }else if (passing > 77 && passing < 88){
                    // This test can only see 88 to 93, since the test before it took 78 to 87;
                    // passing 90 becomes 117.
                    playerPassingD = playerPassingD*1.1;
                }else if (passing > 77 && passing < 94){
                    playerPassingD = playerPassingD*1.3;
                }else if (passing > 93){
                    playerPassingD = playerPassingD*1.6;
                }
                if (defending < 40){
                    playerDefendingD = playerDefendingD*0.5;
                }else if (defending < 60){
                    playerDefendingD = playerDefendingD*0.7;
                }else if (defending > 77 && defending < 88){
                    playerDefendingD = playerDefendingD*1.1;
                }else if (defending > 77 && defending < 94){
                    playerDefendingD = playerDefendingD*1.3;
                }else if (defending > 93){
                    playerDefendingD = playerDefendingD*1.6;
                }
                if (heading < 40){
                    playerHeadingD = playerHeadingD*0.5;
                }else if (heading < 60){
                    playerHeadingD = playerHeadingD*0.7;
                }else if (heading > 77 && heading < 86){
                    playerHeadingD = playerHeadingD*1.1;
                }else if (heading > 85 && heading < 93){
                    playerHeadingD = playerHeadingD*1.3;
                }else if (heading > 92){
                    playerHeadingD = playerHeadingD*1.6;
                }
                if (dribbling < 40){
                    playerDribblingD = playerDribblingD*0.5;
                }else if (dribbling < 60){
                    playerDribblingD = playerDribblingD*0.7;
                }else if (dribbling > 77 && dribbling < 86){
                    playerDribblingD = playerDribblingD*1.1;
                }else if (dribbling > 85 && dribbling < 93){
                    playerDribblingD = playerDribblingD*1.3;
                }else if (dribbling > 92){
                    playerDribblingD = playerDribblingD*1.6;
                }
                // No 1.08 factor here, as in the constructor's table; all-70 stats give 156400.
                value = (int)Math.round((double)Math.round((0.3*playerPassingD*playerPassingD*playerPassingD+0.55*playerMarkingD*playerMarkingD*playerMarkingD+0.25*playerDefendingD*playerDefendingD*playerDefendingD
                        +0.1*playerAttackD*playerAttackD*playerAttackD+0.1*playerHeadingD*playerHeadingD*playerHeadingD+0.25*playerDribblingD*playerDribblingD*playerDribblingD)/3.4));
                value = (int)Math.round((double)value/100);
                value=value*100;
                if (value<10000){
                    value=10000;
                }
            }else if (position == 2 && age == 1){

                double playerAttackD = (double)attack;
                double playerMarkingD = (double)marking;
                double playerPassingD = (double)passing ;
                double playerDefendingD = (double)defending;
                double playerHeadingD = (double)heading;
                double playerDribblingD = (double)dribbling;

                // Here attack 88 to 93 gets ×1.25 and 94 and up ×1.4, so attack 90 gives 112.5
                // where the constructor's table gives 117.
                if (attack < 40){
                    playerAttackD = playerAttackD*0.5;
                }else if (attack < 60){
                    playerAttackD = playerAttackD*0.7;
                }else if (attack > 77 && attack < 88){
                    playerAttackD = playerAttackD*1.1;
                }else if (attack > 87 && attack < 94){
                    playerAttackD = playerAttackD*1.25;
                }else if (attack > 93){
                    playerAttackD = playerAttackD*1.4;
                }
                if (marking < 40){
                    playerMarkingD = playerMarkingD*0.5;
                }else if (marking < 60){
                    playerMarkingD = playerMarkingD*0.7;
                }else if (marking > 74 && marking < 80){
                    playerMarkingD = playerMarkingD*1.13;
                }else if (marking > 79 && marking < 88){
                    playerMarkingD = playerMarkingD*1.35;
                }else if (marking > 87 && marking < 95){
                    playerMarkingD = playerMarkingD*1.48;
                }else if (marking > 94){
                    playerMarkingD = playerMarkingD*1.7;
                }
                if (passing < 40){
                    playerPassingD = playerPassingD*0.5;
                }else if (passing < 60){
                    playerPassingD = playerPassingD*0.7;
                }else if (passing > 77 && passing < 88){
                    playerPassingD = playerPassingD*1.1;
                }else if (passing > 77 && passing < 94){
                    playerPassingD = playerPassingD*1.3;
                }else if (passing > 93){
                    playerPassingD = playerPassingD*1.6;
                }
                if (defending < 40){
                    playerDefendingD = playerDefendingD*0.5;
                }else if (defending < 60){
                    playerDefendingD = playerDefendingD*0.7;
                }else if (defending > 77 && defending < 88){
                    playerDefendingD = playerDefendingD*1.1;
                }else if (defending > 77 && defending < 94){
                    playerDefendingD = playerDefendingD*1.3;
                }else if (defending > 93){
                    playerDefendingD = playerDefendingD*1.6;
                }
                if (heading < 40){
                    playerHeadingD = playerHeadingD*0.5;
                }else if (heading < 60){
                    playerHeadingD = playerHeadingD*0.7;
                }else if (heading > 77 && heading < 86){
                    playerHeadingD = playerHeadingD*1.1;
                }else if (heading > 85 && heading < 93){
                    playerHeadingD = playerHeadingD*1.3;
                }else if (heading > 92){
                    playerHeadingD = playerHeadingD*1.6;
                }
                if (dribbling < 40){
                    playerDribblingD = playerDribblingD*0.5;
                }else if (dribbling < 60){
                    playerDribblingD = playerDribblingD*0.7;
                }else if (dribbling > 77 && dribbling < 86){
                    playerDribblingD = playerDribblingD*1.1;
                }else if (dribbling > 85 && dribbling < 93){
                    playerDribblingD = playerDribblingD*1.3;
                }else if (dribbling > 92){
                    playerDribblingD = playerDribblingD*1.6;
                }
                // All-70 stats give 143100, as in the constructor, since attack 70 is unbanded in
                // both tables.
                value = (int)Math.round((double)Math.round((0.35*playerPassingD*playerPassingD*playerPassingD+0.55*playerMarkingD*playerMarkingD*playerMarkingD+0.35*playerDefendingD*playerDefendingD*playerDefendingD
                        +0.1*playerAttackD*playerAttackD*playerAttackD+0.25*playerHeadingD*playerHeadingD*playerHeadingD+0.1*playerDribblingD*playerDribblingD*playerDribblingD)*1.08/4.4));
                value = (int)Math.round((double)value/100);
                value=value*100;
                if (value<10000){
                    value=10000;
                }
            }else if (position == 3 && age == 0){

                double playerAttackD = (double)attack;
                double playerMarkingD = (double)marking;
                double playerPassingD = (double)passing ;
                double playerDefendingD = (double)defending;
                double playerHeadingD = (double)heading;
                double playerDribblingD = (double)dribbling;

                if (attack < 40){
                    playerAttackD = playerAttackD*0.5;
                }else if (attack < 60){
                    playerAttackD = playerAttackD*0.7;
                }else if (attack > 77 && attack < 88){
                    playerAttackD = playerAttackD*1.1;
                }else if (attack > 87){
                    playerAttackD = playerAttackD*1.4;
                }
                if (marking < 40){
                    playerMarkingD = playerMarkingD*0.5;
                }else if (marking < 60){
                    playerMarkingD = playerMarkingD*0.7;
                }else if (marking > 77 && marking < 88){
                    playerMarkingD = playerMarkingD*1.1;
                }else if (marking > 87){
                    playerMarkingD = playerMarkingD*1.4;
                }
                if (passing < 40){
                    playerPassingD = playerPassingD*0.5;
                }else if (passing < 60){
                    playerPassingD = playerPassingD*0.7;
                }else if (passing > 74 && passing < 80){
                    playerPassingD = playerPassingD*1.13;
                }else if (passing > 79 && passing < 88){
                    playerPassingD = playerPassingD*1.35;
                }else if (passing > 87 && passing < 95){
                    playerPassingD = playerPassingD*1.48;
                }else if (passing > 94){
                    playerPassingD = playerPassingD*1.7;
                }
                if (defending < 40){
                    playerDefendingD = playerDefendingD*0.5;
                }else if (defending < 60){
                    playerDefendingD = playerDefendingD*0.7;
                }else if (defending > 77 && defending < 88){
                    playerDefendingD = playerDefendingD*1.1;
                }else if (defending > 77 && defending < 94){
                    playerDefendingD = playerDefendingD*1.3;
                }else if (defending > 93){
                    playerDefendingD = playerDefendingD*1.6;
                }
                if (heading < 40){
                    playerHeadingD = playerHeadingD*0.5;
                }else if (heading < 60){
                    playerHeadingD = playerHeadingD*0.7;
                }else if (heading > 77 && heading < 86){
                    playerHeadingD = playerHeadingD*1.1;
                }else if (heading > 85 && heading < 93){
                    playerHeadingD = playerHeadingD*1.3;
                }else if (heading > 92){
                    playerHeadingD = playerHeadingD*1.6;
                }
                if (dribbling < 40){
                    playerDribblingD = playerDribblingD*0.5;
                }else if (dribbling < 60){
                    playerDribblingD = playerDribblingD*0.7;
                }else if (dribbling > 77 && dribbling < 86){
                    playerDribblingD = playerDribblingD*1.1;
                }else if (dribbling > 85 && dribbling < 93){
                    playerDribblingD = playerDribblingD*1.3;
                }else if (dribbling > 92){
                    playerDribblingD = playerDribblingD*1.6;
                }
                // All-60 stats give 78100.
                value = (int)Math.round((double)Math.round((0.7*playerPassingD*playerPassingD*playerPassingD+0.14*playerMarkingD*playerMarkingD*playerMarkingD+0.3*playerDefendingD*playerDefendingD*playerDefendingD
                        +0.02*playerAttackD*playerAttackD*playerAttackD+0.14*playerHeadingD*playerHeadingD*playerHeadingD+0.14*playerDribblingD*playerDribblingD*playerDribblingD)*1.08/4.3));
                value = (int)Math.round((double)value/100);
                value=value*100;
                if (value<10000){
                    value=10000;
                }
            }else{

                double playerAttackD = (double)attack;
                double playerMarkingD = (double)marking;
                double playerPassingD = (double)passing ;
                double playerDefendingD = (double)defending;
                double playerHeadingD = (double)heading;
                double playerDribblingD = (double)dribbling;

                if (attack < 40){
                    playerAttackD = playerAttackD*0.5;
                }else if (attack < 60){
                    playerAttackD = playerAttackD*0.7;
                }else if (attack > 77 && attack < 88){
                    playerAttackD = playerAttackD*1.1;
                }else if (attack > 87){
                    playerAttackD = playerAttackD*1.4;
                }
                if (marking < 40){
                    playerMarkingD = playerMarkingD*0.5;
                }else if (marking < 60){
                    playerMarkingD = playerMarkingD*0.7;
                }else if (marking > 77 && marking < 88){
                    playerMarkingD = playerMarkingD*1.1;
                }else if (marking > 87){
                    playerMarkingD = playerMarkingD*1.4;
                }
                if (passing < 40){
                    playerPassingD = playerPassingD*0.5;
                }else if (passing < 60){
                    playerPassingD = playerPassingD*0.7;
                }else if (passing > 74 && passing < 80){
                    playerPassingD = playerPassingD*1.13;
                }else if (passing > 79 && passing < 88){
                    playerPassingD = playerPassingD*1.35;
                }else if (passing > 87 && passing < 95){
                    playerPassingD = playerPassingD*1.48;
                }else if (passing > 94){
                    playerPassingD = playerPassingD*1.7;
                }
                if (defending < 40){
                    playerDefendingD = playerDefendingD*0.5;
                }else if (defending < 60){
                    playerDefendingD = playerDefendingD*0.7;
                }else if (defending > 77 && defending < 88){
                    playerDefendingD = playerDefendingD*1.1;
                }else if (defending > 87 && defending < 95){
                    playerDefendingD = playerDefendingD*1.4;
                }else if (defending > 94){
                    playerDefendingD = playerDefendingD*1.7;
                }
                if (heading < 40){
                    playerHeadingD = playerHeadingD*0.5;
                }else if (heading < 60){
                    playerHeadingD = playerHeadingD*0.7;
                }else if (heading > 77 && heading < 86){
                    playerHeadingD = playerHeadingD*1.1;
                }else if (heading > 85 && heading < 93){
                    playerHeadingD = playerHeadingD*1.3;
                }else if (heading > 92){
                    playerHeadingD = playerHeadingD*1.6;
                }
                if (dribbling < 40){
                    playerDribblingD = playerDribblingD*0.5;
                }else if (dribbling < 60){
                    playerDribblingD = playerDribblingD*0.7;
                }else if (dribbling > 77 && dribbling < 86){
                    playerDribblingD = playerDribblingD*1.1;
                }else if (dribbling > 85 && dribbling < 93){
                    playerDribblingD = playerDribblingD*1.3;
                }else if (dribbling > 92){
                    playerDribblingD = playerDribblingD*1.6;
                }
                value = (int)Math.round((double)Math.round((0.7*playerPassingD*playerPassingD*playerPassingD+0.14*playerMarkingD*playerMarkingD*playerMarkingD+0.3*playerDefendingD*playerDefendingD*playerDefendingD
                        +0.02*playerAttackD*playerAttackD*playerAttackD+0.21*playerHeadingD*playerHeadingD*playerHeadingD+0.07*playerDribblingD*playerDribblingD*playerDribblingD)*1.08/4.3));
                value = (int)Math.round((double)value/100);
                value=value*100;
                if (value<10000){
                    value=10000;
                }
            }
        }
        // Reapplies the hundred rounding and the 10000 floor. Every branch already ends with both,
        // so the result is unchanged: a multiple of 100 of at least 10000.
        value = (int)Math.round((double)value/100);
        value=value*100;
        if (value<10000){
            value=10000;
        }


        // The same number is also left in value.
        return value;
    }

    /**
     * Picks a role-specific label from position and age. Any pair not listed, such as position 3
     * with age 1 or position 1 with age 2, gets the Winger string.
     */
    String getPositionName2(Context context){
        if (position == 0) {
            return context.getString(R.string.Goalkeeper);
        }  else if (position == 1 && age == 0)  {
            return context.getString(R.string.Centerback);
        } else if (position == 1 && age == 1)  {
            return context.getString(R.string.Fullback);
        } else if (position == 2 && age == 0)  {
            return context.getString(R.string.CentreMidfielder);
        } else if (position == 2 && age == 1)  {
            return context.getString(R.string.Wide);
        } else if (position == 3 && age == 0)  {
            return context.getString(R.string.Striker);
        } else return context.getString(R.string.Winger);
    }

    /**
     * Computes a base value with the weights and divisors of the 17-argument constructor's salary
     * formulas, then moves it by a factor chosen from the gap between playerPeakAge and playerAge
     * plus a random offset of up to 0.1 either way. Changes within 2% are discarded; the result is
     * rounded, floored, stored in value and returned.
     */
    int calculateValue(int playerAge, int playerPeakAge) {
        if (position == 0) {
            double diving2 = diving;
            double finishing2 = finishing;
            // For a goalkeeper, speed fills the third slot here, not distribution. It is banded
            // like diving, truncation under 40 included.
            double speed2 = speed;
            if (diving < 40) {
                diving2 = (int) (diving2 * .5);
            } else if (diving < 60) {
                diving2 = diving2 * .7;
            } else if ((diving > 74) && (diving < 80)) {
                diving2 = diving2 * 1.1;
            } else if ((diving > 87) && (diving < 95)) {
                diving2 = diving2 * 1.48;
            } else if (diving > 94) {
                diving2 = diving2 * 1.7;
            } else if (diving > 79) {
                diving2 = diving2 * 1.3;
            }
            if (finishing < 40) {
                finishing2 = finishing2 * .5;
            } else if ((finishing > 87) && (finishing < 95)) {
                finishing2 = finishing2 * 1.48;
            } else if (finishing < 60) {
                finishing2 = finishing2 * .7;
            } else if ((finishing > 72) && (finishing < 78)) {
                finishing2 = finishing2 * 1.1;
            } else if ((finishing > 77) && (finishing < 88)) {
                finishing2 = finishing2 * 1.3;
            } else if (finishing > 94) {
                finishing2 = finishing2 * 1.7;
            }
            if (speed < 40) {
                speed2 = (int) (speed2 * .5);
            } else if (speed < 60) {
                speed2 = speed2 * .7;
            } else if ((speed > 74) && (speed < 80)) {
                speed2 = speed2 * 1.1;
            } else if ((speed > 87) && (speed < 95)) {
                speed2 = speed2 * 1.48;
            } else if (speed > 94) {
                speed2 = speed2 * 1.7;
            } else if (speed > 79) {
                speed2 = speed2 * 1.3;
            }
            // Example with diving, finishing and speed all at 80: the result is 138700, the same
            // as calculateValue() gives when distribution is 80.
            int calculated_value = (int) Math.round((double) Math.round((0.32 * diving2 * diving2 * diving2 + 0.12 * finishing2 * finishing2 * finishing2 + 0.22 * speed2 * speed2 * speed2) * 1.0833333333333333 / 5.8));
            // Round, then multiply: 138669 / 100 rounds to 1387, and times 100 that is 138700.
            calculated_value = (int) (Math.round(calculated_value / (double) 100)) * 100;
            if (calculated_value < 10000) calculated_value = 10000;
            value = calculated_value;
        } else if ((position == 1) && (role == 0)) {
            // tackling, the field setTackling writes, fills the heaviest slot, weight 0.6. attack
            // fills the last slot, with heading-style bands.
            double tackling2 = tackling;
            double marking2 = marking;
            double passing2 = passing;
            double defending2 = defending;
            double heading2 = heading;
            double attack2 = attack;
            if (tackling < 40) {
                tackling2 = tackling2 * .5;
            } else if ((tackling > 87) && (tackling < 95)) {
                tackling2 = tackling2 * 1.48;
            } else if (tackling < 60) {
                tackling2 = tackling2 * .7;
            } else if ((tackling > 74) && (tackling < 80)) {
                tackling2 = tackling2 * 1.13;
            } else if ((tackling > 79) && (tackling < 88)) {
                tackling2 = tackling2 * 1.35;
            } else if (tackling > 94) {
                tackling2 = tackling2 * 1.7;
            }
            if (marking < 40) {
                marking2 = marking2 * .5;
            } else if (marking > 87) {
                marking2 = marking2 * 1.4;
            } else if (marking < 60) {
                marking2 = marking2 * .7;
            } else if (marking > 77) {
                marking2 = marking2 * 1.1;
            }
            if (passing < 40) {
                passing2 = passing2 * .5;
            } else if (passing > 87) {
                passing2 = passing2 * 1.4;
            } else if (passing < 60) {
                passing2 = passing2 * .7;
            } else if (passing > 77) {
                passing2 = passing2 * 1.1;
            }
            if (defending < 40) {
                defending2 = defending2 * .5;
            } else if (defending > 87) {
                defending2 = defending2 * 1.4;
            } else if (defending < 60) {
                defending2 = defending2 * .7;
            } else if (defending > 77) {
                defending2 = defending2 * 1.1;
            }
            if (heading < 40) {
                heading2 = heading2 * .5;
            } else if (heading > 92) {
                heading2 = heading2 * 1.6;
            } else if (heading > 85) {
                heading2 = heading2 * 1.3;
            } else if (heading < 60) {
                heading2 = heading2 * .7;
            } else if (heading > 77) {
                heading2 = heading2 * 1.1;
            }
            if (attack < 40) {
                attack2 = attack2 * .5;
            } else if (attack > 92) {
                attack2 = attack2 * 1.6;
            } else if (attack > 85) {
                attack2 = attack2 * 1.3;
            } else if (attack < 60) {
                attack2 = attack2 * .7;
            } else if (attack > 77) {
                attack2 = attack2 * 1.1;
            }
            // All-80 example: tackling becomes 108 and the other five 88, giving 1471372.8 × 1.08
            // / 4.1, which rounds to 387581 and then 387600 before the age adjustment.
            int calculated_value = (int) Math.round((double) Math.round((0.15 * passing2 * passing2 * passing2 + 0.25 * marking2 * marking2 * marking2 + 0.15 * defending2 * defending2 * defending2 + 0.6 * tackling2 * tackling2 * tackling2 + 0.25 * heading2 * heading2 * heading2 + 0.25 * attack2 * attack2 * attack2) * 1.08 / 4.1));
            calculated_value = (int) (Math.round(calculated_value / (double) 100)) * 100;
            if (calculated_value < 10000) calculated_value = 10000;
            value = calculated_value;
        } else if ((position == 1) && (role == 1)) {
            double tackling2 = tackling;
            double marking2 = marking;
            double passing2 = passing;
            double defending2 = defending;
            double heading2 = heading;
            double attack2 = attack;
            if (tackling < 40) {
                tackling2 = tackling2 * .5;
            } else if ((tackling > 87) && (tackling < 95)) {
                tackling2 = tackling2 * 1.48;
            } else if (tackling < 60) {
                tackling2 = tackling2 * .7;
            } else if ((tackling > 74) && (tackling < 80)) {
                tackling2 = tackling2 * 1.13;
            } else if ((tackling > 79) && (tackling < 88)) {
                tackling2 = tackling2 * 1.35;
            } else if (tackling > 94) {
                tackling2 = tackling2 * 1.7;
            }
            if (marking < 40) {
                marking2 = marking2 * .5;
            } else if (marking > 87) {
                marking2 = marking2 * 1.4;
            } else if (marking < 60) {
                marking2 = marking2 * .7;
            } else if (marking > 77) {
                marking2 = marking2 * 1.1;
            }
            if (passing < 40) {
                passing2 = passing2 * .5;
            } else if (passing > 87) {
                passing2 = passing2 * 1.4;
            } else if (passing < 60) {
                passing2 = passing2 * .7;
            } else if (passing > 77) {
                passing2 = passing2 * 1.1;
            }
            if (defending < 40) {
                defending2 = defending2 * .5;
            } else if (defending > 87) {
                defending2 = defending2 * 1.4;
            } else if (defending < 60) {
                defending2 = defending2 * .7;
            } else if (defending > 77) {
                defending2 = defending2 * 1.1;
            }
            if (heading < 40) {
                heading2 = heading2 * .5;
            } else if (heading > 92) {
                heading2 = heading2 * 1.6;
            } else if (heading > 85) {
                heading2 = heading2 * 1.3;
            } else if (heading < 60) {
                heading2 = heading2 * .7;
            } else if (heading > 77) {
                heading2 = heading2 * 1.1;
            }
            if (attack < 40) {
                attack2 = attack2 * .5;
            } else if (attack > 92) {
                attack2 = attack2 * 1.6;
            } else if (attack > 85) {
                attack2 = attack2 * 1.3;
            } else if (attack < 60) {
                attack2 = attack2 * .7;
            } else if (attack > 77) {
                attack2 = attack2 * 1.1;
            }
            // With tackling and the other five stats at 80, this gives 1345401.6 × 1.08 / 3.5,
            // rounded to 415200.
            int calculated_value = (int) Math.round((double) Math.round((0.2 * passing2 * passing2 * passing2 + 0.25 * marking2 * marking2 * marking2 + 0.2 * defending2 * defending2 * defending2 + 0.5 * tackling2 * tackling2 * tackling2 + 0.25 * heading2 * heading2 * heading2 + 0.15 * attack2 * attack2 * attack2) * 1.08 / 3.5));
            calculated_value = (int) (Math.round(calculated_value / (double) 100)) * 100;
            if (calculated_value < 10000) calculated_value = 10000;
            value = calculated_value;
        } else if ((position == 2) && (role == 0)) {
            double tackling2 = tackling;
            double marking2 = marking;
            double passing2 = passing;
            double defending2 = defending;
            double heading2 = heading;
            double attack2 = attack;
            if (tackling < 40) {
                tackling2 = tackling2 * .5;
            } else if (tackling > 93) {
                tackling2 = tackling2 * 1.6;
            } else if (tackling > 87) {
                tackling2 = tackling2 * 1.3;
            } else if (tackling < 60) {
                tackling2 = tackling2 * .7;
            } else if (tackling > 77) {
                tackling2 = tackling2 * 1.1;
            }
            if (marking < 40) {
                marking2 = marking2 * .5;
            } else if ((marking > 85) && (marking < 95)) {
                marking2 = marking2 * 1.48;
            } else if (marking < 60) {
                marking2 = marking2 * .7;
            } else if ((marking > 74) && (marking < 80)) {
                marking2 = marking2 * 1.13;
            } else if ((marking > 79) && (marking < 86)) {
                marking2 = marking2 * 1.35;
            } else if (marking > 94) {
                marking2 = marking2 * 1.7;
            }
            if (passing < 40) {
                passing2 = passing2 * .5;
            } else if (passing > 93) {
                passing2 = passing2 * 1.6;
            } else if (passing > 87) {
                passing2 = passing2 * 1.3;
            } else if (passing < 60) {
                passing2 = passing2 * .7;
            } else if (passing > 77) {
                passing2 = passing2 * 1.1;
            }
            // Defending here gets ×1.25 from 88 and ×1.4 from 94.
            if (defending < 40) {
                defending2 = defending2 * .5;
            } else if (defending > 93) {
                defending2 = defending2 * 1.4;
            } else if (defending > 87) {
                defending2 = defending2 * 1.25;
            } else if (defending < 60) {
                defending2 = defending2 * .7;
            } else if (defending > 77) {
                defending2 = defending2 * 1.1;
            }
            if (heading < 40) {
                heading2 = heading2 * .5;
            } else if (heading > 92) {
                heading2 = heading2 * 1.6;
            } else if (heading > 85) {
                heading2 = heading2 * 1.3;
            } else if (heading < 60) {
                heading2 = heading2 * .7;
            } else if (heading > 77) {
                heading2 = heading2 * 1.1;
            }
            if (attack < 40) {
                attack2 = attack2 * .5;
            } else if (attack > 92) {
                attack2 = attack2 * 1.6;
            } else if (attack > 85) {
                attack2 = attack2 * 1.3;
            } else if (attack < 60) {
                attack2 = attack2 * .7;
            } else if (attack > 77) {
                attack2 = attack2 * 1.1;
            }
            int calculated_value = (int) Math.round((double) Math.round((0.3 * passing2 * passing2 * passing2 + 0.55 * marking2 * marking2 * marking2 + 0.25 * defending2 * defending2 * defending2 + 0.1 * tackling2 * tackling2 * tackling2 + 0.1 * heading2 * heading2 * heading2 + 0.25 * attack2 * attack2 * attack2) / 3.4));
            calculated_value = (int) (Math.round(calculated_value / (double) 100)) * 100;
            if (calculated_value < 10000) calculated_value = 10000;
            value = calculated_value;
        } else if ((position == 2) && (role == 1)) {
            double tackling2 = tackling;
            double marking2 = marking;
            double passing2 = passing;
            double defending2 = defending;
            double heading2 = heading;
            double attack2 = attack;
            if (tackling < 40) {
                tackling2 = tackling2 * .5;
            } else if (tackling > 93) {
                tackling2 = tackling2 * 1.6;
            } else if (tackling > 87) {
                tackling2 = tackling2 * 1.3;
            } else if (tackling < 60) {
                tackling2 = tackling2 * .7;
            } else if (tackling > 77) {
                tackling2 = tackling2 * 1.1;
            }
            if (marking < 40) {
                marking2 = marking2 * .5;
            } else if ((marking > 87) && (marking < 95)) {
                marking2 = marking2 * 1.48;
            } else if (marking < 60) {
                marking2 = marking2 * .7;
            } else if ((marking > 74) && (marking < 80)) {
                marking2 = marking2 * 1.13;
            } else if ((marking > 79) && (marking < 88)) {
                marking2 = marking2 * 1.35;
            } else if (marking > 94) {
                marking2 = marking2 * 1.7;
            }
            if (passing < 40) {
                passing2 = passing2 * .5;
            } else if (passing > 93) {
                passing2 = passing2 * 1.6;
            } else if (passing > 87) {
                passing2 = passing2 * 1.3;
            } else if (passing < 60) {
                passing2 = passing2 * .7;
            } else if (passing > 77) {
                passing2 = passing2 * 1.1;
            }
            if (defending < 40) {
                defending2 = defending2 * .5;
            } else if (defending > 93) {
                defending2 = defending2 * 1.6;
            } else if (defending > 87) {
                defending2 = defending2 * 1.3;
            } else if (defending < 60) {
                defending2 = defending2 * .7;
            } else if (defending > 77) {
                defending2 = defending2 * 1.1;
            }
            if (heading < 40) {
                heading2 = heading2 * .5;
            } else if (heading > 92) {
                heading2 = heading2 * 1.6;
            } else if (heading > 85) {
                heading2 = heading2 * 1.3;
            } else if (heading < 60) {
                heading2 = heading2 * .7;
            } else if (heading > 77) {
                heading2 = heading2 * 1.1;
            }
            if (attack < 40) {
                attack2 = attack2 * .5;
            } else if (attack > 92) {
                attack2 = attack2 * 1.6;
            } else if (attack > 85) {
                attack2 = attack2 * 1.3;
            } else if (attack < 60) {
                attack2 = attack2 * .7;
            } else if (attack > 77) {
                attack2 = attack2 * 1.1;
            }
            int calculated_value = (int) Math.round((double) Math.round((0.35 * passing2 * passing2 * passing2 + 0.55 * marking2 * marking2 * marking2 + 0.35 * defending2 * defending2 * defending2 + 0.1 * tackling2 * tackling2 * tackling2 + 0.25 * heading2 * heading2 * heading2 + 0.1 * attack2 * attack2 * attack2) * 1.08 / 4.4));
            calculated_value = (int) (Math.round(calculated_value / (double) 100)) * 100;
            if (calculated_value < 10000) calculated_value = 10000;
            value = calculated_value;
        } else if ((position == 3) && (role == 0)) {
            double tackling2 = tackling;
            double marking2 = marking;
            double passing2 = passing;
            double defending2 = defending;
            double heading2 = heading;
            double attack2 = attack;
            if (tackling < 40) {
                tackling2 = tackling2 * .5;
            } else if (tackling > 87) {
                tackling2 = tackling2 * 1.4;
            } else if (tackling < 60) {
                tackling2 = tackling2 * .7;
            } else if (tackling > 77) {
                tackling2 = tackling2 * 1.1;
            }
            if (marking < 40) {
                marking2 = marking2 * .5;
            } else if (marking > 87) {
                marking2 = marking2 * 1.4;
            } else if (marking < 60) {
                marking2 = marking2 * .7;
            } else if (marking > 77) {
                marking2 = marking2 * 1.1;
            }
            if (passing < 40) {
                passing2 = passing2 * .5;
            } else if ((passing > 87) && (passing < 95)) {
                passing2 = passing2 * 1.48;
            } else if (passing < 60) {
                passing2 = passing2 * .7;
            } else if ((passing > 74) && (passing < 80)) {
                passing2 = passing2 * 1.13;
            } else if ((passing > 79) && (passing < 88)) {
                passing2 = passing2 * 1.35;
            } else if (passing > 94) {
                passing2 = passing2 * 1.7;
            }
            if (defending < 40) {
                defending2 = defending2 * .5;
            } else if (defending > 93) {
                defending2 = defending2 * 1.6;
            } else if (defending > 87) {
                defending2 = defending2 * 1.3;
            } else if (defending < 60) {
                defending2 = defending2 * .7;
            } else if (defending > 77) {
                defending2 = defending2 * 1.1;
            }
            if (heading < 40) {
                heading2 = heading2 * .5;
            } else if (heading > 92) {
                heading2 = heading2 * 1.6;
            } else if (heading > 85) {
                heading2 = heading2 * 1.3;
            } else if (heading < 60) {
                heading2 = heading2 * .7;
            } else if (heading > 77) {
                heading2 = heading2 * 1.1;
            }
            if (attack < 40) {
                attack2 = attack2 * .5;
            } else if (attack > 92) {
                attack2 = attack2 * 1.6;
            } else if (attack > 85) {
                attack2 = attack2 * 1.3;
            } else if (attack < 60) {
                attack2 = attack2 * .7;
            } else if (attack > 77) {
                attack2 = attack2 * 1.1;
            }
            // All-60 stats give 78100 before the age adjustment.
            int calculated_value = (int) Math.round((double) Math.round((0.7 * passing2 * passing2 * passing2 + 0.14 * marking2 * marking2 * marking2 + 0.3 * defending2 * defending2 * defending2 + 0.02 * tackling2 * tackling2 * tackling2 + 0.14 * heading2 * heading2 * heading2 + 0.14 * attack2 * attack2 * attack2) * 1.08 / 4.3));
            calculated_value = (int) (Math.round(calculated_value / (double) 100)) * 100;
            if (calculated_value < 10000) calculated_value = 10000;
            value = calculated_value;
        }else  {
            double tackling2 = tackling;
            double marking2 = marking;
            double passing2 = passing;
            double defending2 = defending;
            double heading2 = heading;
            double attack2 = attack;
            if (tackling < 40) {
                tackling2 = tackling2 * .5;
            } else if (tackling > 87) {
                tackling2 = tackling2 * 1.4;
            } else if (tackling < 60) {
                tackling2 = tackling2 * .7;
            } else if (tackling > 77) {
                tackling2 = tackling2 * 1.1;
            }
            if (marking < 40) {
                marking2 = marking2 * .5;
            } else if (marking > 87) {
                marking2 = marking2 * 1.4;
            } else if (marking < 60) {
                marking2 = marking2 * .7;
            } else if (marking > 77) {
                marking2 = marking2 * 1.1;
            }
            if (passing < 40) {
                passing2 = passing2 * .5;
            } else if ((passing > 87) && (passing < 95)) {
                passing2 = passing2 * 1.48;
            } else if (passing < 60) {
                passing2 = passing2 * .7;
            } else if ((passing > 74) && (passing < 80)) {
                passing2 = passing2 * 1.13;
            } else if ((passing > 79) && (passing < 88)) {
                passing2 = passing2 * 1.35;
            } else if (passing > 94) {
                passing2 = passing2 * 1.7;
            }
            if (defending < 40) {
                defending2 = defending2 * .5;
            } else if (defending > 94) {
                defending2 = defending2 * 1.7;
            } else if (defending > 87) {
                defending2 = defending2 * 1.4;
            } else if (defending < 60) {
                defending2 = defending2 * .7;
            } else if (defending > 77) {
                defending2 = defending2 * 1.1;
            }
            if (heading < 40) {
                heading2 = heading2 * .5;
            } else if (heading > 92) {
                heading2 = heading2 * 1.6;
            } else if (heading > 85) {
                heading2 = heading2 * 1.3;
            } else if (heading < 60) {
                heading2 = heading2 * .7;
            } else if (heading > 77) {
                heading2 = heading2 * 1.1;
            }
            if (attack < 40) {
                attack2 = attack2 * .5;
            } else if (attack > 92) {
                attack2 = attack2 * 1.6;
            } else if (attack > 85) {
                attack2 = attack2 * 1.3;
            } else if (attack < 60) {
                attack2 = attack2 * .7;
            } else if (attack > 77) {
                attack2 = attack2 * 1.1;
            }
            int calculated_value = (int) Math.round((double) Math.round((0.7 * passing2 * passing2 * passing2 + 0.14 * marking2 * marking2 * marking2 + 0.3 * defending2 * defending2 * defending2 + 0.02 * tackling2 * tackling2 * tackling2 + 0.21 * heading2 * heading2 * heading2 + 0.07 * attack2 * attack2 * attack2) * 1.08 / 4.3));
            calculated_value = (int) (Math.round(calculated_value / (double) 100)) * 100;
            if (calculated_value < 10000) calculated_value = 10000;
            value = calculated_value;
        }



        // Random spread of up to 10% either way
        double niceOffset2 = Math.random() / 5;

        // valueAux keeps the unadjusted value for the 2% check below.
        int valueAux = value;

        // niceOffset lies in [−0.1, 0.1). It is drawn once per call and added to whichever age
        // factor applies.
        double niceOffset = -0.1 + niceOffset2;





        // The gap playerPeakAge − playerAge picks a factor: above 30 ×1.25, 24 to 30 ×1.18, 18 to
        // 23 ×1.12, 11 to 17 ×1.05. Below −30 ×0.8, −30 to −24 ×0.85, −23 to −18 ×0.9, −17 to −11
        // ×0.95. A gap of −10 to 10 leaves value alone.
        if ((playerPeakAge - playerAge) > 30) {
            // Example: value 138700, gap 25 and niceOffset 0 give 138700 × 1.18 = 163666, which is
            // later rounded to 163700.
            value = (int) Math.round(value * (niceOffset + 1.25));
        } else if ((playerPeakAge - playerAge) > 23) {
            value = (int) Math.round(value * (niceOffset + 1.18));
        } else if ((playerPeakAge - playerAge) > 17) {
            value = (int) Math.round(value * (niceOffset + 1.12));
        } else if ((playerPeakAge - playerAge) > 10) {
            value = (int) Math.round(value * (niceOffset + 1.05));
        }else if ((playerPeakAge - playerAge) < -30) {
            value = (int) Math.round(value * (niceOffset + 0.8));
        } else if ((playerPeakAge - playerAge) < -23) {
            value = (int) Math.round(value * (niceOffset + 0.85));
        }  else if ((playerPeakAge - playerAge) < -17) {
            value = (int) Math.round(value * (niceOffset + 0.9));
        }else if ((playerPeakAge - playerAge) < -10) {
            value = (int) Math.round(value * (niceOffset + 0.95));
        }
        // Changes within 2% are discarded
        if (value/(double)valueAux < 1.02){
            // A result strictly within 2% of valueAux reverts to it: 100000 × 1.01 stays 100000,
            // while × 1.10 becomes 110000. valueAux is at least 10000, so the division never has a
            // zero denominator.
            if (value/(double)valueAux > 0.98){
                value = valueAux;
            }
        }
        // Final rounding and floor. A factor of 0.72 on 10000 gives 7200, which goes back up to
        // 10000.
        value = (int) (Math.round(value / (double) 100)) * 100;
        if (value < 10000) value = 10000;
        // The adjusted number is also left in value.
        return value;
    }

    /**
     * Labels from position and role through the pos_0 to pos_6 strings. Position 3 with a role
     * other than 0, and defenders or midfielders with roles other than 0 or 1, get pos_6. Only the
     * 8- and 17-argument constructors set role; after the others it is 0.
     */
    String getPositionName3(Context context) {
        if (position == 0) {
            return context.getString(R.string.pos_0);
        } else if ((position == 1) && (role == 0)) {
            return context.getString(R.string.pos_1);
        } else if ((position == 1) && (role == 1)) {
            return context.getString(R.string.pos_2);
        } else if ((position == 2) && (role == 0)) {
            return context.getString(R.string.pos_3);
        } else if ((position == 2) && (role == 1)) {
            return context.getString(R.string.pos_4);
        } else if ((position == 3) && (role == 0)) {
            return context.getString(R.string.pos_5);
        } else {
            return context.getString(R.string.pos_6);
        }
    }


    /**
     * Returns the 0–3 index set by the constructors, not positionCode.
     */
    public int getPositionIndex() {
        return position;
    }

    public int getRole() { return role; }

    public double getFitness() {
        return fitness;
    }

    public int getStamina() {
        return stamina;
    }

    /**
     * The last value set: a constructor's number, or whatever the latest calculateValue or
     * setShirtNumber put here since.
     */
    public int getValue() {
        return value;
    }

    public int getSpeed() {
        return speed;
    }

    public int getGoals() {
        return goals;
    }

    public double getMorale() {
        return morale;
    }

    public int getDefending() {
        return defending;
    }

    /**
     * Reads the same energy field as getEnergy.
     */
    public double getEnergy2() {
        return energy;
    }

    public double getSharpness() {
        return sharpness;
    }

    public int getContract() {
        return contract;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    /**
     * Reads the same passing field as getPassing.
     */
    public int getPassing2() {
        return passing;
    }

    /**
     * After any constructor that runs the rating passes, or after resetPlayer, this is the grade
     * from computeGrade, 1.0 to 5.0 in half steps. Only the 8-argument constructor keeps a passed
     * price.
     */
    public double getPrice() {
        return price;
    }

    /**
     * Returns dribbling, the same field as getDribbling, not dribbling2.
     */
    public int getDribbling2() {
        return dribbling;
    }

    /**
     * The market value after the 17-argument constructor or setShirtNumber, the passed number
     * after the 8-argument one, and 0 otherwise.
     */
    public int getSquadNumber() {
        return squadNumber;
    }

    public int getTackling2() {
        return tackles;
    }

    /**
     * The match rating: 5.5 at kick-off, moved by the match engine (addPotential) within 1 to 10.
     */
    public double getPotential() {
        return potential;
    }

    public int getFinishing() {
        return finishing;
    }

    public int getFatigue() {
        return fatigue;
    }

    public double getConfidence() {
        return confidence;
    }

    public boolean isInjured() {
        return injured;
    }

    /**
     * Reads the same assists field as getAssists.
     */
    public int getAssists2() {
        return assists;
    }

    /**
     * Injured or suspended: he can't be picked.
     */
    public boolean isUnavailable() {
        return injured || suspended;
    }

    public boolean isRetired() {
        return retired;
    }

    /**
     * Returns the player id, the same as getForm(). Lineups, bookings and send-offs compare it
     * with the ids that getForm() gives.
     */
    public int getId() {
        return form;
    }

    /**
     * In the 17-argument constructor this field is later replaced by the reflexes copy, so that
     * player's finishing argument lives on in passing and initialFinishing.
     */
    public void setFinishing(int value) {
        finishing = value;
    }

    public void setTechnique(int value) {
        technique = value;
    }

    public void setKicking(int value) {
        kicking = value;
    }

    public void setSpeed(int value) {
        speed = value;
    }

    public void setStamina(int value) {
        stamina = value;
    }

    public void setAge(int value) {
        // setAge writes ageYears, not age, so it leaves the role index that the grading code reads
        // untouched.
        ageYears = value;
    }

    public void setFitness(double value) {
        fitness = value;
    }

    /**
     * Changes fitness by amount (an injury takes some away).
     */
    public void addFitness(double amount) {
        fitness += amount;
    }

    /**
     * The minutes he has played in the match being played.
     */
    public int getMinutesPlayed() {
        return minutesPlayed;
    }

    /**
     * Credits him a minute played in the match being played.
     */
    public void addMinutePlayed() {
        minutesPlayed++;
    }

    public void setGoalCount(int goalCount) {
        this.goalCount = goalCount;
    }

    public void setAppearanceCount(int appearanceCount) {
        this.appearanceCount = appearanceCount;
    }

    public int getHandling() {
        return handling;
    }

    public int getKicking() {
        return kicking;
    }

    /**
     * Sets the stats the player had at the season's start, by their stored names (the 17-argument
     * constructor's); until then they are the values he was built with.
     */
    void setBaseStats(int handling, int reflexes, int kicking, int tackling, int passing,
                      int finishing, int technique, int heading, int stamina) {
        initialHandling = handling;
        initialReflexes = reflexes;
        initialKicking = kicking;
        initialTackling = tackling;
        initialPassing = passing;
        initialFinishing = finishing;
        initialTechnique = technique;
        initialHeading = heading;
        initialStamina = stamina;
    }

    /** Handling at the season's start (getHandling now). */
    public int getBaseHandling() { return initialHandling; }

    /** Reflexes at the season's start (getReflexes now). */
    public int getBaseReflexes() { return initialReflexes; }

    /** Kicking at the season's start (getKicking now). */
    public int getBaseKicking() { return initialKicking; }

    /** Tackling at the season's start (getTackling now). */
    public int getBaseTackling() { return initialTackling; }

    /** Passing, the stat getMarking holds, at the season's start. */
    public int getBaseMarking() { return initialPassing; }

    /** Finishing, the stat getPassing holds, at the season's start. */
    public int getBasePassing() { return initialFinishing; }

    /** Technique at the season's start (getTechnique now). */
    public int getBaseTechnique() { return initialTechnique; }

    /** Heading at the season's start (getHeading now). */
    public int getBaseHeading() { return initialHeading; }

    /** Stamina at the season's start (getStamina now). */
    public int getBaseStamina() { return initialStamina; }

    public int getTechnique() {
        return technique;
    }

    public int getHeading() {
        return heading;
    }

    public int getAge() {
        return ageYears;
    }

    public int getSalary() {
        // 0 unless the player was built by the 17-argument constructor, which sets a multiple of
        // 100 of at least 10000.
        return salary;
    }

    /**
     * The salary the player asks to move from a club of reputation fromReputation to one of
     * toReputation: his salary, raised by one percent for each point the new club stands below
     * his club, rounded to the nearest 100.
     */
    public int getInterest(int fromReputation, int toReputation) {
        // Only a move down in reputation raises the asking salary. Salary 50000 moving from 80 to
        // 60 gives a raise of 1.2 and 60000; moving from 60 to 80, Math.max keeps the raise at 0
        // and the ask stays 50000.
        double raise = 1.0 + Math.max(0, fromReputation - toReputation) / 100.0;
        // Rounds to the nearest 100: 51234 × 1.03 = 52771.02 gives 52800, and a zero salary gives
        // 0.
        return (int) Math.round(salary * raise / 100.0) * 100;
    }
}
