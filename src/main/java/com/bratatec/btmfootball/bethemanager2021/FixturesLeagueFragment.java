/*
 * Shows a division's league fixtures one round at a time. onCreateView collects the division's
 * club ids from TeamDatabase, keeps the FixtureDatabase fixtures those clubs host, records the
 * highest round, and opens on GameState's current week. showRound then picks that round's fixtures
 * from the kept list and hands them to a FixtureListAdapter. The round field is shared by
 * showRound and the arrow listeners, so each tap steps on from the round last shown.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The fixtures of a division ("team_div") round by round, with their results; it opens on the
 * round to be played and the arrows step through the season.
 */
public class FixturesLeagueFragment extends Fragment {

    /**
     * These are the division's fixtures, loaded once per view creation; showRound filters this
     * list instead of querying again.
     */
    private final ArrayList<Fixture> divisionFixtures = new ArrayList<>();
    private HashMap<Integer, String> teamNames;
    private int round;
    private int lastRound;
    private View view;

    public static FixturesLeagueFragment newInstance() {
        return new FixturesLeagueFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int division = getArguments().getInt("team_div");
        view = inflater.inflate(R.layout.fragment_fixtures_league, container, false);
        TeamDatabase tdb = new TeamDatabase(getActivity());
        teamNames = tdb.getTeamNames();
        HashSet<Integer> clubs = new HashSet<>();
        for (PlayerRecord club : tdb.getPlayers()) {
            if (club.getDivision() == division) clubs.add(club.getId());
        }
        tdb.close();
        FixtureDatabase fixtures = new FixtureDatabase(getActivity());
        divisionFixtures.clear();
        for (Fixture fixture : fixtures.getFixtures()) {
            // A fixture is kept when its home club is in the division; the away club is not
            // checked.
            if (clubs.contains(fixture.getHomeTeamId())) {
                divisionFixtures.add(fixture);
                lastRound = Math.max(lastRound, fixture.getRound());
            }
        }
        fixtures.close();
        GameState state = new GameState(getActivity());
        // The week is clamped to the range 1 to lastRound: week 0 shows round 1, and week 27 after
        // a 26-round season shows round 26. With no fixtures, lastRound stays 0 and round 0 is
        // shown, which matches no fixture.
        round = Math.min(Math.max(state.getLeagueSize(), 1), lastRound);
        state.close();

        // Both arrows clamp at round 1 and at lastRound, so tapping past either end shows the same
        // round again.
        view.findViewById(R.id.bt_round_back).setOnClickListener(v -> showRound(Math.max(round - 1, 1)));
        view.findViewById(R.id.bt_round_next).setOnClickListener(v -> showRound(Math.min(round + 1, lastRound)));
        showRound(round);
        return view;
    }

    private void showRound(int shown) {
        round = shown;
        // A new FixtureListAdapter is set for each round shown, with 0 passed as the club to draw
        // bold.
        ArrayList<Fixture> roundFixtures = new ArrayList<>();
        for (Fixture fixture : divisionFixtures) {
            if (fixture.getRound() == round) roundFixtures.add(fixture);
        }
        ((TextView) view.findViewById(R.id.fixtures_round)).setText(getString(R.string.fixtures_round, round));
        ((ListView) view.findViewById(R.id.listview_fixtures)).setAdapter(
                new FixtureListAdapter(getActivity(), roundFixtures, teamNames, 0));
    }
}
