// Stand-in for Compose UI's DrawScope (under the name the code uses): the size drawn in (c) and the
// draw context (v) whose canvas (m) is drawn on.
package c1;

import app.utils.dispatch.r_2;

public class d_2 {
    public long size;
    public final Context context = new Context();

    public long c() {
        return size;
    }

    public Context v() {
        return context;
    }

    public static class Context {
        public r_2 canvas;

        public r_2 m() {
            return canvas;
        }
    }
}
