// Stand-in for MobileAppTracker's event item (see MobileAppTracker): what an item of an action
// carries, kept for a run to read back. Amounts not given are 0.
package com.mobileapptracker;

public class MATEventItem {
    public final String item;
    public final int quantity;
    public final double unitPrice;
    public final double revenue;
    public final String attribute1;
    public final String attribute2;
    public final String attribute3;
    public final String attribute4;
    public final String attribute5;

    public MATEventItem(String item, String attribute1, String attribute2, String attribute3, String attribute4,
            String attribute5) {
        this(item, 0, 0, 0, attribute1, attribute2, attribute3, attribute4, attribute5);
    }

    public MATEventItem(String item, int quantity, double unitPrice, double revenue) {
        this(item, quantity, unitPrice, revenue, null, null, null, null, null);
    }

    public MATEventItem(String item, int quantity, double unitPrice, double revenue, String attribute1,
            String attribute2, String attribute3, String attribute4, String attribute5) {
        this.item = item;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.revenue = revenue;
        this.attribute1 = attribute1;
        this.attribute2 = attribute2;
        this.attribute3 = attribute3;
        this.attribute4 = attribute4;
        this.attribute5 = attribute5;
    }
}
