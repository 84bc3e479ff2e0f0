/*
 * Robolectric tests for ConfirmationDialog, ErrorToast and awaitTransitionComplete. JUnit makes a
 * new instance per test, so each gets a fresh activity and a zeroed counter. The dialog is found
 * by its tag, and idleUntil waits for it or for the dialog_prefs flag. Reflection reaches
 * MotionLayout's listeners and positions.
 */
package com.sylerel.medical.app

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import com.sylerel.medical.app.ui.common.ConfirmationDialog
import com.sylerel.medical.app.ui.common.ErrorToast
import com.sylerel.medical.app.ui.common.MultiListenerMotionLayout
import com.sylerel.medical.app.ui.common.awaitTransitionComplete
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class CommonUiTest {
    /**
     * setup runs the activity to resumed, so fragment transactions can commit.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = controller.get()
    private var confirmed = 0

    /**
     * Only the key varies; the confirm action bumps confirmed, so its count shows how often the
     * action ran.
     */
    private fun confirmation(key: String) = ConfirmationDialog.checkAndShowConfirmationDialog(
        activity, activity.supportFragmentManager, activity.lifecycleScope,
        "Delete entry?", "It cannot be restored.", "Don't ask again", key
    ) { confirmed++ }

    /**
     * Null when no dialog with that tag is in the fragment manager.
     */
    private fun shownConfirmation() = activity.supportFragmentManager.findFragmentByTag("ConfirmationDialog") as ConfirmationDialog?

    private fun <V : View> ConfirmationDialog.view(id: Int) = requireDialog().findViewById<V>(id)

    @Test
    fun tickedConfirmationIsNotAskedAgain() {
        // Ticking the box and confirming runs the action once and stores false; a second call then
        // runs it with no dialog.
        val key = ConfirmationDialog.DELETE_QA_CONFIRMATION_KEY
        confirmation(key)
        idleUntil { shownConfirmation() != null }
        val dialog = shownConfirmation()!!
        assertEquals("Delete entry?", dialog.view<TextView>(R.id.tvTitle).text.toString())
        assertEquals("It cannot be restored.", dialog.view<TextView>(R.id.tvMessage).text.toString())
        dialog.view<CheckBox>(R.id.cbDontAskAgain).isChecked = true
        dialog.view<Button>(R.id.btnConfirm).performClick()
        assertEquals(1, confirmed)
        // getBoolean defaults to true here, so the wait ends only once false has been written.
        idleUntil { !activity.getSharedPreferences("dialog_prefs", 0).getBoolean(key, true) }

        confirmation(key)
        idleUntil { confirmed == 2 }
        assertEquals(2, confirmed)
        assertNull(shownConfirmation())
    }

    @Test
    fun dreamDeletionIsAlwaysAskedAndCancelRunsNothing() {
        val key = ConfirmationDialog.DELETE_DREAM_CONFIRMATION_KEY
        // commit writes at once, so false is stored before the request; for the QA key that skips
        // the dialog.
        activity.getSharedPreferences("dialog_prefs", 0).edit().putBoolean(key, false).commit()
        confirmation(key)
        idleUntil { shownConfirmation() != null }
        val dialog = shownConfirmation()!!
        // The dream key offers no don't-ask-again box, so it cannot be silenced.
        assertEquals(View.GONE, dialog.view<CheckBox>(R.id.cbDontAskAgain).visibility)
        dialog.view<Button>(R.id.btnCancel).performClick()
        idleMain()
        assertEquals(0, confirmed)
        assertFalse(dialog.isAdded)

        confirmation(key)
        idleUntil { shownConfirmation() != null }
        // recreate builds a new activity, so the lookup goes through controller.get(); the dialog
        // must not return.
        controller.recreate()
        idleMain()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("ConfirmationDialog"))
    }

    @Test
    fun errorsShowAsToastOrAsDialogWithTheExceptionMessage() {
        ErrorToast.show(activity, "Sync failed")
        assertEquals("Sync failed", ShadowToast.getTextOfLatestToast())

        // An exception becomes an alert titled unexpected_error, with its message as text and a
        // close button.
        ErrorToast.handleAndShowError(activity, IllegalStateException("Disk full"))
        idleMain()
        val dialog = latestAlert()
        assertEquals(activity.getString(R.string.unexpected_error), dialog.titleText())
        assertEquals("Disk full", dialog.messageText())
        assertEquals(activity.getString(R.string.close), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    /**
     * Reads MotionLayout's private listener list; an absent list counts as none.
     */
    private fun MotionLayout.listeners() =
        ReflectionHelpers.getField<List<MotionLayout.TransitionListener>>(this, "mTransitionListeners") ?: emptyList()

    @Test
    fun awaitsTheTransitionToAStateOrTimesOut() = runBlocking {
        val layout = MultiListenerMotionLayout(activity)
        // Already at the target state, this returns at once; if it waited, runBlocking would hang.
        layout.awaitTransitionComplete(layout.currentState)

        // UNDISPATCHED runs the call up to its first suspension now, so its listener is registered
        // before the completions below.
        val waiting = async(start = CoroutineStart.UNDISPATCHED) { layout.awaitTransitionComplete(42) }
        // A completion at another state, 41, must not resume the wait.
        layout.listeners().forEach { it.onTransitionCompleted(layout, 41) }
        assertFalse(waiting.isCompleted)
        layout.listeners().forEach { it.onTransitionCompleted(layout, 42) }
        waiting.await()
        assertTrue(layout.listeners().isEmpty())

        // assertThrows takes a plain lambda, so the suspend call needs its own runBlocking; 43 is
        // never reached.
        val timeout = assertThrows(CancellationException::class.java) {
            runBlocking { layout.awaitTransitionComplete(43, timeout = 20) }
        }
        assertTrue(timeout.message!!.contains("43"))
        assertTrue(layout.listeners().isEmpty())
    }

    @Test
    fun awaitsEitherEndOfTheTransition() = runBlocking {
        val layout = MultiListenerMotionLayout(activity)
        // Halfway through, neither end is reached, so the no-argument call must wait.
        ReflectionHelpers.setField(layout, "mTransitionLastPosition", 0.5f)
        val waiting = async(start = CoroutineStart.UNDISPATCHED) { layout.awaitTransitionComplete() }
        assertFalse(waiting.isCompleted)
        layout.listeners().forEach { it.onTransitionCompleted(layout, 1) }
        waiting.await()
        assertTrue(layout.listeners().isEmpty())

        // At the start but with the goal at the end, a transition is under way, so it must still
        // wait.
        ReflectionHelpers.setField(layout, "mTransitionLastPosition", 0f)
        ReflectionHelpers.setField(layout, "mTransitionGoalPosition", 1f) // as transitionToEnd leaves it
        val started = async(start = CoroutineStart.UNDISPATCHED) { layout.awaitTransitionComplete() }
        assertFalse(started.isCompleted)
        layout.listeners().forEach { it.onTransitionCompleted(layout, 1) }
        started.await()
    }
}
