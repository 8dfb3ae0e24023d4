/*
 * Wraps the Apsalar analytics SDK. init starts a session for the host activity. Events are then
 * built in steps: created by name, given typed parameters by id, and sent with recordEvent. Events
 * stay in an in-memory list after recording, so an id can be recorded again and stays valid for
 * the manager's lifetime.
 */
package com.lorbeza.freemium.apsalar;

import android.app.Activity;

import com.apsalar.sdk.Apsalar;
import com.lorbeza.engine.application.Application;

import java.util.ArrayList;

public class ApsalarManager
{
	private final Activity m_activity;
	private final ArrayList<ApsalarEvent> m_events;

	public ApsalarManager(Activity activity) {
		Application.trace("Create ApsalarManager");
		// A null activity is rejected at construction because startSessionWithParams later passes
		// it to the SDK.
		if (activity == null)
			throw new NullPointerException();

		m_activity = activity;
		m_events = new ArrayList<ApsalarEvent>();
	}

	public final void init(String APIKey, String secretKey, String fbAppId) {
		startSessionWithParams(APIKey, secretKey);
		Application.trace("Starting Apsalar session. Device id: %s", Apsalar.getDeviceId());

		// The Facebook app id is optional; a null or empty value skips registration.
		if(fbAppId != null && !fbAppId.isEmpty()){
			Application.trace("Registering FB App Id %s on Apsalar", fbAppId);
			Apsalar.setFBAppId(fbAppId);
		}
	}

	public final boolean hasEvents(){
		return m_events.size() > 0;
	}

	/**
	 * Ids are list positions handed out in order, so the first event gets 0, the next 1, and so
	 * on; a duplicate name still gets a new id.
	 */
	public final int createEvent(String eventName) {
		int id = m_events.size();
		Application.trace("Create Apsalar Event: %s, id: %d", eventName, id);
		m_events.add(new ApsalarEvent(eventName));
		return id;
	}

	/**
	 * Each overload boxes its primitive before storing it; an id outside the list makes
	 * ArrayList.get throw IndexOutOfBoundsException.
	 */
	public final void addParameter(int id, String name, boolean value) {
		Application.trace("Add parameter to event %d: %s, %b", id, name, value);
		m_events.get(id).addParameter(name, value);
	}

	public final void addParameter(int id, String name, String value) {
		Application.trace("Add parameter to event %d: %s, %s", id, name, value);
		m_events.get(id).addParameter(name, value);
	}

	public final void addParameter(int id, String name, double value) {
		Application.trace("Add parameter to event %d: %s, %e", id, name, value);
		m_events.get(id).addParameter(name, value);
	}

	public final void addParameter(int id, String name, float value) {
		Application.trace("Add parameter to event %d: %s, %e", id, name, value);
		m_events.get(id).addParameter(name, value);
	}

	public final void addParameter(int id, String name, int value) {
		Application.trace("Add parameter to event %d: %s, %d", id, name, value);
		m_events.get(id).addParameter(name, value);
	}

	public final void recordEvent(int id){
		ApsalarEvent event = m_events.get(id);

		Application.trace("Record event\tid:%d | name:%s\t| json:%s", id, event.getName(), event.toJson());
		Apsalar.event(event.getName(), event.toJson());
	}

	/**
	 * Sends only the first event whose name matches, with null matching a null name; when nothing
	 * matches, nothing is sent.
	 */
	public final void recordEvent(String eventName) {
		int index = 0;
		for(ApsalarEvent event: m_events) {
			if(eventName == null ? event.getName() == null : eventName.equals(event.getName())) {
				recordEvent(index);
				return;
			}
			index++;
		}
	}

	public final String getDeviceId() {
		return Apsalar.getDeviceId();
	}

	public final String getSessionId() {
		return Apsalar.getSessionId();
	}

	public final String getKeyspace() {
		return "ANDI";
	}

	private final void startSessionWithParams(String APIKey, String secretKey)
	{
		Apsalar.startSession(m_activity, APIKey, secretKey);
	}
}
