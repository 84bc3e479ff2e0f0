/*
 * Inflates a text cross-promo banner into the owner's ads container and wires up its tap targets.
 * The close icon logs an event and opens the purchase screen. A tap on the container logs and
 * records the promo id, then hands the data's uri to the owner's click listener. Each call also
 * restarts the owner's textBannerBlock in the container's view scope.
 */
package com.sylerel.medical.app.ads.adsnetworks.crosspromo

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.appodeal.ads.utils.reflection.a_2
import com.sylerel.medical.app.ui.premiumscreen.PremiumBayActivity
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import com.soft24hours.dictionaries.dictionary10.R
import dimensions.DimensionsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import tracking.CrossPromoClickTracker
import viewscope.viewCoroutineScope

internal class AdsBannerCrossPromoHelperTextShow(
    private val owner: AdsBannerCrossPromoHelperText
) {
    /**
     * Функция создания баннера с текстом, добавление его с view с баннером.
     */
    operator fun invoke() {
        val crossPromoData = owner.data
        val inflater = LayoutInflater.from(owner.adsContainer.context)
        // Создайте представление баннера.
        val bannerText = inflater.inflate(
            R.layout.banner_crosspromo_ads,
            owner.adsContainer,
            false
        )
        // Установите цвет баннера и цвет шрифта для текста.
        bannerText.setBackgroundColor(a_2.d().getPreferences().theme.backgroundColor)
        val textCrosspromo = bannerText.findViewById<TextView>(R.id.text_crosspromo)
        // Html.fromHtml parses the definition as markup, so its tags render as styled text instead
        // of appearing literally.
        textCrosspromo.text = Html.fromHtml(crossPromoData.definition)
        textCrosspromo.setTextColor(a_2.d().getPreferences().theme.textColor)
        val iconCloseAds = bannerText.findViewById<ImageView>(R.id.icon_close_ads)
        val onCloseAdsClickListener = View.OnClickListener {
            TrackerUtils.crosspromo_icon_close_ads_premium_bay()
            PremiumBayActivity.start(R.string.BuyEventStartFromAds, context = bannerText.context)
        }
        iconCloseAds.setOnClickListener(onCloseAdsClickListener)
        // This listener is set on the container, not on the inflated banner. It reads owner.data
        // at tap time, and a later call replaces it.
        owner.adsContainer.setOnClickListener {
            TrackerUtils.crosspromo_click(owner.data.id)
            CrossPromoClickTracker.trackClick(owner.data.id, context = owner.adsContainer.context)
            owner.clickBannerListener(owner.data.uri)
        }
        owner.adsContainer.addView(
            bannerText,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (owner.adsContainer.height == 0) DimensionsUtils.dpToPx(50) else owner.adsContainer.height
            )
        )
        // Cancel the previous subscription
        viewCoroutineScope(owner.adsContainer).coroutineContext[Job]?.cancelChildren()
        // Subscribe each time you create
        val context = viewCoroutineScope(owner.adsContainer).coroutineContext + Dispatchers.Default
        // Adding Dispatchers.Default runs textBannerBlock off the main thread. Because the context
        // still carries the scope's Job, the coroutine is a child of that Job, so the
        // cancelChildren step stops it on the next call.
        viewCoroutineScope(owner.adsContainer).launch(context) { owner.textBannerBlock() }
    }
}
