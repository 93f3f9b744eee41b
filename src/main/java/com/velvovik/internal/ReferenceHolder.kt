package com.velvovik.internal

/** A mutable box; value, ref and reference name the same slot. */
class ReferenceHolder<T>(@JvmField var value: T?) {
    var ref: T?
        get() = value
        set(v) { value = v }

    var reference: T?
        get() = value
        set(v) { value = v }
}
