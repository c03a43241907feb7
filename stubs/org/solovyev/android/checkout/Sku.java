// Stand-in for the Checkout billing library's Sku: a product as the store lists it.
package org.solovyev.android.checkout;

public class Sku {
    public final String id;
    public final String price;

    public Sku(String id, String price) {
        this.id = id;
        this.price = price;
    }
}
