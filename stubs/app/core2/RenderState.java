// Stand-in for a helper state made for an app.core2.AttrHelper of type 0 (under the name the code
// uses); nothing reads it.
package app.core2;

public class RenderState {
    public final AttrHelper helper;

    public RenderState(AttrHelper helper) {
        this.helper = helper;
    }
}
