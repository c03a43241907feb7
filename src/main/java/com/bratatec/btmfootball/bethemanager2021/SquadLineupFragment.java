/*
 * Shows and edits the match lineup for one team: a goalkeeper slot (1), ten starter slots (2 to
 * 11) and seven bench slots (12 to 18). Each slot holds a player's getForm value in the
 * slotPlayerIds map, which ExtraRecordsWriter loads and saves. onCreateView reads the formation id
 * and the lineup, loads the team's player lists from TeamDatabase, binds every view, then runs a
 * fixed refresh chain: ball colours, active-slot flags, visibility, starter rows, bench rows and
 * the summary. The summary step sums attributes of the chosen starters and starts a background
 * thread whose messages make animationHandler count the rings and harmony bar up from zero. The
 * auto-fill and clear buttons change and save the lineup, rerun the chain and ask the hosting
 * Squad activity to refresh its tab, and onResume reloads the saved lineup and refreshes again.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Lint's UseSparseArrays warning is silenced because lineup state is kept in HashMap<Integer,
 * Integer> maps keyed by slot number.
 */
@SuppressLint("UseSparseArrays")
public class SquadLineupFragment extends Fragment {

    /**
     * Read through FormationDatabase in onCreateView. Drives applyFormationFlags and
     * updateBallBackgrounds.
     */
    private int formationId;

    /**
     * Header views filled by bindTeamBadge: the team name, the badge image tinted with one club
     * colour, and a circle painted with the other.
     */
    private TextView teamNameText;
    private ImageView teamBadgeImage;
    private CustomCircleView badgeSecondColorView;

    /**
     * Pitch markers for slots 2 to 18; slot 1 has none. updateBallBackgrounds colours markers 2 to
     * 11 by formation and 12 to 18 with the bench drawable, and the populate methods swap a marker
     * to suspended_icon when its player is injured.
     */
    private View ball2View;
    private View ball3View;
    private View ball4View;
    private View ball5View;
    private View ball6View;
    private View ball7View;
    private View ball8View;
    private View ball9View;
    private View ball10View;
    private View ball11View;
    private View ball12View;
    private View ball13View;
    private View ball14View;
    private View ball15View;
    private View ball16View;
    private View ball17View;
    private View ball18View;

    /**
     * Name labels for slots 1 to 18; the seventeenth is named playerName17Text2.
     * populatePlayerViews first resets all eighteen to the placeholder string, so a row whose
     * stored id matches no loaded player keeps that text.
     */
    private TextView playerName1Text;
    private TextView playerName2Text;
    private TextView playerName3Text;
    private TextView playerName4Text;
    private TextView playerName5Text;
    private TextView playerName6Text;
    private TextView playerName7Text;
    private TextView playerName8Text;
    private TextView playerName9Text;
    private TextView playerName10Text;
    private TextView playerName11Text;
    private TextView playerName12Text;
    private TextView playerName13Text;
    private TextView playerName14Text;
    private TextView playerName15Text;
    private TextView playerName16Text;
    private TextView playerName17Text2;
    private TextView playerName18Text;

    /**
     * Fitness labels, one per slot, showing the player's energy rounded to a whole percent
     * followed by an icon glyph drawn with the icon font; updateSlotVisibility hides them when the
     * slot is inactive.
     */
    private TextView fitness1Text;
    private TextView fitness2Text;
    private TextView fitness3Text;
    private TextView fitness4Text;
    private TextView fitness5Text;
    private TextView fitness6Text;
    private TextView fitness7Text;
    private TextView fitness8Text;
    private TextView fitness9Text;
    private TextView fitness10Text;
    private TextView fitness11Text;
    private TextView fitness12Text;
    private TextView fitness13Text;
    private TextView fitness14Text;
    private TextView fitness15Text;
    private TextView fitness16Text;
    private TextView fitness17Text;
    private TextView fitness18Text;

    /**
     * Morale labels, one per slot; the value shown is the player's condition mapped linearly so
     * that 0.8 reads 0% and 1.2 reads 100%.
     */
    private TextView morale1Text;
    private TextView morale2Text;
    private TextView morale3Text;
    private TextView morale4Text;
    private TextView morale5Text;
    private TextView morale6Text;
    private TextView morale7Text;
    private TextView morale8Text;
    private TextView morale9Text;
    private TextView morale10Text;
    private TextView morale11Text;
    private TextView morale12Text;
    private TextView morale13Text;
    private TextView morale14Text;
    private TextView morale15Text;
    private TextView morale16Text;
    private TextView morale17Text;
    private TextView morale18Text;

    /**
     * Counters written by updateSummaryAndAnimate: keepers matched in slot 1, uninjured outfield
     * starters out of 10, uninjured bench players out of 7, and the remainder of the squad.
     */
    private TextView numGoalkeepersText;
    private TextView numFieldPlayersText;
    private TextView numSubstitutesText;
    private TextView numReservesText;

    /**
     * Icon labels beside the first three counters; they show the check glyph only when the count
     * is exactly 1, 10 or 7 respectively, and a dash otherwise.
     */
    private TextView numGoalkeepersIconText;
    private TextView numFieldPlayersIconText;
    private TextView numSubstitutesIconText;

    /**
     * Six rings and one bar driven by animationHandler; each ring's progress and its matching avg
     * label rise one unit per handler message until they reach the averaged totals.
     */
    private RingProgressBar defenseBar;
    private RingProgressBar passBar;
    private RingProgressBar attackBar;
    private RingProgressBar skillBar;
    private RingProgressBar physicalBar;
    private RingProgressBar paceBar;
    private RoundCornerProgressBar harmonyBar;

    /**
     * Numbers printed beside the rings; updateSummaryAndAnimate writes 0 into them and the handler
     * then rewrites each with its animated counter.
     */
    private TextView avgDefenseText;
    private TextView avgPassText;
    private TextView avgAttackText;
    private TextView avgSkillText;
    private TextView avgPhysicalText;
    private TextView avgPaceText;

    /**
     * Formation position flags 1 to 25, set by applyFormationFlags from formationId.
     * autoFillLineup walks them in ascending order to pair each enabled position with the next
     * lineup slot and to choose the rating used to fill it.
     */
    private Boolean slot1Enabled = false;
    private Boolean slot2Enabled = false;
    private Boolean slot3Enabled = false;
    private Boolean slot4Enabled = false;
    private Boolean slot5Enabled = false;
    private Boolean slot6Enabled = false;
    private Boolean slot7Enabled = false;
    private Boolean slot8Enabled = false;
    private Boolean slot9Enabled = false;
    private Boolean slot10Enabled = false;
    private Boolean slot11Enabled = false;
    private Boolean slot12Enabled = false;
    private Boolean slot13Enabled = false;
    private Boolean slot14Enabled = false;
    private Boolean slot15Enabled = false;
    private Boolean slot16Enabled = false;
    private Boolean slot17Enabled = false;
    private Boolean slot18Enabled = false;
    private Boolean slot19Enabled = false;
    private Boolean slot20Enabled = false;
    private Boolean slot21Enabled = false;
    private Boolean slot22Enabled = false;
    private Boolean slot23Enabled = false;
    private Boolean slot24Enabled = false;
    private Boolean slot25Enabled = false;

    /**
     * Lineup keyed by slot number 1 to 18; each value is a player's getForm value and 0 marks an
     * empty slot. It is replaced from ExtraRecordsWriter in onCreateView and onResume, and changed
     * by autoFillLineup and clearLineup, which both save it afterwards.
     */
    private HashMap<Integer, Integer> slotPlayerIds = new HashMap<>();

    /**
     * Team player lists loaded in onCreateView. goalkeepers are matched only against slot 1,
     * outfieldPlayers against slots 1 to 11 and reservePlayers against bench slots 12 to 18.
     */
    private ArrayList<Player> goalkeepers = new ArrayList<>();
    private ArrayList<Player> outfieldPlayers = new ArrayList<>();
    private ArrayList<Player> reservePlayers = new ArrayList<>();

    /**
     * Animation targets: sums of starters' attributes, divided down to averages in
     * updateSummaryAndAnimate before the animation thread starts, so the handler only ever sees
     * the averaged values.
     */
    private int defenseTotal   = 0;
    private int passTotal      = 0;
    private int attackTotal    = 0;
    private int skillTotal     = 0;
    private int physicalTotal  = 0;
    private int paceTotal      = 0;
    private int harmonyTotal   = 0;

    /**
     * Values currently on screen; reset to 0 on each summary update and raised by one per handler
     * message. animationSteps is the largest target and is the number of messages the animation
     * thread sends.
     */
    private int animatedDefense   = 0;
    private int animatedPass      = 0;
    private int animatedAttack    = 0;
    private int animatedSkill     = 0;
    private int animatedPhysical  = 0;
    private int animatedPace      = 0;
    private int animatedHarmony   = 0;
    private int animationSteps    = 0;

    /**
     * Per-slot active flags for slots 1 to 18, recomputed by updateSlotGroupFlags from
     * slotPlayerIds. They decide label visibility and whether the populate methods search for that
     * slot's player at all.
     */
    private Boolean slotGroupActive1  = false;
    private Boolean slotGroupActive2  = false;
    private Boolean slotGroupActive3  = false;
    private Boolean slotGroupActive4  = false;
    private Boolean slotGroupActive5  = false;
    private Boolean slotGroupActive6  = false;
    private Boolean slotGroupActive7  = false;
    private Boolean slotGroupActive8  = false;
    private Boolean slotGroupActive9  = false;
    private Boolean slotGroupActive10 = false;
    private Boolean slotGroupActive11 = false;
    private Boolean slotGroupActive12 = false;
    private Boolean slotGroupActive13 = false;
    private Boolean slotGroupActive14 = false;
    private Boolean slotGroupActive15 = false;
    private Boolean slotGroupActive16 = false;
    private Boolean slotGroupActive17 = false;
    private Boolean slotGroupActive18 = false;

    /**
     * Created in a field initializer without an explicit Looper, so it runs on the looper of the
     * thread that constructs the fragment; the animation thread changes views only by sending
     * messages here rather than touching them directly.
     */
    private Handler animationHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Whole-number format for the labels, built anew on each message.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(0);
            nf.setMinimumFractionDigits(0);

