/*
 * Value pair of available and total byte counts, compared, hashed and printed field by field.
 */
package com.moloco.sdk.internal.utils;

public final class StorageInfo {
  public final long availableBytes;
  public final long totalBytes;

  public StorageInfo(long availableBytes, long totalBytes) {
    this.availableBytes = availableBytes;
    this.totalBytes = totalBytes;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof StorageInfo)) {
      return false;
    }
    // Both counts must match; an object of another class, or null, fails the instanceof test
    // above.
    boolean availableBytesEqual = this.availableBytes == ((StorageInfo) other).availableBytes;
    boolean totalBytesEqual = this.totalBytes == ((StorageInfo) other).totalBytes;
      return availableBytesEqual && totalBytesEqual;
  }

  public int hashCode() {
    // Available hash times 31 plus total hash; for example, available 2 and total 5 give 2*31+5 =
    // 67, since Long.hashCode of a small non-negative long is the value itself.
    return Long.hashCode(this.totalBytes) + (Long.hashCode(this.availableBytes) * 31);
  }

  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("StorageInfo(availableBytes=");
    sb.append(this.availableBytes);
    sb.append(", totalBytes=");
    sb.append(this.totalBytes);
    sb.append(')');
    return sb.toString();
  }
}
