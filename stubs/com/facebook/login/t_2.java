// Stand-in for the Facebook SDK's LoginLogger (under the names the code uses): b is its app events
// logger. only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook.login;

import com.facebook.appevents.o_2;

public class t_2 {
    public o_2 b;
}
