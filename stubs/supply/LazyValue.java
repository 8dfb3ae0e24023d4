// Stand-in for Dagger's lazy provider (under the name the code uses): gives a value.
package supply;

public interface LazyValue {
    Object get();
}
