package com.bratatec.btmfootball.bethemanager2021;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The list every statistics section shows: the picked statistic's title, then who holds it,
 * ranked by its value (the highest first, or the lowest first where less is more).
 */
class StatisticsRanking {

    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<Double> values = new ArrayList<>();

    /** Adds one entry with the value it is ranked by. */
    void add(String name, double value) {
        names.add(name);
        values.add(value);
    }

    /**
     * Puts the title and the entries, ranked, into the fragment_statistics view.
     */
    void show(View view, String title, boolean lowestFirst) {
        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) order.add(i);
        order.sort((a, b) -> lowestFirst ? Double.compare(values.get(a), values.get(b))
                : Double.compare(values.get(b), values.get(a)));
        DecimalFormat format = new DecimalFormat("#,##0.#");
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            rows.add(view.getContext().getString(R.string.statistics_row, i + 1, names.get(order.get(i)),
                    format.format(values.get(order.get(i)))));
        }
        ((TextView) view.findViewById(R.id.statistics_title)).setText(title);
        ((ListView) view.findViewById(R.id.listview_statistics)).setAdapter(
                new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
