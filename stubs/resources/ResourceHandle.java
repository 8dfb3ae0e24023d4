// Stand-in for a releasable resource.
package resources;

public interface ResourceHandle {
    void release();
}
