/*
 * Runnable that casts its target according to an action code and calls one of three static report
 * methods on Store.AnonymousClass8 or its nested class.
 */
package com.lorbeza.framework.store;

public final class StoreCallbackTask implements Runnable {
    public final int action;
    public final Object target;

    public StoreCallbackTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target's type must match the code: 0 and 1 need a Store.AnonymousClass8, and any
        // other code needs a Store.AnonymousClass8.AnonymousClass1, or the cast throws
        // ClassCastException.
        switch (this.action) {
            case 0:Store.AnonymousClass8.reportEmptyCountryCodeFromRun((Store.AnonymousClass8) target);
                return;
            case 1:Store.AnonymousClass8.reportEmptyCountryCodeFromRunFallback((Store.AnonymousClass8) target);
                break;
            default:Store.AnonymousClass8.AnonymousClass1.reportEmptyCountryCodeAfterSetup((Store.AnonymousClass8.AnonymousClass1) target);
                break;
        }
    }
}
