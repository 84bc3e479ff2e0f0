/*
 * Robolectric tests of the start-up flow MainActivity runs: the award on first start, then the
 * notification ask and permission request, the rate dialog on the third start and the store page
 * on the sixth, the premium screen on other starts unless premium is held, and channel creation.
 * Each start builds a new MainActivity and idles the main looper; preferences carry over between
 * starts within a test.
 */
package com.sylerel.medical.app

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.edit
import com.sylerel.medical.app.growth.PermissionRequestCallback
import com.sylerel.medical.app.ui.ratescreen.DialogRate
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class StartupFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read queries the notification manager again and sees creations and
     * deletions.
     */
    private val channel get() =
        app.getSystemService(NotificationManager::class.java).getNotificationChannel(PermissionRequestCallback.CHANNEL_ID)

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idleMain() }

    /**
     * Sets the flag isAdsDisabled reads, which counts as premium held.
     */
    private fun holdPremium() = PreferencesHelper.preferences(app).edit { putBoolean(PreferencesHelper.ADS_DISABLED, true) }

    @Test
    fun firstStartShowsTheAwardThenAsksForNotifications() {
        val activity = start()
        val award = latestAlert()
        assertEquals(app.getString(R.string.award_title), award.titleText())
        award.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()

        val ask = latestAlert()
        assertEquals(app.getString(R.string.enable_notifications_generally_from_the_top), ask.messageText())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)

        assertNull(channel)
        // Delivers the grant to the launcher MainActivity registered, whose callback creates the
        // channel.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertNotNull(channel)
        // The award is shown once only.
        start()
        assertEquals(ask, latestAlert())

        PreferencesHelper.needShowFirstAwardDialog = true
        // recreate passes saved state, so MainActivity does not route again; the award seen is the
        // restored fragment.
        Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        idleMain()
        assertEquals(app.getString(R.string.award_title), latestAlert().titleText()) // restored after rotation
        assertTrue(latestAlert().isShowing)
    }

    @Test
    fun laterStartsRateAtTheThirdAndSixthAndElseOfferPremium() {
        PreferencesHelper.needShowFirstAwardDialog = false
        val premium = app.getString(R.string.BuyEventStartFromStartup)
        val store = "market://details?id=${app.packageName}"
        // Each start yields a label: rate dialog when one is found, else the started intent's
        // data, the store page, or its premium source.
        val shown = (1..6).map {
            val activity = start()
            val rate = activity.supportFragmentManager.findFragmentByTag("dlgRate") as DialogRate?
            if (rate != null) {
                (rate.dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                idleMain()
                assertEquals(store, shadowOf(activity).nextStartedActivity.dataString)
                "rate dialog"
            } else shadowOf(activity).nextStartedActivity.let { it.dataString ?: reportedPremiumSource(it) }
        }
        // Matches RateWorker.testRunRateDialog: call 3 answers 1, the dialog, call 6 answers 2,
        // the store page, and the rest 0, where premium opens.
        assertEquals(listOf(premium, premium, "rate dialog", premium, premium, store), shown)
    }

    @Test
    fun withPremiumHeldTheNotificationRequestComesAtMostTwice() {
        holdPremium()
        // Five starts stay below the sixth, the store page, so with premium held nothing is
        // started.
        repeat(5) { assertNull(shadowOf(start()).nextStartedActivity) }
        val asks = ShadowDialog.getShownDialogs().count {
            (it as? androidx.appcompat.app.AlertDialog)?.messageText() == app.getString(R.string.enable_notifications_generally_from_the_top)
        }
        // The ask appears on exactly two of the five starts.
        assertEquals(2, asks)
    }

    @Test
    fun channelIsCreatedWhenNotificationsAreAllowedOrNeedNoPermission() {
        holdPremium()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        start()
        assertNotNull(channel)

        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Deleted so the next assert proves a new creation.
        app.getSystemService(NotificationManager::class.java).deleteNotificationChannel(PermissionRequestCallback.CHANNEL_ID)
        // S_V2 is API 32, before POST_NOTIFICATIONS became a runtime permission, so the channel
        // must be made despite the denial.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        try {
            start()
        } finally {
            // Restored in finally, so a failure leaves no changed SDK_INT behind for later tests.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
        assertNotNull(channel)
    }
}
