/*
 * Lets the user swap players between the starting eleven and the bench of one side during a match,
 * with two tabs for the home and away lineups. onCreate reads the lineup maps, card counts,
 * formations and score from the fragment arguments, and reads the remaining substitutions and team
 * names from MatchPreferences. onViewCreated turns the formation code into defender, midfielder
 * and forward counts, loads Player rows through TeamDatabase and binds them to two list adapters.
 * Taps toggle row indexes in starterSelection and subSelection, but only on the tab that matches
 * isHome. The button runs countSelectedPlayers and then validateChanges, and shows one dialog per
 * result code. On confirmation, applyChanges pairs the sorted selections, saves player stats,
 * rewrites the lineup maps and reports them through the host's OnChangeLineupListener.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * The maps here must be HashMap with Integer keys, because they are read back with getSerializable
 * and passed to saveLineup as HashMap. The annotation turns off the lint hint that suggests
 * SparseArray instead.
 */
@SuppressLint("UseSparseArrays")
public class ChangeLineupFragment extends Fragment implements View.OnClickListener {

    /**
     * Callback the host activity must implement, which onAttach enforces. In this fragment,
     * applyChanges calls it with changesLineup set to true. It also passes the updated lineup and
     * rating maps, the remaining bench key lists, the names swapped in and out (paired by index)
     * and the card maps exactly as they were received.
     */
    public interface OnChangeLineupListener{
        void saveLineup(boolean changesLineup, HashMap<Integer, Integer> LineUpHome, HashMap<Integer, Integer> LineUpAway, ArrayList<Integer> substitutesIDsUpdatedHome, ArrayList<Integer> substitutesIDsUpdatedAway, ArrayList<String> subNamesIn, ArrayList<String> starterNamesOut, HashMap<Integer, Double> ratingsHome, HashMap<Integer, Double> ratingsAway, HashMap<Integer, Integer> yellowCards, HashMap<Integer, Integer> redCards);
    }
    /**
     * Set in onAttach from the host context and cleared in onDetach. applyChanges dereferences it,
     * so a change can only be confirmed while the fragment is attached.
     */
    private OnChangeLineupListener listener;

    private ExpandableHeightListView starterList;
    private ExpandableHeightListView subList;
    protected Button matchSubButton;
    /**
     * Maps a lineup slot key to a player key for the home side. onCreate replaces it with the map
     * from the arguments. loadPlayers reads slot keys 0 to 25 in ascending order. applyChanges
     * keeps each slot key and only swaps the player key of the slot whose starter was taken off.
     */
    private HashMap<Integer, Integer> LineUpHomeID = new HashMap<>();
    /**
     * Away-side counterpart of LineUpHomeID; same slot layout and the same update rules.
     */
    private HashMap<Integer, Integer> LineUpAwayID = new HashMap<>();
    /**
     * Maps a player key (the getForm() value) to a match rating. loadPlayers copies each starter's
     * entry into setPotential, and applyChanges seeds every incoming substitute with 5.5.
     */
    private HashMap<Integer, Double> LineUpHomeRating = new HashMap<>();
    private HashMap<Integer, Double> LineUpAwayRating = new HashMap<>();
    /**
     * Maps a player key to a yellow card count. A selected starter with more than one yellow card
     * sets hasCardRestriction. The map goes unchanged to every adapter and to saveLineup.
     */
    private HashMap<Integer, Integer> yellowCards;
    /**
     * Maps a player key to a red card count. Any count above zero on a selected starter sets
     * hasCardRestriction.
     */
    private HashMap<Integer, Integer> redCards;
    /**
     * Names for the last confirmed change, filled pairwise so that entry i of subNamesIn replaced
     * entry i of starterNamesOut. Both lists are cleared at the start of each applyChanges.
     */
    private ArrayList<String> subNamesIn = new ArrayList<>();
    private ArrayList<String> starterNamesOut = new ArrayList<>();
    /**
     * Starter Player rows for each side. loadPlayers assigns them. applyChanges edits them in
     * place: it removes the outgoing rows, appends the incoming ones and re-sorts the list.
     */
    private ArrayList<Player> homeStarters = new ArrayList<>();
    private ArrayList<Player> awayStarters = new ArrayList<>();
    /**
     * Bench player keys from the arguments. loadPlayers turns them into homeSubs and awaySubs, and
     * applyChanges removes the key of every player brought on.
     */
    private ArrayList<Integer> substitutesAway = new ArrayList<>();
    private ArrayList<Integer> substitutesHome = new ArrayList<>();
    /**
     * Bench Player rows. Their positions are the row indexes stored in subSelection, so the list
     * order must not change between a tap and applyChanges.
     */
    private ArrayList<Player> homeSubs = new ArrayList<>();
    private ArrayList<Player> awaySubs = new ArrayList<>();
    /**
     * Row indexes chosen in the starter and bench lists, kept in tap order until applyChanges
     * sorts them. The same two lists serve both tabs and are handed to every adapter. Only taps on
     * the tab that matches isHome change them, and applyChanges clears them once it is done.
     */
    private ArrayList<Integer> starterSelection = new ArrayList<>();
    private ArrayList<Integer> subSelection = new ArrayList<>();
    /**
     * Recreated each time a tab finishes switching, and once at the end of onViewCreated;
     * confirmChanges refreshes whichever adapter is current.
     */
    private LineupAdapter starterAdapter = null;
    private LineupAdapter subAdapter = null;
    private String teamNameHome = "";
    private String teamNameAway = "";
    /**
     * Substitutions still available to each side. They are read from MatchPreferences in onCreate,
     * lowered by the number of players brought on in applyChanges, and then saved back to
     * MatchPreferences.
     */
    private int homeSubsLeft;
    private int awaySubsLeft;
    /**
     * Labels for the formation counts of the shown tab and for the shown side's remaining
     * substitutions.
     */
    private TextView defendersCountView;
    private TextView midfieldersCountView;
    private TextView forwardsCountView;
    private TextView subsCountView;
    /**
     * Formation codes from the arguments. validateFormationCount maps the code of the tab being
     * shown to the three counts.
     */
    private int formationHome;
    private int formationAway;
    /**
     * Current score. applyChanges uses the margin to choose between applyConditionGain and
     * applyConditionLoss for players taken off.
     */
    private int homeGoals;
    private int awayGoals;
    /**
     * True when the home side's lineup is the one that can be edited. It decides which tab opens
     * first, which adapters get the editable flag, which side countSelectedPlayers checks and
     * which side's lists applyChanges rewrites.
     */
    private boolean isHome;
    /**
     * Written by validateFormationCount and shown in the three count views; nothing else reads
     * them.
     */
    private int defenderIndex;
    private int midfielderIndex;
    private int forwardIndex;
    /**
     * Counters filled by countSelectedPlayers and read by validateChanges. subsSwappedIn and
     * startersSwappedOut count only the selected players whose position index is 0.
     */
    private int selectedSubCount = 0;
    private int selectedStarterCount = 0;
    private int subsSwappedIn = 0;
    private int startersSwappedOut = 0;
    /**
     * 0 while the home tab is shown, 1 for the away tab. It is updated in onStartTabSelected,
     * before onEndTabSelected rebuilds the lists.
     */
    private int selectedTab;
    /**
     * Set by countSelectedPlayers when any selected starter has a red card or two or more yellow
     * cards. validateChanges then returns code 7 if no earlier rule failed.
     */
    private boolean hasCardRestriction = false;

    /**
     * Android recreates fragments through a public no-argument constructor, so all state arrives
     * through the arguments read in onCreate.
     */
    public ChangeLineupFragment () {

    }

