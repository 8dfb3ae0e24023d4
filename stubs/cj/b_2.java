// Stand-in for a crash reporter's native session data (under the name the code uses): b gives it.
package cj;

public interface b_2 {
    le.p1_2 b();
}
