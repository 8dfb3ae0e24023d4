// Stand-in for the task that hands a font load's value to its dispatch adapter. Only unreached
// branches of app.core2.AttrHelper make one.
package app.core2;

public class FontLoadedTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final Object value;
    public final int kind;

    public FontLoadedTask(Object target, boolean flag, Object value, int kind) {
        this.target = target;
        this.flag = flag;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
