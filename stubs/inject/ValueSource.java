// Stand-in for Dagger's Provider (under the name the code uses): gives a value.
package inject;

public interface ValueSource {
    Object get();
}
