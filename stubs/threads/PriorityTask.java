// Stand-in for an SDK thread-priority marker (under the name the code uses).
package threads;

public final class PriorityTask {
    public final Integer priority;
    public final int kind;

    public PriorityTask(Integer priority, int kind) {
        this.priority = priority;
        this.kind = kind;
    }
}
