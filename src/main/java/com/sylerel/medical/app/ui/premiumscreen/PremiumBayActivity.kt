package com.sylerel.medical.app.ui.premiumscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sylerel.medical.app.utils.analytics.TrackerUtils

/**
 * The premium screen. It reports where it was started from; no purchase flow is here.
 */
class PremiumBayActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackerUtils.premium_bay_open(getString(intent.getIntExtra(START_TAG, 0)))
    }

    companion object {
        private const val START_TAG = "start_tag"

        /**
         * tagResId is the string resource that names the entry point.
         */
        fun start(tagResId: Int, context: Context) {
            context.startActivity(Intent(context, PremiumBayActivity::class.java).putExtra(START_TAG, tagResId))
        }
    }
}
