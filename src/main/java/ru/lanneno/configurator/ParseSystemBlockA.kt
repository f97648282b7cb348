/*
 * Decodes a system-information response into version, serial, status and diagnostic values and
 * shows them on screen. Each 16-bit value is read big-endian from two bytes after a three-byte
 * header, and the serial is read by unpack32Bit at offset 11. Status and diagnostics go to their
 * own UI updaters.
 */
package ru.lanneno.configurator

/**
 * Requires data to hold at least 19 bytes, since indexes up to 18 are read.
 */
internal suspend fun MainActivity.parseSystemBlockA(data: ByteArray) {
    // Example: bytes 0x01 and 0x02 at offsets 3 and 4 give moduleVer 0x0102, which is 258.
    val moduleVer = ((data[3].toInt() and 0xFF) shl 8) or (data[4].toInt() and 0xFF)
    val protoVer = ((data[5].toInt() and 0xFF) shl 8) or (data[6].toInt() and 0xFF)
    val deviceVer = ((data[7].toInt() and 0xFF) shl 8) or (data[8].toInt() and 0xFF)
    val softVer = ((data[9].toInt() and 0xFF) shl 8) or (data[10].toInt() and 0xFF)
    val serial = unpack32Bit(data, 11, true)
    val globalStatus = ((data[15].toInt() and 0xFF) shl 8) or (data[16].toInt() and 0xFF)
    val diagnosticWord = ((data[17].toInt() and 0xFF) shl 8) or (data[18].toInt() and 0xFF)

    binding.infoSerial.text = serial.toString()
    binding.infoSoftVer.text = "$softVer (Протокол $protoVer)"
    binding.infoDeviceVer.text = deviceVer.toString()
    binding.infoModuleVer.text = moduleVer.toString()

    updateStatusText(globalStatus)
    updateDiagnosticsUI(diagnosticWord)
}
