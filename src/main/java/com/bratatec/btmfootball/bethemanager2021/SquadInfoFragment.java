/*
 * Shows a single block of text about the club given by the team_id argument. All values come from
 * TeamDatabase in one pass, and money and capacity are formatted with the device locale's number
 * format.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;

/**
 * Squad's info tab: the club's name, league, manager, stadium and capacity, cash, squad size and
 * wage bill.
 */
public class SquadInfoFragment extends Fragment {

    public static SquadInfoFragment newInstance() {
        return new SquadInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int teamId = getArguments().getInt("team_id");
        NumberFormat nf = NumberFormat.getInstance();
        TeamDatabase tdb = new TeamDatabase(getActivity());
        PlayerRecord club = tdb.getTeamRecord(teamId);
        // The arguments must stay in the order of the placeholders in the squad_info format
        // string. The squad size is the number of players that getPlayersByTeam returns.
        String info = getString(R.string.squad_info, club.getName(), club.getLeagueName(),
                tdb.getManagerName(teamId), tdb.getStadiumName(teamId), nf.format(tdb.getCap(teamId)),
                nf.format(club.getCash()), tdb.getPlayersByTeam(teamId).size(), nf.format(tdb.getWageBill(teamId)));
        // The handle is closed only after all the reads above, because every value comes from it.
        tdb.close();
        TextView text = new TextView(getActivity());
        // The padding is given in pixels.
        text.setPadding(32, 32, 32, 32);
        text.setText(info);
        return text;
    }
}
