package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Test_squadRecycler extends AppCompatActivity {

    int squadSize;
    private HashMap<Integer, PlayerStats> playerStats;
    private ArrayList<Player2> players=new ArrayList<Player2>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_squad_recycler);

        squadSize = 20;

        TeamDatabase db = new TeamDatabase(this);
        players.clear();
        players = db.loadSquad(squadSize);


        TeamDatabase2 db2 = new TeamDatabase2(this);
        int storedTeamId = db2.getStoredCount();
        db2.close();


        Comparator<Player2> compareByPosition = (Player2 o1, Player2 o2) -> o1.getPositionIndex() - o2.getPositionIndex();
        Comparator<Player2> compareByRole = (Player2 o1, Player2 o2) -> {
                if(o1.getPositionIndex() == o2.getPositionIndex()){
                    return o1.getRole() - o2.getRole();
                }else{
                    return 0;
                }

        };
        Comparator<Player2> comparatorByAlphabet = (Player2 o1, Player2 o2) -> {
            if(o1.getPositionIndex() == o2.getPositionIndex() && o1.getRole() == o2.getRole()){
                return o1.getName().compareTo(o2.getName());
            }else{
                return 0;
            }

        };


        Collections.sort(players, compareByPosition);
        Collections.sort(players, compareByRole);
        Collections.sort(players, comparatorByAlphabet);


        playerStats = db.loadPlayerStats(storedTeamId, squadSize);

        db.close();


        RecyclerView recyclerView = (RecyclerView)
                findViewById(R.id.recycle_list);


        PlayerListAdapter2 adapter = new PlayerListAdapter2(this, players, false, playerStats);


        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.setAdapter(adapter);

    }



}
