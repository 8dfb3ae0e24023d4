package com.lorbeza.engine.application;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Holds the current GameActivity and hands its lifecycle to the listeners that the framework
 * managers register.
 */
public class ActivityManager {
	private static GameActivity s_activity;
	private static final List<IActivityStateListener> s_listeners = new ArrayList<>();

	public static GameActivity getActivity() {
		return s_activity;
	}

	public static void setActivity(GameActivity activity) {
		s_activity = activity;
	}

	public static synchronized void addActivityStateListener(IActivityStateListener listener) {
		if (!s_listeners.contains(listener)) {
			s_listeners.add(listener);
		}
	}

	public static synchronized void removeActivityStateListener(IActivityStateListener listener) {
		s_listeners.remove(listener);
	}

	// Over a copy, so a listener may add or remove listeners while it is called.
	private static void dispatch(Consumer<IActivityStateListener> event) {
		List<IActivityStateListener> listeners;
		synchronized (ActivityManager.class) {
			listeners = new ArrayList<>(s_listeners);
		}
		for (IActivityStateListener listener : listeners) {
			event.accept(listener);
		}
	}

	// Listeners have no create callback: they register once the activity exists.
	public static void onCreate() {
	}

	public static void onRecreate() {
		dispatch(IActivityStateListener::onRecreate);
	}

	public static void onStart() {
		dispatch(IActivityStateListener::onStart);
	}

	public static void onResume() {
		dispatch(IActivityStateListener::onResume);
	}

	public static void onPause() {
		dispatch(IActivityStateListener::onPause);
	}

	public static void onStop() {
		dispatch(IActivityStateListener::onStop);
	}

	public static void onRestart() {
		dispatch(IActivityStateListener::onRestart);
	}

	public static void onDestroy() {
		dispatch(IActivityStateListener::onDestroy);
	}
}
