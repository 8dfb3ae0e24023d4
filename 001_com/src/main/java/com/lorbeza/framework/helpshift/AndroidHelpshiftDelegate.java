package com.lorbeza.framework.helpshift;

import com.helpshift.HelpshiftEventsListener;

import java.util.Map;

/**
 * Hands each Helpshift SDK event (for example the unread message count) to native code.
 */
public class AndroidHelpshiftDelegate implements HelpshiftEventsListener
{
	@Override
	public void onEventOccurred(String eventName, Map<String, Object> data)
	{
		notifyEventOccurred(eventName, data);
	}

	public native void notifyEventOccurred(String eventName, Map<String, Object> data);
}
