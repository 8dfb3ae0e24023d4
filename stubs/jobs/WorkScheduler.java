// Stand-in for Google transport's WorkScheduler (under the name the code uses).
package jobs;

public interface WorkScheduler {
}
