package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Integer-keyed HashMaps are used, so the lint hint to replace them with SparseArray is
 * suppressed.
 */
@SuppressLint("UseSparseArrays")
public class MatchPlayer
{
    //NUMBERS
    private double ageFactor;

    private int awayTeamIndex;
    private int awaySubs;
    private int difficulty;
    private int activeSide;
    private int awaySquadScore;

    //BOOLEAN
    private boolean active,cardShown,finished=false;
    private Boolean altPairSlots21And25;

    //ARRAYS
    private ArrayList<Integer>benchIdsA;
    /**
     * Home players whose form value matches are skipped only in the fallback searches.
     */
    private ArrayList<Integer>benchIdsB;
    /**
     * Away players whose form value matches are skipped only in the fallback searches.
     */
    private ArrayList<Integer> ageGroupIds;
    /**
     * Each home player's getForm() value is compared with these; matches are skipped in every home
     * search.
     */
    private ArrayList<Integer>excludedIds;
    /**
     * This is the away counterpart of excludedIds.
     */
    private ArrayList<Integer>excludedIdsAlt;

    /**
     * This is the home pool averaged in the weakest-player test.
     */
    private ArrayList<Player2> activePlayers;
    /**
     * This is the away pool averaged in the weakest-player test.
     */
    private ArrayList<Player2> altBench;

    //ACTIVE PLAYER STORAGE
    private HashMap<Integer, Player2>homePlayers;

    private HashMap<Integer, Player2> awayPlayers2;

