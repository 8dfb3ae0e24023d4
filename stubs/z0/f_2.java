// Stand-in for Compose UI's Size (under the name the code uses): width and height packed as the
// bits of two floats in a long (a); c, an unspecified size; d and b read the width and height.
package z0;

public final class f_2 {
    public static final long c = 0x7fc000007fc00000L;

    public final long a;

    public f_2(long packed) {
        this.a = packed;
    }

    public static float d(long size) {
        return Float.intBitsToFloat((int) (size >>> 32));
    }

    public static float b(long size) {
        return Float.intBitsToFloat((int) size);
    }
}
