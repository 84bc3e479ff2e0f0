package com.sylerel.medical.app.application

import android.app.Application
import com.appodeal.ads.utils.reflection.a_2

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        stringProvider = a_2(this)
    }

    companion object {
        private lateinit var instance: MyApplication

        /**
         * Gives the app's strings and theme colours; a_2.g and a_2.d() reach it too.
         */
        lateinit var stringProvider: a_2

        fun get(): MyApplication = instance
    }
}
