package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

import java.util.ArrayList;

/**
 * Picks the playmaker among the players, each shown with his passing.
 */
public class PlaymakerDialog extends RolePickDialog {

    PlaymakerDialog(Context context, ArrayList<Player> players, int currentId) {
        super(context, R.string.role_playmaker, labels(players, Player::getMarking), ids(players), currentId);
    }
}
