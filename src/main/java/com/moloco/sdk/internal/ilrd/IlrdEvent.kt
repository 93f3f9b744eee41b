package com.moloco.sdk.internal.ilrd

import com.moloco.sdk.IronsourceImpressionData

/** Impression-level revenue data (ILRD) events that the ILRD providers emit. */
sealed interface IlrdEvent {
    sealed interface Impression : IlrdEvent {
        data class Ironsource(val data: IronsourceImpressionData) : Impression
    }
}
