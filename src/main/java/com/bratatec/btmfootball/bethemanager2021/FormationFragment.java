/*
 * Lets the user pick one of 50 formation variants and rearrange the starting players on a pitch of
 * 25 position views, plus a keeper in slot 0 that has no view. The chosen index is read from and
 * saved to FormationDatabase, and three switches turn it into hasSlot flags. Players are dealt
 * onto the active slots in ascending slot order: from the stored lineup at start-up, and from the
 * current players on each later change. A long press marks a pending slot, and the next tap swaps
 * the two players and writes the lineup through ExtraRecordsWriter. Each formation change runs
 * hideAllPositions, then the slot setup, then the three show methods.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.angmarch.views.NiceSpinner;

/**
 * Lint's UseSparseArrays check suggests SparseArray in place of the HashMap<Integer, ...> fields
 * below; this annotation turns that hint off for the whole class.
 */
@SuppressLint("UseSparseArrays")
public class FormationFragment extends  Fragment implements AdapterView.OnItemSelectedListener, View.OnLongClickListener, View.OnClickListener  {
    /**
     * Spinner of eight formation groups. Entries 0 to 6 each stand for a block of seven variants
     * and entry 7 for the single 4-2-4 variant; onItemSelected does the mapping.
     */
    private NiceSpinner formationSpinner;
    /**
     * Shows the exact variant name from formationNames, such as "4-3-3 (5)", while the spinner
     * shows only the group.
     */
    private TextView formationText;
    /**
     * Back and next step through all 50 variants one at a time, wrapping at both ends. Both are
     * greyed out and made unclickable while a swap is pending.
     */
    private Button backButton;
    private Button nextButton;
    /**
     * Views bound to R.id.pos_1 through pos_25. The number in each field name equals the slot key
     * used in slotPlayers, slotAssignments and both sets of flag fields. Slot 0, the keeper, has
     * no view in this fragment.
     */
    private CustomPositionView positionView1;
    private CustomPositionView positionView2;
    private CustomPositionView positionView3;
    private CustomPositionView positionView4;
    private CustomPositionView positionView5;
    private CustomPositionView positionView6;
    private CustomPositionView positionView7;
    private CustomPositionView positionView8;
    private CustomPositionView positionView9;
    private CustomPositionView positionView10;
    private CustomPositionView positionView11;
    private CustomPositionView positionView12;
    private CustomPositionView positionView13;
    private CustomPositionView positionView14;
    private CustomPositionView positionView15;
    private CustomPositionView positionView16;
    private CustomPositionView positionView17;
    private CustomPositionView positionView18;
    private CustomPositionView positionView19;
    private CustomPositionView positionView20;
    private CustomPositionView positionView21;
    private CustomPositionView positionView22;
    private CustomPositionView positionView23;
    private CustomPositionView positionView24;
    private CustomPositionView positionView25;
    /**
     * Index into formationNames, from 0 to 49 in the shown code. Indices come in blocks of seven
     * per shape, in the order 4-4-2, 4-3-3, 4-5-1, 5-4-1, 5-3-2, 3-5-2, 3-4-3, and 49 is 4-2-4.
     * The slot switches, the name list and the spinner mapping all depend on this numbering.
     */
    private int formationIndex;
    /**
     * Display names in index order. Its size, 50, is the bound at which the back and next buttons
     * wrap.
     */
    private ArrayList<String> formationNames = new ArrayList<>();
    /**
     * The Player shown in each slot. Key 0 is the keeper and keys 1 to 25 are pitch slots. After
     * rebuildSlotPlayers, the map holds key 0 plus exactly one key per active slot.
     */
    private HashMap<Integer, Player> slotPlayers = new HashMap<>();
    /**
     * The same slots mapped to the int from each player's getForm(). saveFormation first fills it
     * from the stored lineup records, and the swap and toLineupSlots read it when writing the
     * lineup back.
     */
    private HashMap<Integer,Integer> slotAssignments = new HashMap<>();
    /**
     * hasSlot1 to hasSlot25 mark which pitch slots the current formation uses. Exactly ten are
     * true for every variant from 0 to 49; for example, 4-4-2 (1) uses 1, 2, 4, 5, 11, 12, 14, 15,
     * 22 and 24. The show methods also set a flag to true for any slot key present in slotPlayers.
     */
    private Boolean hasSlot1 = false;
    private Boolean hasSlot2 = false;
    private Boolean hasSlot3 = false;
    private Boolean hasSlot4 = false;
    private Boolean hasSlot5 = false;
    private Boolean hasSlot6 = false;
    private Boolean hasSlot7 = false;
    private Boolean hasSlot8 = false;
    private Boolean hasSlot9 = false;
    private Boolean hasSlot10 = false;
    private Boolean hasSlot11 = false;
    private Boolean hasSlot12 = false;
    private Boolean hasSlot13 = false;
    private Boolean hasSlot14 = false;
    private Boolean hasSlot15 = false;
    private Boolean hasSlot16 = false;
    private Boolean hasSlot17 = false;
    private Boolean hasSlot18 = false;
    private Boolean hasSlot19 = false;
    private Boolean hasSlot20 = false;
    private Boolean hasSlot21 = false;
    private Boolean hasSlot22 = false;
    private Boolean hasSlot23 = false;
    private Boolean hasSlot24 = false;
    private Boolean hasSlot25 = false;
    /**
     * swapPendingSlot1 to swapPendingSlot25 record the slot that was long-pressed and is waiting
     * for a tap on its swap partner. onLongClick sets one of them, and swapSlotPlayer clears them
     * all.
     */
    private Boolean swapPendingSlot1 = false;
    private Boolean swapPendingSlot2 = false;
    private Boolean swapPendingSlot3 = false;
    private Boolean swapPendingSlot4 = false;
    private Boolean swapPendingSlot5 = false;
    private Boolean swapPendingSlot6 = false;
    private Boolean swapPendingSlot7 = false;
    private Boolean swapPendingSlot8 = false;
    private Boolean swapPendingSlot9 = false;
    private Boolean swapPendingSlot10 = false;
    private Boolean swapPendingSlot11 = false;
    private Boolean swapPendingSlot12 = false;
    private Boolean swapPendingSlot13 = false;
    private Boolean swapPendingSlot14 = false;
    private Boolean swapPendingSlot15 = false;
    private Boolean swapPendingSlot16 = false;
    private Boolean swapPendingSlot17 = false;
    private Boolean swapPendingSlot18 = false;
    private Boolean swapPendingSlot19 = false;
    private Boolean swapPendingSlot20 = false;
    private Boolean swapPendingSlot21 = false;
    private Boolean swapPendingSlot22 = false;
    private Boolean swapPendingSlot23 = false;
    private Boolean swapPendingSlot24 = false;
    private Boolean swapPendingSlot25 = false;
    /**
     * Set in onCreateView from GameState.getCurrentUserId and passed as the first argument to
     * adjustLineup when the lineup is loaded.
     */
    private int teamId;
    /**
     * Set in onCreateView from GameState.getCurrentSaveId and passed as the last argument to
     * adjustLineup.
     */
    private int squadId;

