/*
 * Shows errors to the user: show displays the given text as a long toast, while handleAndShowError
 * builds an alert whose title is the unexpected-error string and whose message comes from
 * ExceptionUtils for the throwable, closed by a single button.
 */
package com.sylerel.medical.app.ui.common

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.sylerel.medical.app.R
import com.sylerel.medical.app.utils.ExceptionUtils
import com.sylerel.medical.app.utils.WorkExecutor

class ErrorToast {
    companion object {
        fun show(context: Context, text: String) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }

        fun handleAndShowError(context: Context, exception: Throwable) {
            val title = context.getString(R.string.unexpected_error)
            val message = ExceptionUtils.getMessage(exception)
            showErrorDialog(context, title, message)
        }

        private fun showErrorDialog(context: Context, title: String, message: String) {
            // The dialog is built and shown inside WorkExecutor's runOnUiThread block rather than
            // on the caller's thread, so the context must still be able to host a dialog when the
            // block runs.
            WorkExecutor.getInstance().runOnUiThread {
                val builder = AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.close) { dialog, _ ->
                        dialog.dismiss()
                    }

                val dialog = builder.create()
                dialog.show()
            }
        }
    }
}
