// Stand-in for a Dagger factory (under the name the code uses): gives an instance.
package di;

public interface InstanceFactory {
    Object get();
}
