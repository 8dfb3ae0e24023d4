/*
 * Wraps the Helpshift SDK for the engine. The constructor registers a delegate as the SDK's event
 * listener. The other methods pass login, logout, breadcrumbs, language and unread-count requests
 * straight to the SDK. showConversation and showFAQs both use getAPIConfig, which builds one
 * config map from the privacy flag, metadata, tags and custom issue fields, and then open the
 * screen on the activity from ActivityManager.
 */
package com.lorbeza.framework.helpshift;

import com.helpshift.Helpshift;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HelpShiftManagerBase
{
	
	/**
	 * Set in the constructor and handed to Helpshift as the events listener, so SDK events reach
	 * it from then on.
	 */
	private AndroidHelpshiftDelegate _delegate;
	static final String KEY_USER_ID="userId";
	static final String KEY_USER_NAME="userName";
	static final String KEY_USER_EMAIL="userEmail";
	static final String KEY_CONVERSATION_PREFILL_TEXT="conversationPrefillText";
	static final String KEY_FULL_PRIVACY="fullPrivacy";
	static final String KEY_CUSTOM_METADATA="customMetadata";
	static final String KEY_TAGS="tags";
	/**
	 * The config key for custom issue fields is the short "cifs", and each entry under it is a map
	 * keyed by KEY_CIF_TYPE and KEY_CIF_VALUE.
	 */
	static final String KEY_CUSTOM_ISSUE_FIELDS="cifs";
	static final String KEY_CIF_TYPE="type";
	static final String KEY_CIF_VALUE="value";

	public HelpShiftManagerBase()
	{
	  _delegate = new AndroidHelpshiftDelegate();
	  Helpshift.setHelpshiftEventsListener(_delegate);
	}

    /**
     * customIssueFields must not be null, and each of its values must be a list of at least two
     * items, type first and value second; anything else fails the cast or the get. For example,
     * {"level": ["number", 12]} becomes {"level": {"type": "number", "value": 12}}. Metadata and
     * tags go into the map as given.
     */
    private Map<String, Object> getAPIConfig(boolean fullPrivacy,HashMap<String, String>customMetadata,String[] tags,HashMap<String, Object> customIssueFields)
    {
        Map<String, Object> customIssueFieldsFormated = new HashMap<String, Object>();

        for(Map.Entry<String, Object> entry : customIssueFields.entrySet())
        {
            // each custom issue field is sent as a [type, value] list
            ArrayList<?> cifs = (ArrayList<?>) entry.getValue();
            Map<String,Object> cifsFormatted = new HashMap<String,Object>();
            cifsFormatted.put(KEY_CIF_TYPE,cifs.get(0));
            cifsFormatted.put(KEY_CIF_VALUE,cifs.get(1));

            customIssueFieldsFormated.put(entry.getKey(),cifsFormatted);
        }

        Map<String, Object> config = new HashMap<String,Object>();
        config.put(KEY_FULL_PRIVACY,fullPrivacy);
        config.put(KEY_CUSTOM_METADATA, customMetadata);
        config.put(KEY_TAGS,tags);
        config.put(KEY_CUSTOM_ISSUE_FIELDS,customIssueFieldsFormated);

        return config;
    }

	public void clearBreadCrumbs()
	{
	  Helpshift.clearBreadCrumbs();
	}

	public void leaveBreadCrumb(String breadCrumb)
	{
	  Helpshift.leaveBreadCrumb(breadCrumb);
	}

	public boolean login(String userId,String userName,String userEmail)
	{
       HashMap<String,String> userInfo = new HashMap<String,String>();
       userInfo.put(KEY_USER_ID, userId);
       userInfo.put(KEY_USER_NAME, userName);
       userInfo.put(KEY_USER_EMAIL, userEmail);

	   // Returns the SDK's result for the map of id, name and email.
	   return Helpshift.login(userInfo);

	}

	public void logout()
	{
	  Helpshift.logout();
      Application.trace("HelpShiftManager-Logout");
	}

	public void retrieveNotificationCount(boolean async)
	{
       Helpshift.requestUnreadMessageCount(async);
	}

	public void setSDKLanguage(String language)
	{
	  Helpshift.setLanguage(language);
	}

    public void showConversation(boolean fullPrivacy,HashMap<String,String> customMetadata,String[] tags,HashMap<String, Object> customIssueFields,String conversationPrefillText)
    {
        Map<String, Object> config = getAPIConfig(fullPrivacy,customMetadata,tags,customIssueFields);
        // The prefill key is added only for non-empty text, so "" opens the conversation with no
        // prefill; a null text throws here.
        if(!conversationPrefillText.isEmpty())
        {
            config.put(KEY_CONVERSATION_PREFILL_TEXT,conversationPrefillText);
        }

        Helpshift.showConversation(ActivityManager.getActivity(), config);
    }

    public void showFAQs(boolean fullPrivacy,HashMap<String,String> customMetadata,String[] tags,HashMap<String, Object> customIssueFields)
    {
        Map<String, Object> config = getAPIConfig(fullPrivacy,customMetadata,tags,customIssueFields);
        Helpshift.showFAQs(ActivityManager.getActivity(), config);
    }
}
