// Stand-in for RxJava's Observer (under the name the code uses).
package uk;

public interface g_2 {
}
