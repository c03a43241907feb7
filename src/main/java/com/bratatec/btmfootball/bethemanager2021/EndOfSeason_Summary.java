/*
 * Builds the end-of-season review screen for the user's team as five text paragraphs: league
 * outcome, cup run, finances, transfers and the board's verdict. onCreate reads the current team
 * id and season from GameState, loadTeamInfo fills teamInfo, teamName, leagueStanding and the
 * badge, and loadCupFixtures sorts that team's cup fixtures. The update methods then only read
 * those fields and write into their TextViews, so the loads must finish first. The continue button
 * opens EndOfSeason_updateValues and closes this screen, and the back key only shows a toast.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Acts as its own click listener, so onClick must compare the clicked view against continueButton.
 */
public class EndOfSeason_Summary extends AppCompatActivity implements View.OnClickListener {

    /**
     * Output views for the five review paragraphs, all bound in onCreate before any update method
     * writes to them.
     */
    protected TextView championView,cupView,financesView,teamValueView,boardView;
    protected ImageView teamBadgeView;
    protected CustomCircleView badgeSecondColorView;
    private TextView teamNameView;
    protected android.widget.Button continueButton;
    /**
     * leagueStanding comes from TeamDatabase.getTeamPlace and feeds boardTier; season comes from
     * GameState and scopes the team and transfer queries.
     */
    private int leagueStanding,season;
    /**
     * Sorted highest round first by loadCupFixtures; updateCupReview reads only element 0.
     */
    private ArrayList<PlayerMatchStats> cupFixtures;
    /**
     * Loaded for teamId and season in loadTeamInfo; nearly every review message reads its name,
     * points, division, position or standing.
     */
    private Team teamInfo;
    /**
     * Short team name from getShortTeamName, used inside the board, champion and cup-winner
     * messages.
     */
    private String teamName;
    private int teamId;
    /**
     * After computeTransferStats this holds income minus spend in millions, rounded; it starts at
     * 0 only until then.
     */
    private int transferBalance = 0;
    private int signingCount = 0;
    private int sellingCount = 0;

    /**
     * Thresholds are checked in ascending order, so the first match wins: leagueStanding 7 gives
     * tier 0, 10 gives tier 1, 29 gives tier 2, 37 gives tier 3, and 38 or anything higher gives
     * tier 4.
     */
    private int boardTier() { // Maps the stored value to one of five board tiers
        int tier; // 0 to 4
        if (leagueStanding < 8) tier = 0;
        else if (leagueStanding < 14) tier = 1;
        else if (leagueStanding < 30) tier = 2;
        else if (leagueStanding < 38) tier = 3;
        else tier = 4;
        return tier;
    }

