/*
 * Shows a store screen where the user sees their coin balance and can unlock division 1, division
 * 2 or both. A button tap goes through onClick to a confirmation dialog or to a dialog offering
 * the coin store. A confirmed choice runs purchase, which writes the balance to
 * CoinsDatabaseHelper and the unlock flags to CompetitionDatabase. refreshButtons then reads both
 * databases back and enables or greys out the unlock buttons. It runs on create and on resume, so
 * returning from the coin store updates the display.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.NumberFormat;

public class StoreOutside extends AppCompatActivity implements View.OnClickListener{


    /**
     * In-memory balance, reloaded from the coins database by refreshButtons and changed by
     * purchase before being saved.
     */
    private int coins;
    protected TextView coinsView;

    protected Button unlockDiv1Button;
    protected Button unlockDiv2Button;
    protected Button unlockDiv12Button;
    protected Button getCoinsButton;

    /**
     * Unlock flags read from CompetitionDatabase; 1 means unlocked, and refreshButtons enables the
     * single-division button for any other value.
     */
    int div1Unlocked = 0;
    int div2Unlocked = 0;


    private void openCoinStore() {
        Intent i = new Intent(this, StoreCoins_Test2.class);
        startActivity(i);
    }

    /**
     * Closes the confirmation dialog, then applies the purchase for the chosen option id (1, 2 or
     * 3).
     */
    private void onPurchaseConfirmed(int id3, DialogInterface dialog, int id) {
        dialog.cancel();
        purchase(id3);
    }

    /**
     * Yes on the not-enough-coins dialog sends the user to the coin store.
     */
    private void onCoinsPopupOk(DialogInterface dialog, int id) {
        openCoinStore();
    }

    /**
     * Persists the in-memory balance; the helper is opened and closed on each call, so the
     * activity holds no connection.
     */
    private void saveCoins(){
        //Save the updated coin balance
        CoinsDatabaseHelper dbHelper = new CoinsDatabaseHelper(this);
        dbHelper.updateCoins(coins);
        dbHelper.close();
    }

    /**
     * Option 1 unlocks division 1 and option 2 unlocks division 2; any other id, such as 3 from
     * the combined button, unlocks both in one open of the database.
     */
    private void saveUnlocks(int id2){

        if(id2 == 1){
            CompetitionDatabase dbHelper2 = new CompetitionDatabase(this);
            dbHelper2.unlockDiv1(1);
            dbHelper2.close();
        }else if(id2 == 2){
            CompetitionDatabase dbHelper2 = new CompetitionDatabase(this);
            dbHelper2.unlockDiv2(1);
            dbHelper2.close();
        }else{
            CompetitionDatabase dbHelper2 = new CompetitionDatabase(this);
            dbHelper2.unlockDiv1(1);
            dbHelper2.unlockDiv2(1);
            dbHelper2.close();
        }

    }

    /**
     * kind is the number shown in the message, and id2 picks one of three message strings and is
     * passed on to purchase if the user confirms. setCancelable(false) means the dialog can only
     * be left through Yes or No.
     */
    private void showConfirmDialog(int kind, int id2) {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        AlertDialog.Builder builder = new AlertDialog.Builder(StoreOutside.this);

        String message = "";
        if (id2 == 1) {
            message = getResources().getString(R.string.store_areyousure_3,format.format(kind));
        } else if (id2 == 2) {
            message = getResources().getString(R.string.store_areyousure_4,format.format(kind));
        } else {
            message = getResources().getString(R.string.store_areyousure_5,format.format(kind));
        }


        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(message);
        builder.setNegativeButton(getResources().getString(R.string.No),
                (dialog, id) -> dialog.cancel());
        builder.setCancelable(false);

        builder.setPositiveButton(getResources().getString(R.string.Yes),
                (dialog, id) -> onPurchaseConfirmed(id2, dialog, id));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Shown when the balance check in onClick fails; it is not cancelable either, so the user must
     * choose No or Yes.
     */
    private void showNotEnoughDialog() {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        AlertDialog.Builder builder = new AlertDialog.Builder(StoreOutside.this);

        String message = "";
        message = getResources().getString(R.string.store_popup_8);

        builder.setTitle(getResources().getString(R.string.Info));
        builder.setMessage(message);
        builder.setNegativeButton(getResources().getString(R.string.No),
                (dialog, id) -> dialog.cancel());
        builder.setCancelable(false);

        builder.setPositiveButton(getResources().getString(R.string.Yes),
                (dialog, id) -> onCoinsPopupOk(dialog, id));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Reloads the balance and unlock flags from storage, then updates the screen. The combined
     * button is greyed out as soon as either division is unlocked. Example: div1Unlocked 1 and
     * div2Unlocked 0 greys out the div1 and combined buttons and leaves div2 enabled.
     */
    private void refreshButtons() {
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        CoinsDatabaseHelper coinsDb = new CoinsDatabaseHelper(this);
        coins = coinsDb.getCoins();
        coinsDb.close();

        CompetitionDatabase db2 = new CompetitionDatabase(this);
        div1Unlocked = db2.isDiv1Unlocked();
        div2Unlocked = db2.isDiv2Unlocked();
        db2.close();

        coinsView.setText(format.format(coins));

        if(div1Unlocked == 1){
            unlockDiv1Button.setClickable(false);
            unlockDiv1Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            unlockDiv12Button.setClickable(false);
            unlockDiv12Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        }else{
            unlockDiv1Button.setClickable(true);
            unlockDiv1Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
        }
        if(div2Unlocked == 1){
            unlockDiv2Button.setClickable(false);
            unlockDiv2Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
            unlockDiv12Button.setClickable(false);
            unlockDiv12Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_disabled));
        }else{
            unlockDiv2Button.setClickable(true);
            unlockDiv2Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
        }

        // The branches above never re-enable the combined button, so this block is what turns it
        // back on when both divisions are locked.
        if(div1Unlocked == 0 && div2Unlocked == 0){
            unlockDiv2Button.setClickable(true);
            unlockDiv2Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));

            unlockDiv1Button.setClickable(true);
            unlockDiv1Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));

            unlockDiv12Button.setClickable(true);
            unlockDiv12Button.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_brown));
        }
    }

    /**
     * Updates the balance for the chosen option and saves it and the unlock flags. It then calls
     * refreshButtons, which reloads both from storage so the buttons reflect what was written.
     */
    private void purchase(int id3){
        if (id3 == 1) {
            coins += 3500;
        }else if (id3 == 2){
            coins += 3500;
        }else{
            coins += 5000;
        }
        saveCoins();
        saveUnlocks(id3);
        refreshButtons();
    }

    @Override
    public void onClick(final View v) {
        if (v == unlockDiv1Button){
            if (coins >= 0)
                showConfirmDialog(0, 1);
            else
                showNotEnoughDialog();
        }

        if (v == unlockDiv2Button){
            if (coins >= 0)
                showConfirmDialog(0, 2);
            else
                showNotEnoughDialog();
        }

        if (v == unlockDiv12Button){
            if (coins >= 0)
                showConfirmDialog(0, 3);
            else
                showNotEnoughDialog();
        }

        if (v == getCoinsButton){
            openCoinStore();
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_store__outside);


        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);

        coinsView = (TextView)findViewById(R.id.outsideCoins);

        unlockDiv1Button = (Button)findViewById(R.id.bt_unlock_div1);
        unlockDiv2Button = (Button)findViewById(R.id.bt_unlock_div2);
        unlockDiv12Button = (Button)findViewById(R.id.bt_unlock_div12);
        getCoinsButton = (Button)findViewById(R.id.bt_get_coins);

        // All four buttons share this activity as their listener; onClick tells them apart by
        // reference.
        unlockDiv1Button.setOnClickListener(this);
        unlockDiv2Button.setOnClickListener(this);
        unlockDiv12Button.setOnClickListener(this);
        getCoinsButton.setOnClickListener(this);


        // Has to come after the findViewById calls, because it writes to coinsView and all three
        // unlock buttons.
        refreshButtons();



    }

    @Override
    public void onResume(){
        super.onResume();

        // refreshButtons reads these flags again and also reloads the coins, so the screen is
        // current after returning from the coin store.
        CompetitionDatabase db2 = new CompetitionDatabase(this);
        div1Unlocked = db2.isDiv1Unlocked();
        div2Unlocked = db2.isDiv2Unlocked();
        db2.close();


        refreshButtons();
    }




}
