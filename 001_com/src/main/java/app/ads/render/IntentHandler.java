package app.ads.render;

import android.content.Context;
import android.content.Intent;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.b_2;

/**
 * Creates an intent from request parameters and reads the result of that intent into a result object.
 *
 * @param <T> Request parameters type.
 * @param <V> Result object type.
 */
public abstract class IntentHandler<T, V> {
  /** Creates an intent for the given parameters. */
  public abstract Intent createIntent(Context context, T params);

  /** Parse result intent into a result object. */
  public abstract V readResult(Intent intent, int resultCode);

  /** Returns null unless overridden. */
  public b_2 createFreezeState(Context context, T params) {
    // Callers must accept null here, since this default supplies no freeze state for any
    // parameters.
    return null;
  }
}
