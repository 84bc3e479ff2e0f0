/*
 * Buffer size for unpacking, read lazily from Kotlin's DEFAULT_BUFFER_SIZE on first use.
 */
package com.sylerel.medical.app.data.databases

val BUFFER_SIZE_FOR_UNPACK: Int by lazy { DEFAULT_BUFFER_SIZE }
