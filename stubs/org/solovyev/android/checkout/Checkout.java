// Stand-in for the Checkout billing library's Checkout: billing is not rebuilt. Requests are
// answered at once, as by a store that is reachable but where nothing was ever bought.
package org.solovyev.android.checkout;

import android.app.Activity;

public class Checkout {
    Checkout() {
    }

    public static ActivityCheckout forActivity(Activity activity, Billing billing) {
        return new ActivityCheckout();
    }

    public void start() {
    }

    public void stop() {
    }

    public void whenReady(Listener listener) {
        listener.onReady(new BillingRequests() {
            @Override
            public int consume(String token, RequestListener<Object> requestListener) {
                requestListener.onError(ResponseCodes.ITEM_NOT_OWNED, new Exception("Nothing to consume: " + token));
                return 0;
            }
        });
    }

    public Inventory loadInventory(Inventory.Request request, Inventory.Callback callback) {
        Inventory inventory = new Inventory();
        callback.onLoaded(inventory.load(request));
        return inventory;
    }

    public interface Listener {
        void onReady(BillingRequests requests);
    }

    public abstract static class EmptyListener implements Listener {
        @Override
        public void onReady(BillingRequests requests) {
        }
    }
}
