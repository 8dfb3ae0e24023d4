// Stand-in for a Custom Tabs navigation callback interface (under the name the code uses); the
// code extends it and adds nothing.
package ads.core;

public interface NavigationListener {
}
