// Stand-in for a Glide-like resource request handle.
package tasks;

public interface Resource {
    boolean isCancelled();
}
