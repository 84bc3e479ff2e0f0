package com.sylerel.medical.app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README), not part of the test run: Android, here Robolectric, creates
 * MyApplication and the launcher activity; the dialog that shows is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleMain()
        val dialog = latestAlert()
        println(dialog.titleText())
        println(dialog.messageText())
    }
}
