// Stand-in for Firebase Performance's "collection enabled" setting, under the name that the code
// uses; t() is its one instance.
package mf;

public class c_2 {
    private static final c_2 instance = new c_2();

    private c_2() {
    }

    public static c_2 t() {
        return instance;
    }
}
