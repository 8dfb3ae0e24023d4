// Stand-in for Google transport's synchronization guard (under the name the code uses).
package guards;

public interface SyncGuard {
}
