// Stand-in for a value source's configuration (under the name the code uses).
package sources;

public interface SourceConfig {
}
