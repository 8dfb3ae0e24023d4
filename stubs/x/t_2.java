// Stand-in for Compose animation's FloatAnimationSpec (under the name the code uses).
package x;

public interface t_2 {
}
