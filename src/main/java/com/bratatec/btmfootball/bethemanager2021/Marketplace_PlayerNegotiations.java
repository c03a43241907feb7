/*
 * Runs one screen of a player transfer negotiation. It loads the player, the club's cash and a
 * valuation from local databases, records an opening offer, and lets the user type bids that must
 * be at least the valuation's minimum and at most the available cash. Each plain proposal computes
 * an acceptance estimate from a normal curve centred on a randomly drawn rival minimum, and shows
 * it as a morale label and a row of three round markers. A final offer can be made at any round
 * and is the only choice after three proposals; it writes the offer to two stores, deducts the
 * cash and locks input. After that the same button opens the salary negotiation screen, which
 * replaces this one.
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

/**
 * State is held in fields that the text watcher, click handlers and dialog callbacks read and
 * change; onCreate must run before any of them, because it sets player, valuation and every view
 * reference they use.
 */
public class Marketplace_PlayerNegotiations extends AppCompatActivity {

    /**
     * Source of the minimum and base values. It is loaded in onCreate for the player id and read
     * by the offer checks, the labels and the rival draw.
     */
    private PlayerValuation valuation;
    private Player player;
    /**
     * Set to true only by makeFinalOffer; it switches the back-press dialog, the button label and
     * the button action from bidding to salary negotiation.
     */
    private boolean dealDone = false;
    private int teamId;
    /**
     * Filled from GameState.getCurrentSaveId and passed only to the two TransferCentreDbHelper
     * calls.
     */
    private int clubLevel;
    /**
     * Read once in onCreate; it is the upper bound for an offer in onProposalClicked and the base
     * for the deduction in makeFinalOffer.
     */
    private long cashAvailable;
    /**
     * Acceptance estimate in percent, 0 to 100, taken from the normal curve in
     * updateSuccessChance; updateMoraleLabel turns it into a label.
     */
    private int morale = 0;
    /**
     * Current bid. It starts at the valuation minimum and the TextWatcher keeps it in step with
     * the text field.
     */
    private int offer = 0;
    /**
     * Number of bids made, the final offer included. Values 0 to 2 still allow plain proposals; 3
     * or more allows only a final offer and lights all three markers.
     */
    private int roundCount = 0;
    /**
     * Centre of the acceptance curve, drawn once per screen from the base value; see
     * updateSuccessChance.
     */
    private int rivalMinimum = 0;
    /**
     * Guards the one-time rival draw, so later rounds reuse the same rivalMinimum.
     */
    private boolean rivalInitialized = false;

    protected TextView playerNameView;
    protected TextView playerPosView;
    protected TextView starsView;
    protected TextView valueView;
    protected TextView salaryView;
    protected TextView defenseStatView;
    protected TextView passStatView;
    protected TextView attackStatView;
    protected TextView skillStatView;
    protected TextView physicalStatView;
    protected TextView paceStatView;
    protected TextView defenseWorkRateView;
    protected TextView attackWorkRateView;
    protected TextView cashAvailableView;
    protected EditText offerEditText;
    protected TextView firstOfferButton;
    protected TextView secondOfferButton;
    protected TextView thirdOfferButton;
    protected Button proposalButton;
    protected TextView minimumValueView;
    protected TextView lastProposalView;
    protected TextView successChanceView;

    /**
     * Back never leaves at once. Before a final offer it asks whether to abandon the talks; after
     * one it warns that the salary still needs negotiating. Only the Yes button runs the
     * superclass back handling.
     */
    @Override
    public void onBackPressed() {

        if (!dealDone) {
            // Ask for confirmation before leaving the negotiation
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Alert));
            builder.setMessage(getResources().getString(R.string.negotiations_rival_exittalk_0, player.getName()));
            builder.setNegativeButton(getResources().getString(R.string.No), (dialog, id) -> {
                dialog.cancel();
            });

            builder.setPositiveButton(getResources().getString(R.string.Yes), this::onExitConfirmed);

