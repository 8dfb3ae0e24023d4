// Stand-in for the Amplitude SDK's Revenue: a product, quantity, price, type and receipt.
package com.amplitude.api;

public class Revenue {
    public String productId;
    public int quantity = 1;
    public Double price;
    public String revenueType;
    public String receipt;
    public String receiptSignature;

    public Revenue setProductId(String productId) {
        // This stub stores an empty id, while Amplitude's Revenue keeps the old one.
        this.productId = productId;
        return this;
    }

    public Revenue setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public Revenue setPrice(double price) {
        this.price = price;
        return this;
    }

    public Revenue setRevenueType(String revenueType) {
        this.revenueType = revenueType;
        return this;
    }

    public Revenue setReceipt(String receipt, String receiptSignature) {
        this.receipt = receipt;
        this.receiptSignature = receiptSignature;
        return this;
    }

}
