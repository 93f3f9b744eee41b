/*
 * Collects several unrelated callback implementations in one class. The integer variant chosen at
 * construction decides how the shared predicate a(Any?) behaves, and the two secondary
 * constructors discard their arguments and fix the variant at 3 or 2. Most overrides cast their
 * argument to the type they expect and hand it to a static helper, so passing the wrong type ends
 * in a ClassCastException. fromBundle rebuilds a Playlist.Segment from a Bundle, and
 * getConstructor looks up an extractor constructor by reflection. The companion holds standalone
 * static helpers for hashing, string building, null-parameter checks and closing resources.
 */
package coil.request

import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.WindowManager

import com.google.firebase.concurrent.ExecutorsRegistrar

import components.ComponentLookup
import components.ComponentProvider

import events.ListenerGroup

import extractors.ExtractorFactory
import extractors.StreamExtractor

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.Dn
import io.appmetrica.analytics.impl.Pk
import io.appmetrica.analytics.impl.tj

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import json.JsonBlockWriter

import kotlin.jvm.internal.Intrinsics

import media.BundleEntry
import media.Playlist

import mediastate.PlaybackState

import playback.PlaybackListener

import yads.b31
import yads.ch1
import yads.ed1
import yads.gl1
import yads.mm1
import yads.ob5
import yads.wg1

