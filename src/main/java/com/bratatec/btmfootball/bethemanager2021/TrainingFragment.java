/*
 * Builds one row per skill name, each with a label, a value text and a seek bar set from the
 * club's stored levels, and writes any move of a bar straight to the team database. Levels are
 * read once, when the view is created, and each change opens and closes its own TeamDatabase.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The club's ("team_id") training level, 1 to 5, of each of the seven skills the season's player
 * evolution reads; a moved level is stored with the club at once.
 */
public class TrainingFragment extends Fragment {

    /** A new training tab; Training hands it the club as "team_id". */
    public static TrainingFragment newInstance() {
        return new TrainingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs an arguments bundle holding "team_id"; newInstance sets none, so whoever creates
        // the fragment must supply it.
        int teamId = getArguments().getInt("team_id");
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_training, container, false);
        int[] levels = readLevels(teamId);
        String[] skills = getResources().getStringArray(R.array.training_skills);
        // The levels array has seven entries, so the string array must hold no more than seven
        // names.
        for (int i = 0; i < skills.length; i++) {
            View row = inflater.inflate(R.layout.row_training, view, false);
            ((TextView) row.findViewById(R.id.training_skill)).setText(skills[i]);
            TextView value = row.findViewById(R.id.training_value);
            value.setText(String.valueOf(levels[i]));
            SeekBar bar = row.findViewById(R.id.training_level);
            // Progress is zero-based: level 1 to 5 maps to progress 0 to 4, so level 3 shows as
            // progress 2.
            bar.setProgress(levels[i] - 1);
            final int skill = i;
            // The listener is attached after setProgress, so filling in the stored level writes
            // nothing back.
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    value.setText(String.valueOf(progress + 1));
                    // One write per progress step; a drag from level 1 to 4 can store 2, 3 and 4
                    // in turn.
                    TeamDatabase tdb = new TeamDatabase(getActivity());
                    tdb.setTrainingLevel(skill, progress + 1, teamId);
                    tdb.close();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            view.addView(row);
        }
        return view;
    }

    /**
     * The club's seven levels as its row gives them, in the order of the skills' names.
     */
    private int[] readLevels(int teamId) {
        TeamDatabase tdb = new TeamDatabase(getActivity());
        ArrayList<Player2> teams = tdb.getTeams();
        tdb.close();
        // Linear search over every club row for the matching id.
        for (Player2 team : teams) {
            if (team.getId() == teamId) {
                return new int[]{team.getGoalkeepingTraining(), team.getFinishingTraining(),
                        team.getPassingTraining(), team.getDribblingTraining(), team.getDefendingTraining(),
                        team.getStaminaTraining(), team.getStrengthTraining()};
            }
        }
        // No club matched teamId, so every skill falls back to level 3.
        return new int[]{3, 3, 3, 3, 3, 3, 3};
    }
}
