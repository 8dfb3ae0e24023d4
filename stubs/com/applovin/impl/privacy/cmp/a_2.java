// Stand-in for the AppLovin SDK's consent flow (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.applovin.impl.privacy.cmp;

import com.applovin.impl.m0_2;
import com.google.android.ump.FormError;

public class a_2 {
    public static void f(m0_2 manager, a_3 listener, a_2 form, FormError error) {
    }

    public interface a_3 {
    }
}
