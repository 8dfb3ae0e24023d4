// Stand-in for Firebase components' Provider (under the name the code uses).
package inject;

public interface Provider {
    Object get();
}
