/*
 * Simulates a whole season of league and cup matches in a background task started from onCreate,
 * and writes results, finances, player attributes and cup progress through the game's database
 * helpers. onCreate stores the current user id and starts SeasonSimulationTask, whose
 * doInBackground calls playSeason. playSeason runs 26 match days; each loads that round's league
 * fixtures, then calls simulateMatchDay, applyMatchResults, evolvePlayerRatings and
 * maybeCreateFixtures, and adds simulateCupRound on rounds 2, 4, 8, 12, 16, 20 and 26. These steps
 * share the round, currentDay, fixtures and matchPlayers fields: simulateMatchDay fills
 * matchPlayers from fixtures and applyMatchResults consumes it, so that order must hold. Each step
 * opens the helpers it needs and closes them before it returns.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The layout is set in onCreate, but no view is touched afterwards. The only sign that the season
 * has finished is the console line that playSeason prints once its loop ends.
 */
public class Teste_advanceToEnd extends AppCompatActivity {

    /**
     * League match states for the current round. simulateMatchDay clears the list and rebuilds it
     * from fixtures, and applyMatchResults reads it. It keeps the round just played until the next
     * simulateMatchDay clears it.
     */
    private ArrayList<MatchState> matchPlayers = new ArrayList<MatchState>();
    /**
     * League fixtures of the current round. Each playSeason pass replaces the list with
     * getRoundFixtures(round). simulateMatchDay builds one MatchState per entry, and
     * applyMatchResults marks every entry as played.
     */
    private ArrayList<Fixture> fixtures = new ArrayList<Fixture>();
    /**
     * seasonId is set in onCreate from getCurrentUserId, and evolvePlayerRatings skips the team
     * with that id. round starts at 0 and playSeason raises it before each match day, so the first
     * day played is round 1. Nothing resets it, so a second playSeason call would go on past 26.
     * currentDay holds getSeason and is passed as the season to league match states, new cup ties
     * and the league stats sheet.
     */
    int seasonId = 0, round = 0, currentDay = 0;

    /**
     * Runs playSeason off the main thread. The task reaches the activity only through a
     * WeakReference, so a running task alone does not keep the activity reachable. Each callback
     * first checks that the activity still exists and is not finishing.
     */
    private static class SeasonSimulationTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<Teste_advanceToEnd> activityReference;

        SeasonSimulationTask(Teste_advanceToEnd context) {
            activityReference = new WeakReference<>(context);
        }


        /**
         * Does no setup. The null and finishing check is the only logic it has.
         */
        @Override
        protected void onPreExecute() {
            Teste_advanceToEnd activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

        }

        /**
         * Runs the whole season on the worker thread. If the activity is gone or finishing when
         * the task starts, nothing is simulated. Once playSeason begins it runs to its end,
         * because nothing inside it checks for cancellation.
         */
        @Override
        protected Void doInBackground(Void... params) {
            Teste_advanceToEnd activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }

            // The local strong reference keeps the activity reachable for the whole call, since
            // every helper that playSeason opens receives the activity as its Context.
            activity.playSeason();

