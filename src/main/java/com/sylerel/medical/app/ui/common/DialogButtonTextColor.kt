/*
 * Resolves dialog_button_text through the given context, so that context's theme applies.
 */
package com.sylerel.medical.app.ui.common

import android.content.Context
import androidx.core.content.ContextCompat
import com.sylerel.medical.app.R

fun Context.getDialogButtonTextColor(): Int = ContextCompat.getColor(this, R.color.dialog_button_text)
