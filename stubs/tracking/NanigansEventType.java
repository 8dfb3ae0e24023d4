// Stand-in for the Nanigans SDK's event types that the app tracks.
package tracking;

public enum NanigansEventType {
    INSTALL, VISIT
}
