// Stand-in for a Custom Tabs extra-callback interface (under the name the code uses); the code
// extends it and adds nothing.
package extras;

public interface ExtraCallback {
}
