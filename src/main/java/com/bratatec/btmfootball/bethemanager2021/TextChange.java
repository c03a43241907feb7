/*
 * A TextWatcher that ignores the before and during callbacks and passes only the finished text,
 * whole and as a String, to its single listener.
 */
package com.bratatec.btmfootball.bethemanager2021;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each new text of a field to the dialog that keeps it.
 */
class TextChange implements TextWatcher {

    interface Listener {
        void onChange(String text);
    }

    private final Listener listener;

    TextChange(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so the listener gets the full current text rather than just the
        // changed span.
        listener.onChange(s.toString());
    }
}
