// Stand-in for the Google Mobile Ads SDK's device-id policy (under the name the code uses): the
// Android id is used.
package app.ads;

public final class DeviceIdPolicy {
    private DeviceIdPolicy() {
    }

    public static boolean useFixedId() {
        return false;
    }
}
