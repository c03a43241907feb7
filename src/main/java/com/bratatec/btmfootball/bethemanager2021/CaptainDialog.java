package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

import java.util.ArrayList;

/**
 * Picks the captain among the players, each shown with his grade.
 */
public class CaptainDialog extends RolePickDialog {

    CaptainDialog(Context context, ArrayList<Player> players, int currentId) {
        super(context, R.string.role_captain, labels(players, Player::getPrice), ids(players), currentId);
    }
}
