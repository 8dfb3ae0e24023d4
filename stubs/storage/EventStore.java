// Stand-in for Google transport's event store (under the name the code uses).
package storage;

public interface EventStore {
}
