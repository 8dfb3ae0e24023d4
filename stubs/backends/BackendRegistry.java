// Stand-in for Google's transport backend registry (under the name the code uses).
package backends;

public interface BackendRegistry {
}
