// Stand-in for Room's transaction executor (under the name the code uses): a runs the next task.
package androidx.room;

public class m0_2 {
    public void a() {
    }
}
