// Stand-in for an SDK helper that spells an int as four (under the name the code uses).
package app.ads;

public final class OpaqueInt {
    private OpaqueInt() {
    }

    public static int of(int a, int b, int c, int d) {
        return a + b - c + d;
    }
}
