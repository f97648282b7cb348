package ru.lanneno.configurator

internal fun MainActivity.parseCurrentTimeBlock(data: ByteArray) {
    // Разбираем пакет времени строго по схеме [ID, FC, Len, b3, b4, b5, b6]
    try {
        // At least 7 bytes are needed because the 32-bit value spans indexes 3 to 6.
        if (data.size >= 7 && data[1] == 0x03.toByte()) {
            val ts = unpack32Bit(data, 3, true) // Читаем 32 бита с byteOffsetStart = 3

            // Декодируем время во внутренний формат
            binding.infoCurrentTime.text = ModbusCore.formatLannenoTime(ts)
        } else {
            binding.infoCurrentTime.text = "Ошибка формата"
        }
    } catch (e: Exception) {
        // Any failure in unpacking or formatting is shown as text instead of being thrown to the
        // caller.
        binding.infoCurrentTime.text = "Ошибка"
    }
}