    /**
     * Chooses a player for slot position on one side and hands the map key to substituteInSlot.
     * The weakest-player test is tried first, then a search by position band. When nothing
     * qualifies, cardShown is cleared.
     */
    private void selectPlayer(boolean home, int position, int g, Context ctx)
    {
        int ID1234 = 0;
        // position of the player picked by rating; stays 0 when the weakest player was picked
        int newPosition = 0;

        boolean selectPlayer=false;
        boolean found=false;
        boolean maybe=false;

        if(home)
        {
            double avgSub=0;
            double mins=9000;
            double formB1=0;
            double squad=0;
            // First pass over players whose form value is not in excludedIds: it sums their
            // ratings and keeps the lowest rating with its form. On equal ratings the first one
            // seen is kept.
            for(Map.Entry<Integer, Player2> entry : homePlayers.entrySet())
            {
                int key = entry.getKey();
                selectPlayer = true;
                for (int j = 0; j < excludedIds.size(); j++)
                {
                    if (excludedIds.get(j) == entry.getValue().getForm()) {
                        selectPlayer = false;
                    }
                }
                if(selectPlayer)
                {
                    squad = squad + homePlayers.get(key).getOverallRating();
                    if (homePlayers.get(key).getOverallRating() < mins)
                    {
                        mins = homePlayers.get(key).getOverallRating();
                        formB1 = homePlayers.get(key).getForm();
                    }

                }
            }

            double count = 0;
            for (int j = 0; j < activePlayers.size(); j++)
            {
                if (activePlayers.get(j).getPositionIndex() > 0)
                {
                    avgSub = avgSub + activePlayers.get(j).getOverallRating();
                    count++;
                }
            }

            // The weakest player is targeted only if two tests hold. He must rate below 80% of the
            // eligible squad's rating total divided by 10. The pool entries with positionIndex
            // above 0 must average more than 1.2 times his rating. Example: a total of 700 gives
            // 70, and a weakest rating of 54 gives 0.77; a pool average of 68 gives 1.26, so both
            // hold. With no pool entry, count is 0 and 0/0 is NaN, which fails the test. With
            // every player excluded, squad is 0 and the first ratio is infinite, which also fails.
            if(mins/(squad/10)<0.8 && avgSub/count/mins>1.2)
            {
                for(Map.Entry<Integer, Player2> entry : homePlayers.entrySet())
                {
                    int key = entry.getKey();
                    selectPlayer = true;
                    for (int j = 0; j < excludedIds.size(); j++)
                    {
                        if (excludedIds.get(j) == entry.getValue().getForm()) {
                            selectPlayer = false;
                        }
                    }
                    if (selectPlayer)
                    {
                        // Every eligible entry whose form equals formB1 matches and the loop has
                        // no break, so with duplicates the last one in map iteration order wins.
                        if (homePlayers.get(key).getForm() == formB1)
                        {
                            ID1234 = key;
                            found = true;
                        }
                    }
                }
            }

            if(!found)
            {
                // lowestOv starts at 99, so a player rated 99 or more is never picked by the
                // lowest-rating searches. highestOv starts at 0, so a rating of 0 is never picked
                // by the highest-rating search.
                double lowestOv = 99;
                double highestOv = 0;
                // Positions of magnitude 3 or more take the highest-rated eligible player below 97
                // energy. In all three searches, players whose form value is in benchIdsA are
                // passed over.
                if (position <= -3 || position >= 3)
                {
                    for (Map.Entry<Integer, Player2> entry : homePlayers.entrySet())
                    {
                        int key = entry.getKey();
                        selectPlayer = true;
                        for (int j = 0; j < excludedIds.size(); j++)
                        {
                            if (excludedIds.get(j) == entry.getValue().getForm())
                            {
                                selectPlayer = false;
                            }
                        }
                        if (selectPlayer)
                        {
                            maybe = false;
                            for (int b = 0; b < benchIdsA.size(); b++)
                            {
                                if (homePlayers.get(key).getForm() == benchIdsA.get(b))
                                {
                                    maybe = true;
                                }
                            }
                            // Strict comparisons keep the first of equal ratings, and HashMap
                            // iteration order is not defined, so ties may resolve differently
                            // between runs.
                            if (homePlayers.get(key).getEnergy() < 97 && homePlayers.get(key).getOverallRating() > highestOv && !maybe)
                            {
                                highestOv = homePlayers.get(key).getOverallRating();
                                newPosition = homePlayers.get(key).getPositionIndex();
                                ID1234 = key;
                                found = true;
                            }
                        }
                    }
                }
                else if (position <= 0)
                {
                    // Positions -2 to 0 take the lowest-rated eligible player with positionIndex
                    // below 3.
                    for (Map.Entry<Integer, Player2> entry : homePlayers.entrySet())
                    {
                        int key = entry.getKey();
                        selectPlayer = true;
                        for (int j = 0; j < excludedIds.size(); j++)
                        {
                            if (excludedIds.get(j) == entry.getValue().getForm())
                            {
                                selectPlayer = false;
                            }
                        }
                        if (selectPlayer)
                        {
                            maybe = false;
                            for (int b = 0; b < benchIdsA.size(); b++)
                            {
                                if (homePlayers.get(key).getForm() == benchIdsA.get(b))
                                {
                                    maybe = true;
                                }
                            }
                            if (homePlayers.get(key).getPositionIndex() < 3 && homePlayers.get(key).getOverallRating() < lowestOv && !maybe)
                            {
                                lowestOv = homePlayers.get(key).getOverallRating();
                                newPosition = homePlayers.get(key).getPositionIndex();
                                ID1234 = key;
                                found = true;
                            }
                        }
                    }
                }
                else
                {
                    // Positions 1 and 2 take the lowest-rated eligible player with positionIndex
                    // above 1, so index 2 qualifies in both this band and the previous one.
                    for (Map.Entry<Integer, Player2> entry : homePlayers.entrySet())
                    {
                        int key = entry.getKey();
                        selectPlayer = true;
                        for (int j = 0; j < excludedIds.size(); j++)
                        {
                            if (excludedIds.get(j) == entry.getValue().getForm())
                            {
                                selectPlayer = false;
                            }
                        }
                        if (selectPlayer)
                        {
                            maybe = false;
                            for (int b = 0; b < benchIdsA.size(); b++)
                            {
                                if (homePlayers.get(key).getForm() == benchIdsA.get(b))
                                {
                                    maybe = true;
                                }
                            }
                            if (homePlayers.get(key).getPositionIndex() > 1 && homePlayers.get(key).getOverallRating() < lowestOv && !maybe)
                            {
                                lowestOv = homePlayers.get(key).getOverallRating();
                                newPosition = homePlayers.get(key).getPositionIndex();
                                ID1234 = key;
                                found = true;
                            }
                        }
                    }
                }
            }
        }
        else
        {
            // The away side repeats the home logic with awayPlayers2, excludedIdsAlt, altBench as
            // the comparison pool and ageGroupIds as the skip list. A change on one side has to be
            // mirrored on the other.
            double avgSub=0;
            double mins=9000;
            double formB=0;
            double squad=0;
            for(Map.Entry<Integer, Player2> entry : awayPlayers2.entrySet())
            {
                int key = entry.getKey();
                selectPlayer = true;
                for (int j = 0; j < excludedIdsAlt.size(); j++)
                {
                    if (excludedIdsAlt.get(j) == entry.getValue().getForm()) {
                        selectPlayer = false;
                    }
                }
                if(selectPlayer)
                {
                    squad = squad + awayPlayers2.get(key).getOverallRating();
                    if (awayPlayers2.get(key).getOverallRating() < mins)
                    {
                        mins = awayPlayers2.get(key).getOverallRating();
                        formB = awayPlayers2.get(key).getForm();
                    }
                }
            }

            double count = 0;
            for (int j = 0; j < altBench.size(); j++)
            {
                if (altBench.get(j).getPositionIndex() > 0)
                {
                    avgSub = avgSub + altBench.get(j).getOverallRating();
                    count++;
                }
            }

            if(mins/(squad/10)<0.8 && avgSub/count/mins>1.2)
            {
                for(Map.Entry<Integer, Player2> entry : awayPlayers2.entrySet())
                {
                    int key = entry.getKey();
                    selectPlayer = true;
                    for (int j = 0; j < excludedIdsAlt.size(); j++)
                    {
                        if (excludedIdsAlt.get(j) == entry.getValue().getForm()) {
                            selectPlayer = false;
                        }
                    }
                    if (selectPlayer)
                    {
                        if (awayPlayers2.get(key).getForm() == formB)
                        {
                            ID1234 = key;
                            found = true;
                        }
                    }
                }
            }

            if(!found)
            {
                double lowestOv = 99;
                double highestOv = 0;
                if (position <= -3 || position >= 3)
                {
                    for (Map.Entry<Integer, Player2> entry : awayPlayers2.entrySet())
                    {
                        int key = entry.getKey();
                        selectPlayer = true;
                        for (int j = 0; j < excludedIdsAlt.size(); j++)
                        {
                            if (excludedIdsAlt.get(j) == entry.getValue().getForm())
                            {
                                selectPlayer = false;
                            }
                        }
                        if (selectPlayer)
                        {
                            maybe = false;
                            for (int b = 0; b < ageGroupIds.size(); b++)
                            {
                                if (awayPlayers2.get(key).getForm() == ageGroupIds.get(b))
                                {
                                    maybe = true;
                                }
                            }
                            if (awayPlayers2.get(key).getEnergy() < 97 && awayPlayers2.get(key).getOverallRating() > highestOv && !maybe)
                            {
                                highestOv = awayPlayers2.get(key).getOverallRating();
                                newPosition = awayPlayers2.get(key).getPositionIndex();
                                ID1234 = key;
                                found = true;
                            }
                        }
                    }
                }
                else if (position <= 0)
                {
                    for (Map.Entry<Integer, Player2> entry : awayPlayers2.entrySet())
                    {
                        int key = entry.getKey();
                        selectPlayer = true;
                        for (int j = 0; j < excludedIdsAlt.size(); j++)
                        {
                            if (excludedIdsAlt.get(j) == entry.getValue().getForm())
                            {
                                selectPlayer = false;
                            }
                        }
                        if (selectPlayer)
                        {
                            maybe = false;
                            for (int b = 0; b < ageGroupIds.size(); b++)
                            {
                                if (awayPlayers2.get(key).getForm() == ageGroupIds.get(b))
                                {
                                    maybe = true;
                                }
                            }
                            if (awayPlayers2.get(key).getPositionIndex() < 3 && awayPlayers2.get(key).getOverallRating() < lowestOv && !maybe)
                            {
                                lowestOv = awayPlayers2.get(key).getOverallRating();
                                newPosition = awayPlayers2.get(key).getPositionIndex();
                                ID1234 = key;
                                found = true;
                            }
                        }
                    }
                }
                else
                {
                    for (Map.Entry<Integer, Player2> entry : awayPlayers2.entrySet())
                    {
                        int key = entry.getKey();
                        selectPlayer = true;
                        for (int j = 0; j < excludedIdsAlt.size(); j++)
                        {
                            if (excludedIdsAlt.get(j) == entry.getValue().getForm())
                            {
                                selectPlayer = false;
                            }
                        }
                        if (selectPlayer)
                        {
                            maybe = false;
                            for (int b = 0; b < ageGroupIds.size(); b++)
                            {
                                if (awayPlayers2.get(key).getForm() == ageGroupIds.get(b))
                                {
                                    maybe = true;
                                }
                            }
                            if (awayPlayers2.get(key).getPositionIndex() > 1 && awayPlayers2.get(key).getOverallRating() < lowestOv && !maybe)
                            {
                                lowestOv = awayPlayers2.get(key).getOverallRating();
                                newPosition = awayPlayers2.get(key).getPositionIndex();
                                ID1234 = key;
                                found = true;
                            }
                        }
                    }
                }
            }
        }

        // Substitution needs a found key, a nonzero key and a nonzero newPosition. Any other
        // outcome clears cardShown instead.
        if (found  && ID1234 != 0 && newPosition!=0)
        {
            substituteInSlot(home, ID1234, position, g, ctx);
        }
        else {
            cardShown = false;
        }
    }

