// Stand-in for kotlinx.serialization's cached serializer box (in the package that the code uses):
// the serializer or the failure to make it. Only unreached branches of app.core2.AttrHelper make one.
package outcome;

public class SerializerResult {
    public final Object value;

    public SerializerResult(Object value) {
        this.value = value;
    }
}
