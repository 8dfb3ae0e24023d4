// Stand-in for WorkManager's Room-generated RawWorkInfoDao_Impl (under the name the code uses): its two
// relationship loaders, which fill the map of work ids given with their rows. There is no work
// database here, so they find no rows and leave the map as it is.
package androidx.work.impl.model;

import java.util.HashMap;

import kotlin.Unit;

public class RawWorkInfoDao_Impl {
    public static Unit a(RawWorkInfoDao_Impl dao, HashMap map) {
        return Unit.INSTANCE;
    }

    public static Unit b(RawWorkInfoDao_Impl dao, HashMap map) {
        return Unit.INSTANCE;
    }
}
