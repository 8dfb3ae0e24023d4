// Stand-in for Helpshift's device info.
package device;

public interface DeviceInfo {
    String getAppName();

    String getAppVersion();

    String getOrCreateDeviceId();
}
