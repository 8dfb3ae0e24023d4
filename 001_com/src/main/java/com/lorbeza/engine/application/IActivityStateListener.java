package com.lorbeza.engine.application;

/**
 * Lifecycle of the GameActivity, handed on by ActivityManager.
 */
public interface IActivityStateListener {
	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onRestart();

	void onDestroy();

	void onRecreate();
}
