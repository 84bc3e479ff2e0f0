/*
 * Decides which single growth dialog to show and suspends where a screen must finish first. route
 * either shows the first award screen and then asks for notification permission, or it tries the
 * rate prompt and then the premium offer. The permission request runs only if neither of those
 * ran. showAwardScreen stays suspended until the continuation handed to AwardScreenCallback is
 * resumed.
 */
package com.sylerel.medical.app.growth

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.sylerel.medical.app.ui.awardscreen.AwardScreen
import com.sylerel.medical.app.ui.common.NotificationPermissionHelper
import com.sylerel.medical.app.ui.premiumscreen.PremiumBayWorker
import com.sylerel.medical.app.ui.ratescreen.DialogRate
import com.sylerel.medical.app.ui.ratescreen.RateWorker
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper

import kotlin.coroutines.suspendCoroutine

object DialogRouter {

    private const val TAG = "DialogRouter"
    private const val AWARD_DESCRIPTION_SCREEN_TAG = "awardDescriptionScreen"
    private const val DLG_RATE_TAG = "dlgRate"

    suspend fun route(
        activity: AppCompatActivity,
        fragmentManager: FragmentManager,
        requestNotificationPermissionLauncher: ActivityResultLauncher<String>
    ) {
        if (PreferencesHelper.needShowFirstAwardDialog && !PreferencesHelper.isAdsDisabled(activity)) {
            // The flag is cleared before the screen is shown, so the award appears once even if
            // the coroutine is cancelled while waiting.
            PreferencesHelper.needShowFirstAwardDialog = false
            showAwardScreen(fragmentManager)
            notificationPermissionDlg(activity, requestNotificationPermissionLauncher)
        } else {
            // Result 1 shows the rate dialog and 2 launches the review flow; any other value means
            // no rate prompt was shown.
            val isRateDialogRun = when (RateWorker.testRunRateDialog(activity)) {
                1 -> {
                    DialogRate().show(fragmentManager, DLG_RATE_TAG)
                    true
                }

                2 -> {
                    RateWorker.launchReviewFlow(activity)
                    true
                }

                else -> false
            }
            // testAndShow is called only when no rate prompt ran, and a false result from it lets
            // the permission request go ahead.
            if (!isRateDialogRun && !PremiumBayWorker.testAndShow(activity)) {
                notificationPermissionDlg(activity, requestNotificationPermissionLauncher)
            }
        }
    }

    suspend fun showAwardScreen(fragmentManager: FragmentManager) {
        suspendCoroutine<Unit> { continuation ->
            AwardScreen(AwardScreenCallback(continuation)).show(
                fragmentManager,
                AWARD_DESCRIPTION_SCREEN_TAG
            )
        }
    }

    private fun notificationPermissionDlg(
        activity: AppCompatActivity,
        requestNotificationPermissionLauncher: ActivityResultLauncher<String>,
    ) {
        NotificationPermissionHelper(requestNotificationPermissionLauncher, PermissionRequestCallback(activity)).checkAndRequestPermission(activity)
    }
}
