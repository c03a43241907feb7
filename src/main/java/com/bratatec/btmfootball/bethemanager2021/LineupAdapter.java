/*
 * Shows one row per player in the in-match lineup lists and paints it from the adapter's state.
 * Each getView call reads the player at that position, the selected positions, the side and list
 * flags, and the two card maps given at construction. setSelectedPositions swaps the selection and
 * asks the list to redraw, so the list reads the selection again only through it.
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
 * The rows of the in-match lineup tab, starters or bench: position circle, name, the starters'
 * match rating, energy and cards. On the managed side's lists the selected rows keep the colours
 * the tap animation ends on (starters dark green, bench red).
 */
public class LineupAdapter extends ArrayAdapter<Player> {

    private final ArrayList<Player> players;
    /**
     * Not final so setSelectedPositions can replace it; it is read only when ownSide is true,
     * because the && in getView skips it otherwise.
     */
    private ArrayList<Integer> selectedPositions;
    private final boolean ownSide;
    private final boolean starters;
    private final HashMap<Integer, Integer> yellowCards;
    private final HashMap<Integer, Integer> redCards;

    /**
     * The same list goes to ArrayAdapter, which counts the rows, and to the players field, which
     * getView indexes, so each row index picks the same player in both.
     */
    LineupAdapter(Context context, ArrayList<Player> players, ArrayList<Integer> selectedPositions, boolean ownSide,
                  boolean starters, HashMap<Integer, Integer> yellowCards, HashMap<Integer, Integer> redCards) {
        super(context, R.layout.row_lineup_change, players);
        this.players = players;
        this.selectedPositions = selectedPositions;
        this.ownSide = ownSide;
        this.starters = starters;
        this.yellowCards = yellowCards;
        this.redCards = redCards;
    }

    /**
     * The list positions drawn as selected.
     */
    public void setSelectedPositions(ArrayList<Integer> selectedPositions) {
        this.selectedPositions = selectedPositions;
        // Without this the rows already drawn would keep the old selection colours until the list
        // scrolls.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so every text below is set on each call, the empty strings
        // included, or the values of an earlier player would stay.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_lineup_change, parent, false);
        Player player = players.get(position);
        NumberFormat nf = NumberFormat.getInstance();
        // With no fraction digits the default rounding is half-even, so 72.5 shows as 72 and 73.5
        // as 74.
        nf.setMaximumFractionDigits(0);

        CircularTextView circle = view.findViewById(R.id.marketplace_circle);
        circle.setText(player.getPositionName3(getContext()));
        // Rows on the other side's lists never draw as selected, whatever selectedPositions holds.
        boolean selected = ownSide && selectedPositions.contains(position);
        int primary = ContextCompat.getColor(getContext(), R.color.primary);
        int accent = ContextCompat.getColor(getContext(), R.color.accent);
        int chosen = ContextCompat.getColor(getContext(), starters ? R.color.ball_darkgreen : R.color.ball_red);
        // A selected starter gets dark green fill and stroke with primary text, a selected bench
        // row red fill and stroke. An unselected row has primary fill with accent stroke and text.
        circle.setSolidColor(selected ? chosen : primary);
        circle.setStrokeColor(selected ? chosen : accent);
        circle.setTextColor(selected ? primary : accent);

        ((TextView) view.findViewById(R.id.lineup_name)).setText(player.getName());
        ((TextView) view.findViewById(R.id.lineup_rating)).setText(starters ? nf.format(player.getPotential()) : "");
        ((TextView) view.findViewById(R.id.lineup_energy)).setText(nf.format(player.getEnergy()));
        TextView cards = view.findViewById(R.id.lineup_cards);
        // Both card maps are looked up by player.getForm(); a missing key gives null, which counts
        // as no card.
        Integer yellow = yellowCards.get(player.getForm());
        Integer red = redCards.get(player.getForm());
        // Red is tested first, so a player with both a red and a yellow shows only the red mark.
        if (red != null && red > 0) {
            cards.setText(R.string.card_red);
            cards.setTextColor(ContextCompat.getColor(getContext(), R.color.ball_red));
        } else if (yellow != null && yellow > 0) {
            cards.setText(R.string.card_yellow);
            cards.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
        } else {
            cards.setText("");
        }
        return view;
    }
}
