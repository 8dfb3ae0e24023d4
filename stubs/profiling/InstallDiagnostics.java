// Stand-in for androidx.profileinstaller's DiagnosticsCallback (under the name the code uses), which app.ads.TypedProvider implements.
package profiling;

import java.io.Serializable;

public interface InstallDiagnostics {
    void logInstallResult(int resultCode, Serializable data);

    void logCompressed();

    byte[] getProfileData();

    String getProfileName();
}
