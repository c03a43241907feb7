/*
 * Runs the end-of-season valuation step. On creation it reads the user id, save id and next stage
 * from GameState, recomputes the values of the user's own players, and shows in a ListView those
 * whose value moves by more than 100,000. Pressing continue starts a background task. The task
 * runs the same valuation over every player in the database and writes the changed values back. It
 * then reorders player records, moves records at fixed indices between squad positions, archives
 * the season and resets ranks and stats. The preview and the saved update each hold their own copy
 * of every formula, and when the task ends the activity opens the jobs or news screen and
 * finishes.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnClickListener itself so the continue button routes its clicks to onClick; back
 * presses are intercepted and only show a toast.
 */
public class EndOfSeason_updateValues extends AppCompatActivity implements View.OnClickListener{

	/**
	 * Progress row, hidden in onCreate and shown only while UpdateValuesTask runs; the task
	 * reaches it directly through its activity reference.
	 */
	protected LinearLayout progressHeader;
	
	/**
	 * The user's team as read by loadPlayers; it is null until onCreate has read userId and called
	 * loadPlayers, so computeValueChanges must run after that.
	 */
	private ArrayList<Player> players;
	/**
	 * newValues, oldValues and playerNames are parallel lists: computeValueChanges appends to all
	 * three together, so index i of each describes the same player, and the adapter built in
	 * onCreate relies on that shared index.
	 */
	private ArrayList<Integer> newValues= new ArrayList<>();
	private ArrayList<Integer> oldValues = new ArrayList<>();
	private ArrayList<String> playerNames= new ArrayList<>();
	
	/**
	 * Read from GameState in onCreate; 0 sends startNextScreen to the jobs screen and any other
	 * value to the news screen.
	 */
	private int nextStage;
	private int userId;
	/**
	 * Save id read from GameState, passed to writeRatings when extra records are removed; it is
	 * not the season number used in applySquadRoles.
	 */
	private int seasonId;
	
	/**
	 * Made non-clickable while the task runs so a second tap cannot start another update pass on
	 * top of the first.
	 */
	protected Button continueButton; 
	
	/**
	 * Called only from onPostExecute, after both database passes are done; finish() takes this
	 * screen off the back stack once its updates have been saved.
	 */
	private void startNextScreen(){
		if(nextStage==0){
			Intent i = new Intent(EndOfSeason_updateValues.this, EndOfSeason_Jobs.class);
			// Only the jobs screen receives the user id as an extra; the news screen is started
			// without extras.
			i.putExtra("user_id", userId);
			startActivity(i);
			finish();
		}else{
			startActivity(new Intent(EndOfSeason_updateValues.this, EndOfSeason_News.class));
			finish(); 
		}
	}
	
