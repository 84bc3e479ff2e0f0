/*
 * Robolectric tests of the detail-screen exception handler, navigation directions, DeepLinker
 * bundles and the source-link regex. The first test gives the handler one real coroutine failure
 * and one direct cancellation, then checks the log and the posted events.
 */
package com.sylerel.medical.app

import android.net.Uri
import android.os.Bundle
import app.navigation.qa.QaListToQaDetailDirections
import app.navigation.recognition.RecognitionListToRecognitionDetailDirections
import app.parsing.SourceLinkParser
import app.viewmodel.detail.DetailExceptionHandler
import app.viewmodel.detail.DetailViewModel
import com.sylerel.medical.app.deeplinks.DeepLinker
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DetailAndLinksTest {
    @Test
    fun detailFailuresAreLoggedAndOnlyNonCancellationsReachTheScreen() {
        val viewModel = DetailViewModel()
        val shown = mutableListOf<String>()
        // observeForever needs no lifecycle owner; postValue delivers on the main thread, hence
        // the idleMain below.
        viewModel.events.observeForever { shown += it.message }
        val handler = DetailExceptionHandler(CoroutineExceptionHandler.Key, viewModel)

        // Unconfined runs the body at once, so the throw reaches the handler before the next line.
        CoroutineScope(Dispatchers.Unconfined + handler).launch { throw IllegalStateException("db closed", IOException("disk")) }
        // Called directly because a cancelled launch does not pass its CancellationException to
        // the handler.
        handler.handleException(EmptyCoroutineContext, CancellationException("left the screen"))
        idleMain()

        // Only the IllegalStateException shows, as that unknown-error string; the cancellation is
        // logged but not shown.
        assertEquals(listOf(RuntimeEnvironment.getApplication().getString(R.string.search_by_image_v2_unknown_error)), shown)
        val logged = ShadowLog.getLogsForTag("DetailViewModel")
        assertEquals(2, logged.size)
        // The text is the throwable then its cause, in the form ErrorMessageSupplier builds; the
        // cause stays on the logged throwable.
        assertEquals("java.lang.IllegalStateException: db closed <- caused by java.io.IOException: disk", logged[0].msg)
        assertEquals(IOException::class.java, logged[0].throwable.cause!!.javaClass)
    }

    @Test
    fun directionsCarryTheirActionAndId() {
        val qa = QaListToQaDetailDirections(12)
        assertEquals(R.id.action_qaListFragment_to_qaDetailFragment, qa.actionId)
        assertEquals(12, qa.arguments.getInt("questionId"))
        // 1L shl 32 plus 5 is 4294967301, beyond Int, so the id must travel as a Long.
        val recognition = RecognitionListToRecognitionDetailDirections((1L shl 32) + 5)
        assertEquals(R.id.action_irListFragment_to_irDetailFragment, recognition.actionId)
        assertEquals((1L shl 32) + 5, recognition.arguments.getLong("recognitionId"))
    }

    @Test
    fun deepLinksBecomeBundlesAndBack() {
        val linker = DeepLinker()
        val sale = linker.buildBundle(Uri.parse("https://links.example/sale/42"))
        assertEquals(DeepLinker.Link.BAY_PREMIUM_SALE, DeepLinker.getLinkFromBundle(sale))
        assertEquals("42", DeepLinker.getSaleIdFromBundle(sale))

        val url = "https://pages.example/drugs/aspirin?lang=en"
        // Uri.encode escapes the slashes, colon and query of the inner URL, so it rides as one
        // path segment and must come back whole.
        val page = linker.buildBundle(Uri.parse("https://links.example/pages/en/" + Uri.encode(url)))
        assertEquals(DeepLinker.Link.PAGES, DeepLinker.getLinkFromBundle(page))
        assertEquals("en", DeepLinker.getPageLangCodeFromBundle(page))
        assertEquals(url, DeepLinker.getPageInternalUrlFromBundle(page))

        // An unknown path and an empty bundle both fall back to HOME.
        assertEquals(DeepLinker.Link.HOME, DeepLinker.getLinkFromBundle(linker.buildBundle(Uri.parse("https://links.example/other"))))
        assertEquals(DeepLinker.Link.HOME, DeepLinker.getLinkFromBundle(Bundle()))
    }

    @Test
    fun sourceLinkSplitsIntoIdAndPath() {
        val match = SourceLinkParser.sourceLinkRegex.matchEntire("12, source://com.soft24hours.dictionaries.dictionary10/a/b")!!
        // drop(1) skips the whole match, leaving the id and the path after the authority.
        assertEquals(listOf("12", "a/b"), match.groupValues.drop(1))
    }
}
