/*
 * Runs a store screen where the player confirms one of eight packages: six add coins plus equal
 * sums to the current team's cash, budget and wage budget, and two add coins while setting the
 * stadium to a fixed capacity and level 10. On creation it reads the current team and save ids
 * from GameState and the team's cash and capacity from TeamDatabase, and onResume then loads the
 * coin balance from CoinsDatabaseHelper. A button click goes through onClick to a confirmation
 * dialog whose Yes button reaches applyPurchase, which writes the new values to TeamDatabase,
 * mirrors them through ClubWriter, stores the coins and redraws the labels. The coins, cash, cap
 * and id fields carry state between these steps, and each database helper is opened and closed
 * inside the method that uses it.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;

/**
 * Registers itself as the click listener for all nine buttons, so onClick tells them apart by
 * comparing the clicked view with each stored field.
 */
public class Store extends AppCompatActivity implements View.OnClickListener {

    /**
     * Coin balance, loaded in onResume, raised in applyPurchase and written back by saveCoins.
     */
    private int coins;
    /**
     * Team cash as read in onCreate, then kept in step with the value applyPurchase writes to
     * TeamDatabase and ClubWriter.
     */
    private long cash;
    private int cap;
    /**
     * Both ids come from GameState in onCreate and select the row that every TeamDatabase and
     * ClubWriter call in applyPurchase updates.
     */
    private int teamId;
    private int leagueId;

    protected TextView coinsLabel;
    protected TextView cashLabel;
    protected TextView capLabel;
    /**
     * Hidden in onCreate.
     */
    protected LinearLayout headerProgress;

    /**
     * Each buy button maps to a fixed purchaseType: the six bt_ buttons to 1–6 in order, and the
     * two stadium buttons to 7 and 8.
     */
    protected Button buy180Button;
    protected Button buy380Button;
    protected Button buy570Button;
    protected Button buy900Button;
    protected Button buy1800Button;
    protected Button buy3600Button;
    protected Button buyStad105000Button;
    protected Button buyStad120000Button;
    protected Button getCoinsButton;

    // --------------------------------------------------------
    // Intent
    // --------------------------------------------------------
    private void openCoinsStore() {
        startActivity(new Intent(this, StoreCoins_Test2.class));
    }

    // --------------------------------------------------------
    // Purchase confirmation
    // --------------------------------------------------------
    private void onPurchaseConfirmed(int purchaseType, DialogInterface dialog, int which) {
        // The dialog is closed before the purchase is applied, so the labels refreshed at the end
        // of applyPurchase are visible once it returns.
        dialog.cancel();
        applyPurchase(purchaseType);
    }

    // --------------------------------------------------------
    // Get coins
    // --------------------------------------------------------
    private void onGetCoinsConfirmed(DialogInterface dialog, int which) {
        openCoinsStore();
    }

    // --------------------------------------------------------
    // Persist coins balance
    // --------------------------------------------------------
    private void saveCoins() {
        // A fresh helper is opened for each save and closed straight after, so no handle outlives
        // the call.
        CoinsDatabaseHelper coinsDatabase = new CoinsDatabaseHelper(this);
        coinsDatabase.updateCoins(coins);
        coinsDatabase.close();
    }

