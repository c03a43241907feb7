/*
 * Hosts the market screens under a bottom navigation bar. The team id comes from the launching
 * intent's "id_user" extra, or 0 if that extra is missing. It is passed as "team_id" to each
 * fragment shown. Choosing the marketplace or search item replaces the fragment in
 * container_market. At startup, the first menu item view is clicked so that its fragment is shown
 * right away.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class Marketplace_buy extends AppCompatActivity {

    private FragmentManager fragmentManager;
    /**
     * Set to 1 for the marketplace item and to 2 for the search item; the constructor starts it at
     * 1.
     */
    private int currentTab;
    private int teamId;

    public Marketplace_buy() {
        super();
        this.currentTab = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_market);
        Intent buyActivity_I = this.getIntent();
        teamId = buyActivity_I.getIntExtra("id_user", 0);
        final BottomNavigationView navI = findViewById(R.id.bottom_navigation);
        fragmentManager = getSupportFragmentManager();
        if (navI != null) {
            // This listener must be in place before the first item is clicked at the end of
            // onCreate, or that click would show no fragment.
            navI.setOnNavigationItemSelectedListener(item -> showTabFragment(item));
        }
        ((BottomNavigationMenuView) navI.getChildAt(0)).getChildAt(0).performClick();
    }

    /**
     * Builds a new fragment for the tapped item, with teamId in its arguments, records which tab
     * is showing and replaces the container contents. Returning true tells the navigation view to
     * mark the item as selected.
     */
    private boolean showTabFragment(MenuItem item) {

        Fragment fragment = null;
        switch (item.getItemId()) {
            case R.id.action_market_marketplace:
                fragment = MarketplaceFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("team_id", teamId);
                fragment.setArguments(bundle);
                currentTab = 1;
                break;
            case R.id.action_market_search:
                fragment = SearchFragment.newInstance();
                Bundle bundle_2 = new Bundle();
                bundle_2.putInt("team_id", teamId);
                fragment.setArguments(bundle_2);
                currentTab = 2;
                break;
        }
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentTab  == 1) {
            ft.replace(R.id.container_market, fragment).commit();
        } else   { ft.replace(R.id.container_market, fragment).commit();}
        return true;
    }


}
