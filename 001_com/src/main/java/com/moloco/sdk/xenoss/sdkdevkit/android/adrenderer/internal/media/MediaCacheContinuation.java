/*
 * Stores the suspended state of p_2.d: the resumed result, its label, and the download source,
 * cache file and chunk state kept across a suspension. On resume it re-enters p_2.d with null
 * arguments and itself.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.google.firebase.messaging.p_2;
import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediaCacheContinuation extends ContinuationImpl {
  public Object result;
  public final p_2 owner;
  public int label;

  public p_2 downloadSource;
  public File cacheFile;

  public dm.g_2 chunkState;

  public MediaCacheContinuation(p_2 owner, ContinuationImpl completion) {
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
    return p_2.d(this.owner, null, null, this);
  }
}
