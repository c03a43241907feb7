/*
 * Hosts the training screen: a bottom navigation bar that swaps TrainingFragment or
 * TrainingProgressFragment into the training container. onCreate reads the id_user extra and
 * installs the selection listener. It then simulates a tap on the first menu item so the listener
 * loads the first fragment. Each selection builds a new fragment with a team_id argument and
 * replaces whatever the container held.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class Training extends AppCompatActivity {



    /**
     * Remembers the last chosen tab; the replace step reads it to pick frag1 or frag2.
     */
    private int selectedTab = 1;
    private FragmentManager fragmentManager;
    private int userId;
    private int teamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_training);

        // Defaults to 0 if the launching intent has no id_user extra; this value is what the
        // fragments receive as team_id.
        userId = getIntent().getIntExtra("id_user", 0);


        GameState db2 = new GameState(this);
        teamId = db2.getCurrentUserId();
        db2.close();




        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        fragmentManager = getSupportFragmentManager();
        if (bottomNavigationView != null) {

            // Set action to perform when any menu-item is selected.
            bottomNavigationView.setOnNavigationItemSelectedListener(

                    new BottomNavigationView.OnNavigationItemSelectedListener() {


                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            Fragment frag1 = null;
                            Fragment frag2 = null;
                            switch (item.getItemId()) {


                                case R.id.action_training_training:

                                    frag1 = TrainingFragment.newInstance();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("team_id", userId);
                                    frag1.setArguments(bundle);
                                    selectedTab = 1;

                                    break;


                                case R.id.action_training_progress:
                                    frag2 = TrainingProgressFragment.newInstance();
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putInt("team_id", userId);
                                    frag2.setArguments(bundle2);
                                    selectedTab = 2;
                                    break;
                            }


                            // Only the fragment for the chosen tab is non-null, so selectedTab
                            // must be set in the same case branch as its fragment.
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            if (selectedTab == 1){
                                ft.replace(R.id.container_training, frag1).commit();
                            }else{
                                ft.replace(R.id.container_training, frag2).commit();
                            }

                            // Returning true marks the tapped item as selected in the bar.
                            return true;
                        }

                    });
        }


        // Reaches into the bar's internal menu view to get the first item's view; the cast assumes
        // child 0 is a BottomNavigationMenuView.
        View second = ((BottomNavigationMenuView) bottomNavigationView.getChildAt(0)).getChildAt(0);

        // The click fires the listener above, which commits the first tab's fragment; this is what
        // fills the container on launch.
        second.performClick();

    }


}
