package ru.lanneno.configurator

// =========================================================================
// ПАРСИНГ ПАКЕТОВ ОТ УСТРОЙСТВА
// =========================================================================

/**
 * Парсит блок параметров сенсоров и настроечный регистр.
 */
internal fun MainActivity.parseParamsBlock(data: ByteArray) {
    // Registers are big-endian pairs, and the packet needs at least 13 bytes because index 12 is
    // read. A shorter packet throws.
    val newConfigValue = ((data[3].toInt() and 0xFF) shl 8) or (data[4].toInt() and 0xFF)
    val sensitivity = ((data[5].toInt() and 0xFF) shl 8) or (data[6].toInt() and 0xFF)
    val irValue = ((data[7].toInt() and 0xFF) shl 8) or (data[8].toInt() and 0xFF)
    val uvValue = ((data[9].toInt() and 0xFF) shl 8) or (data[10].toInt() and 0xFF)

    binding.infoModel.text = ModbusCore.getSensorModel(data[12].toInt() and 0xFF)
    binding.tvIrData.text = irValue.toString()
    binding.tvUvData.text = uvValue.toString()

    // Проверяем флаг блокировки (По умолчанию false при старте/переподключении)
    if (!isConfigLoaded) applyConfigWord(newConfigValue, sensitivity)
}

/**
 * Sets the settings controls from a config word and the sensitivity, and marks them loaded so
 * that polling leaves them as they are.
 */
internal fun MainActivity.applyConfigWord(newConfigValue: Int, sensitivity: Int) {
    curConfigValue = newConfigValue
    binding.seekSens.progress = sensitivity
    binding.spinFixation.setSelection(if ((curConfigValue and 1) != 0) 1 else 0)
    binding.checkHeating.isChecked = (curConfigValue and 4) != 0

    // Bits 3-4 give the algorithm index, and bit 5 overrides it to 4. For example, 0x0219
    // gives index 3, fixation on, heating off and relay 1 NO.
    var algoIndex = (curConfigValue shr 3) and 3
    if ((curConfigValue and 0x20) != 0) algoIndex = 4
    if (algoIndex < binding.spinAlgorithm.count) binding.spinAlgorithm.setSelection(algoIndex)

    if ((curConfigValue and 0x0100) != 0) binding.rgRelay2.check(R.id.rbR2NC) else binding.rgRelay2.check(R.id.rbR2NO)
    // The polarity is reversed here: a set bit 9 means NO for relay 1, while a set bit 8 means
    // NC for relay 2.
    if ((curConfigValue and 0x0200) != 0) binding.rgRelay1.check(R.id.rbR1NO) else binding.rgRelay1.check(R.id.rbR1NC)

    isConfigLoaded = true
}
