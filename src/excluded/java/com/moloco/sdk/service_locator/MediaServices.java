/*
 * Holds lazily created media player and media cache services, each built on the first getter call
 * and shared after that; the getters cast to MediaPlayerService and MediaCacheService.
 */
package com.moloco.sdk.service_locator;

import com.ironsource.ni_2;
import com.ironsource.oi;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaPlayerService;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class MediaServices {
  @NotNull
  public static final Lazy mediaPlayer = LazyKt.lazy(new oi(2));

  @NotNull
  public static final Lazy mediaCache = LazyKt.lazy(new ni_2(3));

  @NotNull
  public static MediaPlayerService getMediaPlayer() {
    // Reading the value here runs the factory once; later calls return the same instance.
    return (MediaPlayerService) mediaPlayer.getValue();
  }

  @NotNull
  public static MediaCacheService getMediaCache() {
    return (MediaCacheService) mediaCache.getValue();
  }
}
