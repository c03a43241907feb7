package com.bratatec.btmfootball.bethemanager2021;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Dialog for the manager's nationality. nation follows what is typed; the caller reads it when
 * bt_close is tapped.
 */
public class NationDialog extends Dialog {

    public Activity activity;
    public String nation;

    public NationDialog(Activity activity, String nation) {
        super(activity);
        this.activity = activity;
        this.nation = nation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nation);

        EditText input = findViewById(R.id.dialog_nation);
        input.setText(nation);
        input.addTextChangedListener(new TextChange(value -> nation = value));
    }
}