    /**
     * Click handler for the bench list. It works only when the shown tab belongs to the side given
     * by isHome; otherwise a tap changes nothing. It toggles the tapped row index in subSelection
     * and animates that row's CircularTextView over 550 ms. Selecting fades the fill from primary
     * to ball_red, the stroke from accent to ball_red and the text from accent to primary.
     * Deselecting runs the three reverse fades. Unlike the starter handler, it never enables or
     * disables the button.
     */
    private void toggleSubSelection(AdapterView<?> adapterView, View view, int index, long l) {

        // Colors are resolved through the activity's application context, so this must run while
        // the fragment has an activity.
        Context c = ChangeLineupFragment.this.getActivity().getApplicationContext();

        int primaryColor = ContextCompat.getColor(c, R.color.primary);
        int selectedColor = ContextCompat.getColor(c, R.color.ball_red);
        int selectedTextColor = ContextCompat.getColor(c, R.color.accent);

        // Six fades between the three colors, all 550 ms long. A tap starts only the three that
        // match its direction, one each for fill, stroke and text.
        ValueAnimator colorPrimaryToRed = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, selectedColor);
        colorPrimaryToRed.setDuration(550);
        ValueAnimator colorRedToPrimary = ValueAnimator.ofObject(new ArgbEvaluator(), selectedColor, primaryColor);
        colorRedToPrimary.setDuration(550);
        ValueAnimator colorPrimaryToSelected = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, selectedTextColor);
        colorPrimaryToSelected.setDuration(550);
        ValueAnimator colorSelectedToPrimary = ValueAnimator.ofObject(new ArgbEvaluator(), selectedTextColor, primaryColor);
        colorSelectedToPrimary.setDuration(550);
        ValueAnimator colorSelectedToRed = ValueAnimator.ofObject(new ArgbEvaluator(), selectedTextColor, selectedColor);
        colorSelectedToRed.setDuration(550);
        ValueAnimator colorRedToSelected = ValueAnimator.ofObject(new ArgbEvaluator(), selectedColor, selectedTextColor);
        colorRedToSelected.setDuration(550);

        // Only the circle view inside the tapped row is animated; the row's other views keep their
        // colors.
        CircularTextView t = view.findViewById(R.id.marketplace_circle);

        boolean isSelected = false;

        if (selectedTab == 0) {

            if (isHome) {

                // The Integer from the list is unboxed for ==, so this compares index values, not
                // object identity.
                for (int aux = 0; aux < subSelection.size(); aux++) {
                    if (subSelection.get(aux) == index)
                        isSelected = true;
                }
                // Only the first matching entry is removed, then the loop stops. remove(aux) takes
                // an int, so it removes by position, not by value.
                if (isSelected) {
                    for (int aux = 0; aux < subSelection.size(); aux++) {
                        if (subSelection.get(aux) == index) {
                            subSelection.remove(aux);
                            break;
                        }
                    }

                    colorRedToPrimary.addUpdateListener(v -> t.setSolidColor((int) v.getAnimatedValue()));
                    colorRedToPrimary.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorRedToPrimary.start();

                    colorRedToSelected.addUpdateListener(v -> t.setStrokeColor((int) v.getAnimatedValue()));
                    colorRedToSelected.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorRedToSelected.start();

                    colorPrimaryToSelected.addUpdateListener(v -> t.setTextColor((int) v.getAnimatedValue()));
                    colorPrimaryToSelected.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorPrimaryToSelected.start();
                }
                else {
                    // The index is boxed and appended, so subSelection stays in tap order until
                    // applyChanges sorts it.
                    subSelection.add(index);

                    colorPrimaryToRed.addUpdateListener(v -> t.setSolidColor((int) v.getAnimatedValue()));
                    colorPrimaryToRed.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorPrimaryToRed.start();

                    colorSelectedToRed.addUpdateListener(v -> t.setStrokeColor((int) v.getAnimatedValue()));
                    colorSelectedToRed.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorSelectedToRed.start();

                    colorSelectedToPrimary.addUpdateListener(v -> t.setTextColor((int) v.getAnimatedValue()));
                    colorSelectedToPrimary.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorSelectedToPrimary.start();
                }
            }
        }
        else {

            // Away tab: same toggle, applied only when the away side is the editable one.
            if (!isHome) {

                // Same unboxed value comparison as on the home tab.
                for (int aux = 0; aux < subSelection.size(); aux++) {
                    if (subSelection.get(aux) == index) {
                        isSelected = true;
                    }
                }
                if (isSelected) {
                    for (int aux = 0; aux < subSelection.size(); aux++) {
                        if (subSelection.get(aux) == index) {
                            subSelection.remove(aux);
                            break;
                        }
                    }

                    colorRedToPrimary.addUpdateListener(v -> t.setSolidColor((int) v.getAnimatedValue()));
                    colorRedToPrimary.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorRedToPrimary.start();

                    colorRedToSelected.addUpdateListener(v -> t.setStrokeColor((int) v.getAnimatedValue()));
                    colorRedToSelected.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorRedToSelected.start();

                    colorPrimaryToSelected.addUpdateListener(v -> t.setTextColor((int) v.getAnimatedValue()));
                    colorPrimaryToSelected.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorPrimaryToSelected.start();
                }
                else {
                    // Appended in tap order, like the home branch; pairing with starters happens
                    // only after sorting in applyChanges.
                    subSelection.add(index);

                    colorPrimaryToRed.addUpdateListener(v -> t.setSolidColor((int) v.getAnimatedValue()));
                    colorPrimaryToRed.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorPrimaryToRed.start();

                    colorSelectedToRed.addUpdateListener(v -> t.setStrokeColor((int) v.getAnimatedValue()));
                    colorSelectedToRed.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorSelectedToRed.start();

                    colorSelectedToPrimary.addUpdateListener(v -> t.setTextColor((int) v.getAnimatedValue()));
                    colorSelectedToPrimary.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                    colorSelectedToPrimary.start();
                }
            }
        }
    }

    /**
     * Returns a fragment with no arguments. onCreate loads lineup data only when arguments are
     * present, so the caller has to attach a Bundle with the keys read in onCreate.
     */
    public static ChangeLineupFragment newInstance() {
        
        ChangeLineupFragment fragment = new ChangeLineupFragment();        
        return fragment;
    }

    /**
     * Turns a formation code into defender, midfielder and forward counts using fixed lists of
     * codes. Example: code 10 is in the four-defender list, the three-midfielder list and the
     * three-forward list, giving 4, 3, 3. Code 25 is in the five-defender list and in none of the
     * midfielder or forward lists, so it falls back to 4 midfielders and 1 forward, giving 5, 4,
     * 1.
     */
    private void validateFormationCount(){


        // Reads the formation of whichever tab is shown, so selectedTab must be set before this
        // runs.
        if (selectedTab == 0) {

            // Defenders count : 3,4,5
            if (formationHome == 0 || formationHome == 1 || formationHome == 2 || formationHome == 3
                    || formationHome == 4 || formationHome == 5 || formationHome == 6 || formationHome == 7
                    || formationHome == 8 || formationHome == 9 || formationHome == 10 || formationHome == 11
                    || formationHome == 12 || formationHome == 13 || formationHome == 14 || formationHome == 15
                    || formationHome == 16 || formationHome == 17 || formationHome == 18 || formationHome == 19
                    || formationHome == 20 || formationHome == 49) {

                defenderIndex = 4;
            } else if (formationHome == 21 || formationHome == 22 || formationHome == 23 || formationHome == 24
                    || formationHome == 25 || formationHome == 26 || formationHome == 27 || formationHome == 28
                    || formationHome == 29 || formationHome == 30 || formationHome == 31 || formationHome == 32
                    || formationHome == 33 || formationHome == 34) {

                defenderIndex = 5;
            } else {

                // Any code not listed above, including values outside 0 to 49, falls back to three
                // defenders.
                defenderIndex = 3;
            }

            // Midfielders count : 2,3,4,5
            if (formationHome == 7 || formationHome == 8 || formationHome == 9 || formationHome == 10
                    || formationHome == 11 || formationHome == 12 || formationHome == 13 || formationHome == 28
                    || formationHome == 29 || formationHome == 30 || formationHome == 31 || formationHome == 32
                    || formationHome == 33 || formationHome == 34) {

                // Example for this list: code 30 also matches the five-defender list and the
                // two-forward list, giving 5, 3, 2.
                midfielderIndex = 3;
            } else if (formationHome == 49) {

                // Code 49 is the only code with two midfielders; the other branches give it 4
                // defenders and 4 forwards, so it reads 4, 2, 4.
                midfielderIndex = 2;
            } else if (formationHome == 14 || formationHome == 15 || formationHome == 16 || formationHome == 17
                    || formationHome == 18 || formationHome == 19 || formationHome == 20 || formationHome == 35 || formationHome == 36
                    || formationHome == 37 || formationHome == 38 || formationHome == 39 || formationHome == 40
                    || formationHome == 41) {

                // Example: code 37 is not in either defender list, so it gets 3 defenders, 5
                // midfielders and 2 forwards.
                midfielderIndex = 5;
            } else {

                midfielderIndex = 4;
            }

            // Forwards count : 1,2,3,4
            if (formationHome == 49) {

                forwardIndex = 4;
            } else if (formationHome == 0 || formationHome == 1 || formationHome == 2 || formationHome == 3
                    || formationHome == 4 || formationHome == 5 || formationHome == 6 || formationHome == 28
                    || formationHome == 29 || formationHome == 30 || formationHome == 31 || formationHome == 32
                    || formationHome == 33 || formationHome == 34 || formationHome == 35 || formationHome == 36
                    || formationHome == 37 || formationHome == 38 || formationHome == 39 || formationHome == 40
                    || formationHome == 41) {

                forwardIndex = 2;
            } else if (formationHome == 7 || formationHome == 8 || formationHome == 9 || formationHome == 10
                    || formationHome == 11 || formationHome == 12 || formationHome == 13 || formationHome == 42
                    || formationHome == 43 || formationHome == 44 || formationHome == 45 || formationHome == 46
                    || formationHome == 47 || formationHome == 48) {

                forwardIndex = 3;
            }
            else {

                // Fallback of one forward, which also applies to codes outside every list.
                forwardIndex = 1;
            }
        }
        else {

            // Defenders count : 3,4,5
            if (formationAway == 0 || formationAway == 1 || formationAway == 2 || formationAway == 3
                    || formationAway == 4 || formationAway == 5 || formationAway == 6 || formationAway == 7
                    || formationAway == 8 || formationAway == 9 || formationAway == 10 || formationAway == 11
                    || formationAway == 12 || formationAway == 13 || formationAway == 14 || formationAway == 15
                    || formationAway == 16 || formationAway == 17 || formationAway == 18 || formationAway == 19
                    || formationAway == 20 || formationAway == 49) {

                // The away branch uses the same code lists on formationAway, so any change to one
                // half must be copied to the other to keep both tabs consistent.
                defenderIndex = 4;
            } else if (formationAway == 21 || formationAway == 22 || formationAway == 23 || formationAway == 24
                    || formationAway == 25 || formationAway == 26 || formationAway == 27 || formationAway == 28
                    || formationAway == 29 || formationAway == 30 || formationAway == 31 || formationAway == 32
                    || formationAway == 33 || formationAway == 34) {

                defenderIndex = 5;
            } else {

                defenderIndex = 3;
            }

            // Midfielders count : 2,3,4,5
            if (formationAway == 7 || formationAway == 8 || formationAway == 9 || formationAway == 10
                    || formationAway == 11 || formationAway == 12 || formationAway == 13 || formationAway == 28
                    || formationAway == 29 || formationAway == 30 || formationAway == 31 || formationAway == 32
                    || formationAway == 33 || formationAway == 34) {

                // Same three-midfielder list as the home branch.
                midfielderIndex = 3;
            } else if (formationAway == 49) {

                midfielderIndex = 2;
            } else if (formationAway == 14 || formationAway == 15 || formationAway == 16 || formationAway == 17
                    || formationAway == 18 || formationAway == 19 || formationAway == 20 || formationAway == 35 || formationAway == 36
                    || formationAway == 37 || formationAway == 38 || formationAway == 39 || formationAway == 40
                    || formationAway == 41) {

                midfielderIndex = 5;
            } else {

                midfielderIndex = 4;
            }

            // Forwards count : 1,2,3,4
            if (formationAway == 49) {

                // Same four-forward case for code 49 as on the home tab.
                forwardIndex = 4;
            } else if (formationAway == 0 || formationAway == 1 || formationAway == 2 || formationAway == 3
                    || formationAway == 4 || formationAway == 5 || formationAway == 6 || formationAway == 28
                    || formationAway == 29 || formationAway == 30 || formationAway == 31 || formationAway == 32
                    || formationAway == 33 || formationAway == 34 || formationAway == 35 || formationAway == 36
                    || formationAway == 37 || formationAway == 38 || formationAway == 39 || formationAway == 40
                    || formationAway == 41) {

                forwardIndex = 2;
            } else if (formationAway == 7 || formationAway == 8 || formationAway == 9 || formationAway == 10
                    || formationAway == 11 || formationAway == 12 || formationAway == 13 || formationAway == 42
                    || formationAway == 43 || formationAway == 44 || formationAway == 45 || formationAway == 46
                    || formationAway == 47 || formationAway == 48) {

                forwardIndex = 3;
            }
            else {

                forwardIndex = 1;
            }
        }
    }

    /**
     * Resets and recomputes the counters that validateChanges reads, for the side given by isHome
     * rather than for the shown tab. Every selected index is looked up in that side's current
     * starter or bench list, so the selections must still match those lists.
     */
    private void countSelectedPlayers() {

        // Cleared first so that a restriction from an earlier press doesn't carry over once the
        // flagged player has been deselected.
        hasCardRestriction = false;

        int id_player;

        // Plain list sizes: duplicates can't occur because a second tap on the same row removes
        // it.
        selectedSubCount = subSelection.size();
        selectedStarterCount = starterSelection.size();
        subsSwappedIn = 0;
        startersSwappedOut = 0;

        if (isHome) {

            for (int aux = 0; aux < starterSelection.size(); aux++) {
                // For each selected starter, every red card entry is scanned. A key equal to that
                // starter's getForm() value with a count above 0 flags the selection. The yellow
                // card scan below flags only counts of 2 or more.
                for (Map.Entry<Integer, Integer> redCardValue : redCards.entrySet()) {

                    if (redCardValue.getValue() > 0) {

                        id_player = homeStarters.get(starterSelection.get(aux)).getForm();
                        if ((int) redCardValue.getKey() == id_player) {
                            hasCardRestriction = true;
                        }
                    }
                }

                for (Map.Entry<Integer, Integer> yellowCardValue : yellowCards.entrySet()) {

                    if (yellowCardValue.getValue() > 1) {

                        id_player = homeStarters.get(starterSelection.get(aux)).getForm();
                        if ((int) yellowCardValue.getKey() == id_player) {
                            hasCardRestriction = true;
                        }
                    }
                }
            }

            for (int aux = 0; aux < starterSelection.size(); aux++) {
                // Only rows 0 to 10 are checked. Because && short-circuits, get(aux2) runs only
                // after the selected index has matched, so a selected row at 11 or beyond is never
                // counted.
                for (int aux2 = 0; aux2 < 11; aux2++) {

                    if (starterSelection.get(aux) == aux2 && homeStarters.get(aux2).getPositionIndex() == 0) {

                        startersSwappedOut++;
                    }
                }
            }

            // Example: selecting a position-0 starter together with one outfield bench player
            // gives startersSwappedOut 1 and subsSwappedIn 0, which validateChanges rejects with
            // code 2.
            for (int aux = 0; aux < subSelection.size(); aux++) {
                for (int aux2 = 0; aux2 < homeSubs.size(); aux2++) {

                    if (subSelection.get(aux) == aux2 && homeSubs.get(aux2).getPositionIndex() == 0) {

                        subsSwappedIn++;
                    }
                }
            }
        }
        else {

            // Away side, same checks as the home branch, run against awayStarters and awaySubs.
            for (int aux = 0; aux < starterSelection.size(); aux++) {

                System.out.println(starterSelection.get(aux));
                System.out.println(awayStarters.get(starterSelection.get(aux)).getName());

                for (Map.Entry<Integer, Integer> redCardValue : redCards.entrySet()) {

                    if (redCardValue.getValue() > 0) {

                        id_player = awayStarters.get(starterSelection.get(aux)).getForm();
                        if ((int) redCardValue.getKey() == id_player) {
                            hasCardRestriction = true;
                        }
                    }
                }

                for (Map.Entry<Integer, Integer> yellowCardValue : yellowCards.entrySet()) {

                    if (yellowCardValue.getValue() > 1) {

                        id_player = awayStarters.get(starterSelection.get(aux)).getForm();
                        if ((int) yellowCardValue.getKey() == id_player) {
                            hasCardRestriction = true;
                        }
                    }
                }
            }

            // Same rows 0 to 10 limit and short-circuit lookup as the home branch.
            for (int aux = 0; aux < starterSelection.size(); aux++) {
                for (int aux2 = 0; aux2 < 11; aux2++) {

                    if (starterSelection.get(aux) == aux2 && awayStarters.get(aux2).getPositionIndex() == 0) {

                        startersSwappedOut++;
                    }
                }
            }

            // Counts selected away bench players whose position index is 0.
            for (int aux = 0; aux < subSelection.size(); aux++) {
                for (int aux2 = 0; aux2 < awaySubs.size(); aux2++) {

                    if (subSelection.get(aux) == aux2 && awaySubs.get(aux2).getPositionIndex() == 0) {

                        subsSwappedIn++;
                    }
                }
            }
        }
    }

    /**
     * Turns the counters into one result code, with the first failing rule winning. The codes are
     * 1 for unequal non-empty counts, 2 for unequal position-0 counts, 3 for too few substitutions
     * for the selected bench players and 4 for too few for the selected starters. After those come
     * 5 when no bench player is selected, 6 when no starter is selected, 7 for a card restriction,
     * and 0 when the change may go ahead.
     */
    private int validateChanges(){

        int result = 0;

        // The two counts may differ only when one of them is zero. For example, 2 starters and 3
        // bench players returns 1, while 2 starters and no bench players moves on and later
        // returns 5.
        if(selectedStarterCount == selectedSubCount || selectedSubCount <= 0 || selectedStarterCount <= 0) {

            // Keeps the number of position-0 players on the field unchanged: every such starter
            // taken off must be matched by one coming on.
            if(startersSwappedOut == subsSwappedIn) {

                // Example: with isHome true, homeSubsLeft 1 and two bench players selected, the
                // result is 3.
                if ((isHome && homeSubsLeft < selectedSubCount && selectedSubCount > 0) || (!isHome && awaySubsLeft < selectedSubCount && selectedSubCount > 0)) {

                    result = 3;
                }
                else if ((!isHome || homeSubsLeft >= selectedStarterCount || selectedStarterCount <= 0) && (isHome || awaySubsLeft >= selectedStarterCount || selectedStarterCount <= 0)) {

                    // Selecting nothing at all also lands here: 0 == 0 passes the earlier tests,
                    // so the result is 5. After that, 6 is checked, then 7.
                    if(selectedSubCount == 0) {

                        result = 5;
                    }
                    else if(selectedStarterCount == 0) {

                        result = 6;
                    }
                    else if(hasCardRestriction) {

                        result = 7;
                    }
                    else {

                        result = 0;
                    }
                }
                else {

                    result = 4;
                }
            }
            else {

                result = 2;
            }
        }
        else {

            result = 1;
        }

        return result;
    }

    /**
     * Handler for the Yes button of the confirmation dialog. It applies the swap, then tells both
     * current adapters their lists have changed so the rows redraw without selections.
     */
    private void confirmChanges(DialogInterface dialog, int which) {

        applyChanges();

        starterAdapter.notifyDataSetChanged();
        subAdapter.notifyDataSetChanged();
    }

    /**
     * Performs the confirmed swap for the editable side. It pairs the sorted selections, rewrites
     * the lineup and rating maps, saves the outgoing players' stats to TeamDatabase, moves players
     * between the starter and bench lists, re-sorts the starters and updates the substitution
     * count. It then saves the match info and calls the listener. It needs validateChanges to have
     * returned 0 for the current selections.
     */
    private void applyChanges(){
        // Formats the substitution count as a whole number.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);
        // Sorting sets the pairing: the i-th smallest starter row is replaced by the i-th smallest
        // bench row. The index-shifted removals further down also depend on ascending order.
        Collections.sort(starterSelection);
        Collections.sort(subSelection);
        ArrayList<Integer> starterIDs = new ArrayList<>();
        ArrayList<Integer> subIDs = new ArrayList<>();
        starterNamesOut.clear();
        subNamesIn.clear();
        if(isHome){
            // The loop uses subSelection.size() to index starterSelection too, which is valid
            // because code 0 requires both counts to be equal.
            for(int aux2 = 0; aux2 < subSelection.size(); aux2++) {
                starterIDs.add(homeStarters.get(starterSelection.get(aux2)).getForm());
                subIDs.add(homeSubs.get(subSelection.get(aux2)).getForm());
                subNamesIn.add(homeSubs.get(subSelection.get(aux2)).getName());
                starterNamesOut.add(homeStarters.get(starterSelection.get(aux2)).getName());
                // Each incoming player starts with a rating of 5.5 in the rating map.
                LineUpHomeRating.put(homeSubs.get(subSelection.get(aux2)).getForm(), 5.5);
            }
            // Every slot whose player key equals an outgoing starter's key is pointed at the
            // paired incoming key. Calling put on a key that already exists only replaces its
            // value, so the entrySet iteration is not disturbed.
            for (int aux3 = 0; aux3 < starterIDs.size(); aux3++) {
                for (Map.Entry<Integer, Integer> entry : LineUpHomeID.entrySet()) {
                    if (entry.getValue().equals(starterIDs.get(aux3))) {
                        LineUpHomeID.put(entry.getKey(), subIDs.get(aux3));
                    }
                }
            }
            // Removes each incoming player's key from the bench key list.
            for (int aux5 = 0; aux5 < starterIDs.size(); aux5++) {
                for (int aux6 = 0; aux6 < substitutesHome.size(); aux6++) {
                    if (substitutesHome.get(aux6).intValue() == subIDs.get(aux5).intValue()) {
                        substitutesHome.remove(aux6);
                    }
                }
            }
            // Opened for the stat writes and player reloads below, and closed at the end of this
            // branch.
            TeamDatabase db4 = new TeamDatabase(getActivity());
            // For each outgoing starter, the goal margin is applied first. A lead calls
            // applyConditionGain with the margin and a deficit calls applyConditionLoss; a draw
            // calls neither. For example, at 3-1 the home side passes 2. The resulting fitness,
            // energy and condition, the rating plus 0.5 and the substituted mark are then written
            // under the player's getForm() key.
            for(int replaced = 0; replaced < starterSelection.size(); replaced++) {
                if(homeGoals > awayGoals){
                    homeStarters.get(starterSelection.get(replaced)).applyConditionGain(homeGoals - awayGoals, true);
                }
                else if(homeGoals < awayGoals){
                    homeStarters.get(starterSelection.get(replaced)).applyConditionLoss(awayGoals - homeGoals, true);
                }
                db4.updatePlayerFitness(homeStarters.get(starterSelection.get(replaced)).getForm(), homeStarters.get(starterSelection.get(replaced)).getFitness());
                db4.updatePlayerEnergy(homeStarters.get(starterSelection.get(replaced)).getForm(), homeStarters.get(starterSelection.get(replaced)).getEnergy());
                db4.updatePlayerRating(homeStarters.get(starterSelection.get(replaced)).getForm(), homeStarters.get(starterSelection.get(replaced)).getRating() + 0.5);
                db4.markPlayerSubstituted(homeStarters.get(starterSelection.get(replaced)).getForm());
                db4.updatePlayerCondition(homeStarters.get(starterSelection.get(replaced)).getForm(), homeStarters.get(starterSelection.get(replaced)).getCondition());
            }
            // Each earlier removal shifts the later rows down by one, so aux6 is subtracted. With
            // selection [2, 5, 7], this removes row 2, then row 4 (formerly 5), then row 5
            // (formerly 7). The Integer minus int gives an int, so remove works by position.
            for (int aux6 = 0; aux6 < starterSelection.size(); aux6++) {
                homeStarters.remove(starterSelection.get(aux6)-aux6);
            }
            // Incoming players are reloaded from TeamDatabase by key and appended to the end in
            // subSelection order; the sorts below put them in place.
            for (int aux7 = 0; aux7 < subSelection.size(); aux7++) {
                Player p = db4.getPlayer(homeSubs.get(subSelection.get(aux7)).getForm());
                homeStarters.add(p);
            }
            // Same index-shift removal as above, applied to the bench rows.
            for (int aux8 = 0; aux8 < subSelection.size(); aux8++) {
                homeSubs.remove(subSelection.get(aux8)-aux8);
            }
            // Orders players by ascending position index.
            Comparator<Player> compare = (o1, o2) -> {
                int player1Position = o1.getPositionIndex();
                int player2Position = o2.getPositionIndex();
                int result = player1Position - player2Position;
                return result;
            };
            // Returns 0 whenever the position indexes differ, so it only orders players by role
            // within one position.
            Comparator<Player> compareSide = (o1, o2) -> {
                int result = 0;
                int player1Tacticalindex = o1.getPositionIndex();
                int player2Tacticalindex = o2.getPositionIndex();
                if (player1Tacticalindex == player2Tacticalindex) {
                    int player1Side = o1.getRole();
                    int player2Side = o2.getRole();
                    result = player1Side - player2Side;
                }
                return result;
            };
            // Returns 0 unless both position and role match, so it only orders by name inside one
            // position and role group.
            Comparator<Player> compareName = (o1, o2) -> {
                int result = 0;
                int player1Position = o1.getPositionIndex();
                int player2Position = o2.getPositionIndex();
                if (player1Position == player2Position) {
                    int player1Side = o1.getRole();
                    int player2Side = o2.getRole();
                    if (player1Side == player2Side)
                        result = o1.getName().compareTo(o2.getName());
                }
                return result;
            };
            // Three stable sorts run in sequence: by position, then by role within a position,
            // then by name within a position and role group.
            Collections.sort(homeStarters, compare);
            Collections.sort(homeStarters, compareSide);
            Collections.sort(homeStarters, compareName);
            // Lowers the count by the number of players brought on and shows the new value.
            homeSubsLeft = homeSubsLeft - subSelection.size();
            subsCountView.setText(nf.format(homeSubsLeft));
            // Cleared so the refreshed lists show nothing selected and the next change starts from
            // scratch.
            subSelection.clear();
            starterSelection.clear();
            db4.close();
        }
        else {
            // Same steps for the away side. The goal margin is taken from the away side's view,
            // and false is passed to the condition methods.
            for(int aux2 = 0; aux2 < subSelection.size(); aux2++) {
                starterIDs.add(awayStarters.get(starterSelection.get(aux2)).getForm());
                subIDs.add(awaySubs.get(subSelection.get(aux2)).getForm());
                subNamesIn.add(awaySubs.get(subSelection.get(aux2)).getName());
                starterNamesOut.add(awayStarters.get(starterSelection.get(aux2)).getName());
                LineUpAwayRating.put(awaySubs.get(subSelection.get(aux2)).getForm(), 5.5);
            }
            // Repoints away slots from each outgoing key to the paired incoming key, the same way
            // as the home branch.
            for (int aux3 = 0; aux3 < starterIDs.size(); aux3++) {
                for (Map.Entry<Integer, Integer> entry : LineUpAwayID.entrySet()) {
                    if (entry.getValue().equals(starterIDs.get(aux3))) {
                        LineUpAwayID.put(entry.getKey(), subIDs.get(aux3));
                    }
                }
            }
            // Removes each incoming away player's key from the away bench key list.
            for (int aux5 = 0; aux5 < subIDs.size(); aux5++) {
                for (int aux6 = 0; aux6 < substitutesAway.size(); aux6++) {
                    if (substitutesAway.get(aux6).intValue() == subIDs.get(aux5).intValue()) {
                        substitutesAway.remove(aux6);
                    }
                }
            }
            TeamDatabase db4 = new TeamDatabase(getActivity());
            for(int replaced = 0; replaced < starterSelection.size(); replaced++){
                if(awayGoals > homeGoals){
                    awayStarters.get(starterSelection.get(replaced)).applyConditionGain(awayGoals - homeGoals, false);
                }
                else if(awayGoals < homeGoals){
                    awayStarters.get(starterSelection.get(replaced)).applyConditionLoss(homeGoals - awayGoals, false);
                }
                db4.updatePlayerFitness(awayStarters.get(starterSelection.get(replaced)).getForm(), awayStarters.get(starterSelection.get(replaced)).getFitness());
                db4.updatePlayerEnergy(awayStarters.get(starterSelection.get(replaced)).getForm(), awayStarters.get(starterSelection.get(replaced)).getEnergy());
                db4.updatePlayerRating(awayStarters.get(starterSelection.get(replaced)).getForm(), awayStarters.get(starterSelection.get(replaced)).getRating() + 0.5);
                db4.markPlayerSubstituted(awayStarters.get(starterSelection.get(replaced)).getForm());
                db4.updatePlayerCondition(awayStarters.get(starterSelection.get(replaced)).getForm(), awayStarters.get(starterSelection.get(replaced)).getCondition());
            }
            // Same ascending index-shift removal as the home branch.
            for (int aux6 = 0; aux6 < starterSelection.size(); aux6++) {
                awayStarters.remove(starterSelection.get(aux6)-aux6);
            }
            for (int aux7 = 0; aux7 < subSelection.size(); aux7++) {
                Player p = db4.getPlayer(awaySubs.get(subSelection.get(aux7)).getForm());
                awayStarters.add(p);
            }
            for (int aux8 = 0; aux8 < subSelection.size(); aux8++) {
                awaySubs.remove(subSelection.get(aux8)-aux8);
            }
            Comparator<Player> compare = (o1, o2) -> {
                int player1Position = o1.getPositionIndex();
                int player2Position = o2.getPositionIndex();
                int result = player1Position - player2Position;
                return result;
            };
            Comparator<Player> compareSide = (o1, o2) -> {
                int result = 0;
                int player1Tacticalindex = o1.getPositionIndex();
                int player2Tacticalindex = o2.getPositionIndex();
                if (player1Tacticalindex == player2Tacticalindex) {
                    int player1Side = o1.getRole();
                    int player2Side = o2.getRole();
                    result = player1Side - player2Side;
                }
                return result;
            };
            Comparator<Player> compareName = (o1, o2) -> {
                int result = 0;
                int player1Position = o1.getPositionIndex();
                int player2Position = o2.getPositionIndex();
                if (player1Position == player2Position) {
                    int player1Side = o1.getRole();
                    int player2Side = o2.getRole();
                    if (player1Side == player2Side)
                        result = o1.getName().compareTo(o2.getName());
                }
                return result;
            };
            // Same three stable sorts as the home branch.
            Collections.sort(awayStarters, compare);
            Collections.sort(awayStarters, compareSide);
            Collections.sort(awayStarters, compareName);
            awaySubsLeft = awaySubsLeft - subSelection.size();
            subsCountView.setText(nf.format(awaySubsLeft));
            subSelection.clear();
            starterSelection.clear();
            db4.close();
        }
        // Clears the stored match info and saves the team names with both substitution counts,
        // including the one just lowered.
        MatchPreferences db5 = new MatchPreferences(getActivity());
        db5.clearMatchInfo();
        db5.saveMatchInfo(teamNameHome, teamNameAway, homeSubsLeft, awaySubsLeft);
        db5.close();
        // Reports to the host with changesLineup set to true. It passes the fragment's own map and
        // list objects, so the host receives the same instances this fragment keeps editing.
        listener.saveLineup(true, LineUpHomeID, LineUpAwayID, substitutesHome, substitutesAway, subNamesIn, starterNamesOut, LineUpHomeRating, LineUpAwayRating, yellowCards, redCards);
    }

    /**
     * Shows the dialog that matches the result of validateChanges. Only code 0 offers a Yes
     * button, which runs confirmChanges; every other code shows a warning with a single button
     * that closes the dialog. All dialogs are non-cancelable, so one of their buttons has to be
     * pressed.
     */
    private void showValidationDialog() {

        // Depends on the counters set by countSelectedPlayers, which onClick runs just before
        // this.
        int resultCode = validateChanges();

        System.out.println(resultCode);

        String text1 = getString(R.string.Pleaseconfirm);
        String text9 = getString(R.string.No);
        String text10 = getString(R.string.Ok);
        String text6 = getString(R.string.Yes);
        String text7 = getString(R.string.Warning);
        String message1 = getString(R.string.change_lineup_popup_0);
        String message2 = getString(R.string.change_lineup_popup_1);
        String message6 = getString(R.string.change_lineup_popup_5);
        String message7 = getString(R.string.change_lineup_popup_6);
        String message9 = getString(R.string.change_lineup_popup_8);

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        if (resultCode == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(text1);
            builder.setMessage(message1);
            builder.setNegativeButton(text9, (dialog, which) -> dialog.cancel());
            builder.setPositiveButton(text6, (dialog, which) -> confirmChanges(dialog, which));
            builder.setCancelable(false);
            builder.create().show();
        }
        else if (resultCode == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(text7);
            builder.setMessage(message2);
            builder.setNegativeButton(text10, (dialog, which) -> dialog.cancel());
            builder.setCancelable(false);
            builder.create().show();

        }
        else if (resultCode == 2){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(text7);
            builder.setMessage(message6);
            builder.setNegativeButton(text10, (dialog, which) -> dialog.cancel());
            builder.setCancelable(false);
            builder.create().show();
        }
        else if (resultCode == 3 && isHome){

            String message3 = this.getString(R.string.change_lineup_popup_3, homeSubsLeft);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(text7);
            builder.setMessage(message3);
            builder.setNegativeButton(text10, (dialog, which) -> dialog.cancel());
            builder.setCancelable(false);
            builder.create().show();
        }
        else if (resultCode == 3){

            String message4 = this.getString(R.string.change_lineup_popup_3, awaySubsLeft);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(text7);
            builder.setMessage(message4);
            builder.setNegativeButton(text10, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
        else if (resultCode == 4 && isHome){

            String message5 = this.getString(R.string.change_lineup_popup_3, homeSubsLeft);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(text7);
            builder.setMessage(message5);
            builder.setNegativeButton(text10, (dialog, which) -> dialog.cancel());
            builder.setCancelable(false);
            builder.create().show();
        }
        else if (resultCode == 4){

            String message5 = this.getString(R.string.change_lineup_popup_3, awaySubsLeft);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(text7);
            builder.setMessage(message5);
            builder.setNegativeButton(text10, (dialog, which) -> dialog.cancel());
            builder.setCancelable(false);
            builder.create().show();
        }
        else if (resultCode == 5) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(text7);
            builder.setMessage(message9);
            builder.setNegativeButton(text10, (dialog, which) -> dialog.cancel());
            builder.setCancelable(false);
            builder.create().show();
        }
        else if (resultCode == 6) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(text7);
            builder.setMessage(message7);
            builder.setNegativeButton(text10, (dialog, which) -> dialog.cancel());
            builder.setCancelable(false);
            builder.create().show();
        }
        else if (resultCode == 7) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(text7);
            builder.setMessage(message9);
            builder.setNegativeButton(text10, (dialog, which) -> dialog.cancel());
            builder.setCancelable(false);
            builder.create().show();
        }
    }
    /**
     * Builds ordered player key lists from the lineup maps and loads Player rows for both sides'
     * starters and benches in one TeamDatabase session. Each starter's match rating is then copied
     * into setPotential.
     */
    private void loadPlayers(){

        ArrayList<Integer>  homeStartersIDsTOload = new ArrayList<>();
        ArrayList<Integer> awayStartersIDsTOload = new ArrayList<>();
        // Slot 0 is added first; the loop below adds slots 1 to 25 after it.
        homeStartersIDsTOload.add(LineUpHomeID.get(0));
        awayStartersIDsTOload.add(LineUpAwayID.get(0));
        // Keys are added in ascending slot order, so starters follow slot order whatever the
        // HashMap iteration order is. Keys outside 0 to 25 are skipped. The Integer key is unboxed
        // for the == test.
        for(int aux = 1; aux <= 25; aux++) {
            for (Map.Entry<Integer, Integer> entry : LineUpHomeID.entrySet()) {
                if(entry.getKey() == aux){
                    homeStartersIDsTOload.add(entry.getValue());
                }
            }
            for (Map.Entry<Integer, Integer> entry : LineUpAwayID.entrySet()) {
                if(entry.getKey() == aux){
                    awayStartersIDsTOload.add(entry.getValue());
                }
            }
        }
        // Both sides and both benches are loaded, because either tab may be shown.
        TeamDatabase db = new TeamDatabase(this.getActivity());
        homeStarters = db.getPlayersByIds(homeStartersIDsTOload);
        awayStarters = db.getPlayersByIds(awayStartersIDsTOload);
        homeSubs = db.getPlayersByIds(substitutesHome);
        awaySubs = db.getPlayersByIds(substitutesAway);
        db.close();
        // Each starter's rating is looked up by its getForm() key in the side's rating map.
        for(int aux2 = 0; aux2 < homeStarters.size(); aux2++) {
            homeStarters.get(aux2).setPotential(LineUpHomeRating.get(homeStarters.get(aux2).getForm()));
        }
        for(int aux3 = 0; aux3 < awayStarters.size(); aux3++) {
            awayStarters.get(aux3).setPotential(LineUpAwayRating.get(awayStarters.get(aux3).getForm()));
        }
    }

    /**
     * Only inflates the layout; the views are wired up in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v =  inflater.inflate(R.layout.fragment_match_changes_lineup_frag, container, false);

        return v;
    }

    /**
     * Drops the host reference so a detached fragment doesn't keep the activity alive.
     */
    @Override
    public void onDetach() {

        super.onDetach();
        listener = null;
    }

    /**
     * Wires up the screen. It opens the tab of the editable side, shows that side's formation
     * counts and loads all player rows. It then binds adapters for the opening tab, installs the
     * tab and row click handlers, and hands the shared selection lists to the adapters.
     */
    @Override
    public void onViewCreated (View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        defendersCountView = view.findViewById(R.id.changes_numDEF);
        midfieldersCountView = view.findViewById(R.id.changes_numMID);
        forwardsCountView = view.findViewById(R.id.changes_numFOR);
        subsCountView = view.findViewById(R.id.matchSub_numSub);

        NavigationTabStrip navigationTabStrip = view.findViewById(R.id.changesLineup_tabstrip);

        navigationTabStrip.setTitles(teamNameHome, teamNameAway);

        // The opening tab follows isHome, and selectedTab is set with it so validateFormationCount
        // reads the right formation.
        if (isHome){
            navigationTabStrip.setTabIndex(0, true);
            selectedTab = 0;
        }
        else {
            navigationTabStrip.setTabIndex(1, true);
            selectedTab = 1;
        }

        // Must run after selectedTab is set. loadPlayers must finish before any adapter is built
        // from the player lists.
        validateFormationCount();

        loadPlayers();

        defendersCountView.setText(nf.format(defenderIndex));
        midfieldersCountView.setText(nf.format(midfielderIndex));
        forwardsCountView.setText(nf.format(forwardIndex));

        starterList = (ExpandableHeightListView) view.findViewById(R.id.listview_changes_starter);
        subList = (ExpandableHeightListView) view.findViewById(R.id.listview_changes_sub);
        // The fragment handles the button itself through onClick.
        matchSubButton = view.findViewById(R.id.bt_matchSub);
        matchSubButton.setOnClickListener(this);

        // onStartTabSelected only records the new tab. onEndTabSelected recomputes the formation
        // counts and the remaining substitutions for that side, then builds new adapters from that
        // side's lists and the shared selection lists.
        navigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {

            @Override
            public void onStartTabSelected(String title, int index) {

                selectedTab = index;
            }

            @Override
            public void onEndTabSelected(String title, int index) {

                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(0);
                nf.setMinimumFractionDigits(0);

                if (selectedTab == 0) {

                    validateFormationCount();

                    defendersCountView.setText(nf.format(defenderIndex));
                    midfieldersCountView.setText(nf.format(midfielderIndex));
                    forwardsCountView.setText(nf.format(forwardIndex));
                    subsCountView.setText(nf.format(homeSubsLeft));

                    if (isHome) {

                        starterList.setFocusable(false);
                        // In each LineupAdapter, the third argument is true only on the editable
                        // side's tab and the fourth is true only for the starter list.
                        starterAdapter = new LineupAdapter(getActivity(), homeStarters, starterSelection, true, true, yellowCards, redCards);
                        starterList.setAdapter(starterAdapter);
                        starterList.setExpanded(true);
                        starterAdapter.notifyDataSetChanged();

                        subList.setFocusable(false);
                        subAdapter = new LineupAdapter(getActivity(), homeSubs, subSelection, true, false, yellowCards, redCards);
                        subList.setAdapter(subAdapter);
                        subList.setExpanded(true);
                        subAdapter.notifyDataSetChanged();

                        // The button is enabled with the brown background only on the editable
                        // side's tab; otherwise it is made unclickable and shown as disabled.
                        matchSubButton.setClickable(true);
                        matchSubButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_brown));
                    }
                    else {

                        starterList.setFocusable(false);
                        starterAdapter = new LineupAdapter(getActivity(), homeStarters, starterSelection, false, true, yellowCards, redCards);
                        starterList.setAdapter(starterAdapter);
                        starterList.setExpanded(true);
                        starterAdapter.notifyDataSetChanged();

                        subList.setFocusable(false);
                        subAdapter = new LineupAdapter(getActivity(), homeSubs, subSelection, false, false, yellowCards, redCards);
                        subList.setAdapter(subAdapter);
                        subList.setExpanded(true);
                        subAdapter.notifyDataSetChanged();

                        matchSubButton.setClickable(false);
                        matchSubButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_disabled));
                    }
                }
                else {

                    validateFormationCount();

                    defendersCountView.setText(nf.format(defenderIndex));
                    midfieldersCountView.setText(nf.format(midfielderIndex));
                    forwardsCountView.setText(nf.format(forwardIndex));
                    subsCountView.setText(nf.format(awaySubsLeft));

                    if (!isHome) {

                        starterList.setFocusable(false);
                        starterAdapter = new LineupAdapter(getActivity(), awayStarters, starterSelection, true, true, yellowCards, redCards);
                        starterList.setAdapter(starterAdapter);
                        starterList.setExpanded(true);
                        starterAdapter.notifyDataSetChanged();

                        subList.setFocusable(false);
                        subAdapter = new LineupAdapter(getActivity(), awaySubs, subSelection, true, false, yellowCards, redCards);
                        subList.setAdapter(subAdapter);
                        subList.setExpanded(true);
                        subAdapter.notifyDataSetChanged();

                        matchSubButton.setClickable(true);
                        matchSubButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_brown));
                    }
                    else {

                        starterList.setFocusable(false);
                        starterAdapter = new LineupAdapter(getActivity(), awayStarters, starterSelection, false, true, yellowCards, redCards);
                        starterList.setAdapter(starterAdapter);
                        starterList.setExpanded(true);
                        starterAdapter.notifyDataSetChanged();

                        subList.setFocusable(false);
                        subAdapter = new LineupAdapter(getActivity(), awaySubs, subSelection, false, false, yellowCards, redCards);
                        subList.setAdapter(subAdapter);
                        subList.setExpanded(true);
                        subAdapter.notifyDataSetChanged();

                        matchSubButton.setClickable(false);
                        matchSubButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_disabled));
                    }
                }
            }
        });

        // The initial binding repeats the onEndTabSelected branches for the opening tab; the
        // formation counts were already shown above.
        if (selectedTab == 0) {

            subsCountView.setText(nf.format(homeSubsLeft));

            if (isHome) {

                starterList.setFocusable(false);
                starterAdapter = new LineupAdapter(getActivity(), homeStarters, starterSelection, true, true, yellowCards, redCards);
                starterList.setAdapter(starterAdapter);
                starterList.setExpanded(true);
                starterAdapter.notifyDataSetChanged();

                subList.setFocusable(false);
                subAdapter = new LineupAdapter(getActivity(), homeSubs, subSelection, true, false, yellowCards, redCards);
                subList.setAdapter(subAdapter);
                subList.setExpanded(true);
                subAdapter.notifyDataSetChanged();

                matchSubButton.setClickable(true);
                matchSubButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_brown));
            } else {

                starterList.setFocusable(false);
                starterAdapter = new LineupAdapter(getActivity(), homeStarters, starterSelection, false, true, yellowCards, redCards);
                starterList.setAdapter(starterAdapter);
                starterList.setExpanded(true);
                starterAdapter.notifyDataSetChanged();

                subList.setFocusable(false);
                subAdapter = new LineupAdapter(getActivity(), homeSubs, subSelection, false, false, yellowCards, redCards);
                subList.setAdapter(subAdapter);
                subList.setExpanded(true);
                subAdapter.notifyDataSetChanged();;

                matchSubButton.setClickable(false);
                matchSubButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_disabled));
            }
        } else {

            subsCountView.setText(nf.format(awaySubsLeft));

            if (!isHome) {

                starterList.setFocusable(false);
                starterAdapter = new LineupAdapter(getActivity(), awayStarters, starterSelection, true, true, yellowCards, redCards);
                starterList.setAdapter(starterAdapter);
                starterList.setExpanded(true);
                starterAdapter.notifyDataSetChanged();

                subList.setFocusable(false);
                subAdapter = new LineupAdapter(getActivity(), awaySubs, subSelection, true, false, yellowCards, redCards);
                subList.setAdapter(subAdapter);
                subList.setExpanded(true);
                subAdapter.notifyDataSetChanged();

                matchSubButton.setClickable(true);
                matchSubButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_brown));
            } else {

                starterList.setFocusable(false);
                starterAdapter = new LineupAdapter(getActivity(), awayStarters, starterSelection, false, true, yellowCards, redCards);
                starterList.setAdapter(starterAdapter);
                starterList.setExpanded(true);
                starterAdapter.notifyDataSetChanged();

                subList.setFocusable(false);
                subAdapter = new LineupAdapter(getActivity(), awaySubs, subSelection, false, false, yellowCards, redCards);
                subList.setAdapter(subAdapter);
                subList.setExpanded(true);
                subAdapter.notifyDataSetChanged();

                matchSubButton.setClickable(false);
                matchSubButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bt_disabled));
            }
        }

        // Click handler for the starter list, mirroring toggleSubSelection but using
        // ball_darkgreen as the selected color. On the editable tab it enables the button and
        // toggles the row index in starterSelection. Selecting fades the fill from primary to dark
        // green, the stroke from accent to dark green and the text from accent to primary;
        // deselecting reverses all three. On the other tab it only disables the button.
        starterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l){

                Context c = ChangeLineupFragment.this.getActivity().getApplicationContext();

                int primaryColor = ContextCompat.getColor(c, R.color.primary);
                int selectedColor = ContextCompat.getColor(c, R.color.ball_darkgreen);
                int selectedTextColor = ContextCompat.getColor(c, R.color.accent);

                // Six 550 ms fades between the three colors; each tap starts the three that match
                // its direction.
                ValueAnimator colorPrimaryToSelected = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, selectedColor);
                colorPrimaryToSelected.setDuration(550);
                ValueAnimator colorSelectedToPrimary = ValueAnimator.ofObject(new ArgbEvaluator(), selectedColor, primaryColor);
                colorSelectedToPrimary.setDuration(550);
                ValueAnimator colorPrimaryToText = ValueAnimator.ofObject(new ArgbEvaluator(), primaryColor, selectedTextColor);
                colorPrimaryToText.setDuration(550);
                ValueAnimator colorTextToPrimary = ValueAnimator.ofObject(new ArgbEvaluator(), selectedTextColor, primaryColor);
                colorTextToPrimary.setDuration(550);
                ValueAnimator colorTextToSelected = ValueAnimator.ofObject(new ArgbEvaluator(), selectedTextColor, selectedColor);
                colorTextToSelected.setDuration(550);
                ValueAnimator colorSelectedToText = ValueAnimator.ofObject(new ArgbEvaluator(), selectedColor, selectedTextColor);
                colorSelectedToText.setDuration(550);

                CircularTextView t = view.findViewById(R.id.marketplace_circle);

                boolean isSelected = false;

                if (selectedTab == 0) {

                    // Enabled on every tap on this tab when it is editable, including a
                    // deselecting tap; the else branch disables it when the home side is not the
                    // editable one.
                    matchSubButton.setClickable(true);
                    matchSubButton.setBackground(ContextCompat.getDrawable(c, R.drawable.bt_brown));

                    if (isHome) {

                        for (int aux = 0; aux < starterSelection.size(); aux++) {
                            // The Integer is unboxed, so row values are compared, not references.
                            if (starterSelection.get(aux) == index) {
                                isSelected = true;
                            }
                        }
                        if (isSelected) {
                            for (int aux = 0; aux < starterSelection.size(); aux++) {
                                if (starterSelection.get(aux) == index) {
                                    // Removes by position and stops at the first match.
                                    starterSelection.remove(aux);
                                    break;
                                }
                            }

                            colorSelectedToPrimary.addUpdateListener(v -> t.setSolidColor((int) v.getAnimatedValue()));
                            colorSelectedToPrimary.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorSelectedToPrimary.start();

                            colorSelectedToText.addUpdateListener(v -> t.setStrokeColor((int) v.getAnimatedValue()));
                            colorSelectedToText.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorSelectedToText.start();

                            colorPrimaryToText.addUpdateListener(v -> t.setTextColor((int) v.getAnimatedValue()));
                            colorPrimaryToText.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorPrimaryToText.start();
                        } else {
                            // Appended in tap order; applyChanges sorts the list before pairing.
                            starterSelection.add(index);

                            colorPrimaryToSelected.addUpdateListener(v -> t.setSolidColor((int) v.getAnimatedValue()));
                            colorPrimaryToSelected.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorPrimaryToSelected.start();

                            colorTextToSelected.addUpdateListener(v -> t.setStrokeColor((int) v.getAnimatedValue()));
                            colorTextToSelected.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorTextToSelected.start();

                            colorTextToPrimary.addUpdateListener(v -> t.setTextColor((int) v.getAnimatedValue()));
                            colorTextToPrimary.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorTextToPrimary.start();
                        }
                    }
                    else {

                        matchSubButton.setClickable(false);
                        matchSubButton.setBackground(ContextCompat.getDrawable(c, R.drawable.bt_disabled));
                    }
                }
                else {

                    // Away tab: the same toggle, applied only when the away side is editable.
                    if (!isHome) {

                        matchSubButton.setClickable(true);
                        matchSubButton.setBackground(ContextCompat.getDrawable(c, R.drawable.bt_brown));

                        for (int aux = 0; aux < starterSelection.size(); aux++) {
                            if (starterSelection.get(aux) == index) {
                                isSelected = true;
                            }
                        }
                        if (isSelected) {
                            for (int aux = 0; aux < starterSelection.size(); aux++) {
                                if (starterSelection.get(aux) == index) {
                                    starterSelection.remove(aux);
                                    break;
                                }
                            }

                            colorSelectedToPrimary.addUpdateListener(v -> t.setSolidColor((int) v.getAnimatedValue()));
                            colorSelectedToPrimary.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorSelectedToPrimary.start();

                            colorSelectedToText.addUpdateListener(v -> t.setStrokeColor((int) v.getAnimatedValue()));
                            colorSelectedToText.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorSelectedToText.start();

                            colorPrimaryToText.addUpdateListener(v -> t.setTextColor((int) v.getAnimatedValue()));
                            colorPrimaryToText.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorPrimaryToText.start();
                        } else {
                            starterSelection.add(index);

                            colorPrimaryToSelected.addUpdateListener(v -> t.setSolidColor((int) v.getAnimatedValue()));
                            colorPrimaryToSelected.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorPrimaryToSelected.start();

                            colorTextToSelected.addUpdateListener(v -> t.setStrokeColor((int) v.getAnimatedValue()));
                            colorTextToSelected.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorTextToSelected.start();

                            colorTextToPrimary.addUpdateListener(v -> t.setTextColor((int) v.getAnimatedValue()));
                            colorTextToPrimary.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }
                            });
                            colorTextToPrimary.start();
                        }
                    }
                    else {

                        matchSubButton.setClickable(false);
                        matchSubButton.setBackground(ContextCompat.getDrawable(c, R.drawable.bt_disabled));
                    }
                }
            }
        });
        // Gives the adapters built above the shared selection lists.
        starterAdapter.setSelectedPositions(starterSelection);

        // The bench list taps go to toggleSubSelection, which shares the tab and isHome checks
        // used for starters.
        subList.setOnItemClickListener(this::toggleSubSelection);
        subAdapter.setSelectedPositions(subSelection);
    }

    /**
     * The counters must be recomputed before validation, because validateChanges reads only the
     * fields that countSelectedPlayers sets.
     */
    @Override
    public void onClick(View view) {
        if(view == matchSubButton){
            countSelectedPlayers();
            showValidationDialog();
        }
    }

    /**
     * The host activity must implement OnChangeLineupListener; any other host makes the fragment
     * throw as soon as it is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnChangeLineupListener) {
            this.listener = (OnChangeLineupListener)context;
        } else {
            throw new RuntimeException(context.toString()+ " must implement OnChangeLineupListener");
        }
    }

    /**
     * Without arguments every field keeps its default. With arguments, the lineup and rating maps,
     * card maps, bench key lists, isHome, formations and score come from the Bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            yellowCards = (HashMap<Integer, Integer>) getArguments().getSerializable("yellowcards");
            redCards = (HashMap<Integer, Integer>) getArguments().getSerializable("redcards");
            LineUpHomeID = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpHomeID");
            LineUpAwayID = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpAwayID");
            LineUpHomeRating = (HashMap<Integer, Double>) getArguments().getSerializable("LineUpHomeRating");
            LineUpAwayRating = (HashMap<Integer, Double>) getArguments().getSerializable("LineUpAwayRating");
            substitutesHome = getArguments().getIntegerArrayList("indexSubsChosenHome");
            substitutesAway = getArguments().getIntegerArrayList("indexSubsChosenAway");
            // Missing keys fall back to isHome true, formation code 0 and a 0-0 score.
            isHome = getArguments().getBoolean("isHome", true);
            formationHome = getArguments().getInt("formation_now_home", 0);
            formationAway = getArguments().getInt("formation_now_away", 0);
            homeGoals = getArguments().getInt("goalsH", 0);
            awayGoals = getArguments().getInt("goalsA", 0);
            // The remaining substitutions and team names come from MatchPreferences, not the
            // arguments; applyChanges writes them back after each confirmed change.
            MatchPreferences db2 = new MatchPreferences(this.getActivity());
            homeSubsLeft = db2.getHomeSubsLeft();
            awaySubsLeft = db2.getAwaySubsLeft();
            teamNameHome = db2.getHomeTeamName();
            teamNameAway = db2.getAwayTeamName();
            db2.close();
        }
    }
}
