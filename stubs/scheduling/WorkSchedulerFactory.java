// Stand-in for Google transport's WorkScheduler factory (under the name the code uses).
package scheduling;

public interface WorkSchedulerFactory {
    Object get();
}
