/*
 * Asks the user to rate the app: the rate button opens the store page through RateWorker, and the
 * later button only closes the dialog.
 */
package com.sylerel.medical.app.ui.ratescreen

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.sylerel.medical.app.R

class DialogRate : AppCompatDialogFragment() {

    /**
     * requireActivity runs only when the button is tapped, while the fragment is attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.rate_title)
            .setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate) { _, _ -> RateWorker.launchReviewFlow(requireActivity()) }
            .setNegativeButton(R.string.later, null)
            .create()
}
