// Stand-in for Firebase Performance's configuration, under the name that the code uses: g() tells
// whether collection is deactivated for good (set in deactivated), c keeps the settings written.
package mf;

public class a_2 {
    public final DeviceCacheManager c = new DeviceCacheManager();
    public boolean deactivated;

    public boolean g() {
        return deactivated;
    }
}
