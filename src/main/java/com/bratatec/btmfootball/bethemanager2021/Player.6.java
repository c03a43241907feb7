package com.bratatec.btmfootball.bethemanager2021;

/**
 * A footballer record. One constructor derives value and shirtNumber from the attributes; the
 * other restores every stored field as given.
 */
public class Player {

    private int clubId;

    private int form;

    private String name;

    private String clubName;

    private int composure;

    private int goalCount;

    private int assistCount;

    private int cardCount;

    private int appearanceCount;

    private int ageYears;

    private int appearances;

    private int goals;

    private int contractYears;

    /**
     * Derived from clubName in both constructors: 0 for "GK", 1 for "DEF", 2 for "MED", 3 for any
     * other string.
     */
    private int position;

    private int diving;

    private int finishing;

    private int distribution;

    private int attack;

    private int marking;

    private int passing;

    private int defending;

    private int dribbling;

    private int heading;

    private int dribbling2;

    private int positioning;

    /**
     * In the first constructor this picks between two scoring tables. For positions 1 and 2 only 0
     * and 1 get their own tables, and position 3 only has one for 0. Every other value falls
     * through to the last table.
     */
    private int age;

    private String description = "";

    /**
     * When computed in the first constructor this is rounded to a multiple of 10000. It has no
     * lower bound, so it can end at 0.
     */
    private int shirtNumber;

    private boolean hasOverride;

    /**
     * These defaults only last for the first constructor. The second one overwrites both fields
     * from its arguments.
     */
    private double maxRating = 100;

    private double condition = 1;


    private double morale;

    private boolean injured;

    private int fatigue;

    private int fitness;

    /**
     * When computed in the first constructor this is always a multiple of 100 and at least 10000.
     */
    private int value;

