/*
 * Groups several callback implementations in one class whose `kind` field picks the branch used by
 * `a(Object)` and `invoke`. The predicates unbox or pass a `Long` to an external check,
 * `createMap` supplies an insertion-ordered map, and the static helpers build strings, mix hash
 * values, index a list from its end and compare a holder's name.
 */
package app.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.aff.ymc;
import com.google.android.gms.internal.ads.ce1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import yads.bx4;
import yads.ef1;
import yads.g31;
import yads.kv;
import yads.ll1;
import yads.lv;
import yads.no1;
import yads.ob5;
import yads.q13;
import yads.sz0;
import yads.vm1;

public final class ValueFilter implements app.bridge2.BundleParser, mediautil.ListenerGroup.Callback, kv, ob5, q13,
    ef1, parcel.ParcelableHelper.ParcelableReader {
  // Selects which of the merged behaviours this instance performs.
  public final int kind;

  public ValueFilter(int kind) {
    this.kind = kind;
  }

  @Override public boolean a(Object obj) {
    // Kind 9 keeps the `Long` boxed; the other kinds unbox, so null throws for them.
    switch (kind) {

      default: {
          long longValue = (long) ((Long) obj);
          return vm1.e(longValue);
      }

      case 9: {
          Long longValue = (Long) obj;
          return g31.d(longValue);
      }

      case 10: {
          long longValue = (long) ((Long) obj);
          return ll1.c(longValue);
      }

      case 13: {
          long longValue = (long) ((Long) obj);
          return sz0.b(longValue);
      }

    }
  }

  @Override public boolean a(List list) {
    return no1.a(list);
  }

  @Override public lv a(Bundle bundle) {
    return bx4.b(bundle);
  }

  @Override public Object createMap() {
    // `LinkedHashMap` keeps keys in the order they were first inserted.
    return new LinkedHashMap();
  }

  @Override public void invoke(Object obj) {
    switch (kind) {

      case 7: {
          registry.Registry listener = (registry.Registry) obj;
          listener.getClass();
          return;
      }

      case 15: {
          pool.Pool listener = (pool.Pool) obj;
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
   * Each of these constructors ignores its arguments and fixes the kind: 7, 15 and 16 in turn.
   */
  public ValueFilter(registry.Registry.Entry listener, int arg) {
    this.kind = 7;
  }

  public ValueFilter(pool.Pool.Entry listener, long arg) {
    this.kind = 15;
  }

  public ValueFilter(pool.Pool.Entry listener, config.Config arg) {
    this.kind = 16;
  }

  public static int hashMix(int result, int value, int multiplier) {
    // `Integer.hashCode(result)` is `result` itself, so result 2, value 3, multiplier 31 gives (3
    // + 2) * 31 = 155.
    return (value + Integer.hashCode(result)) * multiplier;
  }

  public static Object nthFromEnd(int index, ArrayList list) {
    // Index 1 returns the last element. Index 0, or an index above the size, throws
    // `IndexOutOfBoundsException`.
    return list.get(list.size() - index);
  }

  public static String joinWithChar(char separator, String string, String acc) {
    // The separator goes after both strings, so ',' with "a" and "b" gives "ab,".
    return new StringBuilder(string).append(acc).append(separator).toString();
  }

  public static String appendLongAndString(long data, String string, StringBuilder acc) {
    acc.append(data);
    acc.append(string);
    return acc.toString();
  }

  public static boolean matchesName(ymc holder, String name) {
    // `TextUtils.equals` also counts two nulls as equal.
    return TextUtils.equals(holder.oyq().sg(), name);
  }

  public static String describeClass(Class caller, String path) {
    return new StringBuilder(path).append(caller).toString();
  }

  /**
   * The finished builder text is passed as the second argument to `ce1.c`, after `caller`.
   */
  public static void logAppended(StringBuilder acc, String tag, int index, String caller) {
    acc.append(tag);
    acc.append(index);
    ce1.c(caller, acc.toString());
  }
}
