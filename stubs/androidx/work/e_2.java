// Stand-in for a WorkManager/Firebase components lambda class (under the name the code uses):
// the kind and the two values it closes over.
package androidx.work;

public final class e_2 {
    public final int kind;
    public final Object b_4;
    public final Object c;

    public e_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.b_4 = first;
        this.c = second;
    }
}
