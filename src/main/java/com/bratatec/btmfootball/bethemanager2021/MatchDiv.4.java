package com.bratatec.btmfootball.bethemanager2021;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity that applies a played round's results to players, stats rows, team totals, club records
 * and the league table.
 */
public class MatchDiv extends AppCompatActivity implements View.OnClickListener {
	private int week = 0;
	MatchState match = new MatchState();
	private ArrayList<PlayerMatchStats> divisions = new ArrayList<>();
	private ArrayList<MatchState> benchPlayers = new ArrayList<>();
	private int currentRound;
	
/**
 * Lint's SparseArray suggestion is suppressed for the Integer-keyed HashMaps below.
 */
@SuppressLint("UseSparseArrays")
private void updateGames(){
    System.out.println("----------------------------------_> UDPATE GAMES  <-----------------------------------");
		HashMap<Integer, Integer> teamValue = new HashMap<> ();
		HashMap<Integer, Integer> scorerS = new HashMap<>();
		HashMap<Integer, Integer> assistsS = new HashMap<>();
		// benchPlayers is a field and is not cleared in this method. Every match it already holds
		// is saved and processed again together with this one.
		benchPlayers.add(match);
		// Team keys 1 to 70 (five divisions of 14) are seeded with 0, so the additions below can
		// unbox get() directly. A player whose getExperience() lies outside this range makes those
		// additions throw a NullPointerException.
		for(int i=1; i<=70; i++){
			teamValue.put(i, 0);
			scorerS.put(i, 0);
		}
		for(int i=0; i< divisions.size(); i++){
			divisions.get(i).setInjured(true);
		}

		FixtureDatabase fixtureDatabase = new FixtureDatabase(MatchDiv.this);
		// Fixture results are written from the match list before any player, stats or table
		// change.
		fixtureDatabase.saveFixtureResults(week, benchPlayers);

		fixtureDatabase.close();


		ScoutStore scouts = new ScoutStore(MatchDiv.this);
		ArrayList<PlayerScout> scoutArrayList = scouts.loadScouts();
		scouts.close();
		SponsorContractDatabase2 sponsorDatabase2 = new SponsorContractDatabase2(MatchDiv.this);
		ArrayList<RatingRecord> ratingArray = sponsorDatabase2.loadContracts();
		sponsorDatabase2.close();
		SponsorContractDatabase sponsorDatabase = new SponsorContractDatabase(MatchDiv.this);

		ArrayList<AttributeRecord> sponsorRecordsAgain = sponsorDatabase.getOtherContracts();
		ArrayList<AttributeRecord> sponsorRecords = sponsorDatabase.getSponsorContracts();
		sponsorDatabase.close();
		TeamDatabase teamDatabase = new TeamDatabase(MatchDiv.this);
		ArrayList<Player2> teamArrayList = teamDatabase.getTeamList();
		// commission is keyed by team id and read back through each player's getExperience() key,
		// so both must use the same ids.
		HashMap<Integer, Double> commission = new HashMap<>();
		for(int i=0; i<teamArrayList.size(); i++){

			commission.put(teamArrayList.get(i).getId(), teamArrayList.get(i).getBonusChance(teamArrayList.get(i).getBonusTier()));
		}
		// divisions must hold at least one entry. The stats map is loaded for the first entry's
		// lineup slot and is keyed by each player's getForm() value.
		HashMap<Integer, PlayerStats> statLoad = teamDatabase.getPlayerStatsMap(divisions.get(0).getLineupSlot());
        ArrayList<Player> playerArrayList = teamDatabase.getAllPlayers();
        int season = teamDatabase.getSeason();

		for(int i=0; i<playerArrayList.size(); i++){

			// getExperience() serves as the team key for these totals. teamValue ends up with the
			// sum of getValue() per team, which the league update below charges as match salaries.
			teamValue.put(playerArrayList.get(i).getExperience(), teamValue.get(playerArrayList.get(i).getExperience())+playerArrayList.get(i).getValue());
		}

		for(int i=0; i<benchPlayers.size(); i++){
			for (Map.Entry<Integer, Player> entry : benchPlayers.get(i).getHomeLineup().entrySet()) {
				for(int o=0; o<playerArrayList.size(); o++) {
					// Stored players are matched to lineup entries by getForm(). Each match copies
					// the lineup energy and adds 1.15 morale, so a value found in several lineups
					// is updated once per lineup.
					if(playerArrayList.get(o).getForm()==entry.getValue().getForm()){
						playerArrayList.get(o).setEnergy(entry.getValue().getEnergy());
						playerArrayList.get(o).addMorale(1.15);
					}
				}

			}
			for (Map.Entry<Integer, Player> entry : benchPlayers.get(i).getAwayLineup().entrySet()) {
				for(int o=0; o<playerArrayList.size(); o++) {
					if(playerArrayList.get(o).getForm()==entry.getValue().getForm()){
						playerArrayList.get(o).setEnergy(entry.getValue().getEnergy());
						playerArrayList.get(o).addMorale(1.15);
					}
				}

			}

		}


		Comparator<Player> byYear = (o1, o2) -> o1.getExperience()-o2.getExperience();
		Comparator<Player> byYear2 = (o1, o2) -> {
			if(o1.getExperience()==o2.getExperience()){
				return (o2.getDefending() -o1.getDefending());
			}
			return 0;
		};
		Collections.sort(playerArrayList, byYear);
		// Collections.sort is stable, and byYear2 returns 0 for players with different keys. This
		// second pass therefore keeps the grouping by getExperience() from the first sort and only
		// reorders each group by getDefending(), highest first. The three-best sum below depends
		// on both sorts running in this order.
		Collections.sort(playerArrayList, byYear2);



		// x counts how many players of the current team have been added, and y holds the previous
		// player's team key. x resets to 0 whenever the key changes. Example: a team whose sorted
		// getDefending() values are 80, 75, 70 and 60 adds 225 to scorerS.
		int x = 0, y = 1;


		// sum of the three best values per team
		for(int i=0; i<playerArrayList.size(); i++){
			if(y != playerArrayList.get(i).getExperience()){
				x = 0;
			}
			if(x < 3){
				scorerS.put(playerArrayList.get(i).getExperience(), scorerS.get(playerArrayList.get(i).getExperience())+playerArrayList.get(i).getDefending());
				x++;
			}

			y = playerArrayList.get(i).getExperience();
		}


		for(int i=0; i<playerArrayList.size(); i++){

			// commission must hold an entry for every player's team key; a missing key unboxes
			// null and throws. With a bonus chance of 0.4, the player gains 3.5 energy.
			playerArrayList.get(i).addEnergy(commission.get(playerArrayList.get(i).getExperience())+3.1);
			playerArrayList.get(i).addMorale(0.5);

		}
		teamDatabase.updatePlayers(playerArrayList);


		for(int j=0; j<benchPlayers.size(); j++){

			for (Map.Entry<Integer, Player> entry : benchPlayers.get(j).getHomeLineup().entrySet()) {

				// Only entries with a positive getForm() get a condition change and a games-played
				// increment. A draw changes no condition but still counts the game.
				if(entry.getValue().getForm() > 0) {
					if (benchPlayers.get(j).getHomeGoals() > benchPlayers.get(j).getAwayGoals()) {
						// The goal margin is passed on: a 3-1 home win calls applyConditionGain(2,
						// true). The boolean marks the home side.
						entry.getValue().applyConditionGain(benchPlayers.get(j).getHomeGoals() - benchPlayers.get(j).getAwayGoals(), true);
					} else if (benchPlayers.get(j).getHomeGoals() < benchPlayers.get(j).getAwayGoals()) {
						entry.getValue().applyConditionLoss(benchPlayers.get(j).getAwayGoals() - benchPlayers.get(j).getHomeGoals(), true);
					}
					if (entry.getValue().getForm() > 0) {
						if (statLoad.get(entry.getValue().getForm()) == null) {
							// first appearance: create a stats row with the next free id
							int idToCheck = -1;
							// The new id is one above the largest id in the map. Ids 3, 7 and 12
							// give 13, and an empty map gives 0. The row is put in the map and
							// stored at once, so a later appearance in this call finds it.
							for (Map.Entry<Integer, PlayerStats> entry2 : statLoad.entrySet()) {
								if (entry2.getValue().getId() > idToCheck)
									idToCheck = entry2.getValue().getId();
							}

							PlayerStats playerStat = new PlayerStats(++idToCheck, currentRound, entry.getValue().getForm(), entry.getValue().getExperience(), 0, 0, entry.getValue().getSquadNumber(),
									1, entry.getValue().getPositionIndex(), 0, 0, 0.0);
							statLoad.put(entry.getValue().getForm(), playerStat);
							teamDatabase.addPlayerStats(playerStat);
						}
						// The else path replaces statLoad with a fresh load for the round from
						// TeamDatabase2. Increments made on the old map earlier in this method are
						// then not in the map that is saved after the scorer tallies.
						if (statLoad.get(entry.getValue().getForm()).getGamesPlayed() >= 0 && statLoad.get(entry.getValue().getForm()) != null) {
							statLoad.get(entry.getValue().getForm()).setGamesPlayed(statLoad.get(entry.getValue().getForm()).getGamesPlayed() + 1);
						} else {
							TeamDatabase2 teamDatabase2 = new TeamDatabase2(MatchDiv.this);
							int seasonX = teamDatabase2.getCurrentRound();
							teamDatabase2.close();
							statLoad = teamDatabase.getPlayerStatsMap(seasonX);
							statLoad.get(entry.getValue().getForm()).setGamesPlayed(statLoad.get(entry.getValue().getForm()).getGamesPlayed() + 1);
						}
					}
				}
			}


		}
		for(int j=0; j<benchPlayers.size(); j++){
			// Home substitutes get restoreCondition or decayCondition, which take no margin, and
			// they are not counted in the stats map.
			for (int g=0; g<benchPlayers.get(j).getHomeSubs().size(); g++) {
				if (benchPlayers.get(j).getHomeGoals() > benchPlayers.get(j).getAwayGoals()) {
					((Player) benchPlayers.get(j).getHomeSubs().get(g)).restoreCondition();
				} else if (benchPlayers.get(j).getHomeGoals() < benchPlayers.get(j).getAwayGoals()) {
					((Player) benchPlayers.get(j).getHomeSubs().get(g)).decayCondition();
				}
			}
		}




		for(int j=0; j<benchPlayers.size(); j++){

            for (Map.Entry<Integer, Player> entry : benchPlayers.get(j).getAwayLineup().entrySet()) {
                if(entry.getValue().getForm() > 0) {
                    if(benchPlayers.get(j).getAwayGoals() > benchPlayers.get(j).getHomeGoals()){
                        entry.getValue().applyConditionGain(benchPlayers.get(j).getAwayGoals()-benchPlayers.get(j).getHomeGoals(), false);
                    }else if(benchPlayers.get(j).getAwayGoals() < benchPlayers.get(j).getHomeGoals()){
                        entry.getValue().applyConditionLoss(benchPlayers.get(j).getHomeGoals()-benchPlayers.get(j).getAwayGoals(), false);
                    }
                    if (entry.getValue().getForm() > 0) {
                        if (statLoad.get(entry.getValue().getForm()) == null) {
                            // first appearance: create a stats row with the next free id
                            int idToCheck = -1;
                            for (Map.Entry<Integer, PlayerStats> entry2 : statLoad.entrySet()) {
                                if (entry2.getValue().getId() > idToCheck)
                                    idToCheck = entry2.getValue().getId();
                            }

                            PlayerStats playerStat = new PlayerStats(++idToCheck, currentRound, entry.getValue().getForm(), entry.getValue().getExperience(), 0, 0,
                                    entry.getValue().getSquadNumber(), 1, entry.getValue().getPositionIndex(),  0, 0, 0.0);
                            statLoad.put(entry.getValue().getForm(), playerStat);
                            teamDatabase.addPlayerStats(playerStat);
                        }
                        if (statLoad.get(entry.getValue().getForm()).getGamesPlayed() >= 0) {
                            statLoad.get(entry.getValue().getForm()).setGamesPlayed(statLoad.get(entry.getValue().getForm()).getGamesPlayed() + 1);
                        } else {

                            // This path reloads with the currentRound field, while the home path
                            // asks TeamDatabase2 for the round.
                            statLoad = teamDatabase.getPlayerStatsMap(currentRound);
                            statLoad.get(entry.getValue().getForm()).setGamesPlayed(statLoad.get(entry.getValue().getForm()).getGamesPlayed() + 1);
                        }
                    }
                }
            }
        }
		for(int j=0; j<benchPlayers.size(); j++){
			// Away substitutes get the same margin-based calls as the away lineup, with false for
			// the away side, but no games-played increment.
			for (int g=0; g<benchPlayers.get(j).getAwaySubs().size(); g++) {
				if (benchPlayers.get(j).getAwayGoals() > benchPlayers.get(j).getHomeGoals()) {
					((Player) benchPlayers.get(j).getAwaySubs().get(g)).applyConditionGain(benchPlayers.get(j).getAwayGoals() - benchPlayers.get(j).getHomeGoals(), false);
				} else if (benchPlayers.get(j).getAwayGoals() < benchPlayers.get(j).getHomeGoals()) {
					((Player) benchPlayers.get(j).getAwaySubs().get(g)).applyConditionLoss(benchPlayers.get(j).getHomeGoals() - benchPlayers.get(j).getAwayGoals(), false);
				}
			}
		}
		// Match states are saved before the goal and assist tallies below change statLoad.
		teamDatabase.saveMatchStates(benchPlayers);
		for(int i=0; i<benchPlayers.size(); i++){
			for(int j=0; j<benchPlayers.get(i).getHomeScorers().size(); j++){

				// Zero or negative ids are skipped. Each listed id adds one goal, so a player
				// listed twice gets two. A positive id must be a key of statLoad; otherwise get()
				// returns null and the call throws.
				if((Integer) benchPlayers.get(i).getHomeScorers().get(j) > 0)
					statLoad.get(benchPlayers.get(i).getHomeScorers().get(j)).setGoals(statLoad.get(benchPlayers.get(i).getHomeScorers().get(j)).getGoals()+1);
			}
			for(int j=0; j<benchPlayers.get(i).getAwayScorers().size(); j++){

				if((Integer) benchPlayers.get(i).getAwayScorers().get(j) > 0)
				statLoad.get(benchPlayers.get(i).getAwayScorers().get(j)).setGoals(statLoad.get(benchPlayers.get(i).getAwayScorers().get(j)).getGoals()+1);
			}
			for(int j=0; j<benchPlayers.get(i).getHomeAssisters().size(); j++){

				if((Integer) benchPlayers.get(i).getHomeAssisters().get(j) > 0)
					statLoad.get(benchPlayers.get(i).getHomeAssisters().get(j)).setAssists(statLoad.get(benchPlayers.get(i).getHomeAssisters().get(j)).getAssists()+1);
			}
			for(int j=0; j<benchPlayers.get(i).getAwayAssisters().size(); j++){

				if((Integer) benchPlayers.get(i).getAwayAssisters().get(j) > 0)
					statLoad.get(benchPlayers.get(i).getAwayAssisters().get(j)).setAssists(statLoad.get(benchPlayers.get(i).getAwayAssisters().get(j)).getAssists()+1);

			}

			// Entries in the extra scorer lists add to the same goal count as the regular scorer
			// lists.
			for(int j=0; j<benchPlayers.get(i).getHomeExtraScorers().size(); j++){

				if((Integer) benchPlayers.get(i).getHomeExtraScorers().get(j) > 0)
					statLoad.get(benchPlayers.get(i).getHomeExtraScorers().get(j)).setGoals(statLoad.get(benchPlayers.get(i).getHomeExtraScorers().get(j)).getGoals()+1);
			}
			for(int j=0; j<benchPlayers.get(i).getAwayExtraScorers().size(); j++){

				if((Integer) benchPlayers.get(i).getAwayExtraScorers().get(j) > 0)
					statLoad.get(benchPlayers.get(i).getAwayExtraScorers().get(j)).setGoals(statLoad.get(benchPlayers.get(i).getAwayExtraScorers().get(j)).getGoals()+1);
			}

		}
        teamDatabase.prepareMatchUpdate();
		teamDatabase.updatePlayersAfterMatch(playerArrayList, benchPlayers);
        teamDatabase.updatePlayerStatsMap(statLoad, benchPlayers);
		HashMap<Integer, Double> commission2 = new HashMap<>();
		for (int i = 0; i < teamArrayList.size(); i++) {

			// commission2 is keyed by team id and feeds calculateMatchIncome for both sides of
			// every match.
			commission2.put(teamArrayList.get(i).getId(), teamArrayList.get(i).getDefending2(teamArrayList.get(i).getAgentTier()));
		}
		for(int i=0; i<benchPlayers.size(); i++) {
			for (int j = 0; j < teamArrayList.size(); j++) {
				if (teamArrayList.get(j).getId() == benchPlayers.get(i).getHomeTeamId()) {
					int data = teamArrayList.get(j).getMatches();
					int data2 = teamArrayList.get(j).getTotalScore();
					int data3 = teamArrayList.get(j).getFitness();
					int data5 = teamArrayList.get(j).getAssists();
					// getValueForLevel(attendance) becomes this match's home cost. It is stored in
					// assistsS for the budget update, added to the running getAssists() total, and
					// kept alone through setGoals().
					int levelValue = teamArrayList.get(j).getValueForLevel(benchPlayers.get(i).getAttendance());
					int data4 = data5 + levelValue;

					teamArrayList.get(j).setMatches(data + 1);
					teamArrayList.get(j).setTotalScore(data2 + benchPlayers.get(i).getAttendance());
					// getFitness() keeps the lowest attendance seen, with 0 meaning none yet.
					// Starting from 0, an attendance of 12000 sets 12000, a later 9000 lowers it
					// to 9000, and 15000 leaves it unchanged.
					if (data3 == 0) {
						teamArrayList.get(j).setFitness(benchPlayers.get(i).getAttendance());
					} else if (benchPlayers.get(i).getAttendance() < data3) {
						teamArrayList.get(j).setFitness(benchPlayers.get(i).getAttendance());
					}
					// assistsS gets an entry only for teams that played in these matches. Those
					// are the only teams whose league records read it below.
					assistsS.put(benchPlayers.get(i).getHomeTeamId(), levelValue);
					teamArrayList.get(j).setAssists(data4);
					teamArrayList.get(j).setGoals(levelValue);

				}


				// This is a separate if, not an else, so each team record is checked against both
				// sides. The away cost is getMarketValue(), stored the same way as the home cost.
				if (teamArrayList.get(j).getId() == benchPlayers.get(i).getAwayTeamId()) {

					int data5 = teamArrayList.get(j).getAssists();
					int marketValue = teamArrayList.get(j).getMarketValue();
					assistsS.put(benchPlayers.get(i).getAwayTeamId(), marketValue);
					teamArrayList.get(j).setAssists(data5 + marketValue);
					teamArrayList.get(j).setGoals(marketValue);

				}
			}

		}
		teamDatabase.updateTeamList(teamArrayList);


		int rest = 0;
		ArrayList<ClubRecord> clubArray = teamDatabase.getClubRecords();




		for (int i=0; i<benchPlayers.size(); i++){
			for(int j=0; j<clubArray.size(); j++){
				if(clubArray.get(j).getTeamId() == benchPlayers.get(i).getHomeTeamId()){
					// A home win adds 1 morale and an away win adds 2, each only while morale is
					// below 45. Losses take 2 at home and 1 away, with no lower bound.
					if(benchPlayers.get(i).getHomeGoals() > benchPlayers.get(i).getAwayGoals()){
						clubArray.get(j).setWins(clubArray.get(j).getWins()+1);
						if(clubArray.get(j).getMorale() < 45) {
							clubArray.get(j).setMorale(clubArray.get(j).getMorale() + 1);
						}
					}
					else if(benchPlayers.get(i).getHomeGoals() == benchPlayers.get(i).getAwayGoals()){
						rest = clubArray.get(j).getDraws();
						clubArray.get(j).setDraws(rest+1);
					}
					else{
						clubArray.get(j).setLosses(clubArray.get(j).getLosses()+1);
						clubArray.get(j).setMorale(clubArray.get(j).getMorale()-2);
					}

				}
				else if(clubArray.get(j).getTeamId() == benchPlayers.get(i).getAwayTeamId()){

					if(benchPlayers.get(i).getHomeGoals() < benchPlayers.get(i).getAwayGoals()){
						clubArray.get(j).setWins(clubArray.get(j).getWins()+1);
						if(clubArray.get(j).getMorale() < 45) {
							clubArray.get(j).setMorale(clubArray.get(j).getMorale() + 2);
						}
					}
					else if(benchPlayers.get(i).getHomeGoals() == benchPlayers.get(i).getAwayGoals()){
						rest = clubArray.get(j).getDraws();
						clubArray.get(j).setDraws(rest+1);
					}
					else{
						clubArray.get(j).setLosses(clubArray.get(j).getLosses()+1);
						clubArray.get(j).setMorale(clubArray.get(j).getMorale()-1);
					}

				}
			}
		}

		teamDatabase.updateClubRecords(clubArray);
		ArrayList<PlayerRecord> leagueArray = teamDatabase.getPlayerRecords();
		for (int i=0; i<benchPlayers.size(); i++){


			for(int j=0; j<leagueArray.size(); j++){
				if(benchPlayers.get(i).getHomeTeamId() == leagueArray.get(j).getTeamId()){


					// The per-match income fields are reset first because the sponsor and rating
					// blocks below add to them.
					leagueArray.get(j).setMatchExtraIncome(0);
					leagueArray.get(j).setMatchSponsorIncome(0);
					leagueArray.get(j).setMatchBonusIncome(0);
				  	// ticket income per spectator depends on the division
				  	if(leagueArray.get(j).getDivision() == 1){

						// Ticket price per spectator is 60, 44, 38 or 30 for divisions 1 to 4, and
						// 20 for any other division. Example: 10,000 spectators in division 2
						// bring 440,000. This goes to the budget and the season total, and becomes
						// this match's ticket income.
						leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() + benchPlayers.get(i).getAttendance()*60);
						leagueArray.get(j).setMatchTicketIncome(benchPlayers.get(i).getAttendance()*60);
						leagueArray.get(j).setSeasonTicketIncome(benchPlayers.get(i).getAttendance()*60+ leagueArray.get(j).getSeasonTicketIncome());
					}

					else if(leagueArray.get(j).getDivision() == 2){
				      	leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + benchPlayers.get(i).getAttendance()*44);
				  		leagueArray.get(j).setMatchTicketIncome(benchPlayers.get(i).getAttendance()*44);
				  		leagueArray.get(j).setSeasonTicketIncome(benchPlayers.get(i).getAttendance()*44+ leagueArray.get(j).getSeasonTicketIncome());
					}
					else  if(leagueArray.get(j).getDivision() == 3){
				  		leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + benchPlayers.get(i).getAttendance()*38);
				  		leagueArray.get(j).setMatchTicketIncome(benchPlayers.get(i).getAttendance()*38);
				  		leagueArray.get(j).setSeasonTicketIncome(benchPlayers.get(i).getAttendance()*38+ leagueArray.get(j).getSeasonTicketIncome());
					}
					else if(leagueArray.get(j).getDivision() == 4){
						leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + benchPlayers.get(i).getAttendance()*30);
						leagueArray.get(j).setMatchTicketIncome(benchPlayers.get(i).getAttendance()*30);
						leagueArray.get(j).setSeasonTicketIncome(benchPlayers.get(i).getAttendance()*30+ leagueArray.get(j).getSeasonTicketIncome());
					}
					else{
						leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + benchPlayers.get(i).getAttendance()*20);
						leagueArray.get(j).setMatchTicketIncome(benchPlayers.get(i).getAttendance()*20);
						leagueArray.get(j).setSeasonTicketIncome(benchPlayers.get(i).getAttendance()*20+ leagueArray.get(j).getSeasonTicketIncome());
					}

					// A win adds 3 points, a draw adds 1, and a loss adds none.
					if(benchPlayers.get(i).getHomeGoals() > benchPlayers.get(i).getAwayGoals()){
						leagueArray.get(j).setPoints(leagueArray.get(j).getPoints()+3);
						leagueArray.get(j).setWins(leagueArray.get(j).getWins()+1);

					}
					else if(benchPlayers.get(i).getHomeGoals() == benchPlayers.get(i).getAwayGoals()){
						leagueArray.get(j).setPoints(leagueArray.get(j).getPoints()+1);
						leagueArray.get(j).setDraws(leagueArray.get(j).getDraws()+1);
					}
					else{
						leagueArray.get(j).setLosses(leagueArray.get(j).getLosses()+1);
					}
					// Match income comes from the team's three-best getDefending() sum, the season
					// and commission2. Both maps must hold the team id, or unboxing throws.
					int wage = leagueArray.get(j).calculateMatchIncome(scorerS.get(leagueArray.get(j).getTeamId()), season, commission2.get(leagueArray.get(j).getTeamId()));
					leagueArray.get(j).setGoalsFor(benchPlayers.get(i).getHomeGoals()+ leagueArray.get(j).getGoalsFor());
					leagueArray.get(j).setGoalsAgainst(benchPlayers.get(i).getAwayGoals()+ leagueArray.get(j).getGoalsAgainst());
				  	// The budget change for the match is minus salaries, plus income, minus the
				  	// match cost from assistsS. Example: salaries 200,000, income 350,000 and cost
				  	// 50,000 give +100,000.
				  	leagueArray.get(j).setBudget(leagueArray.get(j).getBudget()- teamValue.get(leagueArray.get(j).getTeamId())+wage- assistsS.get(leagueArray.get(j).getTeamId()));
					leagueArray.get(j).setSeasonIncome(leagueArray.get(j).getSeasonIncome()+wage);
					leagueArray.get(j).setMatchIncome(wage);
					leagueArray.get(j).setMatchOtherExpenses(0);
					leagueArray.get(j).setMatchSalaries(teamValue.get(leagueArray.get(j).getTeamId()));
					leagueArray.get(j).setSeasonSalaries( leagueArray.get(j).getSeasonSalaries()+teamValue.get(leagueArray.get(j).getTeamId()));

					// Contract values are multiplied by 1000. A matching sponsor pays base, plus
					// per-goal times the team's own goals, plus a win bonus on a win. Example:
					// base 20, per goal 2, 3 goals and win 10 give 20,000 + 6,000 + 10,000 =
					// 36,000.
					for(int k=0; k<sponsorRecords.size(); k++){

						if(sponsorRecords.get(k).getId()==leagueArray.get(j).getFirstSponsorId()){
							leagueArray.get(j).setFirstSponsorIncome(leagueArray.get(j).getFirstSponsorIncome()+sponsorRecords.get(k).getBaseValue()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecords.get(k).getBaseValue()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+sponsorRecords.get(k).getBaseValue()*1000);
							leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+sponsorRecords.get(k).getBaseValue()*1000);
							leagueArray.get(j).setFirstSponsorIncome(leagueArray.get(j).getFirstSponsorIncome()+sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000 );
							leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000);
							if(benchPlayers.get(i).getHomeGoals() > benchPlayers.get(i).getAwayGoals()){
								leagueArray.get(j).setFirstSponsorIncome(leagueArray.get(j).getFirstSponsorIncome()+sponsorRecords.get(k).getWinValue()*1000);
								leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecords.get(k).getWinValue()*1000 );
								leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+sponsorRecords.get(k).getWinValue()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getWinValue()*1000);
							}
						}
						// This is a separate if, not an else. When both sponsor ids point to the
						// same record, that record pays twice.
						if(sponsorRecords.get(k).getId()==leagueArray.get(j).getSecondSponsorId()){
							leagueArray.get(j).setSecondSponsorIncome(leagueArray.get(j).getSecondSponsorIncome()+sponsorRecords.get(k).getBaseValue()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecords.get(k).getBaseValue()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+sponsorRecords.get(k).getBaseValue()*1000);
							leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+sponsorRecords.get(k).getBaseValue()*1000);
							leagueArray.get(j).setSecondSponsorIncome(leagueArray.get(j).getSecondSponsorIncome()+sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000 );
							leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000);
							if(benchPlayers.get(i).getHomeGoals() > benchPlayers.get(i).getAwayGoals()){
								leagueArray.get(j).setSecondSponsorIncome(leagueArray.get(j).getSecondSponsorIncome()+sponsorRecords.get(k).getWinValue()*1000);
								leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecords.get(k).getWinValue()*1000 );
								leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+sponsorRecords.get(k).getWinValue()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getWinValue()*1000);
							}
						}

					}
					// Rating contracts pay base, per-goal and win parts like sponsors, plus a
					// division amount. Division values other than 1 to 4 use getDivision5Value().
					for(int k=0; k<ratingArray.size(); k++) {

						if(ratingArray.get(k).getId() == leagueArray.get(j).getRatingRecordId()){
							leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getBaseValue()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getBaseValue()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getBaseValue()*1000);
							leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+ratingArray.get(k).getBaseValue()*1000);
							leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000 );
							leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+ratingArray.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+ratingArray.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000);
							if(benchPlayers.get(i).getHomeGoals() > benchPlayers.get(i).getAwayGoals()){
								leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getWinValue()*1000);
								leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getWinValue()*1000 );
								leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+ratingArray.get(k).getWinValue()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+ratingArray.get(k).getWinValue()*1000);
							}
							if (leagueArray.get(j).getDivision() == 1) {
							leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getDivision1Value()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getDivision1Value()*1000);
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getDivision1Value()*1000);
							leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+ratingArray.get(k).getDivision1Value()*1000);


							}else if (leagueArray.get(j).getDivision() == 2) {
							leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getDivision2Value()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getDivision2Value()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getDivision2Value()*1000);
								leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+ratingArray.get(k).getDivision2Value()*1000);
							}else if (leagueArray.get(j).getDivision() == 3) {
							leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getDivision3Value()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getDivision3Value()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getDivision3Value()*1000);
								leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+ratingArray.get(k).getDivision3Value()*1000);
						}else if (leagueArray.get(j).getDivision() == 4) {
							leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getDivision4Value()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getDivision4Value()*1000);
									leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getDivision4Value()*1000);
									leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+ratingArray.get(k).getDivision4Value()*1000);
								}else{
							leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getDivision5Value()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getDivision5Value()*1000);
										leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getDivision5Value()*1000);
										leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+ratingArray.get(k).getDivision5Value()*1000);
									}
							    }
							}
					// Other contracts pay the same three parts and count them into the shared
					// season and match sponsor and bonus totals.
					for(int k=0; k<sponsorRecordsAgain.size(); k++){
						if(sponsorRecordsAgain.get(k).getId()==leagueArray.get(j).getOtherContractId()){
						leagueArray.get(j).setOtherContractIncome(leagueArray.get(j).getOtherContractIncome()+sponsorRecordsAgain.get(k).getBaseValue()*1000);

						leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecordsAgain.get(k).getBaseValue()*1000 );
						leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+sponsorRecordsAgain.get(k).getBaseValue()*1000);
						leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+sponsorRecordsAgain.get(k).getBaseValue()*1000);
						leagueArray.get(j).setOtherContractIncome(leagueArray.get(j).getOtherContractIncome()+sponsorRecordsAgain.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000);
						leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecordsAgain.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000 );
						leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+sponsorRecordsAgain.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000);
						leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecordsAgain.get(k).getPerGoalValue()*benchPlayers.get(i).getHomeGoals()*1000);
						if(benchPlayers.get(i).getHomeGoals() > benchPlayers.get(i).getAwayGoals()){
							leagueArray.get(j).setOtherContractIncome(leagueArray.get(j).getOtherContractIncome()+sponsorRecordsAgain.get(k).getWinValue()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecordsAgain.get(k).getWinValue()*1000 );
							leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+sponsorRecordsAgain.get(k).getWinValue()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecordsAgain.get(k).getWinValue()*1000);
						}
                        }
					}
                    // Scout income depends only on the division. The match scout income is set,
                    // not added.
                    for(int k=0; k<scoutArrayList.size(); k++){
                        if(scoutArrayList.get(k).getId() == leagueArray.get(j).getScoutId()){
                            if(leagueArray.get(j).getDivision() == 1) {
                                leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + scoutArrayList.get(k).getDivision1Value()*1000);
                                leagueArray.get(j).setSeasonScoutIncome(leagueArray.get(j).getSeasonScoutIncome() + scoutArrayList.get(k).getDivision1Value()*1000);
                                leagueArray.get(j).setMatchScoutIncome(scoutArrayList.get(k).getDivision1Value()*1000);
                            }
                            else if(leagueArray.get(j).getDivision() == 2) {
                                leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + scoutArrayList.get(k).getDivision2Value()*1000);
                                leagueArray.get(j).setSeasonScoutIncome(leagueArray.get(j).getSeasonScoutIncome() + scoutArrayList.get(k).getDivision2Value()*1000);
                                leagueArray.get(j).setMatchScoutIncome(scoutArrayList.get(k).getDivision2Value()*1000);
                            }
                            else if(leagueArray.get(j).getDivision() == 3) {
                                leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + scoutArrayList.get(k).getDivision3Value()*1000);
                                leagueArray.get(j).setSeasonScoutIncome(leagueArray.get(j).getSeasonScoutIncome() + scoutArrayList.get(k).getDivision3Value()*1000);
                                leagueArray.get(j).setMatchScoutIncome(scoutArrayList.get(k).getDivision3Value()*1000);
                            }
                            else if(leagueArray.get(j).getDivision() == 4) {
                                leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + scoutArrayList.get(k).getDivision4Value()*1000);
                                leagueArray.get(j).setSeasonScoutIncome(leagueArray.get(j).getSeasonScoutIncome() + scoutArrayList.get(k).getDivision4Value()*1000);
                                leagueArray.get(j).setMatchScoutIncome(scoutArrayList.get(k).getDivision4Value()*1000);
                            }
                            else {
                                leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + scoutArrayList.get(k).getDivision5Value()*1000);
                                leagueArray.get(j).setSeasonScoutIncome(leagueArray.get(j).getSeasonScoutIncome() + scoutArrayList.get(k).getDivision5Value()*1000);
                                leagueArray.get(j).setMatchScoutIncome(scoutArrayList.get(k).getDivision5Value()*1000);
                            }
                        }

                    }
				}
				// This is a separate if, so each record is checked against both teams of the
				// match. The away side earns no tickets, so its match ticket income is set to 0.
				if(benchPlayers.get(i).getAwayTeamId() == leagueArray.get(j).getTeamId()){
					leagueArray.get(j).setMatchTicketIncome(0);
					leagueArray.get(j).setMatchExtraIncome(0);
				 	leagueArray.get(j).setMatchSponsorIncome(0);
					leagueArray.get(j).setMatchBonusIncome(0);
	                 if(benchPlayers.get(i).getAwayGoals() > benchPlayers.get(i).getHomeGoals()){
		                 leagueArray.get(j).setPoints(leagueArray.get(j).getPoints()+3);
		                 leagueArray.get(j).setWins(leagueArray.get(j).getWins()+1);
	                 }
	                 else if(benchPlayers.get(i).getAwayGoals() == benchPlayers.get(i).getHomeGoals()){
		                 leagueArray.get(j).setPoints(leagueArray.get(j).getPoints()+1);
		                 leagueArray.get(j).setDraws(leagueArray.get(j).getDraws()+1);
	                 }
	                 else{
		                 leagueArray.get(j).setLosses(leagueArray.get(j).getLosses()+1);
	                 }

	                 // This uses the same income and cost formula as the home side, with the goals
	                 // swapped.
	                 int wage = leagueArray.get(j).calculateMatchIncome(scorerS.get(leagueArray.get(j).getTeamId()), season, commission2.get(leagueArray.get(j).getTeamId()));
					leagueArray.get(j).setGoalsFor(benchPlayers.get(i).getAwayGoals()+ leagueArray.get(j).getGoalsFor());
					leagueArray.get(j).setGoalsAgainst(benchPlayers.get(i).getHomeGoals()+ leagueArray.get(j).getGoalsAgainst());
                     leagueArray.get(j).setBudget(leagueArray.get(j).getBudget()- teamValue.get(leagueArray.get(j).getTeamId())+wage- assistsS.get(leagueArray.get(j).getTeamId()));
					leagueArray.get(j).setSeasonIncome(leagueArray.get(j).getSeasonIncome()+wage);
					leagueArray.get(j).setMatchIncome(wage);
					leagueArray.get(j).setMatchOtherExpenses(0);
					leagueArray.get(j).setMatchSalaries(teamValue.get(leagueArray.get(j).getTeamId()));
					leagueArray.get(j).setSeasonSalaries( leagueArray.get(j).getSeasonSalaries()+teamValue.get(leagueArray.get(j).getTeamId()));
                    for(int k=0; k<scoutArrayList.size(); k++){
                        if(scoutArrayList.get(k).getId() == leagueArray.get(j).getScoutId()){
                            if(leagueArray.get(j).getDivision() == 1) {
                                leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + scoutArrayList.get(k).getDivision1Value()*1000);
                                leagueArray.get(j).setSeasonScoutIncome(leagueArray.get(j).getSeasonScoutIncome() + scoutArrayList.get(k).getDivision1Value()*1000);
                                leagueArray.get(j).setMatchScoutIncome(scoutArrayList.get(k).getDivision1Value()*1000);
                            }
                            else if(leagueArray.get(j).getDivision() == 2) {
                                leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + scoutArrayList.get(k).getDivision2Value()*1000);
                                leagueArray.get(j).setSeasonScoutIncome(leagueArray.get(j).getSeasonScoutIncome() + scoutArrayList.get(k).getDivision2Value()*1000);
                                leagueArray.get(j).setMatchScoutIncome(scoutArrayList.get(k).getDivision2Value()*1000);
                            }
                            else if(leagueArray.get(j).getDivision() == 3) {
                                leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + scoutArrayList.get(k).getDivision3Value()*1000);
                                leagueArray.get(j).setSeasonScoutIncome(leagueArray.get(j).getSeasonScoutIncome() + scoutArrayList.get(k).getDivision3Value()*1000);
                                leagueArray.get(j).setMatchScoutIncome(scoutArrayList.get(k).getDivision3Value()*1000);
                            }
                            else if(leagueArray.get(j).getDivision() == 4) {
                                leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + scoutArrayList.get(k).getDivision4Value()*1000);
                                leagueArray.get(j).setSeasonScoutIncome(leagueArray.get(j).getSeasonScoutIncome() + scoutArrayList.get(k).getDivision4Value()*1000);
                                leagueArray.get(j).setMatchScoutIncome(scoutArrayList.get(k).getDivision4Value()*1000);
                            }
                            else {
                                leagueArray.get(j).setBudget(leagueArray.get(j).getBudget() + scoutArrayList.get(k).getDivision5Value()*1000);
                                leagueArray.get(j).setSeasonScoutIncome(leagueArray.get(j).getSeasonScoutIncome() + scoutArrayList.get(k).getDivision5Value()*1000);
                                leagueArray.get(j).setMatchScoutIncome(scoutArrayList.get(k).getDivision5Value()*1000);
                            }
                        }

                    }

					for(int k=0; k<ratingArray.size(); k++) {

						if(ratingArray.get(k).getId() == leagueArray.get(j).getRatingRecordId()){
							leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getBaseValue()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getBaseValue()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getBaseValue()*1000);
							leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+ratingArray.get(k).getBaseValue()*1000);
							leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000 );
							leagueArray.get(j).setMatchBonusIncome(ratingArray.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+ratingArray.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000);
							// The away win bonus is paid only when the away side scored more.
							if(benchPlayers.get(i).getHomeGoals() < benchPlayers.get(i).getAwayGoals()){
								leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getWinValue()*1000);
								leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getWinValue()*1000 );
								leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+ratingArray.get(k).getWinValue()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+ratingArray.get(k).getWinValue()*1000);
							}
							if (leagueArray.get(j).getDivision() == 1) {
								leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getDivision1Value()*1000);
								leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getDivision1Value()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getDivision1Value()*1000);
								leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+ratingArray.get(k).getDivision1Value()*1000);


							}else if (leagueArray.get(j).getDivision() == 2) {
								leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getDivision2Value()*1000);
								leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getDivision2Value()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getDivision2Value()*1000);
								leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+ratingArray.get(k).getDivision2Value()*1000);
							}else if (leagueArray.get(j).getDivision() == 3) {
								leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getDivision3Value()*1000);
								leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getDivision3Value()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getDivision3Value()*1000);
								leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+ratingArray.get(k).getDivision3Value()*1000);
							}else if (leagueArray.get(j).getDivision() == 4) {
								leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getDivision4Value()*1000);
								leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getDivision4Value()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getDivision4Value()*1000);
								leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+ratingArray.get(k).getDivision4Value()*1000);
							}else{
								leagueArray.get(j).setRatingIncome(leagueArray.get(j).getRatingIncome()+ratingArray.get(k).getDivision5Value()*1000);
								leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +ratingArray.get(k).getDivision5Value()*1000);
								leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+ratingArray.get(k).getDivision5Value()*1000);
								leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+ratingArray.get(k).getDivision5Value()*1000);
							}
						}
					}

					for(int k=0; k<sponsorRecords.size(); k++){
						if(sponsorRecords.get(k).getId()==leagueArray.get(j).getFirstSponsorId()){
							leagueArray.get(j).setFirstSponsorIncome(leagueArray.get(j).getFirstSponsorIncome()+sponsorRecords.get(k).getBaseValue()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecords.get(k).getBaseValue()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+sponsorRecords.get(k).getBaseValue()*1000);
							leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+sponsorRecords.get(k).getBaseValue()*1000);
							leagueArray.get(j).setFirstSponsorIncome(leagueArray.get(j).getFirstSponsorIncome()+sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000 );
							leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000);
							if(benchPlayers.get(i).getHomeGoals() < benchPlayers.get(i).getAwayGoals()){
								leagueArray.get(j).setFirstSponsorIncome(leagueArray.get(j).getFirstSponsorIncome()+sponsorRecords.get(k).getWinValue()*1000);
								leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecords.get(k).getWinValue()*1000 );
								leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+sponsorRecords.get(k).getWinValue()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getWinValue()*1000);
							}
						}
						if(sponsorRecords.get(k).getId()==leagueArray.get(j).getSecondSponsorId()){
							leagueArray.get(j).setSecondSponsorIncome(leagueArray.get(j).getSecondSponsorIncome()+sponsorRecords.get(k).getBaseValue()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecords.get(k).getBaseValue()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+sponsorRecords.get(k).getBaseValue()*1000);
							leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+sponsorRecords.get(k).getBaseValue()*1000);
							leagueArray.get(j).setSecondSponsorIncome(leagueArray.get(j).getSecondSponsorIncome()+sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000 );
							leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000);
							if(benchPlayers.get(i).getHomeGoals() < benchPlayers.get(i).getAwayGoals()){
								leagueArray.get(j).setSecondSponsorIncome(leagueArray.get(j).getSecondSponsorIncome()+sponsorRecords.get(k).getWinValue()*1000);
								leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecords.get(k).getWinValue()*1000 );
								leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+sponsorRecords.get(k).getWinValue()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecords.get(k).getWinValue()*1000);
							}
						}

					}


					for(int k=0; k<sponsorRecordsAgain.size(); k++){
						if(sponsorRecordsAgain.get(k).getId()==leagueArray.get(j).getOtherContractId()){
							leagueArray.get(j).setOtherContractIncome(leagueArray.get(j).getOtherContractIncome()+sponsorRecordsAgain.get(k).getBaseValue()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecordsAgain.get(k).getBaseValue()*1000 );
							leagueArray.get(j).setSeasonSponsorIncome(leagueArray.get(j).getSeasonSponsorIncome()+sponsorRecordsAgain.get(k).getBaseValue()*1000);
							leagueArray.get(j).setMatchSponsorIncome(leagueArray.get(j).getMatchSponsorIncome()+sponsorRecordsAgain.get(k).getBaseValue()*1000);
							leagueArray.get(j).setOtherContractIncome(leagueArray.get(j).getOtherContractIncome()+sponsorRecordsAgain.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000);
							leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecordsAgain.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000 );
							leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+sponsorRecordsAgain.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000);
							leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecordsAgain.get(k).getPerGoalValue()*benchPlayers.get(i).getAwayGoals()*1000);
							if(benchPlayers.get(i).getHomeGoals() < benchPlayers.get(i).getAwayGoals()){
								leagueArray.get(j).setOtherContractIncome(leagueArray.get(j).getOtherContractIncome()+sponsorRecordsAgain.get(k).getWinValue()*1000);
								leagueArray.get(j).setBudget( leagueArray.get(j).getBudget() +sponsorRecordsAgain.get(k).getWinValue()*1000 );
								leagueArray.get(j).setMatchBonusIncome(leagueArray.get(j).getMatchBonusIncome()+sponsorRecordsAgain.get(k).getWinValue()*1000);
								leagueArray.get(j).setSeasonBonusIncome(leagueArray.get(j).getSeasonBonusIncome()+sponsorRecordsAgain.get(k).getWinValue()*1000);
							}
						}
					}

				}


			}



		}



        // Division ascending is the base order that the later sorts only refine.
        Comparator<PlayerRecord> byYearx = (o1, o2) -> o1.getDivision() - o2.getDivision();
        // Collections.reverseOrder flips the comparator, so within a division more points comes
        // first.
        Comparator<PlayerRecord> byYearx2 = Collections.reverseOrder((r1, r2) -> {
            if(r1.getDivision() == r2.getDivision()){
                return r1.getPoints()-r2.getPoints();
            }
            return 0;
        });
        Comparator<PlayerRecord> byYearax2 = Collections.reverseOrder((r1, r2) -> {
            if(r1.getPoints()== r2.getPoints() && r1.getDivision() == r2.getDivision()){
                int j1 =  r1.getGoalsFor()-r1.getGoalsAgainst();
                int j2 =  r2.getGoalsFor()-r2.getGoalsAgainst();
                return  j1 -j2;
            }
            return 0;
        });
        Comparator<PlayerRecord> byYearr2 = Collections.reverseOrder((r1, r2) -> {
            if(r1.getDivision() == r2.getDivision() && r1.getPoints() == r2.getPoints() && (r1.getGoalsFor()-r1.getGoalsAgainst()==r2.getGoalsFor()-r2.getGoalsAgainst())){
                return r1.getGoalsFor() - r2.getGoalsFor();
            }
            return 0;
        });

        Collections.sort(leagueArray, byYearx);
        Collections.sort(leagueArray, byYearx2);
        Collections.sort(leagueArray, byYearax2);
        // Each sort only reorders records that tie on all keys of the sorts before it, because
        // each comparator returns 0 outside those ties and Collections.sort is stable. The result
        // is division ascending, then points, goal difference and goals for, each descending.
        // Changing the order of these calls changes the table.
        Collections.sort(leagueArray, byYearr2);


        // table position within the division, 14 teams per division
        for(int j=0; j<leagueArray.size(); j++){
            // Position is the sorted index plus one, minus 14 for each division above. For
            // example, index 20 in division 2 gives 21 - 14 = 7. This only holds when leagueArray
            // has every record and each division has exactly 14. Any other count shifts the
            // positions in the lower divisions.
            if(leagueArray.get(j).getDivision() == 1){

                leagueArray.get(j).setPosition(j+1);
            }else if(leagueArray.get(j).getDivision() == 2){

                leagueArray.get(j).setPosition(j+1-14);
            }
            else  if(leagueArray.get(j).getDivision() == 3){

                leagueArray.get(j).setPosition(j+1-28);
            }
            else if(leagueArray.get(j).getDivision() == 4){
                leagueArray.get(j).setPosition(j+1-42);
            }
            else{
                leagueArray.get(j).setPosition(j+1-56);
            }
        }

		teamDatabase.updatePlayerRecords(leagueArray);
		// The team database stays open from the team list load until every write above has
		// finished.
		teamDatabase.close();
		// Only these loaded lists are cleared; statLoad and benchPlayers keep their contents.
		clubArray.clear();
		leagueArray.clear();
		playerArrayList.clear();


	}
}
