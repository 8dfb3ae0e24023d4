// Stand-in for Helpshift's support screen.
package com.helpshift.activities;

public class HSMainActivity extends android.app.Activity {

}
