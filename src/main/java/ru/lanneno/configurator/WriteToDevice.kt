package ru.lanneno.configurator

/** Writes one register; true when the detector echoed the write. */
private suspend fun MainActivity.writeRegister(address: Int, value: Int): Boolean {
    val slaveId = binding.spinAddress.selectedItemPosition + 1
    // Only the low 16 bits go out; the echo of a single-register write is 8 bytes.
    return exchange(ModbusCore.buildWriteRequest(slaveId, address, value and 0xFFFF), 8) != null
}

private suspend fun MainActivity.requireConnection(): Boolean {
    if (!isConnected) updateStatusInMain("Нет подключения", "#F44336")
    return isConnected
}

/**
 * curConfigValue with the bits that parseParamsBlock reads replaced by the controls' state; every
 * other bit stays.
 */
internal fun MainActivity.composeConfigWord(): Int {
    val algorithm = binding.spinAlgorithm.selectedItemPosition
    // 0x033D clears bits 0, 2, 3, 4, 5, 8 and 9, the controls' bits. For example, 0x8219 keeps
    // 0x8000.
    var word = curConfigValue and 0x033D.inv()
    if (binding.spinFixation.selectedItemPosition == 1) word = word or 0x0001
    if (binding.checkHeating.isChecked) word = word or 0x0004
    // Positions 0 to 3 go into bits 3 and 4 (position 3 gives 0x18), and position 4 sets only bit
    // 5 (0x20).
    word = word or if (algorithm == 4) 0x0020 else (algorithm and 3) shl 3
    if (binding.rgRelay2.checkedRadioButtonId == R.id.rbR2NC) word = word or 0x0100
    if (binding.rgRelay1.checkedRadioButtonId == R.id.rbR1NO) word = word or 0x0200
    return word
}

internal suspend fun MainActivity.saveConfigurationToDevice() {
    if (!requireConnection()) return
    val word = composeConfigWord()
    // This stops at the first failed write, and the writes before it stay on the device.
    val written = writeRegister(0x0010, word) && writeRegister(0x0011, binding.seekSens.progress) &&
        writeRegister(0x0015, binding.seekTime.progress + 5)
    updateCountersUI()
    if (written) {
        // Updated only when all three writes succeeded.
        curConfigValue = word
        saveConfigurationDone()
    } else {
        updateStatusInMain("Ошибка записи настроек", "#F44336")
    }
}

/** Writes the phone's time, seconds since 1970 UTC, to the detector's clock. */
internal suspend fun MainActivity.syncDeviceTime() {
    if (!requireConnection()) return
    val now = System.currentTimeMillis() / 1000
    // High word first, then low; writeRegister keeps 16 bits of each.
    val written = writeRegister(0x0016, (now shr 16).toInt()) && writeRegister(0x0017, now.toInt())
    updateCountersUI()
    if (written) syncDeviceTimeDone() else showSyncTimeError()
}

/** 1 reboot, 2 reset of a latched alarm, 3 optics check. */
internal suspend fun MainActivity.sendServiceCommand(command: Int, name: String) {
    if (!requireConnection()) return
    val written = writeRegister(0x0020, command)
    updateCountersUI()
    if (written) sendServiceCommandDone("Команда «$name» выполнена") else updateStatusInMain("Команда «$name» не выполнена", "#F44336")
}
