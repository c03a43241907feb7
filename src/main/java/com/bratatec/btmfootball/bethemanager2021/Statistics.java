/*
 * Shows game statistics in five sections picked from a bottom navigation bar, with a side drawer
 * listing the statistics available in the current section. Clicking a drawer item stores its
 * identifier in selectedOption and then clicks the bottom-bar item of the current section in code,
 * which runs onNavigationItemSelected. That handler builds the section's fragment and passes it
 * the stored option as an argument. It then resets the option to 0, refills the drawer only when
 * the section changed, and swaps the fragment into the container. currentSection, selectedOption
 * and the drawer are shared by these handlers, and onCreate must build the drawer before any click
 * can reach them.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class Statistics extends AppCompatActivity {

    /**
     * Set in setupToolbar; it stays null if no support action bar is available, which is why every
     * use checks for null.
     */
    private ActionBar actionBar;
    private Toolbar toolbar;
    /**
     * Looked up on each drawer click in onTabSelected rather than in onCreate.
     */
    protected BottomNavigationView bottomNavigation;
    /**
     * Assigned only in onTabSelected, so onNavigationItemSelected depends on a drawer click having
     * happened first.
     */
    private FragmentManager fragmentManager;
    /**
     * Section number from 1 to 5, in the order squad, player, manager, stadium, transfers; it also
     * selects the bottom-bar item index in onTabSelected.
     */
    private int currentSection = 1;
    /**
     * Identifier of the drawer option last clicked; it is carried into the next fragment's
     * arguments and then reset to 0.
     */
    private int selectedOption = 0;
    /**
     * Null until onCreate builds it, which onBackPressed checks for.
     */
    private Drawer tabs = null;

    /**
     * Handle the navigation in the statistics
     * @param item Menu item
     */

    private boolean onNavigationItemSelected(MenuItem item) {
        // Only the variable matching the chosen item is assigned; the others stay null, and the
        // transaction at the end picks the one for currentSection.
        Fragment fragmentSquad = null, fragmentPlayer = null, fragmentManagerStats = null, fragmentTransfers = null, fragmentStadium = null;
        Bundle args;

        // Each case follows the same steps: create the fragment, store selectedOption under a
        // section-specific key, reset selectedOption to 0, refill the drawer if the section
        // changed, and record the new section number.
        switch (item.getItemId()){

            case R.id.action_statistics_squad:

                fragmentSquad = StatisticsSquadFragment.newInstance();
                args = new Bundle();
                args.putInt("team_opc", selectedOption);
                fragmentSquad.setArguments(args);
                // The reset comes after the value is stored in args, so the option from a drawer
                // click reaches the fragment, but the next plain bottom-bar tap starts at option
                // 0.
                selectedOption = 0;

                // When the user stays in the same section, the rebuild is skipped, so the drawer
                // keeps its current items and the highlight on the option just clicked.
                if (currentSection != 1) {

                    tabs.removeAllItems();
                    // Positions 0 and 1 always hold the header and divider, so each option sits at
                    // position identifier + 2; for example, identifier 7 goes to position 9.
                    tabs.addItemAtPosition(new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                    tabs.addItemAtPosition(new DividerDrawerItem(), 1);

                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_0)).withIdentifier(0), 2);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_1)).withIdentifier(1), 3);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_2)).withIdentifier(2), 4);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_3)).withIdentifier(3), 5);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_4)).withIdentifier(4), 6);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_5)).withIdentifier(5), 7);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.SquadValue)).withIdentifier(6), 8);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_7)).withIdentifier(7), 9);
                    // selectedOption was already reset to 0 above, so this highlights the first
                    // option of the new list.
                    tabs.setSelection(selectedOption);
                }

                // The section number is updated only after the comparison above, because that
                // comparison needs the previous section.
                currentSection = 1;

                // The menu icon and hidden title are reapplied in every case, matching what
                // setupToolbar sets.
                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp_dark);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }

                break;

            case R.id.action_statistics_player:

                fragmentPlayer = StatisticsPlayerFragment.newInstance();
                args = new Bundle();
                args.putInt("player_opc", selectedOption);
                fragmentPlayer.setArguments(args);
                selectedOption = 0;

                // The player list has 12 options with identifiers 0 to 11; Salary, for example, is
                // identifier 11 at position 13.
                if (currentSection != 2) {

                    tabs.removeAllItems();
                    tabs.addItemAtPosition(new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                    tabs.addItemAtPosition(new DividerDrawerItem(), 1);

                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_0)).withIdentifier(0), 2);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_1)).withIdentifier(1), 3);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_assists)).withIdentifier(2), 4);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_alltimeassists)).withIdentifier(3), 5);

                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_2)).withIdentifier(4), 6);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_3)).withIdentifier(5), 7);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_4)).withIdentifier(6), 8);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_5)).withIdentifier(7), 9);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_7)).withIdentifier(8), 10);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_8)).withIdentifier(9), 11);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_player_6)).withIdentifier(10), 12);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.Salary)).withIdentifier(11), 13);
                    tabs.setSelection(selectedOption);
                }

                currentSection = 2;

                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp_dark);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }

                break;

            case R.id.action_statistics_manager:

                fragmentManagerStats = StatisticsManagerFragment.newInstance();
                args = new Bundle();
                args.putInt("manager_opc", selectedOption);
                fragmentManagerStats.setArguments(args);
                selectedOption = 0;

                // The manager list reuses the team titles for identifiers 0 to 5 and adds its own
                // titles for 6 to 12, giving 13 options.
                if (currentSection != 3) {

                    tabs.removeAllItems();
                    tabs.addItemAtPosition(new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                    tabs.addItemAtPosition(new DividerDrawerItem(), 1);

                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_0)).withIdentifier(0), 2);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_1)).withIdentifier(1), 3);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_2)).withIdentifier(2), 4);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_3)).withIdentifier(3), 5);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_4)).withIdentifier(4), 6);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_5)).withIdentifier(5), 7);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.Wins)).withIdentifier(6), 8);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.Draws)).withIdentifier(7), 9);

                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_8)).withIdentifier(8), 10);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_9)).withIdentifier(9), 11);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_10)).withIdentifier(10), 12);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_11)).withIdentifier(11), 13);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_manager_12)).withIdentifier(12), 14);
                    tabs.setSelection(selectedOption);
                }

                currentSection = 3;

                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp_dark);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }

                break;

            case R.id.action_statistics_stadium:

                fragmentStadium = StatisticsStadiumFragment.newInstance();
                args = new Bundle();
                args.putInt("stadium_opc", selectedOption);
                fragmentStadium.setArguments(args);
                selectedOption = 0;

                // The stadium list has only 3 options, identifiers 0 to 2.
                if (currentSection != 4) {

                    tabs.removeAllItems();
                    tabs.addItemAtPosition(new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                    tabs.addItemAtPosition(new DividerDrawerItem(), 1);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.AverageAttendance)).withIdentifier(0), 2);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.Capacity)).withIdentifier(1), 3);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.percentFull)).withIdentifier(2), 4);
                    tabs.setSelection(selectedOption);
                }

                currentSection = 4;

                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp_dark);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }

                break;

            case R.id.action_statistics_transfers:

                fragmentTransfers = StatisticsTransfersFragment.newInstance();
                args = new Bundle();
                args.putInt("transfer_opc", selectedOption);
                fragmentTransfers.setArguments(args);
                selectedOption = 0;

                // The transfer list has 10 options, identifiers 0 to 9.
                if (currentSection != 5) {

                    tabs.removeAllItems();
                    tabs.addItemAtPosition(new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTATISTIC)), 0);
                    tabs.addItemAtPosition(new DividerDrawerItem(), 1);

                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_0)).withIdentifier(0), 2);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_1)).withIdentifier(1), 3);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_2)).withIdentifier(2), 4);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_3)).withIdentifier(3), 5);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_4)).withIdentifier(4), 6);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_5)).withIdentifier(5), 7);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_6)).withIdentifier(6), 8);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_7)).withIdentifier(7), 9);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_8)).withIdentifier(8), 10);
                    tabs.addItemAtPosition(new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_transfer_9)).withIdentifier(9), 11);
                    tabs.setSelection(selectedOption);
                }

                currentSection = 5;

                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp_dark);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }

                break;
        }

        // The new fragment replaces whatever fragment the container holds, so only one statistics
        // fragment is shown at a time.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentSection == 1) {
            transaction.replace(R.id.container_statistics, fragmentSquad).commit();
        } else if (currentSection == 2) {
            transaction.replace(R.id.container_statistics, fragmentPlayer).commit();
        } else if (currentSection == 3) {
            transaction.replace(R.id.container_statistics, fragmentManagerStats).commit();
        } else if (currentSection == 4) {
            transaction.replace(R.id.container_statistics, fragmentStadium).commit();
        } else {
            transaction.replace(R.id.container_statistics, fragmentTransfers).commit();
        }

        // Returning true tells the bottom navigation view to show the tapped item as selected.
        return true;
    }

    /**
     * Handle the changing tab
     * @param tabView view
     * @param position position
     * @param tab tab
     */

    private boolean onTabSelected(View tabView, int position, IDrawerItem tab) {

        bottomNavigation = findViewById(R.id.bottom_navigation);
        fragmentManager = getSupportFragmentManager();

        // The drawer identifier is a long and is narrowed to int; the identifiers used here run
        // from 0 to 12.
        selectedOption = (int) tab.getIdentifier();

        if(bottomNavigation != null) {
            // The listener is attached here on each drawer click, so the programmatic click below
            // is handled by onNavigationItemSelected.
            bottomNavigation.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
        }
        // The bottom navigation view's first child holds the item views in menu order. Index
        // currentSection - 1 assumes the menu lists the sections in the order 1 to 5; for example,
        // section 4 maps to index 3.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
        View itemView = menuView.getChildAt(currentSection-1);
        // Clicking the item view, rather than calling the handler directly, routes the choice
        // through the bottom bar's listener, so the current section reloads with the new option.
        itemView.performClick();

        // Returning false leaves the click unconsumed, so the drawer library continues with its
        // own default handling of it.
        return false;
    }

    /**
     * Adjust ActionBar based on toolbar
     */

    private void setupToolbar() {

        // setSupportActionBar must run before getSupportActionBar so that the toolbar becomes the
        // action bar being configured.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null){
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp_dark);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Both texts are emptied so that the toolbar shows only the menu icon.
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    /**
     * If the tab menu is open, close it; otherwise go back
     */

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer; it leaves the screen only when the drawer is closed or
        // has not been built.
        if(tabs != null) {
            if (tabs.isDrawerOpen()) {
                tabs.closeDrawer();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Orientation and layout are set first. The toolbar is bound before the drawer because the
     * drawer attaches to it. The starting drawer list is the squad list because currentSection
     * starts at 1, and the refill in onNavigationItemSelected is skipped while the section stays
     * 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Portrait Mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before the findViewById calls, or the toolbar lookup finds
        // nothing.
        setContentView(R.layout.activity_statistics);

        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();

        // The initial items match, position by position, the list that the squad case rebuilds,
        // keeping the identifier = position - 2 layout from the start.
        tabs = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(new SectionDrawerItem().withName(getResources().getString(R.string.CHOOSEASTATISTIC)), new DividerDrawerItem(),
                        new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_0)).withIdentifier(0),
                        new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_1)).withIdentifier(1),
                        new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_2)).withIdentifier(2),
                        new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_3)).withIdentifier(3),
                        new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_4)).withIdentifier(4),
                        new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_5)).withIdentifier(5),
                        new PrimaryDrawerItem().withName(getResources().getString(R.string.SquadValue)).withIdentifier(6),
                        new PrimaryDrawerItem().withName(getResources().getString(R.string.statistics_title_team_7)).withIdentifier(7))
                .withOnDrawerItemClickListener((tabView, position, tab) -> onTabSelected(tabView, position, tab))
                .build();

        // selectedOption is still 0 here, so the first squad statistic is highlighted.
        tabs.setSelection(selectedOption);

    }
}