/** Shared implementation of several callbacks; [variant] selects the behaviour where they differ. */
class CompatHelper(@JvmField val variant: Int) :
    BundleEntry.Creator,
    ListenerGroup.Event,
    Dn,
    FunctionWithThrowable<Any?, Any?>,
    b31,
    ob5,
    ComponentProvider,
    ExtractorFactory.Loader.ConstructorSource {

    /**
     * Both arguments are ignored. Instances built this way get variant 3, which a(Any?) handles in
     * its else branch by casting to Double.
     */
    constructor(@Suppress("UNUSED_PARAMETER") info: PlaybackListener.EventInfo, @Suppress("UNUSED_PARAMETER") error: Exception) : this(3)

    /**
     * All four arguments are ignored. Variant 2 also falls to the else branch of a(Any?).
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") info: PlaybackListener.EventInfo,
        @Suppress("UNUSED_PARAMETER") message: String,
        @Suppress("UNUSED_PARAMETER") first: Long,
        @Suppress("UNUSED_PARAMETER") second: Long,
    ) : this(2)

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    override fun getConstructor(): Constructor<out StreamExtractor>? {
        // The availability check is invoked as a static method with a null receiver. Only a result
        // equal to true goes on, so false or null leads to the null return below. Class.forName
        // and reflective failures propagate as the declared exceptions.
        if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) {
            // asSubclass makes the cast checked and throws ClassCastException if the loaded class
            // is not a StreamExtractor. The constructor looked up takes a single primitive int.
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(StreamExtractor::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        }
        return null
    }

    override fun a(database: SQLiteDatabase): Boolean = Pk.a(database)

    override fun a(o: Any?): Boolean {
        // Variants 7 and 8 expect a Long, and 9 and 10 expect a Double. Every other value,
        // including 2 and 3 from the secondary constructors, expects a Double. For example,
        // variant 7 given a Double fails the cast.
        return when (variant) {
            7 -> ch1.b(o as Long)
            8 -> ed1.b(o as Long)
            9 -> gl1.a(o as Double)
            10 -> mm1.a(o as Double)
            else -> wg1.a(o as Double)
        }
    }

    override fun apply(o: Any?): Any? = tj.a(o as WindowManager)

    override fun create(container: ComponentLookup): Any? = ExecutorsRegistrar.a.get() as ScheduledExecutorService

    // Keys are the field indexes written in base 36.
    override fun fromBundle(bundle: Bundle): BundleEntry {
        // Integer.toString(n, 36) gives "0" through "4" for n = 0..4, so these keys read like
        // decimal indexes. Missing int and long keys fall back to 0 or the shown duration default,
        // and a missing boolean reads as false.
        val index = bundle.getInt(Integer.toString(0, 36), 0)
        val duration = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L)
        val position = bundle.getLong(Integer.toString(2, 36), 0L)
        val placeholder = bundle.getBoolean(Integer.toString(3, 36))
        val stateBundle = bundle.getBundle(Integer.toString(4, 36))
        // An absent nested state bundle yields PlaybackState.DEFAULT, never null.
        val state = if (stateBundle != null) {
            PlaybackState.CREATOR.fromBundle(stateBundle) as PlaybackState
        } else {
            PlaybackState.DEFAULT
        }
        val segment = Playlist.Segment()
        // The first two arguments of set are passed as null, and the rest are the values read
        // above.
        segment.set(null, null, index, duration, position, state, placeholder)
        return segment
    }

    override fun invoke(o: Any?) {
        // The call only casts: a non-PlaybackListener argument throws ClassCastException, and
        // otherwise nothing happens.
        o as PlaybackListener
    }

    companion object {

        @JvmStatic
        fun combineHash(map: Map<*, *>, base: Int, result: Int): Int {
            // Example: an empty map (hash 0), base 2 and result 3 give (0 + 2) * 3 = 6. Overflow
            // wraps as in any Int arithmetic.
            return (map.hashCode() + base) * result
        }

        @JvmStatic
        fun concatWithInt(number: Int, prefix: String, suffix: String): StringBuilder {
            // Example: number 5, prefix "a" and suffix "b" yield a builder holding "a5b", left
            // open for further appends.
            return StringBuilder(prefix)
                .append(number)
                .append(suffix)
        }

        /** Throws a NullPointerException naming the calling method when [flag] is 0. */
        @JvmStatic
        fun checkNotNullParam(flag: Int, paramName: String) {
            // Any nonzero flag returns without effect.
            if (flag == 0) {
                val stackTrace = Thread.currentThread().stackTrace
                val name = Intrinsics::class.java.name
                var index = 0
                // Find the first frame of the intrinsics class, then skip past all of its frames.
                while (stackTrace[index].className != name) index++
                while (stackTrace[index].className == name) index++
                val element = stackTrace[index]
                // The first frame after the run of intrinsics frames is the caller, and its class
                // and method name go into the message. For example: "Parameter specified as
                // non-null is null: method a.B.c, parameter x".
                val message = JsonBlockWriter.builderOf(
                    "Parameter specified as non-null is null: method ",
                    element.className,
                    ".",
                    element.methodName,
                    ", parameter ",
                ).append(paramName).toString()
                val exception = NullPointerException(message)
                // The intrinsics class name is passed so that sanitizeStackTrace trims frames of
                // that class before the exception is thrown.
                Intrinsics.sanitizeStackTrace(exception, Intrinsics::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        fun closeResource(closeable: AutoCloseable) {
            when (closeable) {
                is AutoCloseable -> closeable.close()
                is ExecutorService -> {
                    // The common ForkJoinPool is left running. Any other executor is shut down and
                    // awaited.
                    if (closeable !== ForkJoinPool.commonPool()) {
                        var terminated = closeable.isTerminated
                        if (!terminated) {
                            closeable.shutdown()

                            var interrupted = false
                            // Waits in one-day steps until termination. The first interrupt
                            // triggers shutdownNow, and later interrupts are swallowed while
                            // waiting continues.
                            while (!terminated) {
                                try {
                                    terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                                } catch (e: InterruptedException) {
                                    if (!interrupted) {
                                        closeable.shutdownNow()
                                        interrupted = true
                                    }
                                }
                            }
                            // Restores the interrupt flag that the caught exception cleared, so
                            // callers still see the interruption.
                            if (interrupted) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                }
                is TypedArray -> closeable.recycle()
                is MediaMetadataRetriever -> closeable.release()
                is MediaDrm -> closeable.release()
                else -> throw IllegalArgumentException()
            }
        }
    }
}
