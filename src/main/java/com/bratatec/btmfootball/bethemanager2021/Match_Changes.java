/*
 * Runs the in-match changes screen, with four tabs for substitutions, formation, strategy and
 * player roles. onCreate copies the whole match state from the launching Intent into fields:
 * lineups, ratings, cards, subs, score, formations, tactics and set-piece roles. It then shows the
 * first tab. Each tab gets a new fragment whose Bundle is built from the current fields, and the
 * fragment reports edits back through one of the listener callbacks, which overwrite those fields,
 * so a tab opened later sees earlier edits. On back, the managed side's formation is saved to
 * FormationDatabase and every field is packed into a RESULT_OK Intent for the caller.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Silences the lint hint to use SparseArray for Integer-keyed maps; these maps travel through
 * Intent extras and Bundles as Serializable values, which HashMap supports.
 */
@SuppressLint("UseSparseArrays")
public class Match_Changes extends AppCompatActivity implements ChangeLineupFragment.OnChangeLineupListener, FormationChangesFragment.OnChangeLineupListener, MatchScreen.LineupChangeListener, SetPiecesFragment.LineupChangeListener {

    /**
     * Must be assigned before the first tab is shown, because showTab uses it to begin every
     * transaction.
     */
    private FragmentManager fragmentManager;

