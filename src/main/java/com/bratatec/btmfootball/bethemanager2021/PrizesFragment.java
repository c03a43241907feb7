package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;

/**
 * The finances' prizes tab: the managed club's prize money of each season, the current season
 * from its row and the earlier ones from their kept summaries.
 */
public class PrizesFragment extends Fragment {

    /** A new tab. */
    public static PrizesFragment newInstance() {
        return new PrizesFragment();
    }

    /** Lists the prize money by season; the prizes task is then done. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finances_prizes_frag, container, false);
        GameState state = new GameState(getContext());
        int teamId = state.getCurrentUserId();
        int season = state.getSeason();
        state.close();
        NumberFormat nf = NumberFormat.getInstance();

        TeamDatabase tdb = new TeamDatabase(getContext());
        StringBuilder text = new StringBuilder(getString(R.string.prizes_season, season,
                nf.format(tdb.getTeamRecord(teamId).getSeasonPrizeIncome())));
        for (int past = season - 1; past >= 1; past--) {
            text.append('\n').append(getString(R.string.prizes_season, past,
                    nf.format(tdb.loadSeasonSummary(teamId, past).getPrizesSeason())));
        }
        tdb.setDone("done_prizes", teamId);
        tdb.close();
        ((TextView) rootView.findViewById(R.id.prizes_list)).setText(text.toString());
        return rootView;
    }
}
