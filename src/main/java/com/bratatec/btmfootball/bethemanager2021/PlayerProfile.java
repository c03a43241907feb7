/*
 * Shows one player's details and season history for the id in the "player_id" extra, with 0 when
 * the extra is absent. Player, seasons, team names and club name are all read before the
 * TeamDatabase is closed, and only then are the views filled.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;

/**
 * A player's details (name, club, position, nationality, salary and value) and his seasons.
 */
public class PlayerProfile extends AppCompatActivity {

    private static final String[] POSITIONS = {"GK", "DEF", "MED", "ATK"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_profile);

        Intent intent = getIntent();
        int playerId = intent.getIntExtra("player_id", 0);

        TeamDatabase tdb = new TeamDatabase(this);
        Player player = tdb.getPlayer(playerId);
        SeasonStatsAdapter seasons = new SeasonStatsAdapter(this, tdb.getPlayerSeasons(playerId), tdb.getTeamNames());
        // The club name is looked up using the player's getExperience value as the team id.
        String club = tdb.getTeamName(player.getExperience());
        tdb.close();

        NumberFormat nf = NumberFormat.getInstance();
        ((TextView) findViewById(R.id.profile_name)).setText(player.getName());
        ((TextView) findViewById(R.id.profile_club)).setText(club);
        ((TextView) findViewById(R.id.profile_position)).setText(POSITIONS[player.getPositionIndex()]);
        ((TextView) findViewById(R.id.profile_nationality)).setText(player.getNationality());
        ((TextView) findViewById(R.id.profile_salary)).setText(nf.format(player.getSalary()));
        ((TextView) findViewById(R.id.profile_value)).setText(nf.format(player.getValue()));
        ((ListView) findViewById(R.id.profile_seasons)).setAdapter(seasons);
    }
}
