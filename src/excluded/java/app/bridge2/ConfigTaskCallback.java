/*
 * Wraps one payload object and a kind code behind many one-method callback interfaces. Each
 * override casts the payload to its own expected type and forwards it. An instance therefore works
 * only with the methods that match the payload it was built with. produce builds an empty EnumMap
 * from a parameterized type. invoke uses kind to choose which listener event to deliver.
 */
package app.bridge2;

import app.function.ValueSource;
import app.media.PlayerApi;
import app.media.VideoDimensions;
import app.parcel.ParcelableHelper;
import app.player.PlayerEventListener;
import app.playerimpl.PlayerStateSnapshot;
import app.serialization.SerializationException;

import com.applovin.impl.m5_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.B;
import com.ironsource.C;
import com.ironsource.E;
import com.ironsource.hc_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import yads.bl1;
import yads.d93;
import yads.pq;
import yads.r13;
import yads.st;
import yads.t34;
import yads.w52;
import yads.xx1;

public final class ConfigTaskCallback implements ObjectSource, ValueSource,com.velvovik.adapters.exchange.rendering.utils.broadcast.local.a_2.a_3,E,ParcelableHelper.ParcelableReader,pq,st,r13,Continuation {
  /**
   * Its runtime type must match the method called, for example w52 for a(long), ArrayList for a(),
   * or a Type for produce; any mismatch throws ClassCastException.
   */
  public final Object payload;
  public final int kind;

  public ConfigTaskCallback(Object payload, int t)
  {
      kind = t;
      this.payload = payload;
  }

  /**
   * Stores the size as the payload with kind 8, which falls through to invoke's default branch and
   * reaches onVideoSizeChanged.
   */
  public ConfigTaskCallback(PlayerEventListener.EventContext listener, VideoDimensions videoSize) {
      kind = 8;
      this.payload = videoSize;
  }

  @Override
  public long a(long value) {
     return ((w52) payload).a(value);
  }

  @Override
	 public B a(C adInstance, com.ironsource.I sdkBiddingData) {
		 return hc_2.l((hc_2) payload, adInstance, sdkBiddingData);
	 }

  @Override
public List a() {
  return bl1.a((ArrayList) payload);
}

	 @Override
	 public void a(String message) {
		 ((com.velvovik.adapters.exchange.rendering.views.base.a_2) payload).b(message);
	 }

  @Override
  public Object apply(Object o) {
      return com.applovin.impl.sdk.ad.b_2.d((com.applovin.impl.sdk.ad.b_2) payload, (m5_2) o);
  }

  @Override
  public Object produce() {
     // The payload must be a parameterized type such as EnumMap<TimeUnit, String>; its first type
     // argument becomes the key class, here giving new EnumMap(TimeUnit.class).
     Type mapType = (Type)this.payload;
     if (mapType instanceof ParameterizedType) {
        Type keyType = ((ParameterizedType)mapType).getActualTypeArguments()[0];
        if (keyType instanceof Class) {
           return new EnumMap((Class)keyType);
        } else {
           // A key argument that is not a plain Class, such as a wildcard or type variable, is
           // rejected here.
           throw new SerializationException("Invalid EnumMap type: " + mapType.toString());
        }
     } else {
        // A raw Class payload with no type arguments ends up here.
        throw new SerializationException("Invalid EnumMap type: " + mapType.toString());
     }
  }

  @Override
  public void invoke(Object n) {
    Object obj = payload;
    // Kind 4 forwards the snapshot's suppression reason, kind 7 passes payload and n to xx1.a, and
    // every other kind treats payload as VideoDimensions.
    switch(kind) {
    case 4 : {
      PlayerApi.Listener listener = (PlayerApi.Listener) n;
      int s = androidx.media3.exoplayer.e_2.l0;
      listener.onPlaybackSuppressionReasonChanged(((PlayerStateSnapshot) obj).playbackSuppressionReason);break;
    }
    
      case 7 : xx1.a((d93) obj, ((t34) n));break;
      default : {
      PlayerEventListener listener = (PlayerEventListener) n;
      VideoDimensions size = ((VideoDimensions) obj);
      listener.onVideoSizeChanged(size);
      int width = size.width;
      }
      } 
  }

  @Override
	 public Object then(Task task) {
	  	// Valid as a Continuation only when built with a FirebaseRemoteConfig payload; the
	  	// finished task goes to its static b.
	  	return FirebaseRemoteConfig.b((FirebaseRemoteConfig) payload, task);
	 }
}
