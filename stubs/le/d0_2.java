// Stand-in for a crash reporter's native session data (under the name the code uses).
package le;

public class d0_2 extends p1_2 {
}
