package ru.lanneno.configurator

/**
 * Production date (bytes 3 to 6), firmware release date (7 to 10), both in detector time, and the
 * interference level 0 to 100 (11 and 12).
 */
internal fun MainActivity.parseSystemBlockB(data: ByteArray) {
    // Each date is a big-endian 32-bit count at its offset.
    binding.infoProdDate.text = ModbusCore.formatLannenoTime(unpack32Bit(data, 3, true))
    binding.infoRelDate.text = ModbusCore.formatLannenoTime(unpack32Bit(data, 7, true))
    // A big-endian 16-bit value: bytes 0x00 and 0x0C give 12.
    binding.progInterference.progress = ((data[11].toInt() and 0xFF) shl 8) or (data[12].toInt() and 0xFF)
}
