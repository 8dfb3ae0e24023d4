// Stand-in for a Dagger instance factory (under the name the code uses): the instance it holds.
package instance;

public class InstanceHolder {
    public Object instance;
}
