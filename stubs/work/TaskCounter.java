// Stand-in for a count of running tasks.
package work;

public class TaskCounter {
    public int count;
    public boolean done;
    public int finished;

    public void finish() {
        finished++;
    }
}
