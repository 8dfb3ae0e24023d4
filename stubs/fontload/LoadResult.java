// Stand-in for a font load's outcome (under the name the code uses): a status, 0 for success, and
// the value loaded. Only unreached branches of app.core2.AttrHelper read it.
package fontload;

public class LoadResult {
    public int status;
    public Object value;
}
