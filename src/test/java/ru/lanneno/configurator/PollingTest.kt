/*
 * Drives MainActivity against SimulatedDetector, which is attached to the USB manager before the
 * activity starts. It checks what one poll cycle puts on screen, and the no-reply status after
 * repeated failures followed by recovery. It also checks a connect with no device, that disconnect
 * stops sending, and that clearing the traffic counters and Read all refresh the settings.
 */
package ru.lanneno.configurator

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.detector.SimulatedDetector

@RunWith(RobolectricTestRunner::class)
class PollingTest {
    /**
     * Field initialisers run for each test, so every test gets a fresh detector and activity with
     * the splash already past.
     */
    private val detector = SimulatedDetector.plugIn(RuntimeEnvironment.getApplication())
    private val activity = launchMainActivity()
    private val screen = activity.binding

    @Test
    fun connectAndOnePollFillTheScreen() {
        // Register 6 drives updateStatusText, so 2 expects the fault text. Register 7 is the
        // diagnostic word; 0x81 sets the cpu and optic bits.
        detector.registers[6] = 2  // fault
        detector.registers[7] = 0x81  // cpu and optics
        activity.connectAndPoll()

        // 9600 baud is 0x2580, sent low byte first, then one stop bit, no parity and 8 data bits.
        assertArrayEquals(byteArrayOf(0x80.toByte(), 0x25, 0, 0, 0, 0, 8), detector.lineCoding)
        assertEquals("Разъединить", screen.btnConnect.text)
        assertEquals("Подключено", screen.tvStatus.text)
        // Five blocks in the cycle means one request each, and all five were answered.
        assertEquals("Отправлено: 5", screen.tvPacketsSent.text)
        assertEquals("Принято: 5", screen.tvPacketsReceived.text)
        assertEquals("1234567", screen.infoSerial.text)
        assertEquals("112 (Протокол 2)", screen.infoSoftVer.text)
        assertEquals("Тип 3", screen.infoModel.text)
        assertEquals("340 125", "${screen.tvIrData.text} ${screen.tvUvData.text}")
        assertEquals(ModbusCore.formatLannenoTime(1710460800L), screen.infoProdDate.text)
        assertEquals(ModbusCore.formatLannenoTime(1698796800L), screen.infoRelDate.text)
        assertEquals(ModbusCore.formatLannenoTime(detector.getLong(0x16)), screen.infoCurrentTime.text)
        // The interference level is built from bytes 11 and 12 of block B's reply, high byte
        // first.
        assertEquals(12, screen.progInterference.progress)
        assertEquals("Неисправность", screen.tvDeviceState.text)
        assertEquals(listOf("Ошибка", "Норма", "Норма", "Норма", "Норма", "Норма", "Норма", "Ошибка"),
            activity.diagnosticRows.map { it.second.diagValue.text })
        // Config word 0x0219: fixation, algorithm index 3, relay 1 NO, relay 2 NO, no heating.
        assertEquals(70, screen.seekSens.progress)
        assertEquals(5, screen.seekTime.progress)
        assertEquals(1, screen.spinFixation.selectedItemPosition)
        assertEquals(3, screen.spinAlgorithm.selectedItemPosition)
        assertEquals(R.id.rbR1NO, screen.rgRelay1.checkedRadioButtonId)
        assertEquals(R.id.rbR2NO, screen.rgRelay2.checkedRadioButtonId)
        assertFalse(screen.checkHeating.isChecked)
    }

    @Test
    fun aSilentDetectorIsReportedAfterThreeFailuresAndRecovers() {
        // No detector answers at slave address 2, so every request fails until three in a row
        // switch the status.
        screen.spinAddress.setSelection(1)
        screen.btnConnect.performClick()
        idleUntil { screen.tvStatus.text == "Извещатель не отвечает" }
        assertTrue(activity.consecutiveFailures >= 3)
        assertEquals(0, activity.packetsReceived)

        // Back at address 1, the next good reply comes after failures, so it restores the
        // connected status and zeroes the count.
        screen.spinAddress.setSelection(0)
        idleUntil { screen.tvStatus.text == "Подключено" }
        assertEquals(0, activity.consecutiveFailures)
    }

    @Test
    fun connectingWithNoDeviceFails() {
        // With the device at position 0 removed and the list refreshed, connectToDevice finds no
        // device and the connect fails.
        shadowOf(activity.getSystemService(android.hardware.usb.UsbManager::class.java)).removeUsbDevice(activity.usbDevices[0])
        activity.refreshDeviceList()
        screen.btnConnect.performClick()
        idleUntil { screen.tvStatus.text == "Ошибка подключения" }
        assertFalse(activity.isConnected)
        assertEquals("Подключить", screen.btnConnect.text)
    }

    @Test
    fun disconnectStopsPolling() {
        activity.connectAndPoll()
        // The link is up, so the button now disconnects.
        screen.btnConnect.performClick()
        val sent = activity.packetsSent
        // Waits for the cleanup coroutine, which may queue behind an exchange in progress.
        idleUntil { activity.usbConnection == null }
        // Three seconds of looper time cover more than one polling delay, so a loop still running
        // would have sent more.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))

        assertFalse(activity.isConnected)
        assertEquals("Подключить", screen.btnConnect.text)
        assertEquals("Отключено", screen.tvStatus.text)
        assertEquals(sent, activity.packetsSent)
    }

    @Test
    fun trafficClearZeroesCountersAndReadAllRefillsTheSettings() {
        activity.connectAndPoll()
        shadowOf(activity).clickMenuItem(R.id.action_traffic)
        // Both counters restart from 0. The next reply then counts as the first one received.
        idleUntil { screen.tvPacketsSent.text == "Отправлено: 0" }
        assertEquals("Принято: 0", screen.tvPacketsReceived.text)

        detector.registers[0x11] = 30
        // Waits for a full new cycle. The slider keeps 70 because the loaded settings are not
        // overwritten by polling.
        idleUntil { activity.packetsReceived >= 5 }
        assertEquals(70, screen.seekSens.progress)
        // Read all clears the loaded flags, so a later cycle copies the detector's 30 into the
        // slider.
        shadowOf(activity).clickMenuItem(R.id.action_read_all)
        idleUntil { screen.seekSens.progress == 30 }
    }
}
