/*
 * Holds stateless helpers and callback implementations in one class. The static methods build
 * strings or read a Bundle, while the instance overrides either delegate outright or switch on
 * kind. Kind picks the branch in a(Object), apply and invoke. The DRM constructors fix kind at 5
 * or 6 and keep none of their arguments. fromBundle rebuilds a FormatGroup from a Bundle keyed by
 * the base-36 strings of 0 and 1.
 */
package app.bridge2;

import android.os.Bundle;
import android.view.View;

import app.collect.ArrayFrozenList;
import app.collect.FrozenCollection;
import app.collect.FrozenList;
import app.components.ComponentCreator;
import app.components.ComponentLookup;
import app.drm.DrmListener;
import app.events.ParcelableHelper;
import app.inject.InstanceProvider;
import app.lazy.LazyFactory;
import app.media.BundleSerializable;
import app.media.TrackFormat;
import app.playback.PlaybackEvents;
import app.source.ValueSource;
import app.store.Record;
import app.tracks.FormatGroup;
import app.util.BundleLists;
import app.util.Transforms;
import app.view.Insets;
import app.view.InsetsListener;

import com.applovin.impl.c3_2;
import com.applovin.impl.m5_2;
import com.applovin.mediation.MaxAdFormat;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import yads.c61;
import yads.dj1;
import yads.ed1;
import yads.fa4;
import yads.ha1;
import yads.j81;
import yads.k71;
import yads.l72;
import yads.n02;
import yads.nk0;
import yads.o51;
import yads.ob5;
import yads.oj1;
import yads.pk0;
import yads.qk1;
import yads.s02;
import yads.u01;
import yads.x51;

/**
 * Shared callback implementation; {@code kind} selects the behaviour where several
 * callbacks share one method.
 */
public final class ValueAdapter implements
        InstanceFactory, ValueSource,
        Transforms.Transform,
        BundleSerializable.Creator,
        ParcelableHelper.ParcelableReader,
        ComponentCreator, ob5,
        s02, InstanceProvider, InsetsListener,
        nk0, LazyFactory, com.vungle.ads.internal.util.n_2 {

    public final int kind;

    public ValueAdapter(int i) {
        this.kind = i;
    }

    public ValueAdapter(DrmListener.EventDispatcher ac, int value, int extra) {
        this.kind = 5;
    }

    public ValueAdapter(DrmListener.EventDispatcher ac, boolean dropOldest) {
        this.kind = 6;
    }

    public static Integer getReadRequest(int start, int read, Bundle bundle) {
        // read is used as the radix: start 10 with read 36 gives the key "a", and Integer.toString
        // falls back to radix 10 when read is outside 2 to 36. A missing key yields 0 from getInt,
        // boxed to an Integer.
        return bundle.getInt(Integer.toString(start, read));
    }

    public static String concat(String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(middle).append(suffix).toString();
    }

    public static String prepend(StringBuilder builder, String prefix) {
        // The builder's current contents follow the prefix; the builder itself is not changed.
        return new StringBuilder(prefix).append((Object) builder).toString();
    }

    public static void appendLabel(MaxAdFormat format, StringBuilder builder, String suffix) {
        builder.append(format.getLabel());
        builder.append(suffix);
    }

    @Override
    public ObjectInputStream a(InputStream stream) throws IOException {
        return com.vungle.ads.internal.util.o_2.a(stream);
    }

    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return pk0.c();
    }

    @Override
    public boolean a(Object o) {
        // Kinds 16 and 18 expect a Double and every other kind a Long, so a mismatched argument
        // throws ClassCastException; unlisted kinds share the default delegate.
        switch (kind) {
            case 10: return c61.a(((Long) o).longValue());
            case 11: return dj1.a(((Long) o).longValue());
            case 12: return ed1.c(((Long) o).longValue());
            case 15: return j81.c(((Long) o).longValue());
            case 16: return k71.c(((Double) o).doubleValue());
            case 18: return o51.a(((Double) o).doubleValue());
            case 19: return oj1.b(((Long) o).longValue());
            case 21: return qk1.b(((Long) o).longValue());
            case 22: return u01.a(((Long) o).longValue());
            default: return x51.b(((Long) o).longValue());
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 1: return c3_2.v((m5_2) o);
            // Every kind but 1 returns the argument unchanged as a Record, throwing
            // ClassCastException for any other type.
            default: return (Record) o;
        }
    }

    @Override
    public n02[] b() {
        return fa4.a();
    }

    @Override
    public Object getComponents(ComponentLookup container) {
        return FirebaseInstallationsRegistrar.a(container);
    }

    @Override
    public Insets onApplyWindowInsets(View view, Insets windowInsets) {
        return l72.c(view, windowInsets);
    }

    @Override
    public Object newInstance() {
        // Each call returns a fresh insertion-ordered set, so no state is shared between callers.
        return new LinkedHashSet<>();
    }

    @Override
    public BundleSerializable fromBundle(Bundle args) {
        // Integer.toString(0, 36) is "0", the key under which the format list is stored.
        ArrayList parcelableArrayList = args.getParcelableArrayList(Integer.toString(0, 36));
        FrozenList formats;
        // A missing list gives a group with no formats rather than failing.
        if (parcelableArrayList == null) {
            FrozenCollection.Cursor defaultCursor = FrozenCollection.DEFAULT_CURSOR;
            formats = ArrayFrozenList.EMPTY;
        } else {
            formats = BundleLists.fromBundleList(TrackFormat.CREATOR, parcelableArrayList);
        }
        // Key "1" holds the id; an absent id becomes the empty string.
        String id = args.getString(Integer.toString(1, 36), "");
        return new FormatGroup(id, (TrackFormat[]) formats.toArray(new TrackFormat[0]));
    }

    @Override
    public Object get() {
        return ha1.b();
    }

    @Override
    public void invoke(Object o) {
        // Kinds 5 and 6 come from the DRM constructors and only cast and dereference the listener;
        // all other kinds report the first rendered frame.
        switch (kind) {
            case 5: {
                ((DrmListener) o).getClass();
                return;
            }
            case 6: {
                ((DrmListener) o).getClass();
                return;
            }
            default:
                ((PlaybackEvents.Listener) o).onRenderedFirstFrame();
                return;
        }
    }
}