    /**
     * Computes a fee from the base fee of activeSide, scaled by a random factor, difficulty,
     * awaySquadScore and league or global ranks, then capped. Each multiplier is truncated to int
     * before the next one, so truncation compounds.
     */
    private int calculateFee(Context ctx)
    {
        double WAGE,random;

        LeagueStore dbHelper = new LeagueStore(ctx);
        int symbolX2 = dbHelper.getMaxFee(activeSide);
        int baseFee = dbHelper.getBaseFee(activeSide);
        int homeLeagueRank=dbHelper.getLeagueRank(activeSide);
        int homeGlobalRank=dbHelper.getGlobalRank(activeSide);
        int awayLeagueRank=dbHelper.getLeagueRank(awayTeamIndex);
        int awayGlobalRank=dbHelper.getGlobalRank(awayTeamIndex);
        // All values are read before the helper is closed, and it is not used afterwards.
        dbHelper.close();

        // Math.random() is in [0,1), so random/5 is in [0,0.2) and (1.0 + random/5) is a factor
        // from 1.0 up to, but not including, 1.2.
        random = Math.random();
        // awaySquadScore 99 has its own table by difficulty and awayLeagueRank band: below 15, 15
        // to 28, 29 to 42, and 43 or more. Difficulties not listed keep the randomized base fee
        // unchanged.
        if(awaySquadScore == 99){
            WAGE = (int)(((double)baseFee) * (1.0 + (random/5)));
            if(difficulty == 2) {
                WAGE = (int)(WAGE * 0.67);
            } else if(difficulty == 4){
                if(awayLeagueRank < 15){
                    WAGE = (int)(WAGE * 1.25);
                } else if(awayLeagueRank < 29){
                    WAGE = (int)(WAGE * 1.1);
                } else if(awayLeagueRank < 43){
                    WAGE = (int)(WAGE * 0.9);
                } else {
                    WAGE = (int)(WAGE * 0.85);
                }
            } else if(difficulty == 8){
                if(awayLeagueRank < 15) {
                    WAGE = (int)(WAGE * 1.25);
                } else if(awayLeagueRank < 29){
                    WAGE = (int)(WAGE * 1.15);
                }else if(awayLeagueRank < 43){
                    WAGE = (int)(WAGE * 0.96);
                } else {
                    WAGE = (int)(WAGE * 0.89);
                }
            } else if(difficulty == 12){
                if(awayLeagueRank < 15) {
                    WAGE = (int)(WAGE * 1.35);
                } else if(awayLeagueRank < 29){
                    WAGE = (int)(WAGE * 1.15);
                }else if(awayLeagueRank < 43){
                    WAGE = (int)(WAGE * 1.08);
                } else {
                    WAGE = (int)(WAGE * 1.0);
                }
            } else if(difficulty == 16){
                if(awayLeagueRank < 15) {
                    WAGE = (int)(WAGE * 1.45);
                } else if(awayLeagueRank < 29){
                    WAGE = (int)(WAGE * 1.35);
                }else if(awayLeagueRank < 43){
                    WAGE = (int)(WAGE * 1.28);
                } else {
                    WAGE = (int)(WAGE * 1.2);
                }
            } else if(difficulty == 20){
                // The floor comes before the multiplier, so difficulty 20 never goes below 31000
                // and difficulty 26 never below 55500 before the cap. Example: a base of 15000
                // with random 0 is raised to 20000, then gives 31000.
                if (WAGE < 20000) WAGE = 20000;
                WAGE = (int)(WAGE * 1.55);
            } else if(difficulty == 26){
                if (WAGE < 30000) WAGE = 30000;
                WAGE = (int)(WAGE * 1.85);
            }
        }  else {
            // Difficulty 2 or less skips the rank bands and uses 1.3 times the random factor.
            // Difficulty 3 to 13 with awaySquadScore outside 1 to 5, or difficulty above 26,
            // yields 0, and the tier multipliers below keep it at 0.
            if (difficulty > 2) {
                // A lower rep (a better combined league rank) gives a higher fee, and the band
                // limits move up with each awaySquadScore tier. Example: score 1 with ranks 2 and
                // 4 gives rep 6, the middle band, so baseFee times 1.0 to 1.2. The last band is
                // 0.9 times (0.9 to 1.1), that is 0.81 to 0.99 of the base fee.
                if (difficulty <= 13 && awaySquadScore == 1) {
                    int rep = awayLeagueRank + homeLeagueRank;
                    if (rep <= 5) WAGE = (int)(((double)baseFee) * 1.2 * (1.0 + (random / 5)));
                    else if (rep > 5 && rep <= 12) WAGE = (int)(((double)baseFee) * (1.0 + (random / 5)));
                    else if (rep > 12 && rep <= 17) WAGE = (int)(((double)baseFee) * (0.95 + (random / 5)));
                    else WAGE = (int)(((double)baseFee) * 0.9 * (0.9 + (random / 5)));
                } else if (difficulty <= 13 && awaySquadScore == 2) {
                    int rep = awayLeagueRank + homeLeagueRank;
                    if (rep <= 34) WAGE = (int)(((double)baseFee) * 1.2 * (1.0 + (random / 5)));
                    else if (rep > 34 && rep <= 40) WAGE = (int)(((double)baseFee) * (1.0 + (random / 5)));
                    else if (rep > 40 && rep <= 46) WAGE = (int)(((double)baseFee) * (0.95 + (random / 5)));
                    else WAGE = (int)(((double)baseFee) * 0.9 * (0.9 + (random / 5)));
                } else if (difficulty <= 13 && awaySquadScore == 3) {
                    int rep=awayLeagueRank+homeLeagueRank;
                    if (rep<=66) WAGE = (int)(((double)baseFee) * 1.2 * (1.0+(random/5)));
                    else if (rep>66 && rep<=72) WAGE = (int)(((double)baseFee) * (1.0+(random/5)));
                    else if (rep>72 && rep<=78) WAGE = (int)(((double)baseFee) * (0.95+(random/5)));
                    else WAGE = (int)(((double)baseFee) * 0.9*(0.9+(random/5)));

                } else if (difficulty <= 13 && awaySquadScore == 4) {
                    int rep=awayLeagueRank+homeLeagueRank;
                    if (rep<=93) WAGE = (int)(((double)baseFee) * 1.2 * (1.0+(random/5)));
                    else if (rep>93 && rep<=99) WAGE = (int)(((double)baseFee) * (1.0+(random/5)));
                    else if (rep>99 && rep<=106) WAGE = (int)(((double)baseFee) * (0.95+(random/5)));
                    else WAGE = (int)(((double)baseFee) * 0.9*(0.9+(random/5)));
                } else if (difficulty <= 13 && awaySquadScore == 5) {
                    int rep=awayLeagueRank+homeLeagueRank;
                    if (rep<=120) WAGE = (int)(((double)baseFee) * 1.2 * (1.0+(random/5)));
                    else if (rep>120 && rep<=126) WAGE = (int)(((double)baseFee) * (1.0+(random/5)));
                    else if (rep>126 && rep<=133) WAGE = (int)(((double)baseFee) * (0.95+(random/5)));
                    else WAGE = (int)(((double)baseFee) * 0.9*(0.9+(random/5)));
                } else if (difficulty > 13 && difficulty < 26) {
                    // From difficulty 14 to 25, global ranks replace league ranks and
                    // awaySquadScore no longer selects the bands.
                    int rep=homeGlobalRank+awayGlobalRank;
                    if (rep<=5) WAGE = (int)(((double)baseFee) * 1.5 * (1.0+(random/5)));
                    else if (rep>5 && rep<=12) WAGE = (int)(((double)baseFee) * 1.2 * (1.0 + (random / 5)));
                    else if (rep>12 && rep<=19) WAGE = (int)(((double)baseFee) * (0.95+ (random / 5)));
                    else WAGE = (int)(((double)baseFee) * 0.9*(0.9+(random/5)));
                } else if (difficulty == 26) {
                    // Difficulty 26 differs only in the last band, which is 0.9 times (0.95 to
                    // 1.15).
                    int rep=homeGlobalRank+awayGlobalRank;
                    if (rep<=5) WAGE = (int)(((double)baseFee) * 1.5 * (1.0 + (random / 5)));
                    else if (rep>5 && rep<=12) WAGE = (int)(((double)baseFee) * 1.2 * (1.0+ (random / 5)));
                    else if (rep>12 && rep<=19) WAGE = (int)(((double)baseFee) * (0.95+ (random / 5)));
                    else WAGE = (int)(((double)baseFee) * 0.9 * (0.95+ (random / 5)));
                } else  WAGE = 0;
            } else WAGE = (int)(((double)baseFee) * 1.3 * (1.0 + (random / 5)));
            // This tier multiplier runs after either path, including difficulty 2 or less. Score 3
            // and any other value leave the fee unchanged. Continuing the example above, home rank
            // 2 multiplies by 1.22.
            if (awaySquadScore == 1) {
                if (homeLeagueRank == 1) WAGE = (int)(WAGE * 1.4);
                else if (homeLeagueRank == 2 || homeLeagueRank == 3)
                    WAGE = (int)(WAGE * 1.22);
                else WAGE = (int)(WAGE * 1.2);
            } else if(awaySquadScore == 2){
                WAGE = (int)(WAGE * 1.1);
            } else if(awaySquadScore == 4){
                WAGE = (int)(WAGE * 0.9);
            } else if(awaySquadScore == 5){
                WAGE = (int)(WAGE * 0.8);
            }
        }
        // symbolX2 from getMaxFee is the upper cap. There is no lower bound, so 0 can be returned.
        if(WAGE>symbolX2) WAGE=symbolX2;

        return (int)WAGE;
    }
}
