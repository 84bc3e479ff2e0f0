/*
 * Fills the owner's ad frame with a tappable image banner that advertises the premium purchase
 * screen. Calling the instance adds one ImageView sized to the frame and picks one of four premium
 * drawables at random. A tap goes to the private handler, which logs an analytics event and then
 * starts the purchase activity.
 */
package com.sylerel.medical.app.ads.adsnetworks.crosspromo

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.sylerel.medical.app.ui.premiumscreen.PremiumBayActivity
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import com.soft24hours.dictionaries.dictionary10.R
import dimensions.DimensionsUtils
import java.util.Date
import java.util.Random

internal class AdsBannerCrossPromoHelperDefaultShow(
    private val owner: AdsBannerCrossPromoHelperDefault
) {
    operator fun invoke() {
        val ivBanner = ImageView(owner.parentFrameAds.context)
        // Falls back to a 50 dp height while the container has not been measured yet
        ivBanner.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            if (owner.parentFrameAds.height == 0) DimensionsUtils.dpToPx(50) else owner.parentFrameAds.height
        )
        // The params passed to addView are the ones the view keeps in the frame, replacing those
        // set just above. Both use the 50 dp fallback when the frame reports zero height.
        owner.parentFrameAds.addView(
            ivBanner,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                if (owner.parentFrameAds.height == 0) DimensionsUtils.dpToPx(50) else owner.parentFrameAds.height
            )
        )

        ivBanner.setOnClickListener { v -> trackCloseAndOpenPremium(v) }
        // Seeded with the current time in milliseconds, nextInt(4) yields 0 to 3, and each value
        // maps to one drawable. For example, 2 shows banner_premium_2.
        when (Random(Date().time).nextInt(4)) {
            0 -> ivBanner.setImageResource(R.drawable.banner_premium_0)
            1 -> ivBanner.setImageResource(R.drawable.banner_premium_1)
            2 -> ivBanner.setImageResource(R.drawable.banner_premium_2)
            else -> ivBanner.setImageResource(R.drawable.banner_premium_3)
        }

    }
    private fun trackCloseAndOpenPremium(v: View?) {
        TrackerUtils.crosspromo_banner_close_ads_premium_bay()
        PremiumBayActivity.start(R.string.BuyEventStartFromAds, context = owner.parentFrameAds.context)
    }
}