    /**
     * Public no-argument constructor, which the framework needs when it recreates a fragment;
     * newInstance also calls it.
     */
    public FormationFragment() {

    }
    /**
     * Turns formationIndex into the 25 slot flags with three switches: back slots 1 to 5, middle
     * slots 6 to 20 and forward slots 21 to 25. It then moves the current players onto the new
     * slot set. The middle switch only ever sets flags to true, so hideAllPositions must run
     * first, or slots from the previous formation stay active; every caller does this. slotPlayers
     * must already be filled, which is why start-up uses setFormationSlotsQuietly instead.
     */
    private void setFormationSlots() {
        // Back line. Four-back shapes (0 to 20 and 49) use slots 1, 2, 4 and 5; five-back shapes
        // (21 to 34) use all of 1 to 5; three-back shapes (35 to 48) use 2, 3 and 4. Every index
        // from 0 to 49 is matched, so no default arm is needed.
        switch (formationIndex) {

            case 0:// 4-4-2 (1)
            case 1:// 4-4-2 (2)
            case 2:// 4-4-2 (3)
            case 3:// 4-4-2 (4)
            case 4:// 4-4-2 (5)
            case 5:// 4-4-2 (6)
            case 6:// 4-4-2 (7)
            case 7:// 4-3-3 (1)
            case 8:// 4-3-3 (2)
            case 9:// 4-3-3 (3)
            case 10:// 4-3-3 (4)
            case 11:// 4-3-3 (5)
            case 12:// 4-3-3 (6)
            case 13:// 4-3-3 (7)
            case 14:// 4-5-1 (1)
            case 15:// 4-5-1 (2)
            case 16:// 4-5-1 (3)
            case 17:// 4-5-1 (4)
            case 18:// 4-5-1 (5)
            case 19:// 4-5-1 (6)
            case 20:// 4-5-1 (7)
            case 49://4-2-4
                hasSlot1 = true;
                hasSlot2 = true;
                // Four-back shapes leave slot 3 empty. The explicit false makes this switch decide
                // slots 1 to 5 on its own, whatever the flags held before.
                hasSlot3 = false;
                hasSlot4 = true;
                hasSlot5 = true;
                break;
            case 21:// 5-4-1 (1)
            case 22:// 5-4-1 (2)
            case 23:// 5-4-1 (3)
            case 24:// 5-4-1 (4)
            case 25:// 5-4-1 (5)
            case 26:// 5-4-1 (6)
            case 27:// 5-4-1 (7)
            case 28:// 5-3-2 (1)
            case 29:// 5-3-2 (2)
            case 30:// 5-3-2 (3)
            case 31:// 5-3-2 (4)
            case 32:// 5-3-2 (5)
            case 33:// 5-3-2 (6)
            case 34:// 5-3-2 (7)
                hasSlot1 = true;
                hasSlot2 = true;
                hasSlot3 = true;
                hasSlot4 = true;
                hasSlot5 = true;
                break;
            case 35:// 3-5-2 (1)
            case 36:// 3-5-2 (2)
            case 37:// 3-5-2 (3)
            case 38:// 3-5-2 (4)
            case 39:// 3-5-2 (5)
            case 40:// 3-5-2 (6)
            case 41:// 3-5-2 (7)
            case 42:// 3-4-3 (1)
            case 43:// 3-4-3 (2)
            case 44:// 3-4-3 (3)
            case 45:// 3-4-3 (4)
            case 46:// 3-4-3 (5)
            case 47:// 3-4-3 (6)
            case 48:// 3-4-3 (7)
                // Three-back shapes drop the first and last back slots, 1 and 5.
                hasSlot1 = false;
                hasSlot2 = true;
                hasSlot3 = true;
                hasSlot4 = true;
                hasSlot5 = false;
                break;
        }

        // Each formation variant places its midfielders on its own set of slots
        switch (formationIndex) {
            case 0:// 4-4-2 (1)
            case 21:// 5-4-1 (1)
            case 42:// 3-4-3 (1)
                hasSlot11=true;
                hasSlot12=true;
                hasSlot14=true;
                hasSlot15=true;
                break;
            case 1:// 4-4-2 (2)
            case 22:// 5-4-1 (2)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot16=true;
                hasSlot20=true;
                break;
            case 2:// 4-4-2 (3)
            case 23:// 5-4-1 (3)
            case 44:// 3-4-3 (3)
                hasSlot8=true;
                hasSlot11=true;
                hasSlot15=true;
                hasSlot18=true;
                break;
            case 3:// 4-4-2 (4)
            case 24:// 5-4-1 (4)
                hasSlot8=true;
                hasSlot16=true;
                hasSlot18=true;
                hasSlot20=true;
                break;
            case 4:// 4-4-2 (5)
            case 25:// 5-4-1 (5)
                hasSlot12=true;
                hasSlot14=true;
                hasSlot16=true;
                hasSlot20=true;
                break;
            case 5:// 4-4-2 (6)
            case 26:// 5-4-1 (6)
            case 47:// 3-4-3 (6)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot11=true;
                hasSlot15=true;
                break;
            case 6:// 4-4-2 (7)
            case 27:// 5-4-1 (7)
            case 48:// 3-4-3 (7)
                hasSlot8=true;
                hasSlot12=true;
                hasSlot14=true;
                hasSlot18=true;
                break;
            case 7:// 4-3-3 (1)
            case 28:// 5-3-2 (1)
                hasSlot12=true;
                hasSlot13=true;
                hasSlot14=true;
                break;
            case 8:// 4-3-3 (2)
            case 29:// 5-3-2 (2)
                hasSlot8=true;
                hasSlot12=true;
                hasSlot14=true;
                break;
            case 9:// 4-3-3 (3)
            case 30:// 5-3-2 (3)
                hasSlot12=true;
                hasSlot14=true;
                hasSlot18=true;
                break;
            case 10:// 4-3-3 (4)
            case 31:// 5-3-2 (4)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot18=true;
                break;
            case 11:// 4-3-3 (5)
            case 32:// 5-3-2 (5)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot13=true;
                break;
            case 12:// 4-3-3 (6)
            case 33:// 5-3-2 (6)
                hasSlot13=true;
                hasSlot17=true;
                hasSlot19=true;
                break;
            // The first four 4-5-1 variants use middle layouts that no other shape shares.
            // Variants (5) to (7) share theirs with 3-5-2 further down.
            case 14:// 4-5-1 (1)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot16=true;
                hasSlot18=true;
                hasSlot20=true;
                break;
            case 15:// 4-5-1 (2)
                hasSlot12=true;
                hasSlot14=true;
                hasSlot16=true;
                hasSlot18=true;
                hasSlot20=true;
                break;
            case 16:// 4-5-1 (3)
                hasSlot8=true;
                hasSlot12=true;
                hasSlot14=true;
                hasSlot16=true;
                hasSlot20=true;
                break;
            case 17:// 4-5-1 (4)
                hasSlot8=true;
                hasSlot11=true;
                hasSlot12=true;
                hasSlot14=true;
                hasSlot15=true;
                break;
            case 18:// 4-5-1 (5)
            case 39:// 3-5-2 (5)
                hasSlot11=true;
                hasSlot12=true;
                hasSlot14=true;
                hasSlot15=true;
                hasSlot18=true;
                break;
            case 19:// 4-5-1 (6)
            case 40:// 3-5-2 (6)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot11=true;
                hasSlot15=true;
                hasSlot18=true;
                break;
            case 20:// 4-5-1 (7)
            case 41:// 3-5-2 (7)
                hasSlot8=true;
                hasSlot11=true;
                hasSlot15=true;
                hasSlot17=true;
                hasSlot19=true;
                break;
            case 35:// 3-5-2 (1)
                hasSlot6=true;
                hasSlot7=true;
                hasSlot9=true;
                hasSlot10=true;
                hasSlot18=true;
                break;
            case 36:// 3-5-2 (2)
                hasSlot6=true;
                hasSlot10=true;
                hasSlot12=true;
                hasSlot14=true;
                hasSlot18=true;
                break;
            case 37:// 3-5-2 (3)
                hasSlot6=true;
                hasSlot8=true;
                hasSlot10=true;
                hasSlot12=true;
                hasSlot14=true;
                break;
            case 38:// 3-5-2 (4)
                hasSlot6=true;
                hasSlot8=true;
                hasSlot10=true;
                hasSlot17=true;
                hasSlot19=true;
                break;
            case 43:// 3-4-3 (2)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot17=true;
                hasSlot19=true;
                break;
            case 45:// 3-4-3 (4)
                hasSlot6=true;
                hasSlot8=true;
                hasSlot10=true;
                hasSlot18=true;
                break;
            case 46:// 3-4-3 (5)
                hasSlot6=true;
                hasSlot10=true;
                hasSlot12=true;
                hasSlot14=true;
                break;
            // 4-2-4 has only two middle slots; the forward switch below gives it four forward
            // slots, which keeps the total at ten.
            case 49:// 4-2-4
                hasSlot12=true;
                hasSlot14=true;
                break;
            case 13:// 4-3-3 (7)
            case 34:// 5-3-2 (7)
            default:
                hasSlot8=true;
                hasSlot17=true;
                hasSlot19=true;
                break;
        }
        // Forward line. 4-2-4 uses 21, 22, 24 and 25; the two-striker shapes 4-4-2, 5-3-2 and
        // 3-5-2 use 22 and 24; the three-forward shapes 4-3-3 and 3-4-3 use 21, 23 and 25.
        switch (formationIndex) {
            case 49:// 4-2-4
                hasSlot21 = true;
                hasSlot22 = true;
                hasSlot23 = false;
                hasSlot24 = true;
                hasSlot25 = true;
                break;
            case 0:// 4-4-2 (1)
            case 1:// 4-4-2 (2)
            case 2:// 4-4-2 (3)
            case 3:// 4-4-2 (4)
            case 4:// 4-4-2 (5)
            case 5:// 4-4-2 (6)
            case 6:// 4-4-2 (7)
            case 28:// 5-3-2 (1)
            case 29:// 5-3-2 (2)
            case 30:// 5-3-2 (3)
            case 31:// 5-3-2 (4)
            case 32:// 5-3-2 (5)
            case 33:// 5-3-2 (6)
            case 34:// 5-3-2 (7)
            case 35:// 3-5-2 (1)
            case 36:// 3-5-2 (2)
            case 37:// 3-5-2 (3)
            case 38:// 3-5-2 (4)
            case 39:// 3-5-2 (5)
            case 40:// 3-5-2 (6)
            case 41:// 3-5-2 (7)
                hasSlot21 = false;
                hasSlot22 = true;
                hasSlot23 = false;
                hasSlot24 = true;
                hasSlot25 = false;
                break;
            case 7:// 4-3-3 (1)
            case 8:// 4-3-3 (2)
            case 9:// 4-3-3 (3)
            case 10:// 4-3-3 (4)
            case 11:// 4-3-3 (5)
            case 12:// 4-3-3 (6)
            case 13:// 4-3-3 (7)
            case 42:// 3-4-3 (1)
            case 43:// 3-4-3 (2)
            case 44:// 3-4-3 (3)
            case 45:// 3-4-3 (4)
            case 46:// 3-4-3 (5)
            case 47:// 3-4-3 (6)
            case 48:// 3-4-3 (7)
                hasSlot21 = true;
                hasSlot22 = false;
                hasSlot23 = true;
                hasSlot24 = false;
                hasSlot25 = true;
                break;

            // A single forward at slot 23. This arm is reached by 4-5-1 (indices 14 to 20) and
            // 5-4-1 (21 to 27), which have no case above.
            default:
                hasSlot21 = false;
                hasSlot22 = false;
                hasSlot23 = true;
                hasSlot24 = false;
                hasSlot25 = false;
                break;
        }
        // Deals the current players, kept in their old slot order, onto the new active slots;
        // rebuildSlotPlayers has a worked example.
        rebuildSlotPlayers();
    }
    /**
     * Uses the same three tables as setFormationSlots but skips the rebuild, for start-up when
     * slotPlayers may still be empty. In that state rebuildSlotPlayers would gather only a null
     * keeper and throw on its first lineup.get(1). Any change to one table must be copied to the
     * other, or start-up and later formation changes will disagree on which slots a variant uses.
     */
    private void setFormationSlotsQuietly() {
        // Back line, arm for arm the same as in setFormationSlots.
        switch (formationIndex) {

            case 0:// 4-4-2 (1)
            case 1:// 4-4-2 (2)
            case 2:// 4-4-2 (3)
            case 3:// 4-4-2 (4)
            case 4:// 4-4-2 (5)
            case 5:// 4-4-2 (6)
            case 6:// 4-4-2 (7)
            case 7:// 4-3-3 (1)
            case 8:// 4-3-3 (2)
            case 9:// 4-3-3 (3)
            case 10:// 4-3-3 (4)
            case 11:// 4-3-3 (5)
            case 12:// 4-3-3 (6)
            case 13:// 4-3-3 (7)
            case 14:// 4-5-1 (1)
            case 15:// 4-5-1 (2)
            case 16:// 4-5-1 (3)
            case 17:// 4-5-1 (4)
            case 18:// 4-5-1 (5)
            case 19:// 4-5-1 (6)
            case 20:// 4-5-1 (7)
            case 49://4-2-4
                hasSlot1 = true;
                hasSlot2 = true;
                hasSlot3 = false;
                hasSlot4 = true;
                hasSlot5 = true;
                break;
            case 21:// 5-4-1 (1)
            case 22:// 5-4-1 (2)
            case 23:// 5-4-1 (3)
            case 24:// 5-4-1 (4)
            case 25:// 5-4-1 (5)
            case 26:// 5-4-1 (6)
            case 27:// 5-4-1 (7)
            case 28:// 5-3-2 (1)
            case 29:// 5-3-2 (2)
            case 30:// 5-3-2 (3)
            case 31:// 5-3-2 (4)
            case 32:// 5-3-2 (5)
            case 33:// 5-3-2 (6)
            case 34:// 5-3-2 (7)
                hasSlot1 = true;
                hasSlot2 = true;
                hasSlot3 = true;
                hasSlot4 = true;
                hasSlot5 = true;
                break;
            case 35:// 3-5-2 (1)
            case 36:// 3-5-2 (2)
            case 37:// 3-5-2 (3)
            case 38:// 3-5-2 (4)
            case 39:// 3-5-2 (5)
            case 40:// 3-5-2 (6)
            case 41:// 3-5-2 (7)
            case 42:// 3-4-3 (1)
            case 43:// 3-4-3 (2)
            case 44:// 3-4-3 (3)
            case 45:// 3-4-3 (4)
            case 46:// 3-4-3 (5)
            case 47:// 3-4-3 (6)
            case 48:// 3-4-3 (7)
                hasSlot1 = false;
                hasSlot2 = true;
                hasSlot3 = true;
                hasSlot4 = true;
                hasSlot5 = false;
                break;
        }

        // Each formation variant places its midfielders on its own set of slots
        switch (formationIndex) {
            case 0:// 4-4-2 (1)
            case 21:// 5-4-1 (1)
            case 42:// 3-4-3 (1)
                hasSlot11=true;
                hasSlot12=true;
                hasSlot14=true;
                hasSlot15=true;
                break;
            case 1:// 4-4-2 (2)
            case 22:// 5-4-1 (2)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot16=true;
                hasSlot20=true;
                break;
            case 2:// 4-4-2 (3)
            case 23:// 5-4-1 (3)
            case 44:// 3-4-3 (3)
                hasSlot8=true;
                hasSlot11=true;
                hasSlot15=true;
                hasSlot18=true;
                break;
            case 3:// 4-4-2 (4)
            case 24:// 5-4-1 (4)
                hasSlot8=true;
                hasSlot16=true;
                hasSlot18=true;
                hasSlot20=true;
                break;
            case 4:// 4-4-2 (5)
            case 25:// 5-4-1 (5)
                hasSlot12=true;
                hasSlot14=true;
                hasSlot16=true;
                hasSlot20=true;
                break;
            case 5:// 4-4-2 (6)
            case 26:// 5-4-1 (6)
            case 47:// 3-4-3 (6)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot11=true;
                hasSlot15=true;
                break;
            case 6:// 4-4-2 (7)
            case 27:// 5-4-1 (7)
            case 48:// 3-4-3 (7)
                hasSlot8=true;
                hasSlot12=true;
                hasSlot14=true;
                hasSlot18=true;
                break;
            case 7:// 4-3-3 (1)
            case 28:// 5-3-2 (1)
                hasSlot12=true;
                hasSlot13=true;
                hasSlot14=true;
                break;
            case 8:// 4-3-3 (2)
            case 29:// 5-3-2 (2)
                hasSlot8=true;
                hasSlot12=true;
                hasSlot14=true;
                break;
            case 9:// 4-3-3 (3)
            case 30:// 5-3-2 (3)
                hasSlot12=true;
                hasSlot14=true;
                hasSlot18=true;
                break;
            case 10:// 4-3-3 (4)
            case 31:// 5-3-2 (4)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot18=true;
                break;
            case 11:// 4-3-3 (5)
            case 32:// 5-3-2 (5)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot13=true;
                break;
            case 12:// 4-3-3 (6)
            case 33:// 5-3-2 (6)
                hasSlot13=true;
                hasSlot17=true;
                hasSlot19=true;
                break;
            case 14:// 4-5-1 (1)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot16=true;
                hasSlot18=true;
                hasSlot20=true;
                break;
            case 15:// 4-5-1 (2)
                hasSlot12=true;
                hasSlot14=true;
                hasSlot16=true;
                hasSlot18=true;
                hasSlot20=true;
                break;
            case 16:// 4-5-1 (3)
                hasSlot8=true;
                hasSlot12=true;
                hasSlot14=true;
                hasSlot16=true;
                hasSlot20=true;
                break;
            case 17:// 4-5-1 (4)
                hasSlot8=true;
                hasSlot11=true;
                hasSlot12=true;
                hasSlot14=true;
                hasSlot15=true;
                break;
            case 18:// 4-5-1 (5)
            case 39:// 3-5-2 (5)
                hasSlot11=true;
                hasSlot12=true;
                hasSlot14=true;
                hasSlot15=true;
                hasSlot18=true;
                break;
            case 19:// 4-5-1 (6)
            case 40:// 3-5-2 (6)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot11=true;
                hasSlot15=true;
                hasSlot18=true;
                break;
            case 20:// 4-5-1 (7)
            case 41:// 3-5-2 (7)
                hasSlot8=true;
                hasSlot11=true;
                hasSlot15=true;
                hasSlot17=true;
                hasSlot19=true;
                break;
            case 35:// 3-5-2 (1)
                hasSlot6=true;
                hasSlot7=true;
                hasSlot9=true;
                hasSlot10=true;
                hasSlot18=true;
                break;
            case 36:// 3-5-2 (2)
                hasSlot6=true;
                hasSlot10=true;
                hasSlot12=true;
                hasSlot14=true;
                hasSlot18=true;
                break;
            case 37:// 3-5-2 (3)
                hasSlot6=true;
                hasSlot8=true;
                hasSlot10=true;
                hasSlot12=true;
                hasSlot14=true;
                break;
            case 38:// 3-5-2 (4)
                hasSlot6=true;
                hasSlot8=true;
                hasSlot10=true;
                hasSlot17=true;
                hasSlot19=true;
                break;
            case 43:// 3-4-3 (2)
                hasSlot7=true;
                hasSlot9=true;
                hasSlot17=true;
                hasSlot19=true;
                break;
            case 45:// 3-4-3 (4)
                hasSlot6=true;
                hasSlot8=true;
                hasSlot10=true;
                hasSlot18=true;
                break;
            case 46:// 3-4-3 (5)
                hasSlot6=true;
                hasSlot10=true;
                hasSlot12=true;
                hasSlot14=true;
                break;
            case 49:// 4-2-4
                hasSlot12=true;
                hasSlot14=true;
                break;
            case 13:// 4-3-3 (7)
            case 34:// 5-3-2 (7)
            default:
                hasSlot8=true;
                hasSlot17=true;
                hasSlot19=true;
                break;
        }
        // Forward slots, again matching setFormationSlots arm for arm, including the lone-striker
        // default.
        switch (formationIndex) {
            case 49:// 4-2-4
                hasSlot21 = true;
                hasSlot22 = true;
                hasSlot23 = false;
                hasSlot24 = true;
                hasSlot25 = true;
                break;
            case 0:// 4-4-2 (1)
            case 1:// 4-4-2 (2)
            case 2:// 4-4-2 (3)
            case 3:// 4-4-2 (4)
            case 4:// 4-4-2 (5)
            case 5:// 4-4-2 (6)
            case 6:// 4-4-2 (7)
            case 28:// 5-3-2 (1)
            case 29:// 5-3-2 (2)
            case 30:// 5-3-2 (3)
            case 31:// 5-3-2 (4)
            case 32:// 5-3-2 (5)
            case 33:// 5-3-2 (6)
            case 34:// 5-3-2 (7)
            case 35:// 3-5-2 (1)
            case 36:// 3-5-2 (2)
            case 37:// 3-5-2 (3)
            case 38:// 3-5-2 (4)
            case 39:// 3-5-2 (5)
            case 40:// 3-5-2 (6)
            case 41:// 3-5-2 (7)
                hasSlot21 = false;
                hasSlot22 = true;
                hasSlot23 = false;
                hasSlot24 = true;
                hasSlot25 = false;
                break;
            case 7:// 4-3-3 (1)
            case 8:// 4-3-3 (2)
            case 9:// 4-3-3 (3)
            case 10:// 4-3-3 (4)
            case 11:// 4-3-3 (5)
            case 12:// 4-3-3 (6)
            case 13:// 4-3-3 (7)
            case 42:// 3-4-3 (1)
            case 43:// 3-4-3 (2)
            case 44:// 3-4-3 (3)
            case 45:// 3-4-3 (4)
            case 46:// 3-4-3 (5)
            case 47:// 3-4-3 (6)
            case 48:// 3-4-3 (7)
                hasSlot21 = true;
                hasSlot22 = false;
                hasSlot23 = true;
                hasSlot24 = false;
                hasSlot25 = true;
                break;

            default:
                hasSlot21 = false;
                hasSlot22 = false;
                hasSlot23 = true;
                hasSlot24 = false;
                hasSlot25 = false;
                break;
        }
    }

