// Stand-in for the Moloco SDK's re-entry guard key (com.moloco.sdk.internal.utils.ReentryGuardKey): the context key
// GuardContextElement carries; keys of the same owner are equal.
package com.moloco.sdk.internal.utils

import kotlin.coroutines.CoroutineContext

data class ReentryGuardKey(val owner: Any) : CoroutineContext.Key<GuardContextElement>
