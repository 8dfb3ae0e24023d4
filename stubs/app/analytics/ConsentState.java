// Stand-in for Google Analytics for Firebase's consent state: the types granted.
package app.analytics;

import java.util.EnumSet;

public class ConsentState {
    public final EnumSet<ConsentType> granted = EnumSet.noneOf(ConsentType.class);

    public boolean isGranted(ConsentType type) {
        return granted.contains(type);
    }
}
