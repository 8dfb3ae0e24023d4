// Stand-in for Play Games v2's events client interface, under the name that the code uses.
package ua;

import com.google.android.gms.games.playergameevent.PlayerGameEvent;

public interface CheckoutLogger {
    void recordEvent(PlayerGameEvent event);

    void requestEventsUpload();
}