            // Not cancelable, so touching outside or pressing back again cannot dismiss it; one of
            // the two buttons must be chosen.
            builder.setCancelable(false);
            AlertDialog alert11 = builder.create();
            alert11.show();
        } else {
            // Ask for confirmation before leaving without negotiating the salary
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Alert));
            builder.setMessage(
                    getResources().getString(R.string.NegotiateSalary2, player.getName()) +
                    getResources().getString(R.string.negotiations_rival_exittalk, player.getName()));
            builder.setNegativeButton(getResources().getString(R.string.No), (dialog, id) -> {
                dialog.cancel();
            });

            // By this point makeFinalOffer has already deducted the offer from the stored cash, so
            // leaving here keeps that deduction.
            builder.setPositiveButton(getResources().getString(R.string.Yes), this::onFinalExitConfirmed);

            builder.setCancelable(false);
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }

    // ------------------ UI & DATA ------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_player_negotiations);

        // ---- INTENT EXTRAS ----
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; the player and valuation lookups below then use
        // id 0.
        int playerId = intent.getIntExtra("player_id", 0);

        // ---- DATABASE INITIALIZATION ----
        GameState teamsDb = new GameState(this);
        // Each database helper is opened, read and closed before the next one is used.
        teamId = teamsDb.getCurrentUserId();
        clubLevel = teamsDb.getCurrentSaveId();
        teamsDb.close();

        TeamDatabase playersDb = new TeamDatabase(this);
        player = playersDb.getPlayer(playerId);
        cashAvailable = playersDb.getCash(teamId);
        playersDb.close();

        // Stored as the int 100 in both offer records below.
        double difficulty = 100;
        OfferDatabase offerDb = new OfferDatabase(this);
        valuation = offerDb.getValuation(playerId);
        // An opening offer row at the minimum value is written on every onCreate. It goes to both
        // OfferDatabase and TransferCentreDbHelper, and the second store also takes clubLevel.
        offerDb.addOffer(playerId, teamId, (int) difficulty, player.getExperience(), 0, valuation.getMinimumValue(), 0);
        offerDb.close();

        TransferCentreDbHelper tdb = new TransferCentreDbHelper(this);
        tdb.saveOffer(playerId, teamId, (int) difficulty, player.getExperience(), 0, valuation.getMinimumValue(), 0, clubLevel);
        tdb.close();

        // ---- FIND VIEWS ----
        playerNameView = findViewById(R.id.negotiations_playerName);
        playerPosView = findViewById(R.id.negotiations_playerPos);
        starsView = findViewById(R.id.player_stars);
        valueView = findViewById(R.id.negotiations_playeValue);
        salaryView = findViewById(R.id.negotiations_playeSalary);

        defenseStatView = findViewById(R.id.neg_player_DEF);
        passStatView = findViewById(R.id.neg_player_PASS);
        attackStatView = findViewById(R.id.neg_player_ATT);
        skillStatView = findViewById(R.id.neg_player_SKL);
        physicalStatView = findViewById(R.id.neg_player_PHY);
        paceStatView = findViewById(R.id.neg_player_PACE);
        defenseWorkRateView = findViewById(R.id.neg_player_DEFWR);
        attackWorkRateView = findViewById(R.id.neg_player_OFFWR);

        cashAvailableView = findViewById(R.id.negotiations_cashAvailable);
        offerEditText = findViewById(R.id.nego_editText);
        firstOfferButton = findViewById(R.id.first_negotiation);
        secondOfferButton = findViewById(R.id.second_negotiation);
        thirdOfferButton = findViewById(R.id.third_negotiation);

        proposalButton = findViewById(R.id.bt_proposal);
        minimumValueView = findViewById(R.id.minimumvalue);
        lastProposalView = findViewById(R.id.lastproposal);
        successChanceView = findViewById(R.id.probability_success);

        // ---- INITIAL UI STATE ----
        offer = valuation.getMinimumValue();

        // The chance and last-proposal labels show a dash until the first bid.
        successChanceView.setText("-");
        successChanceView.setTextColor(ContextCompat.getColor(this, R.color.accent));

        lastProposalView.setText("-");
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.accent));

        // Keeps offer in step with the field after every edit and mirrors it on the button. Empty
        // text restores the starting minimum, digits replace the offer, and anything else leaves
        // it unchanged.
        offerEditText.addTextChangedListener(new TextWatcher() {
            // Captured when the watcher is built, right after offer was set to the valuation
            // minimum, so it stays that minimum even as offer changes.
            private final int initialOffer = offer;

            @Override
            public void afterTextChanged(Editable s) {

                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(0);
                nf.setMinimumFractionDigits(0);

                String text = offerEditText.getText().toString();
                // Also reached when code clears the field, as the focus handler, makeProposal and
                // makeFinalOffer do.
                if (offerEditText.getText().length() == 0) {
                    // User Input, but field is now empty
                    proposalButton.setText(getResources().getString(R.string.bt_offer_num, nf.format(initialOffer)));
                    offer = initialOffer;
                } else if (isNumeric(text)) {
                    // Input offer, number is valid
                    try {
                        // A leading minus passes isNumeric, so -500 becomes the offer and
                        // onProposalClicked then rejects it as below the minimum. Eleven digits
                        // such as 99999999999 also pass isNumeric but overflow int here.
                        offer = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        // Number is outside the int range, keep the previous offer
                    }
                    proposalButton.setText(getResources().getString(R.string.bt_offer_num, nf.format(offer)));
                } else {
                    // Input is not numeric
                    proposalButton.setText(getResources().getString(R.string.bt_offer_num, nf.format(offer)));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The first focus gain clears the prefilled field once.
        offerEditText.setOnFocusChangeListener(this::onOfferFocusChanged);

        proposalButton.setOnClickListener(this::onProposalClicked);
    }

    /*
     * Operations to be carried out every time we go to the Player Negotiations Activity
     * */
    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate on first show and again after every pause, so every field refreshUi
        // reads must already be set.
        refreshUi();
    }

    /**
     * Ensures only the first focus gain clears the field; later focus changes keep what was typed.
     */
    private boolean firstFocus = true;

    private void onOfferFocusChanged(View v, boolean hasFocus) {
        if (hasFocus && firstFocus) {
            // Clearing fires the TextWatcher, which resets offer to the minimum and relabels the
            // button.
            offerEditText.getText().clear();
            firstFocus = false;
        }
    }

    /**
     * Order of checks matters: an offer below the minimum gets that dialog even if it also exceeds
     * the cash. For example, with a minimum of 2,000,000 and cash of 1,000,000, an offer of
     * 1,500,000 shows the minimum message.
     */
    private void onProposalClicked(View v) {
        if (!dealDone) {
            if (offer < valuation.getMinimumValue()) {
                showMinimumValueDialog();
            } else if (offer > cashAvailable) {
                showCashLimitDialog();
            } else {
                showOfferConfirmDialog();
            }
        } else {
            // Once dealDone is set, the same button leads to salary negotiation instead of placing
            // a bid.
            openSalaryActivity();
        }
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        // Leave the negotiation
        super.onBackPressed();
        dialog.cancel();
    }

    private void onFinalExitConfirmed(DialogInterface dialog, int which) {
        // Leave the negotiation
        super.onBackPressed();
        dialog.cancel();
    }

    /**
     * Neutral-button handler of the offer dialog: records a non-final proposal and keeps bidding
     * open.
     */
    private void proposeFromDialog(DialogInterface dialog, int which) {
        makeProposal();
        dialog.cancel();
    }

    /**
     * Positive-button handler of the early-round dialog; confirmFinalOffer does the same for the
     * dialog shown from round three on.
     */
    private void finalOfferFromDialog(DialogInterface dialog, int which) {
        makeFinalOffer();
        dialog.cancel();
    }

    private void confirmFinalOffer(DialogInterface dialog, int which) {
        makeFinalOffer();
        dialog.cancel();
    }

    // ------------------ UI HELPERS ------------------

    private void refreshUi() {

        // Redraws everything from the fields on each onResume, so returning to this screen
        // re-renders labels, markers and the button from the current state.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        playerNameView.setText(player.getName());
        playerPosView.setText(player.getPositionName2(this));
        valueView.setText(nf.format(player.getSquadNumber()));
        salaryView.setText(nf.format(player.getValue()));
        cashAvailableView.setText(nf.format(cashAvailable));
        minimumValueView.setText(nf.format(valuation.getMinimumValue()));

        // Font Awesome glyphs for 5-star rating
        Typeface tf = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        String emptyStar = getString(R.string.font_awesome_empty_stars_icon);
        String fullStar = getString(R.string.font_awesome_full_stars_icon);
        String halfStar = getString(R.string.font_awesome_half_stars_icon);

        starsView.setTypeface(tf);

        // Equality with float literals works here because whole and half steps are exact in
        // binary. For example, 3.5 gives three full glyphs, one half and one empty, while 0.5 or
        // 2.25 match no branch.
        double stars = player.getPrice();
        // Unmatched ratings leave the stars text unchanged
        StringBuilder stars2 = null;
        if (stars == 1f) {
            stars2 = new StringBuilder(fullStar + emptyStar + emptyStar + emptyStar + emptyStar);
        } else if (stars == 2f) {
            stars2 = new StringBuilder(fullStar + fullStar + emptyStar + emptyStar + emptyStar);
        } else if (stars == 3f) {
            stars2 = new StringBuilder(fullStar + fullStar + fullStar + emptyStar + emptyStar);
        } else if (stars == 4f) {
            stars2 = new StringBuilder(fullStar + fullStar + fullStar + fullStar + emptyStar);
        } else if (stars == 5f) {
            stars2 = new StringBuilder(fullStar + fullStar + fullStar + fullStar + fullStar);
        } else if (stars == 1.5f) {
            stars2 = new StringBuilder(fullStar + halfStar + emptyStar + emptyStar + emptyStar);
        } else if (stars == 2.5f) {
            stars2 = new StringBuilder(fullStar + fullStar + halfStar + emptyStar + emptyStar);
        } else if (stars == 3.5f) {
            stars2 = new StringBuilder(fullStar + fullStar + fullStar + halfStar + emptyStar);
        } else if (stars == 4.5f) {
            stars2 = new StringBuilder(fullStar + fullStar + fullStar + fullStar + halfStar);
        }

        if (stars2 != null) {
            starsView.setText(stars2.toString());
        }

        // Stats and markers are redrawn after the stars; the markers follow roundCount, so they
        // stay lit after a resume.
        updateStatBackgrounds();
        updateCircleBackgrounds();

        // The label follows dealDone, so a screen resumed after the final offer still reads as
        // salary negotiation.
        proposalButton.setText(dealDone ? getResources().getString(R.string.bt_NegotiateSalary) : getResources().getString(R.string.bt_offer_num, nf.format(offer)));
    }

    /**
     * Each of the six stat views shows one player getter and takes its colour band from that same
     * getter. The bands are: up to 25 red, above 25 to 45 lessred, above 45 to 65 lessgreen, above
     * 65 to 79 green, above 79 and below 90 lessdarkgreen, and 90 or more darkgreen. For example,
     * 45 is lessred and 90 is darkgreen.
     */
    private void updateStatBackgrounds() {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        defenseStatView.setText(nf.format(player.getTackling()));
        passStatView.setText(nf.format(player.getMarking()));
        attackStatView.setText(nf.format(player.getPassing2()));
        skillStatView.setText(nf.format(player.getDefending()));
        physicalStatView.setText(nf.format(player.getPassing()));
        paceStatView.setText(nf.format(player.getShooting()));

        // Only each branch's upper bound decides the band, since the lower bound was already ruled
        // out by the branch before.
        if (player.getMarking() <= 25)
            passStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        else if (player.getMarking() > 25 && player.getMarking() <= 45)
            passStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        else if (player.getMarking() > 45 && player.getMarking() <= 65)
            passStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        else if (player.getMarking() > 65 && player.getMarking() <= 79)
            passStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        else if (player.getMarking() > 79 && player.getMarking() < 90)
            passStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        else
            passStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

        if (player.getTackling() <= 25)
            defenseStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        else if (player.getTackling() > 25 && player.getTackling() <= 45)
            defenseStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        else if (player.getTackling() > 45 && player.getTackling() <= 65)
            defenseStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        else if (player.getTackling() > 65 && player.getTackling() <= 79)
            defenseStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        else if (player.getTackling() > 79 && player.getTackling() < 90)
            defenseStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        else
            defenseStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

        if (player.getPassing2() <= 25)
            attackStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        else if (player.getPassing2() > 25 && player.getPassing2() <= 45)
            attackStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        else if (player.getPassing2() > 45 && player.getPassing2() <= 65)
            attackStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        else if (player.getPassing2() > 65 && player.getPassing2() <= 79)
            attackStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        else if (player.getPassing2() > 79 && player.getPassing2() < 90)
            attackStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        else
            attackStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

        if (player.getDefending() <= 25)
            skillStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        else if (player.getDefending() > 25 && player.getDefending() <= 45)
            skillStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        else if (player.getDefending() > 45 && player.getDefending() <= 65)
            skillStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        else if (player.getDefending() > 65 && player.getDefending() <= 79)
            skillStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        else if (player.getDefending() > 79 && player.getDefending() < 90)
            skillStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        else
            skillStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

        if (player.getPassing() <= 25)
            physicalStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        else if (player.getPassing() > 25 && player.getPassing() <= 45)
            physicalStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        else if (player.getPassing() > 45 && player.getPassing() <= 65)
            physicalStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        else if (player.getPassing() > 65 && player.getPassing() <= 79)
            physicalStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        else if (player.getPassing() > 79 && player.getPassing() < 90)
            physicalStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        else
            physicalStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

        if (player.getShooting() <= 25)
            paceStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_red));
        else if (player.getShooting() > 25 && player.getShooting() <= 45)
            paceStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessred));
        else if (player.getShooting() > 45 && player.getShooting() <= 65)
            paceStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessgreen));
        else if (player.getShooting() > 65 && player.getShooting() <= 79)
            paceStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_green));
        else if (player.getShooting() > 79 && player.getShooting() < 90)
            paceStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_lessdarkgreen));
        else
            paceStatView.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_darkgreen));

        // Work rate 1 maps to Low in red and 2 to the workrate_1 text in light green; every other
        // value, 0 included, falls to High.
        if (player.getDribbling() == 1) {
            defenseWorkRateView.setText(getResources().getString(R.string.Low).toUpperCase());
            defenseWorkRateView.setTextColor(ContextCompat.getColor(this, R.color.ball_red));

        } else if (player.getDribbling() == 2) {
            defenseWorkRateView.setText(getResources().getString(R.string.workrate_1));
            defenseWorkRateView.setTextColor(ContextCompat.getColor(this, R.color.ball_lessgreen));

        }

        else {
            defenseWorkRateView.setText(getResources().getString(R.string.High).toUpperCase());
            defenseWorkRateView.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));

        }

        // Same three-way mapping for the attacking work rate, read from getDribbling2.
        if (player.getDribbling2() == 1) {
            attackWorkRateView.setText(getResources().getString(R.string.Low).toUpperCase());
            attackWorkRateView.setTextColor(ContextCompat.getColor(this, R.color.ball_red));

        } else if (player.getDribbling2() == 2) {
            attackWorkRateView.setText(getResources().getString(R.string.workrate_1));
            attackWorkRateView.setTextColor(ContextCompat.getColor(this, R.color.ball_lessgreen));

        }
        else {
            attackWorkRateView.setText(getResources().getString(R.string.High).toUpperCase());
            attackWorkRateView.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));

        }

    }

    /**
     * Lights one marker per bid: roundCount 1 colours the first, 2 the first two, and 3 or more
     * all three; 0 leaves all three plain.
     */
    private void updateCircleBackgrounds() {
        if (roundCount == 0) {
            firstOfferButton.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
            secondOfferButton.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
            thirdOfferButton.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
        } else if (roundCount == 1) {
            firstOfferButton.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondOfferButton.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
            thirdOfferButton.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
        } else if (roundCount == 2) {
            firstOfferButton.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondOfferButton.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            thirdOfferButton.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp));
        } else {
            firstOfferButton.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            secondOfferButton.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
            thirdOfferButton.setBackground(ContextCompat.getDrawable(this, R.drawable.circletextview_32dp_accent));
        }
    }

    // ------------------ DIALOGS ------------------

    private void showOfferConfirmDialog() {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // While fewer than three bids have been made, the dialog offers No, Propose and Make it
        // final. After three proposals roundCount is 3, so only No and Final offer remain and the
        // fourth bid must be final.
        if (roundCount < 3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(
                    getResources().getString(
                            R.string.negotiations_popup_2,
                            nf.format(offer),
                            player.getName()
                    ) + "?"
            );
            builder.setNegativeButton(getResources().getString(R.string.No), (dialog, id) -> {
                dialog.cancel();
            });

            builder.setNeutralButton(getResources().getString(R.string.negotiations_bt_propose), this::proposeFromDialog);

            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_makeitfinaloffer), this::finalOfferFromDialog);

            // Not cancelable, so the user must pick one of the buttons.
            builder.setCancelable(false);
            AlertDialog alert11 = builder.create();
            alert11.show();
        }

        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.Info));
            builder.setMessage(
                    getResources().getString(
                            R.string.negotiations_popup_2,
                            nf.format(offer),
                            player.getName()
                    ) + "?"
            );
            builder.setNegativeButton(getResources().getString(R.string.No), (dialog, id) -> {
                dialog.cancel();
            });

            builder.setPositiveButton(getResources().getString(R.string.negotiations_bt_finaloffer), this::confirmFinalOffer);

            builder.setCancelable(false);
            AlertDialog alert11 = builder.create();
            alert11.show();
        }



    }

    /**
     * Shown right after a final offer; it only informs and closes, and the move to the salary
     * screen happens through the proposal button.
     */
    private void showSalaryNegotiationDialog() {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(getResources().getString(R.string.NegotiateSalary, player.getName()));
        builder.setNegativeButton(getResources().getString(R.string.bt_close),
                (dialog, id) -> dialog.cancel());
        builder.setCancelable(false);
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Shown when offer is below the valuation minimum; the typed offer is left as it is.
     */
    private void showMinimumValueDialog() {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Alert));
        builder.setMessage(
                getResources().getString(
                        R.string.negotiations_popup_0,
                        nf.format(valuation.getMinimumValue())
                )
        );

        builder.setNegativeButton(getResources().getString(R.string.bt_close), (dialog, id) -> {
            dialog.cancel();
        });

        builder.setCancelable(false);
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Shown when offer exceeds cashAvailable. The int offer is widened to long for that comparison
     * in onProposalClicked.
     */
    private void showCashLimitDialog() {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Alert));
        builder.setMessage(
                getResources().getString(
                        R.string.negotiations_popup_1,
                        nf.format(cashAvailable)
                )
        );

        builder.setNegativeButton(getResources().getString(R.string.bt_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.setCancelable(false);
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    // ------------------ LOGIC METHODS ------------------

    private void updateSuccessChance() {

        // The rival minimum is drawn once. Math.random is in [0, 1), so factor lies in [0.8335,
        // 1.1668). With a base value of 1,000,000 and a draw of 0.5, the factor is about 1.000167
        // and rivalMinimum becomes 1,000,167.
        if (!rivalInitialized) {
            // Rival random offer:
            double factor = 0.8335 + Math.random() / 3;
            rivalMinimum = (int) Math.round(valuation.getBaseValue() * factor);
            // A draw below player.getSquadNumber() falls back to the valuation minimum.
            if (rivalMinimum < player.getSquadNumber())
                rivalMinimum = valuation.getMinimumValue();
            rivalInitialized = true;
        }

        else {
            // Later calls keep the first draw and only replace a value below 1 with the minimum.
            if (rivalMinimum < 1) rivalMinimum = valuation.getMinimumValue();
        }

        System.out.println("LOLOL: " + rivalMinimum);


        double spread = 0.3;
        // The tiny addition keeps the standard deviation above zero when rivalMinimum is 0, which
        // NormalDistribution requires; otherwise the spread is 30 percent of the centre.
        NormalDistribution distribution = new NormalDistribution(rivalMinimum, spread * rivalMinimum + 0.0001);

        // morale is the chance, in percent, that a value from this curve lies at or below the
        // offer. An offer equal to rivalMinimum gives 50, an offer 30 percent above gives about
        // 84, and one 30 percent below gives about 16.
        morale = (int) Math.round(100 * distribution.cumulativeProbability(offer));
        updateMoraleLabel();
    }

    /**
     * Bands: below 20 very low, 20 to 32 low, 33 to 49 the workrate_1 text, 50 to 62 high, and 63
     * or more very high. So the 50 from an offer equal to rivalMinimum reads High.
     */
    private void updateMoraleLabel() {
        if (morale < 20) {
            successChanceView.setText(getResources().getString(R.string.morale_vlow).toUpperCase());
            successChanceView.setTextColor(ContextCompat.getColor(this, R.color.ball_red));
        } else if (morale < 33) {
            successChanceView.setText(getResources().getString(R.string.Low).toUpperCase());
            successChanceView.setTextColor(ContextCompat.getColor(this, R.color.accent));
        } else if (morale < 50) {
            successChanceView.setText(getResources().getString(R.string.workrate_1).toUpperCase());
            successChanceView.setTextColor(ContextCompat.getColor(this, R.color.ball_lessgreen));
        } else if (morale < 63) {
            successChanceView.setText(getResources().getString(R.string.High).toUpperCase());
            successChanceView.setTextColor(ContextCompat.getColor(this, R.color.ball_green));
        } else {
            successChanceView.setText(getResources().getString(R.string.morale_vhigh).toUpperCase());
            successChanceView.setTextColor(ContextCompat.getColor(this, R.color.ball_darkgreen));
        }
    }

    /**
     * Records one non-final bid. It shows the bid as the last proposal, advances the markers and
     * recomputes morale from offer, then empties the field while leaving offer and the button at
     * the proposed amount.
     */
    private void makeProposal() {

        // Saved because clearing the field below resets offer through the TextWatcher.
        int temp = offer;

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        lastProposalView.setText(nf.format(temp));
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));

        // Incremented before the markers are redrawn, so the first proposal lights the first
        // circle.
        roundCount += 1;
        updateCircleBackgrounds();

        // Runs while offer still equals temp, so morale reflects the proposed amount.
        updateSuccessChance();

        String text = offerEditText.getText().toString();
        if (isNumeric(text)) {
            try {
                offer = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                // Number is outside the int range, keep the previous offer
            }
        }
        // Clearing fires afterTextChanged, which sets offer to the starting minimum and relabels
        // the button. The next two lines put the proposed amount back, so they must stay after
        // this call.
        offerEditText.getText().clear();

        // Update the button label with the proposed offer
        proposalButton.setText(getResources().getString(R.string.bt_offer_num, nf.format(temp)));
        offer = temp;
    }

    /**
     * Ends bidding: marks the deal done, stores the offer, deducts it from the club's cash, locks
     * the input and prompts for salary talks. It can be reached at any round, including before any
     * proposal.
     */
    private void makeFinalOffer() {

        // Set before anything else; onProposalClicked, onBackPressed and refreshUi all switch on
        // it.
        dealDone = true;
        roundCount += 1;


        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        lastProposalView.setText(nf.format(offer));
        lastProposalView.setTextColor(ContextCompat.getColor(this, R.color.moneygreen));

        // Needed when the final offer is the first bid, so that a rival minimum exists.
        // updateSuccessChance then finds rivalInitialized set and keeps this draw.
        if (!rivalInitialized) {
            // Rival random offer:
            double factor = 0.8335 + Math.random() / 3;
            rivalMinimum = (int) Math.round(valuation.getBaseValue() * factor);
            if (rivalMinimum < player.getSquadNumber())
                rivalMinimum = valuation.getMinimumValue();
            rivalInitialized = true;
        }

        updateSuccessChance();

        // Save the offer in the database
        OfferDatabase offerDb = new OfferDatabase(this);
        // player.getForm() is the key for both update calls and is also the player_id passed on in
        // openSalaryActivity.
        offerDb.updateOffer(player.getForm(), teamId, offer, valuation.getMinimumValue(), 0);
        offerDb.close();

        TransferCentreDbHelper wdb = new TransferCentreDbHelper(this);
        wdb.updateOfferValues(player.getForm(), teamId, offer, valuation.getMinimumValue(), 0, clubLevel);
        wdb.close();


        TeamDatabase aDatabase = new TeamDatabase(this);
        // onProposalClicked already kept offer at or below cashAvailable, so the stored balance is
        // not negative. For example, 5,000,000 in cash and a 3,000,000 offer leave 2,000,000.
        cashAvailableView.setText(nf.format(cashAvailable - offer));
        aDatabase.setCash(cashAvailable - offer,teamId);
        aDatabase.close();

        // Recompute the acceptance chance with a slightly wider spread
        double spread = 0.3;
        NormalDistribution distribution = new NormalDistribution(rivalMinimum, spread * rivalMinimum + 0.1);
        morale = (int) Math.round(100 * distribution.cumulativeProbability(offer));

        // Lock the offer input and switch the button to salary negotiation
        offerEditText.getText().clear();
        // Together these four calls stop focus, editing, the cursor and key input, so the field
        // can no longer change offer.
        offerEditText.setFocusable(false);
        offerEditText.setEnabled(false);
        offerEditText.setCursorVisible(false);
        offerEditText.setKeyListener(null);
        // Replaces the label the TextWatcher set when the field was cleared just above.
        proposalButton.setText(getResources().getString(R.string.bt_NegotiateSalary));

        // Only informs; the next press of the proposal button opens the salary screen.
        showSalaryNegotiationDialog();

    }

    /**
     * Passes the player key and the valuation minimum to the salary screen. finish removes this
     * screen, so pressing back there does not return to a concluded negotiation.
     */
    private void openSalaryActivity() {

        // Start the salary negotiation activity.
        Intent intent = new Intent(this, Marketplace_PlayerNegotiations_salary.class);
        intent.putExtra("player_id", player.getForm());
        intent.putExtra("valueAsked", valuation.getMinimumValue());
        startActivity(intent);
        finish();

    }

    // ------------------ HELPER METHODS ------------------

    public static boolean isNumeric(String str) {
        // Accepts an optional leading minus followed by at least one ASCII digit and nothing else:
        // "42" and "-7" pass, while "", "-", "+5", "4.2" and "1,000" fail. Length is not limited,
        // so callers still catch overflow from parseInt.
        if (str == null) {
            return false;
        } else {
            int sz = str.length();
            if (sz == 0) {
                return false;
            } else {
                int i = 0;
                // A lone minus is rejected; otherwise the minus is skipped and the rest is checked
                // digit by digit.
                if (str.charAt(0) == '-') {
                    if (sz == 1) {
                        return false;
                    }
                    ++i;
                }

                while (i < sz) {
                    char cha = str.charAt(i);
                    if (cha < '0' || cha > '9') {
                        return false;
                    }
                    ++i;
                }
                return true;
            }
        }

    }
}
