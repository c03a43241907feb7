/*
 * Hosts the finance screens, swapping one of five fragments into the container_finances area as
 * the bottom navigation bar changes tab. onCreate reads the user id from the "id_user" intent
 * extra, hooks selectTab to the bar, and clicks the first tab so that a fragment is showing from
 * the start. Each onResume re-reads five "done" flags from TeamDatabase and puts a badge on the
 * sponsors tab with the number of sections still unfinished. When all five flags are set, the
 * badge is removed.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

public class Finances extends AppCompatActivity {

    private BottomNavigationView bottomNavigation;
    private FragmentManager fragmentManager;
    /**
     * currentTab holds the code 1 to 5 of the last tab chosen, userId stays 0 when no user was
     * passed, and missingCount is rebuilt on each resume.
     */
    private int currentTab =0,userId=0, missingCount=0;
    private boolean dataComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_finances);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);

        // A missing "id_user" extra leaves userId at 0, and onResume then never touches the badge.
        if(userId==0)userId= getIntent().getIntExtra("id_user",0);

        fragmentManager = getSupportFragmentManager();

        //clic listener para la bottomnavigationBar
        if(bottomNavigation != null) {
            // The listener returns selectTab's result, which is always true, so the bar marks the
            // tapped item as selected.
            bottomNavigation.setOnNavigationItemSelectedListener((MenuItem item) -> selectTab(item));
        }

        //clic inicial en la primera opcion para que se vea
        ((BottomNavigationMenuView) bottomNavigation.getChildAt(0)).getChildAt(0).performClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after returning from other screens, so flags set there, such as
        // done_tv in Finances_TV_contract, are reflected here.
        if(userId>0) {
            // The count is reset first because refreshDataStatus only adds to it.
            missingCount = 0;
            refreshDataStatus();
            if (!dataComplete) {
                // Shows the number of unfinished sections. For example, if sponsors and tv are
                // both not done, the badge shows 2.
                bottomNavigation.getOrCreateBadge(R.id.action_finances_sponsors).setNumber(missingCount);
            } else {
                bottomNavigation.removeBadge(R.id.action_finances_sponsors);
            }
        }
    }

    /**
     * Reads all five flags in one database session and then derives both outputs. dataComplete is
     * true only when the product of the flags is nonzero. For example, flags 1,1,0,1,1 give a
     * product of 0, so the data is incomplete and missingCount becomes 1.
     */
    private void refreshDataStatus() {
        int donesponsors, doneprizes,donefinances,donetv,donetransfers;
        TeamDatabase data = new TeamDatabase(this);
        donesponsors=data.getDoneSponsors(userId);
        doneprizes=data.getDonePrizes(userId);
        donetv=data.getDoneTv(userId);
        donefinances=data.getDoneFinances(userId);
        donetransfers=data.getDoneTransfers(userId);
        // The database is closed before any computing, since only the five ints are needed
        // afterwards.
        data.close();
        dataComplete = (donesponsors*donetransfers*doneprizes*donetv*donefinances)!=0;
        if(donesponsors==0)missingCount+=1;
        if(doneprizes==0)missingCount+=1;
        if(donetransfers==0)missingCount+=1;
        if(donetv==0)missingCount+=1;
        if(donefinances==0)missingCount+=1;
    }

    /**
     * Builds a new fragment for the tapped item and records its code in currentTab. The if-chain
     * below then commits that fragment. Every tab except prizes receives userId as the "team_id"
     * argument. Prizes is created without arguments.
     */
    private boolean selectTab(MenuItem item) {

        int id = item.getItemId();
        Fragment transfersFragment = null;
        Fragment wagesFragment = null;
        PrizesFragment prizesFragment = null;
        Fragment sponsorsFragment = null;
        Fragment financesFragment = null;
        switch (id) {
            case R.id.action_finances_finances:
                financesFragment =  FinancesFragment.newInstance();
                Bundle bundlefinances = new Bundle();
                bundlefinances.putInt("team_id", userId);
                financesFragment.setArguments(bundlefinances);
                currentTab = 1;
                break;

            case R.id.action_finances_sponsors:
                sponsorsFragment =  SponsorsFragment.newInstance();
                Bundle bundlesponsors = new Bundle();
                bundlesponsors.putInt("team_id", userId);
                sponsorsFragment.setArguments(bundlesponsors);
                currentTab = 2;
                break;

            case R.id.action_finances_prizes:
                prizesFragment =  PrizesFragment.newInstance();
                currentTab = 3;
                break;

            case R.id.action_finances_wages:
                wagesFragment =  WagesFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("team_id", userId);
                wagesFragment.setArguments(bundle);
                currentTab = 4;
                break;

            case R.id.action_finances_transfers:
                transfersFragment =  TransfersFragment.newInstance();
                Bundle bundletransfers = new Bundle();
                bundletransfers.putInt("team_id", userId);
                transfersFragment.setArguments(bundletransfers);
                currentTab = 5;
                break;

        }
        // A replace without addToBackStack means Back leaves the activity instead of returning to
        // the previous tab.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (currentTab == 1) {
            fragmentTransaction.replace(R.id.container_finances, financesFragment).commit();
        } else if (currentTab == 2) {
            fragmentTransaction.replace(R.id.container_finances, sponsorsFragment).commit();
        } else if (currentTab == 3) {
            fragmentTransaction.replace(R.id.container_finances, prizesFragment).commit();
        } else if (currentTab == 4) {
            fragmentTransaction.replace(R.id.container_finances, wagesFragment).commit();
        } else{
            // This is the branch that commits the transfers fragment, when currentTab is 5.
            fragmentTransaction.replace(R.id.container_finances, transfersFragment).commit();
        }
        return true;
    }


}