	// Recomputes the user's players' values from weighted attributes and lists those whose value moves past the threshold.
	private void computeValueChanges() {
		// Holds the rounded value for one player; every branch assigns it before the comparison,
		// so nothing carries over from the previous player.
		int newPrice;

		// Each player gets exactly one formula branch below, chosen by position index first and
		// then by role.
		for (int i = 0; i < players.size(); i++) {

			// Attributes are copied into local doubles so each band step can rescale its copy; the
			// player object itself is only read here.
			double pl1 = players.get(i).getHandling();
			double pl2 = players.get(i).getReflexes();
			double pl3 = players.get(i).getTackling();
			double pl4 = players.get(i).getMarking();
			double pl5 = players.get(i).getPassing2();
			double pl6 = players.get(i).getDefending();
			double pl7 = players.get(i).getKicking();
			double pl8 = players.get(i).getSpeed();
			double pl9 = players.get(i).getHeading();
			int pos = players.get(i).getPositionIndex();
			int role = players.get(i).getRole();

				// The branch order sets the bands for whole-number handling and kicking: below 40
				// ×0.5, 40–59 ×0.7, 60–74 unchanged, 75–79 ×1.1, 80–87 ×1.3 (reached only by the
				// last branch), 88–94 ×1.48 and 95 and up ×1.7.
				if (players.get(i).getPositionIndex() == 0) {

						if (pl1 < 40) {
							// The int cast truncates this band, so 35 becomes 17.0, while
							// reflexes at 35 stay at 17.5.
							pl1 = (int) (pl1 * 0.5);
						} else if (pl1 < 60)
							pl1 = pl1 * 0.7;
						else if (pl1 > 74 && pl1 < 80)
							pl1 = pl1 * 1.1;
						else if (pl1 > 87 && pl1 < 95)
							pl1 = pl1 * 1.48;
						else if (pl1 > 94)
							pl1 = pl1 * 1.7;
						else if (pl1 > 79)
							pl1 = pl1 * 1.3;

						// Reflexes have their own bands: 60–72 unchanged, 73–77 ×1.1, 78–87 ×1.3,
						// 88–94 ×1.48 and 95 and up ×1.7.
						if (pl2 < 40)
							pl2 = pl2 * 0.5;
						else if (pl2 > 87 && pl2 < 95)
							pl2 = pl2 * 1.48;
						else if (pl2 < 60)
							pl2 = pl2 * 0.7;
						else if (pl2 > 72 && pl2 < 78)
							pl2 = pl2 * 1.1;
						else if (pl2 > 77 && pl2 < 88)
							pl2 = pl2 * 1.3;
						else if (pl2 > 94)
							pl2 = pl2 * 1.7;

						// Kicking uses the same bands as handling, including the truncating int
						// cast for values below 40.
						if (pl7 < 40)
							pl7 = (int) (pl7 * 0.5);
						else if (pl7 < 60)
							pl7 = pl7 * 0.7;
						else if (pl7 > 74 && pl7 < 80)
							pl7 = pl7 * 1.1;
						else if (pl7 > 87 && pl7 < 95)
							pl7 = pl7 * 1.48;
						else if (pl7 > 94)
							pl7 = pl7 * 1.7;
						else if (pl7 > 79)
							pl7 = pl7 * 1.3;

						// Worked example for a goalkeeper with handling 80, reflexes 50 and kicking
						// 70: they weight to 104, 35 and 70, giving (25·104³ + 13.5·35³ + 20·70³)
						// / 3.5 = 35,560,412.5 / 3.5 ≈ 10,160,118.
						newPrice = (int) Math
								.round((double) Math.round((25 * pl1 * pl1 * pl1 + 13.5
										* pl2 * pl2 * pl2 + 20 * pl7 * pl7 * pl7) / 3.5));
						// Rounds to the nearest 10,000: 10,160,118 / 10,000.0 = 1,016.0118, which
						// rounds to 1,016, so the value becomes 10,160,000.
						newPrice = (int) Math.round(newPrice / 10000.0) * 10000;
						// A player is listed only when the new value differs from the one returned
						// by getSquadNumber by more than 100,000 either way; a difference of
						// exactly 100,000 is ignored. Against 10,000,000 the 10,160,000 above is
						// listed, but against 10,100,000 it is not.
						if (newPrice > players.get(i).getSquadNumber() + 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						} else if (newPrice < players.get(i).getSquadNumber() - 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						}

					} else if (pos == 1 && role == 0) {

						// Tackling bands for this role: below 40 ×0.5, 40–59 ×0.7, 60–74
						// unchanged, 75–79 ×1.13, 80–87 ×1.35, 88–94 ×1.48 and 95 and up ×1.7. The
						// 88–94 test sits before the 40–59 test, which does not change the outcome
						// because the ranges do not overlap.
						if (pl3 < 40) {
							pl3 = pl3 * 0.5;
						} else if (pl3 > 87 && pl3 < 95) {
							pl3 = pl3 * 1.48;
						} else if (pl3 < 60)
							pl3 = pl3 * 0.7;
						else if (pl3 > 74 && pl3 < 80)
							pl3 = pl3 * 1.13;
						else if (pl3 > 79 && pl3 < 88)
							pl3 = pl3 * 1.35;
						else if (pl3 > 94)
							pl3 = pl3 * 1.7;

						// Marking, passing and defending share one band set in this branch: below
						// 40 ×0.5, 40–59 ×0.7, 60–77 unchanged, 78–87 ×1.1 and 88 and up ×1.4.
						if (pl4 < 40)
							pl4 = pl4 * 0.5;
						else if (pl4 > 87)
							pl4 = pl4 * 1.4;
						else if (pl4 < 60)
							pl4 = pl4 * 0.7;
						else if (pl4 > 77)
							pl4 = pl4 * 1.1;

						if (pl5 < 40)
							pl5 = pl5 * 0.5;
						else if (pl5 > 87)
							pl5 = pl5 * 1.4;
						else if (pl5 < 60)
							pl5 = pl5 * 0.7;
						else if (pl5 > 77)
							pl5 = pl5 * 1.1;

						if (pl6 < 40)
							pl6 = pl6 * 0.5;
						else if (pl6 > 87)
							pl6 = pl6 * 1.4;
						else if (pl6 < 60)
							pl6 = pl6 * 0.7;
						else if (pl6 > 77)
							pl6 = pl6 * 1.1;

						// For heading and speed the high bands are checked first: 78–85 ×1.1,
						// 86–92 ×1.3 and 93 and up ×1.6; 60–77 is unchanged.
						if (pl9 < 40)
							pl9 = pl9 * 0.5;
						else if (pl9 > 92)
							pl9 = pl9 * 1.6;
						else if (pl9 > 85)
							pl9 = pl9 * 1.3;
						else if (pl9 < 60)
							pl9 = pl9 * 0.7;
						else if (pl9 > 77)
							pl9 = pl9 * 1.1;

						if (pl8 < 40)
							pl8 = pl8 * 0.5;
						else if (pl8 > 92)
							pl8 = pl8 * 1.6;
						else if (pl8 > 85)
							pl8 = pl8 * 1.3;
						else if (pl8 < 60)
							pl8 = pl8 * 0.7;
						else if (pl8 > 77)
							pl8 = pl8 * 1.1;

						// Six cubed terms, weighted 60, 80, 60, 160, 80 and 100 (540 in all), are
						// divided by 16. With every attribute at 70 nothing is rescaled, so the
						// sum is 540 × 343,000 = 185,220,000, giving 11,576,250, which the next
						// step rounds to 11,580,000.
						newPrice = (int) Math.round((double) Math.round((60 * pl5 * pl5
								* pl5 + 80 * pl4 * pl4 * pl4 + 60 * pl6 * pl6
								* pl6 + 160 * pl3 * pl3 * pl3 + 80 * pl9 * pl9
								* pl9 + 100 * pl8 * pl8 * pl8) / 16));
						newPrice = (int) Math.round(newPrice / 10000.0) * 10000;

						if (newPrice > players.get(i).getSquadNumber() + 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						} else if (newPrice < players.get(i).getSquadNumber() - 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						}

					} else if (pos == 1 && role == 1) {

						// the tackling term multiplies the weighted value squared by the raw value
						double weightedTackling = pl3;
						// The scaled tackling goes into weightedTackling while pl3 keeps the raw
						// value, because the formula needs both. Tackling 80 scales to 108, so its
						// term is 160 × 108 × 108 × 80 = 149,299,200, against 160 × 108³ =
						// 201,553,920 in the role 0 formula.
						if (pl3 < 40) {
							weightedTackling = pl3 * 0.5;
						} else if (pl3 > 87 && pl3 < 95) {
							weightedTackling = pl3 * 1.48;
						} else if (pl3 < 60)
							weightedTackling = pl3 * 0.7;
						else if (pl3 > 74 && pl3 < 80)
							weightedTackling = pl3 * 1.13;
						else if (pl3 > 79 && pl3 < 88)
							weightedTackling = pl3 * 1.35;
						else if (pl3 > 94)
							weightedTackling = pl3 * 1.7;

						// Marking, passing, defending, heading and speed use the same bands as in
						// the role 0 branch; only the weights and the divisor differ.
						if (pl4 < 40)
							pl4 = pl4 * 0.5;
						else if (pl4 > 87)
							pl4 = pl4 * 1.4;
						else if (pl4 < 60)
							pl4 = pl4 * 0.7;
						else if (pl4 > 77)
							pl4 = pl4 * 1.1;

						if (pl5 < 40)
							pl5 = pl5 * 0.5;
						else if (pl5 > 87)
							pl5 = pl5 * 1.4;
						else if (pl5 < 60)
							pl5 = pl5 * 0.7;
						else if (pl5 > 77)
							pl5 = pl5 * 1.1;

						if (pl6 < 40)
							pl6 = pl6 * 0.5;
						else if (pl6 > 87)
							pl6 = pl6 * 1.4;
						else if (pl6 < 60)
							pl6 = pl6 * 0.7;
						else if (pl6 > 77)
							pl6 = pl6 * 1.1;

						if (pl9 < 40)
							pl9 = pl9 * 0.5;
						else if (pl9 > 92)
							pl9 = pl9 * 1.6;
						else if (pl9 > 85)
							pl9 = pl9 * 1.3;
						else if (pl9 < 60)
							pl9 = pl9 * 0.7;
						else if (pl9 > 77)
							pl9 = pl9 * 1.1;

						if (pl8 < 40)
							pl8 = pl8 * 0.5;
						else if (pl8 > 92)
							pl8 = pl8 * 1.6;
						else if (pl8 > 85)
							pl8 = pl8 * 1.3;
						else if (pl8 < 60)
							pl8 = pl8 * 0.7;
						else if (pl8 > 77)
							pl8 = pl8 * 1.1;

						// Weights are 60, 100, 60, 160, 100 and 40 over a divisor of 14; compared
						// with role 0, marking and heading weigh more and speed weighs less.
						newPrice = (int) Math.round((double) Math.round((60 * pl5 * pl5
								* pl5 + 100 * pl4 * pl4 * pl4 + 60 * pl6 * pl6
								* pl6 + 160 * weightedTackling * weightedTackling * pl3 + 100 * pl9 * pl9
								* pl9 + 40 * pl8 * pl8 * pl8) / 14));
						newPrice = (int) Math.round(newPrice / 10000.0) * 10000;
						if (newPrice > players.get(i).getSquadNumber() + 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						} else if (newPrice < players.get(i).getSquadNumber() - 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						}

					} else if (pos == 2 && role == 0) {

						// Position 2 bands for tackling, and also for passing and defending: below
						// 40 ×0.5, 40–59 ×0.7, 60–77 unchanged, 78–87 ×1.1, 88–93 ×1.3 and 94 and
						// up ×1.6. The high tests come first, so 90 takes ×1.3 before the lower
						// tests are reached.
						if (pl3 < 40) {
							pl3 = pl3 * 0.5;
						} else if (pl3 > 93) {
							pl3 = pl3 * 1.6;
						} else if (pl3 > 87) {
							pl3 = pl3 * 1.3;
						} else if (pl3 < 60)
							pl3 = pl3 * 0.7;
						else {
							// The nested if leaves 60–77 unchanged, the same result the flat
							// else-if chains give elsewhere.
							if (pl3 > 77)
								pl3 = pl3 * 1.1;
						}

						// Marking bands for role 0: below 40 ×0.5, 40–59 ×0.7, 60–74 unchanged,
						// 75–79 ×1.13, 80–85 ×1.35, 86–94 ×1.48 and 95 and up ×1.7. The ×1.48 band
						// starts at 86 here but at 88 in the role 1 branch.
						if (pl4 < 40)
							pl4 = pl4 * 0.5;
						else if (pl4 > 85 && pl4 < 95)
							pl4 = pl4 * 1.48;
						else if (pl4 < 60)
							pl4 = pl4 * 0.7;
						else if (pl4 > 74 && pl4 < 80)
							pl4 = pl4 * 1.13;
						else if (pl4 > 79 && pl4 < 86)
							pl4 = pl4 * 1.35;
						else if (pl4 > 94)
							pl4 = pl4 * 1.7;

						if (pl5 < 40)
							pl5 = pl5 * 0.5;
						else if (pl5 > 93) {
							pl5 = pl5 * 1.6;
						} else if (pl5 > 87) {
							pl5 = pl5 * 1.3;
						} else if (pl5 < 60)
							pl5 = pl5 * 0.7;
						else {
							if (pl5 > 77)
								pl5 = pl5 * 1.1;
						}

						// Defending uses the same bands as tackling and passing in this branch,
						// written as a flat chain.
						if (pl6 < 40)
							pl6 = pl6 * 0.5;
						else if (pl6 > 93)
							pl6 = pl6 * 1.6;
						else if (pl6 > 87)
							pl6 = pl6 * 1.3;
						else if (pl6 < 60)
							pl6 = pl6 * 0.7;
						else if (pl6 > 77)
							pl6 = pl6 * 1.1;

						if (pl9 < 40)
							pl9 = pl9 * 0.5;
						else if (pl9 > 92)
							pl9 = pl9 * 1.6;
						else if (pl9 > 85)
							pl9 = pl9 * 1.3;
						else if (pl9 < 60)
							pl9 = pl9 * 0.7;
						else if (pl9 > 77)
							pl9 = pl9 * 1.1;

						if (pl8 < 40)
							pl8 = pl8 * 0.5;
						else if (pl8 > 92)
							pl8 = pl8 * 1.6;
						else if (pl8 > 85)
							pl8 = pl8 * 1.3;
						else if (pl8 < 60)
							pl8 = pl8 * 0.7;
						else if (pl8 > 77)
							pl8 = pl8 * 1.1;

						// Weights are 110, 200, 85, 70, 65 and 65 over 10, with marking weighted
						// most. With every attribute at 70 the sum is 595 × 343,000 = 204,085,000,
						// so the value is 20,408,500, which rounds to 20,410,000.
						newPrice = (int) Math.round((double) Math.round((110 * pl5 * pl5
								* pl5 + 200 * pl4 * pl4 * pl4 + 85 * pl6 * pl6
								* pl6 + 70 * pl3 * pl3 * pl3 + 65 * pl9 * pl9
								* pl9 + 65 * pl8 * pl8 * pl8) / 10));
						newPrice = (int) Math.round(newPrice / 10000.0) * 10000;
						if (newPrice > players.get(i).getSquadNumber() + 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						} else if (newPrice < players.get(i).getSquadNumber() - 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						}

					} else if (pos == 2 && role == 1) {

						if (pl3 < 40) {
							pl3 = pl3 * 0.5;
						} else if (pl3 > 93) {
							pl3 = pl3 * 1.6;
						} else if (pl3 > 87) {
							pl3 = pl3 * 1.3;
						} else if (pl3 < 60)
							pl3 = pl3 * 0.7;
						else {
							if (pl3 > 77)
								pl3 = pl3 * 1.1;
						}

						// Unlike role 0, marking here uses 80–87 ×1.35 and 88–94 ×1.48.
						if (pl4 < 40)
							pl4 = pl4 * 0.5;
						else if (pl4 > 87 && pl4 < 95)
							pl4 = pl4 * 1.48;
						else if (pl4 < 60)
							pl4 = pl4 * 0.7;
						else if (pl4 > 74 && pl4 < 80)
							pl4 = pl4 * 1.13;
						else if (pl4 > 79 && pl4 < 88)
							pl4 = pl4 * 1.35;
						else if (pl4 > 94)
							pl4 = pl4 * 1.7;

						if (pl5 < 40)
							pl5 = pl5 * 0.5;
						else if (pl5 > 93) {
							pl5 = pl5 * 1.6;
						} else if (pl5 > 87) {
							pl5 = pl5 * 1.3;
						} else if (pl5 < 60)
							pl5 = pl5 * 0.7;
						else {
							if (pl5 > 77)
								pl5 = pl5 * 1.1;
						}

						if (pl6 < 40)
							pl6 = pl6 * 0.5;
						else if (pl6 > 93)
							pl6 = pl6 * 1.6;
						else if (pl6 > 87)
							pl6 = pl6 * 1.3;
						else if (pl6 < 60)
							pl6 = pl6 * 0.7;
						else if (pl6 > 77)
							pl6 = pl6 * 1.1;

						if (pl9 < 40)
							pl9 = pl9 * 0.5;
						else if (pl9 > 92)
							pl9 = pl9 * 1.6;
						else if (pl9 > 85)
							pl9 = pl9 * 1.3;
						else if (pl9 < 60)
							pl9 = pl9 * 0.7;
						else if (pl9 > 77)
							pl9 = pl9 * 1.1;

						if (pl8 < 40)
							pl8 = pl8 * 0.5;
						else if (pl8 > 92)
							pl8 = pl8 * 1.6;
						else if (pl8 > 85)
							pl8 = pl8 * 1.3;
						else if (pl8 < 60)
							pl8 = pl8 * 0.7;
						else if (pl8 > 77)
							pl8 = pl8 * 1.1;

						// Weights are 100, 190, 100, 50, 100 and 70 over 11. With every attribute
						// at 70: 610 × 343,000 = 209,230,000, and / 11 ≈ 19,020,909, which rounds
						// to 19,020,000.
						newPrice = (int) Math.round((double) Math.round((100 * pl5 * pl5
								* pl5 + 190 * pl4 * pl4 * pl4 + 100 * pl6 * pl6
								* pl6 + 50 * pl3 * pl3 * pl3 + 100 * pl9 * pl9
								* pl9 + 70 * pl8 * pl8 * pl8) / 11));
						newPrice = (int) Math.round(newPrice / 10000.0) * 10000;
						if (newPrice > players.get(i).getSquadNumber() + 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						} else if (newPrice < players.get(i).getSquadNumber() - 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						}

					} else if (pos == 3 && role == 0) {

						// Tackling and marking share these bands: below 40 ×0.5, 40–59 ×0.7, 60–77
						// unchanged, 78–87 ×1.1 and 88 and up ×1.4.
						if (pl3 < 40) {
							pl3 = pl3 * 0.5;
						} else if (pl3 > 87)
							pl3 = pl3 * 1.4;
						else if (pl3 < 60)
							pl3 = pl3 * 0.7;
						else {
							if (pl3 > 77)
								pl3 = pl3 * 1.1;
						}

						if (pl4 < 40)
							pl4 = pl4 * 0.5;
						else if (pl4 > 87)
							pl4 = pl4 * 1.4;
						else if (pl4 < 60)
							pl4 = pl4 * 0.7;
						else {
							if (pl4 > 77)
								pl4 = pl4 * 1.1;
						}

						// Passing bands: below 40 ×0.5, 40–59 ×0.7, 60–74 unchanged, 75–79 ×1.13,
						// 80–87 ×1.35, 88–94 ×1.48 and 95 and up ×1.7.
						if (pl5 < 40)
							pl5 = pl5 * 0.5;
						else if (pl5 > 87 && pl5 < 95) {
							pl5 = pl5 * 1.48;
						} else if (pl5 < 60) {
							pl5 = pl5 * 0.7;
						} else if (pl5 > 74 && pl5 < 80) {
							pl5 = pl5 * 1.13;
						} else if (pl5 > 79 && pl5 < 88) {
							pl5 = pl5 * 1.35;
						} else if (pl5 > 94) {
							pl5 = pl5 * 1.7;
						}

						// Defending: 78–87 ×1.1, 88–93 ×1.3 and 94 and up ×1.6, with the usual low
						// bands and 60–77 unchanged.
						if (pl6 < 40)
							pl6 = pl6 * 0.5;
						else if (pl6 > 93)
							pl6 = pl6 * 1.6;
						else if (pl6 > 87)
							pl6 = pl6 * 1.3;
						else if (pl6 < 60)
							pl6 = pl6 * 0.7;
						else {
							if (pl6 > 77)
								pl6 = pl6 * 1.1;
						}

						if (pl9 < 40)
							pl9 = pl9 * 0.5;
						else if (pl9 > 92)
							pl9 = pl9 * 1.6;
						else if (pl9 > 85)
							pl9 = pl9 * 1.3;
						else if (pl9 < 60)
							pl9 = pl9 * 0.7;
						else if (pl9 > 77)
							pl9 = pl9 * 1.1;

						if (pl8 < 40)
							pl8 = pl8 * 0.5;
						else if (pl8 > 92)
							pl8 = pl8 * 1.6;
						else if (pl8 > 85)
							pl8 = pl8 * 1.3;
						else if (pl8 < 60)
							pl8 = pl8 * 0.7;
						else if (pl8 > 77)
							pl8 = pl8 * 1.1;

						// Passing carries weight 270 and tackling only 10, over a divisor of 18.
						// With every attribute at 70: 680 × 343,000 = 233,240,000, and / 18 ≈
						// 12,957,778, which rounds to 12,960,000.
						newPrice = (int) Math.round((double) Math.round((270 * pl5 * pl5
								* pl5 + 80 * pl4 * pl4 * pl4 + 160 * pl6 * pl6
								* pl6 + 10 * pl3 * pl3 * pl3 + 80 * pl9 * pl9
								* pl9 + 80 * pl8 * pl8 * pl8) / 18));
						newPrice = (int) Math.round(newPrice / 10000.0) * 10000;
						if (newPrice > players.get(i).getSquadNumber() + 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						} else if (newPrice < players.get(i).getSquadNumber() - 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						}

					} else {

						// This final branch takes every combination the earlier tests miss:
						// position 3 with a role other than 0, position 1 or 2 with a role other
						// than 0 or 1, and any position index outside 0–3.
						if (pl3 < 40) {
							pl3 = pl3 * 0.5;
						} else if (pl3 > 87)
							pl3 = pl3 * 1.4;
						else if (pl3 < 60)
							pl3 = pl3 * 0.7;
						else {
							if (pl3 > 77)
								pl3 = pl3 * 1.1;
						}

						if (pl4 < 40)
							pl4 = pl4 * 0.5;
						else if (pl4 > 87)
							pl4 = pl4 * 1.4;
						else if (pl4 < 60)
							pl4 = pl4 * 0.7;
						else {
							if (pl4 > 77)
								pl4 = pl4 * 1.1;
						}

						if (pl5 < 40)
							pl5 = pl5 * 0.5;
						else if (pl5 > 87 && pl5 < 95) {
							pl5 = pl5 * 1.48;
						} else if (pl5 < 60) {
							pl5 = pl5 * 0.7;
						} else if (pl5 > 74 && pl5 < 80) {
							pl5 = pl5 * 1.13;
						} else if (pl5 > 79 && pl5 < 88) {
							pl5 = pl5 * 1.35;
						} else if (pl5 > 94) {
							pl5 = pl5 * 1.7;
						}

						// Defending differs from the position 3 role 0 branch: 88–94 ×1.4 and 95
						// and up ×1.7, instead of ×1.3 and ×1.6.
						if (pl6 < 40)
							pl6 = pl6 * 0.5;
						else if (pl6 > 94)
							pl6 = pl6 * 1.7;
						else if (pl6 > 87)
							pl6 = pl6 * 1.4;
						else if (pl6 < 60)
							pl6 = pl6 * 0.7;
						else {
							if (pl6 > 77)
								pl6 = pl6 * 1.1;
						}

						if (pl9 < 40)
							pl9 = pl9 * 0.5;
						else if (pl9 > 92)
							pl9 = pl9 * 1.6;
						else if (pl9 > 85)
							pl9 = pl9 * 1.3;
						else if (pl9 < 60)
							pl9 = pl9 * 0.7;
						else if (pl9 > 77)
							pl9 = pl9 * 1.1;

						if (pl8 < 40)
							pl8 = pl8 * 0.5;
						else if (pl8 > 92)
							pl8 = pl8 * 1.6;
						else if (pl8 > 85)
							pl8 = pl8 * 1.3;
						else if (pl8 < 60)
							pl8 = pl8 * 0.7;
						else if (pl8 > 77)
							pl8 = pl8 * 1.1;

						// Same weights as position 3 role 0 except heading at 110 and speed at 50,
						// over 17.
						newPrice = (int) Math.round((double) Math.round((270 * pl5 * pl5
								* pl5 + 80 * pl4 * pl4 * pl4 + 160 * pl6 * pl6
								* pl6 + 10 * pl3 * pl3 * pl3 + 110 * pl9 * pl9
								* pl9 + 50 * pl8 * pl8 * pl8) / 17));
						newPrice = (int) Math.round(newPrice / 10000.0) * 10000;
						if (newPrice > players.get(i).getSquadNumber() + 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						} else if (newPrice < players.get(i).getSquadNumber() - 100000) {
							playerNames.add(players.get(i).getName());
							newValues.add(newPrice);
							oldValues.add(players.get(i).getSquadNumber());
						}

					}

				 
		}

	}
	
