/*
 * Takes a string payload from the webchat page and applies it according to an integer type, using
 * a shared ReportingHelper whose fields are cast differently in each case. Case 0 forwards the
 * payload to the activity behind the weakly held fragment, and case 1 saves it as webchat UI
 * config. Cases 2 and 3 merge keys into, or delete keys from, a JSON object stored under
 * local_storage_data. Case 4 copies routes, headers, notification content and a key mapping into
 * preferences, and the default reads an issueExists flag into the account manager. Cases 2 to 4
 * skip empty or invalid JSON. Their parse errors, and those of the default case, are logged rather
 * than thrown.
 */
package app.webchat;

import com.facebook.a_2;
import com.helpshift.activities.HSMainActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import account.AccountManager;

import app.report.ReportingHelper;
import app.dispatch5.DispatchAdapter;
import app.common.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.SdkUtils;

public final class WebchatDataTask implements Runnable {
    public final ReportingHelper host;
    public final String payload;
    /**
     * Selects the case in run. Values outside 0 to 4 run the default issueExists handling.
     */
    public final int type;

    public WebchatDataTask(ReportingHelper host, String str, int type) {
        this.type = type;
        this.host = host;
        this.payload = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReportingHelper reportingHelper = this.host;
        switch (this.type) {
            case 0:
                // Nothing is forwarded if the fragment has been collected or has no activity.
                BaseChatFragment baseChatFragment = (BaseChatFragment) ((WeakReference) reportingHelper.listener).get();
                if (baseChatFragment != null) {
                    HSMainActivity hSMainActivity = ((ChatFragment) baseChatFragment).activity;
                    if (hSMainActivity != null) {
                        hSMainActivity.i(this.payload);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((ReportingHelper) reportingHelper.context).saveUiConfigData("webchat", this.payload);
                return;
            case 2:
                DispatchAdapter dispatchAdapter = (DispatchAdapter) ((ReportingHelper) reportingHelper.context).context;
                String str = this.payload;
                // Empty or malformed payloads are dropped silently before any stored data is read.
                if (!SdkUtils.isEmpty(str) && AppUtils.isValidJson(str)) {
                    try {
                        a_2 callbackHolder = (a_2) dispatchAdapter.target;
                        String stringValue = callbackHolder.c("local_storage_data");
                        if (SdkUtils.isNotEmpty(stringValue)) {
                            // Merges the new keys into the stored data
                            JSONObject jSONObject = new JSONObject(str);
                            JSONObject jSONObject2 = new JSONObject(stringValue);
                            // Incoming keys overwrite stored keys of the same name, and all other
                            // stored keys are kept. For example, stored {"a":1,"b":2} plus
                            // {"b":3,"c":4} gives {"a":1,"b":3,"c":4}.
                            Iterator<String> keys = jSONObject.keys();
                            while (keys.hasNext()) {
                                String next = keys.next();
                                jSONObject2.put(next, jSONObject.get(next));
                            }
                            dispatchAdapter.putStringPreference("local_storage_data", jSONObject2.toString());
                        } else {
                            // When nothing is stored yet, the payload itself becomes the stored
                            // object.
                            dispatchAdapter.putStringPreference("local_storage_data", str);
                        }
                        return;
                    } catch (JSONException e) {
                        SdkUtils.logError("ConfigMangr", "error in storing local storage data", e);
                        return;
                    }
                }
                return;
            case 3:
                ReportingHelper reportingHelper2 = (ReportingHelper) reportingHelper.context;
                String str2 = this.payload;
                if (!SdkUtils.isEmpty(str2) && AppUtils.isValidJson(str2)) {
                    DispatchAdapter dispatchAdapter2 = (DispatchAdapter) reportingHelper2.context;
                    a_2 callbackHolder2 = (a_2) dispatchAdapter2.target;
                    String stringValue2 = callbackHolder2.c("local_storage_data");
                    // When nothing is stored there is nothing to delete, so the call returns
                    // without writing.
                    if (SdkUtils.isEmpty(stringValue2)) {
                        return;
                    }
                    try {
                        // Expects a payload like {"data":["a","c"]}. A missing data array throws,
                        // the error is logged, and the stored value stays unchanged.
                        JSONArray jSONArray = new JSONObject(str2).getJSONArray("data");
                        JSONObject jSONObject3 = new JSONObject(stringValue2);
                        for (int i = 0; i < jSONArray.length(); i++) {
                            String string = jSONArray.getString(i);
                            // Names that are absent from the stored object are skipped. For
                            // example, deleting ["a","x"] from {"a":1,"b":2} leaves {"b":2}.
                            if (jSONObject3.has(string)) {
                                jSONObject3.remove(string);
                            }
                        }
                        // The pruned object is written back even when no key matched.
                        dispatchAdapter2.putStringPreference("local_storage_data", jSONObject3.toString());
                        return;
                    } catch (JSONException e2) {
                        SdkUtils.logError("ConfigMangr", "error in deleting local storage data", e2);
                        return;
                    }
                }
                return;
            case 4:
                DispatchAdapter dispatchAdapter3 = (DispatchAdapter) reportingHelper.extra;
                String str3 = this.payload;
                if (!SdkUtils.isEmpty(str3) && AppUtils.isValidJson(str3)) {
                    try {
                        JSONObject jSONObject4 = new JSONObject(str3);
                        String str4 = "polling_route";
                        try {
                            // A missing key is logged and treated as empty, so the stored route is
                            // left as it was rather than cleared.
                            str4 = jSONObject4.getString(str4);
                        } catch (JSONException e3) {
                            SdkUtils.logError("genricDataMngr", "Error in reading the json value for key ".concat(str4), e3);
                            str4 = "";
                        }
                        // The values are written through the adapter held in the target field of
                        // the adapter taken from host.extra.
                        DispatchAdapter dispatchAdapter4 = (DispatchAdapter) dispatchAdapter3.target;
                        if (SdkUtils.isNotEmpty(str4)) {
                            dispatchAdapter4.putStringPreference("polling_route", str4);
                        }
                        String str5 = "push_token_sync_route";
                        try {
                            str5 = jSONObject4.getString(str5);
                        } catch (JSONException e4) {
                            SdkUtils.logError("genricDataMngr", "Error in reading the json value for key ".concat(str5), e4);
                            str5 = "";
                        }
                        if (SdkUtils.isNotEmpty(str5)) {
                            dispatchAdapter4.putStringPreference("push_token_sync_route", str5);
                        }
                        // Each object-valued entry is stored as JSON text only when optJsonObject
                        // returns one. Otherwise the earlier preference stays.
                        JSONObject networkHeaders = DispatchAdapter.optJsonObject("network_headers", jSONObject4);
                        if (networkHeaders != null) {
                            dispatchAdapter4.putStringPreference("network_headers", networkHeaders.toString());
                        }
                        JSONObject notificationContent = DispatchAdapter.optJsonObject("notification_content", jSONObject4);
                        if (notificationContent != null) {
                            dispatchAdapter4.putStringPreference("notification_content", notificationContent.toString());
                        }
                        JSONObject userDataKeyMapping = DispatchAdapter.optJsonObject("user_data_key_mapping", jSONObject4);
                        if (userDataKeyMapping != null) {
                            dispatchAdapter4.putStringPreference("user_data_key_mapping", userDataKeyMapping.toString());
                            return;
                        }
                        return;
                    } catch (Exception e5) {
                        SdkUtils.logError("genricDataMngr", "Unable to parse the generic sdk data", e5);
                    }
                }
                return;
            default:
                try {
                    // optBoolean defaults to false when the key is missing. A payload that is not
                    // a JSON object throws, and the error is logged.
                    boolean optBoolean = new JSONObject(this.payload).optBoolean("issueExists", false);
                    AccountManager accountManager = (AccountManager) reportingHelper.source;
                    // The flag is stored for every payload that parses, whether it is true or
                    // false.
                    accountManager.put(Boolean.valueOf(optBoolean), "show_chat_icon_in_helpcenter");
                    if (optBoolean) {
                        // Only when an issue exists is the current user's entry removed from the
                        // static issueTokens map.
                        String userKey = accountManager.getCurrentUserKey();
                        AccountManager.issueTokens.remove(userKey);
                        return;
                    }
                    return;
                } catch (Exception e6) {
                    SdkUtils.logError("wbEvntHndlr", "error in getting the issue exist flag", e6);
                    return;
                }
        }
    }
}
