// Stand-in for FirebaseApp, under the name that the code uses: e() is the default app and b(type)
// its component of that type (here FirebasePerformance, app.config.b_2, made once).
package vd;

import app.config.b_2;

public class f_2 {
    private static final f_2 instance = new f_2();

    private b_2 performance;

    private f_2() {
    }

    public static f_2 e() {
        return instance;
    }

    public synchronized Object b(Class<?> type) {
        if (type != b_2.class) {
            throw new IllegalArgumentException("No component of type " + type.getName());
        }
        if (performance == null) {
            performance = new b_2();
        }
        return performance;
    }
}
