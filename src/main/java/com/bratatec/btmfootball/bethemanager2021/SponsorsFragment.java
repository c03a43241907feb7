package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The finances' sponsors tab: the club's deals (TV, stadium and other contract, first and second
 * sponsor) with what each pays, and the way to the TV contract's payouts.
 */
public class SponsorsFragment extends Fragment {

    /** A new tab; Finances gives it the team_id argument. */
    public static SponsorsFragment newInstance() {
        return new SponsorsFragment();
    }

    /** Lists the club's deals and opens the TV contract's payouts; the sponsors task is then done. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finances_sponsors_frag, container, false);
        int teamId = getArguments().getInt("team_id");
        NumberFormat nf = NumberFormat.getInstance();

        TeamDatabase tdb = new TeamDatabase(getContext());
        int division = tdb.getDivisionId(teamId);
        ArrayList<HashMap<Integer, Integer>> deals = tdb.getSponsors();
        tdb.setDone("done_sponsors", teamId);
        tdb.close();
        int tvId = dealId(deals, 0, teamId);

        StringBuilder text = new StringBuilder();
        ScoutStore scouts = new ScoutStore(getContext());
        ScoringRates tv = scouts.getScoringRates(tvId);
        scouts.close();
        text.append(tv == null ? getString(R.string.sponsors_none, getString(R.string.sponsors_tv_name))
                : getString(R.string.sponsors_tv, nf.format(tv.getDivisionPayment(division) * 1000), division));

        ContractStore stadiumContracts = new ContractStore(getContext());
        AttributeBonus stadium = stadiumContracts.loadContract(dealId(deals, 1, teamId));
        stadiumContracts.close();
        text.append('\n').append(stadium == null
                ? getString(R.string.sponsors_none, getString(R.string.sponsors_stadium_name))
                : getString(R.string.sponsors_stadium, nf.format((stadium.getBaseAmount() + divisionPayment(stadium, division)) * 1000),
                        nf.format(stadium.getPerGoalAmount() * 1000), nf.format(stadium.getWinAmount() * 1000)));

        SponsorContractDatabase others = new SponsorContractDatabase(getContext());
        int[] names = {R.string.sponsors_other, R.string.sponsors_first, R.string.sponsors_second};
        for (int i = 0; i < names.length; i++) {
            AttributeRecord deal = others.getContractById(dealId(deals, i + 2, teamId));
            text.append('\n').append(deal == null ? getString(R.string.sponsors_none, getString(names[i]))
                    : getString(R.string.sponsors_deal, getString(names[i]), nf.format(deal.getBaseAmount() * 1000),
                    nf.format(deal.getPerGoalAmount() * 1000), nf.format(deal.getWinAmount() * 1000)));
        }
        others.close();
        ((TextView) rootView.findViewById(R.id.sponsors_list)).setText(text.toString());

        rootView.findViewById(R.id.bt_tv_contract).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), Finances_TV_contract.class);
            intent.putExtra("id_contract", tvId);
            startActivity(intent);
        });
        return rootView;
    }

    /**
     * The club's deal of the kind (the order of TeamDatabase.SPONSOR_KEYS), 0 when it has none.
     */
    private static int dealId(ArrayList<HashMap<Integer, Integer>> deals, int kind, int teamId) {
        Integer id = deals.get(kind).get(teamId);
        return id == null ? 0 : id;
    }

    /**
     * What the stadium contract adds a match in the division, as MatchDiv pays it.
     */
    private static int divisionPayment(AttributeBonus stadium, int division) {
        switch (division) {
            case 1: return stadium.getAmountDivision1();
            case 2: return stadium.getAmountDivision2();
            case 3: return stadium.getAmountDivision3();
            case 4: return stadium.getAmountDivision4();
            default: return stadium.getAmountDivision5();
        }
    }
}
