/*
 * Names the private app_preferences file, which StaticData, RateWorker and PremiumBayWorker also
 * read and write, and holds the first-award flag.
 */
package com.sylerel.medical.app.utils.InAppBilling

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.sylerel.medical.app.application.MyApplication

object PreferencesHelper {
    private const val PREFERENCES = "app_preferences"
    private const val NEED_SHOW_FIRST_AWARD_DIALOG = "need_show_first_award_dialog"
    /**
     * Public so the premium flag can be set from outside, as StartupFlowTest does.
     */
    const val ADS_DISABLED = "ads_disabled"

    fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Defaults to true, so a fresh install shows the award; it goes through MyApplication.get, so
     * MyApplication.onCreate must have run.
     */
    var needShowFirstAwardDialog: Boolean
        get() = preferences(MyApplication.get()).getBoolean(NEED_SHOW_FIRST_AWARD_DIALOG, true)
        set(value) = preferences(MyApplication.get()).edit { putBoolean(NEED_SHOW_FIRST_AWARD_DIALOG, value) }

    /**
     * Whether premium is held. No billing service is here, so the app never writes it.
     */
    fun isAdsDisabled(context: Context) = preferences(context).getBoolean(ADS_DISABLED, false)
}
