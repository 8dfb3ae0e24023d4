// Stand-in for RxJava's empty source (under the name the code uses).
package lb;

public class z_2 {
    public final int kind;

    public z_2(int kind) {
        this.kind = kind;
    }
}
