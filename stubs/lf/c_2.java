// Stand-in for Firebase Performance's app state monitor (foreground or background), under the name
// that the code uses; traces are handed it and it watches nothing here.
package lf;

public class c_2 {
    private static final c_2 instance = new c_2();

    private c_2() {
    }

    public static c_2 a() {
        return instance;
    }
}
