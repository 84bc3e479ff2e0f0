/*
 * Persists a counter under permission_request_count in PreferencesHelper's file, reaching it
 * through MyApplication so callers pass no context.
 */
package com.sylerel.medical.app.data.models

import androidx.core.content.edit
import com.sylerel.medical.app.application.MyApplication
import com.sylerel.medical.app.utils.InAppBilling.PreferencesHelper

object StaticData {
    private const val PERMISSION_REQUEST_COUNT = "permission_request_count"

    fun getPermissionRequestCount() =
        PreferencesHelper.preferences(MyApplication.get()).getInt(PERMISSION_REQUEST_COUNT, 0)

    /**
     * An absent value reads as 0, so the first call stores 1.
     */
    fun incrementPermissionRequestCount() = PreferencesHelper.preferences(MyApplication.get())
        .edit { putInt(PERMISSION_REQUEST_COUNT, getPermissionRequestCount() + 1) }
}
