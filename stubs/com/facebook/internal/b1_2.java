// Stand-in for Facebook's web dialog (under the name the code uses): a plain Android dialog.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class b1_2 extends Dialog {
    public b1_2(Context context) {
        super(context);
    }
}
