// The SDK's arithmetic helper (under the name the code uses) for the constants that its
// obfuscated code computes: a + b - c + d, the sum that the code spells out in full beside its
// calls (app.net.RolloutQueue.toIndex).
package app.ads;

public final class SdkUtils {
    private SdkUtils() {
    }

    public static int combineOffsets(int a, int b, int c, int d) {
        return a + b - c + d;
    }
}
