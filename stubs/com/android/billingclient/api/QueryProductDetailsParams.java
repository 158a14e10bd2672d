// Stand-in for Google Play Billing's product details query, each class its own builder.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    private List<Product> productList;

    public static QueryProductDetailsParams newBuilder() {
        return new QueryProductDetailsParams();
    }

    public QueryProductDetailsParams setProductList(List<Product> productList) {
        this.productList = productList;
        return this;
    }

    /**
     * This stub checks nothing, while Play Billing's build() rejects an empty product list.
     */
    public QueryProductDetailsParams build() {
        return this;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public static class Product {
        private String productId;
        private String productType;

        public static Product newBuilder() {
            return new Product();
        }

        public Product setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Product setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * This stub checks nothing, while Play Billing's Product.build() throws without an id or a
         * type.
         */
        public Product build() {
            return this;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }
    }
}
