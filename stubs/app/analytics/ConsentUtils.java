// Stand-in for Google Analytics for Firebase's consent rules: a source with a lower number takes precedence.
package app.analytics;

public class ConsentUtils {
    public static boolean canOverride(int proposedSource, int storedSource) {
        return proposedSource <= storedSource;
    }
}
