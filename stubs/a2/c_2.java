// Stand-in for RxJava's just-source (under the names the code uses): b the last value it had.
package a2;

public class c_2 {
    public Object b;
    public final int kind;

    public c_2(Object value, int kind) {
        this.b = value;
        this.kind = kind;
    }
}
