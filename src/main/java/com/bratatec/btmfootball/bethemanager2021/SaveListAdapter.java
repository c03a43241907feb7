/*
 * Turns the saves from SaveGameDatabase into rows of row_savegame, using the save id as the item
 * id. Its two buttons pass that id to the activity, which asks for confirmation before it loads or
 * deletes.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per save: its club, season and id, with a Load and a Delete button that ask Loadgame to
 * confirm.
 */
public class SaveListAdapter extends BaseAdapter {

    private final Loadgame activity;
    private final ArrayList<SquadEntry> saves;

    SaveListAdapter(Loadgame activity, ArrayList<SquadEntry> saves) {
        this.activity = activity;
        this.saves = saves;
    }

    @Override
    public int getCount() {
        return saves.size();
    }

    @Override
    public SquadEntry getItem(int position) {
        return saves.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the save's id rather than its position, so getItemId and the buttons name the
        // same save.
        return saves.get(position).getSaveId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both click listeners are set again below on every
        // call, so a reused row acts on the save it now shows, not on the one it showed before.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.row_savegame, parent, false);
        SquadEntry save = saves.get(position);
        ((TextView) row.findViewById(R.id.save_name)).setText(activity.getString(R.string.save_row,
                save.getSaveId(), save.getTeamName(), save.getSeason()));
        row.findViewById(R.id.bt_load).setOnClickListener(v -> activity.showLoadConfirmDialog(save.getSaveId()));
        row.findViewById(R.id.bt_delete).setOnClickListener(v -> activity.showDeleteConfirmDialog(save.getSaveId()));
        return row;
    }
}
