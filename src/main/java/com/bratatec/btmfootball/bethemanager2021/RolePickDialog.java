/*
 * Shows one role's candidates as a single-choice list built from two parallel lists, labels for
 * display and ids for the value, so a clicked row's position picks the id at the same index. The
 * labels and ids helpers build both lists from one player list in the same order.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * The choices for one match role, one row each; a tap on a row makes its id selectedId, which the
 * caller reads when its bt_close button is tapped.
 */
public class RolePickDialog extends Dialog {

    /**
     * Starts as currentId, so a caller that reads it without any tap gets the current choice back.
     */
    public int selectedId;
    private final int titleId;
    private final ArrayList<String> labels;
    private final ArrayList<Integer> ids;

    RolePickDialog(Context context, int titleId, ArrayList<String> labels, ArrayList<Integer> ids, int currentId) {
        super(context);
        this.titleId = titleId;
        this.labels = labels;
        this.ids = ids;
        this.selectedId = currentId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_role_pick);
        ((TextView) findViewById(R.id.role_pick_title)).setText(titleId);
        ListView list = findViewById(R.id.role_pick_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, labels));
        // The current choice is pre-checked only when its id is in the list; with repeated ids,
        // indexOf checks the first.
        if (ids.contains(selectedId)) {
            list.setItemChecked(ids.indexOf(selectedId), true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> selectedId = ids.get(position));
    }

    /**
     * Each player's name with the value the role is picked by.
     */
    static ArrayList<String> labels(ArrayList<Player> players, Function<Player, Object> value) {
        ArrayList<String> labels = new ArrayList<>();
        for (Player player : players) {
            // For a value of 72, the row reads the player's name, two spaces, then (72).
            labels.add(player.getName() + "  (" + value.apply(player) + ")");
        }
        return labels;
    }

    static ArrayList<Integer> ids(ArrayList<Player> players) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Player player : players) {
            // One entry per player, in the same order as labels, so the row positions line up.
            ids.add(player.getForm());
        }
        return ids;
    }
}
