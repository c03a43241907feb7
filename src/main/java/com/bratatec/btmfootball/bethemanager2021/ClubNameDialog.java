package com.bratatec.btmfootball.bethemanager2021;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
        nameInput.setText(clubName);
        nameInput.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                clubName = s.toString().trim();
            }
        });

        EditText abbreviationInput = findViewById(R.id.dialog_abbreviation);
        abbreviationInput.setText(abbreviation);
        abbreviationInput.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                abbreviation = s.toString().trim().toUpperCase();
            }
        });
    }

    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
