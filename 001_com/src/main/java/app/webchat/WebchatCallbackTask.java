/*
 * Runs one of several actions against a shared ReportingHelper, chosen by an integer type, and
 * casts the helper's fields differently in each case. Cases 0, 4 and 5 and the default reach the
 * chat fragment through a weak reference and do nothing if it has been collected. Those cases
 * switch between the webchat and error views, trigger back navigation, or finish setting up the
 * page once the webchat has loaded. Cases 1 to 3 act on stored objects instead. Case 1 deletes
 * files and clears preferences and a map, case 2 marks the push token as synced, and case 3 resets
 * the account manager.
 */
package app.webchat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.a_2;
import com.helpshift.activities.HSMainActivity;
import com.moloco.sdk.internal.services.bidtoken.y_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import account.AccountManager;

import ad.util.AdUtils;

import app.report.ReportingHelper;
import app.dispatch5.DispatchAdapter;

import chat.ChatUtils;

import core.HelpshiftCore;

import migration.HelpshiftMigrator;

import org.json.JSONArray;
import org.json.JSONObject;

import util.SdkUtils;

/**
 * Each field of host is read as a different type depending on type. A task must be built with a
 * host whose fields hold the objects its case casts them to, or run throws ClassCastException.
 */
public final class WebchatCallbackTask implements Runnable {
    public final ReportingHelper host;
    /**
     * Selects the case in run. Any value other than 0 to 5 falls to the default, which shows the
     * error view.
     */
    public final int type;

