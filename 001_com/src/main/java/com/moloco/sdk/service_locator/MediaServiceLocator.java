/*
 * Holds the media player and media cache holders, built from ServiceProvider cases 23 and 24, and
 * casts their values when they are read.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCache;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;
import en.n_2;

public abstract class MediaServiceLocator {
  public static final n_2 playerLazy = vd.b_2.q(new ServiceProvider(23));


  public static final n_2 cacheLazy = vd.b_2.q(new ServiceProvider(24));

  public static MediaCache getMediaCache() {
    return (MediaCache)MediaServiceLocator.cacheLazy.getValue();
  }

  /**
   * Reads playerLazy and casts its value to MediaConfig.
   */
  public static MediaConfig getMediaPlayer() {
    return (MediaConfig)MediaServiceLocator.playerLazy.getValue();
  }
}
