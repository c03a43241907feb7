/*
 * Ranks transfer figures by the pick from the drawer. Picks 0 to 3 rank managers by the players
 * and money they bought and sold, read from the managers table. Picks 4 to 7 rank single offers
 * from OfferDatabase, labelled with the player and the selling and buying clubs. Picks 8 and 9
 * count offers per buying or per selling club. Every entry goes through one StatisticsRanking,
 * shown highest first.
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
 * The transfers ranked by the statistic picked in the drawer ("transfer_opc"): the managers'
 * players bought and sold and the money spent and received (0 to 3); the offers by value, by
 * asking price, by salary signed and the rejected ones (4 to 7); the clubs by offers made and
 * received (8, 9).
 */
public class StatisticsTransfersFragment extends Fragment {

    /**
     * One title per pick, 0 to 9, indexed directly by the pick.
     */
    private static final int[] TITLES = {R.string.statistics_title_transfer_0, R.string.statistics_title_transfer_1,
            R.string.statistics_title_transfer_2, R.string.statistics_title_transfer_3,
            R.string.statistics_title_transfer_4, R.string.statistics_title_transfer_5,
            R.string.statistics_title_transfer_6, R.string.statistics_title_transfer_7,
            R.string.statistics_title_transfer_8, R.string.statistics_title_transfer_9};

    /** A new transfers section; Statistics hands it the pick as "transfer_opc". */
    public static StatisticsTransfersFragment newInstance() {
        return new StatisticsTransfersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int option = getArguments().getInt("transfer_opc");
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        TeamDatabase tdb = new TeamDatabase(getActivity());
        HashMap<Integer, String> clubNames = tdb.getTeamNames();
        StatisticsRanking ranking = new StatisticsRanking();
        // Manager figures come from the managers table, where recordTransfer keeps the counts and
        // the money in millions.
        if (option < 4) {
            for (ClubRecord manager : tdb.getClubRecords()) {
                double[] values = {manager.getPlayersBought(), manager.getPlayersSold(),
                        manager.getValueBought(), manager.getValueSold()};
                ranking.add(manager.getName(), values[option]);
            }
        } else {
            OfferDatabase offers = new OfferDatabase(getActivity());
            ArrayList<PlayerValuation> list = offers.getOffers();
            offers.close();
            HashMap<Integer, Integer> counts = new HashMap<>();
            for (PlayerValuation offer : list) {
                // Picks 8 and 9 only count offers: 8 credits each offer to its buying club, 9 to
                // its selling club, so a club named as buyer in three offers gets 3 under pick 8.
                if (option >= 8) {
                    counts.merge(option == 8 ? offer.getBuyerTeamId() : offer.getSellerTeamId(), 1, Integer::sum);
                } else if ((option != 6 || offer.getSalarySigned() > 0) && (option != 7 || offer.getIsRejected() == 1)) {
                    // One player lookup per kept offer; a player no longer in the players table is
                    // shown with an empty name.
                    Player player = tdb.getPlayer(offer.getPlayerId());
                    // Indexed by the pick minus 4, so pick 7 ranks the rejected offers by their
                    // offer value.
                    double[] values = {offer.getOfferValue(), offer.getValueAsked(), offer.getSalarySigned(),
                            offer.getOfferValue()};
                    ranking.add((player == null ? "" : player.getName()) + " (" + clubNames.get(offer.getSellerTeamId())
                            + " > " + clubNames.get(offer.getBuyerTeamId()) + ")", values[option - 4]);
                }
            }
            // Empty for picks 4 to 7, since only picks 8 and 9 fill counts.
            for (Integer teamId : counts.keySet()) {
                ranking.add(clubNames.get(teamId), counts.get(teamId));
            }
        }
        tdb.close();
        ranking.show(view, getString(TITLES[option]), false);
        return view;
    }
}
