/*
 * Puts many one-method callback interfaces on one class whose behaviour in a(Object) and invoke
 * depends on the kind value fixed at construction. The listener-typed constructors store none of
 * their arguments and only set kind to 2, 14 or 13. The other overrides forward unchanged to
 * static helpers. getConstructor reflectively loads a named extractor class and hands back its
 * no-argument constructor. The static helpers only build strings or log.
 */
package app.ads.mediation;

import android.os.Bundle;

import app.extension.ExtensionExtractor;
import app.extension.ExtensionLoader;
import app.factory.AdLoadContext;
import app.factory.ContextFactory;
import app.listeners.ListenerRegistry;
import app.media.MediaDescriptor;
import app.metadata.MetadataInfo;
import app.parcel.ParcelableHelper;
import app.playback.PlaybackListener;
import app.player.PlayerEventListener;

import com.applovin.mediation.adapters.BigoAdsMediationAdapter;
import com.google.firebase.datatransport.TransportRegistrar;

import io.appmetrica.analytics.impl.Al;
import io.appmetrica.analytics.impl.J0;
import io.appmetrica.analytics.impl.Wd;
import io.appmetrica.analytics.impl.ge_2;

import java.lang.reflect.Constructor;
import java.util.List;

import yads.bg1;
import yads.ch1;
import yads.d11;
import yads.kq0;
import yads.kv;
import yads.lv;
import yads.ob5;
import yads.q13;
import yads.q83;
import yads.rv0;

public final class MultiTypeAdapter implements ContextFactory,ListenerRegistry.Callback,ge_2,ExtensionLoader.Entry.ConstructorSource,q13,ob5,kv,ParcelableHelper.ParcelableReader {
   public final int kind;

   public MultiTypeAdapter(int t)
   {
      kind = t;
   }

   public MultiTypeAdapter(PlaybackListener.EventContext listener, MetadataInfo config) {
      this.kind = 2;
   }

   public MultiTypeAdapter(
                         PlayerEventListener.EventContext listener,
                         int forceId,
                         long loadDelayMillis,
                         long showDelayMillis) {
      this.kind = 14;
   }

   public MultiTypeAdapter(
                         PlayerEventListener.EventContext listener,
                         MediaDescriptor layoutStates,
                         int height) {
      this.kind = 13;
   }

   public static String buildLabel(int a, int c, String p, String t, String x) {
      // The ints follow p and t: buildLabel(3, 7, "a", "b", "c") gives "a3b7c".
      return new StringBuilder(p).append(a).append(t).append(c).append(x).toString();
   }

   public static String concatLabel(int a, String p, String x) {
      // Here the int comes last: concatLabel(5, "x", "y") gives "xy5", unlike buildLabel.
      return p + x + a;
   }

   public static void logTo(StringBuilder sb, String head, BigoAdsMediationAdapter adapter) {
      sb.append(head);
      adapter.log(sb.toString());
   }

   @Override
   public Al a(J0 j02) {
   	 return Wd.b(j02);
   }

   @Override
   public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
      // A missing class throws ClassNotFoundException, and a class that does not extend
      // ExtensionExtractor makes asSubclass throw ClassCastException; both reach the caller.
      Class<? extends ExtensionExtractor> extractorClass = Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(ExtensionExtractor.class);
      // An empty parameter array requests the public no-argument constructor, and
      // NoSuchMethodException follows if there is none.
      return extractorClass.getConstructor(new Class[0]);
   }

   @Override
   public lv a(Bundle bundle) {
		return q83.a(bundle);
	}

    @Override
    public boolean a(Object v) {
      switch (kind) {
      case 8 : return ch1.a(((Double) v).doubleValue());
      case 9 : return d11.a((Long) v);
		  case 10 : return kq0.d((Long) v);
      default : return rv0.b(((Long) v).longValue());
      }
	}

	 @Override
	 public boolean a(List list) {
		 return bg1.a((List<?>) list);
	 }

  @Override
  public Object create(AdLoadContext context) {
    return TransportRegistrar.b(context);
  }

  @Override
  public void invoke(Object n) {
     // Kind 13 and the default branch cast alike, so only kind 2 differs; getClass just forces the
     // cast and a null check.
     switch (kind) {
     case 2 : ((PlaybackListener)n).getClass();break;
     case 13 : ((PlayerEventListener)n).getClass();break;
     
		 default : ((PlayerEventListener)n).getClass();break;
     }
  }
}
