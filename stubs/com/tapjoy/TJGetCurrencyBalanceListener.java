// Stand-in for the Tapjoy SDK's TJGetCurrencyBalanceListener: only unreached branches of app.tasks2.DispatchRunnable use it.
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
}
