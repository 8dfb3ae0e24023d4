// Stand-in for the Tune SDK's TuneEvent: a named event and the values set on it. The items are
// copied, as the SDK reads them when the event is built.
package com.tune;

import java.util.ArrayList;
import java.util.List;

public class TuneEvent {
    public final String eventName;
    public String advertiserRefId;
    public double revenue;
    public String currencyCode;
    public String receiptData;
    public String receiptSignature;
    public List<TuneEventItem> eventItems;

    public TuneEvent(String eventName) {
        this.eventName = eventName;
    }

    public TuneEvent withAdvertiserRefId(String advertiserRefId) {
        this.advertiserRefId = advertiserRefId;
        return this;
    }

    public TuneEvent withRevenue(double revenue) {
        this.revenue = revenue;
        return this;
    }

    public TuneEvent withCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public TuneEvent withReceipt(String receiptData, String receiptSignature) {
        this.receiptData = receiptData;
        this.receiptSignature = receiptSignature;
        return this;
    }

    public TuneEvent withEventItems(List<TuneEventItem> items) {
        eventItems = new ArrayList<>(items);
        return this;
    }
}
