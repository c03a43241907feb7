package com.bratatec.btmfootball.bethemanager2021;

import android.app.Application;
import android.content.Context;

import org.solovyev.android.checkout.Billing;

/**
 * The application: it holds the one billing connection that the store screens share.
 */
public class AppClass extends Application {
    private Billing billing;

    public static AppClass get(Context context) {
        return (AppClass) context.getApplicationContext();
    }

    public Billing getBilling() {
        if (billing == null) {
            billing = new Billing(this);
        }
        return billing;
    }
}
