/*
 * Fills the goalkeeper rows of a ListView from a player list, reusing recycled row views. Each
 * getView colours the circle from the slot map given to setPositions. It then fills three columns
 * with attributes or season figures, plus a rounded fitness value. setPositions replaces the map
 * and redraws, so circle colours follow lineup edits.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The goalkeepers' rows of the bench editor: name, then handling, reflexes and kicking, or with
 * showStats the season's appearances, goals and average rating; and fitness. The circle shows the
 * keeper's place: starter, bench, not picked, or unavailable.
 */
public class PlayerListAdapter3 extends ArrayAdapter<Player> {

    private final ArrayList<Player> players;
    private final boolean showStats;
    private final HashMap<Integer, PlayerStats> statsById;
    /**
     * The map starts empty, so until setPositions is called every available keeper shows the
     * primary colour.
     */
    private HashMap<Integer, Integer> positions = new HashMap<>();

    PlayerListAdapter3(Context context, ArrayList<Player> players, boolean showStats, HashMap<Integer, PlayerStats> statsById) {
        super(context, R.layout.activity_squad_lineup_add_gk_listview, players);
        this.players = players;
        this.showStats = showStats;
        this.statsById = statsById;
    }

    /**
     * The slot map (slot to player id) the circles follow.
     */
    public void setPositions(HashMap<Integer, Integer> positions) {
        this.positions = positions;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every field below is rewritten, so a recycled row keeps no text or colour from the
        // player it showed before.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.activity_squad_lineup_add_gk_listview, parent, false);
        Player player = players.get(position);
        NumberFormat nf = NumberFormat.getInstance();
        CircularTextView circle = view.findViewById(R.id.addgk_circle);
        circle.setText(player.getPositionName3(getContext()));
        // The circle is primary when the keeper holds no slot, bluegk in slot 1 and darkgray in
        // any other slot. It is colorBarDisable whenever he is unavailable, whatever his slot.
        int place = R.color.primary;
        // The loop does not stop at a match, so a keeper in several slots takes the colour of the
        // last matching entry in the HashMap's order.
        for (HashMap.Entry<Integer, Integer> slot : positions.entrySet()) {
            if (slot.getValue() == player.getId()) {
                place = slot.getKey() == 1 ? R.color.bluegk : R.color.darkgray;
            }
        }
        int color = ContextCompat.getColor(getContext(), player.isUnavailable() ? R.color.colorBarDisable : place);
        circle.setSolidColor(color);
        circle.setStrokeColor(color);
        ((TextView) view.findViewById(R.id.addgk_name)).setText(player.getName());
        TextView first = view.findViewById(R.id.addgk_first);
        TextView second = view.findViewById(R.id.addgk_second);
        TextView third = view.findViewById(R.id.addgk_third);
        PlayerStats season = statsById.get(player.getId());
        // Season figures need both showStats and a stats entry; a keeper without one shows his
        // attributes.
        if (showStats && season != null) {
            first.setText(nf.format(season.getApps()));
            second.setText(nf.format(season.getGoals()));
            // The average rating is the season total over appearances. For example, 36 over 5
            // games shows 7.2. With no appearances it shows "-", which avoids dividing by zero.
            third.setText(season.getApps() > 0 ? nf.format(season.getRatingTotal() / (double) season.getApps()) : "-");
        } else {
            first.setText(nf.format(player.getHandling()));
            second.setText(nf.format(player.getReflexes()));
            third.setText(nf.format(player.getKicking()));
        }
        ((TextView) view.findViewById(R.id.addgk_fit)).setText(nf.format(Math.round(player.getEnergy())));
        return view;
    }
}
