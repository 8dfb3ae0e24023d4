/*
 * Launches GameActivity full-screen and finishes itself. While resumed, it re-applies the rotation
 * policy whenever the system auto-rotate setting changes, and it hides the system bars on each
 * resume.
 */
package com.lorbeza.engine.application;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

// Starts the main activity and finishes right away.
public class SplashScreenActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before any content view is set, and this activity
        // sets none.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        hideSystemBars();

        // Launch the main activity
        Intent launchIntent = new Intent(SplashScreenActivity.this, GameActivity.class);
        startActivity(launchIntent);
        finish();
    }
    
    private ContentObserver m_contentObserver;
    
    /**
     * IMMERSIVE_STICKY together with HIDE_NAVIGATION and FULLSCREEN keeps the bars hidden, with a
     * swipe showing them briefly. The LAYOUT flags lay content out as if the bars were absent, so
     * it does not shift when they appear.
     */
    public void hideSystemBars() {
    	Application.trace("Attempting to hide system bars");
    	
	    int newUiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
	    newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
	    newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
	    newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	    newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
	    newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	    // This snippet hides the system bars.
    	getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }    
    
    @Override
    public void onPause() {
    	super.onPause();
    	
    	// Removes the observer registered in the matching onResume; each resume creates a new one,
    	// so skipping this would leave earlier observers firing.
    	getContentResolver().unregisterContentObserver(m_contentObserver);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    
    	AutoRotationHandler.manageRotation(this);
    	
    	// Monitor UI rotation changes
    	m_contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
    	    @Override
    	    public void onChange(boolean selfChange) {
    	    	AutoRotationHandler.manageRotation(SplashScreenActivity.this);
    	    }
    	};

    	// Watches the system auto-rotate setting; passing true also reports changes to descendant
    	// URIs.
    	getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, m_contentObserver);
    	
    	hideSystemBars();
    }
       
}
