/*
 * Builds a scrolling column of eight strategy controls for the managed side and reports each edit
 * to the host activity. onCreate reads from the fragment's arguments the minute, which side is
 * managed, and both sides' values into home and away. onCreateView seeds each control from the
 * managed side's array. Every control calls change, which writes into that array and hands all
 * sixteen values to the listener captured in onAttach.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The strategy tab of the in-match changes: the managed side's eight strategy settings, as on
 * Squad's strategy tab (sliders from 0 to 10, switches for the flanks and the offside trap), for
 * this match only; every change reports both sides' settings to the host.
 */
public class MatchScreen extends Fragment {

    /**
     * The host hears every change with both sides' sixteen strategy values.
     */
    public interface LineupChangeListener {
        /**
         * Each setting arrives as its home value and then its away value, in the order of KEYS.
         */
        void onStrategyChanged(int passingStyleHome, int passingStyleAway, int playingStyleHome, int playingStyleAway,
                               int shootingHome, int shootingAway, int exploreFlanksHome, int exploreFlanksAway,
                               int offsideTrapHome, int offsideTrapAway, int defensiveStyleHome, int defensiveStyleAway,
                               int tacklingHome, int tacklingAway, int defensiveLineHome, int defensiveLineAway);
    }

    /**
     * The argument keys in FinanceStore's order (settings 1 to 8); flanks and offside trap are 0 or 1.
     */
    private static final String[] KEYS = {"passingStyle", "playingStyle", "shooting", "exploreFlanks",
            "offsideTrap", "defensiveStyle", "tackling", "defensiveLine"};
    private static final int[] LABELS = {R.string.strategy_passing_style, R.string.strategy_playing_style,
            R.string.strategy_shooting, R.string.strategy_flanks, R.string.strategy_offside_trap,
            R.string.strategy_defensive_style, R.string.strategy_tackling, R.string.strategy_defensive_line};

    /**
     * Both sides' values, indexed like KEYS. change writes only the managed side's array, so the
     * other side's values pass through unchanged.
     */
    private final int[] home = new int[KEYS.length];
    private final int[] away = new int[KEYS.length];
    private boolean isHome;
    private int minutes;
    private LineupChangeListener listener;

    public static MatchScreen newInstance() {
        return new MatchScreen();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement LineupChangeListener; any other host makes this cast
        // throw ClassCastException.
        listener = (LineupChangeListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach. change calls it without a check, so it relies on controls firing only
        // while the fragment is attached.
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Bundle must have been set with setArguments before this runs. Missing keys fall back
        // to the home side, minute 0 and settings of 0, and each setting key ends in "_home" or
        // "_away".
        Bundle args = getArguments();
        isHome = args.getBoolean("isHome", true);
        minutes = args.getInt("minutes", 0);
        for (int i = 0; i < KEYS.length; i++) {
            home[i] = args.getInt(KEYS[i] + "_home", 0);
            away[i] = args.getInt(KEYS[i] + "_away", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setPadding(32, 32, 32, 32);
        TextView minute = new TextView(getActivity());
        minute.setText(getString(R.string.match_minute, minutes));
        rows.addView(minute);
        // This aliases the managed side's array, so the controls start from the same values that
        // change later writes to.
        int[] own = isHome ? home : away;
        for (int i = 0; i < KEYS.length; i++) {
            int setting = i;
            // Settings 3 and 4 (flanks and offside trap) are on/off. Any nonzero value shows as
            // checked, and a toggle reports 1 or 0.
            if (i == 3 || i == 4) {
                Switch toggle = new Switch(getActivity());
                toggle.setText(getString(LABELS[i]));
                // This is set before the listener is attached, so seeding the switch reports
                // nothing.
                toggle.setChecked(own[i] != 0);
                toggle.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> change(setting, checked ? 1 : 0));
                rows.addView(toggle);
                continue;
            }
            TextView label = new TextView(getActivity());
            label.setText(getString(LABELS[i]));
            SeekBar slider = new SeekBar(getActivity());
            slider.setMax(10);
            // The slider is seeded before its listener exists, so the initial value is not
            // reported.
            slider.setProgress(own[i]);
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is ignored, so any progress change is reported, including one made
                    // from code.
                    change(setting, progress);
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
        // The ScrollView wraps the single column so every control stays reachable on short
        // screens.
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(rows);
        return scroll;
    }

    /**
     * Sets the managed side's setting and tells the host both sides' values.
     */
    private void change(int setting, int value) {
        (isHome ? home : away)[setting] = value;
        // All sixteen values are sent, not only the edited one. For example, the home side moving
        // tackling to 7 sets home[6] = 7, which arrives as tacklingHome.
        listener.onStrategyChanged(home[0], away[0], home[1], away[1], home[2], away[2], home[3], away[3],
                home[4], away[4], home[5], away[5], home[6], away[6], home[7], away[7]);
    }
}
