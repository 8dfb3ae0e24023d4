// Stand-in for a component host (under the name the code uses).
package components;

public interface ComponentHost {
}
