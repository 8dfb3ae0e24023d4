// Stand-in for Compose UI's Canvas (under the name the code uses): save, and f to restore.
package app.utils.dispatch;

public interface r_2 {
    void save();

    void f();
}
