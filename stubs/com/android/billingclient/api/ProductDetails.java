// Stand-in for Google Play Billing's details of one product.
package com.android.billingclient.api;

/**
 * Empty here, unlike Play Billing's, which carries the product's data through getters such as
 * getProductId.
 */
public class ProductDetails {
}
