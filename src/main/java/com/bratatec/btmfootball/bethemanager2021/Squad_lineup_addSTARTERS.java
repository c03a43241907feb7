package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen for choosing the starters of the saved lineup, the counterpart of Squad_lineup_addSUB.
 * Tapping a starter takes him out of the eleven; tapping another player puts him in: a
 * goalkeeper in slot 1, an outfield player in the lowest empty slot from 2 to 11, leaving the
 * bench if he sat on it. The slot map is saved when leaving with back.
 */
public class Squad_lineup_addSTARTERS extends AppCompatActivity {

    /**
     * Defenders, midfielders and forwards of each group of seven formations, then 4-2-4.
     */
    private static final int[][] FORMATION_LINES = {{4, 4, 2}, {4, 3, 3}, {4, 5, 1}, {5, 4, 1},
            {5, 3, 2}, {3, 5, 2}, {3, 4, 3}, {4, 2, 4}};

    private ArrayList<Player> players;
    private HashMap<Integer, Integer> slotAssignments;
    private SquadLineupAdapter adapter;
    private TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad_lineup_add_starters);

        GameState state = new GameState(this);
        int teamId = state.getCurrentUserId();
        state.close();

        TeamDatabase tdb = new TeamDatabase(this);
        players = tdb.getPlayersByTeam(teamId);
        HashMap<Integer, PlayerStats> playerStats = tdb.getPlayerMap(teamId, teamId);
        tdb.close();
        Collections.sort(players, (p1, p2) -> p1.getPositionIndex() != p2.getPositionIndex()
                ? p1.getPositionIndex() - p2.getPositionIndex() : p1.getRole() - p2.getRole());

        FormationDatabase formationDb = new FormationDatabase(this);
        int[] lines = FORMATION_LINES[formationDb.getFormation() / 7];
        formationDb.close();

        ExtraRecordsWriter lineupDb = new ExtraRecordsWriter(this);
        slotAssignments = lineupDb.getExtraRecords();
        lineupDb.close();

        countText = findViewById(R.id.addSTARTERS_num);
        RecyclerView list = findViewById(R.id.listview_lineup_addStarters);
        adapter = new SquadLineupAdapter(this, players, slotAssignments, lines[0], lines[1], lines[2], false, playerStats);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new OnItemClickListener(this, (v, position) -> toggleStarter(position)));
        showCount();
    }

    /**
     * Takes the player out of the eleven, or puts him in as the class comment says. An
     * unavailable player, or one with no free slot left, is refused with a message.
     */
    private void toggleStarter(int position) {
        Player player = players.get(position);
        int playerSlot = 0;
        for (Map.Entry<Integer, Integer> entry : slotAssignments.entrySet()) {
            if (entry.getValue() == player.getId()) {
                playerSlot = entry.getKey();
            }
        }
        if (playerSlot >= 1 && playerSlot <= 11) {
            slotAssignments.put(playerSlot, 0);
        } else if (player.isUnavailable()) {
            refuse(getString(R.string.lineuup_alert3, player.getName()));
            return;
        } else {
            int freeSlot = 0;
            if (player.getPositionIndex() == 0) {
                freeSlot = slotAssignments.get(1) == 0 ? 1 : 0;
            } else {
                for (int slot = 11; slot >= 2; slot--) {
                    if (slotAssignments.get(slot) == 0) {
                        freeSlot = slot;
                    }
                }
            }
            if (freeSlot == 0) {
                refuse(getString(R.string.lineup_full));
                return;
            }
            if (playerSlot > 11) {
                slotAssignments.put(playerSlot, 0);
            }
            slotAssignments.put(freeSlot, player.getId());
        }
        adapter.setSlotMap(slotAssignments);
        showCount();
    }

    private void refuse(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.Info)
                .setMessage(message)
                .setNegativeButton(R.string.Ok, (dialog, i) -> dialog.cancel())
                .show();
    }

    private void showCount() {
        int starters = 0;
        for (int slot = 1; slot <= 11; slot++) {
            if (slotAssignments.get(slot) != 0) {
                starters++;
            }
        }
        countText.setText(getString(R.string.lineup_starters, starters));
    }

    @Override
    public void onBackPressed() {
        ExtraRecordsWriter lineupDb = new ExtraRecordsWriter(this);
        lineupDb.saveLineups(slotAssignments);
        lineupDb.close();
        super.onBackPressed();
    }
}
