/*
 * Lets the player edit a club name and abbreviation. The fields start from the constructor's
 * values, and each text change is copied into the public clubName or abbreviation field for the
 * caller to read afterwards.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Dialog for the club's name and its abbreviation. Both fields follow what is typed; the caller
 * reads them when bt_close is tapped.
 */
public class ClubNameDialog extends Dialog {

    public Activity activity;
    public String clubName;
    public String abbreviation;

    public ClubNameDialog(Activity activity, String clubName, String abbreviation) {
        super(activity);
        this.activity = activity;
        this.clubName = clubName;
        this.abbreviation = abbreviation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_club_name);

        EditText nameInput = findViewById(R.id.dialog_club_name);
        // The starting text is set before the listener is attached, so only the player's own edits
        // go through it.
        nameInput.setText(clubName);
        nameInput.addTextChangedListener(new TextChange(value -> clubName = value));

        EditText abbreviationInput = findViewById(R.id.dialog_abbreviation);
        abbreviationInput.setText(abbreviation);
        abbreviationInput.addTextChangedListener(new TextChange(value -> abbreviation = value));
    }
}
