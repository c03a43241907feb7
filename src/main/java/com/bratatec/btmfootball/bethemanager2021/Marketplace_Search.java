/*
 * Shows a two-tab strip above a fragment container. Tab index 0 puts a MarketplaceFragment in the
 * container, and any other index puts a SearchFragment there, each time replacing what was shown
 * before.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

public class Marketplace_Search extends AppCompatActivity {

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace__search);

        fragmentManager = getSupportFragmentManager();
        NavigationTabStrip tabS = findViewById(R.id.marketplace_search_tabstrip);

        tabS.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                if (index == 0) { fragmentManager.beginTransaction().replace(R.id.container_SEARCHmarketplace, MarketplaceFragment.newInstance()).commit(); }
                    else { fragmentManager.beginTransaction().replace(R.id.container_SEARCHmarketplace, SearchFragment.newInstance()).commit();}
            }
            @Override public void onEndTabSelected(String title, int index) {}
        });

        // Selects the first tab, and the explicit replace that follows makes sure
        // MarketplaceFragment fills the container whether or not the listener fires for that
        // initial selection.
        tabS.setTabIndex(0, true);
        fragmentManager.beginTransaction().replace(R.id.container_SEARCHmarketplace, MarketplaceFragment.newInstance()).commit();
    }


}
