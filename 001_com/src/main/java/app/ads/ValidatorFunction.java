/*
 * Checks one step of g43 startup, picked by kind: metadata validation or acceptance of a loaded
 * xk2 handle. Each success returns Boolean.TRUE, and each failure throws EngineInitException with
 * code 1 or 3.
 */
package app.ads;

import ads_mobile_sdk.fl0;
import ads_mobile_sdk.g43;
import ads_mobile_sdk.jl2;
import ads_mobile_sdk.xk2;

import android.os.Build;

import app.background.EngineInitException;
import app.dispatch2.TaskDispatcher;

import com.google.common.base.Function;

public final class ValidatorFunction implements Function {

    public final g43 owner;
    public final int kind;

    public ValidatorFunction(g43 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        g43 engine;
        g43 vmEngine;
        switch (this.kind) {
            case 0:
                jl2 metadata = (jl2) obj;
                engine = this.owner;
                // c.b sees the metadata before the null test, so it receives null too; a false
                // result or null reports the skip event and throws code 1.
                if (engine.c.b(metadata) && metadata != null) {
                    return Boolean.TRUE;
                }
                fl0 skipEvent = fl0.EVENT_ID_DG_ENGINE_INIT_SKIP_INVALID_METADATA;
                EngineInitException invalidMetadata = new EngineInitException(1);
                engine.d.b(skipEvent);
                throw invalidMetadata;
            default:
                xk2 vmHandle = (xk2) obj;
                vmEngine = this.owner;
                if (vmHandle != null) {
                    // On API 34 and later vmHandle.b is made read-only first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        vmHandle.b.setReadOnly();
                    }
                    fl0 loadEvent = fl0.EVENT_ID_DG_ENGINE_INIT_VM_LOAD;
                    // A TaskDispatcher of kind 8 holding engine and handle goes to d.a under the
                    // VM-load event.
                    vmEngine.d.a(loadEvent, new TaskDispatcher(8, vmEngine, vmHandle));
                    return Boolean.TRUE;
                }
                throw new EngineInitException(3);
        }
    }
}