    /**
     * Locks formation changes while a swap is pending. The arrows turn grey and stop taking
     * clicks, and the spinner loses both its clickability and its selection listener. This
     * prevents a formation change from re-dealing slotPlayers between the long press and the tap
     * that completes the swap.
     */
    private void disablePositionButtons() {
        // getResources() needs the fragment to be attached; this runs only from onLongClick, while
        // the views are on screen.
        backButton.setTextColor(ResourcesCompat.getColor(getResources(),R.color.colorTextDisabled2,null));
        nextButton.setTextColor(ResourcesCompat.getColor(getResources(),R.color.colorTextDisabled2,null));
        // setClickable(false) after setOnClickListener keeps the arrows from reacting. Their
        // listeners stay attached and work again once enablePositionButtons makes them clickable.
        backButton.setClickable(false);
        nextButton.setClickable(false);
        formationSpinner.setClickable(false);
        // Removing the listener as well means that a selection which still reaches the spinner
        // does not run onItemSelected.
        formationSpinner.setOnItemSelectedListener(null);
    }

    /**
     * Undoes disablePositionButtons. onClick calls it on every tap on a position view, whether or
     * not a swap was pending.
     */
    private void enablePositionButtons() {
        backButton.setTextColor(ResourcesCompat.getColor(getResources(),R.color.primary_dark, null));
        nextButton.setTextColor(ResourcesCompat.getColor(getResources(),R.color.primary_dark, null));
        backButton.setClickable(true);
        nextButton.setClickable(true);
        formationSpinner.setClickable(true);
        // Re-registers this fragment, which is the listener that disablePositionButtons removed.
        formationSpinner.setOnItemSelectedListener(this);
    }
    /**
     * Loads the starting lineup for the current formation; it does not store anything. The records
     * from ExtraRecordsWriter.getExtraRecords are read as key 1 for the keeper and keys 2, 3 and
     * so on for the active pitch slots in ascending slot order. For 4-4-2 (1), slot 1 comes from
     * key 2, slot 2 from key 3, slot 4 from key 4, slot 5 from key 5, slot 11 from key 6, and so
     * on up to slot 24 from key 11. Player objects are then fetched from TeamDatabase.
     */
    private void saveFormation() {
        // A fresh ExtraRecordsWriter is opened for each use and closed right after, here and in
        // swapSlotPlayer.
        ExtraRecordsWriter lineupDb = new ExtraRecordsWriter(getActivity());
        HashMap<Integer, Integer> formLineupIDs = lineupDb.getExtraRecords();
        lineupDb.close();

        // Keeper first: record key 1 always fills slot 0, whatever the formation.
        slotAssignments.put(0, formLineupIDs.get(1));
        // Next record key to read. It advances only when a slot is active, so records stay packed
        // in slot order whichever slots a formation uses. A missing key puts a null value into
        // slotAssignments, since HashMap.get returns null.
        int playerId=2;
        
        if(hasSlot1){
            slotAssignments.put(1, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot2){
            slotAssignments.put(2, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot3){
            slotAssignments.put(3, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot4){
            slotAssignments.put(4, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot5){
            slotAssignments.put(5, formLineupIDs.get(playerId));
            playerId++;
        }
        // Middle slots come right after the back line, so their keys follow on directly. In 3-5-2
        // (1), the back line takes keys 2 to 4, so slot 6 gets key 5.
        if(hasSlot6){
            slotAssignments.put(6, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot7){
            slotAssignments.put(7, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot8){
            slotAssignments.put(8, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot9){
            slotAssignments.put(9, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot10){
            slotAssignments.put(10, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot11){
            slotAssignments.put(11, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot12){
            slotAssignments.put(12, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot13){
            slotAssignments.put(13, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot14){
            slotAssignments.put(14, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot15){
            slotAssignments.put(15, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot16){
            slotAssignments.put(16, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot17){
            slotAssignments.put(17, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot18){
            slotAssignments.put(18, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot19){
            slotAssignments.put(19, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot20){
            slotAssignments.put(20, formLineupIDs.get(playerId));
            playerId++;
        }
        // Forward slots are read last, so the forwards take the highest record keys: 10 and 11 in
        // 4-4-2 (1).
        if(hasSlot21){
            slotAssignments.put(21, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot22){
            slotAssignments.put(22, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot23){
            slotAssignments.put(23, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot24){
            slotAssignments.put(24, formLineupIDs.get(playerId));
            playerId++;
        }
        if(hasSlot25){
            slotAssignments.put(25, formLineupIDs.get(playerId));
            playerId++;
        }

        // Two TeamDatabase steps. First the slot-to-value map becomes Player objects, then
        // adjustLineup receives them with teamId and squadId, and its return value replaces
        // slotPlayers for the show methods to read.
        TeamDatabase teamDb = new TeamDatabase(getActivity());
        slotPlayers = teamDb.getPlayersForSlots(slotAssignments);
        slotPlayers = teamDb.adjustLineup(teamId,slotPlayers,squadId);
        teamDb.close();
    }

    /**
     * Resets every slot to unused before a formation is applied: all 25 flags become false, all 25
     * views become invisible, and every view gets the disabled colour. The slot tables and the
     * show methods then turn on only the slots the formation needs. Pending-swap flags,
     * slotPlayers and slotAssignments are left unchanged, which lets rebuildSlotPlayers reuse the
     * current players.
     */
    private void hideAllPositions() {
        hasSlot1 = false;
        hasSlot2 = false;
        hasSlot3 = false;
        hasSlot4 = false;
        hasSlot5 = false;
        hasSlot6 = false;
        hasSlot7 = false;
        hasSlot8 = false;
        hasSlot9 = false;
        hasSlot10 = false;
        hasSlot11 = false;
        hasSlot12 = false;
        hasSlot13 = false;
        hasSlot14 = false;
        hasSlot15 = false;
        hasSlot16 = false;
        hasSlot17 = false;
        hasSlot18 = false;
        hasSlot19 = false;
        hasSlot20 = false;
        hasSlot21 = false;
        hasSlot22 = false;
        hasSlot23 = false;
        hasSlot24 = false;
        hasSlot25 = false;

        // INVISIBLE, unlike GONE, keeps each view's space in the layout while it is not drawn.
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

        // Every view is reset to the disabled colour, so no hidden view keeps a colour it was
        // given earlier. ContextCompat.getColor is given getActivity(), so this needs an attached
        // fragment.
        positionView1.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView2.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView3.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView4.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView5.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView6.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView7.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView8.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView9.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView10.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView11.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView12.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView13.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView14.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView15.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView16.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView17.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView18.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView19.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView20.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView21.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView22.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView23.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView24.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
        positionView25.setPositionColor(getActivity(),ContextCompat.getColor(getActivity(),R.color.colorTextDisabled2));
    }

    /**
     * Steps back one variant, wrapping from 0 to the last index, 49. The new index is saved to
     * FormationDatabase at once. The pitch is then rebuilt with the current players re-dealt onto
     * the new slots, and the spinner moves to the group that holds the variant. The View argument
     * is unused; it only lets the method serve as a View.OnClickListener method reference.
     */
    private void showPreviousFormation(View view) {
        formationIndex--;
        if (formationIndex < 0) {
            formationIndex = formationNames.size()-1;
        }
        // formationText shows the exact variant, while the spinner set below shows only its group.
        formationText.setText(formationNames.get(formationIndex));
        // Only the index is saved here; the lineup records are not rewritten when the formation
        // changes.
        FormationDatabase formationDb = new FormationDatabase(getActivity());
        formationDb.setFormation(formationIndex);
        formationDb.close();
        // Order matters: hideAllPositions clears the flags that the middle switch never resets,
        // and the show methods need the rebuilt slotPlayers.
        hideAllPositions();
        setFormationSlots();
        // All three show calls are needed, because each one covers only its own slot range: 1 to
        // 5, 6 to 20 or 21 to 25.
        showFirstFiveSlots();
        showMiddleSlots();
        showLastFiveSlots();

        // The group is the index divided by seven, rounded down: index 23 gives group 3 (5-4-1)
        // and index 48 gives group 6. Index 49, the lone 4-2-4, fails every test and lands on
        // group 7.
        if(formationIndex<7){
            formationSpinner.setSelectedIndex(0);
        } else if(formationIndex<14) {
            formationSpinner.setSelectedIndex(1);
        }else if (formationIndex<21) {
            formationSpinner.setSelectedIndex(2);
        }else if (formationIndex<28) {
            formationSpinner.setSelectedIndex(3);
        }else if (formationIndex<35) {
            formationSpinner.setSelectedIndex(4);
        }else if (formationIndex<42) {
            formationSpinner.setSelectedIndex(5);
        }else if (formationIndex<49) {
            formationSpinner.setSelectedIndex(6);
        }else{
            formationSpinner.setSelectedIndex(7);
        }
    }

    /**
     * Mirror of showPreviousFormation: steps forward and wraps from 49 back to 0, then saves,
     * rebuilds and syncs the spinner in the same order.
     */
    private void showNextFormation(View view) {
        formationIndex++;
        // The bound comes from formationNames. Adding a variant there moves the wrap point, but
        // the slot switches and the spinner groups would also need matching entries.
        if (formationIndex > (formationNames.size()-1)) {
            formationIndex = 0;
        }
        formationText.setText(formationNames.get(formationIndex));
        FormationDatabase formationDb = new FormationDatabase(getActivity());
        formationDb.setFormation(formationIndex);
        formationDb.close();
        hideAllPositions();
        setFormationSlots();
        showFirstFiveSlots();
        showMiddleSlots();
        showLastFiveSlots();
        // Same mapping as in showPreviousFormation. Stepping from 48 to 49 moves the spinner from
        // group 6 to 7, and wrapping from 49 to 0 moves it back to group 0.
        if(formationIndex<7){
            formationSpinner.setSelectedIndex(0);
        } else if(formationIndex<14) {
            formationSpinner.setSelectedIndex(1);
        }else if (formationIndex<21) {
            formationSpinner.setSelectedIndex(2);
        }else if (formationIndex<28) {
            formationSpinner.setSelectedIndex(3);
        }else if (formationIndex<35) {
            formationSpinner.setSelectedIndex(4);
        }else if (formationIndex<42) {
            formationSpinner.setSelectedIndex(5);
        }else if (formationIndex<49) {
            formationSpinner.setSelectedIndex(6);
        }else{
            formationSpinner.setSelectedIndex(7);
        }
    }
    /**
     * Completes a swap started by a long press. The players of the pending slot and of
     * activeSlotId are exchanged in both slotPlayers and slotAssignments, and that pending flag is
     * cleared. The checks form an else-if chain from 1 to 25, so only the lowest-numbered pending
     * slot is handled and any other pending flag is then cleared too. Tapping the pending slot itself swaps
     * a player with itself and just clears the flag. Both slots must hold a player, since
     * getForm() is called on each.
     */
    private void swapSlotPlayer(int activeSlotId) {
        // Example: with slot 1 pending and slot 3 tapped, the player at 3 moves to 1 and the
        // player at 1 moves to 3, and their getForm() values are exchanged the same way in
        // slotAssignments.
        if (swapPendingSlot1) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(1);
            slotPlayers.put(1, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            // The getForm() values are taken from the same two Player objects that were just
            // moved, so slotAssignments ends up in step with slotPlayers. These values are what
            // toLineupSlots writes out.
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(1, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot1 = false;
        } else if (swapPendingSlot2) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(2);
            slotPlayers.put(2, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(2, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot2 = false;

        } else if (swapPendingSlot3) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(3);
            slotPlayers.put(3, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(3, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot3 = false;

        } else if (swapPendingSlot4) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(4);
            slotPlayers.put(4, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(4, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot4 = false;

        } else if (swapPendingSlot5) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(5);
            slotPlayers.put(5, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(5, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot5 = false;

        } else if (swapPendingSlot6) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(6);
            slotPlayers.put(6, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(6, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot6 = false;
        } else if (swapPendingSlot7) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(7);
            slotPlayers.put(7, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(7, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot7 = false;

        } else if (swapPendingSlot8) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(8);
            slotPlayers.put(8, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(8, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot8 = false;

        } else if (swapPendingSlot9) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(9);
            slotPlayers.put(9, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(9, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot9 = false;

        } else if (swapPendingSlot10) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(10);
            slotPlayers.put(10, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(10, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot10 = false;

        } else if (swapPendingSlot11) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(11);
            slotPlayers.put(11, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(11, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot11 = false;

        } else if (swapPendingSlot12) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(12);
            slotPlayers.put(12, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(12, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot12 = false;

        } else if (swapPendingSlot13) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(13);
            slotPlayers.put(13, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(13, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot13 = false;
        }
        else if (swapPendingSlot14) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(14);
            slotPlayers.put(14, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(14, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot14 = false;

        } else if (swapPendingSlot15) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(15);
            slotPlayers.put(15, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(15, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot15 = false;

        } else if (swapPendingSlot16) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(16);
            slotPlayers.put(16, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(16, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot16 = false;

        } else if (swapPendingSlot17) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(17);
            slotPlayers.put(17, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(17, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot17 = false;

        } else if (swapPendingSlot18) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(18);
            slotPlayers.put(18, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(18, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot18 = false;

        } else if (swapPendingSlot19) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(19);
            slotPlayers.put(19, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(19, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot19 = false;

        } else if (swapPendingSlot20) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(20);
            slotPlayers.put(20, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(20, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot20 = false;

        } else if (swapPendingSlot21) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(21);
            slotPlayers.put(21, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(21, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot21 = false;

        } else if (swapPendingSlot22) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(22);
            slotPlayers.put(22, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(22, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot22 = false;

        } else if (swapPendingSlot23) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(23);
            slotPlayers.put(23, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(23, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot23 = false;

        } else if (swapPendingSlot24) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(24);
            slotPlayers.put(24, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(24, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot24 = false;

        } else if (swapPendingSlot25) {
            Player activeSlotPlayer = slotPlayers.get(activeSlotId);
            Player previousSlotPlayer = slotPlayers.get(25);
            slotPlayers.put(25, activeSlotPlayer);
            slotPlayers.put(activeSlotId, previousSlotPlayer);
            int activeSlotPlayerId = activeSlotPlayer.getForm();
            int previousSlotPlayerId = previousSlotPlayer.getForm();
            slotAssignments.put(25, activeSlotPlayerId);
            slotAssignments.put(activeSlotId, previousSlotPlayerId);
            swapPendingSlot25 = false;

        } 

        // If the tap came without a long press, no branch above ran and nothing was swapped, yet
        // the unchanged lineup is still written below.
        swapPendingSlot1 = swapPendingSlot2 = swapPendingSlot3 = swapPendingSlot4 = swapPendingSlot5 = false;
        swapPendingSlot6 = swapPendingSlot7 = swapPendingSlot8 = swapPendingSlot9 = swapPendingSlot10 = false;
        swapPendingSlot11 = swapPendingSlot12 = swapPendingSlot13 = swapPendingSlot14 = swapPendingSlot15 = false;
        swapPendingSlot16 = swapPendingSlot17 = swapPendingSlot18 = swapPendingSlot19 = swapPendingSlot20 = false;
        swapPendingSlot21 = swapPendingSlot22 = swapPendingSlot23 = swapPendingSlot24 = swapPendingSlot25 = false;

        // Writes the whole lineup after every tap, using the key layout that saveFormation reads:
        // keeper at key 1, active slots from key 2 upward.
        ExtraRecordsWriter lineupDb = new ExtraRecordsWriter(getActivity());
        lineupDb.saveLineups(toLineupSlots());
        lineupDb.close();
    }

    /**
     * The pitch slots in the stored lineup's order, as saveFormation deals them: the keeper in
     * slot 1, then the active pitch slots in ascending order in slots 2 to 11.
     */
    private HashMap<Integer, Integer> toLineupSlots() {
        // Snapshot of the flags in slot order; array index i stands for slot i + 1.
        Boolean[] active = {hasSlot1, hasSlot2, hasSlot3, hasSlot4, hasSlot5, hasSlot6, hasSlot7, hasSlot8,
                hasSlot9, hasSlot10, hasSlot11, hasSlot12, hasSlot13, hasSlot14, hasSlot15, hasSlot16,
                hasSlot17, hasSlot18, hasSlot19, hasSlot20, hasSlot21, hasSlot22, hasSlot23, hasSlot24, hasSlot25};
        // Output keys start at 1 for the keeper, while slotAssignments keeps the keeper at key 0.
        HashMap<Integer, Integer> lineup = new HashMap<>();
        lineup.put(1, slotAssignments.get(0));
        int slot = 2;
        for (int i = 0; i < active.length; i++) {
            if (active[i]) {
                // slot++ hands out keys 2 to 11 in a ten-slot formation. For 4-4-2 (1), key 2 gets
                // slot 1's value and key 11 gets slot 24's, the reverse of the read in
                // saveFormation.
                lineup.put(slot++, slotAssignments.get(i + 1));
            }
        }
        return lineup;
    }

    /**
     * Keeps the same players in the same order when the slot set changes. Players are gathered
     * from slot 0 and then slots 1 to 25 in ascending order, and dealt out again in that order
     * onto the newly active slots. Going from 4-4-2 (1) to 4-3-3 (1), slots 1, 2, 4 and 5 keep
     * their players, while the players at 11, 12, 14, 15, 22 and 24 move to 12, 13, 14, 21, 23 and
     * 25. slotAssignments is then rebuilt from scratch.
     */
    private void rebuildSlotPlayers() {
        ArrayList<Player> lineup = new ArrayList<>();
        // The keeper is added without a null check, and the last loop calls getForm() on every
        // entry, so slot 0 must hold a player.
        lineup.add(slotPlayers.get(0));
        // Empty keys are skipped, so the list is packed: its size is one keeper plus the number of
        // filled pitch slots.
        if(slotPlayers.get(1)!=null) {
            lineup.add(slotPlayers.get(1));
        }
        if(slotPlayers.get(2)!=null) {
            lineup.add(slotPlayers.get(2));
        }
        if(slotPlayers.get(3)!=null) {
            lineup.add(slotPlayers.get(3));
        }
        if(slotPlayers.get(4)!=null) {
            lineup.add(slotPlayers.get(4));
        }
        if(slotPlayers.get(5)!=null) {
            lineup.add(slotPlayers.get(5));
        }
        if(slotPlayers.get(6)!=null) {
            lineup.add(slotPlayers.get(6));
        }
        if(slotPlayers.get(7)!=null) {
            lineup.add(slotPlayers.get(7));
        }
        if(slotPlayers.get(8)!=null) {
            lineup.add(slotPlayers.get(8));
        }
        if(slotPlayers.get(9)!=null) {
            lineup.add(slotPlayers.get(9));
        }
        if(slotPlayers.get(10)!=null) {
            lineup.add(slotPlayers.get(10));
        }
        if(slotPlayers.get(11)!=null) {
            lineup.add(slotPlayers.get(11));
        }
        if(slotPlayers.get(12)!=null) {
            lineup.add(slotPlayers.get(12));
        }
        if(slotPlayers.get(13)!=null) {
            lineup.add(slotPlayers.get(13));
        }
        if(slotPlayers.get(14)!=null) {
            lineup.add(slotPlayers.get(14));
        }
        if(slotPlayers.get(15)!=null) {
            lineup.add(slotPlayers.get(15));
        }
        if(slotPlayers.get(16)!=null) {
            lineup.add(slotPlayers.get(16));
        }
        if(slotPlayers.get(17)!=null) {
            lineup.add(slotPlayers.get(17));
        }
        if(slotPlayers.get(18)!=null) {
            lineup.add(slotPlayers.get(18));
        }
        if(slotPlayers.get(19)!=null) {
            lineup.add(slotPlayers.get(19));
        }
        if(slotPlayers.get(20)!=null) {
            lineup.add(slotPlayers.get(20));
        }
        if(slotPlayers.get(21)!=null) {
            lineup.add(slotPlayers.get(21));
        }
        if(slotPlayers.get(22)!=null) {
            lineup.add(slotPlayers.get(22));
        }
        if(slotPlayers.get(23)!=null) {
            lineup.add(slotPlayers.get(23));
        }
        if(slotPlayers.get(24)!=null) {
            lineup.add(slotPlayers.get(24));
        }
        if(slotPlayers.get(25)!=null) {
            lineup.add(slotPlayers.get(25));
        }
        // Clearing drops the keys of slots that the new formation does not use; their players are
        // already copied into lineup.
        slotPlayers.clear();
        slotPlayers.put(0, lineup.get(0));
        // Position in lineup. Index 0 is the keeper, so pitch slots start at 1. lineup must hold
        // the keeper plus at least one player per active slot, or lineup.get throws
        // IndexOutOfBoundsException; every variant has ten active slots, so ten gathered pitch
        // players are enough.
        int activeSlotPlayer = 1;

        if (hasSlot1) {
            slotPlayers.put(1, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot2) {
            slotPlayers.put(2, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot3) {
            slotPlayers.put(3, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot4) {
            slotPlayers.put(4, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot5) {
            slotPlayers.put(5, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot6) {
            slotPlayers.put(6, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot7) {
            slotPlayers.put(7, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot8) {
            slotPlayers.put(8, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot9) {
            slotPlayers.put(9, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot10) {
            slotPlayers.put(10, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot11) {
            slotPlayers.put(11, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot12) {
            slotPlayers.put(12, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot13) {
            slotPlayers.put(13, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot14) {
            slotPlayers.put(14, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot15) {
            slotPlayers.put(15, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot16) {
            slotPlayers.put(16, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot17) {
            slotPlayers.put(17, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot18) {
            slotPlayers.put(18, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot19) {
            slotPlayers.put(19, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot20) {
            slotPlayers.put(20, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot21) {
            slotPlayers.put(21, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot22) {
            slotPlayers.put(22, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot23) {
            slotPlayers.put(23, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot24) {
            slotPlayers.put(24, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }
        if (hasSlot25) {
            slotPlayers.put(25, lineup.get(activeSlotPlayer));
            activeSlotPlayer++;
        }

        // Rebuilt from the new map, so every key in slotAssignments is a slot in use and holds
        // that player's getForm() value.
        slotAssignments.clear();
        for (Map.Entry<Integer,Player> entry : slotPlayers.entrySet()) {
            slotAssignments.put(entry.getKey(),entry.getValue().getForm());
        }
    }

    /**
     * Factory with no arguments. All state comes from the databases in onCreateView, not from a
     * Bundle.
     */
    public static FormationFragment newInstance() {
        FormationFragment fragment = new FormationFragment();
        return fragment;
    }


    /**
     * Calls only the superclass; all setup happens in onCreateView and onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the animation on every active slot except a pending one, so all other active slots
     * move while the long-pressed slot stays still. onLongClick calls it right after setting a
     * pending flag, and cancelPositionAnimations stops the animations on the next tap.
     */
    private void animatePendingSlots() {
        if (hasSlot1&&!swapPendingSlot1) {
            positionView1.startAnimation(getActivity());
        }
        if (hasSlot2&&!swapPendingSlot2) {
            positionView2.startAnimation(getActivity());
        }
        if (hasSlot3&&!swapPendingSlot3) {
            positionView3.startAnimation(getActivity());
        }
        if (hasSlot4&&!swapPendingSlot4) {
            positionView4.startAnimation(getActivity());
        }
        if (hasSlot5&&!swapPendingSlot5) {
            positionView5.startAnimation(getActivity());
        }
        if (hasSlot6&&!swapPendingSlot6) {
            positionView6.startAnimation(getActivity());
        }
        if (hasSlot7&&!swapPendingSlot7) {
            positionView7.startAnimation(getActivity());
        }
        if (hasSlot8&&!swapPendingSlot8) {
            positionView8.startAnimation(getActivity());
        }
        if (hasSlot9&&!swapPendingSlot9) {
            positionView9.startAnimation(getActivity());
        }
        if (hasSlot10&&!swapPendingSlot10) {
            positionView10.startAnimation(getActivity());
        }
        if (hasSlot11&&!swapPendingSlot11) {
            positionView11.startAnimation(getActivity());
        }
        if (hasSlot12&&!swapPendingSlot12) {
            positionView12.startAnimation(getActivity());
        }
        if (hasSlot13&&!swapPendingSlot13) {
            positionView13.startAnimation(getActivity());
        }
        if (hasSlot14&&!swapPendingSlot14) {
            positionView14.startAnimation(getActivity());
        }
        if (hasSlot15&&!swapPendingSlot15) {
            positionView15.startAnimation(getActivity());
        }
        if (hasSlot16&&!swapPendingSlot16) {
            positionView16.startAnimation(getActivity());
        }
        if (hasSlot17&&!swapPendingSlot17) {
            positionView17.startAnimation(getActivity());
        }
        if (hasSlot18&&!swapPendingSlot18) {
            positionView18.startAnimation(getActivity());
        }
        if (hasSlot19&&!swapPendingSlot19) {
            positionView19.startAnimation(getActivity());
        }
        if (hasSlot20&&!swapPendingSlot20) {
            positionView20.startAnimation(getActivity());
        }
        if (hasSlot21&&!swapPendingSlot21) {
            positionView21.startAnimation(getActivity());
        }
        if (hasSlot22&&!swapPendingSlot22) {
            positionView22.startAnimation(getActivity());
        }
        if (hasSlot23&&!swapPendingSlot23) {
            positionView23.startAnimation(getActivity());
        }
        if (hasSlot24&&!swapPendingSlot24) {
            positionView24.startAnimation(getActivity());
        }
        if (hasSlot25&&!swapPendingSlot25) {
            positionView25.startAnimation(getActivity());
        }
    }
    /**
     * Reads the saved formation index and the two GameState ids, fills the 50 variant names, finds
     * the views and wires every listener, then returns the inflated layout. Players are not loaded
     * here; onViewCreated does that once the views exist. The stored index must lie between 0 and
     * 49, or formationNames.get(formationIndex) below throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;
        FormationDatabase formationDb;
        formationDb = new FormationDatabase(getActivity());
        formationIndex = formationDb.getFormation();
        formationDb.close();

        // GameState is opened only to read the two ids that adjustLineup receives in
        // saveFormation.
        GameState teamDb = new GameState(getActivity());
        teamId = teamDb.getCurrentUserId();
        squadId = teamDb.getCurrentSaveId();
        teamDb.close();

        // Clearing first matters because onCreateView can run again on the same fragment instance,
        // for example when it comes back from the back stack. Without it the list would grow past
        // 50 entries and move the wrap point of the next button.
        formationNames.clear();
        // A name's position in the list is its formation index. An entry added or moved here must
        // be matched in all three switches of both slot methods and in the spinner group mapping.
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
        formationNames.add("4-2-4");
        // Inflated with attachToRoot false, as a fragment's view must be; the fragment manager
        // adds the returned view to the container.
        rootView = inflater.inflate(R.layout.fragment_squad_formation_frag, container, false);
        backButton = rootView.findViewById(R.id.bt_formation_back);
        nextButton = rootView.findViewById(R.id.bt_formation_next);
        formationText = rootView.findViewById(R.id.formation_textview);


        positionView1 = rootView.findViewById(R.id.pos_1);
        positionView2 = rootView.findViewById(R.id.pos_2);
        positionView3 = rootView.findViewById(R.id.pos_3);
        positionView4 = rootView.findViewById(R.id.pos_4);
        positionView5 = rootView.findViewById(R.id.pos_5);
        positionView6 = rootView.findViewById(R.id.pos_6);
        positionView7 = rootView.findViewById(R.id.pos_7);
        positionView8 = rootView.findViewById(R.id.pos_8);
        positionView9 = rootView.findViewById(R.id.pos_9);
        positionView10 = rootView.findViewById(R.id.pos_10);
        positionView11 = rootView.findViewById(R.id.pos_11);
        positionView12 = rootView.findViewById(R.id.pos_12);
        positionView13 = rootView.findViewById(R.id.pos_13);
        positionView14 = rootView.findViewById(R.id.pos_14);
        positionView15 = rootView.findViewById(R.id.pos_15);
        positionView16 = rootView.findViewById(R.id.pos_16);
        positionView17 = rootView.findViewById(R.id.pos_17);
        positionView18 = rootView.findViewById(R.id.pos_18);
        positionView19 = rootView.findViewById(R.id.pos_19);
        positionView20 = rootView.findViewById(R.id.pos_20);
        positionView21 = rootView.findViewById(R.id.pos_21);
        positionView22 = rootView.findViewById(R.id.pos_22);
        positionView23 = rootView.findViewById(R.id.pos_23);
        positionView24 = rootView.findViewById(R.id.pos_24);
        positionView25 = rootView.findViewById(R.id.pos_25);

        // A long press starts a swap and a plain tap finishes it. Both listeners are this
        // fragment, which tells the views apart by reference.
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


        // Eight group labels, one per spinner entry. Their order must fit the mapping in
        // onItemSelected, where entry 0 opens index 0 and entry 7 opens index 49.
        LinkedList<String> dataset = new LinkedList<>(Arrays.asList(getString(R.string.formation_0),
                getString(R.string.formation_1),
                getString(R.string.formation_2),
                getString(R.string.formation_3),
                getString(R.string.formation_4),
                getString(R.string.formation_5),
                getString(R.string.formation_6),
                getString(R.string.formation_7)));
        formationSpinner = rootView.findViewById(R.id.formations_spinner);
        formationSpinner.setOnItemSelectedListener(this);
        formationSpinner.setBackgroundColor(getResources().getColor(R.color.darker_label));
        formationSpinner.setPadding(10,0,10,0);
        formationSpinner.attachDataSource(dataset);
        formationSpinner.setArrowDrawable(R.drawable.dropdownarrow_brown);
        // Shows the variant name right away; the pitch itself is filled in onViewCreated.
        formationText.setText(formationNames.get(formationIndex));


        // Loads the FontAwesome font from the app's assets, so the two button labels set from the
        // font_awesome string resources are drawn with that icon font.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        backButton.setTypeface(font);
        nextButton.setTypeface(font);
        backButton.setText(R.string.font_awesome_backarrow_icon);
        nextButton.setText(R.string.font_awesome_nextarrow_icon);


        backButton.setOnClickListener(this::showPreviousFormation);
        nextButton.setOnClickListener(this::showNextFormation);

        return rootView;
    }

    /**
     * Builds the first pitch. It clears every flag and hides every view, sets the flags for the
     * stored formation without re-dealing players, loads the players for those slots from the
     * stored records, draws them, and then points the spinner at the variant's group. The quiet
     * setup must come before saveFormation, because the record keys that saveFormation reads
     * follow the flags.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        hideAllPositions();
        // setFormationSlots would try to re-deal slotPlayers here, before any players are loaded.
        setFormationSlotsQuietly();
        // Fills slotAssignments and slotPlayers from the stored records, for exactly the active
        // slots.
        saveFormation();
        // Drawing waits until saveFormation has filled slotPlayers, because the bind calls read a
        // player for every active slot.
        showFirstFiveSlots();
        showMiddleSlots();
        showLastFiveSlots();

        // Same group mapping as the arrow buttons, so the spinner shows the group of the stored
        // variant.
        if(formationIndex<7){
            formationSpinner.setSelectedIndex(0);
        } else if(formationIndex<14) {
            formationSpinner.setSelectedIndex(1);
        }else if (formationIndex<21) {
            formationSpinner.setSelectedIndex(2);
        }else if (formationIndex<28) {
            formationSpinner.setSelectedIndex(3);
        }else if (formationIndex<35) {
            formationSpinner.setSelectedIndex(4);
        }else if (formationIndex<42) {
            formationSpinner.setSelectedIndex(5);
        }else if (formationIndex<49) {
            formationSpinner.setSelectedIndex(6);
        }else{
            formationSpinner.setSelectedIndex(7);
        }
    }
    /**
     * Draws back slots 1 to 5. Each key from 1 to 5 in slotPlayers sets its flag and makes its
     * view visible. Then each active back slot is bound to its player's name, getDribbling,
     * getDribbling2, getPositionIndex, getRole, its slot number and getFitness. A flag that is
     * true needs a player under that key, or the bind line throws NullPointerException; after
     * rebuildSlotPlayers the keys and flags always match.
     */
    private void showFirstFiveSlots() {

        //Set first 5 indices to be visible depending on formation
        for (Map.Entry<Integer, Player> entry : slotPlayers.entrySet()) {
            // Key 0, the keeper, has no view here and is skipped, as are middle and forward keys.
            if (entry.getKey() > 5||entry.getKey()<=0) continue;

            switch (entry.getKey()) {
                case 1:
                    hasSlot1 = true;
                    positionView1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    hasSlot2 = true;
                    positionView2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    hasSlot3 = true;
                    positionView3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    hasSlot4 = true;
                    positionView4.setVisibility(View.VISIBLE);
                    break;
                // Only key 5 reaches the default arm, because the guard above lets through only 1
                // to 5.
                default:
                    hasSlot5 = true;
                    positionView5.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Binding follows the flags, while visibility follows the map keys, so the two must agree
        // for a slot to be both shown and filled.
        if (hasSlot1) {
            positionView1.bindPlayer(getActivity(), slotPlayers.get(1).getName(), slotPlayers.get(1).getDribbling(), slotPlayers.get(1).getDribbling2(), slotPlayers.get(1).getPositionIndex(), slotPlayers.get(1).getRole(), 1, slotPlayers.get(1).getFitness());
        }
        if (hasSlot2) {
            positionView2.bindPlayer(getActivity(), slotPlayers.get(2).getName(), slotPlayers.get(2).getDribbling(), slotPlayers.get(2).getDribbling2(), slotPlayers.get(2).getPositionIndex(), slotPlayers.get(2).getRole(), 2, slotPlayers.get(2).getFitness());
        }
        if (hasSlot3) {
            positionView3.bindPlayer(getActivity(), slotPlayers.get(3).getName(), slotPlayers.get(3).getDribbling(), slotPlayers.get(3).getDribbling2(), slotPlayers.get(3).getPositionIndex(), slotPlayers.get(3).getRole(), 3, slotPlayers.get(3).getFitness());
        }
        if (hasSlot4) {
            positionView4.bindPlayer(getActivity(), slotPlayers.get(4).getName(), slotPlayers.get(4).getDribbling(), slotPlayers.get(4).getDribbling2(), slotPlayers.get(4).getPositionIndex(), slotPlayers.get(4).getRole(), 4, slotPlayers.get(4).getFitness());
        }
        if (hasSlot5) {
            positionView5.bindPlayer(getActivity(), slotPlayers.get(5).getName(), slotPlayers.get(5).getDribbling(), slotPlayers.get(5).getDribbling2(), slotPlayers.get(5).getPositionIndex(), slotPlayers.get(5).getRole(), 5, slotPlayers.get(5).getFitness());
        }

    }
    /**
     * Draws forward slots 21 to 25 the same way showFirstFiveSlots draws the back line. Keys from
     * 21 up set their flag and become visible, then every active forward slot is bound to its
     * player with the same seven values.
     */
    private void showLastFiveSlots() {
        //Set last 5 indices to be visible depending on formation
        for (Map.Entry<Integer, Player> entry : slotPlayers.entrySet()) {
            // Only a lower bound is checked, so everything below 21, keeper included, is skipped.
            if (entry.getKey() < 21) continue;
            switch (entry.getKey()) {
                case 21:
                    hasSlot21 = true;
                    positionView21.setVisibility(View.VISIBLE);
                    break;
                case 22:
                    hasSlot22 = true;
                    positionView22.setVisibility(View.VISIBLE);
                    break;
                case 23:
                    hasSlot23 = true;
                    positionView23.setVisibility(View.VISIBLE);
                    break;
                case 24:
                    hasSlot24 = true;
                    positionView24.setVisibility(View.VISIBLE);
                    break;
                // The default arm takes slot 25, and would also take any key above it.
                default:
                    hasSlot25 = true;
                    positionView25.setVisibility(View.VISIBLE);
                    break;
            }
        }

        if(hasSlot21) {
            positionView21.bindPlayer(getActivity(), slotPlayers.get(21).getName(), slotPlayers.get(21).getDribbling(), slotPlayers.get(21).getDribbling2(), slotPlayers.get(21).getPositionIndex(), slotPlayers.get(21).getRole(),21, slotPlayers.get(21).getFitness());
        }
        if(hasSlot22) {
            positionView22.bindPlayer(getActivity(), slotPlayers.get(22).getName(), slotPlayers.get(22).getDribbling(), slotPlayers.get(22).getDribbling2(), slotPlayers.get(22).getPositionIndex(), slotPlayers.get(22).getRole(),22, slotPlayers.get(22).getFitness());
        }
        if(hasSlot23) {
            positionView23.bindPlayer(getActivity(), slotPlayers.get(23).getName(), slotPlayers.get(23).getDribbling(), slotPlayers.get(23).getDribbling2(), slotPlayers.get(23).getPositionIndex(), slotPlayers.get(23).getRole(),23, slotPlayers.get(23).getFitness());
        }
        if(hasSlot24) {
            positionView24.bindPlayer(getActivity(), slotPlayers.get(24).getName(), slotPlayers.get(24).getDribbling(), slotPlayers.get(24).getDribbling2(), slotPlayers.get(24).getPositionIndex(), slotPlayers.get(24).getRole(),24, slotPlayers.get(24).getFitness());
        }
        if(hasSlot25) {
            positionView25.bindPlayer(getActivity(), slotPlayers.get(25).getName(), slotPlayers.get(25).getDribbling(), slotPlayers.get(25).getDribbling2(), slotPlayers.get(25).getPositionIndex(), slotPlayers.get(25).getRole(),25, slotPlayers.get(25).getFitness());
        }

    }
    /**
     * Draws middle slots 6 to 20, the range whose use differs most between variants. Keys strictly
     * between 5 and 21 set their flag and make their view visible through an if-else chain whose
     * final else stands for slot 20.
     */
    private void showMiddleSlots() {
        //Set middle indices (6 to 20) to be visible depending on formation
        for (Map.Entry<Integer, Player> entry : slotPlayers.entrySet()) {
            if (entry.getKey() > 5 && entry.getKey() < 21) {
                if (entry.getKey() == 6) {
                    hasSlot6 = true;
                    positionView6.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 7) {
                    hasSlot7 = true;
                    positionView7.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 8) {
                    hasSlot8 = true;
                    positionView8.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 9) {
                    hasSlot9 = true;
                    positionView9.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 10) {
                    hasSlot10 = true;
                    positionView10.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 11) {
                    hasSlot11 = true;
                    positionView11.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 12) {
                    hasSlot12 = true;
                    positionView12.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 13) {
                    hasSlot13 = true;
                    positionView13.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 14) {
                    hasSlot14 = true;
                    positionView14.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 15) {
                    hasSlot15 = true;
                    positionView15.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 16) {
                    hasSlot16 = true;
                    positionView16.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 17) {
                    hasSlot17 = true;
                    positionView17.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 18) {
                    hasSlot18 = true;
                    positionView18.setVisibility(View.VISIBLE);
                } else if (entry.getKey() == 19) {
                    hasSlot19 = true;
                    positionView19.setVisibility(View.VISIBLE);
                } else {
                    hasSlot20 = true;
                    positionView20.setVisibility(View.VISIBLE);
                }
            }
            // This bind block is inside the for loop, so it runs once for each entry in
            // slotPlayers, each time binding every middle slot whose flag is set so far. Every
            // active middle slot therefore needs a player in slotPlayers.
            if (hasSlot6) {
                positionView6.bindPlayer(getActivity(), slotPlayers.get(6).getName(), slotPlayers.get(6).getDribbling(), slotPlayers.get(6).getDribbling2(), slotPlayers.get(6).getPositionIndex(), slotPlayers.get(6).getRole(), 6, slotPlayers.get(6).getFitness());
            }
            if (hasSlot7) {
                positionView7.bindPlayer(getActivity(), slotPlayers.get(7).getName(), slotPlayers.get(7).getDribbling(), slotPlayers.get(7).getDribbling2(), slotPlayers.get(7).getPositionIndex(), slotPlayers.get(7).getRole(), 7, slotPlayers.get(7).getFitness());
            }
            if (hasSlot8) {
                positionView8.bindPlayer(getActivity(), slotPlayers.get(8).getName(), slotPlayers.get(8).getDribbling(), slotPlayers.get(8).getDribbling2(), slotPlayers.get(8).getPositionIndex(), slotPlayers.get(8).getRole(), 8, slotPlayers.get(8).getFitness());
            }
            if (hasSlot9) {
                positionView9.bindPlayer(getActivity(), slotPlayers.get(9).getName(), slotPlayers.get(9).getDribbling(), slotPlayers.get(9).getDribbling2(), slotPlayers.get(9).getPositionIndex(), slotPlayers.get(9).getRole(), 9, slotPlayers.get(9).getFitness());
            }
            if (hasSlot10) {
                positionView10.bindPlayer(getActivity(), slotPlayers.get(10).getName(), slotPlayers.get(10).getDribbling(), slotPlayers.get(10).getDribbling2(), slotPlayers.get(10).getPositionIndex(), slotPlayers.get(10).getRole(), 10, slotPlayers.get(10).getFitness());
            }
            if (hasSlot11) {
                positionView11.bindPlayer(getActivity(), slotPlayers.get(11).getName(), slotPlayers.get(11).getDribbling(), slotPlayers.get(11).getDribbling2(), slotPlayers.get(11).getPositionIndex(), slotPlayers.get(11).getRole(), 11, slotPlayers.get(11).getFitness());
            }
            if (hasSlot12) {
                positionView12.bindPlayer(getActivity(), slotPlayers.get(12).getName(), slotPlayers.get(12).getDribbling(), slotPlayers.get(12).getDribbling2(), slotPlayers.get(12).getPositionIndex(), slotPlayers.get(12).getRole(), 12, slotPlayers.get(12).getFitness());
            }
            if (hasSlot13) {
                positionView13.bindPlayer(getActivity(), slotPlayers.get(13).getName(), slotPlayers.get(13).getDribbling(), slotPlayers.get(13).getDribbling2(), slotPlayers.get(13).getPositionIndex(), slotPlayers.get(13).getRole(), 13, slotPlayers.get(13).getFitness());
            }
            if (hasSlot14) {
                positionView14.bindPlayer(getActivity(), slotPlayers.get(14).getName(), slotPlayers.get(14).getDribbling(), slotPlayers.get(14).getDribbling2(), slotPlayers.get(14).getPositionIndex(), slotPlayers.get(14).getRole(), 14, slotPlayers.get(14).getFitness());
            }
            if (hasSlot15) {
                positionView15.bindPlayer(getActivity(), slotPlayers.get(15).getName(), slotPlayers.get(15).getDribbling(), slotPlayers.get(15).getDribbling2(), slotPlayers.get(15).getPositionIndex(), slotPlayers.get(15).getRole(), 15, slotPlayers.get(15).getFitness());
            }
            if (hasSlot16) {
                positionView16.bindPlayer(getActivity(), slotPlayers.get(16).getName(), slotPlayers.get(16).getDribbling(), slotPlayers.get(16).getDribbling2(), slotPlayers.get(16).getPositionIndex(), slotPlayers.get(16).getRole(), 16, slotPlayers.get(16).getFitness());
            }
            if (hasSlot17) {
                positionView17.bindPlayer(getActivity(), slotPlayers.get(17).getName(), slotPlayers.get(17).getDribbling(), slotPlayers.get(17).getDribbling2(), slotPlayers.get(17).getPositionIndex(), slotPlayers.get(17).getRole(), 17, slotPlayers.get(17).getFitness());
            }
            if (hasSlot18) {
                positionView18.bindPlayer(getActivity(), slotPlayers.get(18).getName(), slotPlayers.get(18).getDribbling(), slotPlayers.get(18).getDribbling2(), slotPlayers.get(18).getPositionIndex(), slotPlayers.get(18).getRole(), 18, slotPlayers.get(18).getFitness());
            }
            if (hasSlot19) {
                positionView19.bindPlayer(getActivity(), slotPlayers.get(19).getName(), slotPlayers.get(19).getDribbling(), slotPlayers.get(19).getDribbling2(), slotPlayers.get(19).getPositionIndex(), slotPlayers.get(19).getRole(), 19, slotPlayers.get(19).getFitness());
            }
            if (hasSlot20) {
                positionView20.bindPlayer(getActivity(), slotPlayers.get(20).getName(), slotPlayers.get(20).getDribbling(), slotPlayers.get(20).getDribbling2(), slotPlayers.get(20).getPositionIndex(), slotPlayers.get(20).getRole(), 20, slotPlayers.get(20).getFitness());
            }
        }

    }
    /**
     * Stops the animation of every position view whose current animation has started and not yet
     * ended. Views with no animation, or with one that has already finished, are left alone.
     * onClick runs it first on every tap, before the swap.
     */
    private void cancelPositionAnimations() {

        // The checks below allow getAnime() to return null, for a view that has no animation
        // object yet.
        Animation cAnimation1 = positionView1.getAnime();
        Animation cAnimation2 = positionView2.getAnime();
        Animation cAnimation3 = positionView3.getAnime();
        Animation cAnimation4 = positionView4.getAnime();
        Animation cAnimation5 = positionView5.getAnime();
        Animation cAnimation6 = positionView6.getAnime();
        Animation cAnimation7 = positionView7.getAnime();
        Animation cAnimation8 = positionView8.getAnime();
        Animation cAnimation9 = positionView9.getAnime();
        Animation cAnimation10 = positionView10.getAnime();
        Animation cAnimation11 = positionView11.getAnime();
        Animation cAnimation12 = positionView12.getAnime();
        Animation cAnimation13 = positionView13.getAnime();
        Animation cAnimation14 = positionView14.getAnime();
        Animation cAnimation15 = positionView15.getAnime();
        Animation cAnimation16 = positionView16.getAnime();
        Animation cAnimation17 = positionView17.getAnime();
        Animation cAnimation18 = positionView18.getAnime();
        Animation cAnimation19 = positionView19.getAnime();
        Animation cAnimation20 = positionView20.getAnime();
        Animation cAnimation21 = positionView21.getAnime();
        Animation cAnimation22 = positionView22.getAnime();
        Animation cAnimation23 = positionView23.getAnime();
        Animation cAnimation24 = positionView24.getAnime();
        Animation cAnimation25 = positionView25.getAnime();

        // Cancel animation
        if(cAnimation1 !=null&&cAnimation1.hasStarted()&& !cAnimation1.hasEnded()){
            positionView1.stopAnimation();
        }
        if(cAnimation2 !=null&&cAnimation2.hasStarted()&& !cAnimation2.hasEnded()){
            positionView2.stopAnimation();
        }
        if(cAnimation3 !=null&&cAnimation3.hasStarted()&& !cAnimation3.hasEnded()){
            positionView3.stopAnimation();
        }
        if(cAnimation4 !=null&&cAnimation4.hasStarted()&& !cAnimation4.hasEnded()){
            positionView4.stopAnimation();
        }
        if(cAnimation5 !=null&&cAnimation5.hasStarted()&& !cAnimation5.hasEnded()){
            positionView5.stopAnimation();
        }
        if(cAnimation6 !=null&&cAnimation6.hasStarted()&& !cAnimation6.hasEnded()){
            positionView6.stopAnimation();
        }
        if(cAnimation7 !=null&&cAnimation7.hasStarted()&& !cAnimation7.hasEnded()){
            positionView7.stopAnimation();
        }
        if(cAnimation8 !=null&&cAnimation8.hasStarted()&& !cAnimation8.hasEnded()){
            positionView8.stopAnimation();
        }
        if(cAnimation9 !=null&&cAnimation9.hasStarted()&& !cAnimation9.hasEnded()){
            positionView9.stopAnimation();
        }
        if(cAnimation10 !=null&&cAnimation10.hasStarted()&& !cAnimation10.hasEnded()){
            positionView10.stopAnimation();
        }
        if(cAnimation11 !=null&&cAnimation11.hasStarted()&& !cAnimation11.hasEnded()){
            positionView11.stopAnimation();
        }
        if(cAnimation12 !=null&&cAnimation12.hasStarted()&& !cAnimation12.hasEnded()){
            positionView12.stopAnimation();
        }
        if(cAnimation13 !=null&&cAnimation13.hasStarted()&& !cAnimation13.hasEnded()){
            positionView13.stopAnimation();
        }
        if(cAnimation14 !=null&&cAnimation14.hasStarted()&& !cAnimation14.hasEnded()){
            positionView14.stopAnimation();
        }
        if(cAnimation15 !=null&&cAnimation15.hasStarted()&& !cAnimation15.hasEnded()){
            positionView15.stopAnimation();
        }
        if(cAnimation16 !=null&&cAnimation16.hasStarted()&& !cAnimation16.hasEnded()){
            positionView16.stopAnimation();
        }
        if(cAnimation17 !=null&&cAnimation17.hasStarted()&& !cAnimation17.hasEnded()){
            positionView17.stopAnimation();
        }
        if(cAnimation18 !=null&&cAnimation18.hasStarted()&& !cAnimation18.hasEnded()){
            positionView18.stopAnimation();
        }
        if(cAnimation19 !=null&&cAnimation19.hasStarted()&& !cAnimation19.hasEnded()){
            positionView19.stopAnimation();
        }
        if(cAnimation20 !=null&&cAnimation20.hasStarted()&& !cAnimation20.hasEnded()){
            positionView20.stopAnimation();
        }
        if(cAnimation21 !=null&&cAnimation21.hasStarted()&& !cAnimation21.hasEnded()){
            positionView21.stopAnimation();
        }
        if(cAnimation22 !=null&&cAnimation22.hasStarted()&& !cAnimation22.hasEnded()){
            positionView22.stopAnimation();
        }
        if(cAnimation23 !=null&&cAnimation23.hasStarted()&& !cAnimation23.hasEnded()){
            positionView23.stopAnimation();
        }
        if(cAnimation24 !=null&&cAnimation24.hasStarted()&& !cAnimation24.hasEnded()){
            positionView24.stopAnimation();
        }
        if(cAnimation25 !=null&&cAnimation25.hasStarted()&& !cAnimation25.hasEnded()){
            positionView25.stopAnimation();
        }
    }
    /**
     * Finishes a swap or, if none is pending, just saves and redraws. Animations stop, the arrows
     * and spinner are unlocked, swapSlotPlayer runs with the tapped slot's number, and all three
     * slot groups are bound again. The redraw skips hideAllPositions because a swap changes which
     * player sits in a slot, not which slots are used.
     */
    @Override
    public void onClick(View v) {
        // Each check compares view references, and the tapped view equals only one field, so
        // exactly one block runs per tap.
        if(v==positionView1) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(1);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView2) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(2);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView3) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(3);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView4) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(4);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView5) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(5);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView6) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(6);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView7) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(7);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView8) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(8);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView9) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(9);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView10) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(10);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView11) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(11);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView12) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(12);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView13) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(13);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView14) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(14);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView15) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(15);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView16) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(16);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView17) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(17);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView18) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(18);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView19) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(19);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView20) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(20);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView21) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(21);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView22) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(22);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView23) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(23);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView24) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(24);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
        if(v==positionView25) {
            cancelPositionAnimations();
            enablePositionButtons();
            swapSlotPlayer(25);
            showFirstFiveSlots();
            showMiddleSlots();
            showLastFiveSlots();
        }
    }

    /**
     * Jumps to the first variant of the chosen group. Entry i from 0 to 6 gives index 7 times i,
     * so entry 3 gives 21, 5-4-1 (1); any other entry gives 49, the 4-2-4. The index is saved at
     * once and the pitch is rebuilt with the current players re-dealt, as the arrow buttons do.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        if (i == 0) {
            formationIndex = 0;
        } else if (i == 1) {
            formationIndex = 7;
        } else if (i == 2) {
            formationIndex = 14;
        } else if (i == 3) {
            formationIndex = 21;
        } else if (i == 4) {
            formationIndex = 28;
        } else if (i == 5) {
            formationIndex = 35;
        } else if (i == 6) {
            formationIndex = 42;
        } else {
            formationIndex = 49;
        }

        formationText.setText(formationNames.get(formationIndex));

        FormationDatabase formationDb = new FormationDatabase(getActivity());
        formationDb.setFormation(formationIndex);
        formationDb.close();
        hideAllPositions();
        setFormationSlots();
        showFirstFiveSlots();
        showMiddleSlots();
        showLastFiveSlots();
    }
    /**
     * Required by AdapterView.OnItemSelectedListener; when nothing is selected, the formation
     * stays as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Marks the pressed slot for a swap, but only if that slot is active. It then animates the
     * other active slots and locks the arrows and spinner until the next tap. Returning true
     * consumes the long press, so Android does not also deliver a click, which would end the swap
     * at once by swapping the slot with itself.
     */
    @Override
    public boolean onLongClick(View v) {
        // animatePendingSlots reads the pending flag, so it must be set first; otherwise the
        // pressed slot would animate as well.
        if(v==positionView1&&hasSlot1) {
            swapPendingSlot1 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView2&&hasSlot2) {
            swapPendingSlot2 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView3&&hasSlot3) {
            swapPendingSlot3 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView4&&hasSlot4) {
            swapPendingSlot4 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView5&&hasSlot5) {
            swapPendingSlot5 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView6&&hasSlot6) {
            swapPendingSlot6 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView7&&hasSlot7) {
            swapPendingSlot7 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView8&&hasSlot8) {
            swapPendingSlot8 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView9&&hasSlot9) {
            swapPendingSlot9 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView10&&hasSlot10) {
            swapPendingSlot10 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView11&&hasSlot11) {
            swapPendingSlot11 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView12&&hasSlot12) {
            swapPendingSlot12 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView13&&hasSlot13) {
            swapPendingSlot13 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView14&&hasSlot14) {
            swapPendingSlot14 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView15&&hasSlot15) {
            swapPendingSlot15 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView16&&hasSlot16) {
            swapPendingSlot16 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView17&&hasSlot17) {
            swapPendingSlot17 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView18&&hasSlot18) {
            swapPendingSlot18 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView19&&hasSlot19) {
            swapPendingSlot19 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView20&&hasSlot20) {
            swapPendingSlot20 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView21&&hasSlot21) {
            swapPendingSlot21 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView22&&hasSlot22) {
            swapPendingSlot22 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView23&&hasSlot23) {
            swapPendingSlot23 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView24&&hasSlot24) {
            swapPendingSlot24 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        if(v==positionView25&&hasSlot25) {
            swapPendingSlot25 = true;
            animatePendingSlots();
            disablePositionButtons();
        }
        // true is returned for every view, active or not, so a long press on an inactive slot is
        // consumed too, without any change.
        return true;
    }

}
