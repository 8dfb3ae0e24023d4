// Stand-in for Play Games v2's events client interface, in the package that the code uses.
package ua;

import com.google.android.gms.games.playergameevent.PlayerGameEvent;

public interface EventsClient {
    void recordEvent(PlayerGameEvent event);

    void requestEventsUpload();
}
