// Stand-in for RxJava's Func1 (under the name the code uses).
package uk;

public interface b_2<T, R> {
    R apply(T input);
}
