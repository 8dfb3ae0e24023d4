// Stand-in for Compose runtime's mutable state (served only as an AAR): a value read and set.
package androidx.compose.runtime;

public class ParcelableSnapshotMutableState<T> {
    private T value;

    public ParcelableSnapshotMutableState(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