    /**
     * Picks one league-outcome sentence from the division and position of teamInfo, checking the
     * branches in order. Two branches also compare getStanding against a band derived from
     * division and position.
     */
    private void updateChampionReview() {
        NumberFormat nb = NumberFormat.getInstance();
        nb.setMaximumFractionDigits(0);
        nb.setMinimumFractionDigits(0);
        String Message;

        if(teamInfo.getDivision() == 1 && teamInfo.getPosition() == 1) {
            String stdPos = getString(R.string.endSeason_summary_th);
            // Ordinal suffix for the final position: 1 gives st, 2 gives nd, 3 gives rd, anything
            // else keeps th.
            if(teamInfo.getFinalPosition()==1) stdPos = getString(R.string.endSeason_summary_st);
            else if(teamInfo.getFinalPosition()==2) stdPos = getString(R.string.endSeason_summary_nd);
            else if(teamInfo.getFinalPosition()==3) stdPos= getString(R.string.endSeason_summary_rd);
            Message = getString(R.string.endSeason_summary_champion,teamInfo.getName(),teamInfo.getPoints(), teamInfo.getFinalPosition(),stdPos,season,teamName);

            championView.setText(Message);
        }
        else if(teamInfo.getDivision() == 1 && teamInfo.getPosition() > 1){
            Message = getString(R.string.endSeason_summary_promotion,teamInfo.getName(),teamName,(teamInfo.getPosition()-1));
            championView.setText(Message);
        }
        else if(teamInfo.getDivision() == 2 && teamInfo.getPosition() > 1){
            // The suffix matches position minus one, the number passed next to it: position 2 is
            // reported as 1 with st, position 3 as 2 with nd, position 4 as 3 with rd.
            String stdPos = getString(R.string.endSeason_summary_th);
            if(teamInfo.getPosition()==2) stdPos = getString(R.string.endSeason_summary_st);
            else if(teamInfo.getPosition()==3) stdPos = getString(R.string.endSeason_summary_nd);
            else if(teamInfo.getPosition()==4) stdPos= getString(R.string.endSeason_summary_rd);
            Message = getString(R.string.endSeason_summary_promotion2,teamInfo.getPoints(),teamInfo.getName(),teamInfo.getPosition(),(teamInfo.getPosition()-1),stdPos);
            championView.setText(Message);
        }
        else if(teamInfo.getDivision() == 2 && teamInfo.getPosition() == 1){
            // With division 2 and position 1, the wording depends on standing: 1, above 6, or from
            // 2 to 6.
            if(teamInfo.getStanding()==1) {
                Message = getString(R.string.endSeason_summary_losingchamp,teamInfo.getName());
                championView.setText(Message);
            }
            else if(teamInfo.getStanding()>6) {
                Message = getString(R.string.endSeason_summary_2place,teamInfo.getName());
                championView.setText(Message);
            }
            else {
                Message = getString(R.string.endSeason_summary_2place2,teamInfo.getPoints(),teamInfo.getName(),teamName);
                championView.setText(Message);
            }
        }
        else if(teamInfo.getDivision() >12 && teamInfo.getPosition() < 5) {
            // Lower bound is division + (position-1)*14 - 4. For division 14 and position 2 that
            // is 14+14-4 = 24, so standing 23 or lower picks relegated2 and 24 or higher picks
            // relegated.
            if(teamInfo.getStanding() < teamInfo.getDivision() + (teamInfo.getPosition()-1)*14-4){
                Message = getString(R.string.endSeason_summary_relegated2,teamInfo.getName(),teamInfo.getPoints(),teamInfo.getName(),teamInfo.getDivision());
                championView.setText(Message);
            }
            else {
                String stdPos = getString(R.string.endSeason_summary_th);
                // The suffix matches position plus one, the number passed to the message: position
                // 1 becomes 2 with nd, position 2 becomes 3 with rd, and 3 or 4 keep th.
                if(teamInfo.getPosition()==1) stdPos = getString(R.string.endSeason_summary_nd);
                else if(teamInfo.getPosition()==2) stdPos = getString(R.string.endSeason_summary_rd);
                Message = getString(R.string.endSeason_summary_relegated,teamInfo.getName(),(teamInfo.getPosition()+1),stdPos, teamInfo.getPoints());
                championView.setText(Message);
            }
        }
        else {
            // Standing is compared with a band built from division and position. For division 5
            // and position 2 the lower bound is 5+14-4 = 15 and the upper is 5+14+2 = 21: standing
            // 14 picks else, 21 or more picks else2, and 15 to 20 picks else3.
            if(teamInfo.getStanding() < teamInfo.getDivision() + (teamInfo.getPosition()-1)*14-4) {
                Message = getString(R.string.endSeason_summary_else, season, teamInfo.getName(), teamInfo.getPoints(), teamInfo.getName(), teamInfo.getDivision());
                championView.setText(Message);
            }
            else if(teamInfo.getStanding() >= teamInfo.getDivision() + (teamInfo.getPosition()-1)*14 + 2) {
                String stdPos= getString(R.string.endSeason_summary_th);
                // Only division 3 takes the rd suffix; every other division keeps th.
                if(teamInfo.getDivision()==3) stdPos= getString(R.string.endSeason_summary_rd);
                Message = getString(R.string.endSeason_summary_else2,teamInfo.getName(),teamInfo.getPoints(),teamInfo.getName(),teamInfo.getDivision(),stdPos);
                championView.setText(Message);
            }
            else{
                String stdPos = getString(R.string.endSeason_summary_th);
                if(teamInfo.getDivision()==3) stdPos = getString(R.string.endSeason_summary_rd);
                Message = getString(R.string.endSeason_summary_else3,teamInfo.getPoints(),teamInfo.getName(),teamInfo.getDivision(),stdPos);
                championView.setText(Message);
            }
        }
    }

