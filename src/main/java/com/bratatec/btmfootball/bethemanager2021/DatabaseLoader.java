package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Switches CreateClub between the four starting datasets. It reloads the one CreateClubData it
 * was given, so every holder of that object sees the dataset loaded last.
 */
public class DatabaseLoader {

    final CreateClubData data;

    DatabaseLoader(CreateClubData data) {
        this.data = data;
    }

    void loadFebruary2021(Context context) throws IOException {
        data.load(context, 0);
    }

    void loadSeptember2021(Context context) throws IOException {
        data.load(context, 1);
    }

    void loadSeptember2020(Context context) throws IOException {
        data.load(context, 2);
    }

    void loadFebruary2019(Context context) throws IOException {
        data.load(context, 3);
    }

    /**
     * The league fixtures of the dataset loaded last.
     */
    ArrayList<Fixture> getFixtures() {
        return data.getFixtures();
    }
}
