package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * The clubs' stadiums ranked by the statistic picked in the drawer ("stadium_opc"): 0 the
 * season's average attendance, 1 the capacity, 2 how full the average crowd left it (per cent).
 */
public class StatisticsStadiumFragment extends Fragment {

    private static final int[] TITLES = {R.string.AverageAttendance, R.string.Capacity, R.string.percentFull};

    /** A new stadiums section; Statistics hands it the pick as "stadium_opc". */
    public static StatisticsStadiumFragment newInstance() {
        return new StatisticsStadiumFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int option = getArguments().getInt("stadium_opc");
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        TeamDatabase tdb = new TeamDatabase(getActivity());
        HashMap<Integer, String> clubNames = tdb.getTeamNames();
        StatisticsRanking ranking = new StatisticsRanking();
        for (Player2 team : tdb.getTeams()) {
            double[] values = {team.getAverageScore(), team.getBaseValue(), team.getRatingPercent()};
            ranking.add(team.getName() + " (" + clubNames.get(team.getId()) + ")", values[option]);
        }
        tdb.close();
        ranking.show(view, getString(TITLES[option]), false);
        return view;
    }
}
