package com.sylerel.medical.app.ui.common

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.edit
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.sylerel.medical.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog that asks before an action runs. If the checkbox is ticked when Confirm is tapped, false
 * is stored under checkboxKey, and later calls to checkAndShowConfirmationDialog then skip the
 * dialog and call onConfirm directly. The defaults give the no-argument constructor that the
 * fragment manager restores with; as onConfirm cannot be restored, a restored dialog dismisses itself.
 */
class ConfirmationDialog(
    private val title: String = "",
    private val message: String = "",
    private val checkboxText: String = "",
    private val checkboxKey: String = "",
    private val onConfirm: () -> Unit = {}
) : AppCompatDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Assigned by checkAndShowConfirmationDialog before show. It is read only when Confirm is
     * tapped with the checkbox ticked.
     */
    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_confirmation)

        val titleTextView = dialog.findViewById<TextView>(R.id.tvTitle)
        val messageTextView = dialog.findViewById<TextView>(R.id.tvMessage)
        val checkBox = dialog.findViewById<CheckBox>(R.id.cbDontAskAgain)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        val btnConfirm = dialog.findViewById<Button>(R.id.btnConfirm)

        titleTextView.text = title
        messageTextView.text = message
        checkBox.text = checkboxText

        lifecycleScope.launch {
            // Dreams are always confirmed, so the opt-out checkbox is hidden for them
            if (checkboxKey == DELETE_DREAM_CONFIRMATION_KEY) checkBox.visibility = View.GONE
        }

        btnConfirm.setOnClickListener {
            // The write runs in the background and is not awaited, so onConfirm and dismiss run
            // straight away.
            lifecycleScope.launch(Dispatchers.IO) {
                if (checkBox.isChecked) {
                    sharedPreferences.edit {
                        // False means "don't ask again". A key that was never written reads as
                        // true, so the dialog shows.
                        putBoolean(checkboxKey, false)
                    }
                }
            }

            onConfirm()
            dialog.dismiss()
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    companion object {
        /**
         * One preferences file holds the flags for every checkboxKey.
         */
        private const val DIALOG_PREFS = "dialog_prefs"
        const val DELETE_DREAM_CONFIRMATION_KEY = "delete_dream_confirmation"
        const val DELETE_QA_CONFIRMATION_KEY = "delete_qa_confirmation_key"

        fun checkAndShowConfirmationDialog(
            context: Context,
            fragmentManager: FragmentManager,
            coroutineScope: CoroutineScope,
            title: String,
            message: String,
            checkboxText: String,
            checkboxKey: String,
            onConfirm: () -> Unit
        ) {
            val sharedPreferences = context.getSharedPreferences(DIALOG_PREFS, Context.MODE_PRIVATE)
            coroutineScope.launch(Dispatchers.Main) {
                    // The dialog is built before it is known whether it will be shown, so the
                    // lateinit sharedPreferences is set here.
                    val confirmationDialog = ConfirmationDialog(title, message, checkboxText, checkboxKey, onConfirm).apply {
                            this.sharedPreferences = sharedPreferences
                    }

                    val mustShowConfirmationWindow =
                            withContext(Dispatchers.IO) {
                                // Always show for DREAMS, otherwise show based on the stored user preference for the key
                                checkboxKey == DELETE_DREAM_CONFIRMATION_KEY ||
                                        sharedPreferences.getBoolean(
                                            checkboxKey,
                                            true)
                            }

                        // Both paths run on Main, so onConfirm runs on the main thread whether the
                        // dialog is skipped or confirmed.
                        if (mustShowConfirmationWindow) confirmationDialog.show(fragmentManager, "ConfirmationDialog")
                        else onConfirm()
            }
        }
    }
}
