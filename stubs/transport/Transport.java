// Stand-in for a transport made for a context (under the name the code uses). Only unreached
// branches of app.core2.AttrHelper make one.
package transport;

import android.content.Context;

public class Transport {
    public final Context context;
    public final ContextFactory factory;

    public Transport(Context context, ContextFactory factory) {
        this.context = context;
        this.factory = factory;
    }
}
