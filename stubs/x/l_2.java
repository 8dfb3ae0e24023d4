// Stand-in for Compose animation's AnimationVector (under the name the code uses).
package x;

public class l_2 {
}
