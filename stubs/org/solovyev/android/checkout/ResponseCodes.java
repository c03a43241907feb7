// Stand-in for the Checkout billing library's response codes (the Play billing codes it reports).
package org.solovyev.android.checkout;

public final class ResponseCodes {
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    private ResponseCodes() {
    }
}
