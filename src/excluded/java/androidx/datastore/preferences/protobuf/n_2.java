/*
 * Groups many unrelated callbacks in one class. The int given at construction picks which branch a
 * shared method runs. a(Object), apply and fromBundle each switch on that field and fall to a
 * default branch for any kind they do not list. A caller must therefore pick a kind that fits the
 * argument types it will pass. The static helpers use no instance state.
 */
package androidx.datastore.preferences.protobuf;

import android.app.ActivityManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.compose.ui.platform.j4_2;

import com.applovin.impl.m5_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.K2;

import runtime.Linker;
import runtime.ScopeHolder;

import java.nio.charset.Charset;
import java.util.ArrayList;

import layout.NodeSpec;

import yads.h62;
import yads.i73;
import yads.j81;
import yads.k71;
import yads.kv;
import yads.l61;
import yads.lv;
import yads.ob5;
import yads.oj1;
import yads.q31;
import yads.qk1;
import yads.x51;

public final class n_2 implements values.ValueSource, extractor.ExtractorFactory, media.MediaItemArgs.MediaItemArgsBuilder, FunctionWithThrowable, kv, i73, ob5, events.ParcelableHelper.ParcelableWriter, events.ParcelableHelper.ParcelableReader, results.ResultHolder {
    // Selects which of the merged behaviours this instance performs.
    public final int c;

    /**
     * No range check is made, so any kind not named in a switch takes that method's default
     * branch.
     */
    public n_2(int kind) {
        this.c = kind;
    }

    /**
     * Both arguments are ignored and the kind is fixed at 18, which no shown switch names, so
     * every dispatching method takes its default branch.
     */
    public n_2(listeners.Listener.Event event, player.State.Snapshot snapshot) {
        this.c = 18;
    }

    public static int b(int factor, int base, long value) {
        // Example: value 1 has 63 leading zeros, so factor 1 and base 64 give 1. Value 0 has 64
        // leading zeros, giving base minus 64 times factor.
        return base - (Long.numberOfLeadingZeros(value) * factor);
    }

    public static ScopeHolder c(runtime.Scope scope, j4_2 platform, NodeSpec spec, runtime.Scope inner) {
        // Linking happens before the scope is ended, and the returned holder wraps inner rather
        // than the ended scope.
        Linker.link(spec, scope, platform);
        scope.end();
        return new ScopeHolder<>(inner);
    }

    public static void e(int first, int second, int third, int fourth, int fifth) {
        // Checks run in argument order, so if one throws, the later values go unchecked.
        events.Checks.check(first);
        events.Checks.check(second);
        events.Checks.check(third);
        events.Checks.check(fourth);
        events.Checks.check(fifth);
    }

    public static void f(String prefix, String tag, Throwable error) {
        com.mbridge.msdk.foundation.tools.q0_2.b(tag, new StringBuilder(prefix).append(error).toString());
    }

    @Override
    public lv a(Bundle bundle) {
        return h62.a(bundle);
    }

    @Override
    public void a(Object listenerObject, player.Flags flags) {
        // A non-Listener argument fails the cast with ClassCastException, and nothing else is done
        // with either argument.
        listeners.Listener listener = (listeners.Listener) listenerObject;
    }

    @Override
    public boolean a(Object obj) {
        // Kinds 10 and 14 expect a Long and all others a Double. A mismatched boxed type throws
        // ClassCastException.
        switch (this.c) {
            case 10:
                return j81.a(((Long) obj).longValue());
            case 11:
                return k71.b(((Double) obj).doubleValue());
            case 12:
                return l61.a(((Double) obj).doubleValue());
            case 13:
                return oj1.a(((Double) obj).doubleValue());
            case 14:
                return q31.a(((Long) obj).longValue());
            case 15:
                return qk1.a(((Double) obj).doubleValue());
            default:
                return x51.a(((Double) obj).doubleValue());
        }
    }

    @Override
    public Object apply(Object obj) {
        // Every kind other than 2 and 7 treats the input as a Payload and returns its encoded
        // string as UTF-8 bytes.
        switch (this.c) {
            case 2:
                return AppLovinNativeAdImpl.p((m5_2) obj);
            case 7:
                return K2.c((ActivityManager) obj);
            default:
                models.Payload payload = (models.Payload) obj;
                serialization.Format.INSTANCE.getClass();
                return encoding.Encoder.INSTANCE.encode(payload).getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public extractor.Extractor[] createExtractors() {
        return new extractor.Extractor[]{new formats.FormatExtractor()};
    }

    @Override
    public media.MediaItemArgs fromBundle(Bundle bundle) {
        // Keys are small indices written in base 36, so 0 through 7 become the one-character
        // strings "0" through "7".
        switch (this.c) {
            case 5:
                media.MediaEntry.Request.Builder builder = new media.MediaEntry.Request.Builder();
                builder.uri = (Uri) bundle.getParcelable(Integer.toString(0, 36));
                builder.text = bundle.getString(Integer.toString(1, 36));
                builder.extras = bundle.getBundle(Integer.toString(2, 36));
                return new media.MediaEntry.Request(builder);
            default:
                long time = bundle.getLong(Integer.toString(0, 36));
                // A missing count or otherCount reads as -1, while a missing time or offset reads
                // as 0.
                int count = bundle.getInt(Integer.toString(1, 36), -1);
                int otherCount = bundle.getInt(Integer.toString(7, 36), -1);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(2, 36));
                int[] intArray = bundle.getIntArray(Integer.toString(3, 36));
                long[] longArray = bundle.getLongArray(Integer.toString(4, 36));
                long offset = bundle.getLong(Integer.toString(5, 36));
                boolean flag = bundle.getBoolean(Integer.toString(6, 36));
                Object defaultGroup = schedule.Schedule.Group.DEFAULT;
                // Absent arrays become empty ones, so the group never receives a null array. The
                // list is copied into a Uri array.
                int[] ints = intArray == null ? new int[0] : intArray;
                Uri[] emptyUris = new Uri[0];
                return new schedule.Schedule.Group(time, count, otherCount, ints, parcelableArrayList != null ? (Uri[]) parcelableArrayList.toArray(emptyUris) : emptyUris, longArray == null ? new long[0] : longArray, offset, flag);
        }
    }

    @Override
    public void invoke(Object listenerObject) {
        ((listeners.Listener) listenerObject).getClass();
    }
}
