// Stand-in for an SDK counter type (under the name the code uses).
package counter;

public interface CountSource {
    int count();
}
