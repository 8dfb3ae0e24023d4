// Stand-in for kotlinx.serialization's cached serializer box (under the name the code uses): the
// serializer or the failure to make it. Only unreached branches of app.core2.AttrHelper make one.
package outcome;

public class SessionController {
    public final Object value;

    public SessionController(Object value) {
        this.value = value;
    }
}