            // Only message 0 is handled. Each counter moves one step toward its target per message
            // and stops once equal, so after N messages every counter with a target of at most N
            // has arrived; targets of defense 65 and harmony 72 need 72 messages, which is what
            // updateSummaryAndAnimate sends.
            if (msg.what == 0) {

                // Harmony has a bar only and no number label.
                if (animatedHarmony < harmonyTotal) {
                    animatedHarmony += 1;
                    harmonyBar.setProgress(animatedHarmony);
                }

                // Rings stop independently; a ring whose target is below the message count stays
                // at its value for the remaining messages while the others keep rising.
                if (animatedDefense < defenseTotal) {
                    animatedDefense += 1;
                    defenseBar.setProgress(animatedDefense);
                    avgDefenseText.setText(nf.format(animatedDefense));
                    defenseBar.setOnProgressListener(() -> {
                    });
                }

                if (animatedPass < passTotal) {
                    animatedPass += 1;
                    passBar.setProgress(animatedPass);
                    avgPassText.setText(nf.format(animatedPass));
                    passBar.setOnProgressListener(() -> {
                    });
                }

                if (animatedAttack < attackTotal) {
                    animatedAttack += 1;
                    attackBar.setProgress(animatedAttack);
                    avgAttackText.setText(nf.format(animatedAttack));
                    attackBar.setOnProgressListener(() -> {
                    });
                }

                if (animatedSkill < skillTotal) {
                    animatedSkill += 1;
                    skillBar.setProgress(animatedSkill);
                    avgSkillText.setText(nf.format(animatedSkill));
                    skillBar.setOnProgressListener(() -> {
                    });
                }

                if (animatedPhysical < physicalTotal) {
                    animatedPhysical += 1;
                    physicalBar.setProgress(animatedPhysical);
                    avgPhysicalText.setText(nf.format(animatedPhysical));
                    physicalBar.setOnProgressListener(() -> {
                    });
                }

                if (animatedPace < paceTotal) {
                    animatedPace += 1;
                    paceBar.setProgress(animatedPace);
                    avgPaceText.setText(nf.format(animatedPace));
                    paceBar.setOnProgressListener(() -> {
                    });
                }
            }

