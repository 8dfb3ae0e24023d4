// Stand-in for Compose UI's pointer input scope (under the name the code uses): the type the code names.
package l1;

public interface w_2 {
}
