package com.sylerel.medical.app.ads.adsnetworks.crosspromo

import android.view.ViewGroup

/**
 * Shows a text cross-promo banner in adsContainer; a tap hands the banner's uri to
 * clickBannerListener, and textBannerBlock runs once it is shown.
 */
class AdsBannerCrossPromoHelperText(
    val adsContainer: ViewGroup,
    val data: CrossPromoData,
    val clickBannerListener: (String) -> Unit,
    val textBannerBlock: suspend () -> Unit
) {
    /**
     * definition is HTML.
     */
    data class CrossPromoData(val id: Int, val definition: String, val uri: String)

    fun show() = AdsBannerCrossPromoHelperTextShow(this)()
}
