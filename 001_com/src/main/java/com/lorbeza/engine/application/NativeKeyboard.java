/*
 * Shows a dialog pinned to the bottom of the screen that holds a text field and a send button, and
 * reports to native code through three native callbacks: the height the keyboard covers as a
 * fraction of the display (-1 once it is gone), each text edit, which native code may rewrite, and
 * the final input (true for a send, false for a cancel). The dialog lives in a static field, so at
 * most one exists across all instances, and show() does nothing while it is set. hide() mutes
 * every listener and then dismisses after a delay, while hideNow() dismisses at once.
 */
package com.lorbeza.engine.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import c3.InsetsControllerApi26;
import c3.InsetsControllerApi30;
import c3.InsetsControllerBase;

import vd.InsetsControllerImpl;

import xf.SoftwareKeyboardControllerCompat;

public class NativeKeyboard {
	
	/**
	 * Looked up in the dialog layout by show(); until then getText() returns "" and setText() does
	 * nothing.
	 */
	private EditText  m_editText;
	private Button    m_postText;
	private boolean   m_normalDismiss;
	/**
	 * Set by hide() ahead of its delayed dismissal and cleared by show(). While it is true, the
	 * cancel, dismiss and layout listeners do nothing, the input filter rejects every edit, and
	 * the send button hides the dialog at once.
	 */
	private boolean   m_disableListeners;

	/**
	 * Static, so it is shared by every instance; a non-null value means the keyboard bar is on
	 * screen.
	 */
	private static Dialog  m_alertDialog;

	public NativeKeyboard() {
		m_disableListeners = false;
	}

	public String getText() {
		if (m_editText != null) {
			return m_editText.getText().toString(); 
		}	
		return "";
	}
	
	/**
	 * The 100 ms delay runs hideNow() on the application handler, and muting first keeps any
	 * layout or text events raised during that gap from reaching native code.
	 */
	public void hide() {
		m_disableListeners = true;

		Runnable r = new Runnable() {
			@Override public void run() {
				hideNow();
			}
		};
		
		Application.trace("Hide Native keyboard in 100ms");  
		Application.getHandler().postDelayed(r, 100);
	}
	
	/**
	 * Does nothing when no dialog is showing, so repeated calls report -1 only once.
	 */
	public void hideNow() {
		if (m_alertDialog != null) {
			m_normalDismiss = true;
			
			m_alertDialog.dismiss();
			m_alertDialog = null;
			
			// Send a final height (i.e., disabled)
			notifyKeyboardHeightChange(-1);			
		}
	}
	

	/**
	 * TextView.setText runs the input filter installed by show(), so native code sees this text
	 * and may rewrite it; while listeners are muted the filter turns it into an empty string.
	 */
	public void setText(String text) {
		if (m_editText != null) {
			m_editText.setText(text);
		}		
	}

	
	public native void notifyKeyboardHeightChange( float ratio );
	public native String notifyKeyboardTextChange( String oldText, int start, int end, String newText);	
	public native boolean notifyKeyboardInput( boolean validation, String text);
	
	
	/**
	 * Both branches take the whole display height rather than the app window's, so the ratio in
	 * the layout listener uses the same screen coordinates that getLocationOnScreen returns.
	 */
	private int getDisplayHeight() {
	    Activity activity = ActivityManager.getActivity();
	    
	    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ) {
	    	return activity.getWindowManager().getMaximumWindowMetrics().getBounds().height();	    	
	    } else {
		    DisplayMetrics displayMetrics = new DisplayMetrics();
		    
	    	// Use the real (maximum) size of the display
	        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);	    	
	    	
