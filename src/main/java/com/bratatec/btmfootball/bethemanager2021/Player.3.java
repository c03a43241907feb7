package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

// Works out a player's market value from the attributes that count for the player's position,
// and gives the localized name of that position.
public class Player {
    private double fitness;
    // Within a position: 0 for the central role, 1 for the wide role
    private int age;
    /**
     * Holds the result of the last calculateValue call; that method overwrites it on every call.
     */
    private int value;
    /**
     * 0 goalkeeper, 1 defender, 2 midfielder, 3 attacker, as mapped in getPositionName2. The role
     * within the position is read from age.
     */
    private int position;
    private int diving;
    private int finishing;
    private int attack;
    private int marking;
    private int passing;
    private int defending;
    private int distribution;
    private int dribbling;
    private int heading;
    private int tackling;

    /**
     * Recomputes the market value from the position's attributes, stores it in value and returns
     * it. Each attribute is scaled by a multiplier for its band, cubed, weighted and summed. The
     * result is rounded to the nearest 100 and never below 10,000.
     */
    int calculateValue(){
        if (position == 0){
            double playerDivingD = (double)diving;
            double playerFinishingD = (double)finishing ;
            double playerDistributionD = (double)distribution;

            // Scores between the bands keep multiplier 1. For diving that means 60 to 74. Because
            // the multiplier scales the whole score before cubing, ×1.7 raises that attribute's
            // term about 4.9 times and ×0.5 cuts it to an eighth. Each band edge is an upward
            // jump: 74 stays 74 but 75 becomes 82.5. So a higher score never gives a lower scaled
            // score.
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
            // Finishing uses its own bands: 60 to 72 is unchanged and 73 to 77 gets ×1.1. Diving
            // and distribution use 60 to 74 and 75 to 79.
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
            // Example: diving 80, finishing 50, distribution 70 scale to 104, 35 and 70. The
            // weighted cubes sum to 359,956.48 + 5,145 + 75,460 = 440,561.48. Multiplied by
            // 1.08333 this is 477,274.94, and divided by 5.8 it is 82,288.78, which rounds to
            // 82,289.
            value = (int)Math.round((double)Math.round((0.32*playerDivingD*playerDivingD*playerDivingD+0.12*playerFinishingD*playerFinishingD*playerFinishingD+0.22*playerDistributionD*playerDistributionD*playerDistributionD)*1.0833333333333333/5.8));
            // Rounds to the nearest hundred, with halves going up: 82,289 becomes 82,300, 82,249
            // becomes 82,200 and 82,250 becomes 82,300.
            value = (int)Math.round((double)value/100);
            value=value*100;
            // Keeps a floor of 10,000. A goalkeeper with 50 in all three attributes computes only
            // 5,300 and is raised to 10,000.
            if (value<10000){
                value=10000;
            }
        }else{
            // From here on, each position and role pair has its own weights and divisor. Any pair
            // not matched below, including position 3 with role 1 and any unexpected code, falls
            // to the last branch. getPositionName2 names that branch Winger.
            if (position == 1 && age == 0) {

                double playerAttackD = (double)attack;
                double playerMarkingD = (double)marking;
                double playerPassingD = (double)passing ;
                double playerDefendingD = (double)defending;
                double playerHeadingD = (double)heading;
                double playerDribblingD = (double)dribbling;

                // The attack bands are the same for both defender roles: 75 to 79 ×1.13, 80 to 87
                // ×1.35, 88 to 94 ×1.48, 95 and up ×1.7. Scores from 60 to 74 are unchanged.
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
                // Marking, passing and defending here have only two bonus bands: 78 to 87 ×1.1 and
                // 88 and up ×1.4. Scores from 60 to 77 are unchanged.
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
                // Heading and dribbling use the same bands in every outfield branch: 78 to 85
                // ×1.1, 86 to 92 ×1.3, 93 and up ×1.6. Scores from 60 to 77 are unchanged.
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
                // In the central defender weighting, attack (0.6) counts most. Marking, heading
                // and dribbling follow at 0.25 each.
                value = (int)Math.round((double)Math.round((0.15*playerPassingD*playerPassingD*playerPassingD+0.25*playerMarkingD*playerMarkingD*playerMarkingD+0.15*playerDefendingD*playerDefendingD*playerDefendingD
                        +0.6*playerAttackD*playerAttackD*playerAttackD+0.25*playerHeadingD*playerHeadingD*playerHeadingD+0.25*playerDribblingD*playerDribblingD*playerDribblingD)*1.08/4.1));
                value = (int)Math.round((double)value/100);
                value=value*100;
                if (value<10000){
                    value=10000;
                }
            }else if (position == 1 && age == 1){

                // The wide defender branch uses the same bands as the central one. Only the
                // weights and divisor differ: attack 0.5, passing and defending 0.2, dribbling
                // 0.15, divided by 3.5.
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

                // The central midfielder bands swap roles with the defender branches: attack gets
                // the smaller bonuses here and marking gets the larger ones.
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
                // The ×1.1 branch catches 78 to 87 first, so the ×1.3 branch only takes 88 to 93.
                // The same holds for defending below.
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
                // Unlike the other outfield branches, this sum is divided by 3.4 without the 1.08
                // factor. Marking has the highest weight at 0.55.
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

                if (attack < 40){
                    playerAttackD = playerAttackD*0.5;
                }else if (attack < 60){
                    playerAttackD = playerAttackD*0.7;
                }else if (attack > 77 && attack < 88){
                    playerAttackD = playerAttackD*1.1;
                }else if (attack > 87 && attack < 94){
                    // The wide midfielder attack bonuses are lower than the central ones: ×1.25
                    // for 88 to 93 and ×1.4 for 94 and up, against ×1.3 and ×1.6.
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
                // The wide midfielder weights passing and defending at 0.35 and heading at 0.25,
                // and divides by 4.4.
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
                // For strikers, passing gets the large bonus bands: 75 to 79 ×1.13, 80 to 87
                // ×1.35, 88 to 94 ×1.48, 95 and up ×1.7.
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
                // Passing dominates the striker weighting at 0.7, while attack counts only 0.02.
                value = (int)Math.round((double)Math.round((0.7*playerPassingD*playerPassingD*playerPassingD+0.14*playerMarkingD*playerMarkingD*playerMarkingD+0.3*playerDefendingD*playerDefendingD*playerDefendingD
                        +0.02*playerAttackD*playerAttackD*playerAttackD+0.14*playerHeadingD*playerHeadingD*playerHeadingD+0.14*playerDribblingD*playerDribblingD*playerDribblingD)*1.08/4.3));
                value = (int)Math.round((double)value/100);
                value=value*100;
                if (value<10000){
                    value=10000;
                }
            }else{

                // Besides the wide attacker, this branch is reached by position 3 with any role
                // other than 0, and by any position and role pair not matched above.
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
                // Here defending has bands of 88 to 94 ×1.4 and 95 and up ×1.7. In the striker
                // branch, 88 to 93 get ×1.3 and 94 and up get ×1.6.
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
                // Same as the striker formula except heading weighs 0.21 and dribbling 0.07,
                // instead of 0.14 each.
                value = (int)Math.round((double)Math.round((0.7*playerPassingD*playerPassingD*playerPassingD+0.14*playerMarkingD*playerMarkingD*playerMarkingD+0.3*playerDefendingD*playerDefendingD*playerDefendingD
                        +0.02*playerAttackD*playerAttackD*playerAttackD+0.21*playerHeadingD*playerHeadingD*playerHeadingD+0.07*playerDribblingD*playerDribblingD*playerDribblingD)*1.08/4.3));
                value = (int)Math.round((double)value/100);
                value=value*100;
                if (value<10000){
                    value=10000;
                }
            }
        }
        // Keeps the rule that the returned value is a multiple of 100 and at least 10,000,
        // whichever branch ran.
        value = (int)Math.round((double)value/100);
        value=value*100;
        if (value<10000){
            value=10000;
        }


        return value;
    }

    /**
     * Returns the localized name for the same position and role pairs that calculateValue branches
     * on. Any pair not listed, such as position 3 with role 1 or an unexpected code, is named
     * Winger. Needs a Context only to resolve the string resources.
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
}
