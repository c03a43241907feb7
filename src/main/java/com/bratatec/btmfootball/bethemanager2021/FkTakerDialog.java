package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

import java.util.ArrayList;

/**
 * Picks the free-kick taker among the players, each shown with his passing.
 */
public class FkTakerDialog extends RolePickDialog {

    FkTakerDialog(Context context, ArrayList<Player> players, int currentId) {
        super(context, R.string.role_free_kick, labels(players, Player::getMarking), ids(players), currentId);
    }
}