	/**
	 * Reads only the user's team by userId, so userId must be set first; the on-screen preview
	 * therefore covers these players alone.
	 */
	private void loadPlayers(){
		TeamDatabase myData = new TeamDatabase(this);
		players = myData.getPlayersByTeam(userId);
		myData.close();
	}

	/**
	 * Runs the database passes off the main thread. It keeps only a weak reference so a pending
	 * task does not hold the activity in memory, and each callback skips its work when the
	 * activity is gone or finishing.
	 */
	private static class UpdateValuesTask extends AsyncTask<Void, Void, Void> {

		private WeakReference<EndOfSeason_updateValues> ref;

		UpdateValuesTask(EndOfSeason_updateValues activity) {
			ref = new WeakReference<>(activity);
		}

		@Override
		protected void onPreExecute() {
			EndOfSeason_updateValues activity = ref.get();
			if (activity != null && !activity.isFinishing()) {
				// onPreExecute runs on the main thread inside execute(), so the button is blocked
				// before a second tap can be handled.
				activity.continueButton.setClickable(false);
				activity.progressHeader.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			EndOfSeason_updateValues activity = ref.get();
			if (activity != null && !activity.isFinishing()) {
				// applyValueUpdates runs first and closes its own database handle before
				// applySquadRoles opens a new one.
				activity.applyValueUpdates();
				activity.applySquadRoles();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			EndOfSeason_updateValues activity = ref.get();
			if (activity != null && !activity.isFinishing()) {
				activity.progressHeader.setVisibility(View.GONE);
				// Navigation happens only here, after both passes; if the activity was collected
				// or is finishing, no next screen is started and the button stays blocked.
				activity.startNextScreen();
				activity.continueButton.setClickable(true);
			}

		}
	}

	// Recomputes every player's value and stores the changed ones back into the database.
	private void applyValueUpdates() {

		// prepareUpdates is called on this handle before any read; the handle stays open until
		// after the optional rewrite at the end.
		TeamDatabase myData = new TeamDatabase(this);
		myData.prepareUpdates();
		ExtraRecordsWriter lineupDb = new ExtraRecordsWriter(this);
		RatingsWriter ratingsWriter = new RatingsWriter(this);
		// Extra records keyed by integer id; each entry whose value is below -900 has its row
		// deleted one by one.
		HashMap<Integer, Integer> secondHalfMap = lineupDb.getExtraRecords();
		boolean isMapChanged = false;

		// The loop only reads the map, so deleting rows through lineupDb does not disturb the
		// iteration.
		for (Map.Entry<Integer, Integer> entry : secondHalfMap.entrySet()) {
			if (entry.getValue() < -900) {
				lineupDb.deleteRecord(entry.getKey());
				isMapChanged = true;
			}
		}

		// The map passed here is the one read before the loop and still holds the entries whose
		// rows were just deleted; ratings are written only when at least one row was deleted.
		if (isMapChanged)
			ratingsWriter.writeRatings(secondHalfMap, seasonId);

		// Both extra-record handles are closed before the long valuation loop, which uses only
		// myData.
		lineupDb.close();
		ratingsWriter.close();

		// Unlike the preview, this pass covers every player returned by getAllPlayers, and it
		// changes only this in-memory list until the rewrite at the end.
		ArrayList<Player> tempList = myData.getAllPlayers();
		for (int i = 0; i < tempList.size(); i++) {

			// Attributes, position and role are copied out before resetPlayer runs, so the
			// valuation uses the values read before that call.
			double pl1 = tempList.get(i).getHandling();
			double pl2 = tempList.get(i).getReflexes();
			double pl3 = tempList.get(i).getTackling();
			double pl4 = tempList.get(i).getMarking();
			double pl5 = tempList.get(i).getPassing2();
			double pl6 = tempList.get(i).getDefending();
			double pl7 = tempList.get(i).getKicking();
			double pl8 = tempList.get(i).getSpeed();
			double pl9 = tempList.get(i).getHeading();
			int pos = tempList.get(i).getPositionIndex();
			int role = tempList.get(i).getRole();

			int newPrice;

			// resetPlayer is applied to every player, whether or not the value changes.
			tempList.get(i).resetPlayer();

			// Each branch repeats the preview formula from computeValueChanges with the same
			// bands, weights, rounding and 100,000 threshold; a change is stored with
			// setShirtNumber instead of being listed. When a formula changes, both copies must
			// change together.
			if (tempList.get(i).getPositionIndex() == 0) {

				if (pl1 < 40) {
					pl1 = (int) (pl1 * 0.5);
				} else if (pl1 < 60)
					pl1 = pl1 * 0.7;
				else if (pl1 > 74 && pl1 < 80)
					pl1 = pl1 * 1.1;
				else if (pl1 > 87 && pl1 < 95)
					pl1 = pl1 * 1.48;
				else if (pl1 > 94)
					pl1 = pl1 * 1.7;
				else if (pl1 > 79)
					pl1 = pl1 * 1.3;

				if (pl2 < 40)
					pl2 = pl2 * 0.5;
				else if (pl2 > 87 && pl2 < 95)
					pl2 = pl2 * 1.48;
				else if (pl2 < 60)
					pl2 = pl2 * 0.7;
				else if (pl2 > 72 && pl2 < 78)
					pl2 = pl2 * 1.1;
				else if (pl2 > 77 && pl2 < 88)
					pl2 = pl2 * 1.3;
				else if (pl2 > 94)
					pl2 = pl2 * 1.7;

				if (pl7 < 40)
					pl7 = (int) (pl7 * 0.5);
				else if (pl7 < 60)
					pl7 = pl7 * 0.7;
				else if (pl7 > 74 && pl7 < 80)
					pl7 = pl7 * 1.1;
				else if (pl7 > 87 && pl7 < 95)
					pl7 = pl7 * 1.48;
				else if (pl7 > 94)
					pl7 = pl7 * 1.7;
				else if (pl7 > 79)
					pl7 = pl7 * 1.3;

				newPrice = (int) Math
						.round((double) Math.round((25 * pl1 * pl1 * pl1 + 13.5 * pl2
								* pl2 * pl2 + 20 * pl7 * pl7 * pl7) / 3.5));
				newPrice = (int) Math.round(newPrice / 10000.0) * 10000;
				if (newPrice > tempList.get(i).getSquadNumber() + 100000) {
					// Inside the 100,000 band the stored value is left as it was; outside it
					// setShirtNumber stores the rounded new value.
					tempList.get(i).setShirtNumber(newPrice);
				} else if (newPrice < tempList.get(i).getSquadNumber() - 100000) {
					tempList.get(i).setShirtNumber(newPrice);
				}

			} else if (pos == 1 && role == 0) {

				if (pl3 < 40) {
					pl3 = pl3 * 0.5;
				} else if (pl3 > 87 && pl3 < 95) {
					pl3 = pl3 * 1.48;
				} else if (pl3 < 60)
					pl3 = pl3 * 0.7;
				else if (pl3 > 74 && pl3 < 80)
					pl3 = pl3 * 1.13;
				else if (pl3 > 79 && pl3 < 88)
					pl3 = pl3 * 1.35;
				else if (pl3 > 94)
					pl3 = pl3 * 1.7;

				if (pl4 < 40)
					pl4 = pl4 * 0.5;
				else if (pl4 > 87)
					pl4 = pl4 * 1.4;
				else if (pl4 < 60)
					pl4 = pl4 * 0.7;
				else if (pl4 > 77)
					pl4 = pl4 * 1.1;

				if (pl5 < 40)
					pl5 = pl5 * 0.5;
				else if (pl5 > 87)
					pl5 = pl5 * 1.4;
				else if (pl5 < 60)
					pl5 = pl5 * 0.7;
				else if (pl5 > 77)
					pl5 = pl5 * 1.1;

				if (pl6 < 40)
					pl6 = pl6 * 0.5;
				else if (pl6 > 87)
					pl6 = pl6 * 1.4;
				else if (pl6 < 60)
					pl6 = pl6 * 0.7;
				else if (pl6 > 77)
					pl6 = pl6 * 1.1;

				if (pl9 < 40)
					pl9 = pl9 * 0.5;
				else if (pl9 > 92)
					pl9 = pl9 * 1.6;
				else if (pl9 > 85)
					pl9 = pl9 * 1.3;
				else if (pl9 < 60)
					pl9 = pl9 * 0.7;
				else if (pl9 > 77)
					pl9 = pl9 * 1.1;

				if (pl8 < 40)
					pl8 = pl8 * 0.5;
				else if (pl8 > 92)
					pl8 = pl8 * 1.6;
				else if (pl8 > 85)
					pl8 = pl8 * 1.3;
				else if (pl8 < 60)
					pl8 = pl8 * 0.7;
				else if (pl8 > 77)
					pl8 = pl8 * 1.1;

				newPrice = (int) Math.round((double) Math.round((60 * pl5 * pl5 * pl5
						+ 80 * pl4 * pl4 * pl4 + 60 * pl6 * pl6 * pl6 + 160
						* pl3 * pl3 * pl3 + 80 * pl9 * pl9 * pl9 + 100 * pl8
						* pl8 * pl8) / 16));
				newPrice = (int) Math.round(newPrice / 10000.0) * 10000;

				if (newPrice > tempList.get(i).getSquadNumber() + 100000) {
					tempList.get(i).setShirtNumber(newPrice);
				} else if (newPrice < tempList.get(i).getSquadNumber() - 100000) {
					tempList.get(i).setShirtNumber(newPrice);
				}

			} else if (pos == 1 && role == 1) {

				// the tackling term multiplies the weighted value squared by the raw value
				double weightedTackling = pl3;
				if (pl3 < 40) {
					weightedTackling = pl3 * 0.5;
				} else if (pl3 > 87 && pl3 < 95) {
					weightedTackling = pl3 * 1.48;
				} else if (pl3 < 60)
					weightedTackling = pl3 * 0.7;
				else if (pl3 > 74 && pl3 < 80)
					weightedTackling = pl3 * 1.13;
				else if (pl3 > 79 && pl3 < 88)
					weightedTackling = pl3 * 1.35;
				else if (pl3 > 94)
					weightedTackling = pl3 * 1.7;

				if (pl4 < 40)
					pl4 = pl4 * 0.5;
				else if (pl4 > 87)
					pl4 = pl4 * 1.4;
				else if (pl4 < 60)
					pl4 = pl4 * 0.7;
				else if (pl4 > 77)
					pl4 = pl4 * 1.1;

				if (pl5 < 40)
					pl5 = pl5 * 0.5;
				else if (pl5 > 87)
					pl5 = pl5 * 1.4;
				else if (pl5 < 60)
					pl5 = pl5 * 0.7;
				else if (pl5 > 77)
					pl5 = pl5 * 1.1;

				if (pl6 < 40)
					pl6 = pl6 * 0.5;
				else if (pl6 > 87)
					pl6 = pl6 * 1.4;
				else if (pl6 < 60)
					pl6 = pl6 * 0.7;
				else if (pl6 > 77)
					pl6 = pl6 * 1.1;

				if (pl9 < 40)
					pl9 = pl9 * 0.5;
				else if (pl9 > 92)
					pl9 = pl9 * 1.6;
				else if (pl9 > 85)
					pl9 = pl9 * 1.3;
				else if (pl9 < 60)
					pl9 = pl9 * 0.7;
				else if (pl9 > 77)
					pl9 = pl9 * 1.1;

				if (pl8 < 40)
					pl8 = pl8 * 0.5;
				else if (pl8 > 92)
					pl8 = pl8 * 1.6;
				else if (pl8 > 85)
					pl8 = pl8 * 1.3;
				else if (pl8 < 60)
					pl8 = pl8 * 0.7;
				else if (pl8 > 77)
					pl8 = pl8 * 1.1;

				newPrice = (int) Math.round((double) Math.round((60 * pl5 * pl5 * pl5
						+ 100 * pl4 * pl4 * pl4 + 60 * pl6 * pl6 * pl6 + 160
						* weightedTackling * weightedTackling * pl3 + 100 * pl9 * pl9 * pl9 + 40 * pl8
						* pl8 * pl8) / 14));
				newPrice = (int) Math.round(newPrice / 10000.0) * 10000;
				if (newPrice > tempList.get(i).getSquadNumber() + 100000) {
					tempList.get(i).setShirtNumber(newPrice);
				} else if (newPrice < tempList.get(i).getSquadNumber() - 100000) {
					tempList.get(i).setShirtNumber(newPrice);
				}

			} else if (pos == 2 && role == 0) {

				if (pl3 < 40) {
					pl3 = pl3 * 0.5;
				} else if (pl3 > 93) {
					pl3 = pl3 * 1.6;
				} else if (pl3 > 87) {
					pl3 = pl3 * 1.3;
				} else if (pl3 < 60)
					pl3 = pl3 * 0.7;
				else {
					if (pl3 > 77)
						pl3 = pl3 * 1.1;
				}

				if (pl4 < 40)
					pl4 = pl4 * 0.5;
				else if (pl4 > 85 && pl4 < 95)
					pl4 = pl4 * 1.48;
				else if (pl4 < 60)
					pl4 = pl4 * 0.7;
				else if (pl4 > 74 && pl4 < 80)
					pl4 = pl4 * 1.13;
				else if (pl4 > 79 && pl4 < 86)
					pl4 = pl4 * 1.35;
				else if (pl4 > 94)
					pl4 = pl4 * 1.7;

				if (pl5 < 40)
					pl5 = pl5 * 0.5;
				else if (pl5 > 93) {
					pl5 = pl5 * 1.6;
				} else if (pl5 > 87) {
					pl5 = pl5 * 1.3;
				} else if (pl5 < 60)
					pl5 = pl5 * 0.7;
				else {
					if (pl5 > 77)
						pl5 = pl5 * 1.1;
				}

				if (pl6 < 40)
					pl6 = pl6 * 0.5;
				else if (pl6 > 93)
					pl6 = pl6 * 1.6;
				else if (pl6 > 87)
					pl6 = pl6 * 1.3;
				else if (pl6 < 60)
					pl6 = pl6 * 0.7;
				else if (pl6 > 77)
					pl6 = pl6 * 1.1;

				if (pl9 < 40)
					pl9 = pl9 * 0.5;
				else if (pl9 > 92)
					pl9 = pl9 * 1.6;
				else if (pl9 > 85)
					pl9 = pl9 * 1.3;
				else if (pl9 < 60)
					pl9 = pl9 * 0.7;
				else if (pl9 > 77)
					pl9 = pl9 * 1.1;

				if (pl8 < 40)
					pl8 = pl8 * 0.5;
				else if (pl8 > 92)
					pl8 = pl8 * 1.6;
				else if (pl8 > 85)
					pl8 = pl8 * 1.3;
				else if (pl8 < 60)
					pl8 = pl8 * 0.7;
				else if (pl8 > 77)
					pl8 = pl8 * 1.1;

				newPrice = (int) Math.round((double) Math.round((110 * pl5 * pl5 * pl5
						+ 200 * pl4 * pl4 * pl4 + 85 * pl6 * pl6 * pl6 + 70
						* pl3 * pl3 * pl3 + 65 * pl9 * pl9 * pl9 + 65 * pl8
						* pl8 * pl8) / 10));
				newPrice = (int) Math.round(newPrice / 10000.0) * 10000;
				if (newPrice > tempList.get(i).getSquadNumber() + 100000) {
					tempList.get(i).setShirtNumber(newPrice);
				} else if (newPrice < tempList.get(i).getSquadNumber() - 100000) {
					tempList.get(i).setShirtNumber(newPrice);
				}

			} else if (pos == 2 && role == 1) {

				if (pl3 < 40) {
					pl3 = pl3 * 0.5;
				} else if (pl3 > 93) {
					pl3 = pl3 * 1.6;
				} else if (pl3 > 87) {
					pl3 = pl3 * 1.3;
				} else if (pl3 < 60)
					pl3 = pl3 * 0.7;
				else {
					if (pl3 > 77)
						pl3 = pl3 * 1.1;
				}

				if (pl4 < 40)
					pl4 = pl4 * 0.5;
				else if (pl4 > 87 && pl4 < 95)
					pl4 = pl4 * 1.48;
				else if (pl4 < 60)
					pl4 = pl4 * 0.7;
				else if (pl4 > 74 && pl4 < 80)
					pl4 = pl4 * 1.13;
				else if (pl4 > 79 && pl4 < 88)
					pl4 = pl4 * 1.35;
				else if (pl4 > 94)
					pl4 = pl4 * 1.7;

				if (pl5 < 40)
					pl5 = pl5 * 0.5;
				else if (pl5 > 93) {
					pl5 = pl5 * 1.6;
				} else if (pl5 > 87) {
					pl5 = pl5 * 1.3;
				} else if (pl5 < 60)
					pl5 = pl5 * 0.7;
				else {
					if (pl5 > 77)
						pl5 = pl5 * 1.1;
				}

				if (pl6 < 40)
					pl6 = pl6 * 0.5;
				else if (pl6 > 93)
					pl6 = pl6 * 1.6;
				else if (pl6 > 87)
					pl6 = pl6 * 1.3;
				else if (pl6 < 60)
					pl6 = pl6 * 0.7;
				else if (pl6 > 77)
					pl6 = pl6 * 1.1;

				if (pl9 < 40)
					pl9 = pl9 * 0.5;
				else if (pl9 > 92)
					pl9 = pl9 * 1.6;
				else if (pl9 > 85)
					pl9 = pl9 * 1.3;
				else if (pl9 < 60)
					pl9 = pl9 * 0.7;
				else if (pl9 > 77)
					pl9 = pl9 * 1.1;

				if (pl8 < 40)
					pl8 = pl8 * 0.5;
				else if (pl8 > 92)
					pl8 = pl8 * 1.6;
				else if (pl8 > 85)
					pl8 = pl8 * 1.3;
				else if (pl8 < 60)
					pl8 = pl8 * 0.7;
				else if (pl8 > 77)
					pl8 = pl8 * 1.1;

				newPrice = (int) Math.round((double) Math.round((100 * pl5 * pl5 * pl5
						+ 190 * pl4 * pl4 * pl4 + 100 * pl6 * pl6 * pl6 + 50
						* pl3 * pl3 * pl3 + 100 * pl9 * pl9 * pl9 + 70 * pl8
						* pl8 * pl8) / 11));
				newPrice = (int) Math.round(newPrice / 10000.0) * 10000;
				if (newPrice > tempList.get(i).getSquadNumber() + 100000) {
					tempList.get(i).setShirtNumber(newPrice);
				} else if (newPrice < tempList.get(i).getSquadNumber() - 100000) {
					tempList.get(i).setShirtNumber(newPrice);
				}

			} else if (pos == 3 && role == 0) {

				if (pl3 < 40) {
					pl3 = pl3 * 0.5;
				} else if (pl3 > 87)
					pl3 = pl3 * 1.4;
				else if (pl3 < 60)
					pl3 = pl3 * 0.7;
				else {
					if (pl3 > 77)
						pl3 = pl3 * 1.1;
				}

				if (pl4 < 40)
					pl4 = pl4 * 0.5;
				else if (pl4 > 87)
					pl4 = pl4 * 1.4;
				else if (pl4 < 60)
					pl4 = pl4 * 0.7;
				else {
					if (pl4 > 77)
						pl4 = pl4 * 1.1;
				}

				if (pl5 < 40)
					pl5 = pl5 * 0.5;
				else if (pl5 > 87 && pl5 < 95) {
					pl5 = pl5 * 1.48;
				} else if (pl5 < 60) {
					pl5 = pl5 * 0.7;
				} else if (pl5 > 74 && pl5 < 80) {
					pl5 = pl5 * 1.13;
				} else if (pl5 > 79 && pl5 < 88) {
					pl5 = pl5 * 1.35;
				} else if (pl5 > 94) {
					pl5 = pl5 * 1.7;
				}

				if (pl6 < 40)
					pl6 = pl6 * 0.5;
				else if (pl6 > 93)
					pl6 = pl6 * 1.6;
				else if (pl6 > 87)
					pl6 = pl6 * 1.3;
				else if (pl6 < 60)
					pl6 = pl6 * 0.7;
				else {
					if (pl6 > 77)
						pl6 = pl6 * 1.1;
				}

				if (pl9 < 40)
					pl9 = pl9 * 0.5;
				else if (pl9 > 92)
					pl9 = pl9 * 1.6;
				else if (pl9 > 85)
					pl9 = pl9 * 1.3;
				else if (pl9 < 60)
					pl9 = pl9 * 0.7;
				else if (pl9 > 77)
					pl9 = pl9 * 1.1;

				if (pl8 < 40)
					pl8 = pl8 * 0.5;
				else if (pl8 > 92)
					pl8 = pl8 * 1.6;
				else if (pl8 > 85)
					pl8 = pl8 * 1.3;
				else if (pl8 < 60)
					pl8 = pl8 * 0.7;
				else if (pl8 > 77)
					pl8 = pl8 * 1.1;

				newPrice = (int) Math.round((double) Math.round((270 * pl5 * pl5 * pl5
						+ 80 * pl4 * pl4 * pl4 + 160 * pl6 * pl6 * pl6 + 10
						* pl3 * pl3 * pl3 + 80 * pl9 * pl9 * pl9 + 80 * pl8
						* pl8 * pl8) / 18));
				newPrice = (int) Math.round(newPrice / 10000.0) * 10000;
				if (newPrice > tempList.get(i).getSquadNumber() + 100000) {
					tempList.get(i).setShirtNumber(newPrice);
				} else if (newPrice < tempList.get(i).getSquadNumber() - 100000) {
					tempList.get(i).setShirtNumber(newPrice);
				}

			} else {

				if (pl3 < 40) {
					pl3 = pl3 * 0.5;
				} else if (pl3 > 87)
					pl3 = pl3 * 1.4;
				else if (pl3 < 60)
					pl3 = pl3 * 0.7;
				else {
					if (pl3 > 77)
						pl3 = pl3 * 1.1;
				}

				if (pl4 < 40)
					pl4 = pl4 * 0.5;
				else if (pl4 > 87)
					pl4 = pl4 * 1.4;
				else if (pl4 < 60)
					pl4 = pl4 * 0.7;
				else {
					if (pl4 > 77)
						pl4 = pl4 * 1.1;
				}

				if (pl5 < 40)
					pl5 = pl5 * 0.5;
				else if (pl5 > 87 && pl5 < 95) {
					pl5 = pl5 * 1.48;
				} else if (pl5 < 60) {
					pl5 = pl5 * 0.7;
				} else if (pl5 > 74 && pl5 < 80) {
					pl5 = pl5 * 1.13;
				} else if (pl5 > 79 && pl5 < 88) {
					pl5 = pl5 * 1.35;
				} else if (pl5 > 94) {
					pl5 = pl5 * 1.7;
				}

				if (pl6 < 40)
					pl6 = pl6 * 0.5;
				else if (pl6 > 94)
					pl6 = pl6 * 1.7;
				else if (pl6 > 87)
					pl6 = pl6 * 1.4;
				else if (pl6 < 60)
					pl6 = pl6 * 0.7;
				else {
					if (pl6 > 77)
						pl6 = pl6 * 1.1;
				}

				if (pl9 < 40)
					pl9 = pl9 * 0.5;
				else if (pl9 > 92)
					pl9 = pl9 * 1.6;
				else if (pl9 > 85)
					pl9 = pl9 * 1.3;
				else if (pl9 < 60)
					pl9 = pl9 * 0.7;
				else if (pl9 > 77)
					pl9 = pl9 * 1.1;

				if (pl8 < 40)
					pl8 = pl8 * 0.5;
				else if (pl8 > 92)
					pl8 = pl8 * 1.6;
				else if (pl8 > 85)
					pl8 = pl8 * 1.3;
				else if (pl8 < 60)
					pl8 = pl8 * 0.7;
				else if (pl8 > 77)
					pl8 = pl8 * 1.1;

				newPrice = (int) Math.round((double) Math.round((270 * pl5 * pl5 * pl5
						+ 80 * pl4 * pl4 * pl4 + 160 * pl6 * pl6 * pl6 + 10
						* pl3 * pl3 * pl3 + 110 * pl9 * pl9 * pl9 + 50 * pl8
						* pl8 * pl8) / 17));
				newPrice = (int) Math.round(newPrice / 10000.0) * 10000;
				if (newPrice > tempList.get(i).getSquadNumber() + 100000) {
					tempList.get(i).setShirtNumber(newPrice);
				} else if (newPrice < tempList.get(i).getSquadNumber() - 100000) {
					tempList.get(i).setShirtNumber(newPrice);
				}

			}

		}

		// The table is rewritten only when more than 1,000 players were read; with 1,000 or fewer,
		// the resets and new values stay in memory and are not written back. Deletion runs before
		// insertion so the rewrite does not add tempList on top of the old rows.
		if (tempList.size() > 1000) {
			myData.deleteAllPlayers();
			myData.insertPlayers(tempList);
		}
		// Closed in both cases, after the rewrite when one happens.
		myData.close();

	}

	
	/**
	 * Reorders player records, moves records at fixed indices between squad positions, archives
	 * each record for the current season, then resets ranks and stats and saves the list back.
	 */
	private void applySquadRoles(){
		
		TeamDatabase database = new TeamDatabase(this);
		ArrayList<PlayerRecord> records = database.getPlayerRecords();
		// Subtracting second from first sorts by rating ascending, with the lowest rating first.
		Comparator<PlayerRecord> maxToMin = (first, second) -> first.getRating() - second.getRating();
		// Compares only records with equal ratings, putting the greater age first, and reports
		// every other pair as equal.
		Comparator<PlayerRecord> olderFirst = (first, second) -> {
            if (first.getRating() == second.getRating())
                return second.getAge() - first.getAge();
            return 0;
        };
		// Collections.sort is stable, so this second pass reorders only where its comparator finds
		// a difference; reversed, olderFirst puts the lower age first among equal ratings.
		Collections.sort(records, maxToMin);
		Collections.sort(records, Collections.reverseOrder(olderFirst));
		
		// These fixed indices need at least 58 records, or get throws IndexOutOfBoundsException.
		// At each boundary between 14-record stretches, indices 12–13 take the next squad position
		// with numbers 1 and 2, while 14–15 take the earlier position with numbers 13 and 14. The
		// same pattern repeats at 26–29, 40–43 and 54–57.
		records.get(12).setSquadPosition(2);
		records.get(12).setSquadNumber(1);
		records.get(13).setSquadPosition(2);
		records.get(13).setSquadNumber(2);
		records.get(14).setSquadPosition(1);
		records.get(14).setSquadNumber(13);
		records.get(15).setSquadPosition(1);
		records.get(15).setSquadNumber(14);
				
		records.get(26).setSquadPosition(3);
		records.get(26).setSquadNumber(1);
		records.get(27).setSquadPosition(3);
		records.get(27).setSquadNumber(2);
		records.get(28).setSquadPosition(2);
		records.get(28).setSquadNumber(13);
		records.get(29).setSquadPosition(2);
		records.get(29).setSquadNumber(14);
				
		records.get(40).setSquadPosition(4);
		records.get(40).setSquadNumber(1);
		records.get(41).setSquadPosition(4);
		records.get(41).setSquadNumber(2);
		records.get(42).setSquadPosition(3);
		records.get(42).setSquadNumber(13);
		records.get(43).setSquadPosition(3);
		records.get(43).setSquadNumber(14);
				
		records.get(54).setSquadPosition(5);
		records.get(54).setSquadNumber(1);
		records.get(55).setSquadPosition(5);
		records.get(55).setSquadNumber(2);
		records.get(56).setSquadPosition(4);
		records.get(56).setSquadNumber(13);
		records.get(57).setSquadPosition(4);
		records.get(57).setSquadNumber(14);

		// The list is re-sorted the same way before it is archived and ranked.
		Collections.sort(records, maxToMin);
		Collections.sort(records, Collections.reverseOrder(olderFirst));
		
		// Maps a player id to the value passed as the last argument of insertPlayerRecord for that
		// record.
		HashMap<Integer, Integer> numbersMap = database.getNumberMap();

		// The season number comes from GameState here, not from seasonId, which holds the save id.
		GameState metaData = new GameState(this);
		int currentSeason = metaData.getSeason();
		metaData.close();
		
		// Every record is archived for the current season before resetStats runs, so the inserted
		// rows carry the season's values.
		for(int i=0; i < records.size(); i++){
			
			database.insertPlayerRecord(records.get(i).getPlayerId(), currentSeason, 
					records.get(i).getSlot(),
					records.get(i).getMarking(), records.get(i).getSharpness(),
					records.get(i).getAerialRating(), records.get(i).getDefendingRatingValue(),
					records.get(i).getFormRating(), records.get(i).getAssists(),
					records.get(i).getValueRating(), records.get(i).getName(),
					records.get(i).getHeight(), records.get(i).getPositionIndex(),
					records.get(i).getLongShotRating(),records.get(i).getContractYears(),
					records.get(i).getReflexesRating(),records.get(i).getPassingRating(),
					records.get(i).getCrossingRating(),numbersMap.get(records.get(i).getPlayerId()));
		}
		
		// The season's finance totals are kept as its summary before they go back to 0.
		database.saveSeasonSummaries(currentSeason);
		// Ranks follow the final sorted order, starting at 1 for the first record.
		for(int i=0; i < records.size(); i++){
			records.get(i).setRank(i+1);
			records.get(i).resetStats();
		}
		// clearTeams runs before savePlayerRecords, so the records are saved after the clear, with
		// their new ranks and reset stats; the local list is emptied only after the database is
		// closed.
		database.clearTeams();
		database.savePlayerRecords(records);
		database.close();		
		records.clear();
	}
	
	/**
	 * Back is swallowed: super is not called, so back does not close this activity and a toast is
	 * shown instead.
	 */
	@Override
	public void onBackPressed() {
		Toast myToast = Toast.makeText(getApplicationContext(),
		        getString(R.string.backpressed), Toast.LENGTH_SHORT);
             myToast.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_end_of_season_update_values);
		
		progressHeader = (LinearLayout)findViewById(R.id.linlaHeaderProgress);
		// Hidden until UpdateValuesTask shows it.
		progressHeader.setVisibility(View.GONE);
		
		// userId, seasonId and nextStage are read once here and later used by loadPlayers,
		// applyValueUpdates and startNextScreen.
		GameState teamDb2 = new GameState(this);
		userId = teamDb2.getCurrentUserId();
		seasonId = teamDb2.getCurrentSaveId();
		nextStage = teamDb2.getNextStage();	
		teamDb2.close();
		
		// Order matters here: players must be loaded and the three lists filled before the adapter
		// is built from them.
		loadPlayers();
		computeValueChanges();
		
		ListView lv = (ListView)findViewById(R.id.teamUpdate_listview);
		// The adapter gets the same list objects that computeValueChanges filled; the list is
		// empty when no player crossed the 100,000 threshold.
		TeamUpdateAdapter adapter = new TeamUpdateAdapter(this, playerNames, newValues, oldValues);
		lv.setAdapter(adapter);
		
		continueButton = (Button)findViewById(R.id.bt_continue);
		continueButton.setOnClickListener(this);
	
	}

	@Override
	public void onClick(View v) {
		// Compares by reference; only the continue button starts the update task.
		if(v == continueButton){
			new UpdateValuesTask(EndOfSeason_updateValues.this).execute();
		}
	}

}
