// Stand-in for Compose runtime's mutation policies (under the name the code uses): e, structural
// equality.
package k0;

public final class u0_2 {
    public static final u0_2 e = new u0_2();
}
