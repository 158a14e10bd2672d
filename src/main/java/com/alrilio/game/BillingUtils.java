/*
 * Static helpers that build the request objects for Google Play Billing calls: a client bound to
 * the current Unity activity, a product-details query, a purchases query, a purchase-flow request
 * and a consume request. Each helper only builds and returns an object, and the caller decides
 * when and in what order to run the billing calls. Every query and product here uses the in-app
 * product type, so subscriptions are outside these helpers.
 */
package com.alrilio.game;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingUtils {


    /**
     * The client is tied to UnityPlayer.currentActivity, so a Unity activity must already exist;
     * purchase updates go to the given listener, and pending purchases are enabled.
     */
    public static BillingClient buildBillingClient( PurchasesUpdatedListener listener) {
       return   BillingClient.newBuilder(UnityPlayer.currentActivity)
                .setListener(listener)
                .enablePendingPurchases()
                .build();
    }


    /**
     * productIds is a semicolon-separated list, e.g. "gem_a;gem_b" yields two in-app products.
     * Trailing separators are dropped by split, an empty string still yields one product with an
     * empty id, and null throws.
     */
    public static QueryProductDetailsParams buildQueryProductDetailsParams(String productIds) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for(String pid:productIds.split(";")){
            Log.d("GoogleSDK", "buildQueryProductDetailsParams: "+pid);
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(pid)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build());
        }
        return QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
    }


    public static QueryPurchasesParams buildQueryPurchasesParams() {
        Log.d("GoogleSDK", "buildqueryPurchasesParams ");
        return QueryPurchasesParams.newBuilder()
               .setProductType(BillingClient.ProductType.INAPP)
               .build();
    }

    /**
     * Only one product goes into the flow, so each purchase flow buys exactly one item.
     */
    public static BillingFlowParams buildBillingFlowParams(ProductDetails productDetails) {
        List productDetailsParamsList =
                Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                );

       return BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
    }

    /**
     * The token identifies a purchase that has been made; consuming it lets the same in-app
     * product be bought again.
     */
    public static ConsumeParams buildConsumeParams(String purchaseToken) {
        return ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();

    }
}
