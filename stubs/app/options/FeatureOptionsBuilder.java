// Stand-in for an SDK's options builder (under the name the code uses): the flags that
// app.games.FeatureOptions copies, all off until set.
package app.options;

public final class FeatureOptionsBuilder {
    public boolean allowCaching;
    public boolean allowPrefetch;
    public boolean allowOffline;
}
