// Stand-in for the Facebook SDK's callback manager: takes the activity results of its flows.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
