/*
 * Holds the suspended state of a UserTracker coroutine (the resumed result, the resume point in
 * label and two spilled locals) and hands control back to UserTracker.resume.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserTrackerContinuation extends ContinuationImpl {
  public Object result;
  public final UserTracker userTracker;
  public int label;

  public Object firstSpilled;

  public Object secondSpilled;

  public UserTrackerContinuation(UserTracker userTracker, ContinuationImpl completion) {
      super(completion);
      this.userTracker = userTracker;
  }

  @Override
  public final Object invokeSuspend(Object object) {
      int currentLabel;
      this.result = object;
      currentLabel = this.label;
      // Sets the sign bit of label while keeping its low bits, so the resume point survives
      // re-entry.
      this.label = currentLabel | Integer.MIN_VALUE;
      return this.userTracker.resume(this);
  }
}
