/*
 * Builds the transfer list each time its view is created: all players not in the managed club,
 * sorted and copied into the list the adapter shows. A tap picks the player at that position in
 * the same shown list and opens the negotiation screen that suits his position.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The transfer market's list: the players of the other clubs, the most valuable first. Tapping one
 * opens his fee negotiation, the goalkeepers' one for a goalkeeper.
 */
public class MarketplaceFragment extends Fragment {

    protected ArrayList<Player> players = new ArrayList<>();
    /**
     * The adapter and the tap handler both index this list, so a row's position always names the
     * player it shows.
     */
    protected final ArrayList<Player> shown = new ArrayList<>();
    protected PlayerListAdapter2 adapter;

    public static MarketplaceFragment newInstance() {
        return new MarketplaceFragment();
    }

    /**
     * Overriding this lets a subclass give its own layout; it must still hold a marketplace_list.
     */
    protected int layout() {
        return R.layout.fragment_marketplace;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        GameState state = new GameState(getActivity());
        int teamId = state.getCurrentUserId();
        state.close();
        TeamDatabase tdb = new TeamDatabase(getActivity());
        // Both lists are cleared first, since the view can be created again and would otherwise
        // list every player twice.
        players.clear();
        for (Player player : tdb.getAllPlayers()) {
            // A player is kept when his getExperience() differs from the managed club's id.
            if (player.getExperience() != teamId) {
                players.add(player);
            }
        }
        tdb.close();
        // Descending by getSquadNumber, so a value of 5,000,000 comes before 2,000,000.
        players.sort((a, b) -> b.getSquadNumber() - a.getSquadNumber());
        shown.clear();
        shown.addAll(players);

        RecyclerView list = view.findViewById(R.id.marketplace_list);
        adapter = new PlayerListAdapter2(getActivity(), shown, false, new HashMap<>());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new OnItemClickListener(getActivity(), (v, position) -> openNegotiation(shown.get(position))));
        return view;
    }

    private void openNegotiation(Player player) {
        // Position index 0 opens the goalkeeper's negotiation screen; any other opens the outfield
        // one.
        Intent intent = new Intent(getActivity(), player.getPositionIndex() == 0
                ? Marketplace_PlayerNegotiations_GK.class : Marketplace_PlayerNegotiations.class);
        intent.putExtra("player_id", player.getId());
        startActivity(intent);
    }
}
