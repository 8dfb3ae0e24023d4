// Stand-in for the Facebook SDK's AppEventStore (under the name the code uses): only unreached branches of app.dispatch2.TaskDispatcher, app.ads.ConfigHolder and app.tasks2.DispatchRunnable use it.
// The shipped build also put the Kotlin library's KClass-to-Class mapping under this name (o).
package com.facebook.appevents;

public final class j {
    private j() {
    }

    public static Class<?> o(kotlin.reflect.KClass<?> type) {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(type);
    }

    /** The access token of the events to send: none here. */
    public static String n() {
        return null;
    }

    public static void u(b_2 accessTokenAppId, x_2 events) {
    }
}
