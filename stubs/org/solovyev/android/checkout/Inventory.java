// Stand-in for the Checkout billing library's Inventory: billing is not rebuilt, so each asked
// product type is supported but the store lists no products and holds no purchase.
package org.solovyev.android.checkout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each load is answered at once from the request alone: every product type asked for is marked
 * supported with no SKUs and no purchases, where the Checkout library asks the store.
 */
public class Inventory {

    Products load(Request request) {
        Products products = new Products();
        for (String product : request.skus.keySet()) {
            products.map.put(product, new Product(true));
        }
        return products;
    }

    public static class Request {
        final Map<String, List<String>> skus = new HashMap<>();

        public static Request create() {
            return new Request();
        }

        public Request loadAllPurchases() {
            return this;
        }

        public Request loadSkus(String product, List<String> skuIds) {
            skus.put(product, new ArrayList<>(skuIds));
            return this;
        }
    }

    public interface Callback {
        void onLoaded(Products products);
    }

    public static class Products {
        final Map<String, Product> map = new HashMap<>();

        public Product get(String product) {
            Product p = map.get(product);
            return p != null ? p : new Product(false);
        }
    }

    public static class Product {
        public final boolean supported;
        final List<Sku> skus = new ArrayList<>();
        final List<Purchase> purchases = new ArrayList<>();

        Product(boolean supported) {
            this.supported = supported;
        }

        public List<Sku> getSkus() {
            return skus;
        }

        public Sku getSku(String sku) {
            for (Sku s : skus) {
                if (s.id.equals(sku)) return s;
            }
            return null;
        }

        public Purchase getPurchaseInState(String sku, Purchase.State state) {
            for (Purchase p : purchases) {
                if (p.sku.equals(sku) && p.state == state) return p;
            }
            return null;
        }
    }
}
