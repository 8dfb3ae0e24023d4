// Stand-in for Compose foundation's CornerBasedShape (under the name the code uses): the type the code names.
package e0;

public class d_2 {
}
