/*
 * Serves as one adapter for many unrelated callback interfaces, with `kind` deciding which branch
 * runs where a method has several. The predicates cast their argument to `Long` or `Double` and
 * delegate. `fromBundle` rebuilds a track group from a `Bundle`. The `apply` method queries an
 * SQLite database for transport contexts that have events. `createService` hands back either an
 * executor from a registrar or a sessions component. Static helpers join strings, mix a hash and
 * check an XML parser position.
 */
package app.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.applovin.impl.w3_2;
import com.applovin.impl.y3_2;
import com.applovin.shadow.okio.Path;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import player.TrackList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import yads.aj1;
import yads.b62;
import yads.ch1;
import yads.gl1;
import yads.mm1;
import yads.n02;
import yads.ob5;
import yads.q13;
import yads.q61;
import yads.qe_2;
import yads.s02;
import yads.s13;
import yads.si0;
import yads.ty;
import yads.wg1;
import yads.y52;

public final class RecordHandler implements eventstore.EventStore.Transform, w3_2.b_2,
    player.MediaItemArgs.MediaItemArgsBuilder, mediautil.ListenerGroup.Callback, ob5, s02, q13, ty, s13,
    parcel.ParcelableHelper.ParcelableReader, components.ServiceFactory, metadata.TagDecoder.FrameFilter {
  // Selects which of the merged behaviours this instance performs.
  public final int kind;

  public RecordHandler(int kind) {
    this.kind = kind;
  }

  @Override public boolean a(Object obj) {
    // Kinds 11, 13 and 15 unbox a `Long` and kind 17 unboxes a `Double`, so these throw on null.
    // Any other kind passes the boxed `Double` on without unboxing.
    switch (kind) {

      case 11: {
          long longValue = (long) ((Long) obj);
          return aj1.a(longValue);
      }

      case 13: {
          long longValue = (long) ((Long) obj);
          return ch1.d(longValue);
      }

      case 15: {
          long longValue = (long) ((Long) obj);
          return mm1.b(longValue);
      }

      case 17: {
          double doubleValue = (double) ((Double) obj);
          return q61.a(doubleValue);
      }

      default: {
          Double doubleValue = (Double) obj;
          return wg1.c(doubleValue);
      }

    }
  }

  @Override public boolean a(List list) {
    return gl1.a(list);
  }

  @Override public Object a_6(Object obj) {
    Long longValue = (Long) obj;
    return y3_2.b(longValue);
  }

  @Override public void a(Object obj, y52 settings) {
    qe_2 value = (qe_2) obj;
    si0.a(value, settings);
  }

  @Override public n02[] b() {
    return b62.a();
  }

  /**
   * Keys are small integers written in base 36, so they read "0", "1", "3" and "4". "0" holds a
   * nested bundle, and inside it "0" holds the format list and "1" holds the name.
   */
  @Override public player.MediaItemArgs fromBundle(Bundle bundle) {
    Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
    // Throws `NullPointerException` straight away when the nested group bundle is missing, rather
    // than failing later on.
    groupBundle.getClass();
    collect.FixedList.Defaults defaults = collect.FixedList.DEFAULTS;
    ArrayList formatBundles = groupBundle.getParcelableArrayList(Integer.toString(0, 36));
    // A missing format list becomes an empty group instead of an error.
    collect.FixedCollection formats = formatBundles == null
        ? collect.ArrayFixedList.EMPTY
        : mediautil.BundleLists.fromBundles(player.TrackFormat.BUILDER, formatBundles);
    String name = groupBundle.getString(Integer.toString(1, 36), "");
    tracks.FormatGroup group = new tracks.FormatGroup(name,
        ((player.TrackFormat[]) formats.toArray(new player.TrackFormat[0])));
    int[] supports = bundle.getIntArray(Integer.toString(1, 36));
    // Absent support codes and flags default to all-zero and all-false arrays sized to the group,
    // so both arrays match the group length whenever they are absent.
    int[] trackSupport = supports == null ? new int[group.length] : supports;
    boolean[] headStart = bundle.getBooleanArray(Integer.toString(3, 36));
    boolean[] headStart2 = headStart == null ? new boolean[group.length] : headStart;
    boolean bool = bundle.getBoolean(Integer.toString(4, 36), false);
    return new TrackList.Group(group, bool, trackSupport, headStart2);
  }

  @Override public void invoke(Object obj) {
    // Every branch only casts and null-checks the listener. A wrong type throws
    // `ClassCastException` and null throws `NullPointerException`.
    switch (kind) {

      case 8: {
          registry.Registry listener = (registry.Registry) obj;
          listener.getClass();
          return;
      }

      case 9: {
          registry.Registry listener = (registry.Registry) obj;
          listener.getClass();
          return;
      }

      default: {
          pool.Pool listener = (pool.Pool) obj;
          listener.getClass();
          return;
      }

    }
  }

  /**
   * True when value, scale and offset are 67, 79, 77 and step is 77, or when they are 77, 76, 76
   * and step is 84. If number is 2, step is ignored. For example (2, 67, 79, 77, 0) is true, but
   * (1, 67, 79, 77, 0) is false.
   */
  @Override public boolean evaluate(int number, int value, int scale, int offset, int step) {
    return (value == 67 && scale == 79 && offset == 77
        && (step == 77 || number == 2))
        || (value == 77 && scale == 76
        && offset == 76 && (step == 84 || number == 2));
  }

  @Override public Object apply(Object obj) {
    SQLiteDatabase spec = (SQLiteDatabase) obj;
    // The join keeps only contexts referenced by at least one event, and `distinct` drops the
    // repeats that several events per context would produce.
    Cursor cursor = spec.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
    androidx.fragment.app.v_2 arg = new androidx.fragment.app.v_2(1);
    List readerFactory = (List) eventstore.EventStore.withCursor(cursor, arg);
    return readerFactory;
  }

  @Override public Object createService(components.ServiceContainer deps) {
    switch (kind) {
      // Kind 21 ignores `deps` and returns the registrar's stored supplier value; every other kind
      // builds from `deps`.
      case 21:
        return ExecutorsRegistrar.b.get();
      default:
        return FirebaseSessionsRegistrar.a(deps);
    }
  }

  /**
   * Ignores all three arguments and fixes the kind to 9.
   */
  public RecordHandler(registry.Registry.Entry listener, player.TrackFormat arg, decoding.Evaluation path) {
    this.kind = 9;
  }

  /**
   * Only `feature` is kept, as the kind; the other two arguments are unused.
   */
  public RecordHandler(int feature, Object fragment, Object text) {
    this.kind = feature;
  }

  /**
   * `Boolean.hashCode` is 1231 for true and 1237 for false, so index 2, bitFlags 3, length true
   * gives 3 * (1231 + 2) = 3699.
   */
  public static int hashFlags(int index, int bitFlags, boolean length) {
    return bitFlags * (Boolean.hashCode(length) + index);
  }

  public static String appendPath(Path other, String service) {
    return new StringBuilder(service).append(other).toString();
  }

  public static String describeFragment(String qualifiedName, Fragment finalList, String depth) {
    return new StringBuilder(qualifiedName).append(finalList).append(depth).toString();
  }

  public static StringBuilder concatStrings(String fileSize, String timePassed) {
    return new StringBuilder().append(fileSize).append(timePassed);
  }

  /**
   * `require` throws `XmlPullParserException` when the parser is not at the given event, namespace
   * and name. The new empty list is returned only after that check passes.
   */
  public static ArrayList requireList(XmlPullParser clazz, int constraint, String context, String intArray) throws IOException, XmlPullParserException {
    clazz.require(constraint, context, intArray);
    return new ArrayList();
  }

  /**
   * Appends to the caller's builder and returns nothing, so the caller reads the result from
   * `newbuilder`.
   */
  public static void appendAll(StringBuilder newbuilder, String returnValue, int size, String defaultText, String known) {
    newbuilder.append(returnValue);
    newbuilder.append(size);
    newbuilder.append(defaultText);
    newbuilder.append(known);
  }
}
