/*
 * Holds a target and an extra object, and each implemented callback casts both to its own expected
 * types. An instance therefore fits only the callback it was built for.
 */
package app.bridge2;

import android.view.MotionEvent;

import app.collections.FrozenCollection;
import app.collections.FrozenList;
import app.function.ValueSource;
import app.media.TrackGroupInfo;
import app.serialization.ObjectFactory;
import app.trackselection.TrackChooser;

import com.applovin.impl.m5_2;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.velvovik.adapters.exchange.rendering.models.h_2;
import com.velvovik.adapters.exchange.rendering.models.internal.e_2;
import com.velvovik.adapters.exchange.rendering.video.k_2;
import com.velvovik.adapters.exchange.rendering.video.l_2;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardCallbackHolder implements ObjectSource, ValueSource,OnUserEarnedRewardListener,h_2.a_2,TrackChooser.CandidateGroup.Factory {
  public final Object extra;
  public final Object target;

  public RewardCallbackHolder(Object n, Object extra) {
     this.target = n;
     this.extra = extra;
  }

  @Override
  public void a(e_2 state) {
     l_2 l = (l_2) target;
     l.getClass();
    // Only a state with both b and c set records the impression and calls b on extra.
    if (state.b && state.c) {
      l.k.b(k_2.AD_IMPRESSION);
      h_2 _tag = (h_2) extra;
      _tag.b();
     // l.j is cleared only if it still refers to this same extra, so a value that replaced it is
     // kept.
     if (l.j == _tag) {
         l.j = null;
     }
    }
  }

  @Override
  public Object apply(Object object) {
      return com.applovin.impl.sdk.ad.b_2.z((com.applovin.impl.sdk.ad.b_2) target, (MotionEvent) extra, (m5_2) object);
  }

  @Override
  public FrozenCollection createCandidates(int g, TrackGroupInfo tracks, int[] y) {
        FrozenList.Sentinel sentinel = FrozenList.SENTINEL;
        FrozenList.Builder _builder = new FrozenList.Builder<>();
        // Builds one candidate per track index; y needs at least tracks.length entries or the loop
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tracks.length; i = i + 1) {
            _builder.add(new TrackChooser.TrackCandidate(g, tracks, i, ((TrackChooser.Settings) target), y[i], ((String) extra)));
        }
        return _builder.build();
  }

  @Override
  public Object produce() {
    // The target must be an ObjectFactory, and each call returns whatever its create yields.
    return ((ObjectFactory) target).create();
  }

  @Override
  public void onUserEarnedReward(RewardItem reward) {
      // Valid only when target is the adapter and extra is a String; both are passed on with the
      // reward.
      GoogleAdManagerMediationAdapter.a((GoogleAdManagerMediationAdapter) target, (String) extra, reward);
  }
}
