package com.sylerel.medical.app.growth

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes DialogRouter once the award screen has gone.
 */
class AwardScreenCallback(private val continuation: Continuation<Unit>) : () -> Unit {
    override fun invoke() = continuation.resume(Unit)
}
