package com.sylerel.medical.app.utils.analytics

import android.util.Log

/**
 * Records analytics events in the log: the app names no analytics service.
 */
object TrackerUtils {
    const val TAG = "TrackerUtils"

    private fun track(event: String) {
        Log.i(TAG, event)
    }

    fun crosspromo_banner_close_ads_premium_bay() = track("crosspromo_banner_close_ads_premium_bay")

    fun crosspromo_icon_close_ads_premium_bay() = track("crosspromo_icon_close_ads_premium_bay")

    fun crosspromo_click(id: Int) = track("crosspromo_click $id")

    fun premium_bay_open(source: String) = track("premium_bay_open $source")
}
