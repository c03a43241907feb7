package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

import java.util.ArrayList;

/**
 * Picks the penalty taker among the players, each shown with his finishing.
 */
public class PenTakerDialog extends RolePickDialog {

    PenTakerDialog(Context context, ArrayList<Player> players, int currentId) {
        super(context, R.string.role_penalty, labels(players, Player::getPassing2), ids(players), currentId);
    }
}
