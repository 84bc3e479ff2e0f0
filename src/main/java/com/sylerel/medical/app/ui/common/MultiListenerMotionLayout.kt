package com.sylerel.medical.app.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IdRes
import androidx.constraintlayout.motion.widget.MotionLayout
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * A MotionLayout whose transitions any number of callers can await at once, each with its own
 * listener.
 */
class MultiListenerMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr)

/**
 * Suspends until the layout reaches the state [id]. This function uses [suspendCancellableCoroutine]
 * to listen on [MotionLayout.TransitionListener]. The suspension will be resumed when
 * `onTransitionCompleted` is invoked for [id].
 *
 * @param id The integer identifier of the destination state (the `ConstraintSet` ID) that the
 * [MotionLayout] is expected to reach.
 * @param timeout The maximum time to wait for the transition to complete.
 * @throws CancellationException if the transition does not complete within [timeout] or the
 * coroutine is cancelled.
 *
 * ### Important Considerations:
 *
 * 1.  **Cancellation:** This function is cancellable. The listener is removed when:
 * - The transition to `id` completes.
 * - The coroutine is cancelled or the timeout expires.
 *
 * @see MotionLayout.TransitionListener
 * @see kotlinx.coroutines.suspendCancellableCoroutine
 */
suspend fun MultiListenerMotionLayout.awaitTransitionComplete(
    @IdRes id: Int,
    timeout: Long = 5000L
) {
    // Without this check, the call would wait for a completion that has already happened until the
    // timeout.
    if (currentState == id) return // Transition is already complete

    // Declared outside the timeout block so the catch block can still reach the listener.
    var listener: MotionLayout.TransitionListener? = null

    try {
        // The timeout is in milliseconds, so the default waits 5 seconds.
        withTimeout(timeout) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val newListener = object : MotionLayout.TransitionListener {
                    override fun onTransitionCompleted(
                        motionLayout: MotionLayout?,
                        currentId: Int
                    ) {
                        // Completions of other states are ignored, and the listener stays
                        // registered until id is reached.
                        if (currentId == id) {
                            // Removed before resuming so later completions do not resume the
                            // continuation a second time, which would throw.
                            removeTransitionListener(this)
                            continuation.resume(Unit)
                        }
                    }

                    override fun onTransitionStarted(
                        motionLayout: MotionLayout?,
                        startId: Int,
                        endId: Int
                    ) {
                    }

                    override fun onTransitionChange(
                        motionLayout: MotionLayout?,
                        startId: Int,
                        endId: Int,
                        progress: Float
                    ) {
                    }

                    override fun onTransitionTrigger(
                        motionLayout: MotionLayout?,
                        triggerId: Int,
                        positive: Boolean,
                        progress: Float
                    ) {
                    }
                }

                // Kept so the listener can be removed when the timeout expires
                listener = newListener

                addTransitionListener(newListener)
                // This also runs when withTimeout cancels the block, so the listener is removed on
                // every exit path.
                continuation.invokeOnCancellation { removeTransitionListener(newListener) }
            }
        }

    } catch (e: TimeoutCancellationException) {
        listener?.let { removeTransitionListener(it) }
        // The timeout is rethrown as a plain CancellationException with the id in its message and
        // the original as cause. A coroutine treats it as cancellation rather than failure.
        throw CancellationException("Transition to state with id: $id did not complete in timeout.")
            .apply { initCause(e) }
    }
}

/**
 * Suspends the current coroutine until the MotionLayout's progress reaches 0.0 or 1.0.
 * This function transforms the callback-based [androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener]
 * into a simple suspendable function, making it easier to chain with other coroutine operations.
 *
 * It returns a Unit when the transition is complete.
 *
 * Example usage:
 * ```kotlin
 * // Inside a lifecycleScope or coroutine
 * binding.motionLayout.setTransition(R.id.start, R.id.end)
 * binding.motionLayout.progress = 0f
 * binding.motionLayout.transitionToEnd()
 * binding.motionLayout.awaitTransitionComplete() // Await completion
 * // Update UI or continue logic after motion is complete
 * ```
 *
 * @see MotionLayout.TransitionListener
 * @see suspendCancellableCoroutine
 */
suspend fun MotionLayout.awaitTransitionComplete() {
    // A transition that was started but has not yet moved off its end still has another target.
    if ((progress == 0f || progress == 1f) && progress == targetPosition) return // Transition is already complete

    // Create a cancellable continuation (a suspendable one-shot callback)
    suspendCancellableCoroutine<Unit> { continuation ->
        val transitionListener = object : MotionLayout.TransitionListener {
            // These callbacks are empty because only completion matters.
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

            // This is the crucial callback that resumes the coroutine
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // Remove listener immediately to prevent future calls and leaks
                removeTransitionListener(this)
                // Resumes on the first completion of any state, unlike the overload that waits for
                // a given id.
                continuation.resume(Unit)
            }
        }

        // Add the listener so we can receive the completion notice
        addTransitionListener(transitionListener)

        // If the coroutine is cancelled (e.g., because Job is cancelled), clean up the listener.
        // This is important to prevent any callback from running after the coroutine is gone
        // and to free up resources.
        continuation.invokeOnCancellation {
            removeTransitionListener(transitionListener)
        }
    }
}