    // --------------------------------------------------------
    // Popup helpers
    // --------------------------------------------------------
    private void showPurchaseDialog(int price, int purchaseType) {

        // Whole numbers only, grouped by the default locale, so in a US locale 105000 is shown as
        // "105,000".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        String message;
        // purchaseType picks the number placed as the second argument of the message string; types
        // 1–6 pass a plain integer, while the stadium types format the capacity with nf.
        if (purchaseType == 1) {
            message = getResources().getString(R.string.store_areyousure,
                    nf.format(price),
                    15); // 180
        } else if (purchaseType == 2) {
            message = getResources().getString(R.string.store_areyousure,
                    nf.format(price),
                    35); // 380
        } else if (purchaseType == 3) {
            message = getResources().getString(R.string.store_areyousure,
                    nf.format(price),
                    60); // 570
        } else if (purchaseType == 4) {
            message = getResources().getString(R.string.store_areyousure,
                    nf.format(price),
                    110); // 900
        } else if (purchaseType == 5) {
            message = getResources().getString(R.string.store_areyousure,
                    nf.format(price),
                    235); // 1800
        } else if (purchaseType == 6) {
            message = getResources().getString(R.string.store_areyousure,
                    nf.format(price),
                    500); // 3600
        } else if (purchaseType == 7) {
            message = getResources().getString(R.string.store_areyousure_2,
                    nf.format(price),
                    nf.format(105000)); // stad 105000
        } else {
            // Any purchaseType other than 1–7 lands here and is described as the 120000 stadium,
            // matching the final else in applyPurchase.
            message = getResources().getString(R.string.store_areyousure_2,
                    nf.format(price),
                    nf.format(120000)); // stad 120000
        }

        alert.setTitle(getResources().getString(R.string.Info));
        alert.setMessage(message);
        alert.setNegativeButton(getResources().getString(R.string.No),
                (dialog, which) -> dialog.cancel());
        // With cancelling disabled, back presses and outside taps do not dismiss the dialog, so
        // only the No or Yes button closes it.
        alert.setCancelable(false);
        // The lambda captures purchaseType, so the Yes button applies the same package the message
        // described.
        alert.setPositiveButton(getResources().getString(R.string.Yes),
                (dialog, which) -> onPurchaseConfirmed(purchaseType, dialog, which));

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Offers a way to the coin store; Yes opens StoreCoins_Test2 via onGetCoinsConfirmed, while No
     * only closes the dialog.
     */
    private void showInsufficientCashDialog() {

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.Info));
        alert.setMessage(getResources().getString(R.string.store_popup_8));
        alert.setNegativeButton(getResources().getString(R.string.No),
                (dialog, which) -> dialog.cancel());
        alert.setCancelable(false);
        alert.setPositiveButton(getResources().getString(R.string.Yes),
                (dialog, which) -> onGetCoinsConfirmed(dialog, which));

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    // --------------------------------------------------------
    // Labels
    // --------------------------------------------------------
    private void refreshLabels() {
        // Needs the three labels bound by findViewById in onCreate, and it is called only after
        // that has run.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // Until onResume loads the balance, coins holds its default 0, so the first refresh in
        // onCreate shows 0 before onResume redraws it.
        coinsLabel.setText(nf.format(coins));
        cashLabel.setText(nf.format(cash));
        capLabel.setText(nf.format(cap));
    }

