/*
 * Shows both teams' lineups as 25 position slots and lets the user change their own side. The user
 * can pick one of 50 formation templates, or swap two of their players with a long press and then
 * a tap. Each redraw is reported to the host through OnChangeLineupListener. TeamDatabase turns
 * the slot-to-id maps from the arguments into currentLineup, a slot-to-Player map that the bind
 * methods draw, and edits are written back into the id maps. Every handler shares the slotActive
 * and swapPending flags. Loads and formation changes reset with clearPitch, and formation changes
 * then call applyFormationTemplate. Every redraw ends with bindFirstSlots, bindMidSlots and
 * bindLastSlotsAndNotify, in that order.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.gigamole.navigationtabstrip.NavigationTabStrip;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.angmarch.views.NiceSpinner;

/**
 * The fragment is its own spinner, long-click and click listener, so every slot view and the
 * formation spinner route into the handlers below, which tell views apart by identity. Slot keys
 * run from 0 to 25. Keys 1-5 are drawn by bindFirstSlots, 6-20 by bindMidSlots and 21-25 by
 * bindLastSlotsAndNotify, while key 0 has no view and is never drawn here. The annotation silences
 * the lint hint about HashMap with Integer keys.
 */
@SuppressLint("UseSparseArrays")
public class FormationChangesFragment extends Fragment implements AdapterView.OnItemSelectedListener,
        View.OnLongClickListener, View.OnClickListener {

    /**
     * One view per pitch slot. The number in each name equals its key in currentLineup and in the
     * id maps, and the matching slotActive and swapPending flags share that number. All 25 are
     * looked up in onCreateView, so every helper that touches them needs the view to exist first.
     */
    private CustomPositionView positionView1, positionView2, positionView3, positionView4, positionView5, positionView6, positionView7, positionView8,
            positionView9, positionView10, positionView11, positionView12, positionView13, positionView14, positionView15, positionView16, positionView17, positionView18,
            positionView19, positionView20, positionView21, positionView22, positionView23, positionView24, positionView25;

    /**
     * Formation indices into formationNames, 0 to 49, for the home and away sides, using the same
     * numbering as the case labels in applyFormationTemplate. Both are sent to the listener on
     * every redraw. The back, next and spinner controls overwrite one of them, chosen by isHome.
     */
    private int homeFormationIndex;
    private int awayFormationIndex;
    /**
     * True when home is the side this user may edit. It picks which tab starts selected, which tab
     * enables slot taps and expands the layout, and which id map compactLineup and
     * applySwapWithSlot rewrite.
     */
    private boolean isHome;

    /**
     * This starts true and tracks whether expand() or collapse() was the last one run on expandableLayout.
     */
    private boolean lineupExpanded = true;
    /**
     * Expanded while the editable side's tab is shown and collapsed on the other tab, driven by
     * onStartTabSelected together with lineupExpanded.
     */
    private ExpandableLayout expandableLayout;
    /**
     * Back and next step the formation index by one with wrap-around. disableFormationControls
     * locks both of them, and the spinner, while a swap is pending.
     */
    private Button backButton;
    private Button nextButton;
    private TextView formationLabel;
    private NiceSpinner formationSpinner;
    /**
     * Formation shown now. Every load sets it from the shown side's stored index, and the
     * formation controls change it before copying it into the editable side's field.
     */
    private int currentFormationIndex;
    /**
     * Fifty labels filled in onCreate and indexed by formation index. Their order must line up
     * with the case labels in applyFormationTemplate and with the seven-wide spinner ranges,
     * because both treat a position in this list as a formation.
     */
    private ArrayList<String> formationNames = new ArrayList<>();
    /**
     * Tab index of the side on screen, 0 for home and 1 for away. onStartTabSelected stores it,
     * and onEndTabSelected and the first load in onCreateView read it to choose which maps to
     * draw.
     */
    private int currentSide;

    /**
     * Players of the shown side keyed by slot, 0 to 25. Each load replaces it with the result of
     * getPlayersForSlots, compactLineup rebuilds it after a formation change, and swaps edit it in
     * place. The bind methods read a Player from it for every active slot, so every active slot
     * must have a non-null entry.
     */
    private HashMap<Integer, Player> currentLineup = new HashMap<>();

    /**
     * Per-side maps from slot key to the getForm() value of the player in that slot, exactly the
     * maps handed to the listener. After a formation change or a tap on a slot, the editable
     * side's map is cleared and refilled from currentLineup, so keys of slots no longer used
     * disappear.
     */
    private HashMap<Integer, Integer> homeLineupIds = new HashMap<>();
    private HashMap<Integer, Integer> awayLineupIds = new HashMap<>();
    /**
     * Per-side maps from a key matched against Player.getForm() to a rating. Each load copies a
     * matching rating into that player through setPotential.
     */
    private HashMap<Integer, Double> homeRatings = new HashMap<>();
    private HashMap<Integer, Double> awayRatings = new HashMap<>();

    /**
     * slotActiveN is true while slot N is on the pitch. clearPitch sets all of them false,
     * applyFormationTemplate turns on the slots of the chosen formation, and the bind methods turn
     * on a slot for each key they find in currentLineup. onLongClick ignores inactive slots and
     * highlightSwapTargets animates only active ones; the boxed Booleans are read by
     * auto-unboxing.
     */
    private Boolean slotActive1 = false, slotActive2 = false, slotActive3 = false, slotActive4 = false, slotActive5 = false,
            slotActive6 = false, slotActive7 = false, slotActive8 = false, slotActive9 = false, slotActive10 = false,
            slotActive11 = false, slotActive12 = false, slotActive13 = false, slotActive14 = false, slotActive15 = false,
            slotActive16 = false, slotActive17 = false, slotActive18 = false, slotActive19 = false, slotActive20 = false,
            slotActive21 = false, slotActive22 = false, slotActive23 = false, slotActive24 = false, slotActive25 = false;

    /**
     * swapPendingN is set by a long press on slot N and marks that slot as the first half of a
     * swap. The next tap on a slot consumes one flag in applySwapWithSlot, which then resets every
     * flag. Between those two events these flags are the only record of the pending swap.
     */
    private Boolean swapPending1 = false, swapPending2 = false, swapPending3 = false, swapPending4 = false, swapPending5 = false,
            swapPending6 = false, swapPending7 = false, swapPending8 = false, swapPending9 = false, swapPending10 = false,
            swapPending11 = false, swapPending12 = false, swapPending13 = false, swapPending14 = false, swapPending15 = false,
            swapPending16 = false, swapPending17 = false, swapPending18 = false, swapPending19 = false, swapPending20 = false,
            swapPending21 = false, swapPending22 = false, swapPending23 = false, swapPending24 = false, swapPending25 = false;

    public FormationChangesFragment() {
        // Required empty public constructor
    }

    /**
     * The returned fragment has no argument bundle. onCreate and every later step depend on the
     * caller adding one through setArguments before the fragment is created.
     */
    public static FormationChangesFragment newInstance() {
        FormationChangesFragment fragment = new FormationChangesFragment();
        return fragment;
    }

    /**
     * Requires the host context to implement OnChangeLineupListener and throws a RuntimeException
     * otherwise. bindLastSlotsAndNotify calls the listener on every redraw, the first one already
     * inside onCreateView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnChangeLineupListener) {
            listener = (OnChangeLineupListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnChangeLineupListener");
        }

    }

    /**
     * Receiver of every redraw. It is non-null only between onAttach and onDetach.
     */
    private OnChangeLineupListener listener;

    /**
     * Callback for the host. Each call carries both sides' current formation indices and both
     * slot-to-id maps, including the side that was not edited.
     */
    public interface OnChangeLineupListener {
        void onLineupChanged(int homeNewFormation, int awayNewFormation, HashMap<Integer, Integer> homeNewLineup,
                             HashMap<Integer, Integer> awayNewLineup);
    }

    /**
     * onCreate reads both sides' formation indices, id maps and rating maps, plus isHome, through getArguments(),
     * and fills formationNames.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // formationNames is filled only inside this branch. If getArguments() returns null, it stays empty
        // and every later formationNames.get() throws.
        if (getArguments() != null) {

            // Both indices fall back to 0, the first 4-4-2 label, when their keys are absent from
            // the bundle.
            homeFormationIndex = getArguments().getInt("formation_now_home", 0);
            awayFormationIndex = getArguments().getInt("formation_now_away", 0);
            // Each map is read as a Serializable and cast without a check, replacing the empty map
            // the field started with. Bundle.getSerializable returns null for a missing key, so an
            // absent key leaves the field null rather than empty.
            homeLineupIds = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpHomeID");
            awayLineupIds = (HashMap<Integer, Integer>) getArguments().getSerializable("LineUpAwayID");
            homeRatings = (HashMap<Integer, Double>) getArguments().getSerializable("LineUpHomeRating");
            awayRatings = (HashMap<Integer, Double>) getArguments().getSerializable("LineUpAwayRating");
            // Falls back to true, which makes home the editable side when the key is absent.
            isHome = getArguments().getBoolean("isHome", true);

            // Fifty labels: seven groups of seven variants at 0-6, 7-13, 14-20, 21-27, 28-34,
            // 35-41 and 42-48, then the single 4-2-4 at 49. Each group's shape matches the slot
            // counts that applyFormationTemplate gives it, for example four defence, four midfield
            // and two attack slots for indices 0-6.
            formationNames.add("4-4-2 (1)");
            formationNames.add("4-4-2 (2)");
            formationNames.add("4-4-2 (3)");
            formationNames.add("4-4-2 (4)");
            formationNames.add("4-4-2 (5)");
            formationNames.add("4-4-2 (6)");
            formationNames.add("4-4-2 (7)");
            formationNames.add("4-3-3 (1)");
            formationNames.add("4-3-3 (2)");
            formationNames.add("4-3-3 (3)");
            formationNames.add("4-3-3 (4)");
            formationNames.add("4-3-3 (5)");
            formationNames.add("4-3-3 (6)");
            formationNames.add("4-3-3 (7)");
            formationNames.add("4-5-1 (1)");
            formationNames.add("4-5-1 (2)");
            formationNames.add("4-5-1 (3)");
            formationNames.add("4-5-1 (4)");
            formationNames.add("4-5-1 (5)");
            formationNames.add("4-5-1 (6)");
            formationNames.add("4-5-1 (7)");
            formationNames.add("5-4-1 (1)");
            formationNames.add("5-4-1 (2)");
            formationNames.add("5-4-1 (3)");
            formationNames.add("5-4-1 (4)");
            formationNames.add("5-4-1 (5)");
            formationNames.add("5-4-1 (6)");
            formationNames.add("5-4-1 (7)");
            formationNames.add("5-3-2 (1)");
            formationNames.add("5-3-2 (2)");
            formationNames.add("5-3-2 (3)");
            formationNames.add("5-3-2 (4)");
            formationNames.add("5-3-2 (5)");
            formationNames.add("5-3-2 (6)");
            formationNames.add("5-3-2 (7)");
            formationNames.add("3-5-2 (1)");
            formationNames.add("3-5-2 (2)");
            formationNames.add("3-5-2 (3)");
            formationNames.add("3-5-2 (4)");
            formationNames.add("3-5-2 (5)");
            formationNames.add("3-5-2 (6)");
            formationNames.add("3-5-2 (7)");
            formationNames.add("3-4-3 (1)");
            formationNames.add("3-4-3 (2)");
            formationNames.add("3-4-3 (3)");
            formationNames.add("3-4-3 (4)");
            formationNames.add("3-4-3 (5)");
            formationNames.add("3-4-3 (6)");
            formationNames.add("3-4-3 (7)");
            // Index 49, the last entry. Next wraps from here to 0 and back wraps from 0 to here,
            // both through formationNames.size().
            formationNames.add("4-2-4");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        NumberFormat ratingFormatter = NumberFormat.getInstance();
        ratingFormatter.setMaximumFractionDigits(0);
        ratingFormatter.setMinimumFractionDigits(0);
        // The two tab titles are the team names read from MatchPreferences, which is closed as
        // soon as both are read.
        MatchPreferences matchPrefs = new MatchPreferences(getActivity());
        String homeTeamname = matchPrefs.getHomeTeamName();
        String awayTeamname = matchPrefs.getAwayTeamName();
        matchPrefs.close();
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View myView = inflater.inflate(R.layout.fragment_match_changes_formation_frag, container, false);

        // Eight spinner labels, one per formation group. Spinner position i stands for indices 7*i
        // to 7*i+6 when i is below 7, and for index 49 when i is 7, as onItemSelected and the
        // range checks below encode.
        String[] informationMsgs = new String[]{
                getString(R.string.formation_0),
                getString(R.string.formation_1),
                getString(R.string.formation_2),
                getString(R.string.formation_3),
                getString(R.string.formation_4),
                getString(R.string.formation_5),
                getString(R.string.formation_6),
                getString(R.string.formation_7)};

        List<String> informationList = new LinkedList<>(Arrays.asList(informationMsgs));

        // These lookups must run before any helper, because clearPitch, the bind methods and the
        // formation controls all work through these fields.
        expandableLayout = (ExpandableLayout) myView.findViewById(R.id.expandable_layout);
        backButton = (Button) myView.findViewById(R.id.bt_formation_back);
        nextButton = (Button) myView.findViewById(R.id.bt_formation_next);
        formationLabel = (TextView) myView.findViewById(R.id.formation_textview);

        // The spinner reports picks to onItemSelected. disableFormationControls removes that
        // listener during a pending swap and enableFormationControls restores it.
        formationSpinner = (NiceSpinner) myView.findViewById(R.id.formations_spinner);
        formationSpinner.setOnItemSelectedListener(this);
        formationSpinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        formationSpinner.setPadding(10, 0, 10, 0);
        formationSpinner.attachDataSource(informationList);
        formationSpinner.setArrowDrawable(R.drawable.dropdownarrow_brown);

        // The views are bound to ids pos_1 to pos_25 in order, so positionViewN draws slot N.
        positionView1 = (CustomPositionView) myView.findViewById(R.id.pos_1);
        positionView2 = (CustomPositionView) myView.findViewById(R.id.pos_2);
        positionView3 = (CustomPositionView) myView.findViewById(R.id.pos_3);
        positionView4 = (CustomPositionView) myView.findViewById(R.id.pos_4);
        positionView5 = (CustomPositionView) myView.findViewById(R.id.pos_5);

        positionView6 = (CustomPositionView) myView.findViewById(R.id.pos_6);
        positionView7 = (CustomPositionView) myView.findViewById(R.id.pos_7);
        positionView8 = (CustomPositionView) myView.findViewById(R.id.pos_8);
        positionView9 = (CustomPositionView) myView.findViewById(R.id.pos_9);
        positionView10 = (CustomPositionView) myView.findViewById(R.id.pos_10);

        positionView11 = (CustomPositionView) myView.findViewById(R.id.pos_11);
        positionView12 = (CustomPositionView) myView.findViewById(R.id.pos_12);
        positionView13 = (CustomPositionView) myView.findViewById(R.id.pos_13);
        positionView14 = (CustomPositionView) myView.findViewById(R.id.pos_14);
        positionView15 = (CustomPositionView) myView.findViewById(R.id.pos_15);

        positionView16 = (CustomPositionView) myView.findViewById(R.id.pos_16);
        positionView17 = (CustomPositionView) myView.findViewById(R.id.pos_17);
        positionView18 = (CustomPositionView) myView.findViewById(R.id.pos_18);
        positionView19 = (CustomPositionView) myView.findViewById(R.id.pos_19);
        positionView20 = (CustomPositionView) myView.findViewById(R.id.pos_20);

        positionView21 = (CustomPositionView) myView.findViewById(R.id.pos_21);
        positionView22 = (CustomPositionView) myView.findViewById(R.id.pos_22);
        positionView23 = (CustomPositionView) myView.findViewById(R.id.pos_23);
        positionView24 = (CustomPositionView) myView.findViewById(R.id.pos_24);
        positionView25 = (CustomPositionView) myView.findViewById(R.id.pos_25);

        // Every slot starts with both listeners attached, because currentSide below follows isHome
        // and so the first tab shown is always the editable one. Later tab changes toggle these
        // listeners through setPositionClickListeners.
        positionView1.setOnLongClickListener(this);
        positionView2.setOnLongClickListener(this);
        positionView3.setOnLongClickListener(this);
        positionView4.setOnLongClickListener(this);
        positionView5.setOnLongClickListener(this);

        positionView6.setOnLongClickListener(this);
        positionView7.setOnLongClickListener(this);
        positionView8.setOnLongClickListener(this);
        positionView9.setOnLongClickListener(this);
        positionView10.setOnLongClickListener(this);

        positionView11.setOnLongClickListener(this);
        positionView12.setOnLongClickListener(this);
        positionView13.setOnLongClickListener(this);
        positionView14.setOnLongClickListener(this);
        positionView15.setOnLongClickListener(this);

        positionView16.setOnLongClickListener(this);
        positionView17.setOnLongClickListener(this);
        positionView18.setOnLongClickListener(this);
        positionView19.setOnLongClickListener(this);
        positionView20.setOnLongClickListener(this);

        positionView21.setOnLongClickListener(this);
        positionView22.setOnLongClickListener(this);
        positionView23.setOnLongClickListener(this);
        positionView24.setOnLongClickListener(this);
        positionView25.setOnLongClickListener(this);

        positionView1.setOnClickListener(this);
        positionView2.setOnClickListener(this);
        positionView3.setOnClickListener(this);
        positionView4.setOnClickListener(this);
        positionView5.setOnClickListener(this);

        positionView6.setOnClickListener(this);
        positionView7.setOnClickListener(this);
        positionView8.setOnClickListener(this);
        positionView9.setOnClickListener(this);
        positionView10.setOnClickListener(this);

        positionView11.setOnClickListener(this);
        positionView12.setOnClickListener(this);
        positionView13.setOnClickListener(this);
        positionView14.setOnClickListener(this);
        positionView15.setOnClickListener(this);

        positionView16.setOnClickListener(this);
        positionView17.setOnClickListener(this);
        positionView18.setOnClickListener(this);
        positionView19.setOnClickListener(this);
        positionView20.setOnClickListener(this);

        positionView21.setOnClickListener(this);
        positionView22.setOnClickListener(this);
        positionView23.setOnClickListener(this);
        positionView24.setOnClickListener(this);
        positionView25.setOnClickListener(this);

        // The spinner starts on the group that holds the editable side's formation.
        currentFormationIndex = isHome ? homeFormationIndex : awayFormationIndex;
        // This maps the formation index to a spinner entry: 0–6 to 0, 7–13 to 1, 14–20 to 2, 21–27
        // to 3, 28–34 to 4, 35–41 to 5, 42–48 to 6, and 49 and up to 7.
        if (currentFormationIndex < 7) {
            formationSpinner.setSelectedIndex(0);
        } else if (currentFormationIndex < 14) {
            formationSpinner.setSelectedIndex(1);
        } else if (currentFormationIndex < 21) {
            formationSpinner.setSelectedIndex(2);
        } else if (currentFormationIndex < 28) {
            formationSpinner.setSelectedIndex(3);
        } else if (currentFormationIndex < 35) {
            // Example: index 30 fails the checks against 7, 14, 21 and 28 and lands here, at
            // spinner position 4.
            formationSpinner.setSelectedIndex(4);
        } else if (currentFormationIndex < 42) {
            formationSpinner.setSelectedIndex(5);
        } else if (currentFormationIndex < 49) {
            formationSpinner.setSelectedIndex(6);
        } else {
            formationSpinner.setSelectedIndex(7);
        }

        // Font Awesome is loaded from the app assets so the buttons can show arrow glyphs kept in
        // string resources. Typeface.createFromAsset throws if the asset file is missing.
        Typeface fontAwesome = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        backButton.setTypeface(fontAwesome);
        nextButton.setTypeface(fontAwesome);
        backButton.setText(R.string.font_awesome_backarrow_icon);
        nextButton.setText(R.string.font_awesome_nextarrow_icon);

        // Tab 0 is home and tab 1 is away, and these positions are the currentSide values used
        // everywhere below.
        NavigationTabStrip tabStrip = (NavigationTabStrip) myView.findViewById(R.id.changesLineup_tabstrip);
        tabStrip.setTitles(new String[]{homeTeamname, awayTeamname});

        // The starting tab is selected before the tab listener is attached, so no callback of that
        // listener runs for it. The explicit load after the listener does the first draw instead.
        if (isHome) {
            tabStrip.setTabIndex(0, true);
            currentSide = 0;
        } else {
            tabStrip.setTabIndex(1, true);
            currentSide = 1;
        }

        // onStartTabSelected keeps the slots editable only on the user's own side and calls collapse() or expand() on
        // expandableLayout to match. onEndTabSelected loads and draws the lineup of the side now shown.
        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                // Stored here and read again in onEndTabSelected, which picks the maps to load
                // from it.
                currentSide = index;
                if (currentSide == 0) {
                    if (isHome) {
                        setPositionClickListeners(true);
                        // lineupExpanded records whether expand() or collapse() ran last, so each is only
                        // called when the state actually changes.
                        if (!lineupExpanded) {
                            expandableLayout.expand();
                            lineupExpanded = true;
                        }
                    } else {
                        // On the opponent's tab both listeners are removed, so taps and long
                        // presses on those slots reach neither onClick nor onLongClick, and no
                        // swap can start on that side.
                        setPositionClickListeners(false);
                        if (lineupExpanded) {
                            expandableLayout.collapse();
                            lineupExpanded = false;
                        }
                    }

                } else {
                    if (!isHome) {
                        setPositionClickListeners(true);
                        if (!lineupExpanded) {
                            expandableLayout.expand();
                            lineupExpanded = true;
                        }
                    } else {
                        setPositionClickListeners(false);
                        if (lineupExpanded) {
                            expandableLayout.collapse();
                            lineupExpanded = false;
                        }
                    }
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {
                NumberFormat ratingFormatter = NumberFormat.getInstance();
                ratingFormatter.setMaximumFractionDigits(0);
                ratingFormatter.setMinimumFractionDigits(0);
                // The lineup is reloaded from the database rather than kept, because currentLineup
                // holds only one side at a time. The stored id map is the state that survives a
                // tab switch.
                if (currentSide == 0) {
                    TeamDatabase db = new TeamDatabase(getActivity());
                    // From here on, back and next step from the shown side's index.
                    currentFormationIndex = homeFormationIndex;
                    // The database is opened for this one query and closed before the returned map
                    // is used.
                    currentLineup = db.getPlayersForSlots(homeLineupIds);
                    db.close();
                    // Each player scans every rating entry, and any entry whose key compares equal
                    // to the player's getForm() value by == is written with setPotential. With n
                    // players and m ratings this is n times m comparisons, and a player with no
                    // matching key keeps its potential.
                    for (Map.Entry<Integer, Player> currentPlayer : currentLineup.entrySet()) {
                        for (Map.Entry<Integer, Double> ratingPlayer : homeRatings.entrySet()) {
                            if (currentPlayer.getValue().getForm() == ratingPlayer.getKey()) {
                                currentPlayer.getValue().setPotential(ratingPlayer.getValue());
                            }
                        }
                    }
                    // clearPitch must come first, because the bind methods only switch slots on
                    // and the previous side's slots would otherwise stay visible. No template is
                    // applied on a load, so the drawn slots are exactly the keys of the loaded
                    // map.
                    clearPitch();
                    bindFirstSlots();
                    bindMidSlots();
                    bindLastSlotsAndNotify();
                    // formationNames.get throws IndexOutOfBoundsException for a stored index
                    // outside 0-49.
                    formationLabel.setText(formationNames.get(currentFormationIndex));

                } else {
                    // The away branch repeats the home steps with awayFormationIndex,
                    // awayLineupIds and awayRatings.
                    TeamDatabase db = new TeamDatabase(getActivity());
                    currentFormationIndex = awayFormationIndex;
                    currentLineup = db.getPlayersForSlots(awayLineupIds);
                    db.close();
                    for (Map.Entry<Integer, Player> currentPlayer : currentLineup.entrySet()) {
                        for (Map.Entry<Integer, Double> ratingPlayer : awayRatings.entrySet()) {
                            if (currentPlayer.getValue().getForm() == ratingPlayer.getKey()) {
                                currentPlayer.getValue().setPotential(ratingPlayer.getValue());
                            }
                        }
                    }
                    clearPitch();
                    bindFirstSlots();
                    bindMidSlots();
                    bindLastSlotsAndNotify();
                    formationLabel.setText(formationNames.get(currentFormationIndex));
                }

            }
        });

        // First draw. It repeats the body of onEndTabSelected because no tab callback runs for the
        // starting tab, so any change to one copy must be made in the other as well.
        if (currentSide == 0) {
            TeamDatabase db = new TeamDatabase(getActivity());
            currentFormationIndex = homeFormationIndex;
            currentLineup = db.getPlayersForSlots(homeLineupIds);
            db.close();
            // The same rating merge as in onEndTabSelected, keyed by getForm().
            for (Map.Entry<Integer, Player> currentPlayer : currentLineup.entrySet()) {
                for (Map.Entry<Integer, Double> ratingPlayer : homeRatings.entrySet()) {
                    if (currentPlayer.getValue().getForm() == ratingPlayer.getKey()) {
                        currentPlayer.getValue().setPotential(ratingPlayer.getValue());
                    }
                }
            }
            // Reset, then bind defence, midfield and attack. The third call also reports both
            // lineups, so the host already hears from the fragment during onCreateView.
            clearPitch();
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
            formationLabel.setText(formationNames.get(currentFormationIndex));

        } else {
            TeamDatabase db = new TeamDatabase(getActivity());
            currentFormationIndex = awayFormationIndex;
            currentLineup = db.getPlayersForSlots(awayLineupIds);
            db.close();
            for (Map.Entry<Integer, Player> currentPlayer : currentLineup.entrySet()) {
                for (Map.Entry<Integer, Double> ratingPlayer : awayRatings.entrySet()) {
                    if (currentPlayer.getValue().getForm() == ratingPlayer.getKey()) {
                        currentPlayer.getValue().setPotential(ratingPlayer.getValue());
                    }
                }
            }
            clearPitch();
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
            formationLabel.setText(formationNames.get(currentFormationIndex));

        }

        // Back runs selectPreviousFormation. Next is the inline listener below, which mirrors it
        // in the other direction.
        backButton.setOnClickListener(v -> selectPreviousFormation(v));

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from 49 the increment gives 50, which exceeds size() - 1 = 49, so the
                // index wraps to 0.
                currentFormationIndex++;
                if (currentFormationIndex > formationNames.size() - 1) {
                    currentFormationIndex = 0;
                }
                formationLabel.setText(formationNames.get(currentFormationIndex));
                // The new index is stored for the editable side, chosen by isHome and not by the
                // tab on screen.
                if (isHome) {
                    homeFormationIndex = currentFormationIndex;
                } else {
                    awayFormationIndex = currentFormationIndex;
                }

                // Unlike a tab load, a formation change calls applyFormationTemplate between
                // clearPitch and the bind methods. It sets the new slots and moves the players
                // into them, and the bind methods then find those keys, show them and notify.
                clearPitch();
                applyFormationTemplate();
                bindFirstSlots();
                bindMidSlots();
                bindLastSlotsAndNotify();
                // Keeps the spinner on the group of the new index. For example, stepping from 13
                // to 14 moves it from position 1 to position 2.
                if (currentFormationIndex < 7) {
                    formationSpinner.setSelectedIndex(0);
                } else if (currentFormationIndex < 14) {
                    formationSpinner.setSelectedIndex(1);
                } else if (currentFormationIndex < 21) {
                    formationSpinner.setSelectedIndex(2);
                } else if (currentFormationIndex < 28) {
                    formationSpinner.setSelectedIndex(3);
                } else if (currentFormationIndex < 35) {
                    formationSpinner.setSelectedIndex(4);
                } else if (currentFormationIndex < 42) {
                    formationSpinner.setSelectedIndex(5);
                } else if (currentFormationIndex < 49) {
                    formationSpinner.setSelectedIndex(6);
                } else {
                    formationSpinner.setSelectedIndex(7);
                }
            }
        });

        return myView;
    }

    /**
     * onDetach drops the listener reference taken in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Back-button handler. It lowers currentFormationIndex by one with wrap-around, stores it for
     * the editable side, re-lays the pitch and re-syncs the spinner, in the same order as the next
     * handler in onCreateView. The View argument is not read.
     */
    private void selectPreviousFormation(View v) {
        currentFormationIndex--;
        // Example: from 0 the decrement gives -1, which wraps to size() - 1 = 49, the 4-2-4.
        if (currentFormationIndex < 0) {
            currentFormationIndex = formationNames.size() - 1;
        }
        formationLabel.setText(formationNames.get(currentFormationIndex));
        if (isHome) {
            homeFormationIndex = currentFormationIndex;
        } else {
            awayFormationIndex = currentFormationIndex;
        }

        clearPitch();
        applyFormationTemplate();
        bindFirstSlots();
        bindMidSlots();
        bindLastSlotsAndNotify();
        if (currentFormationIndex < 7) {
            formationSpinner.setSelectedIndex(0);
        } else if (currentFormationIndex < 14) {
            formationSpinner.setSelectedIndex(1);
        } else if (currentFormationIndex < 21) {
            formationSpinner.setSelectedIndex(2);
        } else if (currentFormationIndex < 28) {
            formationSpinner.setSelectedIndex(3);
        } else if (currentFormationIndex < 35) {
            formationSpinner.setSelectedIndex(4);
        } else if (currentFormationIndex < 42) {
            formationSpinner.setSelectedIndex(5);
        } else if (currentFormationIndex < 49) {
            formationSpinner.setSelectedIndex(6);
        } else {
            formationSpinner.setSelectedIndex(7);
        }
    }

    /**
     * Attaches this fragment as click and long-click listener of all 25 slot views when enable is
     * true, and detaches both by passing null otherwise. onStartTabSelected calls it so that only
     * the editable side's slots react. It leaves the back, next and spinner controls alone.
     */
    private void setPositionClickListeners(boolean enable) {
        if (enable) {
            positionView1.setOnLongClickListener(this);
            positionView2.setOnLongClickListener(this);
            positionView3.setOnLongClickListener(this);
            positionView4.setOnLongClickListener(this);
            positionView5.setOnLongClickListener(this);

            positionView6.setOnLongClickListener(this);
            positionView7.setOnLongClickListener(this);
            positionView8.setOnLongClickListener(this);
            positionView9.setOnLongClickListener(this);
            positionView10.setOnLongClickListener(this);

            positionView11.setOnLongClickListener(this);
            positionView12.setOnLongClickListener(this);
            positionView13.setOnLongClickListener(this);
            positionView14.setOnLongClickListener(this);
            positionView15.setOnLongClickListener(this);

            positionView16.setOnLongClickListener(this);
            positionView17.setOnLongClickListener(this);
            positionView18.setOnLongClickListener(this);
            positionView19.setOnLongClickListener(this);
            positionView20.setOnLongClickListener(this);

            positionView21.setOnLongClickListener(this);
            positionView22.setOnLongClickListener(this);
            positionView23.setOnLongClickListener(this);
            positionView24.setOnLongClickListener(this);
            positionView25.setOnLongClickListener(this);

            positionView1.setOnClickListener(this);
            positionView2.setOnClickListener(this);
            positionView3.setOnClickListener(this);
            positionView4.setOnClickListener(this);
            positionView5.setOnClickListener(this);

            positionView6.setOnClickListener(this);
            positionView7.setOnClickListener(this);
            positionView8.setOnClickListener(this);
            positionView9.setOnClickListener(this);
            positionView10.setOnClickListener(this);

            positionView11.setOnClickListener(this);
            positionView12.setOnClickListener(this);
            positionView13.setOnClickListener(this);
            positionView14.setOnClickListener(this);
            positionView15.setOnClickListener(this);

            positionView16.setOnClickListener(this);
            positionView17.setOnClickListener(this);
            positionView18.setOnClickListener(this);
            positionView19.setOnClickListener(this);
            positionView20.setOnClickListener(this);

            positionView21.setOnClickListener(this);
            positionView22.setOnClickListener(this);
            positionView23.setOnClickListener(this);
            positionView24.setOnClickListener(this);
            positionView25.setOnClickListener(this);
        } else {
            // Passing null clears the listener, so a press on that view no longer reaches this
            // fragment.
            positionView1.setOnLongClickListener(null);
            positionView2.setOnLongClickListener(null);
            positionView3.setOnLongClickListener(null);
            positionView4.setOnLongClickListener(null);
            positionView5.setOnLongClickListener(null);

            positionView6.setOnLongClickListener(null);
            positionView7.setOnLongClickListener(null);
            positionView8.setOnLongClickListener(null);
            positionView9.setOnLongClickListener(null);
            positionView10.setOnLongClickListener(null);

            positionView11.setOnLongClickListener(null);
            positionView12.setOnLongClickListener(null);
            positionView13.setOnLongClickListener(null);
            positionView14.setOnLongClickListener(null);
            positionView15.setOnLongClickListener(null);

            positionView16.setOnLongClickListener(null);
            positionView17.setOnLongClickListener(null);
            positionView18.setOnLongClickListener(null);
            positionView19.setOnLongClickListener(null);
            positionView20.setOnLongClickListener(null);

            positionView21.setOnLongClickListener(null);
            positionView22.setOnLongClickListener(null);
            positionView23.setOnLongClickListener(null);
            positionView24.setOnLongClickListener(null);
            positionView25.setOnLongClickListener(null);

            positionView1.setOnClickListener(null);
            positionView2.setOnClickListener(null);
            positionView3.setOnClickListener(null);
            positionView4.setOnClickListener(null);
            positionView5.setOnClickListener(null);

            positionView6.setOnClickListener(null);
            positionView7.setOnClickListener(null);
            positionView8.setOnClickListener(null);
            positionView9.setOnClickListener(null);
            positionView10.setOnClickListener(null);

            positionView11.setOnClickListener(null);
            positionView12.setOnClickListener(null);
            positionView13.setOnClickListener(null);
            positionView14.setOnClickListener(null);
            positionView15.setOnClickListener(null);

            positionView16.setOnClickListener(null);
            positionView17.setOnClickListener(null);
            positionView18.setOnClickListener(null);
            positionView19.setOnClickListener(null);
            positionView20.setOnClickListener(null);

            positionView21.setOnClickListener(null);
            positionView22.setOnClickListener(null);
            positionView23.setOnClickListener(null);
            positionView24.setOnClickListener(null);
            positionView25.setOnClickListener(null);
        }
    }

    /**
     * Sets the slotActive flags of the formation at currentFormationIndex through three switches,
     * then calls compactLineup to move the players into those slots. It only ever sets flags to
     * true, so clearPitch must run before it, or old slots would stay active and be filled too.
     * Each index from 0 to 49 turns on ten outfield slots. For example, index 0 gives 1, 2, 4, 5,
     * then 11, 12, 14, 15, then 22, 24.
     */
    private void applyFormationTemplate() {
        // Defence: four at the back for 4-4-2, 4-3-3, 4-5-1 and 4-2-4, five for 5-4-1 and 5-3-2, three for 3-5-2 and 3-4-3
        switch (currentFormationIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            // Index 49, the 4-2-4, shares the four-back set 1, 2, 4, 5 with the first three
            // groups.
            case 49:
                slotActive1 = true;
                slotActive2 = true;
                slotActive4 = true;
                slotActive5 = true;
                break;
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
                // The five-back groups, 21-34, use every slot from 1 to 5.
                slotActive1 = true;
                slotActive2 = true;
                slotActive3 = true;
                slotActive4 = true;
                slotActive5 = true;
                break;
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
                // The three-back groups, 35-48, use slots 2, 3 and 4.
                slotActive2 = true;
                slotActive3 = true;
                slotActive4 = true;
                break;
        }

        // Midfield slots
        switch (currentFormationIndex) {
            // Each case lists the midfield slots of one variant, drawn from 6-20. Groups 0-6 and
            // 21-27 get four slots, 7-13 and 28-34 get three, 14-20 and 35-41 get five, 42-48 gets
            // four and 49 gets two. Together with the defence and attack counts, every index adds
            // up to ten.
            case 49:
                slotActive12 = true;
                slotActive14 = true;
                break;
            case 35:
                slotActive6 = true;
                slotActive7 = true;
                slotActive18 = true;
                slotActive9 = true;
                slotActive10 = true;
                break;
            case 36:
                slotActive6 = true;
                slotActive12 = true;
                slotActive18 = true;
                slotActive14 = true;
                slotActive10 = true;
                break;
            case 37:
                slotActive6 = true;
                slotActive12 = true;
                slotActive8 = true;
                slotActive14 = true;
                slotActive10 = true;
                break;
            case 38:
                slotActive6 = true;
                slotActive17 = true;
                slotActive8 = true;
                slotActive19 = true;
                slotActive10 = true;
                break;
            case 39:
                slotActive11 = true;
                slotActive12 = true;
                slotActive18 = true;
                slotActive14 = true;
                slotActive15 = true;
                break;
            case 40:
                slotActive11 = true;
                slotActive7 = true;
                slotActive18 = true;
                slotActive9 = true;
                slotActive15 = true;
                break;
            case 41:
                slotActive11 = true;
                slotActive17 = true;
                slotActive8 = true;
                slotActive19 = true;
                slotActive15 = true;
                break;
            case 42:
                slotActive11 = true;
                slotActive12 = true;
                slotActive14 = true;
                slotActive15 = true;
                break;
            case 43:
                slotActive17 = true;
                slotActive7 = true;
                slotActive9 = true;
                slotActive19 = true;
                break;
            case 44:
                slotActive11 = true;
                slotActive8 = true;
                slotActive18 = true;
                slotActive15 = true;
                break;
            case 45:
                slotActive6 = true;
                slotActive8 = true;
                slotActive18 = true;
                slotActive10 = true;
                break;
            case 46:
                slotActive6 = true;
                slotActive12 = true;
                slotActive14 = true;
                slotActive10 = true;
                break;
            case 47:
                slotActive11 = true;
                slotActive7 = true;
                slotActive9 = true;
                slotActive15 = true;
                break;
            case 48:
                slotActive12 = true;
                slotActive8 = true;
                slotActive18 = true;
                slotActive14 = true;
                break;
            // Cases 0-6 name the same slot sets as cases 21-27, and cases 7-13 the same as 28-34.
            // For example, index 2 and index 23 both use 11, 8, 18 and 15.
            case 0:
                slotActive11 = true;
                slotActive12 = true;
                slotActive14 = true;
                slotActive15 = true;
                break;
            case 1:
                slotActive16 = true;
                slotActive7 = true;
                slotActive9 = true;
                slotActive20 = true;
                break;
            case 2:
                slotActive11 = true;
                slotActive8 = true;
                slotActive18 = true;
                slotActive15 = true;
                break;
            case 3:
                slotActive16 = true;
                slotActive8 = true;
                slotActive18 = true;
                slotActive20 = true;
                break;
            case 4:
                slotActive16 = true;
                slotActive12 = true;
                slotActive14 = true;
                slotActive20 = true;
                break;
            case 5:
                slotActive11 = true;
                slotActive7 = true;
                slotActive9 = true;
                slotActive15 = true;
                break;
            case 6:
                slotActive12 = true;
                slotActive8 = true;
                slotActive18 = true;
                slotActive14 = true;
                break;
            case 7:
                slotActive12 = true;
                slotActive13 = true;
                slotActive14 = true;
                break;
            case 8:
                slotActive12 = true;
                slotActive8 = true;
                slotActive14 = true;
                break;
            case 9:
                slotActive12 = true;
                slotActive18 = true;
                slotActive14 = true;
                break;
            case 10:
                slotActive7 = true;
                slotActive18 = true;
                slotActive9 = true;
                break;
            case 11:
                slotActive7 = true;
                slotActive13 = true;
                slotActive9 = true;
                break;
            case 12:
                slotActive17 = true;
                slotActive13 = true;
                slotActive19 = true;
                break;
            case 13:
                slotActive17 = true;
                slotActive8 = true;
                slotActive19 = true;
                break;
            case 14:
                slotActive16 = true;
                slotActive7 = true;
                slotActive18 = true;
                slotActive9 = true;
                slotActive20 = true;
                break;
            case 15:
                slotActive16 = true;
                slotActive12 = true;
                slotActive18 = true;
                slotActive14 = true;
                slotActive20 = true;
                break;
            case 16:
                slotActive16 = true;
                slotActive12 = true;
                slotActive8 = true;
                slotActive14 = true;
                slotActive20 = true;
                break;
            case 17:
                slotActive11 = true;
                slotActive12 = true;
                slotActive8 = true;
                slotActive14 = true;
                slotActive15 = true;
                break;
            case 18:
                slotActive11 = true;
                slotActive12 = true;
                slotActive18 = true;
                slotActive14 = true;
                slotActive15 = true;
                break;
            case 19:
                slotActive11 = true;
                slotActive7 = true;
                slotActive18 = true;
                slotActive9 = true;
                slotActive15 = true;
                break;
            case 20:
                slotActive11 = true;
                slotActive17 = true;
                slotActive8 = true;
                slotActive19 = true;
                slotActive15 = true;
                break;
            case 21:
                slotActive11 = true;
                slotActive12 = true;
                slotActive14 = true;
                slotActive15 = true;
                break;
            case 22:
                slotActive16 = true;
                slotActive7 = true;
                slotActive9 = true;
                slotActive20 = true;
                break;
            case 23:
                slotActive11 = true;
                slotActive8 = true;
                slotActive18 = true;
                slotActive15 = true;
                break;
            case 24:
                slotActive16 = true;
                slotActive8 = true;
                slotActive18 = true;
                slotActive20 = true;
                break;
            case 25:
                slotActive16 = true;
                slotActive12 = true;
                slotActive14 = true;
                slotActive20 = true;
                break;
            case 26:
                slotActive11 = true;
                slotActive7 = true;
                slotActive9 = true;
                slotActive15 = true;
                break;
            case 27:
                slotActive12 = true;
                slotActive8 = true;
                slotActive18 = true;
                slotActive14 = true;
                break;
            case 28:
                slotActive12 = true;
                slotActive13 = true;
                slotActive14 = true;
                break;
            case 29:
                slotActive12 = true;
                slotActive8 = true;
                slotActive14 = true;
                break;
            case 30:
                slotActive12 = true;
                slotActive18 = true;
                slotActive14 = true;
                break;
            case 31:
                slotActive7 = true;
                slotActive18 = true;
                slotActive9 = true;
                break;
            case 32:
                slotActive7 = true;
                slotActive13 = true;
                slotActive9 = true;
                break;
            case 33:
                slotActive17 = true;
                slotActive13 = true;
                slotActive19 = true;
                break;
            // The default serves index 34 and holds the same three slots as case 13.
            default:
                slotActive17 = true;
                slotActive8 = true;
                slotActive19 = true;
                break;
        }

        // Attack slots
        switch (currentFormationIndex) {
            // Attack counts: four for 49, two for 0-6 and 28-41, three for 7-13 and 42-48, and
            // one, through the default, for 14-27.
            case 49:
                slotActive21 = true;
                slotActive22 = true;
                slotActive24 = true;
                slotActive25 = true;
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
                slotActive22 = true;
                slotActive24 = true;
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
                slotActive21 = true;
                slotActive23 = true;
                slotActive25 = true;
                break;
            default:
                // The default covers indices 14-27, the 4-5-1 and 5-4-1 groups, which use only
                // slot 23.
                slotActive23 = true;
                break;
        }

        // compactLineup must run after all three switches, because it fills the active slots in
        // ascending order and reads each flag only once.
        compactLineup();
    }

    /**
     * Moves the players of currentLineup into the slots now flagged active, keeping their order.
     * It lists the player at key 0 first, then every non-null player at keys 1-25 by key, clears
     * the map, and deals the list out to 0 and then to the active slots in ascending order. Ten
     * slots are always active, so the list must hold at least eleven entries or get(order) throws,
     * and any extra players are left out.
     */
    private void compactLineup() {
        ArrayList<Player> playerOrder = new ArrayList<>();
        // Key 0 is added without a null check so that it always takes list index 0 and returns to
        // key 0 below.
        playerOrder.add(currentLineup.get(0));
        if (currentLineup.get(1) != null) {
            playerOrder.add(currentLineup.get(1));
        }
        if (currentLineup.get(2) != null) {
            playerOrder.add(currentLineup.get(2));
        }
        if (currentLineup.get(3) != null) {
            playerOrder.add(currentLineup.get(3));
        }
        if (currentLineup.get(4) != null) {
            playerOrder.add(currentLineup.get(4));
        }
        if (currentLineup.get(5) != null) {
            playerOrder.add(currentLineup.get(5));
        }
        if (currentLineup.get(6) != null) {
            playerOrder.add(currentLineup.get(6));
        }
        if (currentLineup.get(7) != null) {
            playerOrder.add(currentLineup.get(7));
        }
        if (currentLineup.get(8) != null) {
            playerOrder.add(currentLineup.get(8));
        }
        if (currentLineup.get(9) != null) {
            playerOrder.add(currentLineup.get(9));
        }
        if (currentLineup.get(10) != null) {
            playerOrder.add(currentLineup.get(10));
        }
        if (currentLineup.get(11) != null) {
            playerOrder.add(currentLineup.get(11));
        }
        if (currentLineup.get(12) != null) {
            playerOrder.add(currentLineup.get(12));
        }
        if (currentLineup.get(13) != null) {
            playerOrder.add(currentLineup.get(13));
        }
        if (currentLineup.get(14) != null) {
            playerOrder.add(currentLineup.get(14));
        }
        if (currentLineup.get(15) != null) {
            playerOrder.add(currentLineup.get(15));
        }
        if (currentLineup.get(16) != null) {
            playerOrder.add(currentLineup.get(16));
        }
        if (currentLineup.get(17) != null) {
            playerOrder.add(currentLineup.get(17));
        }
        if (currentLineup.get(18) != null) {
            playerOrder.add(currentLineup.get(18));
        }
        if (currentLineup.get(19) != null) {
            playerOrder.add(currentLineup.get(19));
        }
        if (currentLineup.get(20) != null) {
            playerOrder.add(currentLineup.get(20));
        }
        if (currentLineup.get(21) != null) {
            playerOrder.add(currentLineup.get(21));
        }
        if (currentLineup.get(22) != null) {
            playerOrder.add(currentLineup.get(22));
        }
        if (currentLineup.get(23) != null) {
            playerOrder.add(currentLineup.get(23));
        }
        if (currentLineup.get(24) != null) {
            playerOrder.add(currentLineup.get(24));
        }
        if (currentLineup.get(25) != null) {
            playerOrder.add(currentLineup.get(25));
        }

        // Reassign the players in order to the active slots of the new formation
        int order = 0;

        // Example, 4-4-2 (1) to 4-3-3 (1): the players from 1, 2, 4, 5, 11, 12, 14, 15, 22 and 24
        // go in turn to 1, 2, 4, 5, 12, 13, 14, 21, 23 and 25. So the player from 15 moves to 21
        // and the player from 22 moves to 23.
        currentLineup.clear();
        currentLineup.put(0, playerOrder.get(order));
        order++;

        // order always points at the next unplaced list entry, and each active slot takes that
        // entry and advances it.
        if (slotActive1) {
            currentLineup.put(1, playerOrder.get(order));
            order++;
        }
        if (slotActive2) {
            currentLineup.put(2, playerOrder.get(order));
            order++;
        }
        if (slotActive3) {
            currentLineup.put(3, playerOrder.get(order));
            order++;
        }
        if (slotActive4) {
            currentLineup.put(4, playerOrder.get(order));
            order++;
        }
        if (slotActive5) {
            currentLineup.put(5, playerOrder.get(order));
            order++;
        }
        if (slotActive6) {
            currentLineup.put(6, playerOrder.get(order));
            order++;
        }
        if (slotActive7) {
            currentLineup.put(7, playerOrder.get(order));
            order++;
        }
        if (slotActive8) {
            currentLineup.put(8, playerOrder.get(order));
            order++;
        }
        if (slotActive9) {
            currentLineup.put(9, playerOrder.get(order));
            order++;
        }
        if (slotActive10) {
            currentLineup.put(10, playerOrder.get(order));
            order++;
        }
        if (slotActive11) {
            currentLineup.put(11, playerOrder.get(order));
            order++;
        }
        if (slotActive12) {
            currentLineup.put(12, playerOrder.get(order));
            order++;
        }
        if (slotActive13) {
            currentLineup.put(13, playerOrder.get(order));
            order++;
        }
        if (slotActive14) {
            currentLineup.put(14, playerOrder.get(order));
            order++;
        }
        if (slotActive15) {
            currentLineup.put(15, playerOrder.get(order));
            order++;
        }
        if (slotActive16) {
            currentLineup.put(16, playerOrder.get(order));
            order++;
        }
        if (slotActive17) {
            currentLineup.put(17, playerOrder.get(order));
            order++;
        }
        if (slotActive18) {
            currentLineup.put(18, playerOrder.get(order));
            order++;
        }
        if (slotActive19) {
            currentLineup.put(19, playerOrder.get(order));
            order++;
        }
        if (slotActive20) {
            currentLineup.put(20, playerOrder.get(order));
            order++;
        }
        if (slotActive21) {
            currentLineup.put(21, playerOrder.get(order));
            order++;
        }
        if (slotActive22) {
            currentLineup.put(22, playerOrder.get(order));
            order++;
        }
        if (slotActive23) {
            currentLineup.put(23, playerOrder.get(order));
            order++;
        }
        if (slotActive24) {
            currentLineup.put(24, playerOrder.get(order));
            order++;
        }
        if (slotActive25) {
            // No increment after the last slot, since order is not read again.
            currentLineup.put(25, playerOrder.get(order));
        }

        // The editable side's id map is cleared and refilled with each player's getForm() under
        // its new key. This drops keys of slots the new formation no longer uses. Only the isHome
        // side is rewritten, so currentLineup must hold that side when this runs.
        if (isHome) {
            homeLineupIds.clear();
            for (Map.Entry<Integer, Player> newLineup : currentLineup.entrySet()) {
                homeLineupIds.put(newLineup.getKey(), newLineup.getValue().getForm());
            }
        } else {
            awayLineupIds.clear();
            for (Map.Entry<Integer, Player> newLineup : currentLineup.entrySet()) {
                awayLineupIds.put(newLineup.getKey(), newLineup.getValue().getForm());
            }
        }
    }

    /**
     * Empties the pitch. Every slotActive flag becomes false, and every slot view turns INVISIBLE,
     * keeping its place in the layout, and takes the disabled colour. Callers follow with the bind
     * methods, which switch on and show only the slots found in currentLineup. The swapPending
     * flags are left as they are.
     */
    private void clearPitch() {

        slotActive1 = false;
        slotActive2 = false;
        slotActive3 = false;
        slotActive4 = false;
        slotActive5 = false;
        slotActive6 = false;
        slotActive7 = false;
        slotActive8 = false;
        slotActive9 = false;
        slotActive10 = false;
        slotActive11 = false;
        slotActive12 = false;
        slotActive13 = false;
        slotActive14 = false;
        slotActive15 = false;
        slotActive16 = false;
        slotActive17 = false;
        slotActive18 = false;
        slotActive19 = false;
        slotActive20 = false;
        slotActive21 = false;
        slotActive22 = false;
        slotActive23 = false;
        slotActive24 = false;
        slotActive25 = false;

        positionView1.setVisibility(View.INVISIBLE);
        positionView2.setVisibility(View.INVISIBLE);
        positionView3.setVisibility(View.INVISIBLE);
        positionView4.setVisibility(View.INVISIBLE);
        positionView5.setVisibility(View.INVISIBLE);
        positionView6.setVisibility(View.INVISIBLE);
        positionView7.setVisibility(View.INVISIBLE);
        positionView8.setVisibility(View.INVISIBLE);
        positionView9.setVisibility(View.INVISIBLE);
        positionView10.setVisibility(View.INVISIBLE);
        positionView11.setVisibility(View.INVISIBLE);
        positionView12.setVisibility(View.INVISIBLE);
        positionView13.setVisibility(View.INVISIBLE);
        positionView14.setVisibility(View.INVISIBLE);
        positionView15.setVisibility(View.INVISIBLE);
        positionView16.setVisibility(View.INVISIBLE);
        positionView17.setVisibility(View.INVISIBLE);
        positionView18.setVisibility(View.INVISIBLE);
        positionView19.setVisibility(View.INVISIBLE);
        positionView20.setVisibility(View.INVISIBLE);
        positionView21.setVisibility(View.INVISIBLE);
        positionView22.setVisibility(View.INVISIBLE);
        positionView23.setVisibility(View.INVISIBLE);
        positionView24.setVisibility(View.INVISIBLE);
        positionView25.setVisibility(View.INVISIBLE);

        // Each redraw starts every view from the same colorTextDisabled2 colour, whatever an
        // earlier bind left on it.
        positionView1.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView2.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView3.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView4.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView5.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView6.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView7.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView8.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView9.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView10.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView11.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView12.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView13.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView14.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView15.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView16.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView17.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView18.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView19.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView20.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView21.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView22.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView23.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView24.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));
        positionView25.setPositionColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorTextDisabled2));

    }

    /**
     * Stops the highlight on every slot whose animation from getAnime() has started and not yet
     * ended. Slots with no animation or a finished one are skipped. onClick calls it first, so the
     * targets lit after a long press go still before the pitch is redrawn.
     */
    private void stopPositionAnimations() {
        Animation anim1 = positionView1.getAnime();
        Animation anim2 = positionView2.getAnime();
        Animation anim3 = positionView3.getAnime();
        Animation anim4 = positionView4.getAnime();
        Animation anim5 = positionView5.getAnime();
        Animation anim6 = positionView6.getAnime();
        Animation anim7 = positionView7.getAnime();
        Animation anim8 = positionView8.getAnime();
        Animation anim9 = positionView9.getAnime();
        Animation anim10 = positionView10.getAnime();
        Animation anim11 = positionView11.getAnime();
        Animation anim12 = positionView12.getAnime();
        Animation anim13 = positionView13.getAnime();
        Animation anim14 = positionView14.getAnime();
        Animation anim15 = positionView15.getAnime();
        Animation anim16 = positionView16.getAnime();
        Animation anim17 = positionView17.getAnime();
        Animation anim18 = positionView18.getAnime();
        Animation anim19 = positionView19.getAnime();
        Animation anim20 = positionView20.getAnime();
        Animation anim21 = positionView21.getAnime();
        Animation anim22 = positionView22.getAnime();
        Animation anim23 = positionView23.getAnime();
        Animation anim24 = positionView24.getAnime();
        Animation anim25 = positionView25.getAnime();

        // hasStarted() && !hasEnded() is the running test offered by
        // android.view.animation.Animation.
        if (anim1 != null) {
            if (anim1.hasStarted() && !anim1.hasEnded()) {
                positionView1.stopAnimation();
            }
        }
        if (anim2 != null) {
            if (anim2.hasStarted() && !anim2.hasEnded()) {
                positionView2.stopAnimation();
            }
        }
        if (anim3 != null) {
            if (anim3.hasStarted() && !anim3.hasEnded()) {
                positionView3.stopAnimation();
            }
        }
        if (anim4 != null) {
            if (anim4.hasStarted() && !anim4.hasEnded()) {
                positionView4.stopAnimation();
            }
        }
        if (anim5 != null) {
            if (anim5.hasStarted() && !anim5.hasEnded()) {
                positionView5.stopAnimation();
            }
        }
        if (anim6 != null) {
            if (anim6.hasStarted() && !anim6.hasEnded()) {
                positionView6.stopAnimation();
            }
        }
        if (anim7 != null) {
            if (anim7.hasStarted() && !anim7.hasEnded()) {
                positionView7.stopAnimation();
            }
        }
        if (anim8 != null) {
            if (anim8.hasStarted() && !anim8.hasEnded()) {
                positionView8.stopAnimation();
            }
        }
        if (anim9 != null) {
            if (anim9.hasStarted() && !anim9.hasEnded()) {
                positionView9.stopAnimation();
            }
        }
        if (anim10 != null) {
            if (anim10.hasStarted() && !anim10.hasEnded()) {
                positionView10.stopAnimation();
            }
        }
        if (anim11 != null) {
            if (anim11.hasStarted() && !anim11.hasEnded()) {
                positionView11.stopAnimation();
            }
        }
        if (anim12 != null) {
            if (anim12.hasStarted() && !anim12.hasEnded()) {
                positionView12.stopAnimation();
            }
        }
        if (anim13 != null) {
            if (anim13.hasStarted() && !anim13.hasEnded()) {
                positionView13.stopAnimation();
            }
        }
        if (anim14 != null) {
            if (anim14.hasStarted() && !anim14.hasEnded()) {
                positionView14.stopAnimation();
            }
        }
        if (anim15 != null) {
            if (anim15.hasStarted() && !anim15.hasEnded()) {
                positionView15.stopAnimation();
            }
        }
        if (anim16 != null) {
            if (anim16.hasStarted() && !anim16.hasEnded()) {
                positionView16.stopAnimation();
            }
        }
        if (anim17 != null) {
            if (anim17.hasStarted() && !anim17.hasEnded()) {
                positionView17.stopAnimation();
            }
        }
        if (anim18 != null) {
            if (anim18.hasStarted() && !anim18.hasEnded()) {
                positionView18.stopAnimation();
            }
        }
        if (anim19 != null) {
            if (anim19.hasStarted() && !anim19.hasEnded()) {
                positionView19.stopAnimation();
            }
        }
        if (anim20 != null) {
            if (anim20.hasStarted() && !anim20.hasEnded()) {
                positionView20.stopAnimation();
            }
        }
        if (anim21 != null) {
            if (anim21.hasStarted() && !anim21.hasEnded()) {
                positionView21.stopAnimation();
            }
        }
        if (anim22 != null) {
            if (anim22.hasStarted() && !anim22.hasEnded()) {
                positionView22.stopAnimation();
            }
        }
        if (anim23 != null) {
            if (anim23.hasStarted() && !anim23.hasEnded()) {
                positionView23.stopAnimation();
            }
        }
        if (anim24 != null) {
            if (anim24.hasStarted() && !anim24.hasEnded()) {
                positionView24.stopAnimation();
            }
        }
        if (anim25 != null) {
            if (anim25.hasStarted() && !anim25.hasEnded()) {
                positionView25.stopAnimation();
            }
        }
    }

    /**
     * Second half of a swap. A tap on slot N stops the highlights, unlocks the formation controls,
     * swaps slot N with the pending slot and redraws, which also notifies the host. The same steps
     * run when no swap is pending: nothing moves, but the id map is still rebuilt and the listener
     * still called. clearPitch is not used, since a swap between two filled slots leaves the set
     * of keys unchanged.
     */
    @Override
    public void onClick(View v) {
        if (v == positionView1) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(1);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView2) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(2);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView3) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(3);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView4) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(4);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView5) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(5);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView6) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(6);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView7) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(7);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView8) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(8);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView9) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(9);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView10) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(10);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView11) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(11);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView12) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(12);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView13) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(13);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView14) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(14);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView15) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(15);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView16) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(16);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView17) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(17);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView18) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(18);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView19) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(19);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView20) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(20);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView21) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(21);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView22) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(22);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView23) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(23);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView24) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(24);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
        if (v == positionView25) {
            stopPositionAnimations();
            enableFormationControls();
            applySwapWithSlot(25);
            bindFirstSlots();
            bindMidSlots();
            bindLastSlotsAndNotify();
        }
    }

    /**
     * Exchanges the players at slot and at the pending slot in currentLineup, resets every
     * swapPending flag and rebuilds the editable side's id map. Example: after a long press on 12
     * and a tap on 22, the player from 22 goes to 12 and the player from 12 goes to 22. A tap on
     * the pending slot itself swaps it with itself and changes nothing.
     */
    private void applySwapWithSlot(int slot) {
        // The else-if chain consumes only the lowest-numbered pending flag per click. Any other
        // flag that is set is then cleared too.
        if (swapPending1) {
            // Both players are read before either put, so the second put writes the player that
            // was originally in that slot.
            Player newPlayer1 = currentLineup.get(slot);
            Player oldPlayer1 = currentLineup.get(1);
            currentLineup.put(1, newPlayer1);
            currentLineup.put(slot, oldPlayer1);
            swapPending1 = false;
        } else if (swapPending2) {
            Player newPlayer2 = currentLineup.get(slot);
            Player oldPlayer2 = currentLineup.get(2);
            currentLineup.put(2, newPlayer2);
            currentLineup.put(slot, oldPlayer2);
            swapPending2 = false;
        } else if (swapPending3) {
            Player newPlayer3 = currentLineup.get(slot);
            Player oldPlayer3 = currentLineup.get(3);
            currentLineup.put(3, newPlayer3);
            currentLineup.put(slot, oldPlayer3);
            swapPending3 = false;
        } else if (swapPending4) {
            Player newPlayer4 = currentLineup.get(slot);
            Player oldPlayer4 = currentLineup.get(4);
            currentLineup.put(4, newPlayer4);
            currentLineup.put(slot, oldPlayer4);
            swapPending4 = false;
        } else if (swapPending5) {
            Player newPlayer5 = currentLineup.get(slot);
            Player oldPlayer5 = currentLineup.get(5);
            currentLineup.put(5, newPlayer5);
            currentLineup.put(slot, oldPlayer5);
            swapPending5 = false;
        } else if (swapPending6) {
            Player newPlayer6 = currentLineup.get(slot);
            Player oldPlayer6 = currentLineup.get(6);
            currentLineup.put(6, newPlayer6);
            currentLineup.put(slot, oldPlayer6);
            swapPending6 = false;
        } else if (swapPending7) {
            Player newPlayer7 = currentLineup.get(slot);
            Player oldPlayer7 = currentLineup.get(7);
            currentLineup.put(7, newPlayer7);
            currentLineup.put(slot, oldPlayer7);
            swapPending7 = false;
        } else if (swapPending8) {
            Player newPlayer8 = currentLineup.get(slot);
            Player oldPlayer8 = currentLineup.get(8);
            currentLineup.put(8, newPlayer8);
            currentLineup.put(slot, oldPlayer8);
            swapPending8 = false;
        } else if (swapPending9) {
            Player newPlayer9 = currentLineup.get(slot);
            Player oldPlayer9 = currentLineup.get(9);
            currentLineup.put(9, newPlayer9);
            currentLineup.put(slot, oldPlayer9);
            swapPending9 = false;
        } else if (swapPending10) {
            Player newPlayer10 = currentLineup.get(slot);
            Player oldPlayer10 = currentLineup.get(10);
            currentLineup.put(10, newPlayer10);
            currentLineup.put(slot, oldPlayer10);
            swapPending10 = false;
        } else if (swapPending11) {
            Player newPlayer11 = currentLineup.get(slot);
            Player oldPlayer11 = currentLineup.get(11);
            currentLineup.put(11, newPlayer11);
            currentLineup.put(slot, oldPlayer11);
            swapPending11 = false;
        } else if (swapPending12) {
            Player newPlayer12 = currentLineup.get(slot);
            Player oldPlayer12 = currentLineup.get(12);
            currentLineup.put(12, newPlayer12);
            currentLineup.put(slot, oldPlayer12);
            swapPending12 = false;
        } else if (swapPending13) {
            Player newPlayer13 = currentLineup.get(slot);
            Player oldPlayer13 = currentLineup.get(13);
            currentLineup.put(13, newPlayer13);
            currentLineup.put(slot, oldPlayer13);
            swapPending13 = false;
        } else if (swapPending14) {
            Player newPlayer14 = currentLineup.get(slot);
            Player oldPlayer14 = currentLineup.get(14);
            currentLineup.put(14, newPlayer14);
            currentLineup.put(slot, oldPlayer14);
            swapPending14 = false;
        } else if (swapPending15) {
            Player newPlayer15 = currentLineup.get(slot);
            Player oldPlayer15 = currentLineup.get(15);
            currentLineup.put(15, newPlayer15);
            currentLineup.put(slot, oldPlayer15);
            swapPending15 = false;
        } else if (swapPending16) {
            Player newPlayer16 = currentLineup.get(slot);
            Player oldPlayer16 = currentLineup.get(16);
            currentLineup.put(16, newPlayer16);
            currentLineup.put(slot, oldPlayer16);
            swapPending16 = false;
        } else if (swapPending17) {
            Player newPlayer17 = currentLineup.get(slot);
            Player oldPlayer17 = currentLineup.get(17);
            currentLineup.put(17, newPlayer17);
            currentLineup.put(slot, oldPlayer17);
            swapPending17 = false;
        } else if (swapPending18) {
            Player newPlayer18 = currentLineup.get(slot);
            Player oldPlayer18 = currentLineup.get(18);
            currentLineup.put(18, newPlayer18);
            currentLineup.put(slot, oldPlayer18);
            swapPending18 = false;
        } else if (swapPending19) {
            Player newPlayer19 = currentLineup.get(slot);
            Player oldPlayer19 = currentLineup.get(19);
            currentLineup.put(19, newPlayer19);
            currentLineup.put(slot, oldPlayer19);
            swapPending19 = false;
        } else if (swapPending20) {
            Player newPlayer20 = currentLineup.get(slot);
            Player oldPlayer20 = currentLineup.get(20);
            currentLineup.put(20, newPlayer20);
            currentLineup.put(slot, oldPlayer20);
            swapPending20 = false;
        } else if (swapPending21) {
            Player newPlayer21 = currentLineup.get(slot);
            Player oldPlayer21 = currentLineup.get(21);
            currentLineup.put(21, newPlayer21);
            currentLineup.put(slot, oldPlayer21);
            swapPending21 = false;
        } else if (swapPending22) {
            Player newPlayer22 = currentLineup.get(slot);
            Player oldPlayer22 = currentLineup.get(22);
            currentLineup.put(22, newPlayer22);
            currentLineup.put(slot, oldPlayer22);
            swapPending22 = false;
        } else if (swapPending23) {
            Player newPlayer23 = currentLineup.get(slot);
            Player oldPlayer23 = currentLineup.get(23);
            currentLineup.put(23, newPlayer23);
            currentLineup.put(slot, oldPlayer23);
            swapPending23 = false;
        } else if (swapPending24) {
            Player newPlayer24 = currentLineup.get(slot);
            Player oldPlayer24 = currentLineup.get(24);
            currentLineup.put(24, newPlayer24);
            currentLineup.put(slot, oldPlayer24);
            swapPending24 = false;
        } else if (swapPending25) {
            Player newPlayer25 = currentLineup.get(slot);
            Player oldPlayer25 = currentLineup.get(25);
            currentLineup.put(25, newPlayer25);
            currentLineup.put(slot, oldPlayer25);
            swapPending25 = false;
        }

        // Every flag is cleared, not only the one consumed, so the next long press always starts a
        // new swap.
        swapPending1 = swapPending2 = swapPending3 = swapPending4 = swapPending5 = false;
        swapPending6 = swapPending7 = swapPending8 = swapPending9 = swapPending10 = false;
        swapPending11 = swapPending12 = swapPending13 = swapPending14 = swapPending15 = false;
        swapPending16 = swapPending17 = swapPending18 = swapPending19 = swapPending20 = false;
        swapPending21 = swapPending22 = swapPending23 = swapPending24 = swapPending25 = false;

        // The same rebuild as at the end of compactLineup: clear the map, then copy getForm() for
        // each key.
        if (isHome) {
            homeLineupIds.clear();
            for (Map.Entry<Integer, Player> newLineup : currentLineup.entrySet()) {
                homeLineupIds.put(newLineup.getKey(), newLineup.getValue().getForm());
            }
        } else {
            awayLineupIds.clear();
            for (Map.Entry<Integer, Player> newLineup : currentLineup.entrySet()) {
                awayLineupIds.put(newLineup.getKey(), newLineup.getValue().getForm());
            }
        }
    }

    /**
     * Starts the animation on each active slot that has no pending swap, marking the slots a tap
     * can swap with. stopPositionAnimations ends them on the next tap. Example: in 4-4-2 (1), a
     * long press on 4 lights 1, 2, 5, 11, 12, 14, 15, 22 and 24, but not 4.
     */
    private void highlightSwapTargets() {
        if (slotActive1 && !swapPending1) {
            positionView1.startAnimation(getActivity());
        }
        if (slotActive2 && !swapPending2) {
            positionView2.startAnimation(getActivity());
        }
        if (slotActive3 && !swapPending3) {
            positionView3.startAnimation(getActivity());
        }
        if (slotActive4 && !swapPending4) {
            positionView4.startAnimation(getActivity());
        }
        if (slotActive5 && !swapPending5) {
            positionView5.startAnimation(getActivity());
        }
        if (slotActive6 && !swapPending6) {
            positionView6.startAnimation(getActivity());
        }
        if (slotActive7 && !swapPending7) {
            positionView7.startAnimation(getActivity());
        }
        if (slotActive8 && !swapPending8) {
            positionView8.startAnimation(getActivity());
        }
        if (slotActive9 && !swapPending9) {
            positionView9.startAnimation(getActivity());
        }
        if (slotActive10 && !swapPending10) {
            positionView10.startAnimation(getActivity());
        }
        if (slotActive11 && !swapPending11) {
            positionView11.startAnimation(getActivity());
        }
        if (slotActive12 && !swapPending12) {
            positionView12.startAnimation(getActivity());
        }
        if (slotActive13 && !swapPending13) {
            positionView13.startAnimation(getActivity());
        }
        if (slotActive14 && !swapPending14) {
            positionView14.startAnimation(getActivity());
        }
        if (slotActive15 && !swapPending15) {
            positionView15.startAnimation(getActivity());
        }
        if (slotActive16 && !swapPending16) {
            positionView16.startAnimation(getActivity());
        }
        if (slotActive17 && !swapPending17) {
            positionView17.startAnimation(getActivity());
        }
        if (slotActive18 && !swapPending18) {
            positionView18.startAnimation(getActivity());
        }
        if (slotActive19 && !swapPending19) {
            positionView19.startAnimation(getActivity());
        }
        if (slotActive20 && !swapPending20) {
            positionView20.startAnimation(getActivity());
        }
        if (slotActive21 && !swapPending21) {
            positionView21.startAnimation(getActivity());
        }
        if (slotActive22 && !swapPending22) {
            positionView22.startAnimation(getActivity());
        }
        if (slotActive23 && !swapPending23) {
            positionView23.startAnimation(getActivity());
        }
        if (slotActive24 && !swapPending24) {
            positionView24.startAnimation(getActivity());
        }
        if (slotActive25 && !swapPending25) {
            positionView25.startAnimation(getActivity());
        }
    }

    /**
     * First half of a swap. A long press on an active slot sets its swapPending flag, highlights
     * the other active slots and locks the formation controls until the next tap, while presses on
     * inactive slots change nothing. It returns true in every case, which marks the long press as
     * consumed, so Android does not also report it as a click on release.
     */
    @Override
    public boolean onLongClick(View v) {
        // A second long press before any tap leaves two flags set, and highlightSwapTargets then
        // skips both slots.
        if (v == positionView1 && slotActive1) {
            swapPending1 = true;
            highlightSwapTargets();
            // With the controls locked, no formation change can move players between this press
            // and the tap that completes the swap.
            disableFormationControls();
        }
        if (v == positionView2 && slotActive2) {
            swapPending2 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView3 && slotActive3) {
            swapPending3 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView4 && slotActive4) {
            swapPending4 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView5 && slotActive5) {
            swapPending5 = true;
            highlightSwapTargets();
            disableFormationControls();
        }

        if (v == positionView6 && slotActive6) {
            swapPending6 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView7 && slotActive7) {
            swapPending7 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView8 && slotActive8) {
            swapPending8 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView9 && slotActive9) {
            swapPending9 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView10 && slotActive10) {
            swapPending10 = true;
            highlightSwapTargets();
            disableFormationControls();
        }

        if (v == positionView11 && slotActive11) {
            swapPending11 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView12 && slotActive12) {
            swapPending12 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView13 && slotActive13) {
            swapPending13 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView14 && slotActive14) {
            swapPending14 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView15 && slotActive15) {
            swapPending15 = true;
            highlightSwapTargets();
            disableFormationControls();
        }

        if (v == positionView16 && slotActive16) {
            swapPending16 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView17 && slotActive17) {
            swapPending17 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView18 && slotActive18) {
            swapPending18 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView19 && slotActive19) {
            swapPending19 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView20 && slotActive20) {
            swapPending20 = true;
            highlightSwapTargets();
            disableFormationControls();
        }

        if (v == positionView21 && slotActive21) {
            swapPending21 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView22 && slotActive22) {
            swapPending22 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView23 && slotActive23) {
            swapPending23 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView24 && slotActive24) {
            swapPending24 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        if (v == positionView25 && slotActive25) {
            swapPending25 = true;
            highlightSwapTargets();
            disableFormationControls();
        }
        return true;
    }

    /**
     * Draws slots 1-5. For each key of currentLineup in that range it sets the flag and shows the
     * view. It then binds every active slot among 1-5 to its player's name, two dribbling values,
     * position index, role, slot number and fitness. The player's getters are called directly, so
     * an active slot with no Player in the map would throw.
     */
    private void bindFirstSlots() {
        for (Map.Entry<Integer, Player> playerPosition : currentLineup.entrySet()) {
            if (playerPosition.getKey() <= 5) {
                if (playerPosition.getKey() > 0) {
                    if (playerPosition.getKey() == 1) {
                        slotActive1 = true;
                        positionView1.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 2) {
                        slotActive2 = true;
                        positionView2.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 3) {
                        slotActive3 = true;
                        positionView3.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 4) {
                        slotActive4 = true;
                        positionView4.setVisibility(View.VISIBLE);
                    } else {
                        slotActive5 = true;
                        positionView5.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Flags set by applyFormationTemplate are bound here as well, which is why compactLineup
        // must have put a player in each of them.
        if (slotActive1) {
            positionView1.bindPlayer(getActivity(), currentLineup.get(1).getName(),
                    currentLineup.get(1).getDribbling(), currentLineup.get(1).getDribbling2(),
                    currentLineup.get(1).getPositionIndex(), currentLineup.get(1).getRole(), 1,
                    currentLineup.get(1).getFitness());
        }
        if (slotActive2) {
            positionView2.bindPlayer(getActivity(), currentLineup.get(2).getName(),
                    currentLineup.get(2).getDribbling(), currentLineup.get(2).getDribbling2(),
                    currentLineup.get(2).getPositionIndex(), currentLineup.get(2).getRole(), 2,
                    currentLineup.get(2).getFitness());
        }
        if (slotActive3) {
            positionView3.bindPlayer(getActivity(), currentLineup.get(3).getName(),
                    currentLineup.get(3).getDribbling(), currentLineup.get(3).getDribbling2(),
                    currentLineup.get(3).getPositionIndex(), currentLineup.get(3).getRole(), 3,
                    currentLineup.get(3).getFitness());
        }
        if (slotActive4) {
            positionView4.bindPlayer(getActivity(), currentLineup.get(4).getName(),
                    currentLineup.get(4).getDribbling(), currentLineup.get(4).getDribbling2(),
                    currentLineup.get(4).getPositionIndex(), currentLineup.get(4).getRole(), 4,
                    currentLineup.get(4).getFitness());
        }
        if (slotActive5) {
            positionView5.bindPlayer(getActivity(), currentLineup.get(5).getName(),
                    currentLineup.get(5).getDribbling(), currentLineup.get(5).getDribbling2(),
                    currentLineup.get(5).getPositionIndex(), currentLineup.get(5).getRole(), 5,
                    currentLineup.get(5).getFitness());
        }
    }

    /**
     * Draws slots 6-20 in the same two steps as bindFirstSlots: set the flag and show the view for
     * each key in range, then bind each active slot to its player.
     */
    private void bindMidSlots() {
        for (Map.Entry<Integer, Player> playerPosition : currentLineup.entrySet()) {
            if (playerPosition.getKey() > 5) {
                if (playerPosition.getKey() < 21) {
                    if (playerPosition.getKey() == 6) {
                        slotActive6 = true;
                        positionView6.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 7) {
                        slotActive7 = true;
                        positionView7.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 8) {
                        slotActive8 = true;
                        positionView8.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 9) {
                        slotActive9 = true;
                        positionView9.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 10) {
                        slotActive10 = true;
                        positionView10.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 11) {
                        slotActive11 = true;
                        positionView11.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 12) {
                        slotActive12 = true;
                        positionView12.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 13) {
                        slotActive13 = true;
                        positionView13.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 14) {
                        slotActive14 = true;
                        positionView14.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 15) {
                        slotActive15 = true;
                        positionView15.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 16) {
                        slotActive16 = true;
                        positionView16.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 17) {
                        slotActive17 = true;
                        positionView17.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 18) {
                        slotActive18 = true;
                        positionView18.setVisibility(View.VISIBLE);
                    } else if (playerPosition.getKey() == 19) {
                        slotActive19 = true;
                        positionView19.setVisibility(View.VISIBLE);
                    } else {
                        slotActive20 = true;
                        positionView20.setVisibility(View.VISIBLE);
                    }
                }
            }

            // These bind calls sit inside the loop over entries, so each pass binds every midfield
            // slot active so far. After the last entry all of them have been bound, with the same
            // final result as binding once.
            if (slotActive6) {
                positionView6.bindPlayer(getActivity(), currentLineup.get(6).getName(),
                        currentLineup.get(6).getDribbling(), currentLineup.get(6).getDribbling2(),
                        currentLineup.get(6).getPositionIndex(), currentLineup.get(6).getRole(), 6,
                        currentLineup.get(6).getFitness());
            }
            if (slotActive7) {
                positionView7.bindPlayer(getActivity(), currentLineup.get(7).getName(),
                        currentLineup.get(7).getDribbling(), currentLineup.get(7).getDribbling2(),
                        currentLineup.get(7).getPositionIndex(), currentLineup.get(7).getRole(), 7,
                        currentLineup.get(7).getFitness());
            }
            if (slotActive8) {
                positionView8.bindPlayer(getActivity(), currentLineup.get(8).getName(),
                        currentLineup.get(8).getDribbling(), currentLineup.get(8).getDribbling2(),
                        currentLineup.get(8).getPositionIndex(), currentLineup.get(8).getRole(), 8,
                        currentLineup.get(8).getFitness());
            }
            if (slotActive9) {
                positionView9.bindPlayer(getActivity(), currentLineup.get(9).getName(),
                        currentLineup.get(9).getDribbling(), currentLineup.get(9).getDribbling2(),
                        currentLineup.get(9).getPositionIndex(), currentLineup.get(9).getRole(), 9,
                        currentLineup.get(9).getFitness());
            }
            if (slotActive10) {
                positionView10.bindPlayer(getActivity(), currentLineup.get(10).getName(),
                        currentLineup.get(10).getDribbling(), currentLineup.get(10).getDribbling2(),
                        currentLineup.get(10).getPositionIndex(), currentLineup.get(10).getRole(), 10,
                        currentLineup.get(10).getFitness());
            }
            if (slotActive11) {
                positionView11.bindPlayer(getActivity(), currentLineup.get(11).getName(),
                        currentLineup.get(11).getDribbling(), currentLineup.get(11).getDribbling2(),
                        currentLineup.get(11).getPositionIndex(), currentLineup.get(11).getRole(), 11,
                        currentLineup.get(11).getFitness());
            }
            if (slotActive12) {
                positionView12.bindPlayer(getActivity(), currentLineup.get(12).getName(),
                        currentLineup.get(12).getDribbling(), currentLineup.get(12).getDribbling2(),
                        currentLineup.get(12).getPositionIndex(), currentLineup.get(12).getRole(), 12,
                        currentLineup.get(12).getFitness());
            }
            if (slotActive13) {
                positionView13.bindPlayer(getActivity(), currentLineup.get(13).getName(),
                        currentLineup.get(13).getDribbling(), currentLineup.get(13).getDribbling2(),
                        currentLineup.get(13).getPositionIndex(), currentLineup.get(13).getRole(), 13,
                        currentLineup.get(13).getFitness());
            }
            if (slotActive14) {
                positionView14.bindPlayer(getActivity(), currentLineup.get(14).getName(),
                        currentLineup.get(14).getDribbling(), currentLineup.get(14).getDribbling2(),
                        currentLineup.get(14).getPositionIndex(), currentLineup.get(14).getRole(), 14,
                        currentLineup.get(14).getFitness());
            }
            if (slotActive15) {
                positionView15.bindPlayer(getActivity(), currentLineup.get(15).getName(),
                        currentLineup.get(15).getDribbling(), currentLineup.get(15).getDribbling2(),
                        currentLineup.get(15).getPositionIndex(), currentLineup.get(15).getRole(), 15,
                        currentLineup.get(15).getFitness());
            }
            if (slotActive16) {
                positionView16.bindPlayer(getActivity(), currentLineup.get(16).getName(),
                        currentLineup.get(16).getDribbling(), currentLineup.get(16).getDribbling2(),
                        currentLineup.get(16).getPositionIndex(), currentLineup.get(16).getRole(), 16,
                        currentLineup.get(16).getFitness());
            }
            if (slotActive17) {
                positionView17.bindPlayer(getActivity(), currentLineup.get(17).getName(),
                        currentLineup.get(17).getDribbling(), currentLineup.get(17).getDribbling2(),
                        currentLineup.get(17).getPositionIndex(), currentLineup.get(17).getRole(), 17,
                        currentLineup.get(17).getFitness());
            }
            if (slotActive18) {
                positionView18.bindPlayer(getActivity(), currentLineup.get(18).getName(),
                        currentLineup.get(18).getDribbling(), currentLineup.get(18).getDribbling2(),
                        currentLineup.get(18).getPositionIndex(), currentLineup.get(18).getRole(), 18,
                        currentLineup.get(18).getFitness());
            }
            if (slotActive19) {
                positionView19.bindPlayer(getActivity(), currentLineup.get(19).getName(),
                        currentLineup.get(19).getDribbling(), currentLineup.get(19).getDribbling2(),
                        currentLineup.get(19).getPositionIndex(), currentLineup.get(19).getRole(), 19,
                        currentLineup.get(19).getFitness());
            }
            if (slotActive20) {
                positionView20.bindPlayer(getActivity(), currentLineup.get(20).getName(),
                        currentLineup.get(20).getDribbling(), currentLineup.get(20).getDribbling2(),
                        currentLineup.get(20).getPositionIndex(), currentLineup.get(20).getRole(), 20,
                        currentLineup.get(20).getFitness());
            }
        }


    }

    /**
     * Draws slots 21-25 like the other bind methods, then reports both sides to the host. Every
     * redraw ends with this method, so each formation change, tap and tab load ends in one
     * listener call.
     */
    private void bindLastSlotsAndNotify() {
        for (Map.Entry<Integer, Player> playerPosition : currentLineup.entrySet()) {
            if (playerPosition.getKey() >= 21) {
                if (playerPosition.getKey() == 21) {
                    slotActive21 = true;
                    positionView21.setVisibility(View.VISIBLE);
                } else if (playerPosition.getKey() == 22) {
                    slotActive22 = true;
                    positionView22.setVisibility(View.VISIBLE);
                } else if (playerPosition.getKey() == 23) {
                    slotActive23 = true;
                    positionView23.setVisibility(View.VISIBLE);
                } else if (playerPosition.getKey() == 24) {
                    slotActive24 = true;
                    positionView24.setVisibility(View.VISIBLE);
                } else {
                    slotActive25 = true;
                    positionView25.setVisibility(View.VISIBLE);
                }
            }
        }

        // Unlike in bindMidSlots, these bind calls run once, after the loop has set all the flags.
        if (slotActive21) {
            positionView21.bindPlayer(getActivity(), currentLineup.get(21).getName(),
                    currentLineup.get(21).getDribbling(), currentLineup.get(21).getDribbling2(),
                    currentLineup.get(21).getPositionIndex(), currentLineup.get(21).getRole(), 21,
                    currentLineup.get(21).getFitness());
        }
        if (slotActive22) {
            positionView22.bindPlayer(getActivity(), currentLineup.get(22).getName(),
                    currentLineup.get(22).getDribbling(), currentLineup.get(22).getDribbling2(),
                    currentLineup.get(22).getPositionIndex(), currentLineup.get(22).getRole(), 22,
                    currentLineup.get(22).getFitness());
        }
        if (slotActive23) {
            positionView23.bindPlayer(getActivity(), currentLineup.get(23).getName(),
                    currentLineup.get(23).getDribbling(), currentLineup.get(23).getDribbling2(),
                    currentLineup.get(23).getPositionIndex(), currentLineup.get(23).getRole(), 23,
                    currentLineup.get(23).getFitness());
        }
        if (slotActive24) {
            positionView24.bindPlayer(getActivity(), currentLineup.get(24).getName(),
                    currentLineup.get(24).getDribbling(), currentLineup.get(24).getDribbling2(),
                    currentLineup.get(24).getPositionIndex(), currentLineup.get(24).getRole(), 24,
                    currentLineup.get(24).getFitness());
        }
        if (slotActive25) {
            positionView25.bindPlayer(getActivity(), currentLineup.get(25).getName(),
                    currentLineup.get(25).getDribbling(), currentLineup.get(25).getDribbling2(),
                    currentLineup.get(25).getPositionIndex(), currentLineup.get(25).getRole(), 25,
                    currentLineup.get(25).getFitness());
        }

        // This needs the listener set in onAttach, and onDetach sets it back to null. The maps passed
        // are this fragment's own fields, so the receiver sees any later clear() and put() calls
        // made here on them.
        listener.onLineupChanged(homeFormationIndex, awayFormationIndex, homeLineupIds, awayLineupIds);
    }

    /**
     * Greys the back and next arrows, makes them and the spinner unclickable, and detaches the
     * spinner listener, so no formation change can run while a swap is pending.
     * enableFormationControls undoes each of these steps.
     */
    private void disableFormationControls() {
        backButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        nextButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorTextDisabled2, null));
        backButton.setClickable(false);
        nextButton.setClickable(false);
        formationSpinner.setClickable(false);
        formationSpinner.setOnItemSelectedListener(null);
    }

    /**
     * Reverses disableFormationControls. onClick calls it on every tap of a slot, whether or not
     * the controls were locked.
     */
    private void enableFormationControls() {
        backButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        nextButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primary_dark, null));
        backButton.setClickable(true);
        nextButton.setClickable(true);
        formationSpinner.setClickable(true);
        formationSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Maps spinner position i to the first formation of its group, 7*i for 0-6 and 49 for 7. It
     * then stores that index for the editable side and re-lays the pitch like a back or next step.
     * Example: position 3 gives index 21, 5-4-1 (1). The spinner is not re-synced, since it
     * already shows the picked group.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i == 0) {
            currentFormationIndex = 0;
        } else if (i == 1) {
            currentFormationIndex = 7;
        } else if (i == 2) {
            currentFormationIndex = 14;
        } else if (i == 3) {
            currentFormationIndex = 21;
        } else if (i == 4) {
            currentFormationIndex = 28;
        } else if (i == 5) {
            currentFormationIndex = 35;
        } else if (i == 6) {
            currentFormationIndex = 42;
        } else {
            currentFormationIndex = 49;
        }

        formationLabel.setText(formationNames.get(currentFormationIndex));
        if (isHome) {
            homeFormationIndex = currentFormationIndex;
        } else {
            awayFormationIndex = currentFormationIndex;
        }

        // Same order as a back or next step: reset, apply the template and compact the lineup,
        // then the three bind calls that end with the listener.
        clearPitch();
        applyFormationTemplate();
        bindFirstSlots();
        bindMidSlots();
        bindLastSlotsAndNotify();
    }

    /**
     * When the spinner reports no selection, the pitch keeps its last formation.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
