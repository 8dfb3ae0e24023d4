// Stand-in for WorkManager's Room-generated WorkSpecDao_Impl (under the name the code uses): its two
// relationship loaders, which fill the map of work ids given with their rows. There is no work
// database here, so they find no rows and leave the map as it is.
package androidx.work.impl.model;

import java.util.HashMap;

import kotlin.Unit;

public class WorkSpecDao_Impl {
    public static Unit a(WorkSpecDao_Impl dao, HashMap map) {
        return Unit.INSTANCE;
    }

    public static Unit b(WorkSpecDao_Impl dao, HashMap map) {
        return Unit.INSTANCE;
    }
}
