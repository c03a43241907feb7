/*
 * Builds two aligned lists for RolePickDialog, labels with "None" first and then forward names,
 * and codes with 0 first and then the formation group's codes, and preselects currentCode.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

import java.util.ArrayList;

/**
 * Picks the false 9 among the forwards, or none (0): the forwards, in slot order, stand for the
 * codes their formation group has (group 1: 11; 2: 10, 11; 3: 9, 10, 11; 4: 8, 9, 10, 11).
 */
public class False9Dialog extends RolePickDialog {

    /**
     * Row group - 1 is used, so group must be 1 to 4; any other value throws.
     */
    private static final int[][] CODES = {{11}, {10, 11}, {9, 10, 11}, {8, 9, 10, 11}};

    False9Dialog(Context context, ArrayList<Player> forwards, int currentCode, int group) {
        super(context, R.string.role_false9, labels(context, forwards, group), codes(forwards, group), currentCode);
    }

    private static ArrayList<String> labels(Context context, ArrayList<Player> forwards, int group) {
        ArrayList<String> labels = new ArrayList<>();
        labels.add(context.getString(R.string.None));
        // Forwards beyond the group's code count are left out, e.g. group 2 with three forwards
        // gives "None" and two names.
        for (int i = 0; i < Math.min(forwards.size(), CODES[group - 1].length); i++) {
            labels.add(forwards.get(i).getName());
        }
        return labels;
    }

    private static ArrayList<Integer> codes(ArrayList<Player> forwards, int group) {
        ArrayList<Integer> codes = new ArrayList<>();
        codes.add(0);
        // Same bound as labels, so the code at each index belongs to the label at that index.
        for (int i = 0; i < Math.min(forwards.size(), CODES[group - 1].length); i++) {
            codes.add(CODES[group - 1][i]);
        }
        return codes;
    }
}
