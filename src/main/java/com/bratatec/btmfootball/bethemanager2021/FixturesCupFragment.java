/*
 * Lists every cup tie held by RoundStore as a text row with its round, both club names from
 * TeamDatabase and its result. The team names are read and TeamDatabase is closed before
 * RoundStore is opened.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The drawn cup ties with their round and, once played, their stored result.
 */
public class FixturesCupFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fixtures_list, container, false);
        TeamDatabase tdb = new TeamDatabase(getActivity());
        HashMap<Integer, String> names = tdb.getTeamNames();
        tdb.close();
        RoundStore rounds = new RoundStore(getActivity());
        ArrayList<String> rows = new ArrayList<>();
        for (PlayerMatchStats tie : rounds.getTies()) {
            // A result of 99 shows as "-"; any other value is printed as the stored number.
            rows.add(getString(R.string.fixtures_cup_row, tie.getRound(), names.get(tie.getHomeTeamId()),
                    names.get(tie.getAwayTeamId()), tie.getResult() == 99 ? "-" : String.valueOf(tie.getResult())));
        }
        rounds.close();
        ((TextView) view.findViewById(R.id.fixtures_title)).setText(R.string.fixtures_cup);
        ((ListView) view.findViewById(R.id.listview_fixtures)).setAdapter(
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        return view;
    }
}
