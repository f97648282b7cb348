/*
 * Checks the write paths against SimulatedDetector. Saving composes the config word over the
 * detector's own bits, and time sync fills the clock registers and reports an unanswered write.
 * Service commands reach register 0x20, the config file round-trips the controls, and nothing is
 * sent while disconnected.
 */
package ru.lanneno.configurator

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.detector.SimulatedDetector
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class WriteTest {
    private val detector = SimulatedDetector.plugIn(RuntimeEnvironment.getApplication())
    private val activity = launchMainActivity()
    private val screen = activity.binding

    /**
     * Waits on the main looper until the latest toast has this text, since the done and error
     * messages arrive after the exchange.
     */
    private fun toastSays(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    /** Heating, algorithm index 4 and relay 2 NC; fixation off and relay 1 NC. */
    private fun setControls(sensitivity: Int, timeProgress: Int) {
        screen.seekSens.progress = sensitivity
        screen.seekTime.progress = timeProgress
        screen.spinFixation.setSelection(0)
        // Position 4 is the algorithm that composeConfigWord encodes as bit 0x0020 instead of bits
        // 3 and 4.
        screen.spinAlgorithm.setSelection(4)
        screen.checkHeating.isChecked = true
        screen.rgRelay1.check(R.id.rbR1NC)
        screen.rgRelay2.check(R.id.rbR2NC)
    }

    @Test
    fun saveWritesTheComposedWordAndValues() {
        // composeConfigWord clears only the bits under 0x033D, so of 0x8219 just 0x8000 survives.
        detector.registers[0x10] = 0x8219  // bit 15 is not the app's and stays
        activity.connectAndPoll()
        setControls(55, 10)
        screen.btnSaveParams.performClick()

        toastSays("Настройки сохранены!")
        // 0x8124 is 0x8000 plus heating 0x0004, algorithm 0x0020 and relay 2 NC 0x0100. Fixation
        // off and relay 1 NC add nothing.
        assertEquals(0x8124, detector.registers[0x10])
        assertEquals(55, detector.registers[0x11])
        // Time progress 10 is written as 15 seconds.
        assertEquals(15, detector.registers[0x15])
    }

    @Test
    fun syncSetsTheClockAndAnUnansweredSyncShowsAnError() {
        activity.connectAndPoll()
        // Clearing the clock registers first shows that the sync wrote them.
        detector.setLong(0x16, 0)
        screen.btnSyncTime.performClick()
        toastSays("Время успешно синхронизировано!")
        // Registers 0x16 and 0x17 hold the seconds since 1970, high half first. Five seconds of
        // slack cover the run.
        assertTrue(abs(detector.getLong(0x16) - System.currentTimeMillis() / 1000) < 5)

        // No detector answers at address 2, so the write fails and the error toast appears.
        screen.spinAddress.setSelection(1)
        screen.btnSyncTime.performClick()
        toastSays("Ошибка при обновлении времени")
    }

    @Test
    fun serviceCommandsReachTheCommandRegister() {
        activity.connectAndPoll()
        for ((item, command) in listOf(R.id.action_reboot to 1, R.id.action_reset to 2, R.id.action_check_optics to 3)) {
            shadowOf(activity).clickMenuItem(item)
            // Each command is awaited before the next, so register 0x20 shows them in order.
            idleUntil { detector.registers[0x20] == command }
        }
        toastSays("Команда «Проверка оптики» выполнена")
    }

    @Test
    fun configFileRestoresTheControls() {
        // Before any save there is no file, so the open only shows a toast.
        shadowOf(activity).clickMenuItem(R.id.action_open_config)
        assertEquals("Файл конфигурации не найден", ShadowToast.getTextOfLatestToast())

        setControls(40, 3)
        shadowOf(activity).clickMenuItem(R.id.action_save_config)
        // Changing the controls after the save makes the restore visible.
        screen.seekSens.progress = 90
        screen.spinAlgorithm.setSelection(1)
        screen.checkHeating.isChecked = false
        screen.rgRelay2.check(R.id.rbR2NO)
        shadowOf(activity).clickMenuItem(R.id.action_open_config)

        assertEquals(40, screen.seekSens.progress)
        // The file holds 8 seconds, and reading it back subtracts 5.
        assertEquals(3, screen.seekTime.progress)
        assertEquals(4, screen.spinAlgorithm.selectedItemPosition)
        assertTrue(screen.checkHeating.isChecked)
        assertEquals(R.id.rbR2NC, screen.rgRelay2.checkedRadioButtonId)
        assertEquals(R.id.rbR1NC, screen.rgRelay1.checkedRadioButtonId)
        // With both loaded flags set, polling leaves the restored values in place.
        assertTrue(activity.isConfigLoaded && activity.isTimeLoaded)
    }

    @Test
    fun nothingIsSentWhileDisconnected() {
        screen.btnSaveParams.performClick()
        screen.btnSyncTime.performClick()
        shadowOf(activity).clickMenuItem(R.id.action_reboot)
        // Each of the three actions stops at the connection check and shows the no-connection
        // status.
        idleUntil { screen.tvStatus.text == "Нет подключения" }

        assertEquals(0, activity.packetsSent)
        // 0x0219 is the detector's starting config word in these tests, unchanged because no write
        // went out.
        assertEquals(0x0219, detector.registers[0x10])
        assertEquals(0, detector.registers[0x20])
    }
}
