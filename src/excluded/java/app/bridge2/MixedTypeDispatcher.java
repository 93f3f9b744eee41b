/*
 * Serves several callback roles from one class, with the kind value picking the branch in
 * a(Object) and invoke. The constructors store only kind. produce returns a fresh TreeMap.
 * createExtractors returns a single ContainerExtractor. release has no effect. The static helpers
 * concatenate strings, log, or combine four ints.
 */
package app.bridge2;

import android.os.Bundle;

import app.container.ContainerExtractor;
import app.extractor.ExtractorFactory;
import app.extractor.MediaExtractor;
import app.listeners.ListenerRegistry;
import app.parcel.ParcelableHelper;
import app.playback.PlaybackListener;
import app.player.PlayerEventListener;
import app.release.ReleaseHost;

import com.ironsource.mediationsdk.logger.IronLog;

import java.util.List;
import java.util.TreeMap;

import yads.d41;
import yads.g31;
import yads.kv;
import yads.ll1;
import yads.lv;
import yads.ob5;
import yads.q13;
import yads.s20;
import yads.vm1;
import yads.w41;
import yads.x21;

public final class MixedTypeDispatcher implements ObjectSource, ExtractorFactory,ListenerRegistry.Callback,ReleaseHost.Releasable,q13,ob5,kv, ParcelableHelper.ParcelableReader {
  public final int kind;

  public MixedTypeDispatcher(int t)
  {
      kind = t;
  }

  public MixedTypeDispatcher(int t, Object object, boolean boolArg)
  {
      kind = t;
  }

  public static String concat(String format, String key) {
      return new StringBuilder(format).append(key).toString();
  }

  /**
   * Example: with flag true and text "x", it appends "truex" to sb's current contents and returns
   * the whole buffer.
   */
  public static String appendFlagged(StringBuilder sb, boolean flag, String text) {
      sb.append(flag);
      sb.append(text);
      return sb.toString();
  }

  public static void logTo(StringBuilder sb, String head, IronLog adapter) {
     sb.append(head);
     adapter.verbose(sb.toString());
  }

  public static int sumOffsets(int a, int s, int p, int sh) {
	// Adds a, s and sh and subtracts p, so sumOffsets(10, 4, 3, 2) = 13; int overflow wraps
	// silently.
	return a + s - p + sh;
  }

  @Override
  public lv a(Bundle bundle) {
     return s20.a(bundle);
  }

  @Override
  public boolean a(Object v) {
      switch(kind) {
      case 8 : return g31.e((Long) v);
      case 9 : return ll1.d(((Long) v).longValue());
      case 11 : return vm1.f((Long) v);
      case 12 : return w41.a((String) v);
		 default: return x21.a((Long) v);
      }
  }

  @Override
  public boolean a(List v) {
      return d41.a((List<?>) v);
  }

  @Override
  public MediaExtractor[] createExtractors() {
		 // Each call builds a new array and extractor, so no instance is shared between callers.
		 return new MediaExtractor[]{new ContainerExtractor()};
	}

  @Override
  public Object produce() {
    // Each call gives an empty TreeMap with natural ordering, so the keys put in it must be
    // mutually Comparable.
    return new TreeMap();
  }

    @Override
  public void invoke(Object n) {
      switch (kind) {
        case 4 : ((PlaybackListener)n).getClass();break;
        default : ((PlayerEventListener)n).getClass();break;
      }
  }

    @Override
    public void release() {
        // Do nothing.
    }
}
