/*
 * Queues blocks on the main thread through one shared instance; Handler.post queues them even when
 * called from the main thread.
 */
package com.sylerel.medical.app.utils

import android.os.Handler
import android.os.Looper

class WorkExecutor private constructor() {

    fun runOnUiThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private val instance = WorkExecutor()

        fun getInstance() = instance
    }
}
