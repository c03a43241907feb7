package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The end-of-season list of the managed club's players whose value moves: each row names the
 * player with his old and new value; the three lists are read by the same index.
 */
public class TeamUpdateAdapter extends ArrayAdapter<String> {

    private final ArrayList<Integer> newValues;
    private final ArrayList<Integer> oldValues;

    public TeamUpdateAdapter(Context context, ArrayList<String> playerNames, ArrayList<Integer> newValues,
                             ArrayList<Integer> oldValues) {
        super(context, android.R.layout.simple_list_item_1, playerNames);
        this.newValues = newValues;
        this.oldValues = oldValues;
    }

    /** The row of the player at the position: his name, old value and new value. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        NumberFormat format = NumberFormat.getInstance();
        row.setText(getContext().getString(R.string.endSeason_value_row, getItem(position),
                format.format(oldValues.get(position)), format.format(newValues.get(position))));
        return row;
    }
}