    /**
     * Picks one of five board messages by tier. boardTier only returns 0 to 4, so exactly one
     * branch sets boardView.
     */
    private void updateBoardReview(){
        String Message;
        int boardTiers;

        boardTiers = boardTier();

        if(boardTiers == 0) {
            Message = getString(R.string.endSeason_summary_board0,teamName);
            boardView.setText(Message);
        }
        else if(boardTiers == 1 ) {
            Message = getString(R.string.endSeason_summary_board1,teamName);
            boardView.setText(Message);
        }
        else if(boardTiers == 2) {
            Message = getString(R.string.endSeason_summary_board2,teamName);
            boardView.setText(Message);
        }
        else if(boardTiers == 3) {
            Message = getString(R.string.endSeason_summary_board3,teamName);
            boardView.setText(Message);
        }
        else if(boardTiers == 4) {
            Message = getString(R.string.endSeason_summary_board4,teamName);
            boardView.setText(Message);
        }
    }

    /**
     * Describes the cup run from the furthest fixture only, the one at index 0 after sorting. An
     * empty list gets the cup12 message and skips every database lookup.
     */
    private void updateCupReview(){
        String Message;
        String opponent="";
        int rivalPos;
        boolean homeTeam;
        boolean winner = false;

        if(cupFixtures.size() == 0){
            Message = getString(R.string.endSeason_summary_cup12);
            cupView.setText(Message);
        }
        else {
            String RoundN="";
            int rounds;
            // The user's side in that fixture decides whose id is the opponent and whether result
            // 1 or result 2 counts as a win.
            homeTeam = cupFixtures.get(0).getHomeTeamId() == teamId;
            if(homeTeam){
                TeamDatabase db = new TeamDatabase(this);
                opponent = db.getTeamName(cupFixtures.get(0).getAwayTeamId());
                // rivalPos is the opponent's table place, compared with the user's standing below
                // to choose the closing sentence.
                rivalPos = db.getTeamPlace(cupFixtures.get(0).getAwayTeamId());
                db.close();
            } else {
                TeamDatabase db = new TeamDatabase(this);
                opponent = db.getTeamName(cupFixtures.get(0).getHomeTeamId());
                rivalPos = db.getTeamPlace(cupFixtures.get(0).getHomeTeamId());
                db.close();
            }
            // Round codes map to labels: 2, 4, 8 and 12 become rounds 1 to 4, 16 the
            // quarter-final, 20 the semi-final, and any other code the final.
            if(cupFixtures.get(0).getRound() == 2){
                rounds = 1;
                RoundN = getString(R.string.round,rounds);
            }
            else if(cupFixtures.get(0).getRound() == 4) {
                rounds = 2;
                RoundN = getString(R.string.round,rounds);
            }
            else if(cupFixtures.get(0).getRound() == 8){
                rounds = 3;
                RoundN = getString(R.string.round,rounds);
            }
            else if(cupFixtures.get(0).getRound() == 12){
                rounds = 4;
                RoundN = getString(R.string.round,rounds );
            }
            else if(cupFixtures.get(0).getRound() == 16){
                RoundN = getString(R.string.qfinal);
            }
            else if(cupFixtures.get(0).getRound() == 20){
                RoundN = getString(R.string.sfinal);
            }
            else RoundN= getString(R.string.cupfinal);

            // A cup win needs round 26 plus a home win (result 1) or an away win (result 2).
            if((homeTeam && cupFixtures.get(0).getRound() == 26 && cupFixtures.get(0).getResult() == 1)){
                winner = true;
            }
            else if((homeTeam == false && cupFixtures.get(0).getRound() == 26 && cupFixtures.get(0).getResult() == 2)){
                winner = true;
            }
            String f_round = "";
            // Compares the standing band (8 or better, 9 to 28, 29 to 42, 43 or worse) with the
            // round reached. For standing 20: round 16 meets the second test and gives cup_begin,
            // round 20 reaches the later branch for cup_begin2, and round 8 passes no test and
            // gives cup_begin3.
            if(teamInfo.getStanding() <= 8 && cupFixtures.get(0).getRound() > 12 && cupFixtures.get(0).getRound() < 26) Message = getString(R.string.endSeason_summary_cup_begin,teamInfo.getName(),RoundN);
            else if(teamInfo.getStanding() > 8 && teamInfo.getStanding() < 29 && cupFixtures.get(0).getRound() > 8 && cupFixtures.get(0).getRound() < 20) Message = getString(R.string.endSeason_summary_cup_begin,teamInfo.getName(),RoundN);
            else if(teamInfo.getStanding() > 28 && teamInfo.getStanding() < 43 && cupFixtures.get(0).getRound() > 4 && cupFixtures.get(0).getRound() < 16) Message = getString(R.string.endSeason_summary_cup_begin,teamInfo.getName(),RoundN);
            else if(teamInfo.getStanding() >= 43 && cupFixtures.get(0).getRound() > 2 && cupFixtures.get(0).getRound() < 12) Message = getString(R.string.endSeason_summary_cup_begin,teamInfo.getName(),RoundN);
            else if(teamInfo.getStanding() > 28 && teamInfo.getStanding() < 43 && cupFixtures.get(0).getRound() >= 16) {
                Message = getString(R.string.endSeason_summary_cup_begin2,teamInfo.getName(),RoundN);
            }
            else if(teamInfo.getStanding() >= 43 && cupFixtures.get(0).getRound() >= 12) {
                Message = getString(R.string.endSeason_summary_cup_begin2,teamInfo.getName(),RoundN);
            }
            else if(teamInfo.getStanding() > 8 && teamInfo.getStanding() < 29 && cupFixtures.get(0).getRound() >= 20) {
                Message = getString(R.string.endSeason_summary_cup_begin2,teamInfo.getName(),RoundN);
            }
            else if(teamInfo.getStanding() <= 8 && cupFixtures.get(0).getRound() == 26) {
                Message = getString(R.string.endSeason_summary_cup_begin2,teamInfo.getName(),RoundN);
            }
            else Message = getString(R.string.endSeason_summary_cup_begin3,teamInfo.getName(),RoundN);

                // The closing sentence about the opponent is added only for rounds up to 20. At
                // home: cupEnd when standing + 8 < rivalPos, for example standing 5 and rival 20.
                // Otherwise cupEnd3 when standing > rivalPos - 8, for example standing 15 and
                // rival 10, and cupEnd when they differ by exactly 8. Away: cupEnd2 when standing
                // + 8 < rivalPos, otherwise cupEnd4.
                if(cupFixtures.get(0).getRound() <= 20) {
                    if (homeTeam) {
                        if (teamInfo.getStanding() + 8 < rivalPos) {
                            f_round = " " + getString(R.string.endSeason_summary_cupEnd, opponent);
                        } else {
                            if (teamInfo.getStanding() > rivalPos - 8) {
                                f_round = " " + getString(R.string.endSeason_summary_cupEnd3, opponent);
                            } else {
                                f_round = " " + getString(R.string.endSeason_summary_cupEnd, opponent);
                            }
                        }
                    } else {
                        if (teamInfo.getStanding() + 8 < rivalPos) {
                            f_round = " " + getString(R.string.endSeason_summary_cupEnd2, opponent);
                        } else {
                            if (teamInfo.getStanding() > rivalPos - 8) {
                                f_round = " " + getString(R.string.endSeason_summary_cupEnd4, opponent);
                            } else {
                                f_round = " " + getString(R.string.endSeason_summary_cupEnd4, opponent);
                            }
                        }
                    }
                }

            // Winning the cup replaces the whole paragraph, so the opening and closing sentences
            // are dropped.
            if(winner == false) Message += f_round;
            else Message = getString(R.string.endSeason_summary_cup_champ,teamName,teamInfo.getName());

            cupView.setText(Message);
        }
    }

