// Stand-in for the Checkout billing library's Billing (org.solovyev.android.checkout): billing is
// not rebuilt here. It answers unpaid: the store lists no products and holds no purchase.
package org.solovyev.android.checkout;

import android.content.Context;

public class Billing {
    public Billing(Context context) {
    }
}
