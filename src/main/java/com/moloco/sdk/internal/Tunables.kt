package com.moloco.sdk.internal

/** Live provider of a set of limits; read again on each use, so a config change applies at once. */
fun interface Tunables<T> {
    operator fun invoke(): T
}
