package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The finances' wages tab: each player of the squad with his salary, the highest first, and the
 * squad's wage bill.
 */
public class WagesFragment extends Fragment {

    /** A new tab; Finances gives it the team_id argument. */
    public static WagesFragment newInstance() {
        return new WagesFragment();
    }

    /** Lists the squad's salaries and the wage bill. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finances_wages_frag, container, false);
        int teamId = getArguments().getInt("team_id");
        NumberFormat nf = NumberFormat.getInstance();

        TeamDatabase tdb = new TeamDatabase(getContext());
        ArrayList<Player> squad = tdb.getPlayersByTeam(teamId);
        int wageBill = tdb.getWageBill(teamId);
        tdb.close();
        squad.sort((a, b) -> b.getSalary() - a.getSalary());

        StringBuilder text = new StringBuilder();
        for (Player player : squad) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(getString(R.string.wages_player, player.getName(), nf.format(player.getSalary())));
        }
        ((TextView) rootView.findViewById(R.id.wages_list)).setText(text.toString());
        ((TextView) rootView.findViewById(R.id.wages_total)).setText(getString(R.string.wages_total, nf.format(wageBill)));
        return rootView;
    }
}
