/*
 * Filters the transfer market's player list when the button is pressed, using a position spinner
 * and a number field. It rebuilds the inherited shown list from the inherited players list, then
 * tells the inherited adapter to redraw.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * The transfer market's search: the market's list narrowed to a position and a highest value.
 */
public class SearchFragment extends MarketplaceFragment {

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Spinner position = view.findViewById(R.id.search_position);
        position.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.search_positions)));
        EditText maxValue = view.findViewById(R.id.search_max_value);
        view.findViewById(R.id.bt_search).setOnClickListener(v -> {
            String text = maxValue.getText().toString();
            int max;
            try {
                // An empty field or text that is not an int falls back to Integer.MAX_VALUE, which
                // leaves no upper limit. This covers "abc", and also "99999999999", which
                // overflows an int.
                max = text.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(text);
            } catch (NumberFormatException e) {
                max = Integer.MAX_VALUE;
            }
            // Spinner index 0 becomes -1, which filter takes as any position; spinner index 3
            // becomes position index 2.
            filter(position.getSelectedItemPosition() - 1, max);
        });
    }

    /**
     * Shows the players of the position (-1 for any) worth at most maxValue.
     */
    private void filter(int positionIndex, int maxValue) {
        shown.clear();
        for (Player player : players) {
            // The limit is compared with getSquadNumber and includes equality, so with a limit of
            // 500 a player whose getSquadNumber is exactly 500 is kept.
            if ((positionIndex < 0 || player.getPositionIndex() == positionIndex) && player.getSquadNumber() <= maxValue) {
                shown.add(player);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
