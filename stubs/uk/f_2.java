// Stand-in for RxJava's Observable (under the name the code uses): its source.
package uk;

public class f_2 {
    public final Object source;

    public f_2(Object source) {
        this.source = source;
    }
}
