// Stand-in for the Airbridge attribution SDK's entry point: records whether tracking is on.
package co.ab180.airbridge;

public final class Airbridge {
    public static boolean tracking;

    public static void startTracking() {
        tracking = true;
    }

    public static void stopTracking() {
        tracking = false;
    }
}
