/*
 * Builds a division's league table from TeamDatabase. It takes the clubs whose division matches
 * the "team_div" argument, ranks them, and turns each one into a formatted text row shown in a
 * plain ListView under the division's title. Games played are counted as wins plus draws plus
 * losses, not read from a stored total.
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

/**
 * The table of a division ("team_div"): its clubs by points, then goal difference, then goals
 * scored, each with games, wins, draws, losses, goals and points.
 */
public class FixturesChampionshipFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int division = getArguments().getInt("team_div");
        View view = inflater.inflate(R.layout.fragment_fixtures_list, container, false);
        TeamDatabase tdb = new TeamDatabase(getActivity());
        ArrayList<PlayerRecord> table = new ArrayList<>();
        for (PlayerRecord club : tdb.getPlayers()) {
            if (club.getDivision() == division) table.add(club);
        }
        tdb.close();
        // The ranking is points descending, then goal difference descending, then goals for
        // descending; for example, of two clubs on 40 points with differences of +5 and +3, the +5
        // club ranks first. Clubs equal on all three keep TeamDatabase's order, because List.sort
        // is stable.
        table.sort((a, b) -> a.getPoints() != b.getPoints() ? b.getPoints() - a.getPoints()
                : (b.getGoalsFor() - b.getGoalsAgainst()) != (a.getGoalsFor() - a.getGoalsAgainst())
                ? (b.getGoalsFor() - b.getGoalsAgainst()) - (a.getGoalsFor() - a.getGoalsAgainst())
                : b.getGoalsFor() - a.getGoalsFor());
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < table.size(); i++) {
            PlayerRecord club = table.get(i);
            // The position shown is the index plus one, so each club's place after sorting is its
            // table position.
            rows.add(getString(R.string.fixtures_table_row, i + 1, club.getName(),
                    club.getWins() + club.getDraws() + club.getLosses(), club.getWins(), club.getDraws(),
                    club.getLosses(), club.getGoalsFor(), club.getGoalsAgainst(), club.getPoints()));
        }
        ((TextView) view.findViewById(R.id.fixtures_title)).setText(getString(R.string.Division_a) + division);
        ((ListView) view.findViewById(R.id.listview_fixtures)).setAdapter(
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        return view;
    }
}
