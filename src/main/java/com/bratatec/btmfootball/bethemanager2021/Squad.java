/*
 * Hosts the squad screen for one team. A bottom navigation bar swaps lineup, formation, strategy,
 * roles and info fragments into one container, and each fragment gets the team id from the
 * launching intent under "team_id". From week 27 on, the strategy, roles and info tabs show a
 * placeholder instead. Each time the screen resumes, the lineup tab gets a badge while the stored
 * slot assignments do not form a valid lineup. Pressing back with a positive save id copies
 * settings and slot records into that save on a background task, then closes the screen.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Squad extends AppCompatActivity {

    private BottomNavigationView bottomNavigation;
    private FragmentManager fragmentManager;
    /**
     * Tab code written by showSelectedTab (1 lineup, 2 formation, 3 strategy, 4 roles, 5 info);
     * the method's second block reads it to choose which fragment to install.
     */
    private int selectedTab = 0;
    private int userId;
    /**
     * Positive only when the intent carried a positive "id_user"; refreshLineupTab does nothing
     * otherwise.
     */
    private int startUserId;
    /**
     * Defaults to 0; from 27 on, the strategy, roles and info tabs show a placeholder.
     */
    private int week;
    /**
     * Holds the current save id from GameState, not a count; it keys every clear and write in
     * SaveSquadTask, and at 0 or below back does not save.
     */
    private int pendingChanges;
    protected LinearLayout headerProgress;
    protected TextView progressMessage;

    /**
     * Returns true when the stored slot map fills the starter slots and bench slots with players
     * from this team's lineup list. A slot counts once for each matching id in the list, and slots
     * outside 1 to 18 are ignored. The bench size needed depends on the list size: 16 players need
     * 5, 17 need 6, and 18 or more need 7, so a list of 15 or fewer never passes. Example: 17
     * listed players, with slots 1-11 and 12-17 filled from them, gives counts of 11 and 6, which
     * is valid.
     */
    static boolean isLineupValid(Context context, int userId) {
        TeamDatabase teamDb = new TeamDatabase(context);
        ArrayList<Integer> squadIds = teamDb.getLineupPlayerIds(userId);
        teamDb.close();

        ExtraRecordsWriter extraWriter = new ExtraRecordsWriter(context);
        HashMap<Integer, Integer> slotMap = extraWriter.getExtraRecords();

        boolean isValid = false;
        int starterCount = 0;
        int substituteCount = 0;

        // Count starters: slots 1-11 must be filled with squad players
        for (Map.Entry<Integer, Integer> entry : slotMap.entrySet()) {
            int playerId = entry.getValue();
            if (entry.getKey() >= 1 && entry.getKey() <= 11) {
                for (int sqId : squadIds) {
                    if (playerId == sqId) {
                        starterCount++;
                    }
                }
            }
        }

        // Count substitutes: slots 12-18 must be filled with squad players
        for (Map.Entry<Integer, Integer> entry : slotMap.entrySet()) {
            int playerId = entry.getValue();
            if (entry.getKey() >= 12 && entry.getKey() <= 18) {
                for (int sqId : squadIds) {
                    if (playerId == sqId) {
                        substituteCount++;
                    }
                }
            }
        }

        // Valid lineup: exactly 11 starters with 5, 6 or 7 substitutes for a squad of 16, 17 or at least 18 players
        if (starterCount == 11 && substituteCount == 5 && squadIds.size() == 16) {
            isValid = true;
        } else if (starterCount == 11 && substituteCount == 6 && squadIds.size() == 17) {
            isValid = true;
        } else if (starterCount == 11 && substituteCount == 7 && squadIds.size() >= 18) {
            isValid = true;
        }

        extraWriter.close();
        return isValid;
    }

    /**
     * Bottom-bar listener. It records the tab code, builds the matching fragment with the team id
     * as "team_id", then replaces whatever sits in container_squad. The first switch builds the
     * fragment and the tab code carries the choice to the second block, which checks the week
     * again for codes 3 to 5 to install the placeholder. Returning true lets the bar mark the
     * tapped item as selected.
     */
    private boolean showSelectedTab(MenuItem item) {

        Fragment fragment = null;
        Fragment fragmentInfo = null;
        Fragment fragmentRoles = null;
        Fragment fragmentStrategy = null;
        Fragment fragmentFormation = null;
        Fragment fragmentPlaceholder = null;

        int id_item = item.getItemId();

        switch (id_item)
        {
            case R.id.action_squad_lineup:
                this.selectedTab = 1;
                fragment = SquadLineupFragment.newInstance();
                Bundle argss1 = new Bundle();
                argss1.putInt("team_id", userId);
                fragment.setArguments(argss1);
                break;
            case R.id.action_squad_strategy:
                this.selectedTab = 3;
                if(this.week<27) {
                    fragmentStrategy = SquadStrategyFragment.newInstance();
                    Bundle argss5 = new Bundle();
                    argss5.putInt("team_id", userId);
                    fragmentStrategy.setArguments(argss5);
                }else{

                    fragmentPlaceholder = PlaceholderFragment.newInstance();
                }
                break;
            case R.id.action_squad_formation:
                this.selectedTab = 2;
                fragmentFormation = FormationFragment.newInstance();
                Bundle argss6 = new Bundle();
                argss6.putInt("team_id", userId);
                fragmentFormation.setArguments(argss6);
                break;

            case R.id.action_squad_roles:
                this.selectedTab = 4;
                if(this.week<27) {
                    fragmentRoles = SquadRolesFragment.newInstance();
                    Bundle argss3 = new Bundle();
                    argss3.putInt("team_id", userId);
                    fragmentRoles.setArguments(argss3);
                }else{
                    fragmentPlaceholder = PlaceholderFragment.newInstance();
                }
                break;
            case R.id.action_squad_info:
                this.selectedTab = 5;
                if(this.week<27) {
                    fragmentInfo = SquadInfoFragment.newInstance();
                    Bundle argss4 = new Bundle();
                    argss4.putInt("team_id", userId);
                    fragmentInfo.setArguments(argss4);
                }else{
                    fragmentPlaceholder = PlaceholderFragment.newInstance();
                }
                break;

        }

        if (this.selectedTab == 1) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.replace(R.id.container_squad, fragment).commit();
        } else if (this.selectedTab == 3) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            if(this.week>=27) {
                transaction.replace(R.id.container_squad, fragmentPlaceholder).commit();
            }else{
                transaction.replace(R.id.container_squad, fragmentStrategy).commit();
            }
        } else if (this.selectedTab == 2) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.replace(R.id.container_squad, fragmentFormation).commit();
        }
        else if (this.selectedTab == 4) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            if(this.week>=27) {
                transaction.replace(R.id.container_squad, fragmentPlaceholder).commit();
            }else{
                transaction.replace(R.id.container_squad, fragmentRoles).commit();
            }
        }
        else {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            if(this.week>=27) {
                transaction.replace(R.id.container_squad, fragmentPlaceholder).commit();
            }else {
                transaction.replace(R.id.container_squad, fragmentInfo).commit();
            }
        }

        return true;
    }

    /**
     * Shows a badge on the lineup item while isLineupValid fails and removes it once the lineup
     * passes. getOrCreateBadge reuses an existing badge, so repeated calls leave a single badge.
     */
    public void refreshLineupTab() {
        if (startUserId > 0) {
            if (isLineupValid(this, userId)) {
                bottomNavigation.removeBadge(R.id.action_squad_lineup);
            } else {
                bottomNavigation.getOrCreateBadge(R.id.action_squad_lineup);
            }
        }
    }

    /**
     * Does not call the superclass, so back never closes the screen directly. With a positive save
     * id it starts the save task, whose onPostExecute calls finish().
     */
    @Override
    public void onBackPressed() {
        if (pendingChanges > 0) {
            new SaveSquadTask(this).execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_squad);

        headerProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
        progressMessage = (TextView) findViewById(R.id.progress_message);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);

        headerProgress.setVisibility(View.INVISIBLE);

        final Intent intent = getIntent();
        startUserId = intent.getIntExtra("id_user", 0);
        userId = startUserId;
        week = intent.getIntExtra("week", 0);

        GameState gameStateForPending = new GameState(this);
        pendingChanges = gameStateForPending.getCurrentSaveId();
        gameStateForPending.close();

        TeamDatabase teamDb = new TeamDatabase(this);
        ArrayList<Player> squad = teamDb.getAllPlayers();
        teamDb.close();
        Collections.sort(squad, (a, b) -> a.getName().toUpperCase().compareTo(b.getName().toUpperCase()));

        fragmentManager = getSupportFragmentManager();
        if(bottomNavigation!=null) {
            bottomNavigation.setOnNavigationItemSelectedListener(item -> showSelectedTab(item));
        }
        ((BottomNavigationMenuView) bottomNavigation.getChildAt(0)).getChildAt(0).performClick();

    }

    /**
     * Inflates the menu and tints every icon with the dark primary colour. mutate() gives each
     * icon its own state, so the tint does not spread to other users of the same drawable.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lineup_menu, menu);
        for(int i = 0; i < menu.size(); i++){
            Drawable drawable = menu.getItem(i).getIcon();
            if(drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.primary_dark), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return true;
    }

    /**
     * Re-evaluates the lineup badge whenever the screen returns to the front, picking up slot
     * changes made elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLineupTab();
    }

    /**
     * Consumes every menu selection without acting on it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Copies the working settings and slot records into the rows for the activity's save id, then
     * closes the activity. A weak reference keeps a pending task from holding the activity alive,
     * and each callback stops if the activity is gone or finishing.
     */
    private static class SaveSquadTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Squad> squadRef;

        SaveSquadTask(Squad squad) {
            this.squadRef = new WeakReference<>(squad);
        }

        @Override
        protected Void doInBackground(Void... params) {
            Squad squad = squadRef.get();
            if (squad == null || squad.isFinishing()) return null;

            // Old settings rows for the save id are cleared first, then settings 1 to 15 are read
            // from the finance store in order and written as one row for that id.
            FinanceStore squadWriter = new FinanceStore(squad);
            SettingsWriter settingsWriter = new SettingsWriter(squad);
            settingsWriter.clearSettings(squad.pendingChanges);
            settingsWriter.writeSettings(squadWriter.getSetting(1),squadWriter.getSetting(2),squadWriter.getSetting(3),squadWriter.getSetting(4),squadWriter.getSetting(5),squadWriter.getSetting(6),
                    squadWriter.getSetting(7),squadWriter.getSetting(8),squadWriter.getSetting(9), squadWriter.getSetting(10),squadWriter.getSetting(11),squadWriter.getSetting(12),squadWriter.getSetting(13),squadWriter.getSetting(14),squadWriter.getSetting(15),
                    squad.pendingChanges);
            settingsWriter.close();
            squadWriter.close();

            // The slot map (slot number to player id) is stored the same way as ratings for the
            // save id, with the old ones cleared first.
            RatingsWriter ratingsWriter = new RatingsWriter(squad);
            ratingsWriter.clearRatings(squad.pendingChanges);
            ExtraRecordsWriter extraWriter = new ExtraRecordsWriter(squad);
            ratingsWriter.writeRatings(extraWriter.getExtraRecords(), squad.pendingChanges);
            extraWriter.close();
            ratingsWriter.close();

            return null;
        }

        /**
         * Runs on the main thread after the copy. It hides the progress header and closes the
         * screen, which is the only way back leaves it.
         */
        @Override
        protected void onPostExecute(Void result) {
            Squad squad = squadRef.get();
            if (squad == null || squad.isFinishing()) return;
            squad.headerProgress.setVisibility(View.GONE);
            squad.finish();
        }

        /**
         * Shows the progress header with a saving message before the background copy starts.
         */
        @Override
        protected void onPreExecute() {
            Squad squad = squadRef.get();
            if (squad == null || squad.isFinishing()) return;
            squad.headerProgress.setVisibility(View.VISIBLE);
            squad.progressMessage.setText(squad.getResources().getString(R.string.Waitwhilesaving));
        }
    }
}
