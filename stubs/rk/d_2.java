// Stand-in for Airship's notifications permission delegate (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package rk;

public class d_2 {
    public Config d;
    public Store b;

    public static class Config {
        public Object c;
        public int b_4;
    }

    public interface Store {
        boolean b(String key, boolean defaultValue);
    }
}
