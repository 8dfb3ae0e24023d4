// Stand-in for Compose animation's Animations (under the name the code uses): the spec of each
// dimension.
package x;

public interface m_2 {
    t_2 get(int index);
}
