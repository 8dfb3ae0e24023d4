// Stand-in for Compose animation's Easing (under the name the code uses): a, the linear easing.
package x;

public interface r_2 {
    r_2 a = new r_2() {
    };
}
