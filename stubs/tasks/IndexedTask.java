// Stand-in for a numbered task (under the name the code uses).
package tasks;

public class IndexedTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public IndexedTask(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void run() {
    }
}
