// Stand-in for a status code's value (under the name the code uses).
package ld;

public final class s0_2 {
    private s0_2() {
    }

    public static Object a(int code) {
        return code;
    }
}