            return true;
        }
    });

    /**
     * Fills rows 1 to 11 from the player lists. For each active slot it scans the matching list
     * for the player whose getForm equals the stored id and writes the name, colour, fitness and
     * morale; a slot with no match keeps the placeholder. Because it also resets the bench rows,
     * populateReserveViews has to run after it.
     */
    private void populatePlayerViews() {

        // Loads the bundled icon font so that the icon strings appended to fitness and morale
        // render as glyphs.
        String fontPath = "fontawesome-webfont.ttf";
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // Placeholder reset for all eighteen rows, including bench rows 12 to 18 that this method
        // otherwise never fills; a row keeps the placeholder when its slot is inactive or no
        // player matches.
        playerName1Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName2Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName3Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName4Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName5Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName6Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName7Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName8Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName9Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName10Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName11Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName12Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName13Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName14Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName15Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName16Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName17Text2.setText(getActivity().getResources().getString(R.string.Playertobedefined));
        playerName18Text.setText(getActivity().getResources().getString(R.string.Playertobedefined));

        // Slot 1 is matched against goalkeepers only, and unlike the outfield rows it has no
        // injury check.
        for(int i=0; i<goalkeepers.size();i++) {

            if(slotGroupActive1) {
                // slotGroupActive1 is true only when key 1 holds a value above 0, so get(1) is
                // non-null here before it is unboxed for the comparison.
                if (goalkeepers.get(i).getForm() == slotPlayerIds.get(1)) {

                    // A matched keeper is always drawn in primary_dark, whatever grey
                    // updateSlotVisibility or an earlier pass left on the label.
                    playerName1Text.setText(goalkeepers.get(i).getName());
                    playerName1Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));

                    // Fitness is energy rounded to the nearest whole number, so 87.6 shows as 88.
                    int fitness = (int) Math.round(goalkeepers.get(i).getEnergy());
                    // Morale maps condition linearly around 0.8: condition 1.0 gives (0.2 × 100) /
                    // 0.4 = 50 and 1.1 gives 75; values outside 0.8 to 1.2 give results below 0 or
                    // above 100, as nothing clamps them.
                    int morale = (int) Math.round((goalkeepers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness1Text.setTypeface(tf);
                    morale1Text.setTypeface(tf);

                    // Each string appends an icon glyph from the string resources, drawn by the
                    // typeface set just above, so fitness 88 reads "88% " followed by the glyph.
                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness1Text.setText(fitnessStr);
                    morale1Text.setText(moraleStr);
                }
            }
        }

        // Each outfield player is tested against every active slot 2 to 11 in turn, so a player
        // whose id is stored in two slots fills both rows.
        for(int i=0; i<outfieldPlayers.size();i++) {

            if(slotGroupActive2) {
                // Active slots 2 to 18 can also hold values below -950 (see updateSlotGroupFlags);
                // the row is filled only if some outfield player's getForm equals the stored
                // value, otherwise it keeps the placeholder.
                if (outfieldPlayers.get(i).getForm() == slotPlayerIds.get(2)) {

                    // Injured players are greyed and their pitch marker is replaced by
                    // suspended_icon. Healthy players do not get their marker reset here;
                    // updateBallBackgrounds is what restores the normal marker colours.
                    if (outfieldPlayers.get(i).isInjured()) {
                        playerName2Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                        ball2View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                    } else {
                        // Healthy players are set to primary_dark, undoing the grey from
                        // updateSlotVisibility or from an earlier injured state.
                        playerName2Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    playerName2Text.setText(outfieldPlayers.get(i).getName());

                    int fitness = (int) Math.round(outfieldPlayers.get(i).getEnergy());
                    int morale = (int) Math.round((outfieldPlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness2Text.setTypeface(tf);
                    morale2Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness2Text.setText(fitnessStr);
                    morale2Text.setText(moraleStr);
                }
            }

            // Slots 3 to 11 repeat the slot 2 block with their own labels and marker, so a change
            // to the row format has to be made in every copy and in the bench method as well.
            if(slotGroupActive3) {
                if (outfieldPlayers.get(i).getForm() == slotPlayerIds.get(3)) {

                    if (outfieldPlayers.get(i).isInjured()) {
                        playerName3Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                        ball3View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                    } else {
                        playerName3Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    playerName3Text.setText(outfieldPlayers.get(i).getName());

                    int fitness = (int) Math.round(outfieldPlayers.get(i).getEnergy());
                    int morale = (int) Math.round((outfieldPlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness3Text.setTypeface(tf);
                    morale3Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness3Text.setText(fitnessStr);
                    morale3Text.setText(moraleStr);
                }
            }

            if(slotGroupActive4) {
                if (outfieldPlayers.get(i).getForm() == slotPlayerIds.get(4)) {

                    if (outfieldPlayers.get(i).isInjured()) {
                        playerName4Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                        ball4View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                    } else {
                        playerName4Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    playerName4Text.setText(outfieldPlayers.get(i).getName());

                    int fitness = (int) Math.round(outfieldPlayers.get(i).getEnergy());
                    int morale = (int) Math.round((outfieldPlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness4Text.setTypeface(tf);
                    morale4Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness4Text.setText(fitnessStr);
                    morale4Text.setText(moraleStr);
                }
            }

            if(slotGroupActive5) {
                if (outfieldPlayers.get(i).getForm() == slotPlayerIds.get(5)) {

                    if (outfieldPlayers.get(i).isInjured()) {
                        playerName5Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                        ball5View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                    } else {
                        playerName5Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    playerName5Text.setText(outfieldPlayers.get(i).getName());

                    int fitness = (int) Math.round(outfieldPlayers.get(i).getEnergy());
                    int morale = (int) Math.round((outfieldPlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness5Text.setTypeface(tf);
                    morale5Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness5Text.setText(fitnessStr);
                    morale5Text.setText(moraleStr);
                }
            }

            if(slotGroupActive6) {
                if (outfieldPlayers.get(i).getForm() == slotPlayerIds.get(6)) {

                    if (outfieldPlayers.get(i).isInjured()) {
                        playerName6Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                        ball6View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                    } else {
                        playerName6Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    playerName6Text.setText(outfieldPlayers.get(i).getName());

                    int fitness = (int) Math.round(outfieldPlayers.get(i).getEnergy());
                    int morale = (int) Math.round((outfieldPlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness6Text.setTypeface(tf);
                    morale6Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness6Text.setText(fitnessStr);
                    morale6Text.setText(moraleStr);
                }
            }

            if(slotGroupActive7) {
                if (outfieldPlayers.get(i).getForm() == slotPlayerIds.get(7)) {

                    if (outfieldPlayers.get(i).isInjured()) {
                        ball7View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                        playerName7Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                    } else {
                        playerName7Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    playerName7Text.setText(outfieldPlayers.get(i).getName());

                    int fitness = (int) Math.round(outfieldPlayers.get(i).getEnergy());
                    int morale = (int) Math.round((outfieldPlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness7Text.setTypeface(tf);
                    morale7Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness7Text.setText(fitnessStr);
                    morale7Text.setText(moraleStr);
                }
            }

            if(slotGroupActive8) {
                if (outfieldPlayers.get(i).getForm() == slotPlayerIds.get(8)) {

                    if (outfieldPlayers.get(i).isInjured()) {
                        ball8View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                        playerName8Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                    } else {
                        playerName8Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    playerName8Text.setText(outfieldPlayers.get(i).getName());

                    int fitness = (int) Math.round(outfieldPlayers.get(i).getEnergy());
                    int morale = (int) Math.round((outfieldPlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness8Text.setTypeface(tf);
                    morale8Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness8Text.setText(fitnessStr);
                    morale8Text.setText(moraleStr);
                }
            }

            if(slotGroupActive9) {
                if (outfieldPlayers.get(i).getForm() == slotPlayerIds.get(9)) {

                    if (outfieldPlayers.get(i).isInjured()) {
                        ball9View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                        playerName9Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                    } else {
                        playerName9Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    playerName9Text.setText(outfieldPlayers.get(i).getName());

                    int fitness = (int) Math.round(outfieldPlayers.get(i).getEnergy());
                    int morale = (int) Math.round((outfieldPlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness9Text.setTypeface(tf);
                    morale9Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness9Text.setText(fitnessStr);
                    morale9Text.setText(moraleStr);
                }
            }

            if(slotGroupActive10) {
                if (outfieldPlayers.get(i).getForm() == slotPlayerIds.get(10)) {

                    if (outfieldPlayers.get(i).isInjured()) {
                        ball10View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                        playerName10Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                    } else {
                        playerName10Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    playerName10Text.setText(outfieldPlayers.get(i).getName());

                    int fitness = (int) Math.round(outfieldPlayers.get(i).getEnergy());
                    int morale = (int) Math.round((outfieldPlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness10Text.setTypeface(tf);
                    morale10Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness10Text.setText(fitnessStr);
                    morale10Text.setText(moraleStr);
                }
            }

            if(slotGroupActive11) {
                if (outfieldPlayers.get(i).getForm() == slotPlayerIds.get(11)) {

                    if (outfieldPlayers.get(i).isInjured()) {
                        ball11View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                        playerName11Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                    } else {
                        playerName11Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    playerName11Text.setText(outfieldPlayers.get(i).getName());

                    int fitness = (int) Math.round(outfieldPlayers.get(i).getEnergy());
                    int morale = (int) Math.round((outfieldPlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness11Text.setTypeface(tf);
                    morale11Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness11Text.setText(fitnessStr);
                    morale11Text.setText(moraleStr);
                }
            }
        }
    }

    /**
     * Fills bench rows 12 to 18 from reservePlayers, with the same matching, injury styling and
     * fitness and morale formulas as the starter rows. It never writes the placeholder itself;
     * that comes from populatePlayerViews, which therefore must run first.
     */
    private void populateReserveViews() {

        String fontPath = "fontawesome-webfont.ttf";
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        for(int i=0; i<reservePlayers.size();i++) {

            if(slotGroupActive12) {
                // slotGroupActive12 is true only when key 12 exists with a qualifying value, so
                // the unboxing comparison cannot meet a null.
                if (reservePlayers.get(i).getForm() == slotPlayerIds.get(12)) {

                    // The name is written before the injury check here, the reverse of the starter
                    // rows; both orders produce the same row.
                    playerName12Text.setText(reservePlayers.get(i).getName());

                    if (reservePlayers.get(i).isInjured()) {
                        ball12View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                        playerName12Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                    } else {
                        playerName12Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    int fitness = (int) Math.round(reservePlayers.get(i).getEnergy());
                    int morale = (int) Math.round((reservePlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness12Text.setTypeface(tf);
                    morale12Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness12Text.setText(fitnessStr);
                    morale12Text.setText(moraleStr);
                }
            }

            if(slotGroupActive13) {
                if (reservePlayers.get(i).getForm() == slotPlayerIds.get(13)) {

                    playerName13Text.setText(reservePlayers.get(i).getName());

                    if (reservePlayers.get(i).isInjured()) {
                        ball13View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                        playerName13Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                    } else {
                        playerName13Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    int fitness = (int) Math.round(reservePlayers.get(i).getEnergy());
                    int morale = (int) Math.round((reservePlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness13Text.setTypeface(tf);
                    morale13Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness13Text.setText(fitnessStr);
                    morale13Text.setText(moraleStr);
                }
            }

            if(slotGroupActive14) {
                if (reservePlayers.get(i).getForm() == slotPlayerIds.get(14)) {

                    playerName14Text.setText(reservePlayers.get(i).getName());

                    if (reservePlayers.get(i).isInjured()) {
                        ball14View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                        playerName14Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                    } else {
                        playerName14Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    int fitness = (int) Math.round(reservePlayers.get(i).getEnergy());
                    int morale = (int) Math.round((reservePlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness14Text.setTypeface(tf);
                    morale14Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness14Text.setText(fitnessStr);
                    morale14Text.setText(moraleStr);
                }
            }

            if(slotGroupActive15) {
                if (reservePlayers.get(i).getForm() == slotPlayerIds.get(15)) {

                    playerName15Text.setText(reservePlayers.get(i).getName());

                    if (reservePlayers.get(i).isInjured()) {
                        ball15View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                        playerName15Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                    } else {
                        playerName15Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    int fitness = (int) Math.round(reservePlayers.get(i).getEnergy());
                    int morale = (int) Math.round((reservePlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness15Text.setTypeface(tf);
                    morale15Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness15Text.setText(fitnessStr);
                    morale15Text.setText(moraleStr);
                }
            }

            if(slotGroupActive16) {
                if (reservePlayers.get(i).getForm() == slotPlayerIds.get(16)) {

                    playerName16Text.setText(reservePlayers.get(i).getName());

                    if (reservePlayers.get(i).isInjured()) {
                        ball16View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                        playerName16Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                    } else {
                        playerName16Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    int fitness = (int) Math.round(reservePlayers.get(i).getEnergy());
                    int morale = (int) Math.round((reservePlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness16Text.setTypeface(tf);
                    morale16Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness16Text.setText(fitnessStr);
                    morale16Text.setText(moraleStr);
                }
            }

            if(slotGroupActive17) {
                if (reservePlayers.get(i).getForm() == slotPlayerIds.get(17)) {

                    playerName17Text2.setText(reservePlayers.get(i).getName());

                    if (reservePlayers.get(i).isInjured()) {
                        ball17View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                        playerName17Text2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                    } else {
                        playerName17Text2.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    int fitness = (int) Math.round(reservePlayers.get(i).getEnergy());
                    int morale = (int) Math.round((reservePlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness17Text.setTypeface(tf);
                    morale17Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness17Text.setText(fitnessStr);
                    morale17Text.setText(moraleStr);
                }
            }

            if(slotGroupActive18) {
                if (reservePlayers.get(i).getForm() == slotPlayerIds.get(18)) {

                    playerName18Text.setText(reservePlayers.get(i).getName());

                    if (reservePlayers.get(i).isInjured()) {
                        ball18View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.suspended_icon));
                        playerName18Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
                    } else {
                        playerName18Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
                    }

                    int fitness = (int) Math.round(reservePlayers.get(i).getEnergy());
                    int morale = (int) Math.round((reservePlayers.get(i).getCondition() - 0.8) * 100.0 / 0.4);

                    fitness18Text.setTypeface(tf);
                    morale18Text.setTypeface(tf);

                    String fitnessStr = nf.format(fitness) + "% " + getActivity().getString(R.string.font_awesome_fitness_icon);
                    String moraleStr = nf.format(morale) + "% " + getActivity().getString(R.string.font_awesome_morale_icon);

                    fitness18Text.setText(fitnessStr);
                    morale18Text.setText(moraleStr);
                }
            }
        }
    }

    /**
     * Recomputes the lineup counters and team averages from slotPlayerIds, then animates the rings
     * from zero. All targets and displayed values are reset first, so calling it again restarts
     * the count-up rather than continuing from the previous values.
     */
    private void updateSummaryAndAnimate() {

        defenseTotal   	 = 0;
        passTotal      	 = 0;
        attackTotal    	 = 0;
        skillTotal     	 = 0;
        physicalTotal    = 0;
        paceTotal      	 = 0;
        harmonyTotal   	 = 0;

        animatedDefense  = 0;
        animatedPass     = 0;
        animatedAttack    = 0;
        animatedSkill     = 0;
        animatedPhysical  = 0;
        animatedPace      = 0;
        animatedHarmony   = 0;

        // Starts as the number of goalkeepers plus outfield players and is decremented for every
        // match counted below; what is left is shown as the reserves count. Example: 3 keepers and
        // 22 outfield players give 25, and one keeper, ten starters and seven bench players
        // matched leave 25 − 18 = 7.
        int numberOfPlayersOnField = goalkeepers.size() + outfieldPlayers.size();

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        int numberOfGoalkeepers = 0;
        for(int i=0;i<goalkeepers.size();i++) {
            // Goalkeepers count only in slot 1 and add their rating to the harmony sum but to no
            // ring; an injured keeper still counts, as this loop has no injury test.
            if(goalkeepers.get(i).getForm() == slotPlayerIds.get(1)) {
                numberOfGoalkeepers += 1;
                harmonyTotal += (int) goalkeepers.get(i).getRating();
                numberOfPlayersOnField--;
            }
        }

        numGoalkeepersText.setText(nf.format(numberOfGoalkeepers));

        int numberOfOutfieldPlayers = 0;
        for(int i=0;i<outfieldPlayers.size();i++) {
            // j starts at 1, so an outfield player stored in slot 1 would also be counted as a
            // starter here. Injured starters are skipped, so they add nothing to the rings, the
            // harmony sum or the 10-player count.
            for(int j=1;j<=11;j++) {
                if (outfieldPlayers.get(i).getForm() == slotPlayerIds.get(j) && !outfieldPlayers.get(i).isInjured()) {
                    numberOfOutfieldPlayers += 1;
                    numberOfPlayersOnField--;
                    defenseTotal   += outfieldPlayers.get(i).getTackling();
                    passTotal      += outfieldPlayers.get(i).getMarking();
                    attackTotal    += outfieldPlayers.get(i).getPassing2();
                    skillTotal     += outfieldPlayers.get(i).getDefending();
                    physicalTotal  += outfieldPlayers.get(i).getPassing();
                    paceTotal      += outfieldPlayers.get(i).getShooting();
                    harmonyTotal   += (int) outfieldPlayers.get(i).getRating();
                }
            }
        }

        int numberOfPlayersOnBench = 0;
        for(int i=0;i<reservePlayers.size();i++) {
            // Bench slots 12 to 18 are tested against reservePlayers; each uninjured match counts
            // toward the 7-player bench and also lowers the reserves remainder.
            for(int j=12;j<=18;j++) {
                if (reservePlayers.get(i).getForm() == slotPlayerIds.get(j) && !reservePlayers.get(i).isInjured()) {
                    numberOfPlayersOnBench += 1;
                    numberOfPlayersOnField--;
                }
            }
        }

        // The field and bench counts are shown against fixed targets of 10 and 7, whatever the
        // formation.
        String fieldPlayersStr = nf.format(numberOfOutfieldPlayers) + "/" + "10";
        numFieldPlayersText.setText(fieldPlayersStr);
        String substitutesStr = nf.format(numberOfPlayersOnBench) + "/" + "7";
        numSubstitutesText.setText(substitutesStr);

        numReservesText.setText(nf.format(numberOfPlayersOnField));

        // Each check glyph appears only for an exact match, so two keepers or eleven starters show
        // a dash just as too few would.
        if(numberOfGoalkeepers==1) {
            numGoalkeepersIconText.setText(R.string.font_awesome_check_icon);
        }
        else {
            numGoalkeepersIconText.setText("-");
        }

        if(numberOfOutfieldPlayers==10) {
            numFieldPlayersIconText.setText(R.string.font_awesome_check_icon);
        }
        else {
            numFieldPlayersIconText.setText("-");
        }

        if(numberOfPlayersOnBench==7) {
            numSubstitutesIconText.setText(R.string.font_awesome_check_icon);
        }
        else {
            numSubstitutesIconText.setText("-");
        }

        // The labels start at 0 because the animated counters were just reset; the handler then
        // raises them message by message.
        avgDefenseText.setText(nf.format(animatedDefense));
        avgPassText.setText(nf.format(animatedPass));
        avgAttackText.setText(nf.format(animatedAttack));
        avgSkillText.setText(nf.format(animatedSkill));
        avgPhysicalText.setText(nf.format(animatedPhysical));
        avgPaceText.setText(nf.format(animatedPace));

        // These are integer divisions, so they truncate before Math.round sees the result: a
        // defense sum of 738 gives 73, not 74. The divisor is fixed at 10 (11 for harmony) however
        // many starters are set, so five starters summing 350 give 35.
        defenseTotal  =  Math.round(defenseTotal/10);
        passTotal     =  Math.round(passTotal/10);
        attackTotal   =  Math.round(attackTotal/10);
        skillTotal    =  Math.round(skillTotal/10);
        physicalTotal =  Math.round(physicalTotal/10);
        paceTotal     =  Math.round(paceTotal/10);
        harmonyTotal  =  Math.round(harmonyTotal/11);

        // The largest target decides how many messages are sent, so every counter reaches its
        // target; with defense 73 and harmony 80 the thread sends 80 messages, about 1.2 seconds
        // at 15 ms each.
        animationSteps = Math.max(Math.max(Math.max(Math.max(Math.max(Math.max(defenseTotal,passTotal),attackTotal),skillTotal),physicalTotal),paceTotal),harmonyTotal);

        // A new thread is started on every call; it only sleeps and posts, and every view change
        // happens in animationHandler. If a sleep is interrupted, the stack trace is printed, that
        // message is skipped and the loop moves on to the next step.
        new Thread(new Runnable() {
            public void run() {

                for (int i=0;i<animationSteps;i=i+1) {
                    try {
                        Thread.sleep(15);
                        animationHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Derives the eighteen active flags from slotPlayerIds: all are cleared, then each entry with
     * key 1 to 18 is tested. Slot 1 is active only for a value above 0; slots 2 to 18 are active
     * for a value above 0 or below -950, so 0 and any value from -950 to -1 leave the slot
     * inactive. Keys outside 1 to 18 are ignored, and a slot missing from the map stays inactive.
     */
    private void updateSlotGroupFlags() {

        slotGroupActive1  = false;
        slotGroupActive2  = false;
        slotGroupActive3  = false;
        slotGroupActive4  = false;
        slotGroupActive5  = false;
        slotGroupActive6  = false;
        slotGroupActive7  = false;
        slotGroupActive8  = false;
        slotGroupActive9  = false;
        slotGroupActive10 = false;
        slotGroupActive11 = false;
        slotGroupActive12 = false;
        slotGroupActive13 = false;
        slotGroupActive14 = false;
        slotGroupActive15 = false;
        slotGroupActive16 = false;
        slotGroupActive17 = false;
        slotGroupActive18 = false;

        // Example: {1: 12, 2: 0, 3: -960, 12: 40} makes slots 1, 3 and 12 active and leaves slot 2
        // and every absent key inactive.
        for(Map.Entry<Integer,Integer> thisFormation: slotPlayerIds.entrySet()){
            if(thisFormation.getKey() == 1) {
                if(thisFormation.getValue() > 0) {
                    slotGroupActive1 = true;
                }
            }
            if(thisFormation.getKey() == 2) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive2 = true;
                }
            }
            if(thisFormation.getKey() == 3) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive3 = true;
                }
            }
            if(thisFormation.getKey() == 4) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive4 = true;
                }
            }
            if(thisFormation.getKey() == 5) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive5 = true;
                }
            }
            if(thisFormation.getKey() == 6) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive6 = true;
                }
            }
            if(thisFormation.getKey() == 7) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive7 = true;
                }
            }
            if(thisFormation.getKey() == 8) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive8 = true;
                }
            }
            if(thisFormation.getKey() == 9) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive9 = true;
                }
            }
            if(thisFormation.getKey() == 10) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive10 = true;
                }
            }
            if(thisFormation.getKey() == 11) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive11 = true;
                }
            }
            if(thisFormation.getKey() == 12) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive12 = true;
                }
            }
            if(thisFormation.getKey() == 13) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive13 = true;
                }
            }
            if(thisFormation.getKey() == 14) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive14 = true;
                }
            }
            if(thisFormation.getKey() == 15) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive15 = true;
                }
            }
            if(thisFormation.getKey() == 16) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive16 = true;
                }
            }
            if(thisFormation.getKey() == 17) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive17 = true;
                }
            }
            if(thisFormation.getKey() == 18) {
                if((thisFormation.getValue() > 0) || (thisFormation.getValue() < -950)) {
                    slotGroupActive18 = true;
                }
            }
        }
    }

    /**
     * Colours the pitch markers for slots 2 to 11 by formation group using three drawables, red,
     * subyellow2 and darkgreen, and always gives bench markers 12 to 18 the sub drawable. Because
     * it sets every marker, it also clears any suspended_icon an earlier populate pass left
     * behind.
     */
    private void updateBallBackgrounds() {

        // Ids 0 to 6: markers 2 to 5 red, 6 to 9 subyellow2 and 10 to 11 darkgreen, a 4/4/2 split.
        if (formationId == 0 || formationId == 1 || formationId == 2 || formationId == 3 || formationId == 4 || formationId == 5 || formationId == 6){
            ball2View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball3View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball4View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball5View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball6View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball7View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball8View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball9View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball10View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball11View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else if (formationId == 7 || formationId == 8 || formationId == 9 || formationId == 10 || formationId == 11 || formationId == 12 || formationId == 13){
            // Ids 7 to 13: 4 red, 3 subyellow2 and 3 darkgreen.
            ball2View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball3View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball4View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball5View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball6View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball7View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball8View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball9View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball10View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball11View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else if (formationId == 14 || formationId == 15 || formationId == 16 || formationId == 17 || formationId == 18 || formationId == 19 || formationId == 20){
            // Ids 14 to 20: 4 red, 5 subyellow2 and 1 darkgreen.
            ball2View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball3View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball4View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball5View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball6View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball7View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball8View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball9View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball10View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball11View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else if (formationId == 21 || formationId == 22 || formationId == 23 || formationId == 24 || formationId == 25 || formationId == 26 || formationId == 27){
            // Ids 21 to 27: 5 red, 4 subyellow2 and 1 darkgreen.
            ball2View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball3View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball4View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball5View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball6View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball7View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball8View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball9View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball10View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball11View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else if (formationId == 28 || formationId == 29 || formationId == 30 || formationId == 31 || formationId == 32 || formationId == 33 || formationId == 34){
            // Ids 28 to 34: 5 red, 3 subyellow2 and 2 darkgreen.
            ball2View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball3View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball4View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball5View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball6View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball7View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball8View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball9View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball10View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball11View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else if (formationId == 35 || formationId == 36 || formationId == 37 || formationId == 38 || formationId == 39 || formationId == 40 || formationId == 41){
            // Ids 35 to 41: 3 red, 4 subyellow2 and 3 darkgreen.
            ball2View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball3View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball4View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball5View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball6View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball7View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball8View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball9View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball10View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball11View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else if (formationId == 42 || formationId == 43 || formationId == 44 || formationId == 45 || formationId == 46 || formationId == 47 || formationId == 48){
            // Ids 42 to 48 get the same 3/4/3 split as 35 to 41.
            ball2View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball3View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball4View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball5View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball6View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball7View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball8View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball9View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball10View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball11View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }
        else {
            // Any other id, 49 included: 4 red, 2 subyellow2 and 4 darkgreen.
            ball2View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball3View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball4View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball5View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_red));
            ball6View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball7View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_subyellow2));
            ball8View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball9View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball10View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
            ball11View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_darkgreen));
        }

        // Bench markers are reset every time, which also removes injury markers set on the
        // previous pass.
        ball12View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_sub));
        ball13View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_sub));
        ball14View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_sub));
        ball15View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_sub));
        ball16View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_sub));
        ball17View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_sub));
        ball18View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.circletextview_32dp_sub));
    }

    /**
     * Shows fitness and morale labels for active slots and hides them for inactive ones with
     * INVISIBLE, which keeps their layout space, also greying the name. The active branch sets no
     * colour; the populate methods set it when they find the player, so an active slot with no
     * matching player keeps whatever colour it had.
     */
    private void updateSlotVisibility() {

        if(slotGroupActive1) {
            fitness1Text.setVisibility(View.VISIBLE);
            morale1Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName1Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness1Text.setVisibility(View.INVISIBLE);
            morale1Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive2) {
            fitness2Text.setVisibility(View.VISIBLE);
            morale2Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName2Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness2Text.setVisibility(View.INVISIBLE);
            morale2Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive3) {
            fitness3Text.setVisibility(View.VISIBLE);
            morale3Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName3Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness3Text.setVisibility(View.INVISIBLE);
            morale3Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive4) {
            fitness4Text.setVisibility(View.VISIBLE);
            morale4Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName4Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness4Text.setVisibility(View.INVISIBLE);
            morale4Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive5) {
            fitness5Text.setVisibility(View.VISIBLE);
            morale5Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName5Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness5Text.setVisibility(View.INVISIBLE);
            morale5Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive6) {
            fitness6Text.setVisibility(View.VISIBLE);
            morale6Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName6Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness6Text.setVisibility(View.INVISIBLE);
            morale6Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive7) {
            fitness7Text.setVisibility(View.VISIBLE);
            morale7Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName7Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness7Text.setVisibility(View.INVISIBLE);
            morale7Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive8) {
            fitness8Text.setVisibility(View.VISIBLE);
            morale8Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName8Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness8Text.setVisibility(View.INVISIBLE);
            morale8Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive9) {
            fitness9Text.setVisibility(View.VISIBLE);
            morale9Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName9Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness9Text.setVisibility(View.INVISIBLE);
            morale9Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive10) {
            fitness10Text.setVisibility(View.VISIBLE);
            morale10Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName10Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness10Text.setVisibility(View.INVISIBLE);
            morale10Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive11) {
            fitness11Text.setVisibility(View.VISIBLE);
            morale11Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName11Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness11Text.setVisibility(View.INVISIBLE);
            morale11Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive12) {
            fitness12Text.setVisibility(View.VISIBLE);
            morale12Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName12Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness12Text.setVisibility(View.INVISIBLE);
            morale12Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive13) {
            fitness13Text.setVisibility(View.VISIBLE);
            morale13Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName13Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness13Text.setVisibility(View.INVISIBLE);
            morale13Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive14) {
            fitness14Text.setVisibility(View.VISIBLE);
            morale14Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName14Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness14Text.setVisibility(View.INVISIBLE);
            morale14Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive15) {
            fitness15Text.setVisibility(View.VISIBLE);
            morale15Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName15Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness15Text.setVisibility(View.INVISIBLE);
            morale15Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive16) {
            fitness16Text.setVisibility(View.VISIBLE);
            morale16Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName16Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness16Text.setVisibility(View.INVISIBLE);
            morale16Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive17) {
            fitness17Text.setVisibility(View.VISIBLE);
            morale17Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName17Text2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness17Text.setVisibility(View.INVISIBLE);
            morale17Text.setVisibility(View.INVISIBLE);
        }

        if(slotGroupActive18) {
            fitness18Text.setVisibility(View.VISIBLE);
            morale18Text.setVisibility(View.VISIBLE);
        }
        else {
            playerName18Text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBarDisable));
            fitness18Text.setVisibility(View.INVISIBLE);
            morale18Text.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills every empty lineup slot with the best free player and saves the result, leaving
     * occupied slots untouched. It pairs enabled formation positions with lineup slots, builds a
     * pool of uninjured outfield players not already starting, picks one player per empty position
     * by that position's rating, deals the picks into empty slots 2 to 11, then clears bench
     * duplicates of starters and fills empty bench slots by overall rating. It reads slot1Enabled
     * to slot25Enabled, so applyFormationFlags must already have run.
     */
    private void autoFillLineup() {

        // Maps each enabled formation position to the player id stored for it
        HashMap<Integer, Integer> formationSlots = new HashMap<>();
        // Position 0 always stands for the goalkeeper and slot 1.
        formationSlots.put(0, slotPlayerIds.get(1));
        // index is the next lineup slot to pair, so the n-th enabled position in ascending order
        // gets slot n + 1. For formation 0, whose enabled positions are 1, 2, 4, 5, 11, 12, 14,
        // 15, 22 and 24, position 1 pairs with slot 2, 4 with slot 4, 11 with slot 6, 15 with slot
        // 9 and 24 with slot 11.
        int index = 2;

        if(slot1Enabled) {
            // When position 1 is on it is always the first enabled position, so slot 2 is exactly
            // what index would give.
            formationSlots.put(1, slotPlayerIds.get(2));
            index += 1;
        }

        if(slot2Enabled) {
            // From position 2 on, the paired slot comes from index and so depends on how many
            // earlier positions were enabled.
            formationSlots.put(2, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot3Enabled) {
            formationSlots.put(3, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot4Enabled) {
            formationSlots.put(4, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot5Enabled) {
            formationSlots.put(5, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot6Enabled) {
            formationSlots.put(6, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot7Enabled) {
            formationSlots.put(7, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot8Enabled) {
            formationSlots.put(8, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot9Enabled) {
            formationSlots.put(9, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot10Enabled) {
            formationSlots.put(10, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot11Enabled) {
            formationSlots.put(11, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot12Enabled) {
            formationSlots.put(12, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot13Enabled) {
            formationSlots.put(13, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot14Enabled) {
            formationSlots.put(14, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot15Enabled) {
            formationSlots.put(15, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot16Enabled) {
            formationSlots.put(16, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot17Enabled) {
            formationSlots.put(17, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot18Enabled) {
            formationSlots.put(18, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot19Enabled) {
            formationSlots.put(19, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot20Enabled) {
            formationSlots.put(20, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot21Enabled) {
            formationSlots.put(21, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot22Enabled) {
            formationSlots.put(22, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot23Enabled) {
            formationSlots.put(23, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot24Enabled) {
            formationSlots.put(24, slotPlayerIds.get(index));
            index += 1;
        }
        if(slot25Enabled) {
            // The last position does not advance index because nothing follows it.
            formationSlots.put(25, slotPlayerIds.get(index));
        }

        // Each comparator orders players by one rating getter, highest first, by passing p2 before
        // p1 to Double.compare; the position blocks below choose which one decides a pick, and
        // crcR, by overall rating, is used only for the bench.
        Comparator<Player>  crcGK = (Player p1, Player p2) -> Double.compare( p2.getKeeperRating(), p1.getKeeperRating() );
        Comparator<Player>  crcGR = (Player p1, Player p2) -> Double.compare( p2.getReflexesRating(), p1.getReflexesRating() );
        Comparator<Player>  crcL  = (Player p1, Player p2) -> Double.compare( p2.getInterceptionRating(), p1.getInterceptionRating() );
        Comparator<Player>  crcCB = (Player p1, Player p2) -> Double.compare( p2.getPassingRating(), p1.getPassingRating() );
        Comparator<Player>  crcCD = (Player p1, Player p2) -> Double.compare( p2.getAerialRating(), p1.getAerialRating() );
        Comparator<Player>  crcW  = (Player p1, Player p2) -> Double.compare( p2.getPaceRating(), p1.getPaceRating() );
        Comparator<Player>  crcM  = (Player p1, Player p2) -> Double.compare( p2.getFinishingRating(), p1.getFinishingRating() );
        Comparator<Player>  crcDM = (Player p1, Player p2) -> Double.compare( p2.getCrossingRating(), p1.getCrossingRating() );
        Comparator<Player>  crcAM = (Player p1, Player p2) -> Double.compare( p2.getMarkingRating(), p1.getMarkingRating() );
        Comparator<Player>  crcS  = (Player p1, Player p2) -> Double.compare( p2.getLongShotRating(), p1.getLongShotRating() );
        Comparator<Player>  crcST = (Player p1, Player p2) -> Double.compare( p2.getFreeKickRating(), p1.getFreeKickRating() );
        Comparator<Player>  crcR  = (Player p1, Player p2) -> Double.compare( p2.getOverallRating(), p1.getOverallRating() );

        // Picks are queued in ascending position order, the same order in which positions were
        // paired with slots, so dealing them in turn into the empty slots 2 to 11 puts each pick
        // in the slot of the position that chose it.
        ArrayList<Player> playersToPickFrom = new ArrayList<>();

        // Goalkeepers are sorted by keeper rating, best first, so index 0 is the candidate for an
        // empty slot 1; this also changes the list order used by later refreshes.
        Collections.sort(goalkeepers, crcGK);

        // Working pool for starters: a copy of outfieldPlayers from which injured players and
        // those already stored in slots 1 to 11 are removed, so picks never duplicate a current
        // starter.
        ArrayList<Player> tempListOutfield = new ArrayList(outfieldPlayers);

        for(int j=0;j<outfieldPlayers.size();j++){
            boolean match = false;
            for(Map.Entry<Integer,Integer> thisFormation: slotPlayerIds.entrySet()){
                // The injury test sits inside the entry loop, so it only takes effect when
                // slotPlayerIds has at least one entry.
                if(outfieldPlayers.get(j).isInjured()) {
                    match = true;
                }
                if(thisFormation.getKey() < 12) {
                    // Only starter keys 1 to 11 count here; a player stored only on the bench
                    // stays in the pool and, if picked as a starter, is later cleared from the
                    // bench by the duplicate check.
                    if (thisFormation.getValue() == outfieldPlayers.get(j).getForm()) {
                        match = true;
                    }
                }
            }
            if(match) {
                // Removal looks the player up by getForm and removes only the first match, then
                // stops.
                for (int l = 0; l < tempListOutfield.size(); l++) {
                    if (tempListOutfield.get(l).getForm() == outfieldPlayers.get(j).getForm()) {
                        tempListOutfield.remove(l);
                        break;
                    }
                }
            }
        }

        // An absent or zero keeper slot takes the top-rated goalkeeper; with no goalkeepers
        // loaded, get(0) throws IndexOutOfBoundsException.
        if(formationSlots.get(0) == null || formationSlots.get(0) == 0) {
            slotPlayerIds.put(1, goalkeepers.get(0).getForm());
        }

        if(slot1Enabled) {
            // Each empty position re-sorts the remaining pool by its own rating and takes the top
            // player. Positions 2 to 4 use reflexes, 1 and 5 interception, 6 and 10 marking, 7 to
            // 9 pace, 11 and 15 crossing, 12 to 14 aerial, 16 and 20 finishing, 17 to 19 passing,
            // 21 and 25 free-kick and 22 to 24 long-shot rating.
            if (formationSlots.get(1) == 0) {
                Collections.sort(tempListOutfield, crcL);
                // The pick is removed from the pool so later positions cannot choose it again; an
                // empty pool makes get(0) throw IndexOutOfBoundsException.
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot2Enabled) {
            if(formationSlots.get(2) == 0 ) {
                Collections.sort(tempListOutfield, crcGR);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot3Enabled) {
            if(formationSlots.get(3) == 0 ) {
                Collections.sort(tempListOutfield, crcGR);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot4Enabled) {
            if(formationSlots.get(4) == 0 ) {
                Collections.sort(tempListOutfield, crcGR);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot5Enabled) {
            if(formationSlots.get(5) == 0 ) {
                Collections.sort(tempListOutfield, crcL);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot6Enabled) {
            if(formationSlots.get(6) == 0) {
                Collections.sort(tempListOutfield, crcAM);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot7Enabled) {
            if(formationSlots.get(7) == 0 ) {
                Collections.sort(tempListOutfield, crcW);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot8Enabled) {
            if(formationSlots.get(8) == 0) {
                Collections.sort(tempListOutfield, crcW);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot9Enabled) {
            if(formationSlots.get(9) == 0) {
                Collections.sort(tempListOutfield, crcW);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot10Enabled) {
            if(formationSlots.get(10) == 0) {
                Collections.sort(tempListOutfield, crcAM);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot11Enabled) {
            if(formationSlots.get(11)== 0) {
                Collections.sort(tempListOutfield, crcDM);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot12Enabled) {
            if(formationSlots.get(12)== 0) {
                // Example: in formation 0 with only slot 7 empty, position 12 is the one paired
                // with slot 7, so the pool is sorted by aerial rating and its best player is
                // queued and later dealt into slot 7.
                Collections.sort(tempListOutfield, crcCD);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot13Enabled) {
            if(formationSlots.get(13) == 0) {
                Collections.sort(tempListOutfield, crcCD);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot14Enabled) {
            if(formationSlots.get(14) == 0) {
                Collections.sort(tempListOutfield, crcCD);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot15Enabled) {
            if(formationSlots.get(15) == 0) {
                Collections.sort(tempListOutfield, crcDM);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot16Enabled) {
            if(formationSlots.get(16) == 0) {
                Collections.sort(tempListOutfield, crcM);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot17Enabled) {
            if(formationSlots.get(17) == 0) {
                Collections.sort(tempListOutfield, crcCB);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot18Enabled) {
            if(formationSlots.get(18) == 0) {
                Collections.sort(tempListOutfield, crcCB);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot19Enabled) {
            if(formationSlots.get(19) == 0) {
                Collections.sort(tempListOutfield, crcCB);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot20Enabled) {
            if(formationSlots.get(20) == 0) {
                Collections.sort(tempListOutfield, crcM);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot21Enabled) {
            if(formationSlots.get(21) == 0) {
                Collections.sort(tempListOutfield, crcST);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot22Enabled) {
            if(formationSlots.get(22) == 0) {
                Collections.sort(tempListOutfield, crcS);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot23Enabled) {
            if(formationSlots.get(23) == 0) {
                Collections.sort(tempListOutfield, crcS);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot24Enabled) {
            if(formationSlots.get(24) == 0) {
                Collections.sort(tempListOutfield, crcS);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }
        if(slot25Enabled) {
            if(formationSlots.get(25) == 0) {
                Collections.sort(tempListOutfield, crcST);
                playersToPickFrom.add(tempListOutfield.get(0));
                tempListOutfield.remove(0);
            }
        }

        // Empty starter slots are filled in ascending order from the front of the pick queue;
        // slots already holding a player are skipped and use up no pick.
        if(slotPlayerIds.get(2) == 0) {
            slotPlayerIds.put(2, playersToPickFrom.get(0).getForm());
            playersToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(3) == 0) {
            slotPlayerIds.put(3, playersToPickFrom.get(0).getForm());
            playersToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(4) == 0) {
            slotPlayerIds.put(4, playersToPickFrom.get(0).getForm());
            playersToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(5) == 0) {
            slotPlayerIds.put(5, playersToPickFrom.get(0).getForm());
            playersToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(6) == 0) {
            slotPlayerIds.put(6, playersToPickFrom.get(0).getForm());
            playersToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(7) == 0) {
            slotPlayerIds.put(7, playersToPickFrom.get(0).getForm());
            playersToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(8) == 0) {
            slotPlayerIds.put(8, playersToPickFrom.get(0).getForm());
            playersToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(9) == 0) {
            slotPlayerIds.put(9, playersToPickFrom.get(0).getForm());
            playersToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(10) == 0) {
            slotPlayerIds.put(10, playersToPickFrom.get(0).getForm());
            playersToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(11) == 0) {
            slotPlayerIds.put(11, playersToPickFrom.get(0).getForm());
            playersToPickFrom.remove(0);
        }

        // The copy keeps the values as they were before any bench slot is zeroed, and writing to
        // slotPlayerIds while iterating the copy leaves the iteration unaffected.
        HashMap<Integer, Integer> copySlotPlayerIds = new HashMap<>();
        copySlotPlayerIds.putAll(slotPlayerIds);

        // A bench slot holding a player who is already a starter is cleared
        for(Map.Entry<Integer,Integer> thisFormationTwo: copySlotPlayerIds.entrySet()){
            if(thisFormationTwo.getKey() < 12) {
                continue;
            }
            // A zero bench slot is already empty and is never compared, so two empty slots cannot
            // count as a duplicate.
            if(thisFormationTwo.getValue() != 0) {
                for (Map.Entry<Integer, Integer> thisFormation : copySlotPlayerIds.entrySet()) {
                    if(thisFormation.getKey() >= 12) {
                        continue;
                    }
                    if(thisFormationTwo.getValue() != 0) {
                        // equals compares the Integer values, so the match is by value rather than
                        // by object identity.
                        if (thisFormationTwo.getValue().equals(thisFormation.getValue())) {
                            slotPlayerIds.put(thisFormationTwo.getKey(), 0);
                        }
                    }
                }
            }
        }

        // Bench pool: reservePlayers minus injured players and anyone stored in any slot 1 to 18,
        // starters included.
        ArrayList<Player> substitutesToPickFrom = new ArrayList<>();
        substitutesToPickFrom.addAll(reservePlayers);

        for(int i=0;i<reservePlayers.size();i++){
            boolean match = false;
            // Injured reserves are excluded whether or not they already hold a slot.
            if(reservePlayers.get(i).isInjured()) {
                match = true;
            }
            for(Map.Entry<Integer,Integer> thisFormation: slotPlayerIds.entrySet()){
                if(thisFormation.getValue() == reservePlayers.get(i).getForm()){
                    match = true;
                }
            }
            if(match){
                for(int l=0;l<substitutesToPickFrom.size();l++) {
                    if (substitutesToPickFrom.get(l).getForm() == reservePlayers.get(i).getForm()) {
                        substitutesToPickFrom.remove(l);
                        break;
                    }
                }
            }
        }

        // Sorted once by overall rating, best first, since every bench slot uses the same rating.
        Collections.sort(substitutesToPickFrom, crcR);

        // Empty bench slots 12 to 18 take the next-best remaining reserve in slot order, each
        // removed from the pool once used; if the pool runs out before the empty slots do, get(0)
        // throws IndexOutOfBoundsException.
        if(slotPlayerIds.get(12) == 0) {
            slotPlayerIds.put(12, substitutesToPickFrom.get(0).getForm());
            substitutesToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(13) == 0) {
            slotPlayerIds.put(13, substitutesToPickFrom.get(0).getForm());
            substitutesToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(14) == 0) {
            slotPlayerIds.put(14, substitutesToPickFrom.get(0).getForm());
            substitutesToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(15) == 0) {
            slotPlayerIds.put(15, substitutesToPickFrom.get(0).getForm());
            substitutesToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(16) == 0) {
            slotPlayerIds.put(16, substitutesToPickFrom.get(0).getForm());
            substitutesToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(17) == 0) {
            slotPlayerIds.put(17, substitutesToPickFrom.get(0).getForm());
            substitutesToPickFrom.remove(0);
        }
        if(slotPlayerIds.get(18) == 0) {
            slotPlayerIds.put(18, substitutesToPickFrom.get(0).getForm());
            substitutesToPickFrom.remove(0);
        }

        // The completed lineup is written through ExtraRecordsWriter, closed straight after; the
        // caller then reruns the refresh chain to show it.
        ExtraRecordsWriter lineupRecords = new ExtraRecordsWriter(getActivity());
        lineupRecords.saveLineups(slotPlayerIds);
        lineupRecords.close();
    }

    /**
     * Opens the starter editor activity; whatever lineup is stored when the fragment comes back is
     * shown by onResume, which reloads it.
     */
    private void openStartersEditor(View v) {

        Intent intent = new Intent(getActivity(), Squad_lineup_addSTARTERS.class);
        getActivity().startActivity(intent);
    }

    /**
     * Opens the bench editor activity; as with the starter editor, the stored lineup is reloaded
     * in onResume.
     */
    private void openSubstitutesEditor(View v) {

        Intent intent = new Intent(getActivity(), Squad_lineup_addSUB.class);
        getActivity().startActivity(intent);
    }

    /**
     * Sets slots 1 to 18 to 0, saves, and reruns the refresh chain so every slot becomes inactive:
     * names return to the placeholder in grey, fitness and morale are hidden, and every counter
     * shows 0 while the animation thread sends no messages because all targets are 0. The final
     * call needs the host activity to be a Squad; any other host raises ClassCastException.
     */
    private void clearLineup(View v) {

        slotPlayerIds.put(1, 0);
        slotPlayerIds.put(2, 0);
        slotPlayerIds.put(3, 0);
        slotPlayerIds.put(4, 0);
        slotPlayerIds.put(5, 0);
        slotPlayerIds.put(6, 0);
        slotPlayerIds.put(7, 0);
        slotPlayerIds.put(8, 0);
        slotPlayerIds.put(9, 0);
        slotPlayerIds.put(10, 0);
        slotPlayerIds.put(11, 0);
        slotPlayerIds.put(12, 0);
        slotPlayerIds.put(13, 0);
        slotPlayerIds.put(14, 0);
        slotPlayerIds.put(15, 0);
        slotPlayerIds.put(16, 0);
        slotPlayerIds.put(17, 0);
        slotPlayerIds.put(18, 0);

        ExtraRecordsWriter lineupRecords = new ExtraRecordsWriter(getActivity());
        lineupRecords.saveLineups(slotPlayerIds);
        lineupRecords.close();

        // Flags are computed before visibility and population, which both read them, and
        // populatePlayerViews precedes populateReserveViews because it also resets the bench
        // names.
        updateSlotGroupFlags();
        updateSlotVisibility();
        populatePlayerViews();
        populateReserveViews();
        updateSummaryAndAnimate();

        ((Squad) getActivity()).refreshLineupTab();
    }

    /**
     * Runs autoFillLineup, which saves, then the same refresh chain as clearLineup and the host
     * tab refresh. updateBallBackgrounds is not part of this chain, so marker colours stay as the
     * last onCreateView or onResume left them, plus any injury markers the populate methods add.
     */
    private void autoFillAndRefresh(View v) {

        autoFillLineup();
        updateSlotGroupFlags();
        updateSlotVisibility();
        populatePlayerViews();
        populateReserveViews();
        updateSummaryAndAnimate();

        ((Squad) getActivity()).refreshLineupTab();
    }

    /**
     * Creates the fragment without arguments; onCreateView reads team_id from getArguments, so the
     * caller has to attach an argument bundle containing it before the fragment is shown.
     */
    public static SquadLineupFragment newInstance() {
        return new SquadLineupFragment();
    }

    /**
     * Reads the team's name, badge type and two colour strings, closing the database before
     * touching views, then draws the badge. Types 0 and 2 tint the image with the secondary colour
     * and paint the circle with the primary; type 1 and every other value tint with the primary
     * and paint the circle with the secondary.
     */
    private void bindTeamBadge(Context ctx, int teamId) {

        TeamDatabase teamDatabase = new TeamDatabase(ctx);
        String teamName = teamDatabase.getTeamName(teamId);
        int badgeTypeValue = teamDatabase.getBadgeType(teamId);
        String primaryColorHex = teamDatabase.getPrimaryColor(teamId);
        String secondaryColorHex = teamDatabase.getSecondaryColor(teamId);
        teamDatabase.close();

        if (badgeTypeValue == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type0);
            // mutate gives this drawable its own state, so the MULTIPLY colour filter does not
            // carry over to other uses of the same badge resource; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            drawable.mutate().setColorFilter(Color.parseColor(secondaryColorHex), PorterDuff.Mode.MULTIPLY);
            teamBadgeImage.setImageDrawable(drawable);
            badgeSecondColorView.setCircleColor(Color.parseColor(primaryColorHex));
        } else if (badgeTypeValue == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type1);
            drawable.mutate().setColorFilter(Color.parseColor(primaryColorHex), PorterDuff.Mode.MULTIPLY);
            teamBadgeImage.setImageDrawable(drawable);
            badgeSecondColorView.setCircleColor(Color.parseColor(secondaryColorHex));
        } else if (badgeTypeValue == 2) {
            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type2);
            drawable.mutate().setColorFilter(Color.parseColor(secondaryColorHex), PorterDuff.Mode.MULTIPLY);
            teamBadgeImage.setImageDrawable(drawable);
            badgeSecondColorView.setCircleColor(Color.parseColor(primaryColorHex));
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.badge100_type3);
            drawable.mutate().setColorFilter(Color.parseColor(primaryColorHex), PorterDuff.Mode.MULTIPLY);
            teamBadgeImage.setImageDrawable(drawable);
            badgeSecondColorView.setCircleColor(Color.parseColor(secondaryColorHex));
        }

        teamNameText.setText(teamName);
    }

    /**
     * Loads all state before building views, in order: formation id, formation flags, lineup, then
     * the sorted player lists. It then inflates the layout, binds every view and runs the refresh
     * chain only once all views exist, since each step writes to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Requires an arguments bundle; if the team_id key is missing, getInt returns 0.
        int teamId = getArguments().getInt("team_id");

        // The formation id is read only here; onResume does not read it again.
        FormationDatabase formationRecords = new FormationDatabase(getActivity());
        formationId = formationRecords.getFormation();
        formationRecords.close();

        // Must follow the formation read, since every flag is derived from formationId.
        applyFormationFlags();

        ExtraRecordsWriter lineupRecords = new ExtraRecordsWriter(getActivity());
        // Replaces the field's initial empty map with the stored lineup.
        slotPlayerIds = lineupRecords.getExtraRecords();
        lineupRecords.close();

        TeamDatabase teamDatabase = new TeamDatabase(getActivity());
        goalkeepers = teamDatabase.getGoalkeepers(teamId);
        outfieldPlayers = teamDatabase.getOutfieldPlayers(teamId);
        reservePlayers = teamDatabase.getPlayersByTeam(teamId);
        teamDatabase.insertPlayers(reservePlayers);
        teamDatabase.close();

        // compPlayerRole compares roles only between players with the same position index and
        // reports all others as equal; it is applied after the position sort, so players end up
        // grouped by position and ordered by role within each group.
        Comparator<Player> compPlayerPosition = (Player p1, Player p2) -> p1.getPositionIndex() - p2.getPositionIndex();
        Comparator<Player> compPlayerRole     = (Player p1, Player p2) -> (p1.getPositionIndex()==p2.getPositionIndex() ? p1.getRole()-p2.getRole() : 0);

        Collections.sort(outfieldPlayers, compPlayerPosition);
        Collections.sort(outfieldPlayers, compPlayerRole);
        Collections.sort(reservePlayers, compPlayerPosition);
        Collections.sort(reservePlayers, compPlayerRole);
        // Goalkeepers get only the role pass; autoFillLineup later re-sorts this same list by
        // keeper rating.
        Collections.sort(goalkeepers,compPlayerRole);

        String fontPath = "fontawesome-webfont.ttf";
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(
                R.layout.fragment_squad_lineup_frag,
                container,
                false);

        teamNameText = (TextView) view.findViewById(R.id.lineup_TeamName);
        teamBadgeImage = (ImageView) view.findViewById(R.id.lineup_teamBadge);
        badgeSecondColorView = (CustomCircleView) view.findViewById(R.id.badgesecondcolor);

        ball2View = (View) view.findViewById(R.id.ball_2);
        ball3View = (View) view.findViewById(R.id.ball_3);
        ball4View = (View) view.findViewById(R.id.ball_4);
        ball5View = (View) view.findViewById(R.id.ball_5);
        ball6View = (View) view.findViewById(R.id.ball_6);
        ball7View = (View) view.findViewById(R.id.ball_7);
        ball8View = (View) view.findViewById(R.id.ball_8);
        ball9View = (View) view.findViewById(R.id.ball_9);
        ball10View = (View) view.findViewById(R.id.ball_10);
        ball11View = (View) view.findViewById(R.id.ball_11);
        ball12View = (View) view.findViewById(R.id.ball_12);
        ball13View = (View) view.findViewById(R.id.ball_13);
        ball14View = (View) view.findViewById(R.id.ball_14);
        ball15View = (View) view.findViewById(R.id.ball_15);
        ball16View = (View) view.findViewById(R.id.ball_16);
        ball17View = (View) view.findViewById(R.id.ball_17);
        ball18View = (View) view.findViewById(R.id.ball_18);

        playerName1Text = (TextView) view.findViewById(R.id.lineup_name_1);
        playerName2Text = (TextView) view.findViewById(R.id.lineup_name_2);
        playerName3Text = (TextView) view.findViewById(R.id.lineup_name_3);
        playerName4Text = (TextView) view.findViewById(R.id.lineup_name_4);
        playerName5Text = (TextView) view.findViewById(R.id.lineup_name_5);
        playerName6Text = (TextView) view.findViewById(R.id.lineup_name_6);
        playerName7Text = (TextView) view.findViewById(R.id.lineup_name_7);
        playerName8Text = (TextView) view.findViewById(R.id.lineup_name_8);
        playerName9Text = (TextView) view.findViewById(R.id.lineup_name_9);
        playerName10Text = (TextView) view.findViewById(R.id.lineup_name_10);
        playerName11Text = (TextView) view.findViewById(R.id.lineup_name_11);
        playerName12Text = (TextView) view.findViewById(R.id.lineup_name_12);
        playerName13Text = (TextView) view.findViewById(R.id.lineup_name_13);
        playerName14Text = (TextView) view.findViewById(R.id.lineup_name_14);
        playerName15Text = (TextView) view.findViewById(R.id.lineup_name_15);
        playerName16Text = (TextView) view.findViewById(R.id.lineup_name_16);
        playerName17Text2 = (TextView) view.findViewById(R.id.lineup_name_17);
        playerName18Text = (TextView) view.findViewById(R.id.lineup_name_18);

        fitness1Text = (TextView) view.findViewById(R.id.lineup_fitness_1);
        fitness2Text = (TextView) view.findViewById(R.id.lineup_fitness_2);
        fitness3Text = (TextView) view.findViewById(R.id.lineup_fitness_3);
        fitness4Text = (TextView) view.findViewById(R.id.lineup_fitness_4);
        fitness5Text = (TextView) view.findViewById(R.id.lineup_fitness_5);
        fitness6Text = (TextView) view.findViewById(R.id.lineup_fitness_6);
        fitness7Text = (TextView) view.findViewById(R.id.lineup_fitness_7);
        fitness8Text = (TextView) view.findViewById(R.id.lineup_fitness_8);
        fitness9Text = (TextView) view.findViewById(R.id.lineup_fitness_9);
        fitness10Text = (TextView) view.findViewById(R.id.lineup_fitness_10);
        fitness11Text = (TextView) view.findViewById(R.id.lineup_fitness_11);
        fitness12Text = (TextView) view.findViewById(R.id.lineup_fitness_12);
        fitness13Text = (TextView) view.findViewById(R.id.lineup_fitness_13);
        fitness14Text = (TextView) view.findViewById(R.id.lineup_fitness_14);
        fitness15Text = (TextView) view.findViewById(R.id.lineup_fitness_15);
        fitness16Text = (TextView) view.findViewById(R.id.lineup_fitness_16);
        fitness17Text = (TextView) view.findViewById(R.id.lineup_fitness_17);
        fitness18Text = (TextView) view.findViewById(R.id.lineup_fitness_18);

        morale1Text = (TextView) view.findViewById(R.id.lineup_morale_1);
        morale2Text = (TextView) view.findViewById(R.id.lineup_morale_2);
        morale3Text = (TextView) view.findViewById(R.id.lineup_morale_3);
        morale4Text = (TextView) view.findViewById(R.id.lineup_morale_4);
        morale5Text = (TextView) view.findViewById(R.id.lineup_morale_5);
        morale6Text = (TextView) view.findViewById(R.id.lineup_morale_6);
        morale7Text = (TextView) view.findViewById(R.id.lineup_morale_7);
        morale8Text = (TextView) view.findViewById(R.id.lineup_morale_8);
        morale9Text = (TextView) view.findViewById(R.id.lineup_morale_9);
        morale10Text = (TextView) view.findViewById(R.id.lineup_morale_10);
        morale11Text = (TextView) view.findViewById(R.id.lineup_morale_11);
        morale12Text = (TextView) view.findViewById(R.id.lineup_morale_12);
        morale13Text = (TextView) view.findViewById(R.id.lineup_morale_13);
        morale14Text = (TextView) view.findViewById(R.id.lineup_morale_14);
        morale15Text = (TextView) view.findViewById(R.id.lineup_morale_15);
        morale16Text = (TextView) view.findViewById(R.id.lineup_morale_16);
        morale17Text = (TextView) view.findViewById(R.id.lineup_morale_17);
        morale18Text = (TextView) view.findViewById(R.id.lineup_morale_18);

        numGoalkeepersText = (TextView) view.findViewById(R.id.numGK);
        numGoalkeepersIconText =  (TextView) view.findViewById(R.id.numGK_icon);
        // The icon labels use the icon font so the check glyph written in updateSummaryAndAnimate
        // renders as an icon.
        numGoalkeepersIconText.setTypeface(tf);

        numFieldPlayersText = (TextView) view.findViewById(R.id.numFP);
        numFieldPlayersIconText =  (TextView) view.findViewById(R.id.numFP_icon);
        numFieldPlayersIconText.setTypeface(tf);

        numSubstitutesText = (TextView) view.findViewById(R.id.numSUB);
        numSubstitutesIconText =  (TextView) view.findViewById(R.id.numSUB_icon);
        numSubstitutesIconText.setTypeface(tf);

        numReservesText = (TextView) view.findViewById(R.id.numRESERVES);

        Button editStartersButton = (Button) view.findViewById(R.id.bt_lineup_editSTARTER);
        editStartersButton.setTypeface(tf);
        // Button text is the localized label followed by the edit icon glyph, which needs the icon
        // typeface set on the line above.
        editStartersButton.setText(getResources().getString(R.string.bt_edit2) + getActivity().getString(R.string.font_awesome_edit_icon));

        Button editSubstitutesButton = (Button) view.findViewById(R.id.bt_lineup_editSUB);
        editSubstitutesButton.setTypeface(tf);
        editSubstitutesButton.setText(getResources().getString(R.string.bt_edit2) + getActivity().getString(R.string.font_awesome_edit_icon));

        Button autoFillLineupButton = (Button) view.findViewById(R.id.bt_lineup_autofill);

        Button clearLineupButton = (Button) view.findViewById(R.id.bt_lineup_clear);

        defenseBar = (RingProgressBar) view.findViewById(R.id.lineup_progress_bar_def);
        passBar = (RingProgressBar) view.findViewById(R.id.lineup_progress_bar_pass);
        attackBar = (RingProgressBar) view.findViewById(R.id.lineup_progress_bar_atk);
        skillBar = (RingProgressBar) view.findViewById(R.id.lineup_progress_bar_skl);
        physicalBar = (RingProgressBar) view.findViewById(R.id.lineup_progress_bar_phy);
        paceBar = (RingProgressBar) view.findViewById(R.id.lineup_progress_bar_pace);

        avgDefenseText = (TextView) view.findViewById(R.id.lineup_avg_def);
        avgPassText = (TextView) view.findViewById(R.id.lineup_avg_pass);
        avgAttackText = (TextView) view.findViewById(R.id.lineup_avg_datk);
        avgSkillText = (TextView) view.findViewById(R.id.lineup_avg_skl);
        avgPhysicalText = (TextView) view.findViewById(R.id.lineup_avg_phy);
        avgPaceText = (TextView) view.findViewById(R.id.lineup_avg_pace);

        harmonyBar = (RoundCornerProgressBar) view.findViewById(R.id.progress_harmony);

        // The harmony bar starts empty and the animation raises it one unit per message.
        harmonyBar.setProgress(0);

        // Refresh chain, in this order: ball colours first so injury markers added later are not
        // overwritten; flags before visibility and population, which read them;
        // populatePlayerViews before populateReserveViews because it resets bench names; summary
        // last since it starts the animation thread.
        updateBallBackgrounds();
        updateSlotGroupFlags();
        updateSlotVisibility();
        populatePlayerViews();
        populateReserveViews();
        updateSummaryAndAnimate();

        // Listeners
        editStartersButton.setOnClickListener(v -> openStartersEditor(v));
        editSubstitutesButton.setOnClickListener(v -> openSubstitutesEditor(v));
        clearLineupButton.setOnClickListener(v -> clearLineup(v));
        autoFillLineupButton.setOnClickListener(v -> autoFillAndRefresh(v));

        // The badge is drawn after the refresh chain and touches only the header views.
        bindTeamBadge(getActivity(), teamId);
        return view;
    }

    /**
     * Reloads the stored lineup and reruns the full refresh chain each time the fragment returns
     * to the foreground, including after the editor activities close. formationId and the position
     * flags keep the values read in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();

        ExtraRecordsWriter lineupRecords = new ExtraRecordsWriter(getActivity());
        slotPlayerIds = lineupRecords.getExtraRecords();
        lineupRecords.close();

        updateBallBackgrounds();
        updateSlotGroupFlags();
        updateSlotVisibility();
        populatePlayerViews();
        populateReserveViews();
        updateSummaryAndAnimate();
    }

    /**
     * Sets the 25 position flags for formationId in three independent passes: positions 1 to 5 by
     * id range, positions 6 to 20 by per-id cases, and positions 21 to 25 by id range. Only
     * autoFillLineup reads the flags. Example: formation 35 enables 2, 3 and 4 in the first pass,
     * 6, 7, 9, 10 and 18 in the second and 22 and 24 in the third, ten positions for slots 2 to
     * 11.
     */
    public void applyFormationFlags() {
        slot1Enabled  = false;
        slot2Enabled  = false;
        slot3Enabled  = false;
        slot4Enabled  = false;
        slot5Enabled  = false;
        slot6Enabled  = false;
        slot7Enabled  = false;
        slot8Enabled  = false;
        slot9Enabled  = false;
        slot10Enabled = false;
        slot11Enabled = false;
        slot12Enabled = false;
        slot13Enabled = false;
        slot14Enabled = false;
        slot15Enabled = false;
        slot16Enabled = false;
        slot17Enabled = false;
        slot18Enabled = false;
        slot19Enabled = false;
        slot20Enabled = false;
        slot21Enabled = false;
        slot22Enabled = false;
        slot23Enabled = false;
        slot24Enabled = false;
        slot25Enabled = false;

        // Ids 0 to 20 and 49 use positions 1, 2, 4 and 5; ids 21 to 34 add position 3; every other
        // id uses 2, 3 and 4 only, so position 1 stays off.
        if ((formationId >= 0 && formationId <= 20) || formationId == 49) {
            slot1Enabled = true;
            slot2Enabled = true;
            slot4Enabled = true;
            slot5Enabled = true;
        } else if (formationId >= 21 && formationId <= 34) {
            slot1Enabled = true;
            slot2Enabled = true;
            slot3Enabled = true;
            slot4Enabled = true;
            slot5Enabled = true;
        } else {
            slot2Enabled = true;
            slot3Enabled = true;
            slot4Enabled = true;
        }

        // Middle pass: one branch per id or group of ids sharing a shape, and an id matching none
        // of them enables no position from 6 to 20. Formation 49 gets only positions 12 and 14
        // here because its top pass adds four.
        if (formationId == 49) {
            slot14Enabled = true;
            slot12Enabled = true;
        } else if (formationId == 35) {
            slot6Enabled  = true;
            slot7Enabled  = true;
            slot18Enabled = true;
            slot9Enabled  = true;
            slot10Enabled = true;
        } else if (formationId == 36) {
            slot6Enabled  = true;
            slot12Enabled = true;
            slot18Enabled = true;
            slot14Enabled = true;
            slot10Enabled = true;
        } else if (formationId == 37) {
            slot6Enabled  = true;
            slot12Enabled = true;
            slot8Enabled  = true;
            slot14Enabled = true;
            slot10Enabled = true;
        } else if (formationId == 38) {
            slot6Enabled  = true;
            slot17Enabled = true;
            slot8Enabled  = true;
            slot19Enabled = true;
            slot10Enabled = true;
        } else if (formationId == 39 || formationId == 18) {
            // Formation 18 shares this branch with 39: positions 11, 12, 14, 15 and 18, which with
            // 1, 2, 4 and 5 from the first pass and 23 from the top pass makes ten.
            slot11Enabled = true;
            slot12Enabled = true;
            slot18Enabled = true;
            slot14Enabled = true;
            slot15Enabled = true;
        } else if (formationId == 40) {
            slot11Enabled = true;
            slot7Enabled  = true;
            slot18Enabled = true;
            slot9Enabled  = true;
            slot15Enabled = true;
        } else if (formationId == 41 || formationId == 20) {
            slot11Enabled = true;
            slot17Enabled = true;
            slot8Enabled  = true;
            slot19Enabled = true;
            slot15Enabled = true;
        } else if (formationId == 14) {
            slot16Enabled = true;
            slot7Enabled  = true;
            slot18Enabled = true;
            slot9Enabled  = true;
            slot20Enabled = true;
        } else if (formationId == 15) {
            slot16Enabled = true;
            slot12Enabled = true;
            slot18Enabled = true;
            slot14Enabled = true;
            slot20Enabled = true;
        } else if (formationId == 16) {
            slot16Enabled = true;
            slot12Enabled = true;
            slot8Enabled  = true;
            slot14Enabled = true;
            slot20Enabled = true;
        } else if (formationId == 17) {
            slot11Enabled = true;
            slot12Enabled = true;
            slot8Enabled  = true;
            slot14Enabled = true;
            slot15Enabled = true;
        } else if (formationId == 19) {
            slot11Enabled = true;
            slot7Enabled  = true;
            slot18Enabled = true;
            slot9Enabled  = true;
            slot15Enabled = true;
        } else if (formationId == 42 || formationId == 0 || formationId == 21) {
            slot11Enabled = true;
            slot12Enabled = true;
            slot14Enabled = true;
            slot15Enabled = true;
        } else if (formationId == 43) {
            slot17Enabled = true;
            slot7Enabled  = true;
            slot9Enabled  = true;
            slot19Enabled = true;
        } else if (formationId == 44 || formationId == 2 || formationId == 23) {
            slot11Enabled = true;
            slot8Enabled  = true;
            slot18Enabled = true;
            slot15Enabled = true;
        } else if (formationId == 45) {
            slot6Enabled  = true;
            slot8Enabled  = true;
            slot18Enabled = true;
            slot10Enabled = true;
        } else if (formationId == 46) {
            slot6Enabled  = true;
            slot12Enabled = true;
            slot14Enabled = true;
            slot10Enabled = true;
        } else if (formationId == 47 || formationId == 5 || formationId == 26) {
            slot11Enabled = true;
            slot7Enabled  = true;
            slot9Enabled  = true;
            slot15Enabled = true;
        } else if (formationId == 48 || formationId == 6 || formationId == 27) {
            slot12Enabled = true;
            slot8Enabled  = true;
            slot18Enabled = true;
            slot14Enabled = true;
        } else if (formationId == 1 || formationId == 22) {
            slot16Enabled = true;
            slot7Enabled  = true;
            slot9Enabled  = true;
            slot20Enabled = true;
        } else if (formationId == 3 || formationId == 24) {
            slot16Enabled = true;
            slot8Enabled  = true;
            slot18Enabled = true;
            slot20Enabled = true;
        } else if (formationId == 4 || formationId == 25) {
            slot16Enabled = true;
            slot12Enabled = true;
            slot14Enabled = true;
            slot20Enabled = true;
        } else if (formationId == 7 || formationId == 28) {
            slot12Enabled = true;
            slot13Enabled = true;
            slot14Enabled = true;
        } else if (formationId == 8 || formationId == 29) {
            slot12Enabled = true;
            slot8Enabled  = true;
            slot14Enabled = true;
        } else if (formationId == 9 || formationId == 30) {
            slot12Enabled = true;
            slot18Enabled = true;
            slot14Enabled = true;
        } else if (formationId == 10 || formationId == 31) {
            slot7Enabled  = true;
            slot18Enabled = true;
            slot9Enabled  = true;
        } else if (formationId == 11 || formationId == 32) {
            slot7Enabled  = true;
            slot13Enabled = true;
            slot9Enabled  = true;
        } else if (formationId == 12 || formationId == 33) {
            slot17Enabled = true;
            slot13Enabled = true;
            slot19Enabled = true;
        } else if (formationId == 13 || formationId == 34) {
            slot17Enabled = true;
            slot8Enabled  = true;
            slot19Enabled = true;
        }

        // Top pass: 49 uses 21, 22, 24 and 25; ids 0 to 6 and 28 to 41 use 22 and 24; ids 7 to 13
        // and 42 to 48 use 21, 23 and 25; any other id, such as 14 to 27, uses 23 alone. Example:
        // formation 7 gets 1, 2, 4, 5, then 12, 13, 14, then 21, 23, 25, again ten positions.
        if (formationId == 49) {
            slot21Enabled = true;
            slot22Enabled = true;
            slot24Enabled = true;
            slot25Enabled = true;
        } else if ((formationId >= 0 && formationId <= 6) || (formationId >= 28 && formationId <= 41)) {
            slot24Enabled = true;
            slot22Enabled = true;
        } else if ((formationId >= 7 && formationId <= 13) || (formationId >= 42 && formationId <= 48)) {
            slot21Enabled = true;
            slot23Enabled = true;
            slot25Enabled = true;
        } else {
            slot23Enabled = true;
        }
    }
}
