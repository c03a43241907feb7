package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

public class Player {



    /**
     * Only identity, price, value and position are set here; the attributes stay at their field
     * defaults. value is kept as passed until calculateValue overwrites it. position comes from an
     * exact, case-sensitive match: "GK" gives 0, "DEF" 1, "MED" 2, and any other string 3. A null
     * positionCode throws NullPointerException at the switch.
     */
    public Player(int id, int clubId, String name, String positionCode, int role, double price, int squadNumber, int value) {
        this.id = id;
        this.clubId = clubId;
        this.name = name;
        this.positionCode = positionCode;
        this.squadNumber = squadNumber;
        this.price = price;
        this.role = role;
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
     * Recomputes value from the attributes for this player's position and role, stores it in value
     * and returns it. Each attribute is first scaled by a band multiplier: below 40 it is halved,
     * below 60 it is ×0.7, and upper bands raise it. The scaled attributes are cubed, weighted,
     * summed and divided down, then rounded to the nearest 100 and floored at 10,000. Attributes
     * all at zero give 0 before the floor, so the result is 10,000.
     */
    int calculateValue(int playerAge, int playerPeakAge) {
        // Goalkeepers use only diving, finishing and speed, and role is ignored.
        if (position == 0) {
            double diving2 = diving;
            double finishing2 = finishing;
            double speed2 = speed;
            // Order matters in this chain. The final >79 test gives 1.3 only to 80–87 because 88
            // and above were caught earlier; moving it up would give 88–94 the 1.3 rate. Values
            // 60–74 stay raw. Going from 79 to 80 moves the scaled diving from 86.9 to 104, about
            // 71% more on its cubed term.
            if (diving < 40) {
                // Only here and in the same band for speed is the halved value truncated to a
                // whole number, so 39 gives 19, not 19.5.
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
            // Finishing bands are 73–77 ×1.1, 78–87 ×1.3, 88–94 ×1.48 and above 94 ×1.7; 60–72
            // stay unchanged.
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
            // Speed uses the same bands as diving, including the truncation below 40.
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
            // Worked example: diving 80, finishing 50 and speed 70 scale to 104, 35 and 70. The
            // weighted cubes sum to 440,561.48, which times 1.0833 and over 5.8 gives 82,288.78,
            // rounded to 82,289.
            int calculated_value = (int) Math.round((double) Math.round((0.32 * diving2 * diving2 * diving2 + 0.12 * finishing2 * finishing2 * finishing2 + 0.22 * speed2 * speed2 * speed2) * 1.0833333333333333 / 5.8));
            // This rounds to the nearest 100 with halves going up: 82,289 becomes 82,300, and
            // 82,250 also becomes 82,300.
            calculated_value = (int) (Math.round(calculated_value / (double) 100)) * 100;
            // The same floor is applied again after the age step.
            if (calculated_value < 10000) calculated_value = 10000;
            value = calculated_value;
        } else if ((position == 1) && (role == 0)) {
            double tackling2 = tackling;
            double marking2 = marking;
            double passing2 = passing;
            double defending2 = defending;
            double heading2 = heading;
            double attack2 = attack;
            // Tackling bands are 75–79 ×1.13, 80–87 ×1.35, 88–94 ×1.48 and above 94 ×1.7; 60–74
            // stay unchanged.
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
            // Marking, passing and defending share these bands: 78–87 ×1.1 and above 87 ×1.4;
            // 60–77 stay unchanged.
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
            // Heading and attack bands are 78–85 ×1.1, 86–92 ×1.3 and above 92 ×1.6. The >92 test
            // must come before >85, or 93 and above would get 1.3.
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
            // Tackling carries the largest weight (0.6); the sum is scaled by 1.08 and divided by
            // 4.1.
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
            // The bands match role 0, but the weights shift toward passing and defending (0.2) and
            // away from tackling (0.5) and attack (0.15), and the divisor is 3.5.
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
            // Here the 1.48 band starts at 86, so 80–85 get 1.35 and 86–94 get 1.48. Role 1 below
            // uses 80–87 and 88–94 instead.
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
            // In this branch defending tops out at ×1.4 above 93, with 88–93 at ×1.25.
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
            // This formula has no 1.08 factor; the weighted cubes are divided by 3.4 directly.
            // Marking weighs most (0.55).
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
            // Passing here uses the 1.13/1.35/1.48/1.7 bands that tackling uses for defenders.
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

        // Keeps the value from before the age step so the 2% check below can compare against it.
        int valueAux = value;

        // Math.random() is in [0, 1), so niceOffset lies in [-0.1, 0.1) and the top end is never
        // reached. Each call draws anew, so repeated calls for the same player give different
        // values.
        double niceOffset = -0.1 + niceOffset2;





        // Only an age gap (playerPeakAge minus playerAge) beyond 10 either way changes the value.
        // A gap from -10 to 10 inclusive leaves it as computed, with no random spread. Positive
        // gaps raise it by 5% to 25% and negative gaps lower it by 5% to 20%, each shifted by
        // niceOffset. Example: a gap of 12 gives a factor in [0.95, 1.15), so 82,300 becomes
        // between 78,185 and just under 94,645.
        if ((playerPeakAge - playerAge) > 30) {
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
            // The value reverts only when new/old is strictly between 0.98 and 1.02. Example:
            // 82,300 adjusted to 83,123 (ratio 1.01) goes back to 82,300, while 84,000 (about
            // 1.021) is kept. valueAux is at least 10,000 from the floor above, so the division is
            // never by zero.
            if (value/(double)valueAux > 0.98){
                value = valueAux;
            }
        }
        // The age factor can leave any whole number, so rounding and the floor are applied again.
        // For example, 10,000 with a 0.8 factor and a -0.1 offset gives 7,000, which is lifted
        // back to 10,000.
        value = (int) (Math.round(value / (double) 100)) * 100;
        if (value < 10000) value = 10000;
        return value;
    }

    /**
     * This uses the same position/role split as calculateValue. pos_6 covers position 3 with a
     * non-zero role and positions 1 or 2 with a role other than 0 or 1.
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
     * Returns the 0–3 index set in the constructor, not positionCode.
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

    public int getPassing2() {
        return passing;
    }

    public double getPrice() {
        return price;
    }

    public int getDribbling2() {
        return dribbling;
    }

    public int getSquadNumber() {
        return squadNumber;
    }

    public int getTackling2() {
        return tackles;
    }

    public int getPotential() {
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

    public int getAssists2() {
        return assists;
    }

    public boolean isRetired() {
        return retired;
    }



    private double morale;

    private double formRating;

    private double matchRating;

    private double averageRating;

    private double seasonRating;

    private double trainingRating;

    private double attackRating;

    private double defenseRating;

    private double overallRating;

    private double baseRating;

    private double confidence;

    private double salary;

    private double bonus;

    private double energy;

    private double sharpness;

    private double fitness = 5.5;

    private double moraleFactor = 1.0;

    private double condition = 100.0;

    private boolean retired = false;

    private int id;

    private int clubId;

    private String name;

    private String positionCode;

    private int squadNumber;

    private double price;

    private int role;

    private int value;

    private int position;

    private int age;

    private int tackles;

    private int stamina;

    private int assists;

    private int contract;

    private int goals;

    private int diving;

    private int finishing;

    private int tackling;

    private int marking;

    private int passing;

    private int defending;

    private int speed;

    private int attack;

    private int heading;

    private int dribbling;

    private double rating;

    private int fatigue;

    private int potential;

    private boolean injured;
}
