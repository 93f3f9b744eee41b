/*
 * Bundles many one-method callback interfaces into one final class, and the kind value fixed at
 * construction picks the branch taken in a(Object), apply and invoke. The other interface methods
 * forward their argument unchanged to a static helper. The two listener-typed constructors keep
 * none of their arguments and only set kind to 4 or 11. The static helpers map codes to names,
 * wrap one string pair in a Bundle, and log a built message.
 */
package app.ads.mediation;

import app.factory.AdLoadContext;
import app.factory.ContextFactory;
import app.layout.Mapper;
import app.listeners.ListenerRegistry;
import app.parcel.ParcelableHelper;
import app.playback.PlaybackListener;
import app.player.PlayerEventListener;
import app.results.ResultValue;

import android.os.Bundle;

import com.applovin.mediation.adapters.ByteDanceMediationAdapter;
import com.google.firebase.datatransport.TransportRegistrar;

import io.appmetrica.analytics.impl.Al;
import io.appmetrica.analytics.impl.J0;
import io.appmetrica.analytics.impl.Wd;
import io.appmetrica.analytics.impl.ge_2;

import java.util.List;

import yads.bg1;
import yads.ch1;
import yads.d11;
import yads.kv;
import yads.lv;
import yads.m83;
import yads.o00;
import yads.o82;
import yads.ob5;
import yads.q13;
import yads.si0;

public final class ByteDanceFormatAdapter implements ContextFactory,ListenerRegistry.Callback,ge_2,q13,ob5,kv,o82,ParcelableHelper.ParcelableReader,Mapper {
  public final int kind;

  public ByteDanceFormatAdapter(int t)
  {
      kind = t;
  }

  public ByteDanceFormatAdapter(PlaybackListener.EventContext listener, int bitRate) {
      this.kind = 4;
  }

  public ByteDanceFormatAdapter(PlayerEventListener.EventContext listener, float width) {
      this.kind = 11;
  }

  /**
   * Maps 1, 2 and 3 to names; any other value reaches throw null, which raises a
   * NullPointerException.
   */
  public static String formatName(int t) {
      switch (t) {
          case 1:
            return "htmlDisplay";
          case 2:
            return "nativeDisplay";
          case 3:
            return "video";
          default:
            throw null;
      }
  }

  /**
   * The Bundle holds exactly one entry, with text as the key and room as the value.
   */
  public static Bundle makeBundle(String text, String room) {
    Bundle bundle = new Bundle();
    bundle.putString(text, room);
    return bundle;
  }

  /**
   * Appends head to whatever sb already holds and logs the whole buffer, so the caller's builder
   * is changed.
   */
  public static void logTo(StringBuilder sb, String head, ByteDanceMediationAdapter adapter) {
    sb.append(head);
    adapter.log(sb.toString());
  }

  @Override
  public Al a(J0 j02) {
     return Wd.a(j02);
  }

  @Override
  public lv a(Bundle bundle) {
    return m83.a(bundle);
  }

  @Override
  public boolean a(Object v) {
    Long value = (Long) v;
    switch (kind) {
      case 7 : return ch1.a(value.longValue());
      default : return d11.b(value);
    }
  }

  @Override
  public boolean a(List list) {
       return bg1.b(list);
  }

    @Override
    public Object apply(Object object) {
      // Kind 10 casts to o00 and wraps the value in a new si0; other kinds return the argument
      // cast to ResultValue.
      switch (kind) {
        case 10 : return new si0((o00) object);
        default : return (ResultValue) object;
      }
    }

  @Override
  public Object create(AdLoadContext context) {
    return TransportRegistrar.a(context);
  }

  @Override
  public void invoke(Object n) {
    // getClass only forces the cast and a null check: kind 4 requires a PlaybackListener, others a
    // PlayerEventListener.
    switch (kind) {
        case 4 : ((PlaybackListener)n).getClass();break;
        default : ((PlayerEventListener)n).getClass();break;
    }
  }
}
