/*
 * Checks that the fulltext-search premium launcher and listener each start a screen reporting
 * ByEventStartFromFulltextSearch as its source.
 */
package com.sylerel.medical.app

import android.app.Activity
import app.premium.launch.FulltextSearchPremiumLauncherA
import app.premium.launch.FulltextSearchPremiumListenerB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumEntryTest {
    @Test
    fun fulltextSearchEntriesOpenThePremiumScreenTaggedWithTheirSource() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FulltextSearchPremiumLauncherA(activity).launchPremium()
        FulltextSearchPremiumListenerB(activity).onPremiumRequested()
        val source = activity.getString(R.string.ByEventStartFromFulltextSearch)
        // nextStartedActivity yields intents in start order, so the two checks cover the
        // launcher's, then the listener's.
        repeat(2) { assertEquals(source, reportedPremiumSource(shadowOf(activity).nextStartedActivity)) }
    }
}
