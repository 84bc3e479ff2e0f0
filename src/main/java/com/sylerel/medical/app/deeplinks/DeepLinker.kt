/*
 * Turns an incoming deep-link Uri into a Bundle and reads values back out of it. A UriMatcher
 * registers each Link path under the links authority, using the enum ordinal as the match code.
 * buildBundle stores the matched ordinal plus any values taken from the path. The companion
 * getters then read those keys, and a missing or out-of-range code falls back to HOME.
 */
package com.sylerel.medical.app.deeplinks

import android.content.UriMatcher
import android.net.Uri
import android.os.Bundle

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class DeepLinker {

    enum class Link(val path: String?) {
        HOME(null),
        BAY_PREMIUM_SALE(SALE_PATH),
        PAGES(PAGES_PATH),
        ;
    }

    /**
     * HOME passes a null path, so it matches the bare authority; because codes equal ordinals,
     * reordering the enum changes what stored codes mean.
     */
    private val mUriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        Link.entries.forEach { linkEnumValue ->
            addURI(AUTHORITY, linkEnumValue.path, linkEnumValue.ordinal)
        }
    }

    fun buildBundle(uri: Uri?): Bundle {
        if (uri == null) return Bundle()
        var matchedCode = mUriMatcher.match(uri)
        val linkEnumValue: Link
        // Unmatched Uris fall back to HOME, so the bundle always carries a valid link code.
        if (matchedCode == UriMatcher.NO_MATCH) {
            matchedCode = Link.HOME.ordinal
            linkEnumValue = Link.HOME
        } else linkEnumValue = Link.entries[matchedCode]

        return Bundle().apply {
            putInt(KEY_LINK, matchedCode)
            when (linkEnumValue) {
                Link.BAY_PREMIUM_SALE -> {
                    putString(SALE_ID, uri.lastPathSegment)
                }
                Link.PAGES -> {
                    uri.pathSegments.let {
                        // For /pages/en/abc%2Fdef, segment 1 gives en and segment 2 decodes to
                        // abc/def; the matcher pattern guarantees three segments here.
                        putString(PAGE_LANG_CODE, it[1])

                        putString(
                            PAGE_INTERNAL_URL,
                            URLDecoder.decode(
                                it[2],
                                StandardCharsets.UTF_8.toString()
                            )
                        )
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        private const val AUTHORITY = "links.example"
        private const val SALE_PATH = "/sale/*"
        private const val PAGES_PATH = "/pages/*/*"
        private const val SALE_ID = "saleid"
        private const val PAGE_LANG_CODE = "page_lang_code"
        private const val PAGE_INTERNAL_URL = "page_internal_url"

        @JvmStatic
        fun getSaleIdFromBundle(bundle: Bundle) = bundle.getString(SALE_ID)
        @JvmStatic
        fun getPageLangCodeFromBundle(bundle: Bundle) = bundle.getString(PAGE_LANG_CODE)
        @JvmStatic
        fun getPageInternalUrlFromBundle(bundle: Bundle) = bundle.getString(PAGE_INTERNAL_URL)

        private const val KEY_LINK = "link"

        @JvmStatic
        fun getLinkFromBundle(bundle: Bundle): Link {
            val linkCode = bundle.getInt(KEY_LINK, -1)
            // A missing key yields -1, which maps to HOME like any code outside the enum range.
            return if (linkCode <= -1 || linkCode >= Link.entries.size) Link.HOME
            else Link.entries[linkCode]
        }
    }
}
