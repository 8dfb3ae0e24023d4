// Stand-in for the Nanigans SDK's event parameter: a name and its value.
package tracking;

public final class NanigansParam {
    public final String name;
    public final Object value;

    public NanigansParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
