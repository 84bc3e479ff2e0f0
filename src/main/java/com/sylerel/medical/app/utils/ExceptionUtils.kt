package com.sylerel.medical.app.utils

object ExceptionUtils {
    /**
     * The exception's message, or its class name when it has none.
     */
    fun getMessage(throwable: Throwable): String = throwable.message ?: throwable.javaClass.simpleName
}
