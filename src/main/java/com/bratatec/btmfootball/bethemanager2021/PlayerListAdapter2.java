/*
 * Binds a player list to row_player rows, one row per list index, showing name, position code and
 * three number columns. attackMode is fixed at construction. It chooses whether the columns come
 * from each player's PlayerStats in the map, keyed by player id, or from the player's own price,
 * salary and value.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per player: name, position and three columns. In attack mode they are the season's
 * goals, appearances and assists (the map holds every listed player); otherwise the player's overall (stars), salary and value.
 */
public class PlayerListAdapter2 extends RecyclerView.Adapter<PlayerListAdapter2.PlayerRow> {

    /**
     * This is indexed by getPositionIndex, which must be 0 to 3.
     */
    private static final String[] POSITIONS = {"GK", "DEF", "MED", "ATK"};

    private final Context context;
    private final ArrayList<Player> players;
    private final boolean attackMode;
    /**
     * This map is keyed by player id. In attack mode every listed player needs an entry, because
     * the stats looked up in onBindViewHolder are used without a null check.
     */
    private final HashMap<Integer, PlayerStats> stats;

    public PlayerListAdapter2(Context context, ArrayList<Player> players, boolean attackMode,
                              HashMap<Integer, PlayerStats> stats) {
        this.context = context;
        this.players = players;
        this.attackMode = attackMode;
        this.stats = stats;
    }

    /**
     * Maps an adapter position back to its player, for example for a tapped row.
     */
    Player getPlayer(int position) {
        return players.get(position);
    }

    @Override
    public PlayerRow onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerRow(LayoutInflater.from(context).inflate(R.layout.row_player, parent, false));
    }

    @Override
    public void onBindViewHolder(PlayerRow row, int position) {
        // A fresh formatter is made for each bind, in the device locale with at most one decimal.
        // In an English locale, 1234567 shows as 1,234,567.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);
        Player player = players.get(position);
        row.name.setText(player.getName());
        row.position.setText(POSITIONS[player.getPositionIndex()]);
        // The stats are looked up for every row but are read only in attack mode.
        PlayerStats season = stats.get(player.getId());
        if (attackMode) {
            row.first.setText(nf.format(season.getGoals()));
            row.second.setText(nf.format(season.getApps()));
            row.third.setText(nf.format(season.getAssists()));
        } else {
            // Outside attack mode the columns are price, salary and value, in that order.
            row.first.setText(nf.format(player.getPrice()));
            row.second.setText(nf.format(player.getSalary()));
            row.third.setText(nf.format(player.getValue()));
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Holds the five TextViews found once per inflated row, so binding does not search the view
     * again.
     */
    static class PlayerRow extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView position;
        final TextView first;
        final TextView second;
        final TextView third;

        PlayerRow(View view) {
            super(view);
            name = view.findViewById(R.id.player_name);
            position = view.findViewById(R.id.player_position);
            first = view.findViewById(R.id.player_first);
            second = view.findViewById(R.id.player_second);
            third = view.findViewById(R.id.player_third);
        }
    }
}
