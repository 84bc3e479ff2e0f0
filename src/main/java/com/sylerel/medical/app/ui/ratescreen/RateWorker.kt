package com.sylerel.medical.app.ui.ratescreen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.edit
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper

object RateWorker {
    private const val RATE_TEST_CALLS = "rate_test_calls"

    /**
     * Counts its calls across starts: the third answers 1 (rate dialog), the sixth 2 (review
     * flow), any other 0.
     */
    fun testRunRateDialog(activity: Activity): Int {
        val preferences = PreferencesHelper.preferences(activity)
        val calls = preferences.getInt(RATE_TEST_CALLS, 0) + 1
        preferences.edit { putInt(RATE_TEST_CALLS, calls) }
        return when (calls) {
            3 -> 1
            6 -> 2
            else -> 0
        }
    }

    /**
     * Opens the app's page in the store.
     */
    fun launchReviewFlow(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
    }
}
