// Stand-in for a Google Analytics for Firebase flag reader (under the name the code uses), which app.ads.ConfigHolder implements.
package app.analytics;

public interface FlagSupplier {
    Object readFlag();
}
