/*
 * Guava AsyncFunction with two behaviors chosen by switching_field. Selector 0 returns the future
 * from the fetcher context's c.a(). Any other selector builds a future with Futures.i from the
 * storage's b and a Traceable, registers it with the storage's c under the get-program event, and
 * returns it.
 */
package app.ads;

import ads_mobile_sdk.ab3;
import ads_mobile_sdk.cl2;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.g43;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProgramStoreFunction implements AsyncFunction {
    public final int switching_field;
    public final Object target;

    public ProgramStoreFunction(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        switch (this.switching_field) {
            case 0:
                // The input only orders this step after the previous future; its value is not
                // read, and the Boolean below is not read either.
                Integer attemptCount = (Integer) obj;
                return ((cl2) this.target).c.a();
            default:
                Boolean ready = (Boolean) obj;
                ab3 programStorage = ((g43) this.target).b;
                programStorage.getClass();
                fl0 eventId = fl0.EVENT_ID_DG_STORAGE_GET_PROGRAM;
                Traceable traceable = new Traceable(programStorage, 0);
                ListenableFuture future = Futures.i(programStorage.b, traceable);
                // The future that is registered is the one returned, so the caller and the
                // registry see the same result.
                programStorage.c.a(eventId, future);
                return future;
        }
    }
}