    /**
     * Builds a new player from raw attributes and derives value and shirtNumber from them.
     * clubName picks both the position and the formula, so it must not be null.
     */
    public Player(int clubId, int form, String name, String clubName, int age, int diving, int finishing, int distribution, int attack, int marking, int passing, int defending, int dribbling, int heading, int dribbling2, int positioning) {
        this.clubId = clubId;
        this.form = form;
        this.name = name;
        this.clubName = clubName;
        this.age = age;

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
        setEnergy(100);
        setMorale(50);
        setTrainingLoad(0);
        setRecoveryDays(0);
        injured = false;
        hasOverride = false;
        this.diving = diving;
        this.finishing = finishing;
        this.attack = attack;
        this.marking = marking;
        this.passing = passing;
        this.defending = defending;
        this.distribution = distribution;
        this.dribbling = dribbling;
        this.heading = heading;
        setRatingMultiplier(1);
        // A switch on a null String throws NullPointerException. Any unrecognised name counts as
        // position 3.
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
            // The scaled copies are doubles, so the raw int fields keep their original values. A
            // diving value of 60 to 74 matches no branch and keeps factor 1.
            double intplGkDiving = diving;
            double intplGkReflexes = finishing;
            double intplGkDistribution = distribution;

            if (diving < 40) {
                // Unlike the reflexes case, this one is truncated to a whole number: 39 becomes
                // 19, not 19.5.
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

            // The bands differ from diving: 73 to 77 gets 1.1 and 78 to 87 gets 1.3, while 60 to
            // 72 stays unscaled. The 88 to 94 test comes before the "< 60" test, but the two
            // cannot overlap, so their order has no effect.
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
                // Truncated like diving, so 39 gives 19.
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
                // Each scaled attribute is cubed, so high ratings dominate. Take all three at 70,
                // which is unscaled. 70³ is 343000, and (25 + 13.5 + 20) × 343000 / 3.5 = 5733000,
                // which is later rounded to 5730000.
                this.shirtNumber = (int) Math.round((double) Math.round((25.0 * intplGkDiving * intplGkDiving * intplGkDiving + 13.5 * intplGkReflexes * intplGkReflexes * intplGkReflexes + 20.0 * intplGkDistribution * intplGkDistribution * intplGkDistribution) / 3.5));

                // Same three attributes at 70: 0.66 × 343000 = 226380, times 1.0833… = 245245,
                // divided by 5.8 ≈ 42284. The rounding below then gives 42300.
                value = (int) Math.round((double) Math.round((0.32 * intplGkDiving * intplGkDiving * intplGkDiving + 0.12 * intplGkReflexes * intplGkReflexes * intplGkReflexes + 0.22 * intplGkDistribution * intplGkDistribution * intplGkDistribution) * 1.0833333333333333 / 5.8));
                // Rounds to the nearest 100. It runs before the floor check, but 10000 is itself a
                // multiple of 100, so the result stays a multiple of 100 either way.
                value = (int) Math.round(value / 100.0);
                value = value * 100;
                // Rounds to the nearest 10000 with no minimum. With all three GK attributes at 10,
                // the sum is about 2089, which rounds to 0.
                shirtNumber = (int) Math.round(shirtNumber / 10000.0);
                shirtNumber = shirtNumber * 10000;

                // The floor applies to value only, never to shirtNumber.
                if (value < 10000) {
                    value = 10000;
                }
            }
        }else if (this.position == 1 && age == 0) {
            double intplAttack = attack;
            double intplMarking = marking;
            double intplPassing = passing;
            double intplDefending = defending;
            double intplHeading = heading;
            double intplDribbling = dribbling;

            // Unlike the chains below, the 75 to 94 bands are bounded on both ends, so the order
            // of these tests does not matter. The 60 to 74 range is unscaled.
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

            // Order matters here because "> 87" must be tested before "> 77". Marking 85 gets 1.1
            // (93.5), and marking 90 gets 1.4 (126). The 60 to 77 range is unscaled.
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

            // Three upper bands, tested from the top down. 93 and above gets 1.6, 86 to 92 gets
            // 1.3, and 78 to 85 gets 1.1. Heading 95 becomes 152, and heading 90 becomes 117.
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
                // With attributes up to 99 and factors up to 1.7, a cube is about 4.77 million.
                // Even the heaviest weighting here stays far below Integer.MAX_VALUE. Narrowing a
                // long from Math.round to int would wrap if a sum ever went past it.
                this.shirtNumber = (int) Math.round((double) Math.round((60.0 * intplPassing * intplPassing * intplPassing + 80.0 * intplMarking * intplMarking * intplMarking + 60.0 * intplDefending * intplDefending * intplDefending + 160.0 * intplAttack * intplAttack * intplAttack + 80.0 * intplHeading * intplHeading * intplHeading + intplDribbling * 100.0 * intplDribbling * intplDribbling) / 16.0));

                value = (int) Math.round((double) Math.round((0.15 * intplPassing * intplPassing * intplPassing + intplMarking * 0.25 * intplMarking * intplMarking + 0.15 * intplDefending * intplDefending * intplDefending + 0.6 * intplAttack * intplAttack * intplAttack + intplHeading * 0.25 * intplHeading * intplHeading + intplDribbling * 0.25 * intplDribbling * intplDribbling) * 1.08 / 4.1));
                // Same rounding and floor as the GK case: a multiple of 100, at least 10000.
                // shirtNumber is rounded to a multiple of 10000 with no floor.
                value = (int) Math.round(value / 100.0);
                value = value * 100;
                shirtNumber = (int) Math.round(shirtNumber / 10000.0);
                shirtNumber = shirtNumber * 10000;

                if (value < 10000) {
                    value = 10000;
                }
            }

        }else if (this.position == 1 && age == 1) {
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
                this.shirtNumber = (int) Math.round((double) Math.round((60.0 * intplPassing * intplPassing * intplPassing + intplMarking * 100.0 * intplMarking * intplMarking + 60.0 * intplDefending * intplDefending * intplDefending + 160.0 * intplAttack * intplAttack * attack + intplHeading * 100.0 * intplHeading * intplHeading + 40.0 * intplDribbling * intplDribbling * intplDribbling) / 14.0));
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
            double intplAttack = attack;
            double intplMarking = marking;
            double intplPassing = passing;
            double intplDefending = defending;
            double intplHeading = heading;
            double intplDribbling = dribbling;

            // "> 93" must be tested before "> 87", and that before "> 77". Attack 90 gets 1.3, and
            // attack 80 gets 1.1.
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

            // In this table 86 to 94 gets 1.48 and 80 to 85 gets 1.35. The age 1 midfielder table
            // below splits at 88 instead.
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
                this.shirtNumber = (int) Math.round((double) Math.round((110.0 * intplPassing * intplPassing * intplPassing + 200.0 * intplMarking * intplMarking * intplMarking + 85.0 * intplDefending * intplDefending * intplDefending + 70.0 * intplAttack * intplAttack * intplAttack + 65.0 * intplHeading * intplHeading * intplHeading + 65.0 * intplDribbling * intplDribbling * intplDribbling) / 10.0));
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

            // 88 to 94 gets 1.48 and 80 to 87 gets 1.35. The 60 to 74 range is unscaled.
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
                this.shirtNumber = (int) Math.round((double) Math.round((intplPassing * 100.0 * intplPassing * intplPassing + 190.0 * intplMarking * intplMarking * intplMarking + intplDefending * 100.0 * intplDefending * intplDefending + 50.0 * intplAttack * intplAttack * intplAttack + intplHeading * 100.0 * intplHeading * intplHeading + 70.0 * intplDribbling * intplDribbling * intplDribbling) / 11.0));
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

            // Passing uses the fully bounded bands here, so their order does not affect the
            // result. 60 to 74 is unscaled.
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
                this.shirtNumber = (int) Math.round((double) Math.round((270.0 * intplPassing * intplPassing * intplPassing + 80.0 * intplMarking * intplMarking * intplMarking + 160.0 * intplDefending * intplDefending * intplDefending + 10.0 * intplAttack * intplAttack * intplAttack + 80.0 * intplHeading * intplHeading * intplHeading + 80.0 * intplDribbling * intplDribbling * intplDribbling) / 18.0));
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
            // Catches every remaining combination. That includes position 3 with age other than 0,
            // and positions 1 or 2 with age outside 0 and 1.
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

            // Here the top defending band is 95 and above at 1.7, with 88 to 94 at 1.4. The "> 94"
            // test must come first.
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
                this.shirtNumber = (int) Math.round((double) Math.round((270.0 * intplPassing * intplPassing * intplPassing + 80.0 * intplMarking * intplMarking * intplMarking + 160.0 * intplDefending * intplDefending * intplDefending + 10.0 * intplAttack * intplAttack * intplAttack + 110.0 * intplHeading * intplHeading * intplHeading + 50.0 * intplDribbling * intplDribbling * intplDribbling) / 17.0));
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

        // These run only after value, shirtNumber and every attribute field are set. The restoring
        // constructor runs them in the same order.
        computeDerivedRatings();
        recalculateRatings();
        computeGrade();
    }

    /**
     * Restores a player from stored state. No formula runs here, so value and shirtNumber keep
     * whatever the caller passes.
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
        this.dribbling2 = dribbling2;
        this.positioning = positioning;
        this.morale = morale;
        this.age = age;
        this.fatigue = fatigue;
        this.fitness = fitness;
        this.injured = injured;
        // Taken as given. A stored value below 10000, or one that is not a multiple of 100, is
        // kept unchanged.
        this.value = value;
        this.shirtNumber = shirtNumber;
        // Position is not a parameter. It is always re-derived from clubName, so it cannot
        // disagree with it, and a null clubName throws here too.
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
        // Same closing sequence as the first constructor, run after description, the last field,
        // is assigned.
        computeDerivedRatings();
        recalculateRatings();
        computeGrade();
    }
}
