/*
 * Room row in premium_info; purchase is permitted only while entitled is false.
 */
package com.sylerel.medical.app.billingrepo.localbilling

import androidx.room.Entity

@Entity(tableName = "premium_info")
data class PremiumInfo(
    val entitled: Boolean
) : Entitlement() {
    override fun mayPurchase() = !entitled
}
