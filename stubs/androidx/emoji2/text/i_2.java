// Stand-in for EmojiCompat's listener dispatch (under the name the code uses): a task that hands a
// load's outcome to its target. Only unreached branches of app.core2.AttrHelper make one.
package androidx.emoji2.text;

public class i_2 implements Runnable {
    public final int status;
    public final int kind;
    public final Object target;

    public i_2(int status, int kind, Object target) {
        this.status = status;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
