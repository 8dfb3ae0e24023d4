// Stand-in for a crash reporter's session files (under the names the code uses): only unreached
// branches of app.dispatch5.DispatchAdapter read them.
package se;

import java.io.File;

public class d_2 {
    public Holder a;
    public File b;
    public File c;
    public File d;
    public File e;
    public File f;

    public static class Holder {
        public Object b;
        public Object c;
    }
}
