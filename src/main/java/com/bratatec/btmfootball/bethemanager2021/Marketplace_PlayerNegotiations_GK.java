/*
 * Runs the transfer-fee negotiation screen for one goalkeeper. onCreate loads the player, the
 * team's cash and a PlayerValuation, records an opening offer in both offer stores, and wires the
 * offer box and button. The button checks the typed offer against the minimum value and the cash,
 * then opens a dialog to propose (only while fewer than three rounds have passed) or to make a
 * final offer. Each proposal or final offer increments negotiationRound and turns the offer into a
 * success percentage, using an asking price that is drawn only once. A final offer stores the fee,
 * deducts it from the team cash and locks the input, after which the button opens the salary
 * screen.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import org.apache.commons.math3.distribution.NormalDistribution;

import java.text.NumberFormat;

public class Marketplace_PlayerNegotiations_GK extends AppCompatActivity {
    /**
     * Minimum and base values for this player, loaded in onCreate; the minimum is the lowest offer
     * the button accepts and the opening offer amount.
     */
    private PlayerValuation valuation;
    /**
     * teamId and seasonId come from GameState; playerId comes from the "player_id" intent extra,
     * which defaults to 0.
     */
    private int teamId, seasonId, playerId;
    /**
     * Team cash read once in onCreate; offers above it are refused by the button handler.
     */
    private long cashAvailable;
    private Player player;
    /**
     * Becomes true in makeFinalOffer; from then on the button opens the salary screen and the back
     * dialog changes its text.
     */
    private boolean offerMade=false;
    /**
     * successChance is a rounded percentage from 0 to 100; negotiationRound counts proposals plus
     * final offers and drives both the attempt circles and the dialog choice; askingPrice is the
     * randomly drawn ask used for the odds.
     */
    private int successChance=0,offerAmount=0, negotiationRound=0, askingPrice=0;
    /**
     * Guards the asking-price draw so the ask stays fixed for the whole negotiation.
     */
    private boolean askingPriceSet=false;
    /**
     * Lets the first focus on the offer box clear its preset text exactly once.
     */
    boolean firstFocus =  true;
    
    //Views
    protected TextView playerNameView, playerPosView, starsView, valueView, salaryView, handlingView, composureView, aerialView, cashView;
    /**
     * Free-text offer box; its watcher keeps offerAmount in step with what is typed.
     */
    protected EditText offerInput;
    /**
     * Three circles that fill in with the accent drawable as negotiationRound reaches 1, 2 and 3.
     */
    protected TextView firstNegotiationView, secondNegotiationView, thirdNegotiationView;
    protected Button offerButton;
    /**
     * successView shows a word band for successChance; lastProposalView shows the latest offer
     * sent.
     */
    protected TextView minimumValueView, lastProposalView, successView;
    
    /**
     * Writes the three ratings as whole numbers and colours each circle by band: at most 25 red,
     * 26–45 less red, 46–65 less green, 66–79 green, 80–89 less dark green, and 90 or more (or any
     * value that fails every earlier test, such as 89.5) dark green. For example, a reflex value
     * of 70 shows "70" on a green circle.
     */
    private void updateRatingBackgrounds(){
        // Zero fraction digits, so values print as grouped whole numbers in the device locale.
        NumberFormat b = NumberFormat.getInstance();
        b.setMaximumFractionDigits(0);
        b.setMinimumFractionDigits(0);
        handlingView.setText(b.format(player.getReflexes()));
        composureView.setText(b.format(player.getFinishing()));
        aerialView.setText(b.format(player.getSpeed()));


        // The three blocks use the same cut-offs; a change to one band should be mirrored in all
        // three.
        if (player.getReflexes()<=25)
            handlingView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        else if (player.getReflexes()>25 && player.getReflexes()<=45)
            handlingView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessred));
        else if (player.getReflexes()>45 && player.getReflexes()<=65)
            handlingView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        else if (player.getReflexes()>65 && player.getReflexes()<=79)
            handlingView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        else if (player.getReflexes()>79 && player.getReflexes()<90)
            handlingView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        else
            handlingView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));

        if (player.getFinishing()<=25)
            composureView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        else if (player.getFinishing()>25 && player.getFinishing()<=45)
            composureView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        else if (player.getFinishing()>45 && player.getFinishing()<=65)
            composureView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
        else if (player.getFinishing()>65 && player.getFinishing()<=79)
            composureView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
        else if (player.getFinishing()>79 && player.getFinishing()<90)
            composureView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
        else
            composureView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));

        if (player.getSpeed()<=25)
            aerialView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        else if (player.getSpeed()>25 && player.getSpeed()<=45)
            aerialView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        else if (player.getSpeed()>45 && player.getSpeed()<=65)
            aerialView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessgreen));
        else if (player.getSpeed()>65 && player.getSpeed()<=79)
            aerialView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_green));
        else if (player.getSpeed()>79 && player.getSpeed()<90)
            aerialView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_lessdarkgreen));
        else
            aerialView.setBackground(ContextCompat.getDrawable(this,R.drawable.circletextview_32dp_darkgreen));

    }

    
    /**
     * Refreshes every label from player, cashAvailable, valuation and offerAmount; it is called
     * from onResume, so it runs each time the screen returns to the foreground and relies on
     * onCreate having loaded player and valuation.
     */
    private void updateViews(){
        NumberFormat numf = NumberFormat.getInstance();
        numf.setMaximumFractionDigits(0);
        numf.setMinimumFractionDigits(0);

        playerNameView.setText(player.getName());
        playerPosView.setText(player.getPositionName2(this));
        // Labels are filled from the getters exactly as written here; the view names do not match
        // the getters, so check the layout before changing either side.
        valueView.setText(numf.format(player.getSquadNumber()));
        salaryView.setText(numf.format(player.getValue()));
        cashView.setText(numf.format(cashAvailable));

        minimumValueView.setText(numf.format(valuation.getMinimumValue()));

        // The star glyphs come from this bundled font, so the typeface must be set on starsView
        // before the glyph strings are shown.
        Typeface fontAwesomeFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        final String emptyStar = getString(R.string.font_awesome_empty_stars_icon);
        final String fullStar = getString(R.string.font_awesome_full_stars_icon);
        final String halfStar = getString(R.string.font_awesome_half_stars_icon);


        starsView.setTypeface(fontAwesomeFont);
        // Each whole or half step from 1 to 5 maps to five glyphs, full stars first; for example,
        // 3.5 gives three full, one half and one empty. Any other value leaves starsView with
        // whatever text it already had.
        if (player.getPrice()==1){
            starsView.setText(fullStar+emptyStar+emptyStar+emptyStar+emptyStar);
        }
        else if (player.getPrice()==2){
            starsView.setText(fullStar+fullStar+emptyStar+emptyStar+emptyStar);
        }
        else if (player.getPrice()==3){
            starsView.setText(fullStar+fullStar+fullStar+emptyStar+emptyStar);
        }
        else if (player.getPrice()==4){
            starsView.setText(fullStar+fullStar+fullStar+fullStar+emptyStar);
        }
        else if (player.getPrice()==5){
            starsView.setText(fullStar+fullStar+fullStar+fullStar+fullStar);
        }
        else if (player.getPrice()==1.5){
            starsView.setText(fullStar+halfStar+emptyStar+emptyStar+emptyStar);
        }
        else if (player.getPrice()==2.5){
            starsView.setText(fullStar+fullStar+halfStar+emptyStar+emptyStar);
        }
        else if (player.getPrice()==3.5){
            starsView.setText(fullStar+fullStar+fullStar+halfStar+emptyStar);
        }
        else if (player.getPrice()==4.5){
            starsView.setText(fullStar+fullStar+fullStar+fullStar+halfStar);
        }


        // Runs the rating colours and attempt circles last so they match the current player and
        // round.
        updateRatingBackgrounds();
        updateAttemptIndicators();
        // Before a final offer the button reads the current offer amount; afterwards it reads the
        // salary-negotiation label.
        offerButton.setText(offerMade ? getResources().getString(R.string.bt_NegotiateSalary) : getResources().getString(R.string.bt_offer_num,numf.format(offerAmount)));

    }

    /**
     * Informs the user that the fee is settled and salary talks come next; it only has a close
     * button, and the salary screen itself is opened by the next button press.
     */
    private void showNegotiateSalaryDialog(){

        NumberFormat b = NumberFormat.getInstance();
        b.setMaximumFractionDigits(0);
        b.setMinimumFractionDigits(0);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(getResources().getString(R.string.NegotiateSalary,player.getName()));

        builder.setNegativeButton(getResources().getString(R.string.bt_close),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });

        // Non-cancelable, so the dialog can only be left through its button.
        builder.setCancelable(false);
        builder.create().show();

    }

    /**
     * Asks the user to confirm the current offerAmount. While negotiationRound is below 3 the
     * dialog offers three choices: No, propose (another round) or make it final. From round 3 on,
     * only No and a final-offer button remain, so the third completed round forces the next
     * accepted offer to be final.
     */
    private void showProposeDialog(){
        NumberFormat b = NumberFormat.getInstance();
        b.setMaximumFractionDigits(0);
        b.setMinimumFractionDigits(0);

        String dialogString1;

        dialogString1 = getResources().getString(R.string.negotiations_popup_2,(b.format(offerAmount)),player.getName())+"?";

        // Rounds 0, 1 and 2 still allow a plain proposal; a proposal raises negotiationRound, so
        // this branch is reachable at most three times.
        if (negotiationRound<3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(dialogString1);


            builder.setNegativeButton(getResources().getString(R.string.No),
                    (dialog, which) -> dialog.cancel()
            );

            // The neutral slot carries the propose choice, so AlertDialog places it apart from the
            // No/final pair.
            builder.setNeutralButton(getResources().getString(R.string.negotiations_bt_propose),
                    (dialog, which) -> onProposeChosen(dialog,which)
            );

            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_makeitfinaloffer),
                    (dialog, which) -> onFinalOfferChosen(dialog,which)
            );

            builder.setCancelable(false);
            builder.create().show();

        }
        else{

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Info));


            // Same message as the first branch; only the available buttons differ.
            builder.setMessage(getResources().getString(R.string.negotiations_popup_2,(b.format(offerAmount)),player.getName())+"?");

            builder.setNegativeButton(getResources().getString(R.string.No),
                    (dialog, which) -> dialog.cancel()
            );

            // Both final-offer buttons end in makeFinalOffer; they differ only in label.
            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_finaloffer),
                        (dialog, which) -> onFinalOfferConfirmed(dialog,which)
            );


            builder.setCancelable(false);
            builder.create().show();
        }


    }

    /**
     * Shown when the offer is below the valuation's minimum, quoting that minimum so the user
     * knows the floor.
     */
    private void showLowOfferDialog(){
        NumberFormat b = NumberFormat.getInstance();
        b.setMaximumFractionDigits(0);
        b.setMinimumFractionDigits(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Alert));
        builder.setMessage(getResources().getString(R.string.negotiations_popup_0,(b.format(valuation.getMinimumValue()))));

        builder.setNegativeButton(getResources().getString(R.string.bt_close),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });

        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Shown when the offer exceeds the team's cash, quoting the cash that is available.
     */
    private void showHighOfferDialog(){

        NumberFormat b = NumberFormat.getInstance();
        b.setMaximumFractionDigits(0);
        b.setMinimumFractionDigits(0);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Alert));
        builder.setMessage(getResources().getString(R.string.negotiations_popup_1,(b.format(cashAvailable))));

        builder.setNegativeButton(getResources().getString(R.string.bt_close),
                (dialog, which) -> dialog.cancel());

        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Picks askingPrice once, on the first call; every later call keeps the drawn ask.
     * The factor 0.8335 + random/3 lies in [0.8335, 1.1668), so a base value of 10000 gives an ask
     * between 8335 and about 11668.
     */
    private void computeAskingPrice(){
        if (!askingPriceSet) {
            double randomAsk = 0.8335 + (Math.random() / 3);
            askingPrice = (int) (Math.round(valuation.getBaseValue() * randomAsk));
            // If the drawn ask falls below player.getSquadNumber(), the ask becomes the
            // valuation's minimum value instead of the drawn amount.
            if (askingPrice<player.getSquadNumber())
                askingPrice=valuation.getMinimumValue();
            askingPriceSet = true;
        }
        // NormalDistribution gets askingPrice and a spread of 0.1 + 0.3 * askingPrice; an ask of 1000 gives a
        // spread of 300.1. The value returned by a(offerAmount) is scaled by 100 and rounded into
        // successChance.
        NormalDistribution myNorm = new NormalDistribution(askingPrice, (0.1+0.3*(askingPrice)));
        double offerprob   = myNorm.cumulativeProbability(offerAmount);

        // An offer equal to the ask sits at the middle of the distribution, giving 0.5 and so 50.
        // For an ask of 1000 (spread 300.1), an offer of 1300 is about one spread above, giving
        // roughly 0.84 and so 84.
        successChance=(int)Math.round((offerprob*100));
        updateSuccessLabel();

    }

    /**
     * Maps successChance to a word and colour: under 20 very low (red), 20–32 low, 33–49 medium
     * band, 50–62 high, 63 and up very high. With the example above, 84 shows as very high in dark
     * green.
     */
    private void updateSuccessLabel(){
        if (successChance<20){
            successView.setText(getResources().getString(R.string.morale_vlow).toUpperCase());
            successView.setTextColor(ContextCompat.getColor(this, R.color.ball_red));
        }
        else if (successChance<33){
            successView.setText(getResources().getString(R.string.Low).toUpperCase());
            successView.setTextColor(ContextCompat.getColor(this, R.color.accent));
        }
        else if (successChance<50){
            successView.setText(getResources().getString(R.string.workrate_1).toUpperCase());
            successView.setTextColor(ContextCompat.getColor(this, R.color.ball_lessgreen));
        }
        else if (successChance<63){
            successView.setText(getResources().getString(R.string.High).toUpperCase());
            successView.setTextColor(ContextCompat.getColor(this, R.color.ball_green));
        }
        else {
            successView.setText(getResources().getString(R.string.morale_vhigh).toUpperCase());
            successView.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));
        }
    }

    /**
     * Handles the propose choice. It records the current offer as the last proposal, advances the
     * round and its circles, then refreshes the asking price and success label for that offer
     * before clearing the box.
     */
    private void proposeOffer(){
        NumberFormat b = NumberFormat.getInstance();
        b.setMaximumFractionDigits(0);
        b.setMinimumFractionDigits(0);
        int oldOffer = offerAmount;
        lastProposalView.setText(b.format(oldOffer));
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));
        // The round is raised before the circles are redrawn so the newly used attempt appears
        // filled.
        negotiationRound++;
        updateAttemptIndicators();
        // Runs before the box is read, so the odds shown are those of the offer the user confirmed
        // in the dialog.
        computeAskingPrice();
        String offerstr = offerInput.getText().toString();
        // isNumeric accepts digit strings longer than an int can hold, so Integer.valueOf can
        // still throw; the catch keeps the previous amount.
        if (isNumeric(offerstr)) {
            try {
                offerAmount = Integer.valueOf(offerstr);
            } catch (NumberFormatException ex) {
                // Too large for an int: keep the current offer
            }
        }
        // Clearing the box fires the text watcher with an empty field, which sets offerAmount back
        // to the watcher's initial value before the next lines run.
        offerInput.getText().clear();
        // The button label and offerAmount both end on the offer just proposed, overriding the
        // reset caused by clearing the box.
        offerButton.setText(getResources().getString(R.string.bt_offer_num,b.format(oldOffer)));
        offerAmount=oldOffer;
    }

    /**
     * Commits the current offerAmount as the final fee. It marks the offer as made, fixes the
     * asking price and success percentage, writes the fee to both offer stores, deducts it from
     * the team's stored cash, and locks the offer box so the amount cannot change.
     */
    private void makeFinalOffer(){

        negotiationRound++;
        offerMade=true;
        NumberFormat b = NumberFormat.getInstance();
        b.setMaximumFractionDigits(0);
        b.setMinimumFractionDigits(0);
        lastProposalView.setText(b.format(offerAmount));
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));

        // If no ask was drawn yet, one is drawn here. The computeAskingPrice call below then finds
        // askingPriceSet true and keeps that ask.
        if (!askingPriceSet) {
            double randomAsk = 0.8335 + (Math.random() / 3);
            askingPrice = (int) (Math.round(valuation.getBaseValue() * randomAsk));
            if (askingPrice<player.getSquadNumber())
                askingPrice=valuation.getMinimumValue();
            askingPriceSet = true;
        }
        computeAskingPrice();

        // The offer row is keyed by player.getForm() and teamId; onCreate added it keyed by
        // playerId, so both must identify the same player for the update to reach it.
        OfferDatabase offerPlayerDB = new OfferDatabase(this);

        offerPlayerDB.updateOffer(player.getForm(), teamId, offerAmount,valuation.getMinimumValue(),0);
        offerPlayerDB.close();


        // The same fee is written to the transfer-centre store, which also takes the save id.
        TransferCentreDbHelper transferdb2 = new TransferCentreDbHelper(this);

        transferdb2.updateOfferValues(player.getForm(), teamId, offerAmount,valuation.getMinimumValue(),0,seasonId);
        transferdb2.close();
        TeamDatabase myTeamDB = new TeamDatabase(this);
        // The label and the stored cash both become cashAvailable minus the fee; for example,
        // 500000 cash and a 120000 offer leave 380000.
        cashView.setText(b.format(cashAvailable-offerAmount));

        myTeamDB.setCash((cashAvailable-offerAmount),teamId);
        myTeamDB.close();

        NormalDistribution myNorm = new NormalDistribution(askingPrice, (0.1+0.3*(askingPrice)));
        double offerprob   = myNorm.cumulativeProbability(offerAmount);

        // Recomputed from the same distribution as in computeAskingPrice, but updateSuccessLabel
        // is not called here, so the visible label keeps the value from the call above.
        successChance=(int)Math.round((offerprob*100));

        // Clearing before the lock fires the watcher once more, which resets offerAmount to its
        // initial value after the fee has already been written.
        offerInput.getText().clear();
        // All four calls together stop focus, input and the cursor, so the box cannot be edited
        // for the rest of this screen's life.
        offerInput.setFocusable(false);
        offerInput.setEnabled(false);
        offerInput.setCursorVisible(false);
        offerInput.setKeyListener(null);
        offerButton.setText(getResources().getString(R.string.bt_NegotiateSalary));
        showNegotiateSalaryDialog();


    }

    /**
     * Hands over to the salary screen with the player id and the valuation's minimum as
     * "valueAsked". finish() removes this screen, so going back from the salary screen does not
     * return to the fee talks.
     */
    private void openSalaryActivity(){
        Intent k = new Intent(this, Marketplace_PlayerNegotiations_GK_salary.class);
        k.putExtra("player_id", player.getForm());
        k.putExtra("valueAsked",valuation.getMinimumValue());

        startActivity(k);
        finish();
    }



    /**
     * Accepts only an optional leading minus followed by at least one ASCII digit: "120" and "-5"
     * pass, while null, "", "-", "+5", "1.5" and "1,000" fail. Length is not limited, so values
     * outside int range also pass.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        int sz = str.length();
        if (sz == 0) {
            return false;
        }
        int i = 0;

        if (str.charAt(0) == '-') {
            if (sz == 1) {
                return false;
            }
            i = 1;
        }

        for (; i < sz; i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * The three dialog callbacks run their action before closing the dialog; which is ignored.
     */
    private void onProposeChosen(final DialogInterface dialog, final int which) {
        proposeOffer();
        dialog.cancel();
    }

    private void onFinalOfferChosen(final DialogInterface dialog, final int which) {
        makeFinalOffer();
        dialog.cancel();
    }

    private void onFinalOfferConfirmed(final DialogInterface dialog, final int which) {
        makeFinalOffer();
        dialog.cancel();
    }

    /**
     * Fills the circles by negotiationRound: 0 leaves all plain, 1 and 2 fill that many from the
     * first, and any larger value (including values above 3) fills all three.
     */
    private void updateAttemptIndicators(){
        switch (negotiationRound) {
            case 0:
                firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
                secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
                thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
                break;
            case 1:
                firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
                secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
                thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
                break;
            case 2:
                firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
                secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
                thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
                break;
            default:
                firstNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
                secondNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
                thirdNegotiationView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
                break;
        }
    }


    /**
     * Asks for confirmation before leaving; the wording depends on whether a final offer has been
     * made. Only Yes calls the inherited back handling, which closes the screen; No just dismisses
     * the dialog.
     */
    @Override
    public void onBackPressed() {
        if (!offerMade) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Alert));

            builder.setMessage(getResources().getString(R.string.negotiations_rival_exittalk_0, player.getName()));

            builder.setNegativeButton(getResources().getString(R.string.No),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });

            builder.setPositiveButton(getResources().getString(R.string.Yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The outer class's super is named because this runs inside an
                            // anonymous listener, where plain super would refer to the listener.
                            Marketplace_PlayerNegotiations_GK.super.onBackPressed();
                            dialog.cancel();
                        }
                    });

            builder.setCancelable(false);
            builder.create().show();
        } else {
            // Offer has been made, show a different dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Alert));
            
            // After a final offer, the two strings are joined directly, so any spacing between
            // them has to come from the strings themselves.
            builder.setMessage(
                getResources().getString(R.string.NegotiateSalary2, player.getName()) + 
                getResources().getString(R.string.negotiations_rival_exittalk, player.getName())
            );

            builder.setNegativeButton(getResources().getString(R.string.No),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });

            builder.setPositiveButton(getResources().getString(R.string.Yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Marketplace_PlayerNegotiations_GK.super.onBackPressed();
                            dialog.cancel();
                        }
                    });

            builder.setCancelable(false);
            builder.create().show();
        }
    }
        

    
    /**
     * Binds the views, loads ids, player, cash and valuation, records an opening offer in both
     * stores and sets up the listeners. These steps must finish before onResume's updateViews,
     * which reads player, valuation and every bound view.
     */
    @Override
    protected void onCreate(Bundle e) {
        super.onCreate(e);
        // Portrait is fixed, so the screen is not rebuilt on rotation and the negotiation state in
        // the fields is kept.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_player_negotiations_gk);


        final NumberFormat b = NumberFormat.getInstance();
        b.setMaximumFractionDigits(0);
        b.setMinimumFractionDigits(0);
        playerNameView = (TextView)findViewById(R.id.negotiations_playerName);
        playerPosView = (TextView)findViewById(R.id.negotiations_playerPos);
        starsView = (TextView) findViewById(R.id.player_stars);
        valueView = (TextView) findViewById(R.id.negotiations_playeValue);
        salaryView = (TextView) findViewById(R.id.negotiations_playeSalary);
        handlingView = (TextView) findViewById(R.id.neg_player_hand);
        composureView = (TextView) findViewById(R.id.neg_player_conc);
        aerialView = (TextView) findViewById(R.id.neg_player_aer);
        cashView = (TextView) findViewById(R.id.negotiations_cashAvailable);
        offerInput = (EditText) findViewById((R.id.nego_editText));
        firstNegotiationView = (TextView) findViewById((R.id.first_negotiation));
        secondNegotiationView = (TextView) findViewById((R.id.second_negotiation));
        thirdNegotiationView = (TextView) findViewById((R.id.third_negotiation));
        offerButton = (Button) findViewById( R.id.bt_proposal );
        minimumValueView = (TextView) findViewById(R.id.minimumvalue);
        lastProposalView = (TextView) findViewById(R.id.lastproposal);
        successView = (TextView) findViewById(R.id.probability_success);
        

        Intent i = getIntent();
        

        playerId = i.getIntExtra("player_id", 0);
        // GameState supplies the current team and save; it is closed as soon as both ids are read.
        GameState getInfo = new GameState(this);
        teamId=getInfo.getCurrentUserId();
        seasonId=getInfo.getCurrentSaveId();
        getInfo.close();
        
        TeamDatabase ddbb = new TeamDatabase(this);
        player = ddbb.getPlayer(playerId);
         
        cashAvailable = ddbb.getCash(teamId);
        ddbb.close();


        OfferDatabase offerPlayerDB = new OfferDatabase(this);
        valuation = offerPlayerDB.getValuation(playerId);
        // Adds an opening offer row for this player and team before any bid is made;
        // makeFinalOffer later updates it with the real fee.
        offerPlayerDB.addOffer(playerId, teamId,100,player.getExperience(),0,valuation.getMinimumValue(),0);
        offerPlayerDB.close();


        TransferCentreDbHelper transferdb2 = new TransferCentreDbHelper(this);
        transferdb2.saveOffer(playerId, teamId,100,player.getExperience(),0,valuation.getMinimumValue(),0,seasonId);
        transferdb2.close();
        
        // The opening offer equals the minimum value, so pressing the button without typing passes
        // the low-offer check.
        offerAmount=valuation.getMinimumValue();

        successView.setText("-");
        successView.setTextColor(ContextCompat.getColor(this, R.color.accent));
        lastProposalView.setText("-");
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.accent));

        // Keeps offerAmount and the button label in step with the box. An empty box restores
        // initialOffer, a numeric entry replaces offerAmount, and any other text keeps the last
        // valid amount on the button.
        offerInput.addTextChangedListener(new TextWatcher() {
            
            // Captured when the watcher is created, right after offerAmount is set to the minimum
            // value, so an emptied box always falls back to that minimum.
            int initialOffer = offerAmount;


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                String offerstr = offerInput.getText().toString();
                NumberFormat b = NumberFormat.getInstance();
                b.setMaximumFractionDigits(0);
                b.setMinimumFractionDigits(0);
                
                if (offerInput.getText().length()==0){ //Empty field
                    offerButton.setText(getResources().getString(R.string.bt_offer_num,b.format(initialOffer)));
                    offerAmount=initialOffer;
                }
                else if(isNumeric(offerstr)) { //Is a number
                    try {
                        // Out-of-range numbers throw here and leave offerAmount unchanged; the
                        // button still shows the current amount.
                        offerAmount = Integer.valueOf(offerstr);
                    } catch (NumberFormatException ex) {
                        // Too large for an int: keep the current offer
                    }
                    offerButton.setText(getResources().getString(R.string.bt_offer_num,b.format(offerAmount)));
                }
                else{ //Is not a number
                    offerButton.setText(getResources().getString(R.string.bt_offer_num,b.format(offerAmount)));
                    }
                
                
            }
        });

        // On the first focus the box is cleared so the user types over the preset text; the clear
        // also triggers the watcher, which resets offerAmount to its initial value.
        offerInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    if (firstFocus) {
                        offerInput.getText().clear();
                        firstFocus = false;
                    }
                }
            }
        });

        // Before the final offer, the button validates the amount in order: below the minimum
        // shows the low-offer alert, above the cash shows the high-offer alert, otherwise the
        // propose dialog opens. After the final offer, it opens the salary screen.
        offerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!offerMade) {

                        if (offerAmount<valuation.getMinimumValue()){
                            showLowOfferDialog();
                        }
                        else if (offerAmount>cashAvailable){
                            showHighOfferDialog();
                        }
                        else
                            showProposeDialog();
                    }

                    else
                        openSalaryActivity();

                }
        });
        

    }
    
    /**
     * Redraws all labels whenever the screen becomes visible, including the first display after
     * onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateViews();
    }
}
