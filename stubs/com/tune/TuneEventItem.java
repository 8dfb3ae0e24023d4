// Stand-in for the Tune SDK's TuneEventItem: an item's name, counts and attributes.
package com.tune;

public class TuneEventItem {
    public final String itemname;
    public int quantity;
    public double unitPrice;
    public double revenue;
    public final String[] attributes = new String[5];

    public TuneEventItem(String itemname) {
        this.itemname = itemname;
    }

    public TuneEventItem withQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public TuneEventItem withUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
        return this;
    }

    public TuneEventItem withRevenue(double revenue) {
        this.revenue = revenue;
        return this;
    }

    public TuneEventItem withAttribute1(String attribute) {
        attributes[0] = attribute;
        return this;
    }

    public TuneEventItem withAttribute2(String attribute) {
        attributes[1] = attribute;
        return this;
    }

    public TuneEventItem withAttribute3(String attribute) {
        attributes[2] = attribute;
        return this;
    }

    public TuneEventItem withAttribute4(String attribute) {
        attributes[3] = attribute;
        return this;
    }

    public TuneEventItem withAttribute5(String attribute) {
        attributes[4] = attribute;
        return this;
    }
}
