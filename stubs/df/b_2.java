// Stand-in for Firebase components' provider (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package df;

public interface b_2 {
    Object get();
}
