// Stand-in for a status value (under the name the code uses): a(code) gives it.
package ud;

public final class a_2 {
    private a_2() {
    }

    public static Object a(Object code) {
        return code;
    }
}
