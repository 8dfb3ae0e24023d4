// Stand-in for the Facebook SDK's install-referrer listener (under the name the code uses): it keeps
// nothing when the referrer service is unavailable.
package app.referrer;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

public final class ReferrerListener implements InstallReferrerStateListener {
    private final InstallReferrerClient client;

    public ReferrerListener(InstallReferrerClient client, Object callback) {
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
