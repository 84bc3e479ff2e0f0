package com.sylerel.medical.app.application

import android.app.Application
import com.appodeal.ads.utils.reflection.a_2

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The provider of the app's strings and theme colours; a_2.g and a_2.d() reach it.
        a_2(this)
    }

    companion object {
        private lateinit var instance: MyApplication

        fun get(): MyApplication = instance
    }
}