    // --------------------------------------------------------
    // Apply purchase
    // --------------------------------------------------------
    private void applyPurchase(int purchaseType) {

        // Each money package, types 1–6, follows the same steps with its own coin and money
        // amounts, for example type 1 adds 1800 coins and 15000000 to cash, budget and wage
        // budget.
        if (purchaseType == 1) {
            coins = coins + 1800;
            // cash is raised in the field first, because setCash below and updateClubFinances
            // later both take this field as the new value.
            cash = cash + 15000000;

            TeamDatabase teamDatabase = new TeamDatabase(this);
            teamDatabase.setCash(cash, teamId);

            // Budget and wage budget are read back from the database instead of being cached, so
            // the increment applies to the stored values; with a budget of 20000000, type 1 stores
            // 35000000.
            int finance = teamDatabase.getBudget(teamId);
            int wage = teamDatabase.getWageBudget(teamId);

            int newFinance = finance + 15000000;
            int newWage = wage + 15000000;

            teamDatabase.setBudget(newFinance, teamId);
            teamDatabase.setWageBudget(newWage, teamId);
            // The team database is closed before ClubWriter opens, so the two helpers are never
            // open together here.
            teamDatabase.close();

            // Sync ClubWriter
            ClubWriter w = new ClubWriter(this);
            // ClubWriter receives the same three new values as TeamDatabase, keeping both stores
            // equal after a purchase.
            w.updateClubFinances(cash, newFinance, newWage, teamId, leagueId);
            w.close();
        } else if (purchaseType == 2) {
            // Type 2 adds 3800 coins and 35000000 to each money value.
            coins = coins + 3800;
            cash = cash + 35000000;

            TeamDatabase teamDatabase = new TeamDatabase(this);
            teamDatabase.setCash(cash, teamId);

            int finance = teamDatabase.getBudget(teamId);
            int wage = teamDatabase.getWageBudget(teamId);

            int newFinance = finance + 35000000;
            int newWage = wage + 35000000;

            teamDatabase.setBudget(newFinance, teamId);
            teamDatabase.setWageBudget(newWage, teamId);
            teamDatabase.close();

            ClubWriter w = new ClubWriter(this);
            w.updateClubFinances(cash, newFinance, newWage, teamId, leagueId);
            w.close();
        } else if (purchaseType == 3) {
            // Type 3 adds 5700 coins and 60000000 to each money value.
            coins = coins + 5700;
            cash = cash + 60000000;

            TeamDatabase teamDatabase = new TeamDatabase(this);
            teamDatabase.setCash(cash, teamId);

            int finance = teamDatabase.getBudget(teamId);
            int wage = teamDatabase.getWageBudget(teamId);

            int newFinance = finance + 60000000;
            int newWage = wage + 60000000;

            teamDatabase.setBudget(newFinance, teamId);
            teamDatabase.setWageBudget(newWage, teamId);
            teamDatabase.close();

            ClubWriter w = new ClubWriter(this);
            w.updateClubFinances(cash, newFinance, newWage, teamId, leagueId);
            w.close();
        } else if (purchaseType == 4) {
            // Type 4 adds 9000 coins and 110000000 to each money value.
            coins = coins + 9000;
            cash = cash + 110000000;

            TeamDatabase teamDatabase = new TeamDatabase(this);
            teamDatabase.setCash(cash, teamId);

            int finance = teamDatabase.getBudget(teamId);
            int wage = teamDatabase.getWageBudget(teamId);

            int newFinance = finance + 110000000;
            int newWage = wage + 110000000;

            teamDatabase.setBudget(newFinance, teamId);
            teamDatabase.setWageBudget(newWage, teamId);
            teamDatabase.close();

            ClubWriter w = new ClubWriter(this);
            w.updateClubFinances(cash, newFinance, newWage, teamId, leagueId);
            w.close();
        } else if (purchaseType == 5) {
            // Type 5 adds 18000 coins and 235000000 to each money value.
            coins = coins + 18000;
            cash = cash + 235000000;

            TeamDatabase teamDatabase = new TeamDatabase(this);
            teamDatabase.setCash(cash, teamId);

            int finance = teamDatabase.getBudget(teamId);
            int wage = teamDatabase.getWageBudget(teamId);

            int newFinance = finance + 235000000;
            int newWage = wage + 235000000;

            teamDatabase.setBudget(newFinance, teamId);
            teamDatabase.setWageBudget(newWage, teamId);
            teamDatabase.close();

            ClubWriter w = new ClubWriter(this);
            w.updateClubFinances(cash, newFinance, newWage, teamId, leagueId);
            w.close();
        } else if (purchaseType == 6) {
            // Type 6 adds 36000 coins and 500000000 to each money value.
            coins = coins + 36000;
            cash = cash + 500000000;

            TeamDatabase teamDatabase = new TeamDatabase(this);
            teamDatabase.setCash(cash, teamId);

            int finance = teamDatabase.getBudget(teamId);
            int wage = teamDatabase.getWageBudget(teamId);

            int newFinance = finance + 500000000;
            int newWage = wage + 500000000;

            teamDatabase.setBudget(newFinance, teamId);
            teamDatabase.setWageBudget(newWage, teamId);
            teamDatabase.close();

            ClubWriter w = new ClubWriter(this);
            w.updateClubFinances(cash, newFinance, newWage, teamId, leagueId);
            w.close();
        } else if (purchaseType == 7) {
            // Type 7 adds 5000 coins and sets capacity to 105000 and stadium level to 10, leaving
            // cash and budgets as they are.
            coins = coins + 5000;

            TeamDatabase teamDatabase = new TeamDatabase(this);
            teamDatabase.setCapacity(105000, teamId);
            teamDatabase.setStadiumLevel(10, teamId);
            teamDatabase.close();

            ClubWriter w = new ClubWriter(this);
            // Only the capacity is passed to ClubWriter; the stadium level is set in TeamDatabase
            // alone.
            w.updateStadium(105000, teamId, leagueId);
            w.close();
        } else {
            // Type 8 and any other value add 10000 coins and set capacity to 120000 with stadium
            // level 10.
            coins = coins + 10000;

            TeamDatabase teamDatabase = new TeamDatabase(this);
            teamDatabase.setCapacity(120000, teamId);
            teamDatabase.setStadiumLevel(10, teamId);
            teamDatabase.close();

            ClubWriter w = new ClubWriter(this);
            w.updateStadium(120000, teamId, leagueId);
            w.close();
        }

        // Runs after every branch, so the new coin total is stored whichever package was bought,
        // and the labels redraw from the updated fields.
        saveCoins();
        refreshLabels();
    }

