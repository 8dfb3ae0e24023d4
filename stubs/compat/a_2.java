// Stand-in for Firebase Performance's logger, under the name that the code uses: b tells whether
// its messages go to logcat.
package compat;

public class a_2 {
    private static final a_2 instance = new a_2();

    public boolean b;

    private a_2() {
    }

    public static a_2 d() {
        return instance;
    }
}
