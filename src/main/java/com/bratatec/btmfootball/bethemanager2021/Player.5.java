package com.bratatec.btmfootball.bethemanager2021;

/**
 * Représente un joueur avec ses caractéristiques et son état.
 */
public class Player {

    private boolean suspended = false;
    private String nationality = "";

    private int id;                  // Identifiant du joueur
    private int teamId;              // Identifiant de l'équipe
    private String name;             // Nom du joueur
    private String position;         // Poste : "GK", "DEF", "MED" ou autre

    private int value;               // Valeur marchande
    /**
     * Other values are still accepted. Outside GK they select the final catch-all branch below,
     * not a defender or midfielder variant.
     */
    private int role;                // Variante du poste (0 ou 1)
    private int salary;              // Salaire

    private int positionIndex;       // 0 = gardien, 1 = défenseur, 2 = milieu, 3 = attaquant

    private int rating;
    private int grade;
    private int derivedRating;

    // Statistiques initiales
    private int initialHandling;
    private int initialReflexes;
    private int initialTackling;
    private int initialPassing;
    private int initialFinishing;
    private int initialTechnique;
    private int initialKicking;
    private int initialSpeed;
    private int initialHeading;

    // État du joueur
    private boolean injured;

    /**
     * Value and salary are derived here from the raw arguments. Each stat is boosted or cut by
     * band, cubed, weighted, scaled, then rounded. Value is rounded to the nearest 10000. Salary
     * is rounded to the nearest 100, with a floor of 10000.
     */
    public Player(int id, int teamId, String name, String position,
                  int role, int handling, int reflexes, int kicking,
                  int tackling, int passing, int finishing, int technique,
                  int speed, int heading, int stamina,
                  int age, String nationality) {

        // Initialisation générale
        this.id = id;
        this.teamId = teamId;
        this.name = name;
        this.position = position;
        this.role = role;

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
        setAge(age);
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
        this.nationality = nationality;

        setRatingMultiplier(1.0);

        // Matching is exact and case-sensitive, so "gk" or any other string gets index 3. A null
        // position throws NullPointerException here, because a switch on a null String throws.
        switch (position) {
            case "GK":
                this.positionIndex = 0;
                break;
            case "DEF":
                this.positionIndex = 1;
                break;
            case "MED":
                this.positionIndex = 2;
                break;
            default:
                this.positionIndex = 3;
                break;
        }

        // Calcul de la valeur et du salaire selon le poste
        if (position.equals("GK")) {
            double hand = handling;
            double refl = reflexes;
            double kick = kicking;

            // Handling and kicking bands: below 40 halved; 40–59 ×0.7; 60–74 unchanged; 75–79
            // ×1.1; 80–87 ×1.3; 88–94 ×1.48; 95+ ×1.7. The last test only sees 80–87 because 88
            // and up are caught earlier. The halved value is truncated, so 39 gives 19, not 19.5.
            if (handling < 40) hand = (int) (hand * 0.5);
            else if (handling < 60) hand *= 0.7;
            else if (handling > 74 && handling < 80) hand *= 1.1;
            else if (handling > 87 && handling < 95) hand *= 1.48;
            else if (handling > 94) hand *= 1.7;
            else if (handling > 79) hand *= 1.3;

            // Reflexes use a narrower unchanged band than handling: 60–72 unchanged, 73–77 ×1.1,
            // 78–87 ×1.3. The halved value keeps its fraction, so 39 gives 19.5.
            if (reflexes < 40) refl *= 0.5;
            else if (reflexes > 87 && reflexes < 95) refl *= 1.48;
            else if (reflexes < 60) refl *= 0.7;
            else if (reflexes > 72 && reflexes < 78) refl *= 1.1;
            else if (reflexes > 77 && reflexes < 88) refl *= 1.3;
            else if (reflexes > 94) refl *= 1.7;

            if (kicking < 40) kick = (int) (kick * 0.5);
            else if (kicking < 60) kick *= 0.7;
            else if (kicking > 74 && kicking < 80) kick *= 1.1;
            else if (kicking > 87 && kicking < 95) kick *= 1.48;
            else if (kicking > 94) kick *= 1.7;
            else if (kicking > 79) kick *= 1.3;

            // Math.round returns a long. The round trip through double rounds a second time with
            // no effect. The final cast to int keeps only the low 32 bits, so a total above
            // Integer.MAX_VALUE would wrap. Example with all three stats at 70 (no band change):
            // 58.5 × 343000 / 3.5 = 5733000, later rounded to 5730000.
            value = (int) Math.round((double) Math.round((
                    25.0 * hand * hand * hand +
                            13.5 * refl * refl * refl +
                            20.0 * kick * kick * kick) / 3.5));

            // Same example: 0.66 × 343000 × 1.0833… / 5.8 ≈ 42284, which becomes 42300 below.
            salary = (int) Math.round((double) Math.round((
                    0.32 * hand * hand * hand +
                            0.12 * refl * refl * refl +
                            0.22 * kick * kick * kick) * 1.0833333333333333 / 5.8));
            // Math.round rounds halves up, so 42250 becomes 42300.
            salary = (int) Math.round(salary / 100.0) * 100;

            // The floor comes after rounding, so the minimum is exactly 10000.
            if (salary < 10000) salary = 10000;
            // Value has no floor. With very low stats it rounds to 0.
            value = (int) Math.round(value / 10000.0) * 10000;
        } else if (positionIndex == 1 && this.role == 0) {  // Défenseur, rôle 0
            // Here tackling uses the fine bands: 60–74 unchanged, 75–79 ×1.13, 80–87 ×1.35, 88–94
            // ×1.48, 95+ ×1.7. Passing, finishing and technique share coarse bands: 60–77
            // unchanged, 78–87 ×1.1, 88+ ×1.4. Heading and speed use 60–77 unchanged, 78–85 ×1.1,
            // 86–92 ×1.3, 93+ ×1.6.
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

            // Tackling carries the largest weight in both value (160) and salary (0.6). spd *
            // 100.0 * spd * spd is simply 100 × spd³.
            value = (int) Math.round((double) Math.round((
                    60.0 * fin * fin * fin +
                            80.0 * pass * pass * pass +
                            60.0 * tech * tech * tech +
                            160.0 * tack * tack * tack +
                            80.0 * head * head * head +
                            spd * 100.0 * spd * spd) / 16.0));

            salary = (int) Math.round((double) Math.round((
                    0.15 * fin * fin * fin +
                            pass * 0.25 * pass * pass +
                            0.15 * tech * tech * tech +
                            0.6 * tack * tack * tack +
                            head * 0.25 * head * head +
                            spd * 0.25 * spd * spd) * 1.08 / 4.1));
            salary = (int) Math.round(salary / 100.0) * 100;
            // Value and salary are independent, so rounding value before the salary floor changes
            // nothing.
            value = (int) Math.round(value / 10000.0) * 10000;

            if (salary < 10000) salary = 10000;
        } else if (positionIndex == 1 && this.role == 1) {  // Défenseur, rôle 1
            double tack = tackling;
            double pass = passing;
            double fin = finishing;
            double tech = technique;
            double head = heading;
            double spd = speed;
            // The raw tackle stays in tack because the value formula needs both the adjusted and
            // the raw figure. The final else covers 60–74, so tackAdj is always assigned.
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

            // Unlike value, salary cubes the adjusted tackle. With tackling 90, tackAdj = 133.2.
            // The value term is then 160 × 133.2² × 90 ≈ 255.5 million, while the salary term is
            // 0.5 × 133.2³ ≈ 1.18 million.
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
        } else if (positionIndex == 2 && this.role == 0) {  // Milieu, rôle 0
            // Tackling, finishing and technique here: 60–77 unchanged, 78–87 ×1.1, 88–93 ×1.3, 94+
            // ×1.6. Passing gets the fine bands, but ×1.35 stops at 85 and ×1.48 starts at 86. In
            // role 1 the ×1.48 band starts at 88.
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

            value = (int) Math.round((double) Math.round((
                    110.0 * fin * fin * fin +
                            200.0 * pass * pass * pass +
                            85.0 * tech * tech * tech +
                            70.0 * tack * tack * tack +
                            65.0 * head * head * head +
                            65.0 * spd * spd * spd) / 10.0));

            // This salary has no 1.08 factor, unlike the other outfield branches; the sum is only
            // divided by 3.4.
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
        } else if (positionIndex == 2 && this.role == 1) {  // Milieu, rôle 1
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

            // The fin, tech and head terms are each 100 × stat³.
            value = (int) Math.round((double) Math.round((
                    fin * 100.0 * fin * fin +
                            190.0 * pass * pass * pass +
                            tech * 100.0 * tech * tech +
                            50.0 * tack * tack * tack +
                            head * 100.0 * head * head +
                            70.0 * spd * spd * spd) / 11.0));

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
        } else if (positionIndex == 3 && this.role == 0) {  // Attaquant, rôle 0
            // For this role, finishing gets the fine bands from 75 up. Tackling and passing keep
            // the coarse 1.1 / 1.4 bands.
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

            value = (int) Math.round((double) Math.round((
                    270.0 * fin * fin * fin +
                            80.0 * pass * pass * pass +
                            160.0 * tech * tech * tech +
                            10.0 * tack * tack * tack +
                            80.0 * head * head * head +
                            80.0 * spd * spd * spd) / 18.0));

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

            value = (int) Math.round((double) Math.round((
                    270.0 * fin * fin * fin +
                            80.0 * pass * pass * pass +
                            160.0 * tech * tech * tech +
                            10.0 * tack * tack * tack +
                            110.0 * head * head * head +
                            50.0 * spd * spd * spd) / 17.0));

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

        // These run last, once value, salary, positionIndex and every stat above are set.
        computeGrade();
        computeDerivedRatings();
        recalculateRatings();
    }

}
