// Stand-in for Google Play Billing's client, its own builder: it queries and sells nothing, so
// nothing is ever paid.
package com.android.billingclient.api;

import android.content.Context;

public class BillingClient {
    private Context context;
    private PurchasesUpdatedListener listener;

    public static BillingClient newBuilder(Context context) {
        BillingClient client = new BillingClient();
        client.context = context;
        return client;
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return this;
    }

    public BillingClient enablePendingPurchases() {
        return this;
    }

    /**
     * This stub checks nothing, while Play Billing's build() throws when no listener is set.
     */
    public BillingClient build() {
        return this;
    }

    public Context getContext() {
        return context;
    }

    public PurchasesUpdatedListener getListener() {
        return listener;
    }

    public static class ProductType {
        public static final String INAPP = "inapp";
    }
}