    // --------------------------------------------------------
    // Click handling
    // --------------------------------------------------------
    @Override
    public void onClick(View v) {

        // The checks are separate ifs, not else-ifs, so each comparison runs on every click, and a
        // view triggers only the branch whose field it equals.
        if (v == getCoinsButton) {
            openCoinsStore();
        }

        if (v == buy180Button) {
            // The confirmation dialog opens whenever coins is not negative, otherwise the
            // coin-store offer appears; the first argument is the price formatted into the
            // message.
            if (coins >= 0) {
                showPurchaseDialog(0, 1);
            } else {
                showInsufficientCashDialog();
            }
        }

        if (v == buy380Button) {
            if (coins >= 0) {
                showPurchaseDialog(0, 2);
            } else {
                showInsufficientCashDialog();
            }
        }
        if (v == buy570Button) {
            if (coins >= 0) {
                showPurchaseDialog(0, 3);
            } else {
                showInsufficientCashDialog();
            }
        }
        if (v == buy900Button) {
            if (coins >= 0) {
                showPurchaseDialog(0, 4);
            } else {
                showInsufficientCashDialog();
            }
        }
        if (v == buy1800Button) {
            if (coins >= 0) {
                showPurchaseDialog(0, 5);
            } else {
                showInsufficientCashDialog();
            }
        }
        if (v == buy3600Button) {
            if (coins >= 0) {
                showPurchaseDialog(0, 6);
            } else {
                showInsufficientCashDialog();
            }
        }
        // Buttons 7 and 8 lead to the stadium branches of showPurchaseDialog and applyPurchase.
        if (v == buyStad105000Button) {
            if (coins >= 0) {
                showPurchaseDialog(0, 7);
            } else {
                showInsufficientCashDialog();
            }
        }
        if (v == buyStad120000Button) {
            if (coins >= 0) {
                showPurchaseDialog(0, 8);
            } else {
                showInsufficientCashDialog();
            }
        }
    }

    // --------------------------------------------------------
    // Activity lifecycle
    // --------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_store);

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(0);
        nf.setMinimumFractionDigits(0);

        // The current user and save ids must be read before TeamDatabase is opened, since getCash
        // and getCap look up that team.
        GameState teamDatabase2 = new GameState(this);
        teamId = teamDatabase2.getCurrentUserId();
        leagueId = teamDatabase2.getCurrentSaveId();
        teamDatabase2.close();

        TeamDatabase teamDatabase = new TeamDatabase(this);
        cash = teamDatabase.getCash(teamId);
        cap = teamDatabase.getCap(teamId);
        teamDatabase.close();

        // Views are bound after setContentView, because findViewById searches the layout set
        // there.
        coinsLabel = (TextView) findViewById(R.id.storeCoins);
        cashLabel  = (TextView) findViewById(R.id.storeCash);
        capLabel   = (TextView) findViewById(R.id.storeCap);

        buy180Button = (Button) findViewById(R.id.bt_180);
        buy380Button = (Button) findViewById(R.id.bt_380);
        buy570Button = (Button) findViewById(R.id.bt_570);
        buy900Button = (Button) findViewById(R.id.bt_900);
        buy1800Button = (Button) findViewById(R.id.bt_1800);
        buy3600Button = (Button) findViewById(R.id.bt_3600);

        buyStad105000Button = (Button) findViewById(R.id.bt_stad105000);
        buyStad120000Button = (Button) findViewById(R.id.bt_stad120000);

        getCoinsButton = (Button) findViewById(R.id.bt_get_coins);
        headerProgress = (LinearLayout) findViewById(R.id.linlaHeaderProgress);

        // Without these registrations onClick never runs, since the layout does not attach the
        // activity as a listener.
        buy180Button.setOnClickListener(this);
        buy380Button.setOnClickListener(this);
        buy570Button.setOnClickListener(this);
        buy900Button.setOnClickListener(this);
        buy1800Button.setOnClickListener(this);
        buy3600Button.setOnClickListener(this);
        buyStad105000Button.setOnClickListener(this);
        buyStad120000Button.setOnClickListener(this);

        getCoinsButton.setOnClickListener(this);

        headerProgress.setVisibility(View.GONE);

        // Shows cash and cap read above; the coin label shows 0 until onResume replaces it.
        refreshLabels();
    }

    @Override
    public void onResume() {
        // Coins are reloaded on every resume, so a balance changed in the coin store appears when
        // the user comes back to this screen.
        super.onResume();

        // Chargement des coins
        CoinsDatabaseHelper coinsDatabase = new CoinsDatabaseHelper(this);
        coins = coinsDatabase.getCoins();
        coinsDatabase.close();

        // Redraws all three labels, which also refreshes cash and cap from their fields.
        refreshLabels();
    }
}
