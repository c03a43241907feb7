/*
 * Builds the managers' statistics section. It reads the pick from the fragment's arguments and
 * loads every manager row and the club names from TeamDatabase. Each manager goes into a
 * StatisticsRanking with the value the pick selects, labelled with his club's name when the club
 * id has one. The ranking then sorts the entries and shows them under the picked title, highest
 * first. The pick must already sit in the arguments under manager_opc when the view is made.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * The managers ranked by the statistic picked in the drawer ("manager_opc"): 0 to 4 the titles
 * of divisions 1 to 5, 5 the cups, then wins, draws, losses, promotions, relegations, clubs
 * managed and times fired (6 to 12).
 */
public class StatisticsManagerFragment extends Fragment {

    /**
     * Indexed by the pick, in the same order as the values array built for each manager below, so
     * 6 titles the wins and 12 the times fired.
     */
    private static final int[] TITLES = {R.string.statistics_title_team_0, R.string.statistics_title_team_1,
            R.string.statistics_title_team_2, R.string.statistics_title_team_3, R.string.statistics_title_team_4,
            R.string.statistics_title_team_5, R.string.Wins, R.string.Draws, R.string.statistics_title_manager_8,
            R.string.statistics_title_manager_9, R.string.statistics_title_manager_10,
            R.string.statistics_title_manager_11, R.string.statistics_title_manager_12};

    /** A new managers section; Statistics hands it the pick as "manager_opc". */
    public static StatisticsManagerFragment newInstance() {
        return new StatisticsManagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pick indexes both TITLES and the values array, so it has to lie in 0 to 12.
        int option = getArguments().getInt("manager_opc");
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        TeamDatabase tdb = new TeamDatabase(getActivity());
        HashMap<Integer, String> clubNames = tdb.getTeamNames();
        StatisticsRanking ranking = new StatisticsRanking();
        for (ClubRecord manager : tdb.getClubRecords()) {
            // Example: with pick 5 each manager is ranked by getCups(), and with pick 11 by the
            // clubs he has managed.
            int[] values = {manager.getDiv1Titles(), manager.getDiv2Titles(), manager.getDiv3Titles(),
                    manager.getDiv4Titles(), manager.getDiv5Titles(), manager.getCups(), manager.getWins(),
                    manager.getDraws(), manager.getLosses(), manager.getPromotions(), manager.getRelegations(),
                    manager.getTeamsManaged(), manager.getTimesFired()};
            // A manager whose club id has no name in the map is shown by his name alone, without
            // the club in brackets.
            String club = clubNames.get(manager.getTeamId());
            ranking.add(club == null ? manager.getName() : manager.getName() + " (" + club + ")", values[option]);
        }
        tdb.close();
        // false ranks the highest value first for every manager statistic, losses and times fired
        // included.
        ranking.show(view, getString(TITLES[option]), false);
        return view;
    }
}
