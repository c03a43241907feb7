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
 * The club's ("team_id") players and how their season goes: position, rating, games, goals,
 * assists and average match rating from the season's stats rows.
 */
public class TrainingProgressFragment extends Fragment {

    /** A new progress tab; Training hands it the club as "team_id". */
    public static TrainingProgressFragment newInstance() {
        return new TrainingProgressFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int teamId = getArguments().getInt("team_id");
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        TeamDatabase tdb = new TeamDatabase(getActivity());
        ArrayList<Player> squad = tdb.getPlayersByTeam(teamId);
        HashMap<Integer, PlayerStats> season = tdb.getPlayerMap(teamId, teamId);
        String clubName = tdb.getTeamName(teamId);
        tdb.close();
        ArrayList<String> rows = new ArrayList<>();
        for (Player player : squad) {
            // getPlayerMap gives every player of the club a season, of zeros when he has none.
            PlayerStats stats = season.get(player.getId());
            int apps = stats.getGames();
            rows.add(getString(R.string.training_progress_row, player.getName(),
                    player.getPositionName(getActivity()), player.getRating(), apps, stats.getGoals(),
                    stats.getAssists(), apps == 0 ? 0.0 : (double) stats.getRatingTotal() / apps));
        }
        ((TextView) view.findViewById(R.id.statistics_title)).setText(clubName);
        ((ListView) view.findViewById(R.id.listview_statistics)).setAdapter(
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        return view;
    }
}
