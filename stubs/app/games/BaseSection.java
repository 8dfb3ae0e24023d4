// Stand-in for a Play Games section (under the name the code uses) made over a dispatcher.
package app.games;

import com.google.android.gms.internal.games_v2.zzab;

public class BaseSection extends zzab {
    public final Dispatcher dispatcher;

    public BaseSection(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
