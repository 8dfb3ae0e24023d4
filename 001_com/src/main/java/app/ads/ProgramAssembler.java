package app.ads;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;
import ads_mobile_sdk.tv0;
import ads_mobile_sdk.wm1;

import java.util.ArrayList;

public final class ProgramAssembler extends iu0 {
    public ProgramAssembler(ku0 builderParent) {
        super(builderParent);
    }

    /**
     * Hands arrayList and the current program list to iu0.a.
     */
    public final void collectPrograms(ArrayList arrayList) {
        b$1();
        tv0 message = (tv0) this.b_4;
        ProgramList programList = tv0.d(message);
        // Grow the list to twice its size when it is not yet mutable.
        if (!((ads_mobile_sdk.j) programList).a) {
            // Example: a c of 5 requests a(10). A c of 0 requests a(0).
            tv0.u(message, ((wm1) programList).a(((wm1) programList).c * 2));
        }
        iu0.a(arrayList, tv0.d(message));
    }
}
