package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

import java.util.ArrayList;

/**
 * Picks the corner taker among the players, each shown with his technique.
 */
public class CornerTakerDialog extends RolePickDialog {

    CornerTakerDialog(Context context, ArrayList<Player> players, int currentId) {
        super(context, R.string.role_corner, labels(players, Player::getDefending), ids(players), currentId);
    }
}