		    return displayMetrics.heightPixels;
	    }
	 }	
	
	public void show(String buttonText) {
		Application.trace("NativeKeyboard.show() with buttonText %s", buttonText);
		Context context = ActivityManager.getActivity();	
		Resources res   = context.getResources();
		

		// Checked before anything is built, so a second call while the dialog is shown keeps the
		// first dialog and its button text.
		if (m_alertDialog != null) {
			// The keyboard is already showing
	    	return;
		} 
	    
	    m_disableListeners = false;
	    
	    	    
    	// The style and layout are found by resource name in the app's package, so the resource
    	// names must stay in step with these strings.
    	m_alertDialog = new Dialog(context, res.getIdentifier("NativeKeyboardDialogStyle", "style", context.getPackageName()));
    	m_alertDialog.setContentView(res.getIdentifier("keyboard_bar", "layout", context.getPackageName()) );
    	m_normalDismiss = true;
 
    	WindowManager.LayoutParams wmlp = m_alertDialog.getWindow().getAttributes();
    	// Pinning the dialog to the bottom edge across the full width makes its top edge mark how
    	// much of the screen the bar and keyboard cover.
    	wmlp.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
    	wmlp.verticalMargin = 0;
    	wmlp.horizontalMargin = 0;
    	m_alertDialog.getWindow().setAttributes(wmlp);				
			
    	Window window = m_alertDialog.getWindow();
	    View follower = m_alertDialog.getWindow().getDecorView();
	    SoftwareKeyboardControllerCompat viewController = new SoftwareKeyboardControllerCompat(follower);
	    InsetsControllerImpl controller;

	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
	        controller = new InsetsControllerApi30(window, viewController);
	    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0
	        controller = new InsetsControllerApi26(window, viewController);
	    } else {
	        controller = new InsetsControllerBase(window, viewController);
	    }
	    
	    controller.applyBehavior();
        controller.hide(7);
	    
        
        m_alertDialog.setCanceledOnTouchOutside(true);
 
        m_alertDialog.setOnCancelListener( new DialogInterface.OnCancelListener() {
      	    // Touching outside cancels the dialog.
      	    public void onCancel(DialogInterface d) {
      	    	// Event was disabled for an onHide event that is pending
      	    	if (isListenerDisabled()==false) {
	      	    	// Clearing the static field after reporting lets the next show() build a new
	      	    	// dialog.
	      	    	getAlertDialog().dismiss();
	      			notifyKeyboardHeightChange(-1);
	      			notifyKeyboardInput(false, ""); 
	      			
	      			clearAlertDialog();
      	    	}
      	    }
        }); 
        
        m_alertDialog.setOnDismissListener (new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
				if (isNormalDismiss()==false && isListenerDisabled()==false ) {
        			notifyKeyboardHeightChange(-1);
        			notifyKeyboardInput(false, "");	
            	} 
            }
        }); 
        
        
        /*
         * Listen for layout changes of the dialog to report the keyboard height through
         * notifyKeyboardHeightChange. Skipped once hide() has disabled the listeners.
         */
        m_alertDialog.getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                    	if (isListenerDisabled() == false) {
		                    int[] loc = new int[ 2 ];
		                    
		                    // Get position of the dialog window on screen
		                    View anchorView = getAlertDialog().getWindow().getDecorView();
		                    anchorView.getLocationOnScreen( loc );
		
		                    int nDisplayHeight = getDisplayHeightOf(NativeKeyboard.this);                 
		                   
		                    // Example: with a 2000 px display and the dialog top at y = 1200, the
		                    // ratio is 1 - 1200/2000 = 0.4, so the lower 40% of the screen is
		                    // covered.
		                    notifyKeyboardHeightChange( 1.f - (float) loc[1] / (float) nDisplayHeight );
                    	}
                    }
                });        	
    	
			
		int resEditText  = res.getIdentifier("etMessage", "id", context.getPackageName() );
		int resPostText  = res.getIdentifier("btSend", "id", context.getPackageName() );
	
		m_editText  = (EditText) m_alertDialog.findViewById(resEditText);
		m_postText  = (Button) m_alertDialog.findViewById(resPostText);

		m_postText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A send tapped while a hide() is pending closes the dialog at once instead of
				// waiting out the delay.
				if (isListenerDisabled()) {
					hideNow();
				} else {
					String returnText = getEditText().getText().toString();
					// The field is cleared before the host sees the text, so when the host returns
					// false the dialog stays open with an empty field.
					getEditText().setText("");
	
					// Let the host validate the input;
					// the keyboard is hidden when it returns true
					if (notifyKeyboardInput(true, returnText )) {
						hideNow();										
					}
				}
			}
		});		
		
		InputFilter editFilter = new InputFilter() {
			// The returned text replaces dest[dstart, dend); returning "" while listeners are
			// muted drops the edit.
			public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
				if (isListenerDisabled()==false) {
					// Let native code raise a text changed event with the right values:
					// start, end delimit the inserted part of the source string
					// dstart, dend is the part of the destination that is being replaced
					String newText = notifyKeyboardTextChange( dest.toString(), dstart, dend, source.toString() );
			               
					if (source instanceof Spanned) {
						SpannableString sp = new SpannableString(newText);
						
						// The span range is clamped to the length of the replacement, since
						// native code may return fewer characters than were typed.
						TextUtils.copySpansFrom((Spanned) source, start, start + Math.min(newText.length(), end - start), null, sp, 0);
						return sp;
					} else {
						return newText;
					}
				}	
				return "";
			}
		};
		
		m_editText.setFilters(new InputFilter[] { editFilter });
	
		m_postText.setText(buttonText);
        // The filter is in place before the dialog appears, so every user edit passes through
        // native code.
        m_alertDialog.show();
        
        m_editText.requestFocus();

    }			
	

	//----------------------------------------------------------
	// Accessors used by the listeners
	//----------------------------------------------------------	
	private boolean isListenerDisabled() {
		// These accessors are read each time a listener fires, so a hide() called after show()
		// also affects listeners that are already installed.
		return m_disableListeners;
	}
	
	private EditText getEditText() {
		return m_editText;
	}
	
	private boolean isNormalDismiss() {
		return m_normalDismiss;
	}
	
	private int getDisplayHeightOf(NativeKeyboard e) {
		return e.getDisplayHeight();
	}

	private static Dialog getAlertDialog() {
		return m_alertDialog;
	}
	
	private static void clearAlertDialog() {
		m_alertDialog = null;
	}
	
}
