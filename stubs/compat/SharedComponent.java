// Stand-in for an SDK's shared component (under the name the code uses): one per process.
package compat;

public final class SharedComponent {
    private static final SharedComponent INSTANCE = new SharedComponent();

    public static SharedComponent getInstance() {
        return INSTANCE;
    }
}
