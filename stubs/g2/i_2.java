// Stand-in for Compose UI's LayoutDirection (under the name the code uses): left to right, right to left.
package g2;

public enum i_2 {
    d_4,
    e
}
