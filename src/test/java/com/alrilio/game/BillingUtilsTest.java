/*
 * Checks what BillingUtils puts into each Play Billing object by reading it back through getters
 * that only the stub classes offer. The client test launches the game first, because
 * buildBillingClient takes no context and must find the launched activity itself. The request
 * builders take plain arguments, so their tests run without an activity.
 */
package com.alrilio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingUtilsTest {
    @Test
    public void billingClientIsBuiltOnTheCurrentActivityWithTheListener() {
        FacetUnityPlayerActivity activity = UnityGame.launch();
        // An anonymous class is enough here because the stub interface declares no methods.
        PurchasesUpdatedListener listener = new PurchasesUpdatedListener() {};
        BillingClient client = BillingUtils.buildBillingClient(listener);
        // Passing means buildBillingClient picks up the activity that launch made current.
        assertSame(activity, client.getContext());
        assertSame(listener, client.getListener());
    }

    @Test
    public void productIdsSplitAtSemicolonsIntoInappProducts() {
        // The ids are split at ';', so "a;b" gives products a and b, in that order.
        List<QueryProductDetailsParams.Product> products = BillingUtils.buildQueryProductDetailsParams("a;b").getProductList();
        assertEquals(2, products.size());
        assertEquals("a", products.get(0).getProductId());
        assertEquals("b", products.get(1).getProductId());
        assertEquals(BillingClient.ProductType.INAPP, products.get(1).getProductType());
        // A trailing ';' adds no empty product: "a;" gives one product.
        assertEquals(1, BillingUtils.buildQueryProductDetailsParams("a;").getProductList().size());
    }

    @Test
    public void purchasesQueryAsksForInapp() {
        assertEquals(BillingClient.ProductType.INAPP, BillingUtils.buildQueryPurchasesParams().getProductType());
    }

    @Test
    public void billingFlowCarriesTheOneProduct() {
        ProductDetails details = new ProductDetails();
        List<BillingFlowParams.ProductDetailsParams> products = BillingUtils.buildBillingFlowParams(details).getProductDetailsParamsList();
        // Exactly one entry, and it wraps the very details object passed in.
        assertEquals(1, products.size());
        assertSame(details, products.get(0).getProductDetails());
    }

    @Test
    public void consumeParamsCarryTheToken() {
        assertEquals("token-1", BillingUtils.buildConsumeParams("token-1").getPurchaseToken());
    }
}
