/*
 * Ranks every club of the teams table by one statistic picked in the drawer. Division titles and
 * cups come straight from each club row, the squad value is summed from every player's value, and
 * the wage bill is queried club by club. All values pass through a StatisticsRanking, shown
 * highest first under the picked title.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The clubs ranked by the statistic picked in the drawer ("team_opc"): 0 to 4 the titles of
 * divisions 1 to 5, 5 the cups, 6 the squad's value, 7 the wage bill.
 */
public class StatisticsSquadFragment extends Fragment {

    /**
     * Indexed by the pick: the six title counts first, then the squad value and the wage bill.
     */
    private static final int[] TITLES = {R.string.statistics_title_team_0, R.string.statistics_title_team_1,
            R.string.statistics_title_team_2, R.string.statistics_title_team_3, R.string.statistics_title_team_4,
            R.string.statistics_title_team_5, R.string.SquadValue, R.string.statistics_title_team_7};

    /** A new clubs section; Statistics hands it the pick as "team_opc". */
    public static StatisticsSquadFragment newInstance() {
        return new StatisticsSquadFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int option = getArguments().getInt("team_opc");
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        TeamDatabase tdb = new TeamDatabase(getActivity());
        ArrayList<PlayerRecord> clubs = tdb.getPlayers();
        HashMap<Integer, Integer> squadValues = new HashMap<>();
        // Only the squad-value pick needs the scan over every player, so the other picks skip it.
        if (option == 6) {
            for (Player player : tdb.getAllPlayers()) {
                // Sums values per club id: a club with players valued 2,000,000 and 500,000 ends
                // with 2,500,000.
                squadValues.merge(player.getExperience(), player.getValue(), Integer::sum);
            }
        }
        StatisticsRanking ranking = new StatisticsRanking();
        for (PlayerRecord club : clubs) {
            int[] titles = {club.getDiv1Count(), club.getDiv2Count(), club.getDiv3Count(),
                    club.getDiv4Count(), club.getDiv5Count(), club.getCups()};
            double value;
            // Picks 0 to 5 read the titles array; pick 6 gives 0 to a club with no players; any
            // pick above 6 falls to the wage bill, one query per club.
            if (option < titles.length) value = titles[option];
            else if (option == 6) value = squadValues.getOrDefault(club.getId(), 0);
            else value = tdb.getWageBill(club.getId());
            ranking.add(club.getName(), value);
        }
        tdb.close();
        ranking.show(view, getString(TITLES[option]), false);
        return view;
    }
}
