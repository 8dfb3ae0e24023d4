/*
 * Wraps a Store and an action code so that one Runnable class can call any of four static Store
 * report methods when it runs.
 */
package com.lorbeza.framework.store;

public final class StoreActionTask implements Runnable {
    public final int action;
    public final Store store;

    public StoreActionTask(Store store, int action) {
        this.action = action;
        this.store = store;
    }

    @Override
    public final void run() {
        // Any code other than 0, 1 or 2, negatives included, goes to the refresh report; return
        // and break have the same effect here.
        switch (action) {
            case 0:Store.reportCachedCountryCode(store);
                return;
            case 1:Store.reportEmptyCountryCodeOnFailure(store);
                break;
            case 2:Store.reportEmptyCountryCodeFromFetch(store);
                break;
            default:Store.reportEmptyCountryCodeFromRefresh(store);
                break;
        }
    }
}
