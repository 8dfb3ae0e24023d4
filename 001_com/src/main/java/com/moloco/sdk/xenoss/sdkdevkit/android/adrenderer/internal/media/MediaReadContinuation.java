/*
 * Keeps the suspended state of p_2.l: the resumed result, its label, and the source, file and
 * ByteReadChannel held across a suspension. On resume it re-enters p_2.l with null arguments and
 * itself.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.google.firebase.messaging.p_2;
import io.ktor.utils.io.ByteReadChannel;
import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for p_2.l.
 */
public final class MediaReadContinuation extends ContinuationImpl {
  public Object result;
  public final p_2 owner;
  public int label;

  public p_2 readSource;
  public File readFile;
  public ByteReadChannel readChannel;

  public MediaReadContinuation(p_2 owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    int currentLabel;
    this.result = obj;
    currentLabel = this.label;
    // Sets the sign bit of label while keeping the resume point in its low bits.
    this.label = currentLabel | Integer.MIN_VALUE;
      return p_2.l(this.owner, null, null, this);
  }
}