    /**
     * Builds two sentences. The first reports the season's money result in millions; the second is
     * a cash outlook based on weekly wages.
     */
    private void updateFinancesReview(){
        NumberFormat nb = NumberFormat.getInstance();
        nb.setMaximumFractionDigits(3);
        nb.setMinimumFractionDigits(3);
        double newClubValue,metricClubValue,finance;
        int weeklyWage;
        String Message = "";

        TeamDatabase db = new TeamDatabase(this);
        newClubValue = db.getTeamValue(teamId);
        db.close();

        weeklyWage = teamInfo.getWeeklyWages(this);
        // Combines the revenues, costs and transfer figures from teamInfo with the club value from
        // the database into one signed total.
        finance = teamInfo.getTicketRevenue() + teamInfo.getSponsorRevenue() + teamInfo.getPrizeRevenue() + teamInfo.getMerchandiseRevenue() - (teamInfo.getWageCosts() + teamInfo.getOperatingCosts()) - newClubValue +
                teamInfo.getTransferSpend() + teamInfo.getTransferIncome();
        // Converts to millions with three decimals: 2,345,678 / 1000 = 2345.678, rounded to 2346,
        // then / 1000 = 2.346.
        metricClubValue = (double) Math.round(finance/1000) / 1000; // in millions

        // Checked in order: above 1 gives finances0, below -1 gives finances1, above 0 up to 1
        // gives finances2, and -1 to 0 gives finances3. Negative values are passed negated, so the
        // number shown is positive.
        if (metricClubValue > 1) {
            Message = getString(R.string.endSeason_summary_finances0, teamInfo.getName(), nb.format(metricClubValue));

        } else if (metricClubValue < -1) {
            Message = getString(R.string.endSeason_summary_finances1, teamInfo.getName(), nb.format(-metricClubValue));

        } else if (metricClubValue > 0) {
            Message = getString(R.string.endSeason_summary_finances2, teamInfo.getName(), nb.format(metricClubValue));

        } else {
            Message = getString(R.string.endSeason_summary_finances3, teamInfo.getName(), nb.format(-metricClubValue));
        }
        String Message2 = "";
        // Wage horizons: twoYearsWages is 26 weeks of wages, while threeYearsWages and
        // tenYearsWages are both 52 weeks.
        long twoYearsWages = weeklyWage * 26;
        long threeYearsWages = weeklyWage * 26 * 2;
        long tenYearsWages = weeklyWage * 52;

        // Checked in order against cash. For example, cash 1000 and weeklyWage -30 give 1000-780 =
        // 220 > 0 and 1000-1560 = -560 < 0, so finances6 applies; with weeklyWage -10 the 52-week
        // sum is 480 and finances7 applies.
        if(teamInfo.getCash() + twoYearsWages > 0 && teamInfo.getCash() + threeYearsWages < 0) {
            Message2 += getString(R.string.endSeason_summary_finances6);
        }
        else if(teamInfo.getCash() + tenYearsWages >= 0){
            Message2 += getString(R.string.endSeason_summary_finances7);
        }
        else if(teamInfo.getCash() + twoYearsWages < 0 && teamInfo.getCash() + tenYearsWages > 0){
            Message2 += getString(R.string.endSeason_summary_finances8);
        }
        else Message2 += getString(R.string.endSeason_summary_finances9);
        Message = Message + Message2;
        financesView.setText(Message);
    }

