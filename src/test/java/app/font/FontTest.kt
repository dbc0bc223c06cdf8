/*
 * Covers font handling. WeightAdjustmentInterceptor shifts a weight by its adjustment, clamps it
 * to 1..1000 and compares by value. FontRetrievalCallback styles a retrieved typeface, marks the
 * appearance resolved and reports it, and also marks it resolved on failure. SdkVersionHolder
 * picks backend variant 0 under the test SDK, and CoroutineErrorHandler keeps failing coroutines
 * from reaching the thread's handler.
 */
package app.font

import android.app.Application
import android.graphics.Typeface
import appearance.TextAppearance
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import text.TextFontListener

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FontTest {
    @Test fun weightIsAdjustedWithinBounds() {
        // Wraps a raw weight, adjusts it and unwraps the result.
        fun adjust(weight: Int, by: Int) = WeightAdjustmentInterceptor(by).adjustWeight(FontWeight(weight)).weight
        // 400+200 stays at 600; 900+200 would be 1100 and is capped at 1000; 400-500 would be -100
        // and is raised to 1.
        assertEquals(listOf(600, 1000, 1), listOf(adjust(400, 200), adjust(900, 200), adjust(400, -500)))
        // Two interceptors with the same adjustment are equal, and the string form names the
        // adjustment as shown.
        assertEquals(WeightAdjustmentInterceptor(200), WeightAdjustmentInterceptor(200))
        assertEquals("AndroidFontResolveInterceptor(fontWeightAdjustment=200)", WeightAdjustmentInterceptor(200).toString())
    }

    @Test fun retrievedFontIsStyledAndFailureResolves() {
        val heard = mutableListOf<Any>()
        // Records typefaces and failure reasons in one list, in arrival order.
        val listener = object : TextFontListener {
            override fun onRetrieved(typeface: Typeface, fontResolvedSynchronously: Boolean) { heard += typeface }
            override fun onFailed(reason: Int) { heard += reason }
        }
        val bold = TextAppearance().apply { textStyle = Typeface.BOLD }
        // The plain default typeface is handed in, so any bold style must come from the
        // appearance's textStyle.
        FontRetrievalCallback(bold, listener).onFontRetrieved(Typeface.DEFAULT)
        // The listener receives the appearance's stored, styled font, not the typeface handed in.
        assertTrue(bold.font.style == Typeface.BOLD && bold.fontResolved && heard == listOf(bold.font))
        val failed = TextAppearance()
        // Even a failure sets fontResolved, and the reason code reaches the listener unchanged.
        FontRetrievalCallback(failed, listener).onFontRetrievalFailed(-3)
        assertTrue(failed.fontResolved && heard.last() == -3)
    }

    @Test fun backendByApiAndUncaughtErrorsDropped() {
        // Under the SDK level this test runs with, the chosen backend has variant 0.
        assertEquals(0, SdkVersionHolder().backend.variant)
        val uncaught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        // The current handler is saved and restored in finally, so capturing errors here cannot
        // affect other tests.
        val previous = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            // SupervisorJob keeps one failing child from cancelling the scope. Unconfined runs
            // each launch immediately on this thread, so the checks need no waiting.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined + CoroutineErrorHandler(CoroutineExceptionHandler))
            scope.launch { throw IllegalStateException("dropped") }
            var ran = false
            scope.launch { ran = true }
            // ran shows a later launch still works, isActive shows the scope survived, and an
            // empty list shows the exception never reached the thread's handler.
            assertTrue(ran && scope.isActive && uncaught.isEmpty())
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }
}
