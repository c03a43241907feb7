package com.bratatec.btmfootball.bethemanager2021;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Asks whether to resign, which costs 4000 coins, and shows the balance. Its buttons are
 * bt_close, bt_resign and bt_store; the caller wires them.
 */
public class ResignDialog extends Dialog {

    public Activity activity;
    private final int balance;

    public ResignDialog(Activity activity, int balance) {
        super(activity);
        this.activity = activity;
        this.balance = balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_resign);
        NumberFormat nf = NumberFormat.getInstance();
        ((TextView) findViewById(R.id.resign_message)).setText(
                activity.getString(R.string.resign_message, nf.format(4000), nf.format(balance)));
    }
}
