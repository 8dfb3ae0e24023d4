// Stand-in for a crash reporter's session data (under the name the code uses).
package le;

public class p1_2 {
}
