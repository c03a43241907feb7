/*
 * Builds eight labelled sliders, one for each strategy setting. Each slider reads its value from
 * FinanceStore and writes back on every change, and the whole column sits inside a ScrollView.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Squad's strategy tab: a slider from 0 to 10 for each strategy setting of FinanceStore (1 to 8),
 * stored as soon as it is moved.
 */
public class SquadStrategyFragment extends Fragment {

    /**
     * Each label's index plus one is its setting number, so passing style is setting 1 and
     * defensive line is setting 8.
     */
    private static final int[] LABELS = {R.string.strategy_passing_style, R.string.strategy_playing_style,
            R.string.strategy_shooting, R.string.strategy_flanks, R.string.strategy_offside_trap,
            R.string.strategy_defensive_style, R.string.strategy_tackling, R.string.strategy_defensive_line};

    public static SquadStrategyFragment newInstance() {
        return new SquadStrategyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setPadding(32, 32, 32, 32);
        FinanceStore settings = new FinanceStore(getActivity());
        for (int i = 0; i < LABELS.length; i++) {
            int number = i + 1;
            TextView label = new TextView(getActivity());
            label.setText(getString(LABELS[i]));
            SeekBar slider = new SeekBar(getActivity());
            // The sliders run from 0 to 10; SeekBar clamps a stored value outside that range when
            // it is shown.
            slider.setMax(10);
            // The stored value is set before the listener is attached, so loading it does not
            // write it back.
            slider.setProgress(settings.getSetting(number));
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Every progress change is stored, whether it comes from the user or not. Each
                    // change opens a fresh store, because the one used to build the view is closed
                    // by then.
                    FinanceStore store = new FinanceStore(seekBar.getContext());
                    store.setSetting(number, progress);
                    store.close();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            rows.addView(label);
            rows.addView(slider);
        }
        settings.close();
        // ScrollView takes only one child, so the rows go inside a single LinearLayout; eight
        // label and slider pairs may not fit on the screen.
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(rows);
        return scroll;
    }
}
