/*
 * Robolectric tests that show each cross-promo banner in a FrameLayout set as the activity's
 * content, then tap it and check views, tracked events, click counts and the reported source of
 * the started premium screen.
 */
package com.sylerel.medical.app

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sylerel.medical.app.ads.adsnetworks.crosspromo.AdsBannerCrossPromoHelperDefault
import com.sylerel.medical.app.ads.adsnetworks.crosspromo.AdsBannerCrossPromoHelperText
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrossPromoBannerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Set as content so the banner views are attached to a window.
     */
    private val container = FrameLayout(activity).also { activity.setContentView(it) }

    @Test
    fun defaultBannerShowsAPremiumImageAndATapOpensPremium() {
        AdsBannerCrossPromoHelperDefault(container).show()
        assertEquals(1, container.childCount)
        val banner = container.getChildAt(0) as ImageView
        val images = listOf(R.drawable.banner_premium_0, R.drawable.banner_premium_1, R.drawable.banner_premium_2, R.drawable.banner_premium_3)
        // The test accepts any of the four premium images.
        assertTrue(shadowOf(banner.drawable).createdFromResId in images)

        banner.performClick()
        assertEquals("crosspromo_banner_close_ads_premium_bay", trackedEvents().last())
        // nextStartedActivity is the intent the tap started; its reported source must be the ads
        // entry point.
        assertEquals(activity.getString(R.string.BuyEventStartFromAds), reportedPremiumSource(shadowOf(activity).nextStartedActivity))
    }

    @Test
    fun textBannerShowsStyledTextInThemeColoursAndHandsOnTheUri() {
        val clicked = mutableListOf<String>()
        // Latches, as the block is a suspend function run by the banner, and the test can wait on
        // them with a timeout.
        val blockRan = CountDownLatch(1)
        val blockCancelled = CountDownLatch(1)
        val data = AdsBannerCrossPromoHelperText.CrossPromoData(7, "<b>Anatomy</b> atlas", "app://atlas")
        AdsBannerCrossPromoHelperText(container, data, { clicked += it }, {
            blockRan.countDown()
            // Signals it started, then suspends until cancelled; finally records the cancellation.
            try { awaitCancellation() } finally { blockCancelled.countDown() }
        }).show()

        val text = container.findViewById<TextView>(R.id.text_crosspromo)
        // The HTML tags are dropped from the shown text.
        assertEquals("Anatomy atlas", text.text.toString())
        // Exactly one style span covers the first 7 characters, Anatomy, and it is bold.
        val bold = (text.text as Spanned).getSpans(0, 7, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(ContextCompat.getColor(activity, R.color.crosspromo_text), text.currentTextColor)
        assertEquals(ContextCompat.getColor(activity, R.color.crosspromo_background), (container.getChildAt(0).background as ColorDrawable).color)

        container.findViewById<ImageView>(R.id.icon_close_ads).performClick()
        assertEquals(activity.getString(R.string.BuyEventStartFromAds), reportedPremiumSource(shadowOf(activity).nextStartedActivity))

        container.performClick()
        assertEquals(listOf("app://atlas"), clicked)
        assertEquals("crosspromo_click 7", trackedEvents().last())
        // Matches CrossPromoClickTracker's store: file crosspromo_clicks, the id as text for key,
        // so one tap gives 1.
        assertEquals(1, activity.getSharedPreferences("crosspromo_clicks", Context.MODE_PRIVATE).getInt("7", 0))
        assertTrue(blockRan.await(5, TimeUnit.SECONDS))
        AdsBannerCrossPromoHelperText(container, data, {}, {}).show() // a refresh replaces the running block
        // The second show must cancel the first banner's still-suspended block.
        assertTrue(blockCancelled.await(5, TimeUnit.SECONDS))
    }
}
