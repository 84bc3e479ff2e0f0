package com.sylerel.medical.app.ui.awardscreen

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.sylerel.medical.app.R

/**
 * The award shown on the first start; callback runs when it goes away. The default gives the
 * no-argument constructor that the fragment manager restores it with.
 */
class AwardScreen(private val callback: () -> Unit = {}) : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.award_title)
            .setMessage(R.string.award_description)
            .setPositiveButton(R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback()
    }
}
