package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c.c.c.b_2;
import c.c.c.r.g_2;
import c.c.c.r.h_2;
import c.c.c.r.i_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Activity that shows sections for the team picked from a list. The bottom navigation places one
 * fragment per section into container_fixtures, and selectedSection records which one is shown.
 */
public class Fixtures extends AppCompatActivity {

    private int teamDivision;
    private boolean divisionResolved=false;
    private  FragmentManager fragmentManager;
    private b_2 tutorial = null;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private int teamId;
    private ArrayList<team> teams = new ArrayList<>();
    private int selectedSection = 0;

    private void criatutorial() {

        // Entries are built from fixed indexes 0 to 69, so this throws IndexOutOfBoundsException
        // when getTeams returns fewer than 70 teams, and teams past index 69 get no entry. teams
        // is sorted before this runs, so the entries follow the abbreviation order.
        tutorial = new c.c.c.c_2()
                .n(this)
                .q(toolbar)
                .a(new i_2()
                                .C(getResources().getString(R.string.CHOOSEATEAM)),

                        new g_2(),
                        new h_2().O(teams.get(0).getSigla()).k(teams.get(0).getId()),
                        new h_2().O(teams.get(1).getSigla()).k(teams.get(1).getId()),
                        new h_2().O(teams.get(2).getSigla()).k(teams.get(2).getId()),
                        new h_2().O(teams.get(3).getSigla()).k(teams.get(3).getId()),
                        new h_2().O(teams.get(4).getSigla()).k(teams.get(4).getId()),
                        new h_2().O(teams.get(5).getSigla()).k(teams.get(5).getId()),
                        new h_2().O(teams.get(6).getSigla()).k(teams.get(6).getId()),
                        new h_2().O(teams.get(7).getSigla()).k(teams.get(7).getId()),
                        new h_2().O(teams.get(8).getSigla()).k(teams.get(8).getId()),
                        new h_2().O(teams.get(9).getSigla()).k(teams.get(9).getId()),

                        new h_2().O(teams.get(10).getSigla()).k(teams.get(10).getId()),
                        new h_2().O(teams.get(11).getSigla()).k(teams.get(11).getId()),
                        new h_2().O(teams.get(12).getSigla()).k(teams.get(12).getId()),
                        new h_2().O(teams.get(13).getSigla()).k(teams.get(13).getId()),
                        new h_2().O(teams.get(14).getSigla()).k(teams.get(14).getId()),
                        new h_2().O(teams.get(15).getSigla()).k(teams.get(15).getId()),
                        new h_2().O(teams.get(16).getSigla()).k(teams.get(16).getId()),
                        new h_2().O(teams.get(17).getSigla()).k(teams.get(17).getId()),
                        new h_2().O(teams.get(18).getSigla()).k(teams.get(18).getId()),
                        new h_2().O(teams.get(19).getSigla()).k(teams.get(19).getId()),

                        new h_2().O(teams.get(20).getSigla()).k(teams.get(20).getId()),
                        new h_2().O(teams.get(21).getSigla()).k(teams.get(21).getId()),
                        new h_2().O(teams.get(22).getSigla()).k(teams.get(22).getId()),
                        new h_2().O(teams.get(23).getSigla()).k(teams.get(23).getId()),
                        new h_2().O(teams.get(24).getSigla()).k(teams.get(24).getId()),
                        new h_2().O(teams.get(25).getSigla()).k(teams.get(25).getId()),
                        new h_2().O(teams.get(26).getSigla()).k(teams.get(26).getId()),
                        new h_2().O(teams.get(27).getSigla()).k(teams.get(27).getId()),
                        new h_2().O(teams.get(28).getSigla()).k(teams.get(28).getId()),
                        new h_2().O(teams.get(29).getSigla()).k(teams.get(29).getId()),

                        new h_2().O(teams.get(30).getSigla()).k(teams.get(30).getId()),
                        new h_2().O(teams.get(31).getSigla()).k(teams.get(31).getId()),
                        new h_2().O(teams.get(32).getSigla()).k(teams.get(32).getId()),
                        new h_2().O(teams.get(33).getSigla()).k(teams.get(33).getId()),
                        new h_2().O(teams.get(34).getSigla()).k(teams.get(34).getId()),
                        new h_2().O(teams.get(35).getSigla()).k(teams.get(35).getId()),
                        new h_2().O(teams.get(36).getSigla()).k(teams.get(36).getId()),
                        new h_2().O(teams.get(37).getSigla()).k(teams.get(37).getId()),
                        new h_2().O(teams.get(38).getSigla()).k(teams.get(38).getId()),
                        new h_2().O(teams.get(39).getSigla()).k(teams.get(39).getId()),

                        new h_2().O(teams.get(40).getSigla()).k(teams.get(40).getId()),
                        new h_2().O(teams.get(41).getSigla()).k(teams.get(41).getId()),
                        new h_2().O(teams.get(42).getSigla()).k(teams.get(42).getId()),
                        new h_2().O(teams.get(43).getSigla()).k(teams.get(43).getId()),
                        new h_2().O(teams.get(44).getSigla()).k(teams.get(44).getId()),
                        new h_2().O(teams.get(45).getSigla()).k(teams.get(45).getId()),
                        new h_2().O(teams.get(46).getSigla()).k(teams.get(46).getId()),
                        new h_2().O(teams.get(47).getSigla()).k(teams.get(47).getId()),
                        new h_2().O(teams.get(48).getSigla()).k(teams.get(48).getId()),
                        new h_2().O(teams.get(49).getSigla()).k(teams.get(49).getId()),

                        new h_2().O(teams.get(50).getSigla()).k(teams.get(50).getId()),
                        new h_2().O(teams.get(51).getSigla()).k(teams.get(51).getId()),
                        new h_2().O(teams.get(52).getSigla()).k(teams.get(52).getId()),
                        new h_2().O(teams.get(53).getSigla()).k(teams.get(53).getId()),
                        new h_2().O(teams.get(54).getSigla()).k(teams.get(54).getId()),
                        new h_2().O(teams.get(55).getSigla()).k(teams.get(55).getId()),
                        new h_2().O(teams.get(56).getSigla()).k(teams.get(56).getId()),
                        new h_2().O(teams.get(57).getSigla()).k(teams.get(57).getId()),
                        new h_2().O(teams.get(58).getSigla()).k(teams.get(58).getId()),
                        new h_2().O(teams.get(59).getSigla()).k(teams.get(59).getId()),

                        new h_2().O(teams.get(60).getSigla()).k(teams.get(60).getId()),
                        new h_2().O(teams.get(61).getSigla()).k(teams.get(61).getId()),
                        new h_2().O(teams.get(62).getSigla()).k(teams.get(62).getId()),
                        new h_2().O(teams.get(63).getSigla()).k(teams.get(63).getId()),
                        new h_2().O(teams.get(64).getSigla()).k(teams.get(64).getId()),
                        new h_2().O(teams.get(65).getSigla()).k(teams.get(65).getId()),
                        new h_2().O(teams.get(66).getSigla()).k(teams.get(66).getId()),
                        new h_2().O(teams.get(67).getSigla()).k(teams.get(67).getId()),
                        new h_2().O(teams.get(68).getSigla()).k(teams.get(68).getId()),
                        new h_2().O(teams.get(69).getSigla()).k(teams.get(69).getId()))
                .p(new b_2.a_2() {
                    @Override
                    public boolean a(View view, int position, c.c.c.r.j.a_2 drawerItem) {
                        // The cast narrows the returned value to int.
                        teamId = (int) drawerItem.h();
                        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
                        // fragmentManager is assigned before the listener exists, so every tab
                        // selection finds it set.
                        fragmentManager = getSupportFragmentManager();
                        // Each team pick installs a fresh listener that captures the newest
                        // teamId. The click on the first child of the navigation menu view then
                        // fires that listener, so a section for the new team appears at once.
                        if (bottomNavigationView != null) {
                            // Set action to perform when any menu-item is selected.
                            bottomNavigationView.setOnNavigationItemSelectedListener(
                                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                                        @Override
                                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                                            Fragment f = null;
                                            FixturesCupFragment c = null;
                                            Fragment ft = null;
                                            FixturesChampionshipFragment fch = null;
                                            switch (item.getItemId()) {

                                                case R.id.action_fixtures_league:
                                                    // Unlike the championship case, this passes
                                                    // teamDivision as it stands and never calls
                                                    // findTeamDivision.
                                                    f = FixturesLeagueFragment.newInstance();
                                                    Bundle argsteam = new Bundle();
                                                    argsteam.putInt("team_div", teamDivision);
                                                    f.G1(argsteam);
                                                    Fixtures.this.invalidateOptionsMenu();
                                                    selectedSection = 1;
                                                    toolbar.setNavigationIcon(null);

                                                    break;

                                                case R.id.action_fixtures_team:
                                                    ft = FixturesTeamFragment.newInstance();
                                                    Bundle argsreg = new Bundle();
                                                    argsreg.putInt("team_id", teamId);
                                                    ft.G1(argsreg);

                                                    Fixtures.this.invalidateOptionsMenu();
                                                    selectedSection = 2;
                                                    // Only the team section restores the menu navigation
                                                    // icon set in callToolbar. The other sections clear
                                                    // it with setNavigationIcon(null).
                                                    if (actionBar != null) {
                                                        actionBar.u(R.drawable.ic_menu_24dp_dark);
                                                        actionBar.r(true);
                                                        actionBar.s(false);
                                                    }
                                                    break;

                                                case R.id.action_fixtures_championship:
                                                     fch = new FixturesChampionshipFragment();

                                                    // Once divisionResolved is true, teamDivision is
                                                    // kept as set through setTeamDivision and is not
                                                    // recomputed from teamId.
                                                    if (!divisionResolved) {
                                                        Fixtures.this.findTeamDivision();
                                                    }
                                                    Bundle args = new Bundle();
                                                    args.putInt("team_div", teamDivision);
                                                    fch.G1(args);

                                                    Fixtures.this.invalidateOptionsMenu();
                                                    selectedSection = 3;
                                                    toolbar.setNavigationIcon(null);
                                                    break;
                                                case R.id.action_fixtures_cup:
                                                    c = new FixturesCupFragment();

                                                    Fixtures.this.invalidateOptionsMenu();
                                                    selectedSection = 4;
                                                    toolbar.setNavigationIcon(null);

                                                    break;
                                            }

                                            FragmentManager fm = fragmentManager;
                                            FragmentTransaction ft1 = fm.l();

                                            // The fragment placed here is picked by
                                            // selectedSection, not by the menu item. Any value
                                            // other than 1 to 3 places c, so each case must set
                                            // both selectedSection and its own fragment variable.
                                            if (selectedSection == 1)
                                                ft1.o(R.id.container_fixtures, f)
                                                        .h();
                                            else if (selectedSection == 2)
                                                ft1.o(R.id.container_fixtures, ft)
                                                        .h();
                                            else  if (selectedSection == 3)ft1.o(R.id.container_fixtures, fch)
                                                    .h();
                                            else  ft1.o(R.id.container_fixtures, c)
                                                    .h();


                                            return true;
                                        }
                                    });
                        }
                        ((com.google.android.material.bottomnavigation.BottomNavigationMenuView)
                                        bottomNavigationView.getChildAt(0))
                                        .getChildAt(0)
                                .performClick();

                        return false;
                    }
                })
                .b();
        tutorial.f(teamId);
    }

    private void findTeamDivision() {
        team chosentemaindados;
        // There is no break, so with duplicate ids the last match wins. When no team matches,
        // teamDivision keeps its previous value, which is 0 before any assignment.
        for (int i = 0; i < teams.size(); i++) {
            if (teams.get(i).getId() == teamId) {
                chosentemaindados = teams.get(i);
                teamDivision = chosentemaindados.getDivision();
            }
        }
    }

    private   void callToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.u(R.drawable.ic_menu_24dp_dark);
            actionBar.r(true);
            actionBar.s(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");

    }

    public void setTeamDivision(int teamDiv) {
        this.teamDivision = teamDiv;
    }
    public void setDivisionResolved(boolean b) {
       this.divisionResolved=b;
    }

    @Override
    public void onBackPressed() {

        // Back goes to the tutorial object while its d() check holds, and only otherwise leaves
        // the activity.
        if (tutorial != null && tutorial.d()) {
            tutorial.b();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_fixtures);
        Intent inent = getIntent();
        // Without the "id_user" extra, teamId is 0 and the division lookup only finds a team whose
        // id is 0.
        teamId = inent.getIntExtra("id_user", 0);
        DatabaseHelper myDB = new DatabaseHelper(this);
        teams = myDB.getTeams();
        myDB.close();

        toolbar = findViewById(R.id.toolbar);
        Fixtures.this.callToolbar();
        Fixtures.this.findTeamDivision();
        // The comparison ignores case by upper-casing with the default locale. A null abbreviation
        // throws NullPointerException during the sort.
        Comparator<team> siglaComparator = (team em1, team em2) -> em1.getSigla().toUpperCase().compareTo(em2.getSigla().toUpperCase());
        // This sort must come before criatutorial, because that method takes entries by list
        // position. findTeamDivision can run before it since it matches by id, not position.
        Collections.sort(teams, siglaComparator);
        criatutorial();



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu exists only in section 3. Each tab case calls invalidateOptionsMenu so this
        // method runs again and the menu follows the selected section.
        if (selectedSection == 3) {
            getMenuInflater().inflate(R.menu.lineup_menu, menu);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);

                Drawable drawable = menuItem.getIcon();

                if (drawable != null) {
                    // mutate gives this icon its own drawable state, so the color filter does not
                    // tint other places that share the same drawable.
                    drawable.mutate();
                    drawable.setColorFilter(getResources().getColor(R.color.primary_dark), PorterDuff.Mode.SRC_ATOP);
                }
            }
            return true;
        }
        // Returning false keeps the options menu hidden in every section except 3.
        return false;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

       if (item.getItemId() == R.id.action_lineup) {

            // With a null root, layout parameters on the root of info_cup_fixture are ignored.
            View balloon = LayoutInflater.from(this).inflate(R.layout.info_cup_fixture, null);
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setView(balloon);
            View tv = balloon.findViewById(R.id.bt_info_dismiss);

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // This returns true for every item, so no item falls through to the superclass handling.
        return true;

    }

    }
