// Stand-in for Google transport's Scheduler interface (in the package that the code uses), which its
// default scheduler transport.ServiceDependencies implements; no caller goes through it.
package transport;

public interface Scheduler {
}
