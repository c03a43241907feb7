package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Second club-creation screen: lists the clubs of the chosen starting data. The club picked is the
 * slot the new club takes over: it gets the new name and abbreviation and the new manager, and
 * game info row 0 gets that name and the slot's league.
 */
public class CreateClub_2 extends AppCompatActivity {

    private ArrayList<PlayerRecord> clubs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_club_2);

        TeamDatabase tdb = new TeamDatabase(this);
        clubs = tdb.getPlayers();
        tdb.close();

        ArrayList<String> rows = new ArrayList<>();
        for (PlayerRecord club : clubs) {
            rows.add(club.getName() + " (" + club.getLeagueName() + ")");
        }
        ListView list = findViewById(R.id.clubs_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> takeSlot(clubs.get(position)));
    }

    private void takeSlot(PlayerRecord slot) {
        Intent in = getIntent();
        String clubName = in.getStringExtra("teamName");

        TeamDatabase tdb = new TeamDatabase(this);
        tdb.setClubName(clubName, slot.getId());
        tdb.setAbbreviation(in.getStringExtra("teamAbbreviation"), slot.getId());
        tdb.setClubName(clubName, 0);
        tdb.setLeagueName(slot.getLeagueName(), 0);
        TableRow manager = tdb.getLeagues().get(0);
        tdb.hireManager(slot.getId(), manager.getManagerName(), manager.getNationality());
        tdb.close();

        Intent next = new Intent(this, CreateClub_3.class);
        next.putExtra("id_team", slot.getId());
        next.putExtra("stadName", in.getStringExtra("stadName"));
        next.putExtra("city", in.getStringExtra("city"));
        startActivity(next);
        finish();
    }
}
