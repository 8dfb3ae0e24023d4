// Stand-in for Compose UI's ImageVector (under the name the code uses): the type the code names.
package e1;

public final class e_2 {
}