    /**
     * Substitution names reported by the lineup fragment; saveLineup appends to these lists rather
     * than replacing them, and they go back to the caller only in the result bundle.
     */
    private ArrayList<String> nameSubsIn = new ArrayList<>();
    private ArrayList<String> nameSubsOut = new ArrayList<>();
    /**
     * No initializer: these hold whatever the Intent extras or the callbacks supply, and are null
     * if the extras were absent.
     */
    private HashMap<Integer, Integer> yellowCards, redCards;
    /**
     * The empty initial maps are replaced in onCreate by the Intent extras, so after onCreate each
     * map is whatever the caller sent, or null if that key was missing.
     */
    private HashMap<Integer,Integer> lineUpHomeId = new HashMap<>();
    private HashMap<Integer,Integer> lineUpAwayId = new HashMap<>();
    private HashMap<Integer,Double> lineUpHomeRating = new HashMap<>();
    private HashMap<Integer,Double> lineUpAwayRating = new HashMap<>();
    /**
     * id is read from the "idPlayer" extra but is forwarded to the strategy and roles fragments
     * under "team_id"; minutes is only forwarded to the strategy fragment and is not returned.
     */
    private int formationHome, formationAway, glsHome, glsAway, id,minutes;
    /**
     * Tactical settings per side; each defaults to 0 when its extra is missing, is replaced only
     * by onStrategyChanged, and is returned unchanged if the strategy tab never reports.
     */
    private int passingStyleHome, passingStyleAway, playingStyleHome, playingStyleAway,shootingHome,shootingAway, defensiveLineHome, defensiveLineAway, exploreFlanksHome, exploreFlanksAway, offsideTrapHome, offsideTrapAway, defensiveStyleHome, defensiveStyleAway, tacklingHome, tacklingAway;
    /**
     * Player roles per side, filled from extras and overwritten only by the set-pieces callback
     * for the side chosen by home.
     */
    private int setPieceTakerFkHome, setPieceTakerFkAway, setPieceTakerPenHome, setPieceTakerPenAway, setPieceTakerCornerHome, setPieceTakerCornerAway, setCaptainHome, setCaptainAway, setFalse9Home, setFalse9Away, setPlaymakerHome, setPlaymakerAway;
    /**
     * Records which of the four fragments showTab built; the value persists between calls and
     * decides which transaction is committed.
     */
    private int selectedTab = 0;
    private ArrayList<Integer> indexSubsChosenHome = new ArrayList<>();
    private ArrayList<Integer> indexSubsChosenAway = new ArrayList<>();
    /**
     * home picks the side whose formation is saved on back and the side the roles callback writes;
     * changeHasBeenMade stays false unless saveLineup reports otherwise.
     */
    private boolean home,changeHasBeenMade = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is fixed before the layout is inflated, so the screen starts in
        // portrait.
        super.onCreate(savedInstanceState);
        // Solicitar orientación vertical
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_match_changes);
        Intent mIntent = getIntent();
        // Every int extra below defaults to 0 when the caller did not set it.
        minutes = mIntent.getIntExtra("minutes", 0);

        // Unchecked casts: the caller must have put HashMap values under these keys, or the casts
        // fail at runtime.
        lineUpHomeId = (HashMap<Integer, Integer>) mIntent.getSerializableExtra("indexLineUpChosenHome");
        lineUpAwayId = (HashMap<Integer, Integer>) mIntent.getSerializableExtra("indexLineUpChosenAway");
        lineUpHomeRating = (HashMap<Integer, Double>) mIntent.getSerializableExtra("LineUpHomeRating");
        lineUpAwayRating = (HashMap<Integer, Double>) mIntent.getSerializableExtra("LineUpAwayRating");
        yellowCards=(HashMap<Integer, Integer>) mIntent.getSerializableExtra("yellowcards");
        redCards=(HashMap<Integer, Integer>) mIntent.getSerializableExtra("redcards");


        // These lists are replaced wholesale by the extras, so the field initializers have effect
        // only if the caller omitted them, in which case the fields become null.
        indexSubsChosenHome = mIntent.getIntegerArrayListExtra("indexSubsChosenHome");
        indexSubsChosenAway = mIntent.getIntegerArrayListExtra("indexSubsChosenAway");
        id = mIntent.getIntExtra("idPlayer", 0);
        // The side defaults to home when the caller does not say otherwise.
        home = mIntent.getBooleanExtra("isHome", true);
        glsHome = mIntent.getIntExtra("goalsH", 0);
        glsAway = mIntent.getIntExtra("goalsA", 0);
        formationHome = mIntent.getIntExtra("formation_now_home", 0);
        formationAway = mIntent.getIntExtra("formation_now_away", 0);
        passingStyleHome = mIntent.getIntExtra("passingStyle_home", 0);
        passingStyleAway = mIntent.getIntExtra("passingStyle_away", 0);
        playingStyleHome = mIntent.getIntExtra("playingStyle_home", 0);
        playingStyleAway = mIntent.getIntExtra("playingStyle_away", 0);
        shootingHome = mIntent.getIntExtra("shooting_home", 0);
        shootingAway = mIntent.getIntExtra("shooting_away", 0);
        exploreFlanksHome = mIntent.getIntExtra("exploreFlanks_home", 0);
        exploreFlanksAway = mIntent.getIntExtra("exploreFlanks_away", 0);
        offsideTrapHome = mIntent.getIntExtra("offsideTrap_home", 0);
        offsideTrapAway = mIntent.getIntExtra("offsideTrap_away", 0);
        defensiveLineHome = mIntent.getIntExtra("defensiveLine_home", 0);
        defensiveLineAway = mIntent.getIntExtra("defensiveLine_away", 0);
        defensiveStyleHome = mIntent.getIntExtra("defensiveStyle_home", 0);
        defensiveStyleAway = mIntent.getIntExtra("defensiveStyle_away", 0);
        tacklingHome = mIntent.getIntExtra("tackling_home", 0);
        tacklingAway = mIntent.getIntExtra("tackling_away", 0);
        setPieceTakerFkHome = mIntent.getIntExtra("setPieceTaker_fk_home", 0);
        setPieceTakerFkAway = mIntent.getIntExtra("setPieceTaker_fk_away", 0);
        setPieceTakerPenHome = mIntent.getIntExtra("setPieceTaker_pen_home", 0);
        setPieceTakerPenAway = mIntent.getIntExtra("setPieceTaker_pen_away", 0);
        setPieceTakerCornerHome = mIntent.getIntExtra("setPieceTaker_corner_home", 0);
        setPieceTakerCornerAway = mIntent.getIntExtra("setPieceTaker_corner_away", 0);
        setCaptainHome = mIntent.getIntExtra("setCaptain_home", 0);
        setCaptainAway = mIntent.getIntExtra("setCaptain_away", 0);
        setFalse9Home = mIntent.getIntExtra("setFalse9_home", 0);
        setFalse9Away = mIntent.getIntExtra("setFalse9_away", 0);
        setPlaymakerHome = mIntent.getIntExtra("setPlaymaker_home", 0);
        setPlaymakerAway = mIntent.getIntExtra("setPlaymaker_away", 0);

    
    // The navigation view and fragmentManager must both exist before the programmatic click below,
    // because that click runs showTab synchronously.
    BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
    fragmentManager = getSupportFragmentManager();
    // The method reference routes every tab tap to showTab, whose true return marks the tapped
    // item as selected.
    if (navigation != null) navigation.setOnNavigationItemSelectedListener(this::showTab);

    // Hacer clic programático en la primera pestaña
    BottomNavigationMenuView bottomNav = (BottomNavigationMenuView) navigation.getChildAt(0);
    // Clicking the first menu item's view fires the same listener as a user tap, so the
    // substitutions fragment is shown at start-up. This relies on the navigation view's first
    // child being its menu view.
    bottomNav.getChildAt(0).performClick();
    }

    /**
     * Builds a new fragment for the tapped tab and hands it the current field values as arguments,
     * so each tab reflects edits made earlier in other tabs. Only one of the four local fragment
     * variables is set per call, and selectedTab tells the code below which one to commit.
     */
    private boolean showTab(MenuItem item) {
        Fragment fragment1 = null;
        Fragment fragment2 = null;
        Fragment fragment3 = null;
        Fragment fragment4 = null;
        switch (item.getItemId()) {
            // The substitutions tab gets both sides' lineups, ratings, cards, chosen subs,
            // formations and score.
            case R.id.action_changes_lineup:
                fragment1 = ChangeLineupFragment.newInstance();
                Bundle args1 = new Bundle();
                args1.putSerializable("LineUpHomeID", lineUpHomeId);
                args1.putSerializable("LineUpAwayID", lineUpAwayId);
                args1.putSerializable("LineUpHomeRating", lineUpHomeRating);
                args1.putSerializable("LineUpAwayRating", lineUpAwayRating);
                args1.putSerializable("yellowcards", yellowCards);
                args1.putSerializable("redcards", redCards);
                args1.putIntegerArrayList("indexSubsChosenHome", indexSubsChosenHome);
                args1.putIntegerArrayList("indexSubsChosenAway", indexSubsChosenAway);
                args1.putBoolean("isHome", home);
                args1.putInt("formation_now_home", formationHome);
                args1.putInt("formation_now_away", formationAway);
                args1.putInt("goalsH", glsHome);
                args1.putInt("goalsA", glsAway);
                fragment1.setArguments(args1);
                selectedTab = 1;
                break;
            // The formation tab gets both formations and both lineups with ratings, but no cards.
            case R.id.action_changes_formation:
                fragment2 = FormationChangesFragment.newInstance();
                Bundle args2 = new Bundle();
                args2.putBoolean("isHome", home);
                args2.putInt("formation_now_home", formationHome);
                args2.putInt("formation_now_away", formationAway);
                args2.putSerializable("LineUpHomeID", lineUpHomeId);
                args2.putSerializable("LineUpAwayID", lineUpAwayId);
                args2.putSerializable("LineUpHomeRating", lineUpHomeRating);
                args2.putSerializable("LineUpAwayRating", lineUpAwayRating);
                fragment2.setArguments(args2);
                selectedTab = 2;
                break;
            // The strategy tab gets every tactical field for both sides, plus the match minute and
            // id sent as "team_id".
            case R.id.action_changes_strategy:
                fragment3 = MatchScreen.newInstance();
                Bundle args3 = new Bundle();
                args3.putSerializable("LineUpHomeID", lineUpHomeId);
                args3.putSerializable("LineUpAwayID", lineUpAwayId);
                args3.putBoolean("isHome", home);
                args3.putInt("team_id", id);
                args3.putInt("minutes", minutes);
                args3.putInt("passingStyle_home", passingStyleHome);
                args3.putInt("passingStyle_away", passingStyleAway);
                args3.putInt("playingStyle_home", playingStyleHome);
                args3.putInt("playingStyle_away", playingStyleAway);
                args3.putInt("shooting_home", shootingHome);
                args3.putInt("shooting_away", shootingAway);
                args3.putInt("exploreFlanks_home", exploreFlanksHome);
                args3.putInt("exploreFlanks_away", exploreFlanksAway);
                args3.putInt("offsideTrap_home", offsideTrapHome);
                args3.putInt("offsideTrap_away", offsideTrapAway);
                args3.putInt("defensiveStyle_home", defensiveStyleHome);
                args3.putInt("defensiveStyle_away", defensiveStyleAway);
                args3.putInt("tackling_home", tacklingHome);
                args3.putInt("tackling_away", tacklingAway);
                args3.putInt("defensiveLine_home", defensiveLineHome);
                args3.putInt("defensiveLine_away", defensiveLineAway);
                fragment3.setArguments(args3);
                selectedTab = 3;
                break;
            // The roles tab sends role keys as "setPieceTaker_home_fk" and similar, although
            // onCreate read them as "setPieceTaker_fk_home"; the fragment reads the names used
            // here.
            case R.id.action_changes_roles:
                fragment4 = SetPiecesFragment.newInstance();
                Bundle args4 = new Bundle();
                args4.putSerializable("LineUpHomeID", lineUpHomeId);
                args4.putSerializable("LineUpAwayID", lineUpAwayId);
                args4.putSerializable("redcards", redCards);
                args4.putBoolean("isHome", home);
                args4.putInt("team_id", id);
                args4.putInt("formation_now_home", formationHome);
                args4.putInt("formation_now_away", formationAway);
                args4.putInt("setPieceTaker_home_fk", setPieceTakerFkHome);
                args4.putInt("setPieceTaker_away_fk", setPieceTakerFkAway);
                args4.putInt("setPieceTaker_home_pen", setPieceTakerPenHome);
                args4.putInt("setPieceTaker_away_pen", setPieceTakerPenAway);
                args4.putInt("setPieceTaker_home_corner", setPieceTakerCornerHome);
                args4.putInt("setPieceTaker_away_corner", setPieceTakerCornerAway);
                args4.putInt("setCaptain_home", setCaptainHome);
                args4.putInt("setCaptain_away", setCaptainAway);
                args4.putInt("setFalse9_home", setFalse9Home);
                args4.putInt("setFalse9_away", setFalse9Away);
                args4.putInt("setPlaymaker_home", setPlaymakerHome);
                args4.putInt("setPlaymaker_away", setPlaymakerAway);
                fragment4.setArguments(args4);
                selectedTab = 4;
                break;
        }
        // replace removes whatever fragment is in the container, so a tab's unsaved state survives
        // a tab switch only if it was already pushed back through a callback.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (selectedTab == 1) {
            transaction.replace(R.id.container_changes, fragment1).commit();
        } else if (selectedTab == 2) {
            transaction.replace(R.id.container_changes, fragment2).commit();
        } else if (selectedTab == 3) {
            transaction.replace(R.id.container_changes, fragment3).commit();
        } else if (selectedTab == 4) {
            transaction.replace(R.id.container_changes, fragment4).commit();
        }
        // Returning true makes the tapped item show as selected.
        return true;
    }

    /**
     * Called by the lineup fragment after a substitution. It replaces the lineups, ratings, cards
     * and sub lists with the fragment's versions.
     */
    @Override
    public void saveLineup(boolean changeHasBeenMade,HashMap<Integer, Integer> lineUpHomeId, HashMap<Integer, Integer> lineUpAwayId, ArrayList<Integer> indexSubsChosenHome, ArrayList<Integer> indexSubsChosenAway, ArrayList<String> nameSubsIn, ArrayList<String> nameSubsOut, HashMap<Integer, Double> lineUpHomeRating, HashMap<Integer, Double> lineUpAwayRating, HashMap<Integer, Integer> yellowCards, HashMap<Integer, Integer> redCards) {
        this.changeHasBeenMade=changeHasBeenMade;
        this.lineUpHomeId = lineUpHomeId;
        this.lineUpAwayId = lineUpAwayId;
        this.indexSubsChosenHome = indexSubsChosenHome;
        this.indexSubsChosenAway = indexSubsChosenAway;
        // Names accumulate across calls: two calls each passing one name leave two names in the
        // list that is returned to the caller.
        this.nameSubsIn.addAll(nameSubsIn);
        this.nameSubsOut.addAll(nameSubsOut);
        this.lineUpHomeRating = lineUpHomeRating;
        this.lineUpAwayRating = lineUpAwayRating;
        this.yellowCards=yellowCards;
        this.redCards=redCards;
    }

    /**
     * Packs every field into the result Intent. Several keys differ from the ones read in
     * onCreate: "formation_chosed_*", "indexSubsChosen*Int" and "setPieceTaker_home_fk"-style
     * names. The caller must read these names.
     */
    private void returnResultToCaller() {
        Intent resultIntent = new Intent();
        Bundle bundleReturn = new Bundle();

        bundleReturn.putSerializable("nameSubsIn", nameSubsIn);
        bundleReturn.putSerializable("nameSubsOut", nameSubsOut);
        bundleReturn.putSerializable("LineUpHomeID", lineUpHomeId);
        bundleReturn.putSerializable("LineUpAwayID", lineUpAwayId);
        bundleReturn.putSerializable("LineUpHomeRating", lineUpHomeRating);
        bundleReturn.putSerializable("LineUpAwayRating", lineUpAwayRating);
        bundleReturn.putSerializable("indexSubsChosenHomeInt", indexSubsChosenHome);
        bundleReturn.putSerializable("indexSubsChosenAwayInt", indexSubsChosenAway);
        bundleReturn.putInt("passingStyle_home", passingStyleHome);
        bundleReturn.putInt("passingStyle_away", passingStyleAway);
        bundleReturn.putInt("playingStyle_home", playingStyleHome);
        bundleReturn.putInt("playingStyle_away", playingStyleAway);
        bundleReturn.putInt("defensiveLine_home", defensiveLineHome);
        bundleReturn.putInt("defensiveLine_away", defensiveLineAway);
        bundleReturn.putInt("shooting_home", shootingHome);
        bundleReturn.putInt("shooting_away", shootingAway);

        bundleReturn.putInt("exploreFlanks_home", exploreFlanksHome);
        bundleReturn.putInt("exploreFlanks_away", exploreFlanksAway);
        bundleReturn.putInt("offsideTrap_home", offsideTrapHome);
        bundleReturn.putInt("offsideTrap_away", offsideTrapAway);
        bundleReturn.putInt("formation_chosed_home", formationHome);
        bundleReturn.putInt("formation_chosed_away", formationAway);
        bundleReturn.putInt("defensiveStyle_home", defensiveStyleHome);
        bundleReturn.putInt("defensiveStyle_away", defensiveStyleAway);
        bundleReturn.putInt("tackling_home", tacklingHome);
        bundleReturn.putInt("tackling_away", tacklingAway);
        // Lets the caller tell whether the lineup fragment reported a change; it stays false if
        // saveLineup was never called.
        bundleReturn.putBoolean("changeHasBeenMade", changeHasBeenMade);

        bundleReturn.putInt("setPieceTaker_home_fk", setPieceTakerFkHome);
        bundleReturn.putInt("setPieceTaker_away_fk", setPieceTakerFkAway);
        bundleReturn.putInt("setPieceTaker_home_pen", setPieceTakerPenHome);
        bundleReturn.putInt("setPieceTaker_away_pen", setPieceTakerPenAway);
        bundleReturn.putInt("setPieceTaker_home_corner", setPieceTakerCornerHome);
        bundleReturn.putInt("setPieceTaker_away_corner", setPieceTakerCornerAway);

        bundleReturn.putInt("setCaptain_home", setCaptainHome);
        bundleReturn.putInt("setCaptain_away", setCaptainAway);
        bundleReturn.putInt("setFalse9_home", setFalse9Home);
        bundleReturn.putInt("setFalse9_away", setFalse9Away);
        bundleReturn.putInt("setPlaymaker_home", setPlaymakerHome);
        bundleReturn.putInt("setPlaymaker_away", setPlaymakerAway);

        resultIntent.putExtras(bundleReturn);
        // The result is set before the activity finishes, which is why onBackPressed calls this
        // before super.
        setResult(RESULT_OK, resultIntent);
    }

    @Override
    public void onBackPressed() {
        // Stores only the managed side's formation, chosen by home, then closes the database
        // before the result is built.
        FormationDatabase db = new FormationDatabase(this);
        if (home) db.setFormation(formationHome);
        else db.setFormation(formationAway);
        db.close();
        returnResultToCaller(); // Llamar al método para devolver los resultados
        // The superclass call finishes the activity, so the result must already be set by this
        // point.
        super.onBackPressed();
    }

    /**
     * Called by the strategy fragment. It overwrites all sixteen tactical fields for both sides at
     * once, so the fragment must pass back the values it left unchanged as well.
     */
    @Override
    public void onStrategyChanged(int passingStyleHome, int passingStyleAway, int playingStyleHome, int playingStyleAway, int shootingHome, int shootingAway, int exploreFlanksHome, int exploreFlanksAway, int offsideTrapHome, int offsideTrapAway, int defensiveStyleHome, int defensiveStyleAway, int tacklingHome, int tacklingAway, int defensiveLineHome, int defensiveLineAway)
    {
        this.passingStyleHome=passingStyleHome;
        this.passingStyleAway=passingStyleAway;
        this.playingStyleHome=playingStyleHome;
        this.playingStyleAway=playingStyleAway;
        this.shootingHome=shootingHome;
        this.shootingAway=shootingAway;
        this.exploreFlanksHome=exploreFlanksHome;
        this.exploreFlanksAway=exploreFlanksAway;
        this.offsideTrapHome=offsideTrapHome;
        this.offsideTrapAway=offsideTrapAway;
        this.defensiveStyleHome=defensiveStyleHome;
        this.defensiveStyleAway=defensiveStyleAway;
        this.tacklingHome=tacklingHome;
        this.tacklingAway=tacklingAway;
        this.defensiveLineHome=defensiveLineHome;
        this.defensiveLineAway=defensiveLineAway;
    }

    /**
     * Called by the formation fragment with both formations and both lineups, which replace the
     * stored ones wholesale. The formation stored for the managed side is the one onBackPressed
     * saves.
     */
    @Override
    public void onLineupChanged(int formationHome, int formationAway, HashMap<Integer, Integer> lineUpHomeId, HashMap<Integer, Integer> lineUpAwayId) {
        this.formationHome=formationHome;
        this.formationAway=formationAway;
        this.lineUpHomeId=lineUpHomeId;
        this.lineUpAwayId=lineUpAwayId;
    }

    /**
     * Called by the roles fragment; the six role ids are stored for one side only.
     */
    @Override
    public void onLineupChanged(int selectedPlayerIdHomeFk, int selectedPlayerIdHomePen, int selectedPlayerIdHomeCorner, int selectedPlayerIdHomeCaptain, int selectedPlayerIdHomePlaymaker, int selectedPlayerIdHomeFalse9, HashMap<Integer, Integer> redCards) {
        // Although the parameters are named for the home side, the values go to the away fields
        // when home is false; the other side's roles are left as they were.
        if (home)
        {
            this.setPieceTakerFkHome=selectedPlayerIdHomeFk;
            this.setPieceTakerPenHome=selectedPlayerIdHomePen;
            this.setPieceTakerCornerHome=selectedPlayerIdHomeCorner;
            this.setCaptainHome=selectedPlayerIdHomeCaptain;
            this.setFalse9Home=selectedPlayerIdHomeFalse9;
            this.setPlaymakerHome=selectedPlayerIdHomePlaymaker;
            // The red-card map is replaced in both branches, so it always reflects the roles
            // fragment's latest version.
            this.redCards=redCards;
        }
        else
        {
            this.setPieceTakerFkAway=selectedPlayerIdHomeFk;
            this.setPieceTakerPenAway=selectedPlayerIdHomePen;
            this.setPieceTakerCornerAway=selectedPlayerIdHomeCorner;
            this.setCaptainAway=selectedPlayerIdHomeCaptain;
            this.setFalse9Away=selectedPlayerIdHomeFalse9;
            this.setPlaymakerAway=selectedPlayerIdHomePlaymaker;
            this.redCards=redCards;
        }


    }
}
