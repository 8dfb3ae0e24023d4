// Stand-in for androidx's activity recreator: the framework methods it calls by reflection, looked up once.
package recreate;

import java.lang.reflect.Method;

public class RecreationHelper {
    public static final Method performStopWithReason = find("performStopActivity", true);
    public static final Method performStop = find("performStopActivity", false);

    private static Method find(String name, boolean withReason) {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            return withReason ? thread.getDeclaredMethod(name, android.os.IBinder.class, boolean.class, String.class)
                    : thread.getDeclaredMethod(name, android.os.IBinder.class, boolean.class);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
