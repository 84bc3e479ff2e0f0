/*
 * Handles the POST_NOTIFICATIONS permission through checkAndRequestPermission. Below API 33
 * (TIRAMISU), or when the permission is already granted, it calls notificationPermissionIsGranted
 * at once. Otherwise it shows an explanatory dialog, at most MAX_PERMISSION_REQUEST_COUNT times as
 * counted in StaticData. Only that dialog's OK button launches the system request through
 * requestPermissionLauncher, whose result goes to whatever callback was registered with that
 * launcher.
 */
package com.sylerel.medical.app.ui.common

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.sylerel.medical.app.R
import com.sylerel.medical.app.application.MyApplication
import com.sylerel.medical.app.data.models.StaticData

class NotificationPermissionHelper(
    private val requestPermissionLauncher: ActivityResultLauncher<String>,
    private val notificationPermissionIsGranted: () -> Unit
) {

    companion object {
        /**
         * Each showMotivationalDialog call raises the stored count by one, so with 2 the dialog
         * appears on the first two checks that find the permission missing and never after.
         */
        const val MAX_PERMISSION_REQUEST_COUNT = 2
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun showMotivationalDialog(activity: Context) {
        // Counted when the dialog is shown, not when OK is tapped, so cancelling also uses up one
        // of the allowed attempts.
        StaticData.incrementPermissionRequestCount()
        val builder = AlertDialog.Builder(activity)
        val dialog = builder
            .setTitle(MyApplication.get().getString(R.string.enable_notifications))
            .setMessage(MyApplication.get().getString(R.string.enable_notifications_generally_from_the_top))
            .setPositiveButton(MyApplication.get().getString(R.string.ok)) { _, _ ->
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            .setNegativeButton(MyApplication.get().getString(R.string.cancel), null)
            .create()

        dialog.setOnShowListener { _ ->
            val cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            // The dialog's buttons exist only once it is shown, so the colour is applied in the
            // show listener.
            cancelButton.setTextColor(activity.getDialogButtonTextColor())
        }

        dialog.show()
    }

    /**
     * On API 33 and up with the permission missing, this call never invokes
     * notificationPermissionIsGranted, even if the user then grants it from the dialog.
     */
    fun checkAndRequestPermission(activity: AppCompatActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if the permission is already granted
            if (ContextCompat.checkSelfPermission(activity.baseContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, proceed with further logic
                notificationPermissionIsGranted()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                // Show explanation why the permission is needed
                if (StaticData.getPermissionRequestCount() < MAX_PERMISSION_REQUEST_COUNT)
                    showMotivationalDialog(activity)
            } else {
                // No rationale required; the dialog is still shown before requesting
                if (StaticData.getPermissionRequestCount() < MAX_PERMISSION_REQUEST_COUNT)
                    // Both branches apply the same limit, and once it is reached this call does
                    // nothing at all.
                    showMotivationalDialog(activity)
            }
        } else {
            notificationPermissionIsGranted()
        }
    }
}
