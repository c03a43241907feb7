/*
 * Checks StoreOutside's division unlocks, which go through a confirmation dialog. Confirming the
 * division one unlock must store its flag in CompetitionDatabase and make unlockDiv1Button and
 * unlockDiv12Button unclickable, while unlockDiv2Button stays available. Cancelling a division two
 * unlock must store nothing and leave its button clickable.
 */
package com.bratatec.btmfootball.bethemanager2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreOutsideTest {

    @Test
    public void unlockingDivisionOneStoresTheFlagAndDisablesItsButtons() {
        StoreOutside store = Robolectric.buildActivity(StoreOutside.class).setup().get();
        assertTrue(store.unlockDiv1Button.isClickable());

        store.unlockDiv1Button.performClick();
        // The unlock click does not change anything by itself; it only shows the dialog fetched
        // here.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CompetitionDatabase unlocks = new CompetitionDatabase(store);
        // The flags are stored as integers, 1 for unlocked and 0 otherwise, so only division one
        // changes.
        assertEquals(1, unlocks.isDiv1Unlocked());
        assertEquals(0, unlocks.isDiv2Unlocked());
        assertFalse(store.unlockDiv1Button.isClickable());
        assertFalse(store.unlockDiv12Button.isClickable());
        assertTrue(store.unlockDiv2Button.isClickable());
    }

    @Test
    public void cancellingTheDialogUnlocksNothing() {
        StoreOutside store = Robolectric.buildActivity(StoreOutside.class).setup().get();
        store.unlockDiv2Button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the dialog without storing a flag.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, new CompetitionDatabase(store).isDiv2Unlocked());
        assertTrue(store.unlockDiv2Button.isClickable());
    }
}
