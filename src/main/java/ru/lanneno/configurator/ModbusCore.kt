/*
 * Declares native routines, loaded from the configurator library, that build and check Modbus
 * frames and decode sensor types, times and diagnostics.
 */
package ru.lanneno.configurator

import java.util.HashMap

object ModbusCore {
    /**
     * Runs on first use of the object, before any native call can run.
     */
    init { System.loadLibrary("configurator") }

    external fun buildReadRequest(slaveId: Int, startAddress: Int, numRegisters: Int): ByteArray
    external fun buildWriteRequest(slaveId: Int, address: Int, value: Int): ByteArray
    external fun verifyResponse(rawResponse: ByteArray, expectedLen: Int): Boolean
    external fun getSensorModel(typeId: Int): String
    external fun formatLannenoTime(seconds: Long): String
    external fun parseDiagnostic(diagnosticValue: Int): HashMap<String, Boolean>
}
