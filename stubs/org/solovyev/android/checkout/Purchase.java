// Stand-in for the Checkout billing library's Purchase.
package org.solovyev.android.checkout;

/**
 * Carries only SKU, token and state.
 */
public class Purchase {
    public final String sku;
    public final String token;
    public final State state;

    public Purchase(String sku, String token, State state) {
        this.sku = sku;
        this.token = token;
        this.state = state;
    }

    public enum State {
        PURCHASED, CANCELLED, REFUNDED
    }
}
