/*
 * Exercises ModbusCore's frame builders, reply check, diagnostic map and time and model
 * formatters. Fixed inputs are compared with the exact bytes or strings the app relies on.
 */
package ru.lanneno.configurator

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The native library, through ModbusCore as the app calls it; in the app's Robolectric sandbox. */
@RunWith(RobolectricTestRunner::class)
class ModbusCoreTest {
    /**
     * toByte keeps the low 8 bits, so values such as 0x84 can be written as plain ints.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun buildsRequestFrames() {
        // A read of one register from address 0 at slave 1. The frame is slave, function 3, start
        // and count as high then low bytes, then two check bytes.
        assertArrayEquals(bytes(0x01, 0x03, 0x00, 0x00, 0x00, 0x01, 0x84, 0x0A), ModbusCore.buildReadRequest(1, 0, 1))
        // A write of value 3 to register 1 at slave 0x11 uses function 6 with the same layout.
        assertArrayEquals(bytes(0x11, 0x06, 0x00, 0x01, 0x00, 0x03, 0x9A, 0x9B), ModbusCore.buildWriteRequest(0x11, 1, 3))
    }

    @Test
    fun verifiesTheCrcOverTheExpectedLength() {
        val reply = bytes(0x01, 0x03, 0x02, 0x00, 0x0A, 0x38, 0x43)
        // Extra bytes past the expected length are ignored. A changed data byte fails the check,
        // and a reply shorter than the expected length is rejected.
        assertTrue(ModbusCore.verifyResponse(reply, 7))
        assertTrue(ModbusCore.verifyResponse(reply + bytes(0x55), 7))
        assertFalse(ModbusCore.verifyResponse(reply.copyOf().also { it[4] = 0x0B }, 7))
        assertFalse(ModbusCore.verifyResponse(reply.copyOf(6), 7))
    }

    @Test
    fun mapsDiagnosticBitsToRows() {
        // 0x85 sets bits 0, 2 and 7, which come out as the cpu, clock and optic faults.
        val faults = ModbusCore.parseDiagnostic(0x85)
        assertEquals(mapOf("cpu" to true, "adc" to false, "clock" to true, "config" to false,
            "ipp" to false, "ir" to false, "uv" to false, "optic" to true), faults.toMap())
    }

    @Test
    fun formatsDetectorTimeAndModel() {
        val expected = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss").withZone(ZoneId.systemDefault())
        assertEquals(expected.format(Instant.ofEpochSecond(1710460800L)), ModbusCore.formatLannenoTime(1710460800L))
        // The largest unsigned 32-bit value formats as that same count of seconds, so the argument
        // is not read as signed.
        assertEquals(expected.format(Instant.ofEpochSecond(0xFFFFFFFFL)), ModbusCore.formatLannenoTime(0xFFFFFFFFL))
        assertEquals("Тип 3", ModbusCore.getSensorModel(3))
    }
}
