/*
 * Keeps no target, only kind, so each interface method acts as a stateless factory, predicate or
 * converter chosen by kind. Static helpers build strings and hash values or log for callers.
 * fromBundle rebuilds an fb.g_2 from a Bundle whose keys are small numbers written in base 36,
 * leaving builder defaults for any key that is absent.
 */
package app.bridge2;

import android.app.UiModeManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

import com.applovin.impl.m5_2;
import com.applovin.mediation.MaxAdListener;
import com.mbridge.msdk.foundation.tools.q0_2;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.a8_2;

import java.util.List;
import java.util.Objects;

import yads.ap5;
import yads.d6_2;
import yads.e6_2;
import yads.ev0;
import yads.kv;
import yads.ky0;
import yads.lv;
import yads.n02;
import yads.ob5;
import yads.pe1;
import yads.r11;
import yads.s02;
import yads.x21;

// Implements several callback interfaces at once; kind selects the behaviour.
public final class MultiDispatch implements w_2,
        r.a_2,
        af.f_2,
        vc.m_2.a_2,
        fb.g_2.a_2,
        FunctionWithThrowable,
        s02,
        kv,
        ob5,
        e4.n_2.a_2 {
    /**
     * The object's only state; methods that do not switch on it ignore it.
     */
    public final int kind;

    public MultiDispatch(int kind) {
        this.kind = kind;
    }

    public MultiDispatch(int kind, Object first, Object second) {
        this.kind = kind;
    }

    /**
     * Ignores its argument kind and always sets 18, which invoke handles as an l4.b_2.
     */
    public MultiDispatch(l4.b_2.a_2 target, int kind) {
        this.kind = 18;
    }

    /**
     * For example, a list hash of 10 with value 3 and multiplier 31 gives (10 + 3) * 31 = 403; int
     * overflow wraps silently.
     */
    public static int combineHash(int value, int multiplier, List list) {
        return (list.hashCode() + value) * multiplier;
    }

    /**
     * Appends in the order first, second, third, not parameter order, and returns the builder's
     * whole content, including anything already in it.
     */
    public static String appendThree(String first, String second, StringBuilder builder, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * Returns all builder content, not just the part added here.
     */
    public static String appendCharSeq(StringBuilder builder, String text, char suffix) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendListChar(StringBuilder builder, List list, char suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Passes tag and the joined text to q0_2.b.
     */
    public static void logConcatenated(String first, String second, String tag) {
        q0_2.b(tag, new StringBuilder(first).append(second).toString());
    }

    /**
     * Appends the listener's text form, then hands the whole builder content to the logger with
     * tag.
     */
    public static void logListenerEvent(StringBuilder builder, MaxAdListener listener, com.applovin.impl.sdk.p_2 logger, String tag){
        builder.append(listener);
        logger.a(tag, builder.toString());
    }
    
    /**
     * Kind 11 uses d6_2; every other kind uses e6_2.
     */
    @Override
    public lv a(Bundle bundle) {
        switch (kind) {
            case 11:
                return d6_2.a(bundle);
            default:
                return e6_2.a(bundle);
        }
    }

    /**
     * Kinds 13 to 16 test a String, Long, Double or unboxed double, and any other kind tests a
     * Long. A wrong argument type throws ClassCastException, and a null Double under kind 16
     * throws NullPointerException on unboxing.
     */
    @Override
    public boolean a(Object arg) {
        switch (kind) {
            default:
                return x21.c((java.lang.Long) arg);
            case 13:
                return ev0.a((java.lang.String) arg);
            case 14:
                return ky0.a((java.lang.Long) arg);
            case 15:
                return pe1.a((java.lang.Double) arg);
            case 16:
                return r11.a((((java.lang.Double) arg).doubleValue()));
        }
    }

    /**
     * Kind 2 uses the ad helper, kind 5 wraps arg in a new gb.e_2, and all other kinds read a
     * UiModeManager.
     */
    @Override
    public Object apply(Object arg) {
        switch (kind) {
            default:
                return a8_2.a((UiModeManager) arg);
            case 2:
                return com.applovin.impl.sdk.ad.b_2.r((m5_2) arg);
            case 5:
                return new gb.e_2((vc.c_2) arg);
        }
    }

    @Override
    public n02[] b() {
        return ap5.a();
    }

    /**
     * Returns a new map on each call, so callers never share one.
     */
    @Override
    public java.lang.Object f() {
        return new java.util.concurrent.ConcurrentSkipListMap();
    }

    @Override
    public fb.g_2 fromBundle(Bundle bundle){
        ic.a_2.a_3 builder;
        java.lang.CharSequence text;
        Layout.Alignment alignment;
        builder = new ic.a_2.a_3();
        // Integer.toString(n, 36) gives "0" to "9" for 0 to 9, then "a" for 10 up to "g" for 16.
        text = bundle.getCharSequence(Integer.toString(0, 36));
        if(text != null){
            builder.a = text;
        }
        alignment = (Layout.Alignment) bundle.getSerializable(Integer.toString(1, 36));
        if(alignment != null){
            builder.c = alignment;
        }
        alignment = (Layout.Alignment) bundle.getSerializable(Integer.toString(2, 36));
        if(alignment != null){
            builder.d = alignment;
        }
        Bitmap bitmap;
        bitmap = (Bitmap) bundle.getParcelable(Integer.toString(3, 36));
        if(bitmap != null){
            builder.b = bitmap;
        }
        java.lang.String intKey = Integer.toString(5, 36);
        java.lang.String floatKey = Integer.toString(4, 36);
        float floatValue = 0;
        // The float at "4" and the int at "5" are set together or not at all; if only one key is
        // present both fields keep their defaults.
        if(bundle.containsKey(floatKey) && bundle.containsKey(intKey)){
            floatValue = bundle.getFloat(floatKey);
            builder.f = bundle.getInt(intKey);
            builder.e = floatValue;
        }
        if(bundle.containsKey(Integer.toString(6, 36))){
            builder.g = bundle.getInt(Integer.toString(6, 36));
        }
        if(bundle.containsKey(Integer.toString(7, 36))){
            builder.h = bundle.getFloat(Integer.toString(7, 36));
        }
        if(bundle.containsKey(Integer.toString(8, 36))){
            builder.i = bundle.getInt(Integer.toString(8, 36));
        }
        // Same pairing rule: the float at "a" and the int at "9" must both be present.
        if(bundle.containsKey(Integer.toString(10, 36)) && bundle.containsKey(Integer.toString(9, 36))){
            floatValue = bundle.getFloat(Integer.toString(10, 36));
            builder.j = bundle.getInt(Integer.toString(9, 36));
            builder.k = floatValue;
        }
        if(bundle.containsKey(Integer.toString(11, 36))){
            builder.l = bundle.getFloat(Integer.toString(11, 36));
        }
        if(bundle.containsKey(Integer.toString(12, 36))){
            builder.m = bundle.getFloat(Integer.toString(12, 36));
        }
        if(bundle.containsKey(Integer.toString(13, 36))){
            builder.o = bundle.getInt(Integer.toString(13, 36));
            builder.n = true;
        }
        // Runs after key "d", so n is false whenever "e" is missing or false, even if "d" just set
        // it to true.
        if(!bundle.getBoolean(Integer.toString(14, 36), false)){
            builder.n = false;
        }
        if(bundle.containsKey(Integer.toString(15, 36))){
            builder.p = bundle.getInt(Integer.toString(15, 36));
        }
        if(bundle.containsKey(Integer.toString(16, 36))){
            builder.q = bundle.getFloat(Integer.toString(16, 36));
        }
        return builder.a();
    }

    /**
     * Every kind only casts and null-checks arg, so a null arg throws NullPointerException and a
     * wrong type throws ClassCastException.
     */
    @Override
    public void invoke(Object arg) {
        switch (this.kind) {
            case 6:
                Objects.requireNonNull((gb.b_2) arg);
                break;
            case 18:
                Objects.requireNonNull((l4.b_2) arg);
                break;
            default:
                Objects.requireNonNull((l4.b_2) arg);
                break;
        }
    }
}
