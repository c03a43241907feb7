/*
 * Shows the current user's squad in a vertical RecyclerView. It reads the stored team id from
 * GameState, then loads that team's players and a stats map from TeamDatabase. The players are
 * sorted and handed, together with the stats, to PlayerListAdapter2. All loading happens once in
 * onCreate, so the list is not reloaded on resume.
 */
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

    private HashMap<Integer, PlayerStats> playerStats;
    /**
     * Replaced by the list returned from getPlayersByTeam in onCreate.
     */
    private ArrayList<Player> players=new ArrayList<Player>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_squad_recycler);

        GameState db2 = new GameState(this);
        int storedTeamId = db2.getCurrentUserId();
        db2.close();


        TeamDatabase db = new TeamDatabase(this);
        players.clear();
        players = db.getPlayersByTeam(storedTeamId);


        // Subtracts position indices to give ascending order, e.g. index 1 sorts before index 3.
        Comparator<Player> compareByPosition = (Player o1, Player o2) -> o1.getPositionIndex() - o2.getPositionIndex();
        Comparator<Player> compareByRole = (Player o1, Player o2) -> {
                if(o1.getPositionIndex() == o2.getPositionIndex()){
                    return o1.getRole() - o2.getRole();
                }else{
                    return 0;
                }

        };
        Comparator<Player> comparatorByAlphabet = (Player o1, Player o2) -> {
            if(o1.getPositionIndex() == o2.getPositionIndex() && o1.getRole() == o2.getRole()){
                return o1.getName().compareTo(o2.getName());
            }else{
                return 0;
            }

        };


        Collections.sort(players, compareByPosition);
        Collections.sort(players, compareByRole);
        Collections.sort(players, comparatorByAlphabet);


        // Fetched before db.close() because both reads use this same helper.
        playerStats = db.getPlayerMap(storedTeamId, storedTeamId);

        db.close();


        RecyclerView recyclerView = (RecyclerView)
                findViewById(R.id.recycle_list);


        // The adapter receives the sorted list, so the rows appear on screen in the order produced
        // above.
        PlayerListAdapter2 adapter = new PlayerListAdapter2(this, players, false, playerStats);


        // A fixed size lets RecyclerView skip re-measuring itself when its items change.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.setAdapter(adapter);

    }



}
