/*
 * Registers the reminders channel at default importance, with its name taken from resources so it
 * follows the device language; CHANNEL_ID is shared with code that looks the channel up.
 */
package com.sylerel.medical.app.growth

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.sylerel.medical.app.R

/**
 * Runs once notifications are allowed: it creates the app's notification channel.
 */
class PermissionRequestCallback(private val context: Context) : () -> Unit {
    override fun invoke() {
        // Creating a channel whose id already exists makes no second channel, so repeated grants
        // leave one.
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    companion object {
        const val CHANNEL_ID = "reminders"
    }
}
