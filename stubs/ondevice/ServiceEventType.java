// Stand-in for the Facebook SDK's on-device service event type (under the name the code uses).
package ondevice;

public enum ServiceEventType {
    CUSTOM_APP_EVENTS
}
