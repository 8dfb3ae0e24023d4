// Stand-in for a value source (under the name the code uses) that callbacks register with.
package sources;

public interface Source {
    void register(Object callback);
}
