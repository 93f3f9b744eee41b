/*
 * Declares one member, which reports the label of an ad source.
 */
package com.velvovik.mediation

interface AdSourceInfo {
    fun getSourceLabel(): String
}
