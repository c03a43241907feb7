/*
 * Callback that hands its listener an int and a selected string.
 */
package com.bratatec.btmfootball.bethemanager2021;

public interface ChoiceListener {

    void onChoice(int temporadas, String selected);
}
