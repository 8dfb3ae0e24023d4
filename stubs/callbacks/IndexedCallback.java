// Stand-in for a numbered callback (under the name the code uses) that a source is registered
// with.
package callbacks;

public class IndexedCallback {
    public final int index;

    public IndexedCallback(int index) {
        this.index = index;
    }
}