    public WebchatCallbackTask(ReportingHelper host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str;
        ReportingHelper reportingHelper = this.host;
        switch (this.type) {
            case 0:
                // The listener is held weakly, so a fragment that has already been collected turns
                // this case into a no-op.
                BaseChatFragment baseChatFragment = (BaseChatFragment) ((WeakReference) reportingHelper.listener).get();
                if (baseChatFragment != null) {
                    ChatFragment chatFragment = (ChatFragment) baseChatFragment;
                    SdkUtils.logError("HSChatFragment", "Received onUserAuthenticationFailure event", null);
                    // 0 is View.VISIBLE and 8 is View.GONE, so the error view replaces the webchat
                    // view after an authentication failure.
                    chatFragment.errorView.setVisibility(0);
                    chatFragment.webchatView.setVisibility(8);
                }
                return;
            case 1:
                y_2 bidTokenService = (y_2) reportingHelper.store;
                AdUtils.deleteRecursively(bidTokenService.h());
                ((a_2) bidTokenService.f).a.edit().clear().commit();
                ((HashMap) bidTokenService.h).clear();
                return;
            case 2:
                ((AccountManager) reportingHelper.source).put(Boolean.TRUE, "push_token_synced");
                return;
            case 3:
                ((AccountManager) reportingHelper.source).reset();
                return;
            case 4:
                BaseChatFragment baseChatFragment2 = (BaseChatFragment) ((WeakReference) reportingHelper.listener).get();
                if (baseChatFragment2 != null) {
                    ChatFragment chatFragment2 = (ChatFragment) baseChatFragment2;
                    SdkUtils.logDebug("HSChatFragment", "onWebchatClosed", null);
                    HSMainActivity hSMainActivity = chatFragment2.activity;
                    if (hSMainActivity != null) {
                        // Closing the webchat is handled as a back press on the hosting activity.
                        // Nothing happens if the fragment is not attached to one.
                        hSMainActivity.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                BaseChatFragment baseChatFragment3 = (BaseChatFragment) ((WeakReference) reportingHelper.listener).get();
                if (baseChatFragment3 != null) {
                    ChatFragment chatFragment3 = (ChatFragment) baseChatFragment3;
                    SdkUtils.logDebug("HSChatFragment", "onWebchatLoaded", null);
                    // Reverses the error layout: the loaded webchat becomes visible and the error
                    // view is hidden.
                    chatFragment3.webchatView.setVisibility(0);
                    chatFragment3.errorView.setVisibility(8);
                    Context context = chatFragment3.getContext();
                    if (context != null) {
                        ChatUtils.initialize(context);
                    }
                    HelpshiftCore helpshiftCore = HelpshiftCore.instance;
                    // Both unread counters are reset to zero once the chat is shown.
                    helpshiftCore.unreadStore.put(0, "unread_count");
                    HelpshiftCore helpshiftCore2 = HelpshiftCore.instance;
                    helpshiftCore2.unreadStore.put(0, "push_unread_count");
                    HelpshiftMigrator helpshiftMigrator = HelpshiftCore.instance.migrator;
                    SharedPreferences sharedPreferences = (SharedPreferences) helpshiftMigrator.prefs;
                    // Hands the logs of a failed migration to webchat unless they were already synced
                    if (!sharedPreferences.getBoolean("mig_log_synced_with_webchat", false)) {
                        // States 0 and 1 produce no log. Any other state builds a payload like
                        // {"migration_state":"FAILED","did":...,"logs":[...]}.
                        int i = sharedPreferences.getInt("migration_state", 0);
                        String string = "";
                        if (i != 1 && i != 0) {
                            try {
                                String string2 = sharedPreferences.getString("error_logs", "");
                                if (SdkUtils.isEmpty(string2)) {
                                    // An absent or empty log string becomes an empty array, so
                                    // parsing it into a JSONArray does not fail.
                                    string2 = "[]";
                                }
                                JSONArray jSONArray = new JSONArray(string2);
                                JSONObject jSONObject = new JSONObject();
                                jSONObject.put("migration_state", "FAILED");
                                jSONObject.put("did", ((a_2) ((DispatchAdapter) helpshiftMigrator.dispatchAdapter).target).c("hs_did"));
                                jSONObject.put("logs", jSONArray);
                                str = jSONObject.toString();
                            } catch (Exception unused) {
                                Log.e("Helpshift_Migrator", "Error getting error logs for migration");
                                // If anything fails while building the payload, it stays empty and
                                // nothing is sent to the page.
                                str = "";
                            }
                            string = str;
                        }
                        if (SdkUtils.isNotEmpty(string)) {
                            // The JSON text is passed to the page's Helpshift function as a string
                            // argument inside single quotes.
                            chatFragment3.evaluateJavascript("Helpshift('sdkxMigrationLog', '" + string + "' ) ", null);
                        }
                    }
                    // After the page has loaded, three things are pushed to it in this order: the
                    // pending configuration, the current orientation, then the connectivity state.
                    chatFragment3.applyPendingConfig(chatFragment3.pendingConfig);
                    chatFragment3.applyOrientation(chatFragment3.getResources().getConfiguration().orientation);
                    chatFragment3.setConnectivity(HelpshiftCore.instance.connectivity.isOnline() ? "online" : "offline");
                    // The native load time is sent only when it was recorded. An empty value skips
                    // the call.
                    if (SdkUtils.isNotEmpty(chatFragment3.nativeLoadTime)) {
                        StringBuilder sb = new StringBuilder("Helpshift('nativeLoadTime','");
                        sb.append(chatFragment3.nativeLoadTime);
                        sb.append("');");
                        chatFragment3.evaluateJavascript(sb.toString(), null);
                        return;
                    }
                    return;
                }
                return;
            default:
                BaseChatFragment baseChatFragment4 = (BaseChatFragment) ((WeakReference) reportingHelper.listener).get();
                if (baseChatFragment4 != null) {
                    ChatFragment chatFragment4 = (ChatFragment) baseChatFragment4;
                    // Every unknown type value ends here and gets the same view switch as an
                    // authentication failure.
                    SdkUtils.logError("HSChatFragment", "Received onWebchatError event", null);
                    chatFragment4.errorView.setVisibility(0);
                    chatFragment4.webchatView.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
