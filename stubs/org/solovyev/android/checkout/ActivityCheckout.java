// Stand-in for the Checkout billing library's ActivityCheckout: billing is not rebuilt, so every
// purchase flow ends in an error and no purchase completes.
package org.solovyev.android.checkout;

import android.content.Intent;

public class ActivityCheckout extends Checkout {
    ActivityCheckout() {
    }

    public void startPurchaseFlow(String product, String sku, String payload, RequestListener<Purchase> listener) {
        listener.onError(ResponseCodes.BILLING_UNAVAILABLE, new Exception("Billing unavailable: " + sku));
    }

    public void destroyPurchaseFlow() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
