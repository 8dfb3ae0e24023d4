/*
 * Immutable set of three feature switches copied from a builder, compared by value; DEFAULT holds
 * the values a fresh builder starts with.
 */
package app.games;

import app.options.FeatureOptionsBuilder;

public final class FeatureOptions {
    public static final FeatureOptions DEFAULT = new FeatureOptions(new FeatureOptionsBuilder());
    public final boolean allowCaching;
    public final boolean allowOffline;
    public final boolean allowPrefetch;

    public FeatureOptions(FeatureOptionsBuilder builder) {
        this.allowCaching = builder.allowCaching;
        this.allowPrefetch = builder.allowPrefetch;
        this.allowOffline = builder.allowOffline;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (this == object) {
            return true;
        }
        // An exact class match is required, so a subclass instance never compares equal.
        if (object == null || FeatureOptions.class != object.getClass()) {
            return false;
        }
        FeatureOptions other = (FeatureOptions) object;
        // Equal only when all three flags match.
        if (this.allowCaching != other.allowCaching || this.allowPrefetch != other.allowPrefetch || this.allowOffline != other.allowOffline) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Combines the flags as 31 * (31 * caching + prefetch) + offline: all true gives 31 * 32 +
        // 1 = 993, all false gives 0.
        boolean flag = this.allowCaching;
        int trueValue = 1;
        int part = flag ? 1 : 0;
        flag = this.allowPrefetch;
        int hash = flag ? 1 : 0;
        flag = this.allowOffline;
        hash = 31 * (part * 31 + hash);
        part = flag ? trueValue : 0;
        return hash + part;
    }
}
