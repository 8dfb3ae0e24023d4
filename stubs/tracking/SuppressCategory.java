// Stand-in for the Nanigans SDK's suppression categories: the event types, by name.
package tracking;

public enum SuppressCategory {
    INSTALL, VISIT
}
