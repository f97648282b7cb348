/*
 * Checks in Robolectric that the main screen appears once the splash delay has passed. It checks
 * the title, spinner contents, diagnostic labels and time label. It also checks that the About
 * menu item opens a dialog with the app name and version.
 */
package ru.lanneno.configurator

import android.app.AlertDialog
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun showsTheMainScreenAfterTheSplash() {
        // setup() drives the activity through create, start and resume, so the splash is still
        // visible until the looper advances.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.binding.splashScreen.visibility)

        idleUntil { activity.binding.splashScreen.visibility == View.GONE }
        assertEquals("Конфигуратор Ланнэно", activity.actionBar!!.title)
        assertEquals("9600", activity.binding.spinSpeed.selectedItem)
        assertEquals(247, activity.binding.spinAddress.count)
        assertEquals(5, activity.binding.spinAlgorithm.count)
        assertEquals("Процессор", activity.binding.rowCpu.diagLabel.text)
        assertEquals("Оптика", activity.binding.rowOptic.diagLabel.text)
        // Progress 15 shows as 20 s because the label adds 5.
        activity.binding.seekTime.progress = 15
        assertEquals("Время срабатывания: 20 с", activity.binding.tvTimeLabel.text)
    }

    @Test
    fun aboutShowsTheNameAndVersion() {
        val activity = launchMainActivity()
        shadowOf(activity).clickMenuItem(R.id.action_about)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Конфигуратор Ланнэно", shadowOf(dialog).title)
        assertEquals("Версия 1.0", shadowOf(dialog).message)
    }
}
