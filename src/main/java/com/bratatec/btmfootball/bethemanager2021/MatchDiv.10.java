package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// Division match screen: simulates the other matches of the round and applies the
// line-up and tactics chosen in the line-up screen.
// Members used here but declared elsewhere in the class:
//   private void releaseSound()
//   private void updateGames()
//   private void sortStandings()
public class MatchDiv extends AppCompatActivity implements View.OnClickListener {

    /**
     * Compared with team ids here to find the user's side and to choose which fixtures are
     * simulated.
     */
    private int period;
    MatchEventsAdapter eventAdapter = null;
    ListView eventList = null;
    int speedLevel;
    private ArrayList<MatchEvent> events = new ArrayList<>();
    private int week = 0;
    MatchState match = new MatchState();
    /**
     * Current match minute, used to time substitution events.
     */
    int minute = 0;
    private ArrayList<PlayerMatchStats> divisions = new ArrayList<>();
    private boolean isLeagueMatch;
    /**
     * One MatchState per fixture simulated in simulateMatches().
     */
    private ArrayList<MatchState> benchPlayers = new ArrayList<>();

    /**
     * Simulates the round's other matches minute by minute, then saves the options and updates the games.
     */
    public void simulateMatches() {

        releaseSound();
        sortStandings();

        // Create a match state for every fixture that does not involve the team in period.
        for (int playerIndex = 0; playerIndex < divisions.size(); playerIndex++) {
            // A fixture is simulated only when neither getGoals() nor getAssists() equals period,
            // so any fixture holding that value on either side is left out of this loop.
            if ((divisions.get(playerIndex).getGoals() != period) && (divisions.get(playerIndex).getAssists() != period)) {
                // Each fixture gets its own MatchState carrying the current week and this
                // activity.
                MatchState playerS = new MatchState(0, divisions.get(playerIndex).getGoals(), divisions.get(playerIndex).getAssists(), divisions.get(playerIndex).getShots(), week, divisions.get(playerIndex).getMinutesPlayed(), this);
                benchPlayers.add(playerS);
            }
        }

        // Play every match through.
        for (int playerIndex = 0; playerIndex < benchPlayers.size(); playerIndex++) {

            benchPlayers.get(playerIndex).setKickOff(true);
            benchPlayers.get(playerIndex).resetPlay();

            // Kick-off position.
            benchPlayers.get(playerIndex).setBallPosition( 13);
            benchPlayers.get(playerIndex).setPreviousBallPosition( 13);
            benchPlayers.get(playerIndex).setStartBallPosition( 13);

            // Variable for the minute index of a match.
            int closeMinute = 0;

            //Determines the minute of the match.
            while (closeMinute < 93) {

                // Advance the minute once the action counter reaches three.
                if (benchPlayers.get(playerIndex).getActionCount() >= 3) {
                    closeMinute = closeMinute + 1;
                    benchPlayers.get(playerIndex).setActionCount(0);
                }
                // Second-half kick-off.
                if (closeMinute == 45 && benchPlayers.get(playerIndex).getActionCount() == 0) {
                    benchPlayers.get(playerIndex).setKickOff(true);
                    benchPlayers.get(playerIndex).setFirstHalf(false);

                    benchPlayers.get(playerIndex).setBallPosition(13);
                    benchPlayers.get(playerIndex).setPreviousBallPosition( 13);
                    benchPlayers.get(playerIndex).setStartBallPosition( 13);
                    benchPlayers.get(playerIndex).resetPlay();
                }

                if (benchPlayers.get(playerIndex).isStoppage() == false && benchPlayers.get(playerIndex).isOffside() == false) {
                    benchPlayers.get(playerIndex).checkStoppage();
                    if (benchPlayers.get(playerIndex).isRestart() == true) {
                        benchPlayers.get(playerIndex).resumePlay();
                        benchPlayers.get(playerIndex).resetPlay();
                    }
                }
                //Determines the action made in this step; a restart is always a pass.
                int shotRatingOrBaseLine;
                // A restart forces 0, which is above -1, so a restart always goes down the pass
                // branch.
                if (benchPlayers.get(playerIndex).isRestart() == false) {

                    shotRatingOrBaseLine = benchPlayers.get(playerIndex).decideAction(closeMinute, benchPlayers.get(playerIndex).getHomeRating(),
                            benchPlayers.get(playerIndex).getAwayRating());
                }else {
                    shotRatingOrBaseLine = 0;
                }
                // Clearing both flags after the action is chosen lets the stoppage check at the
                // top of the next step run again.
                if (benchPlayers.get(playerIndex).isStoppage() == true || benchPlayers.get(playerIndex).isOffside() == true) {
                    benchPlayers.get(playerIndex).setStoppage(false);
                    benchPlayers.get(playerIndex).setOffside(false);
                    benchPlayers.get(playerIndex).resumePlay();
                }

                //If the player passed the ball
                if (shotRatingOrBaseLine > -1) {
                    if (benchPlayers.get(playerIndex).getPossessionTeam() == 0) {
                        //check the position of the ball after the pass.
                        int success = benchPlayers.get(playerIndex).passFromFirstTeam();
                        // The landing position is stored before it is compared with the receiver.
                        benchPlayers.get(playerIndex).setBallPosition(success);
                        int receiverPosition = benchPlayers.get(playerIndex).getReceiverPosition();

                        boolean OR = false;
                        //The pass counts as completed when both positions are equal or in the same group.
                        if (receiverPosition == success) {
                            OR = true;
                        } else {
                            if (((success == 2) || (success == 3) || (success == 4)) && ((receiverPosition == 2) || (receiverPosition == 3) || (receiverPosition == 4))) {
                                OR = true;
                            } else if (((success == 12) || (success == 13) || (success == 14)) && ((receiverPosition == 12) || (receiverPosition == 13) || (receiverPosition == 14))) {
                                OR = true;
                            } else if (((success == 22) || (success == 23) || (success == 24)) && ((receiverPosition == 22) || (receiverPosition == 23) || (receiverPosition == 24))) {
                                OR = true;
                            } else if (((success == 18) || (success == 17) || (success == 19)) && ((receiverPosition == 18) || (receiverPosition == 17) || (receiverPosition == 19))) {
                                OR = true;
                            } else if (((success == 8) || (success == 7) || (success == 9)) && ((receiverPosition == 8) || (receiverPosition == 7) || (receiverPosition == 9))) {
                                OR = true;
                            } else {
                                OR = false;
                            }
                        }

                        // Pass counts change here only for restart passes. The side is taken from
                        // isHomeInPossession(), not from getPossessionTeam().
                        if (benchPlayers.get(playerIndex).isRestart() == true) {
                            if (benchPlayers.get(playerIndex).isHomeInPossession() == false) {
                                if (OR == true) {
                                    benchPlayers.get(playerIndex).setAwayPasses(benchPlayers.get(playerIndex).getAwayPasses() + 1);
                                    benchPlayers.get(playerIndex).setAwayPassesCompleted(benchPlayers.get(playerIndex).getAwayPassesCompleted() + 1);
                                } else {
                                    benchPlayers.get(playerIndex).setAwayPasses(benchPlayers.get(playerIndex).getAwayPasses() + 1);
                                    benchPlayers.get(playerIndex).setAwayPassesMissed(benchPlayers.get(playerIndex).getAwayPassesMissed() + 1);
                                }
                            } else {
                                if (OR == true) {
                                    benchPlayers.get(playerIndex).setHomePasses(benchPlayers.get(playerIndex).getHomePasses() + 1);
                                    benchPlayers.get(playerIndex).setHomePassesCompleted(benchPlayers.get(playerIndex).getHomePassesCompleted() + 1);
                                } else {
                                    benchPlayers.get(playerIndex).setHomePasses(benchPlayers.get(playerIndex).getHomePasses() + 1);
                                    benchPlayers.get(playerIndex).setHomePassesMissed(benchPlayers.get(playerIndex).getHomePassesMissed() + 1);
                                }
                            }
                        }
                    } else {
                        int success = benchPlayers.get(playerIndex).passFromSecondTeam();
                        benchPlayers.get(playerIndex).setBallPosition( success);
                        int receiverPosition = benchPlayers.get(playerIndex).getReceiverPosition();
                        boolean OR = false;
                        if (receiverPosition == success) {
                            OR = true;
                        } else {
                            if (((success == 2) || (success == 3) || (success == 4)) && ((receiverPosition == 2) || (receiverPosition == 3) || (receiverPosition == 4))) {
                                OR = true;
                            } else if (((success == 12) || (success == 13) || (success == 14)) && ((receiverPosition == 12) || (receiverPosition == 13) || (receiverPosition == 14))) {
                                OR = true;
                            } else if (((success == 22) || (success == 23) || (success == 24)) && ((receiverPosition == 22) || (receiverPosition == 23) || (receiverPosition == 24))) {
                                OR = true;
                            } else if (((success == 18) || (success == 17) || (success == 19)) && ((receiverPosition == 18) || (receiverPosition == 17) || (receiverPosition == 19))) {
                                OR = true;
                            } else if (((success == 8) || (success == 7) || (success == 9)) && ((receiverPosition == 8) || (receiverPosition == 7) || (receiverPosition == 9))) {
                                OR = true;
                            } else {
                                OR = false;
                            }
                        }

                        if (benchPlayers.get(playerIndex).isRestart() == true) {
                            if (benchPlayers.get(playerIndex).isHomeInPossession() == false) {
                                if (OR == true) {
                                    benchPlayers.get(playerIndex).setAwayPasses(benchPlayers.get(playerIndex).getAwayPasses() + 1);
                                    benchPlayers.get(playerIndex).setAwayPassesCompleted(benchPlayers.get(playerIndex).getAwayPassesCompleted() + 1);
                                } else {
                                    benchPlayers.get(playerIndex).setAwayPasses(benchPlayers.get(playerIndex).getAwayPasses() + 1);
                                    benchPlayers.get(playerIndex).setAwayPassesMissed(benchPlayers.get(playerIndex).getAwayPassesMissed() + 1);
                                }
                            } else {
                                if (OR == true) {
                                    benchPlayers.get(playerIndex).setHomePasses(benchPlayers.get(playerIndex).getHomePasses() + 1);
                                    benchPlayers.get(playerIndex).setHomePassesCompleted(benchPlayers.get(playerIndex).getHomePassesCompleted() + 1);
                                } else {
                                    benchPlayers.get(playerIndex).setHomePasses(benchPlayers.get(playerIndex).getHomePasses() + 1);
                                    benchPlayers.get(playerIndex).setHomePassesMissed(benchPlayers.get(playerIndex).getHomePassesMissed() + 1);
                                }
                            }
                        }
                    }
                } else if (benchPlayers.get(playerIndex).canShoot() == false) {
                    //No shot possible: the ball is lost.
                    if (Math.random() < 0.27) {
                        benchPlayers.get(playerIndex).loseBallOutOfPlay();
                    }else {
                        benchPlayers.get(playerIndex).loseBallToOpponent();
                    }

                } else {
                    // One draw decides both set pieces. Below 0.03 at positions 2-4 or 22-24 it
                    // gives a penalty, and below 0.155 at the wider positions it gives a free
                    // kick. The two position sets do not overlap, so a draw of 0.02 at position 18
                    // still gives a free kick (15.5% there, 3% for penalties).
                    double shotATW = Math.random();
                    int shotAppSide = benchPlayers.get(playerIndex).getShotPosition();

                    if (shotATW < 0.03 && (shotAppSide == 23 || shotAppSide == 24 || shotAppSide == 22
                            || shotAppSide == 2 || shotAppSide == 4 || shotAppSide == 3)) {
                        //Penalty near the goal.
                        benchPlayers.get(playerIndex).setPenaltyAwarded(true);

                        // The penalty result is read before takePenalty() runs, whereas the free
                        // kick below is taken before its result is read; keep each order as it is.
                        if (benchPlayers.get(playerIndex).isPenaltyScored() == true) {
                            benchPlayers.get(playerIndex).takePenalty();
                            if (benchPlayers.get(playerIndex).isHomeInPossession()) {
                                // Set-piece goals are registered with 0 as the assistant.
                                benchPlayers.get(playerIndex).registerGoal(benchPlayers.get(playerIndex).getPenaltyTakerHome(), 0, closeMinute);
                            } else {
                                benchPlayers.get(playerIndex).registerGoal(benchPlayers.get(playerIndex).getPenaltyTakerAway(), 0, closeMinute);
                            }
                            // Every goal is followed by restartAfterGoal() before the next step.
                            benchPlayers.get(playerIndex).restartAfterGoal();
                        } else if (Math.random() < 0.27) {
                            benchPlayers.get(playerIndex).loseBallOutOfPlay();
                        } else {
                            benchPlayers.get(playerIndex).loseBallToOpponent();
                        }
                    } else if (shotATW < 0.155 && (shotAppSide == 17 || shotAppSide == 18 || shotAppSide == 19 || shotAppSide == 21
                            || shotAppSide == 25 || shotAppSide == 16 || shotAppSide == 20 || shotAppSide == 7 || shotAppSide == 8
                            || shotAppSide == 9 || shotAppSide == 6 || shotAppSide == 10)) {
                        //Free kick from further out.
                        benchPlayers.get(playerIndex).setFreeKickAwarded(true);
                        benchPlayers.get(playerIndex).takeFreeKick();
                        if (benchPlayers.get(playerIndex).isFreeKickScored() == true) {
                            if (benchPlayers.get(playerIndex).isHomeInPossession()) {
                                benchPlayers.get(playerIndex).registerGoal(benchPlayers.get(playerIndex).getFreeKickTakerHome(), 0, closeMinute);
                            } else {
                                benchPlayers.get(playerIndex).registerGoal(benchPlayers.get(playerIndex).getFreeKickTakerAway(), 0, closeMinute);
                            }
                            benchPlayers.get(playerIndex).restartAfterGoal();
                        } else if (Math.random() < 0.27) {
                            benchPlayers.get(playerIndex).loseBallOutOfPlay();
                        } else {
                            benchPlayers.get(playerIndex).loseBallToOpponent();
                        }
                    } else {
                        //Open play shot: a scorer below 1 means no goal.
                        int subScore = benchPlayers.get(playerIndex).pickScorer();
                        // A scorer below 1 means the shot failed, and the ball is lost as for any
                        // failed attempt.
                        if (subScore < 1) {
                            if (Math.random() < 0.27) {
                                benchPlayers.get(playerIndex).loseBallOutOfPlay();
                            }else {
                                benchPlayers.get(playerIndex).loseBallToOpponent();
                            }
                        } else if (!benchPlayers.get(playerIndex).isOffside()) {
                            benchPlayers.get(playerIndex).registerGoal(subScore, benchPlayers.get(playerIndex).pickAssistant(), closeMinute);
                            benchPlayers.get(playerIndex).restartAfterGoal();
                        } else {
                            benchPlayers.get(playerIndex).callOffside();
                        }
                    }
                }

                // The clock moves once per minute, on the step where the action count is 1. Minute
                // 0 and minutes 91-92 never reach updateClock() or onMinutePlayed().
                if (benchPlayers.get(playerIndex).getActionCount() == 1 && closeMinute != 0 && closeMinute <= 90) {
                    benchPlayers.get(playerIndex).updateClock();
                    benchPlayers.get(playerIndex).onMinutePlayed(closeMinute);
                }
            }
        }

        // Options are written only after every fixture has been played. Sound is stored as 1 for a
        // league match and 0 otherwise, along with the chosen speed.
        OptionsDbHelper mHelperOptions = new OptionsDbHelper(MatchDiv.this);

        if (isLeagueMatch) {
            mHelperOptions.setSound(1);
        } else {
            mHelperOptions.setSound(0);
        }

        mHelperOptions.setSpeed(speedLevel);
        mHelperOptions.close();

        // Games are updated last, once all simulated results are in the match states.
        updateGames();
    }