    /**
     * Loads the user team's fixtures from RoundStore and closes the store before sorting. The
     * descending order puts the furthest round at index 0.
     */
    private void loadCupFixtures() {
        RoundStore repo = new RoundStore(this);
        cupFixtures = repo.getFixturesForTeam(teamId);
        repo.close();
        // latest round first
        Comparator<PlayerMatchStats> c = (p1, p2) -> p2.getRound() - p1.getRound();
        Collections.sort(cupFixtures, c);
    }

    /**
     * Reads this season's transfer totals and counts. The counts go into fields that
     * updateTransferReview reads right after calling this method.
     */
    private void computeTransferStats() {
        TeamDatabase db = new TeamDatabase(this);
        int spend = db.getTransferSpend(teamId, season);
        int income = db.getTransferIncome(teamId, season);
        signingCount = db.getSigningCount(teamId, season);
        sellingCount = db.getSellingCount(teamId, season);
        db.close();
        transferBalance = income - spend;

        // Two rounded divisions by 1000 give millions. For example, 1,234,567 becomes 1235 and
        // then 1, so the balance is a whole number of millions.
        transferBalance = (int) Math.round((double) transferBalance / 1000);
        transferBalance = (int) Math.round((double) transferBalance / 1000);
    }

    /**
     * Draws the badge, then loads the team data the later review methods depend on, all through
     * one TeamDatabase that is closed only after the last read.
     */
    private void loadTeamInfo() {
        TeamDatabase db = new TeamDatabase(this);
        String teamNameDb = db.getTeamName(teamId);
        int badgetype = db.getBadgeType(teamId);
        String primaryColor = db.getPrimaryColor(teamId);
        String secondColor = db.getSecondaryColor(teamId);

        // Badge types 0 and 2 tint the shape with the secondary colour and fill the circle with
        // the primary colour; types 1 and 3 swap the two, and any unknown type uses the type-3
        // drawable.
        if(badgetype == 0) {
            android.graphics.drawable.Drawable backgroundBadge = getResources().getDrawable(R.drawable.badge100_type0);
            // mutate() gives this drawable its own state, so the colour filter does not spread to
            // other users of the same resource. Color.parseColor throws IllegalArgumentException
            // if the stored string is not a valid colour.
            backgroundBadge.mutate().setColorFilter(Color.parseColor(secondColor), android.graphics.PorterDuff.Mode.MULTIPLY);
            teamBadgeView.setImageDrawable(backgroundBadge);
            badgeSecondColorView.setCircleColor(Color.parseColor(primaryColor));
        }
        else if(badgetype == 1) {
            android.graphics.drawable.Drawable backgroundBadge = getResources().getDrawable(R.drawable.badge100_type1);
            backgroundBadge.mutate().setColorFilter(Color.parseColor(primaryColor), android.graphics.PorterDuff.Mode.MULTIPLY);
            teamBadgeView.setImageDrawable(backgroundBadge);
            badgeSecondColorView.setCircleColor(Color.parseColor(secondColor));
        }
        else if(badgetype == 2) {
            android.graphics.drawable.Drawable backgroundBadge = getResources().getDrawable(R.drawable.badge100_type2);
            backgroundBadge.mutate().setColorFilter(Color.parseColor(secondColor), android.graphics.PorterDuff.Mode.MULTIPLY);
            teamBadgeView.setImageDrawable(backgroundBadge);
            badgeSecondColorView.setCircleColor(Color.parseColor(primaryColor));
        }
        else {
            android.graphics.drawable.Drawable backgroundBadge = getResources().getDrawable(R.drawable.badge100_type3);
            backgroundBadge.mutate().setColorFilter(Color.parseColor(primaryColor), android.graphics.PorterDuff.Mode.MULTIPLY);
            teamBadgeView.setImageDrawable(backgroundBadge);
            badgeSecondColorView.setCircleColor(Color.parseColor(secondColor));
        }

        // teamInfo, teamName and leagueStanding must be set here, because the champion, cup,
        // finance, transfer and board methods all read them.
        teamInfo = db.getTeamInfo(teamId, season);
        teamNameView.setText(teamNameDb);
        teamName = db.getShortTeamName(teamId);
        leagueStanding = db.getTeamPlace(teamId);

        db.close();
    }

