package com.sylerel.medical.app.billingrepo.localbilling

/**
 * A locally stored billing state that tells whether a purchase may be offered.
 */
abstract class Entitlement {
    abstract fun mayPurchase(): Boolean
}
