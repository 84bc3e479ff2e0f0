/*
 * Hands DialogRouter the notification-permission launcher on a fresh start; a granted permission
 * creates the notification channel.
 */
package com.sylerel.medical.app

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sylerel.medical.app.growth.DialogRouter
import com.sylerel.medical.app.growth.PermissionRequestCallback
import kotlinx.coroutines.launch

/**
 * The launcher activity: it starts the start-up dialog flow.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Registered while the activity is constructed, as registerForActivityResult must be before
     * the activity starts.
     */
    private val requestNotificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) PermissionRequestCallback(this)()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so restored dialogs are not routed a second time.
        if (savedInstanceState == null) lifecycleScope.launch {
            DialogRouter.route(this@MainActivity, supportFragmentManager, requestNotificationPermissionLauncher)
        }
    }
}