    /**
     * Suppresses the lint hint to use SparseArray, because the line-up ratings arrive as HashMap
     * with Integer keys.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The user's side is decided by comparing the home team id with period. Every other
        // outcome counts as away.
        boolean playerIsHome;
        if (match.getHomeTeamId() == period) {
            playerIsHome = true;
        } else {
            playerIsHome = false;
        }

        // Any result other than RESULT_OK leaves the match unchanged.
        if (resultCode == RESULT_OK) {
            //Receive data from LineUp and make the changes to the objects.
            HashMap mHashMapIDHome = (HashMap) data.getSerializableExtra("LineUpHomeID");
            HashMap mHashMapIDAway = (HashMap) data.getSerializableExtra("LineUpAwayID");
            HashMap<Integer, Double> mHashMapHome = (HashMap<Integer, Double>) data.getSerializableExtra("LineUpHomeRating");
            HashMap<Integer, Double> mHashMapAway = (HashMap<Integer, Double>) data.getSerializableExtra("LineUpAwayRating");

            // Missing extras default to 0, and for the flank and trap options below 0 also means
            // off.
            match.setPassingStyleHome(data.getIntExtra("passingStyle_home", 0));
            match.setPassingStyleAway(data.getIntExtra("passingStyle_away", 0));
            match.setPlayingStyleHome(data.getIntExtra("playingStyle_home", 0));
            match.setPlayingStyleAway(data.getIntExtra("playingStyle_away", 0));
            match.setPressureHome(data.getIntExtra("pressure_home", 0));
            match.setPressureAway(data.getIntExtra("pressure_away", 0));
            match.setShootingHome(data.getIntExtra("shooting_home", 0));
            match.setShootingAway(data.getIntExtra("shooting_away", 0));
            match.setFormationHome(data.getIntExtra("formation_chosed_home", 0));
            match.setFormationAway(data.getIntExtra("formation_chosed_away", 0));
            match.setDefensiveStyleHome(data.getIntExtra("defensiveStyle_home", 0));
            match.setDefensiveStyleAway(data.getIntExtra("defensiveStyle_away", 0));
            match.setTacklingHome(data.getIntExtra("tackling_home", 0));
            match.setTacklingAway(data.getIntExtra("tackling_away", 0));
            match.setDefensiveLineHome(data.getIntExtra("defensiveLine_home", 0));
            match.setDefensiveLineAway(data.getIntExtra("defensiveLine_away", 0));
            match.setTacklingHome(data.getIntExtra("tackling_home", 0));
            match.setTacklingAway(data.getIntExtra("tackling_away", 0));
            match.setFreeKickTakerHome(data.getIntExtra("setPieceTaker_home_fk", 0));
            match.setFreeKickTakerAway(data.getIntExtra("setPieceTaker_away_fk", 0));
            match.setPenaltyTakerHome(data.getIntExtra("setPieceTaker_home_pen", 0));
            match.setPenaltyTakerAway(data.getIntExtra("setPieceTaker_away_pen", 0));
            match.setCornerTakerHome(data.getIntExtra("setPieceTaker_home_corner", 0));
            match.setCornerTakerAway(data.getIntExtra("setPieceTaker_away_corner", 0));
            match.setCaptainHome(data.getIntExtra("setCaptain_home", 0));
            match.setCaptainAway(data.getIntExtra("setCaptain_away", 0));
            match.setFalse9Home(data.getIntExtra("setFalse9_home", 0));
            match.setFalse9Away(data.getIntExtra("setFalse9_away", 0));
            match.setPlaymakerHome(data.getIntExtra("setPlaymaker_home", 0));
            match.setPlaymakerAway(data.getIntExtra("setPlaymaker_away", 0));
            boolean mhasbeenmadesubsLineup = data.getBooleanExtra("changeHasBeenMade", false);
            int exploitflanksHome = data.getIntExtra("exploreFlanks_home", 0);
            int exploitflanksAway = data.getIntExtra("exploreFlanks_away", 0);
            int postionTrapHome = data.getIntExtra("offsideTrap_home", 0);
            int postionTrapAway = data.getIntExtra("offsideTrap_away", 0);
            ArrayList<String> mnamesSubIn = (ArrayList<String>) data.getSerializableExtra("nameSubsIn");
            ArrayList<String> mnamesSubOut = (ArrayList<String>) data.getSerializableExtra("nameSubsOut");

            // Scale the style values received from the line-up screen.
            match.setPassingStyleHome(match.getPassingStyleHome() * 10);
            match.setPlayingStyleHome(match.getPlayingStyleHome() * 10);
            match.setDefensiveLineHome(match.getDefensiveLineHome() * 10);
            match.setShootingHome(match.getShootingHome() * 10);
            match.setPassingStyleAway(match.getPassingStyleAway() * 10);
            match.setPlayingStyleAway(match.getPlayingStyleAway() * 10);
            match.setDefensiveLineAway(match.getDefensiveLineAway() * 10);
            match.setShootingAway(match.getShootingAway() * 10);

            // Substitution events are added only when both name lists have the same length. Each
            // pair adds a type 3 event at minute + 1 and a type 4 event at minute.
            if (mhasbeenmadesubsLineup) {
                if (mnamesSubIn.size() == mnamesSubOut.size()) {
                    for (int u = 0; u < mnamesSubIn.size(); u++) {
                        String mnamesubin = mnamesSubIn.get(u);
                        String mnamesubout = mnamesSubOut.get(u);
                        events.add(new MatchEvent(minute + 1, 3, mnamesubin));
                        events.add(new MatchEvent(minute, 4, mnamesubout));
                    }
                    // The adapter is rebuilt over the full event list, and the list scrolls to the
                    // newest entry.
                    eventAdapter = new MatchEventsAdapter(this, events);
                    eventList.setAdapter(eventAdapter);
                    eventAdapter.notifyDataSetChanged();
                    eventList.smoothScrollToPosition(eventAdapter.getCount() - 1);
                }
            }

            // Any nonzero value turns the option on.
            if (exploitflanksHome == 0) {
                match.setExploreFlanksHome(false);
            } else {
                match.setExploreFlanksHome( true);
            }
            if (exploitflanksAway == 0) {
                match.setExploreFlanksAway(false);
            } else {
                match.setExploreFlanksAway(true);
            }

            if (postionTrapHome == 0) {
                match.setOffsideTrapHome(false);
            } else {
                match.setOffsideTrapHome(true);
            }
            if (postionTrapAway == 0) {
                match.setOffsideTrapAway(false);
            } else {
                match.setOffsideTrapAway(true);
            }

            // Home and away modifiers and bonuses come from the stored preferences and must be set
            // before applyTactics() uses them.
            MatchPreferences mPrefs = new MatchPreferences(MatchDiv.this);
            match.setHomeModifier(mPrefs.getHomeModifier());
            match.setAwayModifier(mPrefs.getAwayModifier());
            match.setHomeBonus(mPrefs.getHomeBonus());
            match.setAwayBonus(mPrefs.getAwayBonus());
            mPrefs.close();

            match.applyTactics();

            HashMap<Integer, Player> mapPlayers = null;
            TeamDatabase mHelper = new TeamDatabase(MatchDiv.this);

            // Load the player's side and apply the ratings from the line-up screen.
            if (playerIsHome) {

                mapPlayers = mHelper.getPlayersForLineup(mHashMapIDHome);

                for (Map.Entry<Integer, Player> entry : mapPlayers.entrySet()) {
                    for (Map.Entry<Integer, Double> entry2 : mHashMapHome.entrySet()) {
                        // A player takes the rating whose key equals its getForm() value. A player
                        // with no matching key keeps its current value.
                        if (entry.getValue().getForm() == entry2.getKey()) {
                            entry.getValue().setPotential(entry2.getValue());
                        }
                    }
                }
            } else {

                mapPlayers = mHelper.getPlayersForLineup(mHashMapIDAway);

                for (Map.Entry<Integer, Player> entry : mapPlayers.entrySet()) {
                    for (Map.Entry<Integer, Double> entry2 : mHashMapAway.entrySet()) {
                        if (entry.getValue().getForm() == entry2.getKey()) {
                            entry.getValue().setPotential(entry2.getValue());
                        }
                    }
                }

            }

            mHelper.close();
            // Ratings are recalculated before strengths, and play is reset only after the new
            // line-up is in place.
            match.updateLineup(period, mapPlayers);
            match.recalculateRatings();
            match.recalculateStrengths();
            match.resetPlay();


        }
        
    }

    // Back is disabled on this screen; a message is shown instead.
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the back key never closes this screen.
        Toast.makeText(getApplicationContext(), getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
    }
}
