// Stand-in for Google Play Billing's purchase listener, never called: nothing is sold.
package com.android.billingclient.api;

/**
 * This stub has no methods, while Play Billing's declares onPurchasesUpdated.
 */
public interface PurchasesUpdatedListener {
}
