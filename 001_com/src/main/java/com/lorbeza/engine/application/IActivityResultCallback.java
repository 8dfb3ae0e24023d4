package com.lorbeza.engine.application;

import android.content.Intent;

/**
 * Receives GameActivity.onActivityResult for the request code it was registered under.
 */
public interface IActivityResultCallback {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
