// Stand-in for the Checkout billing library's BillingRequests: the requests the code makes.
package org.solovyev.android.checkout;

public interface BillingRequests {
    int consume(String token, RequestListener<Object> listener);
}
