package com.sylerel.medical.app.ads.adsnetworks.crosspromo

import android.view.ViewGroup

/**
 * Shows the default cross-promo banner, an image promoting premium, in parentFrameAds.
 */
class AdsBannerCrossPromoHelperDefault(val parentFrameAds: ViewGroup) {
    fun show() = AdsBannerCrossPromoHelperDefaultShow(this)()
}
