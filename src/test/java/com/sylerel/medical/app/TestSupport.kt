package com.sylerel.medical.app

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sylerel.medical.app.ui.premiumscreen.PremiumBayActivity
import com.sylerel.medical.app.utils.analytics.TrackerUtils
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until done() holds, while background work posts to it. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        idleMain()
        Thread.sleep(5)
    }
}

fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

fun AlertDialog.titleText() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

fun AlertDialog.messageText() = findViewById<TextView>(android.R.id.message)!!.text.toString()

fun trackedEvents() = ShadowLog.getLogsForTag(TrackerUtils.TAG).map { it.msg }

/** Starts the premium screen with the intent that was sent for it, and gives the source it reports. */
fun reportedPremiumSource(intent: Intent): String {
    assertEquals(PremiumBayActivity::class.java.name, intent.component!!.className)
    Robolectric.buildActivity(PremiumBayActivity::class.java, intent).setup()
    return trackedEvents().last().removePrefix("premium_bay_open ")
}
