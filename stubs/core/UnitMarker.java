// Stand-in for an SDK's unit value (under the name the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package core;

public final class UnitMarker {
    public static final UnitMarker INSTANCE = new UnitMarker();

    private UnitMarker() {
    }
}