    /**
     * Writes three sentences into teamValueView: the transfer money balance, players sold, and
     * players signed, each followed by a space as separator.
     */
    private void updateTransferReview() {
        NumberFormat nb = NumberFormat.getInstance();
        nb.setMaximumFractionDigits(0);
        nb.setMinimumFractionDigits(0);

        TeamDatabase db = new TeamDatabase(this);
        int feeSpentTotal;
        String messageTransfers, messageSignings, messageSellings,messageFinal;

        feeSpentTotal = db.getTransferFeeTotal(teamId);
        db.close();

        // Same millions conversion as computeTransferStats: rounded division by 1000, done twice.
        feeSpentTotal = (int) Math.round((double) feeSpentTotal / 1000);
        feeSpentTotal = (int) Math.round((double) feeSpentTotal / 1000);

        // Must run before the checks below, which read transferBalance, signingCount and
        // sellingCount set by this call.
        computeTransferStats();

        messageFinal = "";

        // A positive balance means income exceeded spend; a negative balance is shown negated, so
        // the text carries a positive amount.
        if (transferBalance > 0) {
            messageTransfers = getString(R.string.endSeason_summary_transfer0, teamInfo.getName(),nb.format(feeSpentTotal),nb.format(transferBalance));

        } else if (transferBalance == 0) {
            messageTransfers = getString(R.string.endSeason_summary_transfer1, teamInfo.getName(),nb.format(feeSpentTotal));

        } else {
            messageTransfers = getString(R.string.endSeason_summary_transfer2, teamInfo.getName(),nb.format(feeSpentTotal),nb.format(-transferBalance));

        }
        messageTransfers += " ";

        if (sellingCount > 1) {
            messageSellings = getString(R.string.endSeason_summary_transfer3, teamInfo.getName(),sellingCount);
        } else if (sellingCount == 1) {
            messageSellings = getString(R.string.endSeason_summary_transfer4, teamInfo.getName());
        }else {
            messageSellings = getString(R.string.endSeason_summary_transfer5, teamInfo.getName());
        }
        messageSellings += " ";

        if (signingCount > 1) {
            messageSignings = getString(R.string.endSeason_summary_transfer6,signingCount);
        } else if (signingCount == 1) {
            messageSignings = getString(R.string.endSeason_summary_transfer7);
        } else if (signingCount == 0 && sellingCount > 0) {
            messageSignings = getString(R.string.endSeason_summary_transfer8);
        } else if (signingCount == 0 && sellingCount == 0) {
            messageSignings = "";
            messageSellings = getString(R.string.endSeason_summary_transfer9,teamInfo.getName());
        }else {
            messageSignings = "";
        }
        messageFinal = messageTransfers + messageSellings + messageSignings;

        teamValueView.setText(messageFinal);
    }

