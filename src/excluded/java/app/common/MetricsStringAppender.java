/*
 * Adapts one object to several single-method interfaces, with the `kind` field choosing the branch
 * for `a(Object)`, and also offers static arithmetic and string helpers. Each interface method
 * casts its argument to the expected type and passes it straight to one external helper, or, for
 * the content-resolver overload, reads a system setting.
 */
package app.common;

import android.content.ContentResolver;
import android.provider.Settings;

import com.applovin.impl.m5_2;
import com.applovin.impl.o3_2;

import java.util.List;

import yads.c73;
import yads.kq0;
import yads.mm1;
import yads.nh1;
import yads.ob5;
import yads.p73;
import yads.q13;
import yads.q73;

public final class MetricsStringAppender implements values.ValueSource, com.applovin.impl.sdk.m_2.d_2, ob5, q13,
    p73 {
  // Selects which of the merged behaviours this instance performs.
  public final int kind;

  public MetricsStringAppender(int kind) {
    this.kind = kind;
  }

  @Override public boolean a(Object obj) {
    // Kind 4 passes the boxed `Long` through, while every other kind unboxes first, so a null
    // argument throws `NullPointerException` here only when the kind is not 4.
    switch (kind) {

      default: {
          long longValue = (long) ((Long) obj);
          return mm1.g(longValue);
      }

      case 4: {
          Long longValue = (Long) obj;
          return kq0.a(longValue);
      }

    }
  }

  @Override public boolean a(List list) {
    return nh1.a(list);
  }

  @Override public Object apply(Object obj) {
    m5_2 arg = (m5_2) obj;
    return o3_2.h(arg);
  }

  @Override public String a(ContentResolver contentResolver, String name) {
    return Settings.System.getString(contentResolver, name);
  }

  @Override public int a_6(Object obj) {
    c73 value = (c73) obj;
    return q73.a(value);
  }

  /**
   * For example, data 5, size 3, factor 2, offset 1 gives (5 - 3) * 2 + 1 = 5.
   */
  public static float scaleOffset(float data, float size, float factor, float offset) {
    return (data - size) * factor + offset;
  }

  /**
   * Mutates `acc` and returns its whole content, including any text already in it; first "w=",
   * data 3, second ",h=", other 4 on an empty builder gives "w=3,h=4".
   */
  public static String appendPair(int data, int other, String first, String second, StringBuilder acc) {
    acc.append(first);
    acc.append(data);
    acc.append(second);
    acc.append(other);
    return acc.toString();
  }

  public static String appendIntChar(StringBuilder acc, int data, char shift) {
    acc.append(data);
    acc.append(shift);
    return acc.toString();
  }
}
