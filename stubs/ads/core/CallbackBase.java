// Stand-in for a Custom Tabs callback interface (under the name the code uses); the code extends
// it and adds nothing.
package ads.core;

public interface CallbackBase {
}
