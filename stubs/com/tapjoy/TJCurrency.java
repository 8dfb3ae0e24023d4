// Stand-in for the Tapjoy SDK's currency (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package com.tapjoy;

public class TJCurrency {
    public void a(TJGetCurrencyBalanceListener listener) {
    }
}
