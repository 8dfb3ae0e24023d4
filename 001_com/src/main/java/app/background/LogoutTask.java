/*
 * Runs one of two jobs chosen by kind. Kind 0 overwrites the stored breadcrumbs with an empty JSON
 * array while holding the reporting helper's lock. Any other kind acts only when an active user is
 * stored: it clears local user state, sends an "unreg" request for that user and may reset the
 * anonymous user. It then notifies a web chat controller if one is held and queues an
 * anonymous-login task.
 */
package app.background;

import com.facebook.a_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.b_2;

import app.dispatch5.DispatchAdapter;
import app.report.ReportingHelper;

import java.util.HashMap;

import org.json.JSONArray;

import account.AccountManager;
import account.AccountTask;
import app.common.AppUtils;
import core.HelpshiftCore;
import util.Utils;
import webchat.WebChatController;

public final class LogoutTask implements Runnable {
    /**
     * Selects the job in run: 0 clears breadcrumbs, and any other value unregisters the active
     * user.
     */
    public final int kind;
    public final HelpshiftCore owner;

    public LogoutTask(HelpshiftCore owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // clear the stored breadcrumbs
                ReportingHelper reportingHelper = owner.reportingHelper;
                // Locking the same helper that the breadcrumb appenders in SdkTask lock stops this
                // clear from interleaving with an append.
                synchronized (reportingHelper) {
                    JSONArray empty = new JSONArray();
                    DispatchAdapter dispatchAdapter = (DispatchAdapter) reportingHelper.actionObserver;
                    String serialized = empty.toString();
                    dispatchAdapter.putStringPreference("breadcrumbs", Utils.isEmpty(serialized) ? new JSONArray().toString() : serialized);
                }
                return;
            }
            default: {
                AccountManager accountManager = owner.accountManager;
                // The active user is read before the store is cleared, so the request params below
                // describe the user being removed.
                HashMap activeUser = AppUtils.parseJsonStringMap(((a_2) accountManager.dispatchAdapter.backingStore).c("active_user"));
                // With no stored active user the task does nothing.
                if (!Utils.isEmptyMap(activeUser)) {
                    accountManager.userStore.clear();
                    accountManager.resetUserState();
                    HashMap params = accountManager.buildRequestParams(activeUser);
                    DispatchAdapter callback = new DispatchAdapter(accountManager, 20);
                    accountManager.networkClient.sendRequest("unreg", params, true, callback);
                    // The flag defaults to false, so the anonymous user is kept unless that
                    // preference is set.
                    if (((a_2) accountManager.dispatchAdapter.backingStore).a.getBoolean("clear_anonymous_user", false)) {
                        accountManager.clearAnonymousUser();
                        accountManager.initAnonymousUser();
                    }
                    // The controller is told only when the listener returns one; the
                    // anonymous-login task below is queued either way.
                    if (accountManager.webChatListener.get() != null) {
                        ((WebChatController) accountManager.webChatListener.get()).onUserLoggedOut();
                    }
                    ((b_2) accountManager.threading.backgroundWorker)
                            .K(new AccountTask(accountManager, "sdkx_login_with_anonymous_user", 1));
                }
                return;
            }
        }
    }
}
