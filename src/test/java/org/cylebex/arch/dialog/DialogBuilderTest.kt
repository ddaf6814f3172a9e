package org.cylebex.arch.dialog

import android.app.Application
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogBuilderTest {

    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert
    )

    @Test
    fun buttonsShowTheirTextsAndTheClickedOneReachesItsListener() {
        val clicked = mutableListOf<Int>()
        val dialog = DialogBuilder(context).apply {
            setTitle("Delete")
            setMessage("Sure?")
            setPositiveButton("OK") { _, which -> clicked.add(which) }
            setNegativeButton("Cancel", null)
            accentColor = Color.RED
        }.show()
        ShadowLooper.idleMainLooper()

        val positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("OK", positive.text.toString())
        assertEquals("Cancel", negative.text.toString())
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
        assertEquals(Color.RED, positive.currentTextColor)
        assertEquals(Color.RED, negative.currentTextColor)

        positive.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), clicked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun showingCountFollowsShowAndDismiss() {
        val before = DialogBuilder.showingCount
        val dismissed = mutableListOf<Boolean>()
        val dialog = DialogBuilder(context).apply {
            setMessage("Wait")
            setOnDismissListener { dismissed.add(true) }
        }.show()
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isShowing)
        assertEquals(before + 1, DialogBuilder.showingCount)

        dialog.dismiss()
        ShadowLooper.idleMainLooper()
        assertEquals(before, DialogBuilder.showingCount)
        assertEquals(listOf(true), dismissed)
    }
}
