package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.HashMap;

/**
 * The finances' transfers tab: the season's offers the club made or had for its players, each
 * with the fee and whether it stands, was refused or was signed.
 */
public class TransfersFragment extends Fragment {

    /** A new tab; Finances gives it the team_id argument. */
    public static TransfersFragment newInstance() {
        return new TransfersFragment();
    }

    /** Lists the club's offers; the transfers task is then done. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finances_transfers_frag, container, false);
        int teamId = getArguments().getInt("team_id");
        NumberFormat nf = NumberFormat.getInstance();

        TeamDatabase tdb = new TeamDatabase(getContext());
        HashMap<Integer, String> clubs = tdb.getTeamNames();
        OfferDatabase offers = new OfferDatabase(getContext());
        StringBuilder text = new StringBuilder();
        for (PlayerValuation offer : offers.getOffers()) {
            if (offer.getBuyerTeamId() != teamId && offer.getSellerTeamId() != teamId) {
                continue;
            }
            Player player = tdb.getPlayer(offer.getPlayerId());
            int state = offer.getIsRejected() != 0 ? R.string.transfers_refused
                    : offer.getSalarySigned() > 0 ? R.string.transfers_signed : R.string.transfers_standing;
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(getString(R.string.transfers_offer, player == null ? "" : player.getName(),
                    clubs.get(offer.getSellerTeamId()), clubs.get(offer.getBuyerTeamId()),
                    nf.format(offer.getOfferValue()), getString(state)));
        }
        offers.close();
        tdb.setDone("done_transfers", teamId);
        tdb.close();
        ((TextView) rootView.findViewById(R.id.transfers_list)).setText(text.length() == 0
                ? getString(R.string.transfers_none) : text.toString());
        return rootView;
    }
}