            return null;

        }

        /**
         * Nothing is reported back to the screen when the season ends. The null and finishing
         * check is all this callback does.
         */
        @Override
        protected void onPostExecute(final Void val) {

            Teste_advanceToEnd activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }


        }
    }

    /**
     * Plays 26 match days in a row. The GameState helper stays open across the loop, because after
     * each day the next week is stored and the season is read again. It is closed only after the
     * last day.
     */
    private void playSeason(){

        // The season read here is the one the first match day uses for league matches, new cup
        // ties and the stats sheet.
        GameState db2s = new GameState(this);
        // The season being played: the league matches and their stats are kept under it.
        currentDay = db2s.getSeason();

        // Each pass is one match day. Cup ties played on round 4 were created by
        // maybeCreateFixtures on round 3, where createFixtures gives them magnitude 4. The same
        // one-round lead holds for the later cup rounds.
        for(int i=0; i<26; i++){

            // round is raised before the fixtures are loaded, so the first pass loads round 1 and
            // the last loads round 26.
            round = round + 1;

            // A fresh FixtureDatabase is opened and closed for each day. The fixtures field is
            // replaced, not merged with the previous day's list.
            FixtureDatabase fixDb = new FixtureDatabase(this);
            fixtures = fixDb.getRoundFixtures(round);
            fixDb.close();

            // These four calls must keep this order. applyMatchResults reads the matchPlayers that
            // simulateMatchDay has just built. evolvePlayerRatings and maybeCreateFixtures only
            // run after the day's results are stored.
            simulateMatchDay();
            applyMatchResults();
            evolvePlayerRatings();
            maybeCreateFixtures();

            // Cup days fall on these seven rounds. The same numbers are the last argument that
            // createFixtures gives new ties: 2 for the round 1 draw, then 4, 8, 12, 16, 20 and 26
            // for draws made one round earlier.
            if(round == 2 || round == 4 || round == 8 || round == 12 || round == 16 || round == 20 || round == 26){
                simulateCupRound();
            }

            // The stored week runs one ahead of round: after round 3 it is set to 4. currentDay is
            // then read again, so the next day uses whatever season getSeason now reports.
            db2s.setWeek(round+1);
            currentDay = db2s.getSeason();

        }

        // Closed only after all 26 days, since the loop writes the week and reads the season
        // through this one helper.
        db2s.close();

        System.out.println("-------->END<----------");
    }

    /**
     * Decides whether new cup ties are needed. It compares the number of ties already in the store
     * with a running total for the stage that the current round belongs to.
     */
    private void maybeCreateFixtures(){

        RoundStore roundStore = new RoundStore(this);

        // countCupFixtures is read through a short-lived RoundStore. The count is compared below
        // with cumulative totals, not with a per-round number.
        int markers = roundStore.countCupFixtures();

        roundStore.close();

        // fixtures are created while the store holds fewer than the expected number for this round
        boolean create = false;
        // The totals grow by 6, 32, 16, 8, 4, 2 and 1 ties per stage. Trace: at round 3 the store
        // holds the 6 ties made on round 1, and 6 < 38, so createFixtures runs. If that batch
        // added 32, round 4 sees 38 and creates nothing. Rounds above 26 leave create false.
        if(round <= 2) create = markers < 6;
        if(round > 2 && round <= 4) create = markers < 38;
        if(round > 4 && round <= 8) create = markers < 54;
        if(round > 8 && round <= 12) create = markers < 62;
        if(round > 12 && round <= 16) create = markers < 66;
        if(round > 16 && round <= 20) create = markers < 68;
        if(round > 20 && round <= 26) create = markers < 69;

        if (create) {
            createFixtures();
        }

    }

    /**
     * Builds a batch of cup ties and hands it to RoundStore.addCupFixtures. Round 1 draws six ties
     * from teams whose reputation is above 58. Any other round pairs up every record returned by
     * getAllTeamRecords.
     */
    private void createFixtures(){

        // The store stays open for the whole method. The round 1 branch also asks it for the
        // current count before it draws.
        RoundStore roundStore = new RoundStore(this);

        ArrayList<PlayerRecord> pairings = new ArrayList<>();
        ArrayList<PlayerMatchStats> newFixtures = new ArrayList<>();

        TeamDatabase teamDb2 = new TeamDatabase(this);
        ArrayList<PlayerRecord> pq = teamDb2.getAllTeamRecords();
        teamDb2.close();

        // The round 1 draw runs only while the store is still empty, so reaching round 1 with ties
        // already stored adds nothing.
        if(round == 1) {
            if (roundStore.countCupFixtures() == 0) {
                for (int i = 0; i < pq.size(); i++) {

                    // At least twelve teams must be above 58, because indexes 0 to 11 are read
                    // below. A team at exactly 58 is left out.
                    if (pq.get(i).getReputation() > 58) pairings.add(pq.get(i));

                }

                // Shuffling before taking neighbouring pairs gives a random draw in which each of
                // the twelve teams appears in exactly one tie.
                Collections.shuffle(pairings);

                // currentDay becomes the tie's season, which simulateCupRound later reads back
                // through getSeason. The last argument 2 matches the first cup day in playSeason.
                PlayerMatchStats pm1 = new PlayerMatchStats(pairings.get(0).getTeamId(), pairings.get(1).getTeamId(), currentDay, 99, 2);
                PlayerMatchStats pm2 = new PlayerMatchStats(pairings.get(2).getTeamId(), pairings.get(3).getTeamId(), currentDay, 99, 2);
                PlayerMatchStats pm3 = new PlayerMatchStats(pairings.get(4).getTeamId(), pairings.get(5).getTeamId(), currentDay, 99, 2);
                PlayerMatchStats pm4 = new PlayerMatchStats(pairings.get(6).getTeamId(), pairings.get(7).getTeamId(), currentDay, 99, 2);
                PlayerMatchStats pm5 = new PlayerMatchStats(pairings.get(8).getTeamId(), pairings.get(9).getTeamId(), currentDay, 99, 2);
                PlayerMatchStats pm6 = new PlayerMatchStats(pairings.get(10).getTeamId(), pairings.get(11).getTeamId(), currentDay, 99, 2);

                newFixtures.add(pm1);
                newFixtures.add(pm2);
                newFixtures.add(pm3);
                newFixtures.add(pm4);
                newFixtures.add(pm5);
                newFixtures.add(pm6);

                // All six ties go to the store in a single call.
                roundStore.addCupFixtures(newFixtures);
            }
        }
        else{

            // Rounds other than the six listed leave magnitude at 0. Each listed value equals the
            // next cup round that playSeason plays.
            int magnitude = 0;

            if(round == 3) {
                magnitude = 4;
            }
            else if(round == 5) {
                magnitude = 8;
            }
            else if(round == 9) {
                magnitude = 12;
            }
            else if(round == 13) {
                magnitude = 16;
            }
            else if(round == 17) {
                magnitude = 20;
            }
            else if(round == 21) {
                magnitude = 26;
            }

            // Every record is shuffled and then paired with its neighbour: entries 0 and 1 meet,
            // then 2 and 3, and so on. The list size must be even, because get(i + 1) is read for
            // every even i.
            Collections.shuffle(pq);

            for(int i=0; i<pq.size(); i = i+2){

                PlayerMatchStats pm = new PlayerMatchStats(pq.get(i).getTeamId(), pq.get(i+1).getTeamId(), currentDay, 99, magnitude);
                newFixtures.add(pm);

            }

            // The whole batch goes to the store in one call, after every pair is built.
            roundStore.addCupFixtures(newFixtures);

        }

        roundStore.close();

        pq.clear();
        pairings.clear();
        newFixtures.clear();

    }

    /**
     * Plays each league fixture of the current round minute by minute through MatchState, one
     * match after another. The finished states stay in matchPlayers for applyMatchResults, and a
     * short energy and morale block follows the matches.
     */
    private void simulateMatchDay(){

        // Clearing first means matchPlayers holds only this round's matches, in the same order as
        // fixtures.
        matchPlayers.clear();
        TeamDatabase teamDb = new TeamDatabase(this);

        for (int i = 0; i < fixtures.size(); i++) {

            // The league passes round and the home team's division from getDivisionId as the fifth
            // and sixth arguments. The cup code passes round and 99 there.
            MatchState mp = new MatchState(0, fixtures.get(i).getHomeTeamId(), fixtures.get(i).getAwayTeamId(), currentDay, round, teamDb.getDivisionId(fixtures.get(i).getHomeTeamId()), this);
            matchPlayers.add(mp);

        }
        // This helper is needed only for the division lookups, so it is closed before any match is
        // played.
        teamDb.close();

        // Each match starts with its state set active, its stats reset, and its position and both
        // slots set to code 13.
        for(int i = 0; i< matchPlayers.size(); i++){

            matchPlayers.get(i).setActive(true);
            matchPlayers.get(i).resetStats();
            matchPlayers.get(i).setPosition(13);
            matchPlayers.get(i).setAttackSlot(13);
            matchPlayers.get(i).setMidSlot(13);

            int minute = 0;

            // minute advances only after getPhase reports 3 or more, at which point the phase goes
            // back to 0. The loop therefore ends only through the calls below raising the phase. A
            // league match stops once minute reaches 92.
            while(minute < 92){

                if(matchPlayers.get(i).getPhase() >= 3){

                    minute = minute + 1;
                    matchPlayers.get(i).setPhase(0);

                }

                // Half-time reset. It runs on any pass where minute is 45 and the phase is 0, and
                // restores the kick-off settings. It also clears substitution marks through
                // setSubbed(false).
                if (minute == 45 && matchPlayers.get(i).getPhase() == 0) {
                    matchPlayers.get(i).setActive(true);
                    matchPlayers.get(i).setSubbed(false);
                    matchPlayers.get(i).setPosition(13);
                    matchPlayers.get(i).setAttackSlot(13);
                    matchPlayers.get(i).setMidSlot(13);
                    matchPlayers.get(i).resetStats();
                }

                // Stamina changes only while the state is neither out nor sent off. In that case
                // an on-pitch state also has its events and stats cleared.
                if(!matchPlayers.get(i).isOut() && !matchPlayers.get(i).isSentOff()) {
                    matchPlayers.get(i).updateStamina();

                    if(matchPlayers.get(i).isOnPitch()){

                        matchPlayers.get(i).clearEvents();
                        matchPlayers.get(i).resetStats();

                    }

                }

                // event stays 0 whenever isOnPitch is true, which sends the pass into the counting
                // branch below. Only computeEvent can steer a pass into the ball branch, by
                // returning -1 or less.
                int event = 0;

                if(!matchPlayers.get(i).isOnPitch()){

                    // computeEvent receives the minute and both scores, so its result can depend
                    // on how the match stands.
                    event = matchPlayers.get(i).computeEvent(minute, matchPlayers.get(i).getHomeScore(), matchPlayers.get(i).getAwayScore());

                }

                // When the state is out or sent off, play-on and advantage are switched off and
                // events are cleared. The event above has already been computed by this point.
                if (matchPlayers.get(i).isOut() || matchPlayers.get(i).isSentOff()) {
                    matchPlayers.get(i).setPlayOn(false);
                    matchPlayers.get(i).setAdvantage(false);
                    matchPlayers.get(i).clearEvents();
                }

                // Non-negative events only raise counters. Goals are registered only in the else
                // branch.
                if(event > -1) {

                    // Side 0 reads getAttackRole and any other side reads getAttackRoleAlt. Apart
                    // from that the two halves are identical.
                    if (matchPlayers.get(i).getSide() == 0) {

                        int ability = matchPlayers.get(i).getAttackRole();
                        matchPlayers.get(i).setPosition(ability);
                        int position = matchPlayers.get(i).getPosition();
                        boolean side = false;

                        // side is true when the position equals the role, or when both fall in the
                        // same group of codes: 2–4, 12–14, 22–24, 17–19 or 7–9. Position is read
                        // straight after setPosition(ability), so the first test holds whenever
                        // getPosition returns the value just set.
                        if (position == ability) side = true;
                        else if ((ability == 2 || ability == 3 || ability == 4) && (position == 2 || position == 3 || position == 4))
                            side = true;
                        else if ((ability == 12 || ability == 13 || ability == 14) && (position == 12 || position == 13 || position == 14))
                            side = true;
                        else if ((ability == 22 || ability == 23 || ability == 24) && (position == 22 || position == 23 || position == 24))
                            side = true;
                        else if ((ability == 18 || ability == 17 || ability == 19) && (position == 18 || position == 17 || position == 19))
                            side = true;
                        else if ((ability == 8 || ability == 7 || ability == 9) && (position == 8 || position == 7 || position == 9))
                            side = true;
                        else side = false;

                        // Counters move only for an on-pitch state. Without home possession, the
                        // pass count rises together with shots when side matches, or with fouls
                        // when it does not. With home possession, tackles rise together with
                        // interceptions or with clearances.
                        if (matchPlayers.get(i).isOnPitch()) {
                            if (!matchPlayers.get(i).isHomeInPossession()) {
                                if (side) {
                                    matchPlayers.get(i).setPassCount(matchPlayers.get(i).getPassCount() + 1);
                                    matchPlayers.get(i).setShotCount(matchPlayers.get(i).getShotCount() + 1);
                                } else {
                                    matchPlayers.get(i).setPassCount(matchPlayers.get(i).getPassCount() + 1);
                                    matchPlayers.get(i).setFoulCount(matchPlayers.get(i).getFoulCount() + 1);
                                }
                            } else {
                                if (side) {
                                    matchPlayers.get(i).setTackleCount(matchPlayers.get(i).getTackleCount() + 1);
                                    matchPlayers.get(i).setInterceptCount(matchPlayers.get(i).getInterceptCount() + 1);
                                } else {
                                    matchPlayers.get(i).setTackleCount(matchPlayers.get(i).getTackleCount() + 1);
                                    matchPlayers.get(i).setClearCount(matchPlayers.get(i).getClearCount() + 1);
                                }
                            }
                        }

                    } else {

                        int ability = matchPlayers.get(i).getAttackRoleAlt();
                        matchPlayers.get(i).setPosition(ability);
                        int position = matchPlayers.get(i).getPosition();
                        boolean side = false;

                        if (position == ability) side = true;
                        else if ((ability == 2 || ability == 3 || ability == 4) && (position == 2 || position == 3 || position == 4))
                            side = true;
                        else if ((ability == 12 || ability == 13 || ability == 14) && (position == 12 || position == 13 || position == 14))
                            side = true;
                        else if ((ability == 22 || ability == 23 || ability == 24) && (position == 22 || position == 23 || position == 24))
                            side = true;
                        else if ((ability == 18 || ability == 17 || ability == 19) && (position == 18 || position == 17 || position == 19))
                            side = true;
                        else if ((ability == 8 || ability == 7 || ability == 9) && (position == 8 || position == 7 || position == 9))
                            side = true;
                        else side = false;

                        if (matchPlayers.get(i).isOnPitch()) {
                            if (!matchPlayers.get(i).isHomeInPossession()) {
                                if (side) {
                                    matchPlayers.get(i).setPassCount(matchPlayers.get(i).getPassCount() + 1);
                                    matchPlayers.get(i).setShotCount(matchPlayers.get(i).getShotCount() + 1);
                                } else {
                                    matchPlayers.get(i).setPassCount(matchPlayers.get(i).getPassCount() + 1);
                                    matchPlayers.get(i).setFoulCount(matchPlayers.get(i).getFoulCount() + 1);
                                }
                            } else {
                                if (side) {
                                    matchPlayers.get(i).setTackleCount(matchPlayers.get(i).getTackleCount() + 1);
                                    matchPlayers.get(i).setInterceptCount(matchPlayers.get(i).getInterceptCount() + 1);
                                } else {
                                    matchPlayers.get(i).setTackleCount(matchPlayers.get(i).getTackleCount() + 1);
                                    matchPlayers.get(i).setClearCount(matchPlayers.get(i).getClearCount() + 1);
                                }
                            }
                        }
                    }

                }

                else {

                    // Without the ball the state moves on at random: about 27% of passes call
                    // pushForward and the rest call holdBall. The same split is the fallback after
                    // each failed attempt below.
                    if(!matchPlayers.get(i).hasBall()){

                        if(Math.random() < 0.27) matchPlayers.get(i).pushForward();
                        else matchPlayers.get(i).holdBall();

                    }
                    else {

                        // One roll chooses the attempt type by ball role. Roles 2–4 and 22–24 try
                        // a run when the roll is below 0.03. Roles 6–10, 16–21 and 25 try a cross
                        // when it is below 0.155. Any other role, or any roll above these limits,
                        // falls through to pickAction.
                        double roll = Math.random();
                        int ballRole = matchPlayers.get(i).getBallRole();

                        if(roll < 0.03 && (ballRole == 23 || ballRole == 24 || ballRole == 22 || ballRole == 2 || ballRole == 4 || ballRole == 3)) {
                            matchPlayers.get(i).setDribble(true);

                            // The run scores only when isPenaltyScored is true after
                            // setDribble(true). Every registerGoal is followed by applyResult.
                            if(matchPlayers.get(i).isPenaltyScored()){

                                matchPlayers.get(i).prepareShot();

                                // Home uses getPenaltyTakerHome and away getPenaltyTakerAway. The assistant
                                // argument is 0 for shots and crosses, while picked actions pass
                                // pickAssistant.
                                if(matchPlayers.get(i).isHomeInPossession()) matchPlayers.get(i).registerGoal(matchPlayers.get(i).getPenaltyTakerHome(), 0, minute);
                                else matchPlayers.get(i).registerGoal(matchPlayers.get(i).getPenaltyTakerAway(), 0, minute);

                                matchPlayers.get(i).applyResult();

                            }
                            else if(Math.random() < 0.27) matchPlayers.get(i).pushForward();
                            else matchPlayers.get(i).holdBall();
                        }
                        else if(roll < 0.155 && (ballRole == 17 || ballRole == 18 || ballRole == 19 || ballRole == 21 || ballRole == 25 || ballRole == 16 || ballRole == 20 || ballRole == 7 || ballRole == 8 || ballRole == 9 || ballRole == 6 || ballRole == 10)) {

                            // The cross scores only when isOpenCross is true. The goal is credited
                            // to the free-kick taker of the side in possession, with no assistant.
                            matchPlayers.get(i).setCrossing(true);
                            matchPlayers.get(i).prepareCross();

                            if(matchPlayers.get(i).isOpenCross()){

                                if(matchPlayers.get(i).isHomeInPossession()) matchPlayers.get(i).registerGoal(matchPlayers.get(i).getFreeKickTakerHome(), 0, minute);
                                else matchPlayers.get(i).registerGoal(matchPlayers.get(i).getFreeKickTakerAway(), 0, minute);

                                matchPlayers.get(i).applyResult();

                            }
                            else if(Math.random() < 0.27) matchPlayers.get(i).pushForward();
                            else matchPlayers.get(i).holdBall();

                        }
                        else {

                            // pickAction returns a value below 1 when no goal results; that case
                            // falls back to the random pushForward or holdBall split. A positive
                            // value is passed to registerGoal as the scorer, with pickAssistant as
                            // the assistant. A state that is sent off calls rest instead.
                            int roleAction = matchPlayers.get(i).pickAction();

                            if (roleAction < 1) {

                                if(Math.random() < 0.27) matchPlayers.get(i).pushForward();
                                else matchPlayers.get(i).holdBall();

                            } else {

                                if(!matchPlayers.get(i).isSentOff()) {
                                    matchPlayers.get(i).registerGoal(roleAction, matchPlayers.get(i).pickAssistant(), minute);
                                    matchPlayers.get(i).applyResult();
                                }
                                else {
                                    matchPlayers.get(i).rest();
                                }

                            }

                        }
                    }
                }

                // On phase 1 of every minute except 0 and 90, the state marks an end and records
                // the minute. The cup loop uses minute <= 90 instead.
                if(matchPlayers.get(i).getPhase() == 1 && minute != 0 && minute != 90) {

                    matchPlayers.get(i).markEnd();
                    matchPlayers.get(i).recordMinute(minute);

                }

                // Substitutions are tried on phase 1 between minutes 34 and 86. A side qualifies
                // while it has used fewer than four and has more than one candidate. The home
                // check passes false and away minus home, so at 2–1 to the home team it gets −1.
                // The away check passes true and home minus away.
                if(matchPlayers.get(i).getPhase() == 1 && minute > 33 && minute < 87) {

                    if(matchPlayers.get(i).getSubsUsedHome() < 4 && matchPlayers.get(i).getSubCandidates(true) > 1) matchPlayers.get(i).tryAddSub(false, matchPlayers.get(i).getAwayScore() - matchPlayers.get(i).getHomeScore(), minute, this);
                    if(matchPlayers.get(i).getSubsUsedAway() < 4 && matchPlayers.get(i).getSubCandidates(false) > 1) matchPlayers.get(i).tryAddSub(true, matchPlayers.get(i).getHomeScore() - matchPlayers.get(i).getAwayScore(), minute, this);

                }

                }
        }

        TeamDatabase teamDb2 = new TeamDatabase(this);
        ArrayList<Player2> teams = teamDb2.getTeams();
        // recount maps each team id to getBonusChance for that team's tier. applyMatchResults and
        // simulateCupRound build the same map, where it sets the amount passed to addEnergy.
        HashMap<Integer, Double> recount = new HashMap<Integer, Double>();
        ArrayList<Player> updates = new ArrayList<>();

        for(int i = 0; i<teams.size(); i++){

            recount.put(teams.get(i).getId(), teams.get(i).getBonusChance(teams.get(i).getBonusTier()));

        }

        for(int i = 0; i< updates.size(); i++){

                updates.get(i).addEnergy(((double) recount.get(updates.get(i).getExperience()) + 3.1));
                updates.get(i).addMorale(0.5);

        }

        teamDb2.updatePlayers(updates);

        teamDb2.close();

        teams.clear();
        recount.clear();
        updates.clear();

    }

    /**
     * Plays the cup ties stored for this round and settles level ties with extra time and
     * penalties. It then updates condition, stats, energy, attendance minimums, the club table,
     * ticket income and cup qualification for the teams involved. The local matchPlayers and
     * fixtures shadow the fields of the same names, so the league round's lists are left as they
     * were.
     */
    private void simulateCupRound(){

        ArrayList<MatchState> matchPlayers = new ArrayList<>();
        // extraTime collects every finished tie. Ties decided in 90 minutes are added first, then
        // those decided in extra time, and last those settled on penalties.
        ArrayList<MatchState> extraTime = new ArrayList<>();

        RoundStore roundStore = new RoundStore(this);
        // The ties are fetched by round, so a cup day sees the ties whose last value at creation
        // equals that round.
        ArrayList<PlayerMatchStats> fixtures = roundStore.getCupFixtures(round);

        // count is the number of this round's ties that already report isPlayed.
        int count = 0;

        for(int i=0; i<fixtures.size(); i++){

            if(fixtures.get(i).isPlayed()) count++;

        }

        // These are the same cumulative totals as in maybeCreateFixtures. Ties are played only
        // while fewer fixtures than the total answer isPlayed. Otherwise extraTime stays empty
        // and the result loops below do nothing, but the stores are still read and written back.
        boolean proceed = false;
        // Example: on round 2 with no tie played yet, count is 0 and 0 < 6, so the ties are
        // played.
        if(round <= 2) proceed = count < 6;
        if(round > 2 && round <= 4) proceed = count < 38;
        if(round > 4 && round <= 8) proceed = count < 54;
        if(round > 8 && round <= 12) proceed = count < 62;
        if(round > 12 && round <= 16) proceed = count < 66;
        if(round > 16 && round <= 20) proceed = count < 68;
        if(round > 20 && round <= 26) proceed = count < 69;

        if (proceed) {
            for (int i = 0; i < fixtures.size(); i++) {

                // Cup matches pass round and 99 where league matches pass 1 and getFixtureId.
                MatchState mp = new MatchState(0, fixtures.get(i).getHomeTeamId(), fixtures.get(i).getAwayTeamId(), fixtures.get(i).getSeason(), round, 99, this);
                matchPlayers.add(mp);

            }

            // The setup at kick-off and half-time matches the league loop. Cup matches never run
            // the substitution step.
            for (int i = 0; i < matchPlayers.size(); i++) {

                matchPlayers.get(i).setActive(true);
                matchPlayers.get(i).resetStats();
                matchPlayers.get(i).setPosition(13);
                matchPlayers.get(i).setAttackSlot(13);
                matchPlayers.get(i).setMidSlot(13);

                int minute = 0;

                // A cup match runs until minute 93, one minute longer than a league match.
                while (minute < 93) {

                    if (matchPlayers.get(i).getPhase() >= 3) {

                        minute = minute + 1;
                        matchPlayers.get(i).setPhase(0);

                    }

                    if (minute == 45 && matchPlayers.get(i).getPhase() == 0) {
                        matchPlayers.get(i).setActive(true);
                        matchPlayers.get(i).setSubbed(false);
                        matchPlayers.get(i).setPosition(13);
                        matchPlayers.get(i).setAttackSlot(13);
                        matchPlayers.get(i).setMidSlot(13);
                        matchPlayers.get(i).resetStats();
                    }

                    if (matchPlayers.get(i).isOut() || matchPlayers.get(i).isSentOff()) {
                    } else {
                        matchPlayers.get(i).updateStamina();

                        if (matchPlayers.get(i).isOnPitch()) {

                            matchPlayers.get(i).clearEvents();
                            matchPlayers.get(i).resetStats();

                        }

                    }

                    int event = 0;

                    if (!matchPlayers.get(i).isOnPitch()) {

                        event = matchPlayers.get(i).computeEvent(minute, matchPlayers.get(i).getHomeScore(), matchPlayers.get(i).getAwayScore());

                    }

                    if (matchPlayers.get(i).isOut() || matchPlayers.get(i).isSentOff()) {
                        matchPlayers.get(i).setAdvantage(false);
                        matchPlayers.get(i).setPlayOn(false);
                        matchPlayers.get(i).clearEvents();
                    }

                    if (event > -1) {

                        if (matchPlayers.get(i).getSide() == 0) {

                            int ability = matchPlayers.get(i).getAttackRole();
                            matchPlayers.get(i).setPosition(ability);
                            int position = matchPlayers.get(i).getPosition();
                            boolean side = false;

                            if (position == ability) side = true;
                            else if ((ability == 2 || ability == 3 || ability == 4) && (position == 2 || position == 3 || position == 4))
                                side = true;
                            else if ((ability == 12 || ability == 13 || ability == 14) && (position == 12 || position == 13 || position == 14))
                                side = true;
                            else if ((ability == 22 || ability == 23 || ability == 24) && (position == 22 || position == 23 || position == 24))
                                side = true;
                            else if ((ability == 18 || ability == 17 || ability == 19) && (position == 18 || position == 17 || position == 19))
                                side = true;
                            else if ((ability == 8 || ability == 7 || ability == 9) && (position == 8 || position == 7 || position == 9))
                                side = true;
                            else side = false;

                            if (matchPlayers.get(i).isOnPitch()) {
                                if (!matchPlayers.get(i).isHomeInPossession()) {
                                    if (side) {
                                        matchPlayers.get(i).setPassCount(matchPlayers.get(i).getPassCount() + 1);
                                        matchPlayers.get(i).setShotCount(matchPlayers.get(i).getShotCount() + 1);
                                    } else {
                                        matchPlayers.get(i).setPassCount(matchPlayers.get(i).getPassCount() + 1);
                                        matchPlayers.get(i).setFoulCount(matchPlayers.get(i).getFoulCount() + 1);
                                    }
                                } else {
                                    if (side) {
                                        matchPlayers.get(i).setTackleCount(matchPlayers.get(i).getTackleCount() + 1);
                                        matchPlayers.get(i).setInterceptCount(matchPlayers.get(i).getInterceptCount() + 1);
                                    } else {
                                        matchPlayers.get(i).setTackleCount(matchPlayers.get(i).getTackleCount() + 1);
                                        matchPlayers.get(i).setClearCount(matchPlayers.get(i).getClearCount() + 1);
                                    }
                                }
                            }

                        } else {

                            int ability = matchPlayers.get(i).getAttackRoleAlt();
                            matchPlayers.get(i).setPosition(ability);
                            int position = matchPlayers.get(i).getPosition();
                            boolean side = false;

                            if (position == ability) side = true;
                            else if ((ability == 2 || ability == 3 || ability == 4) && (position == 2 || position == 3 || position == 4))
                                side = true;
                            else if ((ability == 12 || ability == 13 || ability == 14) && (position == 12 || position == 13 || position == 14))
                                side = true;
                            else if ((ability == 22 || ability == 23 || ability == 24) && (position == 22 || position == 23 || position == 24))
                                side = true;
                            else if ((ability == 18 || ability == 17 || ability == 19) && (position == 18 || position == 17 || position == 19))
                                side = true;
                            else if ((ability == 8 || ability == 7 || ability == 9) && (position == 8 || position == 7 || position == 9))
                                side = true;
                            else side = false;

                            if (matchPlayers.get(i).isOnPitch()) {
                                if (!matchPlayers.get(i).isHomeInPossession()) {
                                    if (side) {
                                        matchPlayers.get(i).setPassCount(matchPlayers.get(i).getPassCount() + 1);
                                        matchPlayers.get(i).setShotCount(matchPlayers.get(i).getShotCount() + 1);
                                    } else {
                                        matchPlayers.get(i).setPassCount(matchPlayers.get(i).getPassCount() + 1);
                                        matchPlayers.get(i).setFoulCount(matchPlayers.get(i).getFoulCount() + 1);
                                    }
                                } else {
                                    if (side) {
                                        matchPlayers.get(i).setTackleCount(matchPlayers.get(i).getTackleCount() + 1);
                                        matchPlayers.get(i).setInterceptCount(matchPlayers.get(i).getInterceptCount() + 1);
                                    } else {
                                        matchPlayers.get(i).setTackleCount(matchPlayers.get(i).getTackleCount() + 1);
                                        matchPlayers.get(i).setClearCount(matchPlayers.get(i).getClearCount() + 1);
                                    }
                                }
                            }
                        }

                    } else {

                        if (!matchPlayers.get(i).hasBall()) {

                            if (Math.random() < 0.27) matchPlayers.get(i).pushForward();
                            else matchPlayers.get(i).holdBall();

                        } else {

                            double roll = Math.random();
                            int ballRole = matchPlayers.get(i).getBallRole();

                            if (roll < 0.03 && (ballRole == 23 || ballRole == 24 || ballRole == 22 || ballRole == 2 || ballRole == 4 || ballRole == 3)) {
                                matchPlayers.get(i).setDribble(true);

                                if (matchPlayers.get(i).isPenaltyScored()) {

                                    matchPlayers.get(i).prepareShot();

                                    if (matchPlayers.get(i).isHomeInPossession())
                                        matchPlayers.get(i).registerGoal(matchPlayers.get(i).getPenaltyTakerHome(), 0, minute);
                                    else
                                        matchPlayers.get(i).registerGoal(matchPlayers.get(i).getPenaltyTakerAway(), 0, minute);

                                    matchPlayers.get(i).applyResult();

                                } else if (Math.random() < 0.27) matchPlayers.get(i).pushForward();
                                else matchPlayers.get(i).holdBall();
                            } else if (roll < 0.155 && (ballRole == 17 || ballRole == 18 || ballRole == 19 || ballRole == 21 || ballRole == 25 || ballRole == 16 || ballRole == 20 || ballRole == 7 || ballRole == 8 || ballRole == 9 || ballRole == 6 || ballRole == 10)) {

                                matchPlayers.get(i).setCrossing(true);
                                matchPlayers.get(i).prepareCross();

                                if (matchPlayers.get(i).isOpenCross()) {

                                    if (matchPlayers.get(i).isHomeInPossession())
                                        matchPlayers.get(i).registerGoal(matchPlayers.get(i).getFreeKickTakerHome(), 0, minute);
                                    else
                                        matchPlayers.get(i).registerGoal(matchPlayers.get(i).getFreeKickTakerAway(), 0, minute);

                                    matchPlayers.get(i).applyResult();

                                } else if (Math.random() < 0.27) matchPlayers.get(i).pushForward();
                                else matchPlayers.get(i).holdBall();

                            } else {

                                int roleAction = matchPlayers.get(i).pickAction();

                                if (roleAction < 1) {

                                    if (Math.random() < 0.27) matchPlayers.get(i).pushForward();
                                    else matchPlayers.get(i).holdBall();

                                } else {

                                    if (!matchPlayers.get(i).isSentOff()) {
                                        matchPlayers.get(i).registerGoal(roleAction, matchPlayers.get(i).pickAssistant(), minute);
                                        matchPlayers.get(i).applyResult();
                                    } else {
                                        matchPlayers.get(i).rest();
                                    }

                                }

                            }
                        }
                    }

                    // Unlike the league loop, this condition also records minute 90, while minutes
                    // 91 and 92 are never recorded.
                    if (matchPlayers.get(i).getPhase() == 1 && minute != 0 && minute <= 90) {

                        matchPlayers.get(i).markEnd();
                        matchPlayers.get(i).recordMinute(minute);

                    }

                }
            }

            // Ties with unequal scores after 90 minutes move from matchPlayers to extraTime.
            // Removing at i and then stepping i back keeps the next entry from being skipped. With
            // [A 1–0, B 0–0], A is removed at index 0, i becomes −1, and the loop's increment
            // brings it back to 0 for B.
            for(int i = 0; i< matchPlayers.size(); i++){

                if(matchPlayers.get(i).getHomeScore() != matchPlayers.get(i).getAwayScore()) {
                    extraTime.add(matchPlayers.get(i));
                    matchPlayers.remove(i);
                    i--;
                }

            }

            // Extra time continues the remaining level ties on the same MatchState objects, after
            // resetting their stats, position and slots.
            for (int i = 0; i < matchPlayers.size(); i++) {

                matchPlayers.get(i).setActive(true);
                matchPlayers.get(i).resetStats();
                matchPlayers.get(i).setPosition(13);
                matchPlayers.get(i).setAttackSlot(13);
                matchPlayers.get(i).setMidSlot(13);

                // Starting at 91 gives 31 more minutes before the loop ends at 122.
                int minute = 91;

                while (minute < 122) {

                    if (matchPlayers.get(i).getPhase() >= 3) {

                        minute = minute + 1;
                        matchPlayers.get(i).setPhase(0);

                    }

                    if (minute == 45 && matchPlayers.get(i).getPhase() == 0) {
                        matchPlayers.get(i).setActive(true);
                        matchPlayers.get(i).setSubbed(false);
                        matchPlayers.get(i).setPosition(13);
                        matchPlayers.get(i).setAttackSlot(13);
                        matchPlayers.get(i).setMidSlot(13);
                        matchPlayers.get(i).resetStats();
                    }

                    if (matchPlayers.get(i).isOut() || matchPlayers.get(i).isSentOff()) {

                    } else {
                        matchPlayers.get(i).updateStamina();

                        if (matchPlayers.get(i).isOnPitch()) {

                            matchPlayers.get(i).clearEvents();
                            matchPlayers.get(i).resetStats();

                        }

                    }

                    int event = 0;

                    if (!matchPlayers.get(i).isOnPitch()) {

                        event = matchPlayers.get(i).computeEvent(minute, matchPlayers.get(i).getHomeScore(), matchPlayers.get(i).getAwayScore());

                    }

                    if (matchPlayers.get(i).isOut() || matchPlayers.get(i).isSentOff()) {
                        matchPlayers.get(i).setPlayOn(false);
                        matchPlayers.get(i).setAdvantage(false);
                        matchPlayers.get(i).clearEvents();
                    }

                    if (event > -1) {

                        if (matchPlayers.get(i).getSide() == 0) {

                            int ability = matchPlayers.get(i).getAttackRole();
                            matchPlayers.get(i).setPosition(ability);
                            int position = matchPlayers.get(i).getPosition();
                            boolean side = false;

                            if (position == ability) side = true;
                            else if ((ability == 2 || ability == 3 || ability == 4) && (position == 2 || position == 3 || position == 4))
                                side = true;
                            else if ((ability == 12 || ability == 13 || ability == 14) && (position == 12 || position == 13 || position == 14))
                                side = true;
                            else if ((ability == 22 || ability == 23 || ability == 24) && (position == 22 || position == 23 || position == 24))
                                side = true;
                            else if ((ability == 18 || ability == 17 || ability == 19) && (position == 18 || position == 17 || position == 19))
                                side = true;
                            else if ((ability == 8 || ability == 7 || ability == 9) && (position == 8 || position == 7 || position == 9))
                                side = true;
                            else side = false;

                            if (matchPlayers.get(i).isOnPitch()) {
                                if (!matchPlayers.get(i).isHomeInPossession()) {
                                    if (side) {
                                        matchPlayers.get(i).setPassCount(matchPlayers.get(i).getPassCount() + 1);
                                        matchPlayers.get(i).setShotCount(matchPlayers.get(i).getShotCount() + 1);
                                    } else {
                                        matchPlayers.get(i).setPassCount(matchPlayers.get(i).getPassCount() + 1);
                                        matchPlayers.get(i).setFoulCount(matchPlayers.get(i).getFoulCount() + 1);
                                    }
                                } else {
                                    if (side) {
                                        matchPlayers.get(i).setTackleCount(matchPlayers.get(i).getTackleCount() + 1);
                                        matchPlayers.get(i).setInterceptCount(matchPlayers.get(i).getInterceptCount() + 1);
                                    } else {
                                        matchPlayers.get(i).setTackleCount(matchPlayers.get(i).getTackleCount() + 1);
                                        matchPlayers.get(i).setClearCount(matchPlayers.get(i).getClearCount() + 1);
                                    }
                                }
                            }

                        } else {

                            int ability = matchPlayers.get(i).getAttackRoleAlt();
                            matchPlayers.get(i).setPosition(ability);
                            int position = matchPlayers.get(i).getPosition();
                            boolean side = false;

                            if (position == ability) side = true;
                            else if ((ability == 2 || ability == 3 || ability == 4) && (position == 2 || position == 3 || position == 4))
                                side = true;
                            else if ((ability == 12 || ability == 13 || ability == 14) && (position == 12 || position == 13 || position == 14))
                                side = true;
                            else if ((ability == 22 || ability == 23 || ability == 24) && (position == 22 || position == 23 || position == 24))
                                side = true;
                            else if ((ability == 18 || ability == 17 || ability == 19) && (position == 18 || position == 17 || position == 19))
                                side = true;
                            else if ((ability == 8 || ability == 7 || ability == 9) && (position == 8 || position == 7 || position == 9))
                                side = true;
                            else side = false;

                            if (matchPlayers.get(i).isOnPitch()) {
                                if (!matchPlayers.get(i).isHomeInPossession()) {
                                    if (side) {
                                        matchPlayers.get(i).setPassCount(matchPlayers.get(i).getPassCount() + 1);
                                        matchPlayers.get(i).setShotCount(matchPlayers.get(i).getShotCount() + 1);
                                    } else {
                                        matchPlayers.get(i).setPassCount(matchPlayers.get(i).getPassCount() + 1);
                                        matchPlayers.get(i).setFoulCount(matchPlayers.get(i).getFoulCount() + 1);
                                    }
                                } else {
                                    if (side) {
                                        matchPlayers.get(i).setTackleCount(matchPlayers.get(i).getTackleCount() + 1);
                                        matchPlayers.get(i).setInterceptCount(matchPlayers.get(i).getInterceptCount() + 1);
                                    } else {
                                        matchPlayers.get(i).setTackleCount(matchPlayers.get(i).getTackleCount() + 1);
                                        matchPlayers.get(i).setClearCount(matchPlayers.get(i).getClearCount() + 1);
                                    }
                                }
                            }
                        }

                    } else {

                        if (!matchPlayers.get(i).hasBall()) {

                            if (Math.random() < 0.27) matchPlayers.get(i).pushForward();
                            else matchPlayers.get(i).holdBall();

                        } else {

                            double roll = Math.random();
                            int ballRole = matchPlayers.get(i).getBallRole();

                            if (roll < 0.03 && (ballRole == 23 || ballRole == 24 || ballRole == 22 || ballRole == 2 || ballRole == 4 || ballRole == 3)) {
                                matchPlayers.get(i).setDribble(true);

                                if (matchPlayers.get(i).isPenaltyScored()) {

                                    matchPlayers.get(i).prepareShot();

                                    if (matchPlayers.get(i).isHomeInPossession())
                                        matchPlayers.get(i).registerGoal(matchPlayers.get(i).getPenaltyTakerHome(), 0, minute);
                                    else
                                        matchPlayers.get(i).registerGoal(matchPlayers.get(i).getPenaltyTakerAway(), 0, minute);

                                    matchPlayers.get(i).applyResult();

                                } else if (Math.random() < 0.27) matchPlayers.get(i).pushForward();
                                else matchPlayers.get(i).holdBall();
                            } else if (roll < 0.155 && (ballRole == 17 || ballRole == 18 || ballRole == 19 || ballRole == 21 || ballRole == 25 || ballRole == 16 || ballRole == 20 || ballRole == 7 || ballRole == 8 || ballRole == 9 || ballRole == 6 || ballRole == 10)) {

                                matchPlayers.get(i).setCrossing(true);
                                matchPlayers.get(i).prepareCross();

                                if (matchPlayers.get(i).isOpenCross()) {

                                    if (matchPlayers.get(i).isHomeInPossession())
                                        matchPlayers.get(i).registerGoal(matchPlayers.get(i).getFreeKickTakerHome(), 0, minute);
                                    else
                                        matchPlayers.get(i).registerGoal(matchPlayers.get(i).getFreeKickTakerAway(), 0, minute);

                                    matchPlayers.get(i).applyResult();

                                } else if (Math.random() < 0.27) matchPlayers.get(i).pushForward();
                                else matchPlayers.get(i).holdBall();

                            } else {

                                int roleAction = matchPlayers.get(i).pickAction();

                                if (roleAction < 1) {

                                    if (Math.random() < 0.27) matchPlayers.get(i).pushForward();
                                    else matchPlayers.get(i).holdBall();

                                } else {

                                    if (!matchPlayers.get(i).isSentOff()) {
                                        matchPlayers.get(i).registerGoal(roleAction, matchPlayers.get(i).pickAssistant(), minute);
                                        matchPlayers.get(i).applyResult();
                                    } else {
                                        matchPlayers.get(i).rest();
                                    }

                                }

                            }
                        }
                    }

                    if (matchPlayers.get(i).getPhase() == 1 && minute != 0 && minute != 90) {

                        matchPlayers.get(i).markEnd();
                        matchPlayers.get(i).recordMinute(minute);

                    }

                }
            }

            // Ties settled in extra time join extraTime in the same way. Whatever is still in
            // matchPlayers after this loop is level on score.
            for(int i = 0; i< matchPlayers.size(); i++){

                if(matchPlayers.get(i).getHomeScore() != matchPlayers.get(i).getAwayScore()) {
                    extraTime.add(matchPlayers.get(i));
                    matchPlayers.remove(i);
                    i--;
                }

            }

            // ties still level after extra time are decided on penalties
            for(int i=0; i< matchPlayers.size(); i++){

                // Each pass is one round of kicks. The home kick and then the away kick each score
                // with probability 0.77, and goals are added to TimeHome and TimeAway from
                // whatever those held before. attempts counts rounds starting at 1.
                boolean stop = false;
                int attempts = 1;

                while(!stop){

                    if (Math.random() < 0.77) matchPlayers.get(i).setTimeHome(matchPlayers.get(i).getTimeHome() + 1);

                    // After the home kick, a home lead above 2 stops the shootout in round 4, and
                    // a home lead above 1 stops it in round 5. After the away kick, a lead above 2
                    // either way stops it in round 3, and a lead above 1 either way stops it in
                    // round 4. From round 5 on, any difference stops it, which makes it sudden
                    // death. Example: 3–0 after round 3 stops there.
                    if (attempts == 4 && matchPlayers.get(i).getTimeHome() - matchPlayers.get(i).getTimeAway() > 2) {
                        stop = true;
                    }
                    if (attempts == 5 && matchPlayers.get(i).getTimeHome() - matchPlayers.get(i).getTimeAway() > 1) {
                        stop = true;
                    }

                    if (Math.random() < 0.77) matchPlayers.get(i).setTimeAway(matchPlayers.get(i).getTimeAway() + 1);

                    if (attempts == 3 && matchPlayers.get(i).getTimeHome() - matchPlayers.get(i).getTimeAway() > 2) {
                        stop = true;
                    }
                    if (attempts == 3 && matchPlayers.get(i).getTimeAway() - matchPlayers.get(i).getTimeHome() > 2) {
                        stop = true;
                    }
                    if (attempts == 4 && matchPlayers.get(i).getTimeHome() - matchPlayers.get(i).getTimeAway() > 1) {
                        stop = true;
                    }
                    if (attempts == 4 && matchPlayers.get(i).getTimeAway() - matchPlayers.get(i).getTimeHome() > 1) {
                        stop = true;
                    }
                    if (attempts >= 5 && matchPlayers.get(i).getTimeAway() - matchPlayers.get(i).getTimeHome() != 0) {
                        stop = true;
                    }

                    attempts++;

                }

            }

            // Penalty ties join the list last, so every tie played this round is in extraTime when
            // saveCupResults receives it.
            extraTime.addAll(matchPlayers);

            roundStore.saveCupResults(extraTime);

        }

        roundStore.close();

        // The rest of the method runs whether or not the ties were played. The TeamDatabase stays
        // open until all player, team, table and cup records have been handed back.
        TeamDatabase teamDb = new TeamDatabase(this);
        ArrayList<Player2> teams = teamDb.getTeams();
        HashMap<Integer, Double> recount = new HashMap<Integer, Double>();

        for(int i = 0; i<teams.size(); i++){

            recount.put(teams.get(i).getId(), teams.get(i).getBonusChance(teams.get(i).getBonusTier()));

        }

        GameState db2s = new GameState(this);
        // The season used for the stats sheet is read again from GameState here, rather than taken
        // from currentDay.
        int hackSeason = db2s.getSeason();

        db2s.close();

        HashMap<Integer, PlayerStats> statSheet = teamDb.getPlayerStats(hackSeason);

        for(int i = 0; i< extraTime.size(); i++){

            // Every lineup entry with a positive getForm gains condition by the winning margin or
            // loses it by the losing margin, and a level score changes nothing. Each such entry
            // also gets one more game in statSheet. Its key must be present there, because get is
            // called with no null test.
            for (Map.Entry<Integer, Player> entry : extraTime.get(i).getHomeLineup().entrySet()) {

                if(entry.getValue().getForm() > 0){
                    if (extraTime.get(i).getHomeScore() > extraTime.get(i).getAwayScore()) {
                        entry.getValue().applyConditionGain((extraTime.get(i).getHomeScore() - extraTime.get(i).getAwayScore()), true);
                    } else if (extraTime.get(i).getHomeScore() < extraTime.get(i).getAwayScore()){
                        entry.getValue().applyConditionLoss(extraTime.get(i).getAwayScore() - extraTime.get(i).getHomeScore(), true);
                    }
                    statSheet.get(entry.getValue().getForm()).setGames(statSheet.get(entry.getValue().getForm()).getGames() + 1);
                }

            }

            for (Map.Entry<Integer, Player> entry : extraTime.get(i).getAwayLineup().entrySet()) {

                if(entry.getValue().getForm() > 0){
                    if (extraTime.get(i).getAwayScore() > extraTime.get(i).getHomeScore()) {
                        entry.getValue().applyConditionGain((extraTime.get(i).getAwayScore() - extraTime.get(i).getHomeScore()), false);
                    } else if (extraTime.get(i).getAwayScore() < extraTime.get(i).getHomeScore()){
                        entry.getValue().applyConditionLoss(extraTime.get(i).getHomeScore() - extraTime.get(i).getAwayScore(), false);
                    }
                    statSheet.get(entry.getValue().getForm()).setGames(statSheet.get(entry.getValue().getForm()).getGames() + 1);
                }

            }

            // Each tie's lineups are passed to updatePlayers right after its gains and losses,
            // home and away separately.
            teamDb.updatePlayers(extraTime.get(i).getHomeLineup());
            teamDb.updatePlayers(extraTime.get(i).getAwayLineup());

        }

        // Home substitutes get the same margin-based gain or loss as the lineups, but no game
        // count.
        for(int i = 0; i< extraTime.size(); i++){

            for(int j = 0; j < extraTime.get(i).getHomeSubs().size(); j++){

                if (extraTime.get(i).getHomeScore() > extraTime.get(i).getAwayScore()) {
                    extraTime.get(i).getHomeSubs().get(j).applyConditionGain((extraTime.get(i).getHomeScore() - extraTime.get(i).getAwayScore()), true);
                } else if (extraTime.get(i).getHomeScore() < extraTime.get(i).getAwayScore()){
                    extraTime.get(i).getHomeSubs().get(j).applyConditionLoss(extraTime.get(i).getAwayScore() - extraTime.get(i).getHomeScore(), true);
                }

            }

            teamDb.updatePlayers(extraTime.get(i).getHomeSubs());

        }

        // Away substitutes are handled the same way from the away side's view, and are also passed
        // to updatePlayers once per tie.
        for(int i = 0; i< extraTime.size(); i++){

            for(int j = 0; j < extraTime.get(i).getAwaySubstitutes().size(); j++){

                if (extraTime.get(i).getAwayScore() > extraTime.get(i).getHomeScore()) {
                    extraTime.get(i).getAwaySubstitutes().get(j).applyConditionGain((extraTime.get(i).getAwayScore() - extraTime.get(i).getHomeScore()), false);
                } else if (extraTime.get(i).getAwayScore() < extraTime.get(i).getHomeScore()){
                    extraTime.get(i).getAwaySubstitutes().get(j).applyConditionLoss(extraTime.get(i).getHomeScore() - extraTime.get(i).getAwayScore(), false);
                }

            }

            teamDb.updatePlayers(extraTime.get(i).getAwaySubstitutes());

        }

        // Every player whose getExperience equals a team id of any tie gets addEnergy of that
        // team's recount value plus 3.1 and addMorale of 0.5. This happens once per tie the team
        // appears in.
        ArrayList<Player> players = teamDb.getAllPlayers();

        for(int i=0; i< players.size(); i++){

            for(int j=0; j< extraTime.size(); j++){

                if (players.get(i).getExperience() == extraTime.get(j).getHomeTeamId()) {
                    players.get(i).addEnergy(((double) recount.get(players.get(i).getExperience()) + 3.1));
                    players.get(i).addMorale(0.5);
                }

                if (players.get(i).getExperience() == extraTime.get(j).getAwayTeamId()) {
                    players.get(i).addEnergy(((double) recount.get(players.get(i).getExperience()) + 3.1));
                    players.get(i).addMorale(0.5);
                }

            }

        }

        // Entries from getExtraRecords whose value is below −900 are deleted through deleteRecord.
        // A value of −901 is removed and −900 stays.
        ExtraRecordsWriter extDb2 = new ExtraRecordsWriter(this);
        HashMap<Integer, Integer> discContracts = extDb2.getExtraRecords();

        for(HashMap.Entry<Integer, Integer> entry : discContracts.entrySet()){

            if(entry.getValue() < 0 - 900){

                extDb2.deleteRecord(entry.getKey());

            }

        }

        extDb2.close();

        // Flags are reset before the tie states are used to hand player match data, the
        // energy-adjusted players and the stats sheet to the helper.
        teamDb.resetMatchFlags();

        teamDb.updatePlayerMatchData(players, extraTime);
        teamDb.updatePlayers(players);
        teamDb.updatePlayerStats(statSheet, extraTime);

        // A team's fitness field takes the tie's attendance when it is 0 or when the attendance is
        // lower, so it keeps the smallest attendance seen. Only the home side of each tie is
        // checked.
        for(int i=0; i< extraTime.size(); i++) {

            for (int j = 0; j < teams.size(); j++) {

                if (teams.get(j).getId() == extraTime.get(i).getHomeTeamId()) {

                    int looks = teams.get(j).getFitness();
                    if(looks == 0) {
                        teams.get(j).setFitness(extraTime.get(i).getAttendance());
                    } else if(extraTime.get(i).getAttendance() < looks){
                        teams.get(j).setFitness(extraTime.get(i).getAttendance());
                    }

                }

            }

        }

        teamDb.updateTeams(teams);

        // The club table is updated with the same rules as in applyMatchResults. Only scores are
        // compared, so a tie settled on penalties counts as a draw for both clubs.
        ArrayList<ClubRecord> table = teamDb.getClubRecords();

        for(int i = 0; i < extraTime.size(); i++){
            for(int j=0; j <table.size(); j++){
                if(table.get(j).getTeamId() == extraTime.get(i).getHomeTeamId()){
                    if(extraTime.get(i).getHomeScore() > extraTime.get(i).getAwayScore()){
                        table.get(j).setWins(table.get(j).getWins()+1);

                        if(table.get(j).getConfidence() < 45) {
                            table.get(j).setConfidence(table.get(j).getConfidence() + 1);
                        }
                    }
                    else if(extraTime.get(i).getHomeScore() == extraTime.get(i).getAwayScore()){
                        table.get(j).setDraws(table.get(j).getDraws()+1);
                    }
                    else {
                        table.get(j).setLosses(table.get(j).getLosses() + 1);
                        table.get(j).setConfidence(table.get(j).getConfidence() - 2);
                    }
                }
                else if(table.get(j).getTeamId() == extraTime.get(i).getAwayTeamId()){
                    if(extraTime.get(i).getHomeScore() < extraTime.get(i).getAwayScore()){
                        table.get(j).setWins(table.get(j).getWins()+1);

                        if(table.get(j).getConfidence() < 45) {
                            table.get(j).setConfidence(table.get(j).getConfidence() + 2);
                        }
                    }
                    else if(extraTime.get(i).getHomeScore() == extraTime.get(i).getAwayScore()){
                        table.get(j).setDraws(table.get(j).getDraws()+1);
                    }
                    else {
                        table.get(j).setLosses(table.get(j).getLosses() + 1);
                        table.get(j).setConfidence(table.get(j).getConfidence() - 1);
                    }
                }
            }
        }

        teamDb.updateTableRows(table);

        ArrayList<PlayerRecord> pQ = teamDb.getPlayerRecords();

        // Both clubs of each tie earn attendance times a multiplier that grows with the round: 10
        // on round 2, then 15, 20, 30, 50 and 75, and 100 on any other round, which in playSeason
        // is 26. Example: 5,000 attendance on round 8 adds 100,000 to each club's balance, last
        // ticket income and season ticket income.
        for(int i=0; i< extraTime.size(); i++){

            for(int j=0; j< pQ.size(); j++){

                if(extraTime.get(i).getHomeTeamId() == pQ.get(j).getTeamId() || extraTime.get(i).getAwayTeamId() == pQ.get(j).getTeamId()){

                    if(round == 2){
                        pQ.get(j).setBalance(pQ.get(j).getBalance()+ (extraTime.get(i).getAttendance()* 10));
                        pQ.get(j).setLastTicketIncome(extraTime.get(i).getAttendance()* 10);
                        pQ.get(j).setSeasonTicketIncome(extraTime.get(i).getAttendance()* 10 + pQ.get(j).getSeasonTicketIncome());
                    }
                    else if(round == 4){
                        pQ.get(j).setBalance(pQ.get(j).getBalance()+ (extraTime.get(i).getAttendance()* 15));
                        pQ.get(j).setLastTicketIncome(extraTime.get(i).getAttendance()* 15);
                        pQ.get(j).setSeasonTicketIncome(extraTime.get(i).getAttendance()* 15 + pQ.get(j).getSeasonTicketIncome());
                    }
                    else if(round == 8){
                        pQ.get(j).setBalance(pQ.get(j).getBalance()+ (extraTime.get(i).getAttendance()* 20));
                        pQ.get(j).setLastTicketIncome(extraTime.get(i).getAttendance()* 20);
                        pQ.get(j).setSeasonTicketIncome(extraTime.get(i).getAttendance()* 20 + pQ.get(j).getSeasonTicketIncome());
                    }
                    else if(round == 12){
                        pQ.get(j).setBalance(pQ.get(j).getBalance()+ (extraTime.get(i).getAttendance()* 30));
                        pQ.get(j).setLastTicketIncome(extraTime.get(i).getAttendance()* 30);
                        pQ.get(j).setSeasonTicketIncome(extraTime.get(i).getAttendance()* 30 + pQ.get(j).getSeasonTicketIncome());
                    }
                    else if(round == 16){
                        pQ.get(j).setBalance(pQ.get(j).getBalance()+ (extraTime.get(i).getAttendance()* 50));
                        pQ.get(j).setLastTicketIncome(extraTime.get(i).getAttendance()* 50);
                        pQ.get(j).setSeasonTicketIncome(extraTime.get(i).getAttendance()* 50 + pQ.get(j).getSeasonTicketIncome());
                    }
                    else if(round == 20){
                        pQ.get(j).setBalance(pQ.get(j).getBalance()+ (extraTime.get(i).getAttendance()* 75));
                        pQ.get(j).setLastTicketIncome(extraTime.get(i).getAttendance()* 75);
                        pQ.get(j).setSeasonTicketIncome(extraTime.get(i).getAttendance() * 75 + pQ.get(j).getSeasonTicketIncome());
                    }
                    else {
                        pQ.get(j).setBalance(pQ.get(j).getBalance()+ (extraTime.get(i).getAttendance()* 100));
                        pQ.get(j).setLastTicketIncome(extraTime.get(i).getAttendance()* 100);
                        pQ.get(j).setSeasonTicketIncome(extraTime.get(i).getAttendance()* 100 + pQ.get(j).getSeasonTicketIncome());
                    }

                    // setCupQualified is true for the winner and false for the loser. The score
                    // decides first, then TimeHome against TimeAway. When both are equal, the away
                    // club is the one marked qualified.
                    if(extraTime.get(i).getHomeScore() > extraTime.get(i).getAwayScore()){
                        if(extraTime.get(i).getHomeTeamId() == pQ.get(j).getTeamId()){
                            pQ.get(j).setCupQualified(true);
                        }
                        else pQ.get(j).setCupQualified(false);
                    }
                    else if(extraTime.get(i).getHomeScore() < extraTime.get(i).getAwayScore()){
                        if(extraTime.get(i).getAwayTeamId() == pQ.get(j).getTeamId()){
                            pQ.get(j).setCupQualified(true);
                        }
                        else pQ.get(j).setCupQualified(false);
                    }
                    else if(extraTime.get(i).getTimeHome() > extraTime.get(i).getTimeAway()){
                        if(extraTime.get(i).getHomeTeamId() == pQ.get(j).getTeamId()){
                            pQ.get(j).setCupQualified(true);
                        }
                        else pQ.get(j).setCupQualified(false);
                    }
                    else if(extraTime.get(i).getAwayTeamId() == pQ.get(j).getTeamId()){
                        pQ.get(j).setCupQualified(true);
                    }
                    else
                        pQ.get(j).setCupQualified(false);

                }
            }
        }

        // The records go back only after every tie has set income and qualification on both of its
        // clubs.
        teamDb.updateCupRecords(pQ);

        teamDb.close();

        pQ.clear();
        players.clear();

    }

    /**
     * Applies a played league round. It stores the results and adjusts player energy, morale,
     * condition and stats. It charges wages and match costs, pays ticket, TV, sponsor, kit and
     * advertising income, updates points and the club table, and recomputes league positions. It
     * reads the matchPlayers and fixtures that simulateMatchDay left, so it must come after that
     * call.
     */
    @SuppressLint("UseSparseArrays")
    private void applyMatchResults() {

        // attack and defence are keyed by team keys 1 to 70, all starting at 0. A key outside that
        // range has no entry, so its get would return null, and that fails on unboxing. ENS holds
        // this match's cost for each team id.
        HashMap<Integer, Integer> attack = new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> defence = new HashMap<Integer, Integer>();
        HashMap<Integer, Integer> ENS = new HashMap<Integer, Integer>();
        Iterator iter;

        for(int i = 1; i<= 70; i++){
            attack.put(i, 0);
            defence.put(i, 0);
        }

        // Fixtures are marked as played in memory before saveFixtureResults stores this round's
        // results from matchPlayers.
        for(int i=0; i<fixtures.size(); i++){
            fixtures.get(i).setPlayed(true);
        }

        FixtureDatabase fixtureDb = new FixtureDatabase(this);
        fixtureDb.saveFixtureResults(round, matchPlayers);
        fixtureDb.close();

        // Four contract lists are loaded once and scanned for each club below. getScoringRates
        // rows are matched to getTvDealId, loadContracts rows to getMainSponsorId,
        // getOtherContracts rows to getKitDealId, and getSponsorContracts rows to both ad-board
        // ids.
        ScoutStore contractDb = new ScoutStore(this);
        ArrayList<ScoringRates> scorers = contractDb.getScoringRates();
        contractDb.close();

        ContractStore contractTeamClubDb = new ContractStore(this);
        ArrayList<AttributeBonus> TSoppR = contractTeamClubDb.loadContracts();
        contractTeamClubDb.close();

        SponsorContractDatabase contractDb2 = new SponsorContractDatabase(this);
        ArrayList<AttributeRecord> TSoppP = contractDb2.getOtherContracts();
        ArrayList<AttributeRecord> oppPos = contractDb2.getSponsorContracts();
        contractDb2.close();

        TeamDatabase teamDb2 = new TeamDatabase(this);
        ArrayList<Player2> teams = teamDb2.getTeams();
        HashMap<Integer, Double> recount = new HashMap<Integer, Double>();

        for(int i = 0; i<teams.size(); i++){

            recount.put(teams.get(i).getId(), teams.get(i).getBonusChance(teams.get(i).getBonusTier()));

        }

        // The stats sheet of the season being played.
        HashMap<Integer, PlayerStats> statSheet = teamDb2.getPlayerStats(currentDay);

        ArrayList<Player> players = teamDb2.getAllPlayers();
        // blackSheep is the season passed to calculateMerchandiseIncome for every club.
        int blackSheep = currentDay;

        for(int i=0; i<players.size(); i++){

            // attack sums getSalary for each team key from getExperience. It is later charged to
            // the balance as this match's wages.
            attack.put(players.get(i).getExperience(), attack.get(players.get(i).getExperience()) + players.get(i).getSalary());

        }

        // Each lineup entry is matched against every player by getForm. Each match copies the
        // energy from the lineup copy and adds 1.15 morale, at the cost of one full pass over
        // players per lineup entry.
        for(int i=0; i< matchPlayers.size(); i++){

            iter = matchPlayers.get(i).getHomeLineup().entrySet().iterator();

            while (iter.hasNext()) {

                Map.Entry pair = (Map.Entry)iter.next();

                for(int j=0; j<players.size(); j++){

                    if(players.get(j).getForm() == ((Player) pair.getValue()).getForm()){
                        players.get(j).setEnergy(((Player) pair.getValue()).getEnergy());
                        players.get(j).addMorale(1.15);
                    }

                }

            }

            iter = matchPlayers.get(i).getAwayLineup().entrySet().iterator();

            while (iter.hasNext()) {

                Map.Entry pair = (Map.Entry)iter.next();

                for(int j=0; j<players.size(); j++){

                    if(players.get(j).getForm() == ((Player) pair.getValue()).getForm()){
                        players.get(j).setEnergy(((Player) pair.getValue()).getEnergy());
                        players.get(j).addMorale(1.15);
                    }

                }

            }
        }

        // The first sort groups players by getExperience. The second orders players with equal
        // keys by getDefending, highest first, and returns 0 for different keys, relying on the
        // stable sort to keep the grouping.
        Collections.sort(players, (Player o1, Player o2) -> o1.getExperience() - o2.getExperience());
        Collections.sort(players, (Player o1, Player o2) -> {

            if(o1.getExperience() == o2.getExperience()) {
                return ((o2.getDefending()) - (o1.getDefending()));
            }

            return 0;

        });

        int ticker = 0;
        int old = 1;

        // sum of the three best defending values per team
        for(int i=0; i<players.size(); i++){

            // ticker restarts whenever the key changes, so only the first three entries of each
            // group are summed. Defending values of 80, 75, 70 and 60 give 225.
            if(old != players.get(i).getExperience()) ticker = 0;

            if(ticker < 3) {
                defence.put(players.get(i).getExperience(), defence.get(players.get(i).getExperience()) + players.get(i).getDefending());
                ticker = ticker + 1;
            }

            old = players.get(i).getExperience();

        }

        // Every player gains addEnergy of their team's recount value plus 3.1, and 0.5 morale; a
        // getBonusChance of 2.0 gives 5.1 energy. This list already carries the energy copied from
        // the lineups, and it is passed to updatePlayers before the lineup condition changes
        // below.
        for(int i = 0; i < players.size(); i++){

            players.get(i).addEnergy(((double) recount.get(players.get(i).getExperience()) + 3.1));
            players.get(i).addMorale(0.5);

        }

        teamDb2.updatePlayers(players);

        // Home lineup entries with a positive getForm gain condition by the winning margin, so 3–1
        // gives 2, or lose it by the losing margin. A draw changes nothing. Each such entry also
        // gets one game in statSheet.
        for(int i = 0; i< matchPlayers.size(); i++){

            for (Map.Entry<Integer, Player> entry : matchPlayers.get(i).getHomeLineup().entrySet()) {

                if(entry.getValue().getForm() > 0){
                    if (matchPlayers.get(i).getHomeScore() > matchPlayers.get(i).getAwayScore()) {
                        entry.getValue().applyConditionGain((matchPlayers.get(i).getHomeScore() - matchPlayers.get(i).getAwayScore()), true);
                    } else if (matchPlayers.get(i).getHomeScore() < matchPlayers.get(i).getAwayScore()){
                        entry.getValue().applyConditionLoss((matchPlayers.get(i).getAwayScore() - matchPlayers.get(i).getHomeScore()), true);
                    }

                    if(entry.getValue().getForm() > 0) {

                        // When statSheet has no entry for the player, or shows a negative game
                        // count, the sheet is fetched again for the season from getSeason. The
                        // increment is made on the new map, which all later steps then use.
                        if (statSheet.get(entry.getValue().getForm()) != null && statSheet.get(entry.getValue().getForm()).getGames() >= 0) {
                            statSheet.get(entry.getValue().getForm()).setGames(statSheet.get(entry.getValue().getForm()).getGames() + 1);
                        } else {
                            GameState db2s = new GameState(this);
                            int hackSeason = db2s.getSeason();
                            db2s.close();

                            statSheet = teamDb2.getPlayerStats(hackSeason);
                            statSheet.get(entry.getValue().getForm()).setGames(statSheet.get(entry.getValue().getForm()).getGames() + 1);
                        }
                    }
                }
            }

        }

        // Home substitutes call restoreCondition on a win and decayCondition on a loss. Away
        // substitutes instead get the margin-based gain or loss.
        for(int i = 0; i< matchPlayers.size(); i++){

            for(int j = 0; j < matchPlayers.get(i).getHomeSubs().size(); j++){

                if (matchPlayers.get(i).getHomeScore() > matchPlayers.get(i).getAwayScore()) {
                    matchPlayers.get(i).getHomeSubs().get(j).restoreCondition();
                } else if (matchPlayers.get(i).getHomeScore() < matchPlayers.get(i).getAwayScore()){
                    matchPlayers.get(i).getHomeSubs().get(j).decayCondition();
                }

            }

        }

        for(int i = 0; i< matchPlayers.size(); i++){

            for (Map.Entry<Integer, Player> entry : matchPlayers.get(i).getAwayLineup().entrySet()) {

                if(entry.getValue().getForm() > 0) {
                    if (matchPlayers.get(i).getAwayScore() > matchPlayers.get(i).getHomeScore()) {
                        entry.getValue().applyConditionGain((matchPlayers.get(i).getAwayScore() - matchPlayers.get(i).getHomeScore()), false);
                    } else if (matchPlayers.get(i).getAwayScore() < matchPlayers.get(i).getHomeScore()) {
                        entry.getValue().applyConditionLoss((matchPlayers.get(i).getHomeScore() - matchPlayers.get(i).getAwayScore()), false);
                    }

                    if(entry.getValue().getForm() > 0) {
                        // The away side reloads the sheet for currentDay only when the game count
                        // is negative. get is called with no null test, so the key must exist.
                        if (statSheet.get(entry.getValue().getForm()).getGames() >= 0) {
                            statSheet.get(entry.getValue().getForm()).setGames(statSheet.get(entry.getValue().getForm()).getGames() + 1);
                        } else {
                            statSheet = teamDb2.getPlayerStats(currentDay);
                            statSheet.get(entry.getValue().getForm()).setGames(statSheet.get(entry.getValue().getForm()).getGames() + 1);

                        }
                    }
                }
            }

        }

        for(int i = 0; i< matchPlayers.size(); i++){

            for(int j = 0; j < matchPlayers.get(i).getAwaySubstitutes().size(); j++){

                if (matchPlayers.get(i).getAwayScore() > matchPlayers.get(i).getHomeScore()) {
                    matchPlayers.get(i).getAwaySubstitutes().get(j).applyConditionGain((matchPlayers.get(i).getAwayScore() - matchPlayers.get(i).getHomeScore()), false);
                } else if (matchPlayers.get(i).getAwayScore() < matchPlayers.get(i).getHomeScore()){
                    matchPlayers.get(i).getAwaySubstitutes().get(j).applyConditionLoss(matchPlayers.get(i).getHomeScore() - matchPlayers.get(i).getAwayScore(), false);
                }

            }

        }

        // Match states are passed to saveMatchStates after all the condition changes above, so the
        // lineups handed over include them.
        teamDb2.saveMatchStates(matchPlayers);

        // Goals and assists are counted from the id lists of each match. Ids of 0 or less are
        // skipped, which covers the 0 assistant that shots and crosses pass to registerGoal. Extra
        // scorers also count as goals.
        for(int i=0; i< matchPlayers.size(); i++){

            for (int j = 0; j < matchPlayers.get(i).getHomeScorers().size(); j++) {
                if (matchPlayers.get(i).getHomeScorers().get(j) > 0)
                    statSheet.get(matchPlayers.get(i).getHomeScorers().get(j)).setGoals(statSheet.get(matchPlayers.get(i).getHomeScorers().get(j)).getGoals() + 1);
            }

            for (int j = 0; j < matchPlayers.get(i).getAwayScorers().size(); j++) {
                if (matchPlayers.get(i).getAwayScorers().get(j) > 0)
                    statSheet.get(matchPlayers.get(i).getAwayScorers().get(j)).setGoals(statSheet.get(matchPlayers.get(i).getAwayScorers().get(j)).getGoals() + 1);
            }

            for (int j = 0; j < matchPlayers.get(i).getHomeAssisters().size(); j++) {
                if (matchPlayers.get(i).getHomeAssisters().get(j) > 0)
                    statSheet.get(matchPlayers.get(i).getHomeAssisters().get(j)).setAssists(statSheet.get(matchPlayers.get(i).getHomeAssisters().get(j)).getAssists() + 1);
            }

            for (int j = 0; j < matchPlayers.get(i).getAwayAssisters().size(); j++) {
                if (matchPlayers.get(i).getAwayAssisters().get(j) > 0)
                    statSheet.get(matchPlayers.get(i).getAwayAssisters().get(j)).setAssists(statSheet.get(matchPlayers.get(i).getAwayAssisters().get(j)).getAssists() + 1);
            }

            for (int j = 0; j < matchPlayers.get(i).getHomeExtraScorers().size(); j++) {
                if (matchPlayers.get(i).getHomeExtraScorers().get(j) > 0)
                    statSheet.get(matchPlayers.get(i).getHomeExtraScorers().get(j)).setGoals(statSheet.get(matchPlayers.get(i).getHomeExtraScorers().get(j)).getGoals() + 1);
            }

            for (int j = 0; j < matchPlayers.get(i).getAwayExtraScorers().size(); j++) {
                if (matchPlayers.get(i).getAwayExtraScorers().get(j) > 0)
                    statSheet.get(matchPlayers.get(i).getAwayExtraScorers().get(j)).setGoals(statSheet.get(matchPlayers.get(i).getAwayExtraScorers().get(j)).getGoals() + 1);
            }

        }

        // Flags are reset before player match data and stats are handed over, the same order
        // simulateCupRound uses.
        teamDb2.resetMatchFlags();

        teamDb2.updatePlayerMatchData(players, matchPlayers);
        teamDb2.updatePlayerStats(statSheet, matchPlayers);

        // hackFactor holds getDefending2 for each team's agent tier. It is the last input to
        // calculateMerchandiseIncome.
        HashMap<Integer, Double> hackFactor = new HashMap<Integer, Double>();

        for(int i = 0; i<teams.size(); i++){

            hackFactor.put(teams.get(i).getId(), teams.get(i).getDefending2(teams.get(i).getAgentTier()));

        }

        int marketValue;

        for(int i=0; i< matchPlayers.size(); i++) {

            for (int j = 0; j < teams.size(); j++) {

                if (teams.get(j).getId() == matchPlayers.get(i).getHomeTeamId()) {

                    // Only the home side records attendance: its home matches rise by 1, total
                    // attendance grows, and the minimum is replaced when it is unset (0) or
                    // higher. The home cost comes from getValueForLevel, the away cost from
                    // getMarketValue.
                    int wages = teams.get(j).getMatches();
                    int revenue = teams.get(j).getTotalScore();
                    int looks = teams.get(j).getFitness();
                    int expenses = teams.get(j).getAssists();
                    marketValue = teams.get(j).getValueForLevel(matchPlayers.get(i).getAttendance());
                    expenses = expenses + marketValue;
                    teams.get(j).setMatches(wages + 1);
                    teams.get(j).setTotalScore(revenue + matchPlayers.get(i).getAttendance());
                    if(looks == 0) {
                        teams.get(j).setFitness(matchPlayers.get(i).getAttendance());
                    } else if(matchPlayers.get(i).getAttendance() < looks){
                        teams.get(j).setFitness(matchPlayers.get(i).getAttendance());
                    }
                    // ENS keeps each side's match cost by team id for the balance step below. The
                    // away cost comes from getMarketValue and does not depend on attendance.
                    ENS.put(matchPlayers.get(i).getHomeTeamId(), marketValue);
                    teams.get(j).setAssists(expenses);
                    teams.get(j).setGoals(marketValue);
                }

                if (teams.get(j).getId() == matchPlayers.get(i).getAwayTeamId()) {

                    int expenses = teams.get(j).getAssists();
                    marketValue = teams.get(j).getMarketValue();
                    ENS.put(matchPlayers.get(i).getAwayTeamId(), marketValue);
                    expenses = expenses + marketValue;
                    teams.get(j).setAssists(expenses);
                    teams.get(j).setGoals(marketValue);
                }

            }

        }

        // Teams are handed back after every match has updated its two clubs. A team that plays no
        // match this round keeps its stored values.
        teamDb2.updateTeams(teams);

        ArrayList<ClubRecord> table = teamDb2.getClubRecords();

        // A win adds one win and raises confidence while it is below 45: by 1 at home and by 2
        // away, so an away win at 44 reaches 46. A draw adds a draw. A loss adds a loss and lowers
        // confidence by 2 at home or 1 away, with no lower bound.
        for(int i = 0; i < matchPlayers.size(); i++){
            for(int j=0; j <table.size(); j++){
                if(table.get(j).getTeamId() == matchPlayers.get(i).getHomeTeamId()){
                    if(matchPlayers.get(i).getHomeScore() > matchPlayers.get(i).getAwayScore()){
                        table.get(j).setWins(table.get(j).getWins()+1);

                        if(table.get(j).getConfidence() < 45) {
                            table.get(j).setConfidence(table.get(j).getConfidence() + 1);
                        }
                    }
                    else if(matchPlayers.get(i).getHomeScore() == matchPlayers.get(i).getAwayScore()){
                        table.get(j).setDraws(table.get(j).getDraws()+1);
                    }
                    else {
                        table.get(j).setLosses(table.get(j).getLosses() + 1);
                        table.get(j).setConfidence(table.get(j).getConfidence() - 2);
                    }
                }
                else if(table.get(j).getTeamId() == matchPlayers.get(i).getAwayTeamId()){
                    if(matchPlayers.get(i).getHomeScore() < matchPlayers.get(i).getAwayScore()){
                        table.get(j).setWins(table.get(j).getWins()+1);

                        if(table.get(j).getConfidence() < 45) {
                            table.get(j).setConfidence(table.get(j).getConfidence() + 2);
                        }
                    }
                    else if(matchPlayers.get(i).getHomeScore() == matchPlayers.get(i).getAwayScore()){
                        table.get(j).setDraws(table.get(j).getDraws()+1);
                    }
                    else {
                        table.get(j).setLosses(table.get(j).getLosses() + 1);
                        table.get(j).setConfidence(table.get(j).getConfidence() - 1);
                    }
                }
            }
        }

        teamDb2.updateTableRows(table);

        // pQ holds one record per club. Each match updates the records of its two clubs, and
        // points is reused to hold each club's merchandise income.
        ArrayList<PlayerRecord> pQ = teamDb2.getPlayerRecords();
        int points = 0;

        for(int i=0; i< matchPlayers.size(); i++){

            for(int j=0; j< pQ.size(); j++) {

                if (matchPlayers.get(i).getHomeTeamId() == pQ.get(j).getTeamId()) {

                    // Per-match income fields are zeroed before this match adds to them. The away
                    // branch also zeroes last ticket income, since only the home club earns ticket
                    // income.
                    pQ.get(j).setMatchExtraIncome(0);
                    pQ.get(j).setLastSponsorIncome(0);
                    pQ.get(j).setLastBonusIncome(0);
                    // Ticket income is attendance times a price set by division: 60, 44, 38, 30,
                    // or 20 for any other division. Example: 10,000 in division 2 gives 440,000.
                    if (pQ.get(j).getDivision() == 1) {
                        pQ.get(j).setBalance(pQ.get(j).getBalance() + matchPlayers.get(i).getAttendance() * 60);
                        pQ.get(j).setLastTicketIncome(matchPlayers.get(i).getAttendance() * 60);
                        pQ.get(j).setSeasonTicketIncome(matchPlayers.get(i).getAttendance() * 60 + pQ.get(j).getSeasonTicketIncome());
                    } else if (pQ.get(j).getDivision() == 2) {
                        pQ.get(j).setBalance(pQ.get(j).getBalance() + matchPlayers.get(i).getAttendance() * 44);
                        pQ.get(j).setLastTicketIncome(matchPlayers.get(i).getAttendance() * 44);
                        pQ.get(j).setSeasonTicketIncome(matchPlayers.get(i).getAttendance() * 44 + pQ.get(j).getSeasonTicketIncome());
                    } else if (pQ.get(j).getDivision() == 3) {
                        pQ.get(j).setBalance(pQ.get(j).getBalance() + matchPlayers.get(i).getAttendance() * 38);
                        pQ.get(j).setLastTicketIncome(matchPlayers.get(i).getAttendance() * 38);
                        pQ.get(j).setSeasonTicketIncome(matchPlayers.get(i).getAttendance() * 38 + pQ.get(j).getSeasonTicketIncome());
                    } else if (pQ.get(j).getDivision() == 4) {
                        pQ.get(j).setBalance(pQ.get(j).getBalance() + matchPlayers.get(i).getAttendance() * 30);
                        pQ.get(j).setLastTicketIncome(matchPlayers.get(i).getAttendance() * 30);
                        pQ.get(j).setSeasonTicketIncome(matchPlayers.get(i).getAttendance() * 30 + pQ.get(j).getSeasonTicketIncome());
                    } else {
                        pQ.get(j).setBalance(pQ.get(j).getBalance() + matchPlayers.get(i).getAttendance() * 20);
                        pQ.get(j).setLastTicketIncome(matchPlayers.get(i).getAttendance() * 20);
                        pQ.get(j).setSeasonTicketIncome(matchPlayers.get(i).getAttendance() * 20 + pQ.get(j).getSeasonTicketIncome());
                    }

                    // League points are 3 for a win, 1 for a draw and none for a loss, and the
                    // matching counter rises by one.
                    if (matchPlayers.get(i).getHomeScore() > matchPlayers.get(i).getAwayScore()) {
                        pQ.get(j).setPoints(pQ.get(j).getPoints() + 3);
                        pQ.get(j).setWins(pQ.get(j).getWins() + 1);
                    } else if (matchPlayers.get(i).getHomeScore() == matchPlayers.get(i).getAwayScore()) {
                        pQ.get(j).setPoints(pQ.get(j).getPoints() + 1);
                        pQ.get(j).setDraws(pQ.get(j).getDraws() + 1);
                    } else {
                        pQ.get(j).setLosses(pQ.get(j).getLosses() + 1);
                    }

                    // The three-best defending sum, the season and the marketing factor feed
                    // the merchandise figure.
                    points = pQ.get(j).calculateMerchandiseIncome(defence.get(pQ.get(j).getTeamId()), blackSheep, hackFactor.get(pQ.get(j).getTeamId()));

                    pQ.get(j).setGoalsFor(matchPlayers.get(i).getHomeScore() + pQ.get(j).getGoalsFor());
                    pQ.get(j).setGoalsAgainst(matchPlayers.get(i).getAwayScore() + pQ.get(j).getGoalsAgainst());

                    // The match's net change to the balance: the team's summed salaries from
                    // attack are subtracted, merchandise is added, and the ENS cost is subtracted.
                    // Example: 200,000 − 50,000 + 8,000 − 12,000 = 146,000.
                    pQ.get(j).setBalance((pQ.get(j).getBalance() - attack.get(pQ.get(j).getTeamId())) + points - ENS.get(pQ.get(j).getTeamId()));
                    pQ.get(j).setSeasonMerchandiseIncome(pQ.get(j).getSeasonMerchandiseIncome() + points);
                    pQ.get(j).setLastMerchandiseIncome(points);
                    pQ.get(j).setMatchOtherExpenses(0);
                    pQ.get(j).setMatchSalaries(attack.get(pQ.get(j).getTeamId()));
                    pQ.get(j).setSeasonSalaries(pQ.get(j).getSeasonSalaries() + attack.get(pQ.get(j).getTeamId()));

                    // The matching TV deal pays its division amount times 1000 per match. Last TV
                    // income is overwritten, while total TV income accumulates.
                    for (int k = 0; k < scorers.size(); k++) {

                        if (scorers.get(k).getId() == pQ.get(j).getTvDealId()) {

                            if (pQ.get(j).getDivision() == 1) {
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (scorers.get(k).getDivisionPayment(1) * 1000));
                                pQ.get(j).setTvIncome(pQ.get(j).getTvIncome() + (scorers.get(k).getDivisionPayment(1) * 1000));
                                pQ.get(j).setLastTvIncome(scorers.get(k).getDivisionPayment(1) * 1000);
                            } else if (pQ.get(j).getDivision() == 2) {
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (scorers.get(k).getDivisionPayment(2) * 1000));
                                pQ.get(j).setTvIncome(pQ.get(j).getTvIncome() + (scorers.get(k).getDivisionPayment(2) * 1000));
                                pQ.get(j).setLastTvIncome(scorers.get(k).getDivisionPayment(2) * 1000);
                            } else if (pQ.get(j).getDivision() == 3) {
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (scorers.get(k).getDivisionPayment(3) * 1000));
                                pQ.get(j).setTvIncome(pQ.get(j).getTvIncome() + (scorers.get(k).getDivisionPayment(3) * 1000));
                                pQ.get(j).setLastTvIncome(scorers.get(k).getDivisionPayment(3) * 1000);
                            } else if (pQ.get(j).getDivision() == 4) {
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (scorers.get(k).getDivisionPayment(4) * 1000));
                                pQ.get(j).setTvIncome(pQ.get(j).getTvIncome() + (scorers.get(k).getDivisionPayment(4) * 1000));
                                pQ.get(j).setLastTvIncome(scorers.get(k).getDivisionPayment(4) * 1000);
                            } else {
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (scorers.get(k).getDivisionPayment(5) * 1000));
                                pQ.get(j).setTvIncome(pQ.get(j).getTvIncome() + (scorers.get(k).getDivisionPayment(5) * 1000));
                                pQ.get(j).setLastTvIncome(scorers.get(k).getDivisionPayment(5) * 1000);
                            }

                        }

                    }

                    // The main sponsor pays a base amount, a per-goal amount for each goal scored
                    // here, a win bonus and a division amount, each times 1000. Example: base 50,
                    // 2 per goal with 3 goals, a win bonus of 10 and a division amount of 20 give
                    // 50,000 + 6,000 + 10,000 + 20,000. Base and division amounts count as sponsor
                    // income, and goal and win amounts count as bonus income.
                    for (int k = 0; k < TSoppR.size(); k++) {

                        if (TSoppR.get(k).getId() == pQ.get(j).getMainSponsorId()) {

                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppR.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppR.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));
                            pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));

                            pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (TSoppR.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));
                            pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (TSoppR.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));

                            if (matchPlayers.get(i).getHomeScore() > matchPlayers.get(i).getAwayScore()) {
                                pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getWinAmount() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getWinAmount() * 1000));

                                pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (TSoppR.get(k).getWinAmount() * 1000));
                                pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (TSoppR.get(k).getWinAmount() * 1000));
                            }

                            if (pQ.get(j).getDivision() == 1) {
                                pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getAmountDivision1() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getAmountDivision1() * 1000));
                                pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppR.get(k).getAmountDivision1() * 1000));
                                pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppR.get(k).getAmountDivision1() * 1000));
                            } else if (pQ.get(j).getDivision() == 2) {
                                pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getAmountDivision2() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getAmountDivision2() * 1000));
                                pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppR.get(k).getAmountDivision2() * 1000));
                                pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppR.get(k).getAmountDivision2() * 1000));
                            } else if (pQ.get(j).getDivision() == 3) {
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getAmountDivision3() * 1000));
                                pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppR.get(k).getAmountDivision3() * 1000));
                                pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppR.get(k).getAmountDivision3() * 1000));
                                pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getAmountDivision3() * 1000));
                            } else if (pQ.get(j).getDivision() == 4) {
                                pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getAmountDivision4() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getAmountDivision4() * 1000));
                                pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppR.get(k).getAmountDivision4() * 1000));
                                pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppR.get(k).getAmountDivision4() * 1000));
                            } else {
                                pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getAmountDivision5() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getAmountDivision5() * 1000));
                                pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppR.get(k).getAmountDivision5() * 1000));
                                pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppR.get(k).getAmountDivision5() * 1000));
                            }

                        }

                    }

                    // The kit deal follows the same pattern without a division amount, and its
                    // totals go to kit deal income.
                    for (int k = 0; k < TSoppP.size(); k++) {

                        if (TSoppP.get(k).getId() == pQ.get(j).getKitDealId()) {

                            pQ.get(j).setKitDealIncome(pQ.get(j).getKitDealIncome() + (TSoppP.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppP.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppP.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppP.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setKitDealIncome(pQ.get(j).getKitDealIncome() + (TSoppP.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));

                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppP.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));

                            pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (TSoppP.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));
                            pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (TSoppP.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));

                            if (matchPlayers.get(i).getHomeScore() > matchPlayers.get(i).getAwayScore()) {
                                pQ.get(j).setKitDealIncome(pQ.get(j).getKitDealIncome() + (TSoppP.get(k).getWinAmount() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppP.get(k).getWinAmount() * 1000));
                                pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (TSoppP.get(k).getWinAmount() * 1000));
                                pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (TSoppP.get(k).getWinAmount() * 1000));
                            }

                        }

                    }

                    // Both ad boards are read from the same contract list. A contract whose id
                    // equals both board ids pays twice.
                    for (int k = 0; k < oppPos.size(); k++) {

                        if (oppPos.get(k).getId() == pQ.get(j).getFirstAdBoardId()) {

                            pQ.get(j).setFirstAdBoardIncome(pQ.get(j).getFirstAdBoardIncome() + (oppPos.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (oppPos.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (oppPos.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (oppPos.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setFirstAdBoardIncome(pQ.get(j).getFirstAdBoardIncome() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));

                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));

                            pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));
                            pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));

                            if (matchPlayers.get(i).getHomeScore() > matchPlayers.get(i).getAwayScore()) {
                                pQ.get(j).setFirstAdBoardIncome(pQ.get(j).getFirstAdBoardIncome() + (oppPos.get(k).getWinAmount() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (oppPos.get(k).getWinAmount() * 1000));

                                pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (oppPos.get(k).getWinAmount() * 1000));
                                pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (oppPos.get(k).getWinAmount() * 1000));

                            }

                        }

                        if (oppPos.get(k).getId() == pQ.get(j).getSecondAdBoardId()) {

                            pQ.get(j).setSecondAdBoardIncome(pQ.get(j).getSecondAdBoardIncome() + (oppPos.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (oppPos.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (oppPos.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (oppPos.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setSecondAdBoardIncome(pQ.get(j).getSecondAdBoardIncome() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));

                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));

                            pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));
                            pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getHomeScore() * 1000));

                            if (matchPlayers.get(i).getHomeScore() > matchPlayers.get(i).getAwayScore()) {
                                pQ.get(j).setSecondAdBoardIncome(pQ.get(j).getSecondAdBoardIncome() + (oppPos.get(k).getWinAmount() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (oppPos.get(k).getWinAmount() * 1000));

                                pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (oppPos.get(k).getWinAmount() * 1000));
                                pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (oppPos.get(k).getWinAmount() * 1000));

                            }

                        }

                    }
                }

                // The away club gets the same treatment using away goals and an away win, but it
                // earns no ticket income.
                if (matchPlayers.get(i).getAwayTeamId() == pQ.get(j).getTeamId()) {

                    pQ.get(j).setLastTicketIncome(0);
                    pQ.get(j).setMatchExtraIncome(0);
                    pQ.get(j).setLastSponsorIncome(0);
                    pQ.get(j).setLastBonusIncome(0);

                    if (matchPlayers.get(i).getAwayScore() > matchPlayers.get(i).getHomeScore()) {
                        pQ.get(j).setPoints(pQ.get(j).getPoints() + 3);
                        pQ.get(j).setWins(pQ.get(j).getWins() + 1);
                    } else if (matchPlayers.get(i).getAwayScore() == matchPlayers.get(i).getHomeScore()) {
                        pQ.get(j).setPoints(pQ.get(j).getPoints() + 1);
                        pQ.get(j).setDraws(pQ.get(j).getDraws() + 1);
                    } else {
                        pQ.get(j).setLosses(pQ.get(j).getLosses() + 1);
                    }

                    points = pQ.get(j).calculateMerchandiseIncome(defence.get(pQ.get(j).getTeamId()), blackSheep, hackFactor.get(pQ.get(j).getTeamId()));

                    pQ.get(j).setGoalsFor(matchPlayers.get(i).getAwayScore() + pQ.get(j).getGoalsFor());
                    pQ.get(j).setGoalsAgainst(matchPlayers.get(i).getHomeScore() + pQ.get(j).getGoalsAgainst());

                    pQ.get(j).setBalance((pQ.get(j).getBalance() - attack.get(pQ.get(j).getTeamId())) + points - ENS.get(pQ.get(j).getTeamId()));
                    pQ.get(j).setSeasonMerchandiseIncome(pQ.get(j).getSeasonMerchandiseIncome() + points);
                    pQ.get(j).setLastMerchandiseIncome(points);
                    pQ.get(j).setMatchOtherExpenses(0);
                    pQ.get(j).setMatchSalaries(attack.get(pQ.get(j).getTeamId()));
                    pQ.get(j).setSeasonSalaries(pQ.get(j).getSeasonSalaries() + attack.get(pQ.get(j).getTeamId()));

                    for (int k = 0; k < scorers.size(); k++) {

                        if (scorers.get(k).getId() == pQ.get(j).getTvDealId()) {

                            if (pQ.get(j).getDivision() == 1) {
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (scorers.get(k).getDivisionPayment(1) * 1000));
                                pQ.get(j).setTvIncome(pQ.get(j).getTvIncome() + (scorers.get(k).getDivisionPayment(1) * 1000));
                                pQ.get(j).setLastTvIncome(scorers.get(k).getDivisionPayment(1) * 1000);
                            } else if (pQ.get(j).getDivision() == 2) {
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (scorers.get(k).getDivisionPayment(2) * 1000));
                                pQ.get(j).setTvIncome(pQ.get(j).getTvIncome() + (scorers.get(k).getDivisionPayment(2) * 1000));
                                pQ.get(j).setLastTvIncome(scorers.get(k).getDivisionPayment(2) * 1000);
                            } else if (pQ.get(j).getDivision() == 3) {
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (scorers.get(k).getDivisionPayment(3) * 1000));
                                pQ.get(j).setTvIncome(pQ.get(j).getTvIncome() + (scorers.get(k).getDivisionPayment(3) * 1000));
                                pQ.get(j).setLastTvIncome(scorers.get(k).getDivisionPayment(3) * 1000);
                            } else if (pQ.get(j).getDivision() == 4) {
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (scorers.get(k).getDivisionPayment(4) * 1000));
                                pQ.get(j).setTvIncome(pQ.get(j).getTvIncome() + (scorers.get(k).getDivisionPayment(4) * 1000));
                                pQ.get(j).setLastTvIncome(scorers.get(k).getDivisionPayment(4) * 1000);
                            } else {
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (scorers.get(k).getDivisionPayment(5) * 1000));
                                pQ.get(j).setTvIncome(pQ.get(j).getTvIncome() + (scorers.get(k).getDivisionPayment(5) * 1000));
                                pQ.get(j).setLastTvIncome(scorers.get(k).getDivisionPayment(5) * 1000);
                            }

                        }

                    }

                    for (int k = 0; k < TSoppR.size(); k++) {

                        if (TSoppR.get(k).getId() == pQ.get(j).getMainSponsorId()) {

                            pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppR.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppR.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));

                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));

                            // This line sets rather than adds. The result is the same, because
                            // last bonus income was zeroed for this club above and nothing earlier
                            // in this branch adds to it.
                            pQ.get(j).setLastBonusIncome(TSoppR.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000);
                            pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (TSoppR.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));

                            if (matchPlayers.get(i).getHomeScore() < matchPlayers.get(i).getAwayScore()) {
                                pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getWinAmount() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getWinAmount() * 1000));

                                pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (TSoppR.get(k).getWinAmount() * 1000));
                                pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (TSoppR.get(k).getWinAmount() * 1000));
                            }

                            if (pQ.get(j).getDivision() == 1) {
                                pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getAmountDivision1() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getAmountDivision1() * 1000));

                                pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppR.get(k).getAmountDivision1() * 1000));
                                pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppR.get(k).getAmountDivision1() * 1000));
                            } else if (pQ.get(j).getDivision() == 2) {
                                pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getAmountDivision2() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getAmountDivision2() * 1000));

                                pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppR.get(k).getAmountDivision2() * 1000));
                                pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppR.get(k).getAmountDivision2() * 1000));
                            } else if (pQ.get(j).getDivision() == 3) {
                                pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getAmountDivision3() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getAmountDivision3() * 1000));

                                pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppR.get(k).getAmountDivision3() * 1000));
                                pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppR.get(k).getAmountDivision3() * 1000));
                            } else if (pQ.get(j).getDivision() == 4) {
                                pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getAmountDivision4() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getAmountDivision4() * 1000));

                                pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppR.get(k).getAmountDivision4() * 1000));
                                pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppR.get(k).getAmountDivision4() * 1000));
                            } else {
                                pQ.get(j).setMainSponsorIncome(pQ.get(j).getMainSponsorIncome() + (TSoppR.get(k).getAmountDivision5() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppR.get(k).getAmountDivision5() * 1000));

                                pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppR.get(k).getAmountDivision5() * 1000));
                                pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppR.get(k).getAmountDivision5() * 1000));
                            }

                        }

                    }

                    for (int k = 0; k < TSoppP.size(); k++) {

                        if (TSoppP.get(k).getId() == pQ.get(j).getKitDealId()) {
                            pQ.get(j).setKitDealIncome(pQ.get(j).getKitDealIncome() + (TSoppP.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppP.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (TSoppP.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (TSoppP.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setKitDealIncome(pQ.get(j).getKitDealIncome() + (TSoppP.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));
                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppP.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));

                            pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (TSoppP.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));
                            pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (TSoppP.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));

                            if (matchPlayers.get(i).getHomeScore() < matchPlayers.get(i).getAwayScore()) {
                                pQ.get(j).setKitDealIncome(pQ.get(j).getKitDealIncome() + (TSoppP.get(k).getWinAmount() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (TSoppP.get(k).getWinAmount() * 1000));
                                pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (TSoppP.get(k).getWinAmount() * 1000));
                                pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (TSoppP.get(k).getWinAmount() * 1000));
                            }

                        }

                    }

                    for (int k = 0; k < oppPos.size(); k++) {

                        if (oppPos.get(k).getId() == pQ.get(j).getFirstAdBoardId()) {

                            pQ.get(j).setFirstAdBoardIncome(pQ.get(j).getFirstAdBoardIncome() + (oppPos.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (oppPos.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (oppPos.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (oppPos.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setFirstAdBoardIncome(pQ.get(j).getFirstAdBoardIncome() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));

                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));

                            pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));
                            pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));

                            if (matchPlayers.get(i).getHomeScore() < matchPlayers.get(i).getAwayScore()) {
                                pQ.get(j).setFirstAdBoardIncome(pQ.get(j).getFirstAdBoardIncome() + (oppPos.get(k).getWinAmount() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (oppPos.get(k).getWinAmount() * 1000));

                                pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (oppPos.get(k).getWinAmount() * 1000));
                                pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (oppPos.get(k).getWinAmount() * 1000));
                            }

                        }

                        if (oppPos.get(k).getId() == pQ.get(j).getSecondAdBoardId()) {

                            pQ.get(j).setSecondAdBoardIncome(pQ.get(j).getSecondAdBoardIncome() + (oppPos.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (oppPos.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setSeasonSponsorIncome(pQ.get(j).getSeasonSponsorIncome() + (oppPos.get(k).getBaseAmount() * 1000));
                            pQ.get(j).setLastSponsorIncome(pQ.get(j).getLastSponsorIncome() + (oppPos.get(k).getBaseAmount() * 1000));

                            pQ.get(j).setSecondAdBoardIncome(pQ.get(j).getSecondAdBoardIncome() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));

                            pQ.get(j).setBalance(pQ.get(j).getBalance() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));

                            pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));
                            pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (oppPos.get(k).getPerGoalAmount() * matchPlayers.get(i).getAwayScore() * 1000));

                            if (matchPlayers.get(i).getHomeScore() < matchPlayers.get(i).getAwayScore()) {
                                pQ.get(j).setSecondAdBoardIncome(pQ.get(j).getSecondAdBoardIncome() + (oppPos.get(k).getWinAmount() * 1000));
                                pQ.get(j).setBalance(pQ.get(j).getBalance() + (oppPos.get(k).getWinAmount() * 1000));

                                pQ.get(j).setLastBonusIncome(pQ.get(j).getLastBonusIncome() + (oppPos.get(k).getWinAmount() * 1000));
                                pQ.get(j).setSeasonBonusIncome(pQ.get(j).getSeasonBonusIncome() + (oppPos.get(k).getWinAmount() * 1000));
                            }

                        }

                    }

                }

            }
        }

        // Standings are sorted in four stable passes. The first sorts by division, ascending. The
        // next three sort by points, goal difference and goals for, each descending through
        // reverseOrder, and each returns 0 unless the earlier keys tie.
        Comparator<PlayerRecord> compareQualification = (PlayerRecord o1, PlayerRecord o2) -> {

            return o1.getDivision() - o2.getDivision();

        };

        Comparator<PlayerRecord> comparePoints = Collections.reverseOrder((PlayerRecord o1, PlayerRecord o2) -> {

            if(o1.getDivision() == o2.getDivision()) {
                return o1.getPoints() - o2.getPoints();
            }

            return 0;

        });

        Comparator<PlayerRecord> compareGoalDifference = Collections.reverseOrder((PlayerRecord o1, PlayerRecord o2) -> {

            if(o1.getPoints() == o2.getPoints() && o1.getDivision() == o2.getDivision()) {
                return (o1.getGoalsFor() - o1.getGoalsAgainst()) - (o2.getGoalsFor() - o2.getGoalsAgainst());
            }

            return 0;

        });

        Comparator<PlayerRecord> compareGoalsFor = Collections.reverseOrder((PlayerRecord o1, PlayerRecord o2) -> {

            if(o1.getDivision() == o2.getDivision() && o1.getPoints() == o2.getPoints() && o1.getGoalsFor() - o1.getGoalsAgainst() == o2.getGoalsFor() - o2.getGoalsAgainst()) {
                return o1.getGoalsFor() - o2.getGoalsFor();
            }

            return 0;

        });

        Collections.sort(pQ, compareQualification);
        Collections.sort(pQ, comparePoints);
        Collections.sort(pQ, compareGoalDifference);
        Collections.sort(pQ, compareGoalsFor);

        // Positions restart in each division by subtracting 14 for every earlier division. This
        // holds only when each of divisions 1 to 4 has exactly 14 records. Index 20 then lies in
        // division 2 and gets 21 − 14 = 7.
        for(int i=0; i < pQ.size(); i++){

            if(pQ.get(i).getDivision() == 1) pQ.get(i).setLeaguePosition(i + 1);
            else if(pQ.get(i).getDivision() == 2) pQ.get(i).setLeaguePosition(i + 1 - 14);
            else if(pQ.get(i).getDivision() == 3) pQ.get(i).setLeaguePosition(i + 1 - 28);
            else if(pQ.get(i).getDivision() == 4) pQ.get(i).setLeaguePosition(i + 1 - 42);
            else pQ.get(i).setLeaguePosition(i + 1 - 56);

        }

        // The sorted records, with their new positions, are handed back in one call before the
        // helper closes.
        teamDb2.updatePlayerRecords(pQ);
        teamDb2.close();

        table.clear();
        ENS.clear();
        pQ.clear();
        players.clear();
        attack.clear();
        defence.clear();
        scorers.clear();
        TSoppR.clear();
        TSoppP.clear();
        oppPos.clear();
        statSheet.clear();

    }

    /**
     * Moves player attributes up or down by one after each round, for every team except the one
     * whose id equals seasonId. Each player gets one of seven attribute groups at random. The
     * team's training level for that group shifts the odds of a rise or a fall.
     */
    private void evolvePlayerRatings() {

        double pos = 0;
        int newRating = 0;
        boolean left = false;
        boolean right = false;
        boolean attacker = false;
        boolean defender = false;
        boolean creator = false;
        boolean keeper = false;

        TeamDatabase teamDb = new TeamDatabase(this);
        ArrayList<Player2> teams = teamDb.getTeams();
        ArrayList<Player> email = new ArrayList<Player>();

        // Sorting by id lets i + 1 stand for the team id in getPlayersByTeam below. That holds
        // only when ids run from 1 with no gaps.
        Collections.sort(teams, (Player2 o1, Player2 o2) -> o1.getId() - o2.getId());

        for(int i=0; i< teams.size(); i++){

            int pace = teams.get(i).getGoalkeepingTraining();
            int shooting = teams.get(i).getFinishingTraining();
            int passing = teams.get(i).getPassingTraining();
            int dribbling = teams.get(i).getDribblingTraining();
            int defence = teams.get(i).getDefendingTraining();
            int stamina = teams.get(i).getStaminaTraining();
            int strength = teams.get(i).getStrengthTraining();

            // The team whose id equals seasonId is skipped, and its players are never added to the
            // list handed to updatePlayers.
            if(teams.get(i).getId() != seasonId) {
                ArrayList<Player> pRec = teamDb.getPlayersByTeam(i + 1);

                for (int j = 0; j < pRec.size(); j++) {
                    pos = 0;
                    newRating = 0;
                    // pick one of the seven attribute groups at random
                    for (int k = 0; k < 7; k++) {
                        // The index of the largest of seven random numbers is kept, so each group
                        // from 0 to 6 is equally likely. Index 6 matches none of the flags below
                        // and falls to the last else.
                        double real = Math.random();
                        if (real > pos) {
                            newRating = k;
                            pos = real;
                        }
                    }

                    left = newRating == 0;
                    attacker = newRating == 1;
                    creator = newRating == 2;
                    defender = newRating == 3;
                    keeper = newRating == 4;
                    right = newRating == 5;

                    // Group 0 changes only players with position index 0. It uses the level from
                    // getGoalkeepingTraining with factors 8 and 4 instead of 3 and 2. A third roll
                    // then picks handling, reflexes or kicking.
                    if(left){

                        double shot = Math.random();
                        double half = Math.random();

                        // Levels 1 and 2 scale shot up and half down, levels 4 and 5 do the
                        // reverse, and any other level leaves both alone. A rise needs shot < 0.1
                        // and half > 0.1, and a fall needs shot ≥ 0.1 and half ≤ 0.1. At an
                        // unscaled level each has probability 0.1 × 0.9 = 0.09.
                        if(pace == 1) {
                            shot = shot * 8;
                            half = half / 8;
                        }
                        else if(pace == 2){
                            shot = shot * 4;
                            half = half / 4;
                        }
                        else if(pace == 4){
                            shot = shot / 4;
                            half = half * 4;
                        }
                        else if(pace == 5){
                            shot = shot / 8;
                            half = half * 8;
                        }

                        // When both rolls fall on the same side of 0.1, nothing changes.
                        if(shot >= 0.1 && half > 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half <= 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half > 0.1){
                            double chance = Math.random();

                            if(pRec.get(j).getPositionIndex() == 0) {

                                if(chance > 0.67){

                                    // A rise is allowed while the value is at most 7 above its
                                    // base and below 99. It can reach base + 8 but never 100.
                                    if(pRec.get(j).getHandling() - pRec.get(j).getBaseHandling() <= 7 && pRec.get(j).getHandling() < 99) pRec.get(j).setHandling(pRec.get(j).getHandling() + 1);

                                }
                                else if(chance < 0.33){

                                    if(pRec.get(j).getReflexes() - pRec.get(j).getBaseReflexes() <= 7 && pRec.get(j).getReflexes() < 99) pRec.get(j).setReflexes(pRec.get(j).getReflexes() + 1);

                                }
                                else {

                                    if(pRec.get(j).getKicking() - pRec.get(j).getBaseKicking() <= 7 && pRec.get(j).getKicking() < 99) pRec.get(j).setKicking(pRec.get(j).getKicking() + 1);

                                }
                            }

                        }
                        else {

                            double chance = Math.random();

                            if(pRec.get(j).getPositionIndex() == 0) {

                                if(chance > 0.67){

                                    // A fall needs the value to be above 1. The base test here
                                    // holds while the value is at most 7 above its base.
                                    if(pRec.get(j).getBaseHandling() - pRec.get(j).getHandling() >= -7 && pRec.get(j).getHandling() > 1) pRec.get(j).setHandling(pRec.get(j).getHandling() - 1);

                                }
                                else if(chance < 0.33){

                                    if(pRec.get(j).getBaseReflexes() - pRec.get(j).getReflexes() >= -7 && pRec.get(j).getReflexes() > 1) pRec.get(j).setReflexes(pRec.get(j).getReflexes() - 1);

                                }
                                else {

                                    if(pRec.get(j).getBaseKicking() - pRec.get(j).getKicking() >= -7 && pRec.get(j).getKicking() > 1) pRec.get(j).setKicking(pRec.get(j).getKicking() - 1);

                                }
                            }

                        }

                    }
                    else if(attacker){
                        // The other six groups use factors 3 and 2. At level 5, shot is divided by
                        // 3 and half is multiplied by 3, which gives a rise with probability 0.3 ×
                        // (1 − 1/30) ≈ 0.29 and a fall with 0.7 × 1/30 ≈ 0.023. Level 1 reverses
                        // these odds.
                        double shot = Math.random();
                        double half = Math.random();

                        if(shooting == 1) {
                            shot = shot * 3;
                            half = half / 3;
                        }
                        else if(shooting == 2){
                            shot = shot * 2;
                            half = half / 2;
                        }
                        else if(shooting == 4){
                            shot = shot / 2;
                            half = half * 2;
                        }
                        else if(shooting == 5){
                            shot = shot / 3;
                            half = half * 3;
                        }

                        if(shot >= 0.1 && half > 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half <= 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half > 0.1){
                            // A position index of 0 or less skips the rest of this player through
                            // continue. For other players, this group moves passing by one.
                            if(pRec.get(j).getPositionIndex() <= 0) continue;
                            if(pRec.get(j).getPassing() - pRec.get(j).getBasePassing() <= 7 && pRec.get(j).getPassing() < 99) pRec.get(j).setPassing(pRec.get(j).getPassing() + 1);
                        }
                        else {
                            if(pRec.get(j).getPositionIndex() <= 0) continue;
                            if(pRec.get(j).getBasePassing() - pRec.get(j).getPassing() >= -7 && pRec.get(j).getPassing() > 1) pRec.get(j).setPassing(pRec.get(j).getPassing() - 1);
                        }
                    }
                    else if(creator){
                        // The remaining groups differ only in level and attribute. creator uses
                        // getPassingTraining for marking, defender uses getDribblingTraining for
                        // technique, keeper uses getDefendingTraining for tackling, right uses
                        // getStaminaTraining for stamina, and the last uses getStrengthTraining
                        // for heading.
                        double shot = Math.random();
                        double half = Math.random();

                        if(passing == 1) {
                            shot = shot * 3;
                            half = half / 3;
                        }
                        else if(passing == 2){
                            shot = shot * 2;
                            half = half / 2;
                        }
                        else if(passing == 4){
                            shot = shot / 2;
                            half = half * 2;
                        }
                        else if(passing == 5){
                            shot = shot / 3;
                            half = half * 3;
                        }

                        if(shot >= 0.1 && half > 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half <= 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half > 0.1){
                            if(pRec.get(j).getPositionIndex() <= 0) continue;
                            if(pRec.get(j).getMarking() - pRec.get(j).getBaseMarking() <= 7 && pRec.get(j).getMarking() < 99) pRec.get(j).setMarking(pRec.get(j).getMarking() + 1);
                        }
                        else {
                            if(pRec.get(j).getPositionIndex() <= 0) continue;
                            if(pRec.get(j).getBaseMarking() - pRec.get(j).getMarking() >= -7 && pRec.get(j).getMarking() > 1) pRec.get(j).setMarking(pRec.get(j).getMarking() - 1);
                        }
                    }
                    else if(defender){
                        double shot = Math.random();
                        double half = Math.random();

                        if(dribbling == 1) {
                            shot = shot * 3;
                            half = half / 3;
                        }
                        else if(dribbling == 2){
                            shot = shot * 2;
                            half = half / 2;
                        }
                        else if(dribbling == 4){
                            shot = shot / 2;
                            half = half * 2;
                        }
                        else if(dribbling == 5){
                            shot = shot / 3;
                            half = half * 3;
                        }

                        if(shot >= 0.1 && half > 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half <= 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half > 0.1){
                            if(pRec.get(j).getPositionIndex() <= 0) continue;
                            if(pRec.get(j).getTechnique() - pRec.get(j).getBaseTechnique() <= 7 && pRec.get(j).getTechnique() < 99) pRec.get(j).setTechnique(pRec.get(j).getTechnique() + 1);
                        }
                        else {
                            if(pRec.get(j).getPositionIndex() <= 0) continue;
                            if(pRec.get(j).getBaseTechnique() - pRec.get(j).getTechnique() >= -7 && pRec.get(j).getTechnique() > 1) pRec.get(j).setTechnique(pRec.get(j).getTechnique() - 1);
                        }
                    }
                    else if(keeper){
                        double shot = Math.random();
                        double half = Math.random();

                        if(defence == 1) {
                            shot = shot * 3;
                            half = half / 3;
                        }
                        else if(defence == 2){
                            shot = shot * 2;
                            half = half / 2;
                        }
                        else if(defence == 4){
                            shot = shot / 2;
                            half = half * 2;
                        }
                        else if(defence == 5){
                            shot = shot / 3;
                            half = half * 3;
                        }

                        if(shot >= 0.1 && half > 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half <= 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half > 0.1){
                            if(pRec.get(j).getPositionIndex() <= 0) continue;
                            if(pRec.get(j).getTackling() - pRec.get(j).getBaseTackling() <= 7 && pRec.get(j).getTackling() < 99) pRec.get(j).setTackling(pRec.get(j).getTackling() + 1);
                        }
                        else {
                            if(pRec.get(j).getPositionIndex() <= 0) continue;
                            if(pRec.get(j).getBaseTackling() - pRec.get(j).getTackling() >= -7 && pRec.get(j).getTackling() > 1) pRec.get(j).setTackling(pRec.get(j).getTackling() - 1);
                        }
                    }
                    else if(right){
                        double shot = Math.random();
                        double half = Math.random();

                        if(stamina == 1) {
                            shot = shot * 3;
                            half = half / 3;
                        }
                        else if(stamina == 2){
                            shot = shot * 2;
                            half = half / 2;
                        }
                        else if(stamina == 4){
                            shot = shot / 2;
                            half = half * 2;
                        }
                        else if(stamina == 5){
                            shot = shot / 3;
                            half = half * 3;
                        }

                        if(shot >= 0.1 && half > 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half <= 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half > 0.1){
                            if(pRec.get(j).getPositionIndex() <= 0) continue;
                            if(pRec.get(j).getStamina() - pRec.get(j).getBaseStamina() <= 7 && pRec.get(j).getStamina() < 99) pRec.get(j).setStamina(pRec.get(j).getStamina() + 1);
                        }
                        else {
                            if(pRec.get(j).getPositionIndex() <= 0) continue;
                            if(pRec.get(j).getBaseStamina() - pRec.get(j).getStamina() >= -7 && pRec.get(j).getStamina() > 1) pRec.get(j).setStamina(pRec.get(j).getStamina() - 1);
                        }
                    }
                    else {
                        double shot = Math.random();
                        double half = Math.random();

                        if(strength == 1) {
                            shot = shot * 3;
                            half = half / 3;
                        }
                        else if(strength == 2){
                            shot = shot * 2;
                            half = half / 2;
                        }
                        else if(strength == 4){
                            shot = shot / 2;
                            half = half * 2;
                        }
                        else if(strength == 5){
                            shot = shot / 3;
                            half = half * 3;
                        }

                        if(shot >= 0.1 && half > 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half <= 0.1){
                            //nothing
                        }
                        else if(shot < 0.1 && half > 0.1){
                            if(pRec.get(j).getPositionIndex() <= 0) continue;
                            if(pRec.get(j).getHeading() - pRec.get(j).getBaseHeading() <= 7 && pRec.get(j).getHeading() < 99) pRec.get(j).setHeading(pRec.get(j).getHeading() + 1);
                        }
                        else {
                            if(pRec.get(j).getPositionIndex() <= 0) continue;
                            if(pRec.get(j).getBaseHeading() - pRec.get(j).getHeading() >= -7 && pRec.get(j).getHeading() > 1) pRec.get(j).setHeading(pRec.get(j).getHeading() - 1);
                        }
                    }
                }

                // Every player of the team is collected, changed or not, for a single
                // updatePlayers call after all teams.
                email.addAll(pRec);
                pRec.clear();

            }

        }

        teamDb.updatePlayers(email);

        teams.clear();
        // Once the players are handed over, the team ratings are rebuilt from getBaseRatings.
        teamDb.saveTeamRatings(teamDb.getBaseRatings());

        teamDb.close();

    }

    /**
     * Reads the current user id into seasonId before starting the task, so evolvePlayerRatings
     * knows which team to skip. A new task starts on every onCreate, including when the activity
     * is recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teste_advance_to_end);

        GameState db2s = new GameState(this);
        seasonId = db2s.getCurrentUserId();
        db2s.close();

        new SeasonSimulationTask(this).execute();
    }

}
