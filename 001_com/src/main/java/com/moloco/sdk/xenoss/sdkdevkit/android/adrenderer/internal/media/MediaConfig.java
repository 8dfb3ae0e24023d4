/*
 * Immutable media settings holding the chunk size, the streaming switch and the least playable
 * seconds accepted on a timeout, compared, hashed and printed as one value. A disk clean-up limit
 * of 209715200 appears only as a constant in hashCode and toString and is not stored, so it never
 * tells two instances apart.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public final class MediaConfig {
  public final int chunkSize;
  public final boolean isStreamingEnabled;
  public final double minStreamingPlayableDurationOnTimeoutSecs;

  public MediaConfig(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs) {
    this.chunkSize = chunkSize;
    this.isStreamingEnabled = isStreamingEnabled;
    this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MediaConfig)) {
      return false;
    }
    boolean chunkSizeEqual = this.chunkSize == ((MediaConfig) o).chunkSize;
    boolean isStreamingEnabledEqual = this.isStreamingEnabled == ((MediaConfig) o).isStreamingEnabled;
      // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, where == would
      // do the reverse.
      return chunkSizeEqual &&
              isStreamingEnabledEqual &&
              Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, ((MediaConfig) o).minStreamingPlayableDurationOnTimeoutSecs) == 0;
  }

  public int hashCode() {
    // The constant limit adds the same amount to every hash, so only the three fields make hashes
    // differ.
    return Integer.hashCode(209715200) +
            ((Double.hashCode(this.minStreamingPlayableDurationOnTimeoutSecs) +
                    a9.y_2.f(Integer.hashCode(this.chunkSize) * 31, 31, this.isStreamingEnabled)) * 31);
  }

  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("MediaConfig(chunkSize=");
    sb.append(this.chunkSize);
    sb.append(", isStreamingEnabled=");
    sb.append(this.isStreamingEnabled);
    sb.append(", minStreamingPlayableDurationOnTimeoutSecs=");
    sb.append(this.minStreamingPlayableDurationOnTimeoutSecs);
    sb.append(", mediaCacheDiskCleanUpLimit=209715200)");
    return sb.toString();
  }

}
