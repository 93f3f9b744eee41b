/*
 * Holds one fixed, immutable set of request defaults. The decoder, transformation and interceptor
 * dispatchers are one shared instance, and the remaining fields are library defaults or constants.
 * equals compares every field, and hashCode folds the fields in declaration order into a 31-based
 * hash.
 */
package coil.request

import android.graphics.Bitmap

import androidx.datastore.preferences.protobuf.x_2

import bitmaps.BitmapDefaults
import dispatch.MainDispatcher
import dispatch.TaskDispatcher
import mainthread.MainDispatcherSource
import registry.Registries
import registry.Registry
import scheduling.SharedDispatcher
import sizing.PrecisionMode
import util.HashMixer

/**
 * Fixed default options. The constructor argument is ignored.
 *
 * The three cache policies are stored as plain ints; 1 is the value every policy starts with.
 */
class DefaultRequestOptions(@Suppress("UNUSED_PARAMETER") flags: Int) {

    /**
     * Delegates with 0, which the primary constructor ignores, so both constructors produce
     * identical field values.
     */
    constructor() : this(0)

    @JvmField
    val fetchDispatcher: MainDispatcher = MainDispatcherSource.dispatcher.immediate()

    @JvmField
    val decoderDispatcher: TaskDispatcher = SharedDispatcher.instance

    /**
     * Aliases decoderDispatcher, so decoder, transformation and interceptor work all share one
     * dispatcher.
     */
    @JvmField
    val transformationDispatcher: TaskDispatcher = decoderDispatcher

    @JvmField
    val interceptorDispatcher: TaskDispatcher = transformationDispatcher

    @JvmField
    val registry: Registry.Factory = Registries.defaultFactory

    @JvmField
    val precision: PrecisionMode = PrecisionMode.AUTOMATIC

    @JvmField
    val bitmapConfig: Bitmap.Config = BitmapDefaults.defaultConfig

    @JvmField
    val allowHardware: Boolean = true

    @JvmField
    val memoryCachePolicy: Int = 1

    @JvmField
    val diskCachePolicy: Int = 1

    @JvmField
    val networkCachePolicy: Int = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DefaultRequestOptions &&
            fetchDispatcher == other.fetchDispatcher &&
            decoderDispatcher == other.decoderDispatcher &&
            transformationDispatcher == other.transformationDispatcher &&
            interceptorDispatcher == other.interceptorDispatcher &&
            registry == other.registry &&
            precision == other.precision &&
            bitmapConfig == other.bitmapConfig &&
            allowHardware == other.allowHardware &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    override fun hashCode(): Int {
        var result = fetchDispatcher.hashCode()
        result = 31 * result + decoderDispatcher.hashCode()
        result = 31 * result + transformationDispatcher.hashCode()
        result = 31 * result + interceptorDispatcher.hashCode()
        // Hashes the Registry.Factory class object rather than the registry field, so this term is
        // the same for every instance.
        result = 31 * result + Registry.Factory::class.java.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        // Mixes allowHardware and then a constant false into the running hash through HashMixer,
        // passing 31 and 923521 as the multipliers.
        result = HashMixer.mixBoolean(HashMixer.mixBoolean(31 * result, 31, allowHardware), 923521, false)
        // The memory policy is added without first multiplying the running result by 31. The disk
        // and network policies below use the usual 31 * result step.
        result = x_2.b(memoryCachePolicy) + result
        result = 31 * result + x_2.b(diskCachePolicy)
        result = 31 * result + x_2.b(networkCachePolicy)
        return result
    }
}
