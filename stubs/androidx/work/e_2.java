// Stand-in for a WorkManager/Firebase components lambda class (under the name the code uses):
// the kind and the two values it closes over.
package androidx.work;

public final class e_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public e_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
