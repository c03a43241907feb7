package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start screen: one button for each screen that needs no game in progress. On every start it
 * makes the coins row and the options row when they are missing.
 */
public class StartMenu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_menu);

        CoinsDatabaseHelper coinsDb = new CoinsDatabaseHelper(this);
        if (coinsDb.getCount() == 0) {
            coinsDb.insertInitialCoins();
        }
        coinsDb.close();

        OptionsDbHelper optionsDb = new OptionsDbHelper(this);
        if (optionsDb.getCount() == 0) {
            optionsDb.insertDefaults();
        }
        optionsDb.close();

        findViewById(R.id.bt_new_game).setOnClickListener(v -> open(CreateClub.class));
        findViewById(R.id.bt_load_game).setOnClickListener(v -> open(Loadgame.class));
        findViewById(R.id.bt_store).setOnClickListener(v -> open(StoreOutside.class));
        findViewById(R.id.bt_achievements).setOnClickListener(v -> open(Achievements_2.class));
        findViewById(R.id.bt_rankings).setOnClickListener(v -> open(Rankings.class));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
