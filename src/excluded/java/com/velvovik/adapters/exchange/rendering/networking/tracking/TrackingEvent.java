/*
 * Bundles small unrelated helpers behind one class whose only state is an event type number chosen
 * at construction. The three preset instances, the lazily created instance from getInstance and
 * any other instance differ only in which branch getValue takes when it returns a flag value. The
 * static helpers pack two floats into one long and check that both halves are finite. Another
 * helper requests a list of tracking URLs one by one, and a last one tests a byte for being a
 * UTF-8 continuation byte.
 */
package com.velvovik.adapters.exchange.rendering.networking.tracking;

import android.util.Log;

import androidx.datastore.preferences.protobuf.ErrorLogger;

import com.velvovik.adapters.exchange.ExchangeLog;
import com.velvovik.internal.http.HttpCallTask;
import com.velvovik.internal.services.ServiceLocator;
import com.google.android.gms.internal.measurement.bd_2;
import com.google.android.gms.internal.measurement.cd;
import com.google.android.gms.internal.measurement.mc_2;
import com.google.android.gms.internal.measurement.xd_2;

import java.util.Iterator;
import java.util.List;

import runtime.Unit;

import config.FlagRegistry;
import config.ValueSupplier;

import animation.AnimatedValue;
import animation.VectorConverters;

import geometry.PackedPoint;

public class TrackingEvent implements ValueSupplier {
    /**
     * Created on the first getInstance call with type 0. Because 0 is neither 4 nor 5, getValue
     * uses its default branch.
     */
    public static TrackingEvent instance;
    public static final TrackingEvent tagsType = new TrackingEvent(4);
    public static final TrackingEvent devicesType = new TrackingEvent(5);
    /**
     * Type 6 has no case of its own and reaches getValue through the default branch, just as type
     * 0 does.
     */
    public static final TrackingEvent defaultType = new TrackingEvent(6);
    public final int eventType;

    public TrackingEvent(int eventType) {
        this.eventType = eventType;
    }

    public static AnimatedValue createSpring(float value) {
        return new AnimatedValue(value, VectorConverters.FLOAT, 0.01f);
    }

    /**
     * Stores the raw bits of first in the high 32 bits and second in the low 32 bits. The mask
     * stops sign extension: -1.0f has bits 0xBF800000, which is negative as an int, and unmasked
     * it would fill the high half with ones and wipe out first.
     */
    public static final long packFloats(float first, float second) {
        long floatToIntBits = Float.floatToIntBits(first);
        int tag = PackedPoint.tag;
        return (floatToIntBits << 32) | (4294967295L & Float.floatToIntBits(second));
    }

    /**
     * Returns true only when neither half of the packed pair is infinite or NaN. The y half is not
     * read once x has failed.
     */
    public static final boolean isFiniteFloatPair(long packed) {
        float x = PackedPoint.getX(packed);
        if (Float.isInfinite(x) || Float.isNaN(x)) {
            return false;
        }
        float y = PackedPoint.getY(packed);
        return (Float.isInfinite(y) || Float.isNaN(y)) ? false : true;
    }

    public static TrackingEvent getInstance() {
        if (instance == null) {
            instance = new TrackingEvent(0);
        }
        return instance;
    }

    /**
     * A null list is logged at level 2 and nothing is sent. Null or empty entries are skipped.
     * Each HttpCallTask is run directly on the calling thread, so the requests happen one after
     * another and the method returns only after all of them.
     */
    public static void fireTrackingUrls(List list) {
        if (list == null) {
            ExchangeLog.log(2, "", "fireEventTrackingURLs(): Unable to execute event tracking requests. Provided list is null");
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str != null && str.length() != 0) {
                ServiceLocator locator = ServiceLocator.instance;
                try {
                    new HttpCallTask(str, null).run();
                    Unit unit = Unit.INSTANCE;
                } catch (AssertionError e) {
                    // An AssertionError is rethrown, which ends the loop and leaves the remaining
                    // URLs unsent.
                    throw e;
                } catch (Throwable th2) {
                    // Any other failure is only logged, and the loop goes on to the next URL.
                    ErrorLogger.logWithStackTrace("Tracking URL failed ", th2, locator, Log.ERROR);
                }
            }
        }
    }

    // UTF-8 continuation bytes lie in -128..-65
    public static boolean isNotContinuationByte(byte value) {
        // For example, 0x80 is -128 and gives false, 'A' is 65 and gives true, and the lead byte
        // 0xC3 is -61 and also gives true.
        return value > -65;
    }

    @Override
    public Object getValue() {
        // Type 4 reads through mc_2, type 5 through xd_2, and every other type, including 0 and 6,
        // through bd_2.
        switch (this.eventType) {
            case 4:
                {
                    List flags = FlagRegistry.flags;
                    return mc_2.d.get().zzA();
                }
            case 5:
                {
                    List flags = FlagRegistry.flags;
                    // The int cast means the value is boxed as an Integer.
                    return (int) xd_2.d.get().zzd();
                }
            default:
                {
                    List flags = FlagRegistry.flags;
                    return ((cd) bd_2.d.c.c).zzb();
                }
        }
    }
}
