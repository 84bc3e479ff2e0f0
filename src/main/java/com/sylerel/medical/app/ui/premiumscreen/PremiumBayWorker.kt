package com.sylerel.medical.app.ui.premiumscreen

import android.app.Activity
import com.sylerel.medical.app.R
import com.sylerel.medical.app.billingrepo.localbilling.PremiumInfo
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper

object PremiumBayWorker {

    /**
     * Opens the premium screen while a purchase may be offered, and answers whether it did.
     */
    fun testAndShow(activity: Activity): Boolean {
        if (!PremiumInfo(entitled = PreferencesHelper.isAdsDisabled(activity)).mayPurchase()) return false
        PremiumBayActivity.start(R.string.BuyEventStartFromStartup, activity)
        return true
    }
}
