package com.bratatec.btmfootball.bethemanager2021;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Dialog with one text field. The mode picks the title: 0 manager name, 2 stadium name, 3 city.
 * text follows the field as it is typed; the caller reads it when bt_close is tapped.
 */
public class InputDialog extends Dialog {

    public Activity activity;
    public String text;
    private final int mode;

    public InputDialog(Activity activity, String text, int mode) {
        super(activity);
        this.activity = activity;
        this.text = text;
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);

        TextView title = findViewById(R.id.dialog_title);
        if (mode == 0) {
            title.setText(R.string.insertmanager);
        } else if (mode == 2) {
            title.setText(R.string.insertstadium);
        } else {
            title.setText(R.string.insertcity);
        }

        EditText input = findViewById(R.id.dialog_input);
        input.setText(text);
        input.addTextChangedListener(new TextChange(value -> text = value));
    }
}
