/*
 * A second call finds the scope in the view's tag and reuses it; after a detach the tag is
 * cleared, so the next call builds a fresh scope with its own listener.
 */
package viewscope

import android.view.View
import com.sylerel.medical.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * One main-thread scope for the view, kept in its tags and cancelled when it is detached.
 */
fun viewCoroutineScope(view: View): CoroutineScope =
    view.getTag(R.id.view_coroutine_scope) as? CoroutineScope
        ?: CoroutineScope(SupervisorJob() + Dispatchers.Main).also { scope ->
            view.setTag(R.id.view_coroutine_scope, scope)
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    // Unregisters itself, or a later detach would clear the tag holding a newer
                    // scope.
                    v.removeOnAttachStateChangeListener(this)
                    v.setTag(R.id.view_coroutine_scope, null)
                    scope.cancel()
                }
            })
        }
