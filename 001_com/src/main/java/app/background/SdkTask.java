/*
 * Runs one small SDK job chosen by kind, using a single string value. Kind 0 appends a timestamped
 * breadcrumb to the array kept in preferences and caps it at 100 entries. Kind 1 stores the
 * language, kind 2 records a push token and may queue a sync task, and kind 3 keeps a rolling list
 * of short entries. Any other kind, including the 4 set by the two-argument constructor, opens a
 * support screen described by a proactive link. Kinds 0, 1 and 3 go through the owner's reporting
 * helper and kind 2 through its account manager.
 */
package app.background;

import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import com.facebook.a_2;
import com.helpshift.Helpshift;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.b_2;

import app.common.AppUtils;
import app.dispatch5.DispatchAdapter;
import app.mediation.config.ViewUtils;
import app.report.ReportingHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import account.AccountManager;
import account.AccountTask;
import core.HelpshiftCore;
import util.Utils;

public final class SdkTask implements Runnable {
    /**
     * Picks the branch in run; every value above 3 takes the proactive-link branch.
     */
    public final int kind;
    public final String value;
    public final HelpshiftCore owner;

    public SdkTask(HelpshiftCore owner, String value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    /**
     * Fixes kind at 4, so value is handled as a proactive link.
     */
    public SdkTask(String value, HelpshiftCore owner) {
        this.owner = owner;
        this.kind = 4;
        this.value = value;
    }

    @Override
    public final void run() {
        String truncated;
        switch (this.kind) {
            case 0:
                final String message = this.value;
                final ReportingHelper reportingHelper = this.owner.reportingHelper;
                // Holding the helper's lock makes the read, append and write of the stored array
                // one step against other breadcrumb writers, including the clear in LogoutTask.
                synchronized (reportingHelper) {
                    try {
                        // Builds a UTC timestamp with milliseconds and a literal Z suffix, stored
                        // with each breadcrumb under key d.
                        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                        timestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String timestamp = timestampFormat.format(new Date());
                        JSONArray breadcrumbs = ((DispatchAdapter) reportingHelper.actionObserver).getBreadcrumbs();
                        int maxLength = 5000;
                        // A 6000-character message is cut to its first 5000 characters; trim runs
                        // after the cut, so the text stored under key a can be shorter still.
                        String trimmedMessage = message.length() > maxLength ? message.substring(0, maxLength) : message;
                        JSONObject breadcrumb = new JSONObject();
                        breadcrumb.put("a", trimmedMessage.trim());
                        breadcrumb.put("d", timestamp);
                        breadcrumbs.put(breadcrumb);
                        int length = breadcrumbs.length();
                        if (length > 100) {
                            // keep only the most recent breadcrumbs
                            JSONArray latest = new JSONArray();
                            // When the stored array already held 100 entries, the append makes 101
                            // and this loop copies indexes 1 to 100, dropping only the oldest
                            // entry.
                            for (int index = breadcrumbs.length() - 100; index <= 100; index++) {
                                latest.put(breadcrumbs.getJSONObject(index));
                            }
                            breadcrumbs = latest;
                        }
                        DispatchAdapter dispatchAdapter = (DispatchAdapter) reportingHelper.actionObserver;
                        String serialized = breadcrumbs.toString();
                        // Falls back to an empty array's text if serialization yields an empty
                        // string.
                        if (Utils.isEmpty(serialized)) {
                            serialized = new JSONArray().toString();
                        }
                        dispatchAdapter.putStringPreference("breadcrumbs", serialized);
                    } catch (Exception e) {
                        Utils.logError("ConfigMangr", "Error pushing BreadCrumbs", e);
                    }
                }
                return;

            // Stores the value unchanged under the language preference.
            case 1:
                ((DispatchAdapter) this.owner.reportingHelper.actionObserver).putStringPreference("language", this.value);
                return;

            case 2:
                String newToken = this.value;
                AccountManager accountManager = this.owner.accountManager;
                DispatchAdapter adapter = accountManager.dispatchAdapter;
                String pushToken = adapter.getPushToken();
                // Work happens when no token is stored, the new token differs, or the stored one
                // was never synced; an identical, already synced token is ignored.
                if (Utils.isEmpty(pushToken) || !pushToken.equals(newToken) || !accountManager.isPushTokenSynced()) {
                    String storedToken = adapter.getPushToken();
                    // The comparison uses the stored token before it is overwritten below; for
                    // stored "abc" and new "abc" with sync pending it is false, so the token is
                    // re-saved and marked unsynced but no sync task is queued.
                    boolean tokenChanged = Utils.isNotEmpty(newToken) && !newToken.equals(storedToken);
                    ((DispatchAdapter) accountManager.networkClient.preferences).putStringPreference("current_push_token", newToken);
                    accountManager.saveFlag(Boolean.FALSE, "push_token_synced");
                    HashMap activeUser = AppUtils.parseJsonStringMap(((a_2) accountManager.dispatchAdapter.backingStore).c("active_user"));
                    // Falls back to the anonymous user when no active user is stored.
                    if (Utils.isEmptyMap(activeUser)) {
                        activeUser = accountManager.getAnonymousUser();
                    }
                    // A sync task is queued only with a user, a real token change and the
                    // manager's permission.
                    if (!Utils.isEmptyMap(activeUser) && tokenChanged && accountManager.canSyncPushToken()) {
                        ((b_2) accountManager.threading.backgroundWorker).K(new AccountTask(accountManager, newToken, 0));
                    }
                }
                return;

            case 3:
                final String entry = this.value;
                final ReportingHelper helper = this.owner.reportingHelper;
                // Entries longer than ten characters keep only their first ten, so "abcdefghijkl"
                // is stored as "abcdefghij".
                if (entry.length() > 10) {
                    truncated = entry.substring(0, 10);
                } else {
                    truncated = entry;
                }
                ArrayList list = (ArrayList) helper.listener;
                // Once the list holds ten entries, the new one is appended and index 0, the
                // oldest, is removed, so the size stays the same.
                if (list.size() < 10) {
                    list.add(truncated);
                } else {
                    list.add(truncated);
                    list.remove(0);
                }
                return;

            default:
                String link = this.value;
                try {
                    Uri uri = Uri.parse(link);
                    // Only links whose host is exactly helpshift.com are handled; the payload
                    // query parameter is Base64 text decoded with default flags and parsed as
                    // JSON.
                    if ("helpshift.com".equals(uri.getHost())) {
                        JSONObject payload = new JSONObject(new String(Base64.decode(uri.getQueryParameter("payload"), 0)));
                        String action = payload.optString("action");
                        // A payload without an action is logged and dropped; the return below
                        // still skips the wrong-host message.
                        if (Utils.isEmpty(action)) {
                            Utils.logError("Helpshift", "No action found in proactive link, skipping!", null);
                        } else {
                            JSONObject chatConfig = payload.optJSONObject("chatConfig");
                            JSONObject meta = payload.optJSONObject("meta");
                            // The chat action ignores any hcConfig in the payload and uses an
                            // empty object instead.
                            JSONObject hcConfig = "chat".equals(action) ? new JSONObject() : payload.optJSONObject("hcConfig");
                            HashMap localConfig = new HashMap();
                            // The map passed to saveLocalConfig becomes JSON that serves as the
                            // whole config when the link's chatConfig is missing or empty, and is
                            // merged with it otherwise.
                            Helpshift.saveLocalConfig(localConfig);
                            JSONObject localConfigJson = new JSONObject(localConfig);
                            boolean configEmpty = chatConfig == null || chatConfig.length() == 0;
                            Utils.logDebug("Helpshift", "Is proactive config empty? " + configEmpty, null);
                            if (configEmpty) {
                                chatConfig = localConfigJson;
                            } else {
                                ViewUtils.mergeJson(localConfigJson, chatConfig);
                            }
                            boolean metaEmpty = meta == null || meta.length() == 0;
                            // Non-empty meta is attached to the config under outboundSupportMeta.
                            if (!metaEmpty) {
                                chatConfig.put("outboundSupportMeta", meta);
                            }
                            // Re-parsing the config's text gives a fresh object, which is
                            // converted to the map handed to each show call.
                            HashMap config = AppUtils.jsonObjectToMap(new JSONObject(chatConfig.toString()));
                            Application application = this.owner.application;
                            Utils.logDebug("Helpshift", "Starting SDK with proactive support action : " + action, null);
                            int actionType;
                            // Maps action names to screens; an unknown action gets -1, so no
                            // screen opens and no error is logged.
                            switch (action) {
                                case "hc-app":
                                    actionType = 1;
                                    break;
                                case "hc-faq":
                                    actionType = 3;
                                    break;
                                case "chat":
                                    actionType = 0;
                                    break;
                                case "hc-section":
                                    actionType = 2;
                                    break;
                                default:
                                    actionType = -1;
                                    break;
                            }
                            if (actionType == 0) {
                                Helpshift.showConversationInternal(application, config, true);
                            } else if (actionType == 1) {
                                Helpshift.showFAQsInternal(application, config, true);
                            } else if (actionType == 2) {
                                // Section and FAQ ids are read from hcConfig and fall back to an
                                // empty string when it is missing or empty.
                                String sectionId = "";
                                if (!(hcConfig == null || hcConfig.length() == 0)) {
                                    sectionId = hcConfig.optString("faqSectionId", "");
                                }
                                Helpshift.showFAQSectionInternal(application, sectionId, config, true);
                            } else if (actionType == 3) {
                                String faqId = "";
                                if (!(hcConfig == null || hcConfig.length() == 0)) {
                                    faqId = hcConfig.optString("faqId", "");
                                }
                                Helpshift.showSingleFAQInternal(application, faqId, config, true);
                            }
                        }
                        return;
                    }
                    // Reached only for a host other than helpshift.com.
                    Utils.logError("Helpshift", "Incorrect host for proactive link, skipping!", null);
                } catch (Exception e) {
                    // Any exception, such as bad Base64 or malformed JSON in the payload, is
                    // logged together with the full link.
                    Utils.logError("Helpshift", "Error handling proactive link : " + link, null);
                }
        }
    }
}
