/*
 * Guava AsyncFunction for two steps of a program update that share a wl3 updater. Selector 0 takes
 * a Boolean: false returns an immediate result saying the local program is still valid, and true
 * starts the fetch at attempt 0. Any other selector passes a fetched fm0 to the updater's
 * FutureSignalSource, with one more byte argument when its type is 3.
 */
package app.ads;

import ads_mobile_sdk.fl0;
import ads_mobile_sdk.fm0;
import ads_mobile_sdk.vl3;
import ads_mobile_sdk.wl3;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProgramUpdateFunction implements AsyncFunction {
    public final int switching_field;
    public final wl3 updater;

    public ProgramUpdateFunction(wl3 programUpdater, int i) {
        this.switching_field = i;
        this.updater = programUpdater;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        switch (this.switching_field) {
            case 0:
                Boolean bool = (Boolean) obj;
                wl3 programUpdater = this.updater;
                programUpdater.getClass();
                if (!bool.booleanValue()) {
                    programUpdater.d.b(fl0.EVENT_ID_PRIMARY_UPDATE_PROGRAM_NOOP_LOCAL_PROGRAM_STILL_VALID);
                    return Futures.f(vl3.RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID);
                }
                // Attempt 0 starts the chain that RetryFetchFunction continues with 1, 2 and so
                // on.
                return programUpdater.c(0);
            default:
                fm0 programResponse = (fm0) obj;
                FutureSignalSource futureSignalSource = this.updater.c;
                // Type 2 seals p() with the bytes of o(); type 3 puts the bytes of r() between
                // them; any other type throws AssertionError.
                if (programResponse.q$1() == 2) {
                    return futureSignalSource.sealPayload(programResponse.p(), programResponse.o().c());
                }
                if (programResponse.q$1() != 3) {
                    throw new AssertionError("Unreachable");
                }
                return futureSignalSource.sealPayloadWithKey(programResponse.p(), programResponse.r().c(), programResponse.o().c());
        }
    }
}
