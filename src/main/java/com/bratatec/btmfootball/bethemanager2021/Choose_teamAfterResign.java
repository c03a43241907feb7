/*
 * Lists every club except the one just left. On a tap it moves the manager to the chosen club in
 * TeamDatabase and records the new club in GameState. It then opens MainMenu and finishes itself.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * After resigning from club id_team: the other clubs, one of which the manager takes over. The
 * pick becomes the managed club and the main menu opens.
 */
public class Choose_teamAfterResign extends AppCompatActivity {

    /**
     * Kept in the same order as the adapter's rows, so a tapped list position indexes the matching
     * club here.
     */
    private final ArrayList<PlayerRecord> clubs = new ArrayList<>();
    private int formerTeamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_team);

        // Without the extra this is 0, and then no club is left out unless one has id 0.
        formerTeamId = getIntent().getIntExtra("id_team", 0);
        TeamDatabase tdb = new TeamDatabase(this);
        ArrayList<String> rows = new ArrayList<>();
        for (PlayerRecord club : tdb.getPlayers()) {
            if (club.getId() != formerTeamId) {
                clubs.add(club);
                rows.add(club.getName() + " (" + club.getLeagueName() + ")");
            }
        }
        tdb.close();

        ListView list = findViewById(R.id.choose_team_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> takeOver(clubs.get(position)));
    }

    private void takeOver(PlayerRecord club) {
        TeamDatabase tdb = new TeamDatabase(this);
        tdb.transferManager(formerTeamId, club.getId());
        tdb.close();

        GameState state = new GameState(this);
        state.changeClub(club.getId());
        state.close();

        startActivity(new Intent(this, MainMenu.class));
        // Finishing removes this screen from the back stack, so the manager cannot go back and
        // pick a second club from it.
        finish();
    }
}
