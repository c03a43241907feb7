/*
 * Builds a spinner for each of six roles, listing an automatic choice followed by the club's
 * players, and saves each pick straight into that role's FinanceStore setting. The setting holds a
 * player id, with 0 meaning automatic. Spinner positions and player ids are converted into each
 * other with an offset of one.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Squad's roles tab: the captain, playmaker, false 9 and free-kick, corner and penalty takers,
 * each picked among the club's players or left to the match (FinanceStore settings 10 to 15).
 */
public class SquadRolesFragment extends Fragment {

    /**
     * Each label's index plus 10 gives its setting number, so the order of this array decides
     * which role reads which setting.
     */
    private static final int[] LABELS = {R.string.role_captain, R.string.role_playmaker,
            R.string.role_false9, R.string.role_free_kick, R.string.role_corner, R.string.role_penalty};

    public static SquadRolesFragment newInstance() {
        return new SquadRolesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TeamDatabase tdb = new TeamDatabase(getActivity());
        ArrayList<Player> players = tdb.getPlayersByTeam(getArguments().getInt("team_id"));
        tdb.close();
        ArrayList<String> names = new ArrayList<>();
        // Index 0 is the automatic choice, so player p sits at spinner position p + 1.
        names.add(getString(R.string.role_automatic));
        for (Player player : players) {
            names.add(player.getName());
        }

        LinearLayout rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setPadding(32, 32, 32, 32);
        FinanceStore settings = new FinanceStore(getActivity());
        for (int i = 0; i < LABELS.length; i++) {
            int number = 10 + i;
            TextView label = new TextView(getActivity());
            label.setText(getString(LABELS[i]));
            Spinner picker = new Spinner(getActivity());
            picker.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names));
            // The stored id is matched against the player list. If it is 0 or names no current
            // player, no selection is set and the spinner starts at its first entry.
            int stored = settings.getSetting(number);
            for (int p = 0; p < players.size(); p++) {
                if (players.get(p).getId() == stored) {
                    picker.setSelection(p + 1);
                }
            }
            picker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A new store is opened for each pick because the one above is closed once the
                    // view is built. Position 0 stores 0, and position 3 stores the id of
                    // players.get(2).
                    FinanceStore store = new FinanceStore(parent.getContext());
                    store.setSetting(number, position == 0 ? 0 : players.get(position - 1).getId());
                    store.close();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            rows.addView(label);
            rows.addView(picker);
        }
        settings.close();
        return rows;
    }
}
