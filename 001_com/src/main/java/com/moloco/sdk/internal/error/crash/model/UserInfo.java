package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Represents information about the user.
 *
 * @property userName The username of the user.
 * @property email The email address of the user.
 */
@Serializable
public final class UserInfo {
  @NotNull
  public static final UserInfoCompanion Companion = new UserInfoCompanion();
  public final String userName;
  public final String email;

  // Deserialization constructor: each bit of seen marks a field that was present.
  public UserInfo(int seen, String userName, String email) {
    // userName (0x1) and email (0x2) are both required with no defaults. seen & 3 must be 3, so a
    // missing value aborts construction.
    if (3 != (seen & 3)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 3, TraceContextSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.userName = userName;
    this.email = email;
  }

  /**
   * Either value may be null here.
   */
  public UserInfo(String userName, String email) {
    this.userName = userName;
    this.email = email;
  }
}