    /**
     * Leaves out the super call, so the back key never leaves this screen; the continue button is
     * the only way forward.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // finish() after starting the next activity removes this review from the back stack, so it
        // cannot be returned to.
        if (v == continueButton) {
            startActivity(new Intent(EndOfSeason_Summary.this, EndOfSeason_updateValues.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the activity is not recreated and the reviews are not
        // rebuilt on rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //does not rotate
        setContentView(R.layout.activity_end_of_season__summary);

        championView = (TextView) findViewById(R.id.review_champ);
        cupView = (TextView) findViewById(R.id.review_cup);
        financesView = (TextView) findViewById(R.id.review_finances);
        teamValueView = (TextView) findViewById(R.id.review_teamValue);
        teamNameView = (TextView) findViewById(R.id.review_TeamName);
        teamBadgeView = (ImageView) findViewById(R.id.review_teamBadge);
        badgeSecondColorView = (CustomCircleView) findViewById(R.id.badgesecondcolor);
        boardView = findViewById(R.id.review_board);

        continueButton = (android.widget.Button) findViewById(R.id.bt_continue);
        // Attach the event handler - this activity is the OnClickListener
        continueButton.setOnClickListener(this);
        // load the user team and the season
        GameState db = new GameState(this);
        // teamId and season must be read before loadTeamInfo and loadCupFixtures, which query by
        // them.
        teamId = db.getCurrentUserId();
        season = db.getSeason();
        db.close();
        loadTeamInfo();
        loadCupFixtures();

        // The update calls run only after both loads, since they read teamInfo, teamName,
        // leagueStanding and cupFixtures.
        updateChampionReview();
        updateCupReview();
        updateFinancesReview();
        updateTransferReview();
        updateBoardReview();
    }

}
