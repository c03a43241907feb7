package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * The players ranked by the statistic picked in the drawer ("player_opc"): the season's and
 * all-time goals (0, 1), assists (2, 3) and games (4, 5), the season's average match rating (6),
 * the rating (7), the youngest (8) and oldest (9), the value (10) and the salary (11).
 */
public class StatisticsPlayerFragment extends Fragment {

    private static final int[] TITLES = {R.string.statistics_title_player_0, R.string.statistics_title_player_1,
            R.string.statistics_title_player_assists, R.string.statistics_title_player_alltimeassists,
            R.string.statistics_title_player_2, R.string.statistics_title_player_3,
            R.string.statistics_title_player_4, R.string.statistics_title_player_5,
            R.string.statistics_title_player_7, R.string.statistics_title_player_8,
            R.string.statistics_title_player_6, R.string.Salary};

    /** A new players section; Statistics hands it the pick as "player_opc". */
    public static StatisticsPlayerFragment newInstance() {
        return new StatisticsPlayerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int option = getArguments().getInt("player_opc");
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        GameState state = new GameState(getActivity());
        int season = state.getSeason();
        state.close();
        TeamDatabase tdb = new TeamDatabase(getActivity());
        HashMap<Integer, String> clubNames = tdb.getTeamNames();
        HashMap<Integer, PlayerStats> seasonStats = tdb.getPlayerStats(season);
        HashMap<Integer, PlayerStats> careers = new HashMap<>();
        for (PlayerStats career : tdb.getCareerStats()) {
            careers.put(career.getPlayerId(), career);
        }
        StatisticsRanking ranking = new StatisticsRanking();
        for (Player player : tdb.getAllPlayers()) {
            // Every player has a season row (getPlayerStats adds the missing ones), so he has a
            // career too.
            PlayerStats now = seasonStats.get(player.getId());
            PlayerStats all = careers.get(player.getId());
            if (option == 6 && now.getGames() == 0) continue;
            double[] values = {now.getGoals(), all.getGoals(), now.getAssists(), all.getAssists(),
                    now.getGames(), all.getGames(),
                    now.getGames() == 0 ? 0 : (double) now.getRatingTotal() / now.getGames(),
                    player.getRating(), player.getAge(), player.getAge(), player.getValue(),
                    player.getSalary()};
            ranking.add(player.getName() + " (" + clubNames.get(player.getExperience()) + ")", values[option]);
        }
        tdb.close();
        ranking.show(view, getString(TITLES[option]), option == 8);
        return view;
    }
}
