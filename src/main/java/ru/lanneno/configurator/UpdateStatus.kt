/*
 * Turns link and detector state into text and colour on the main screen. It covers the link status
 * line, the packet counters, the detector's global state and the eight diagnostic rows.
 */
package ru.lanneno.configurator

import android.graphics.Color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to the main dispatcher, so callers in any coroutine context may use it. The other
 * functions here touch views directly and need the main thread.
 */
internal suspend fun MainActivity.updateStatusInMain(text: String, colour: String) = withContext(Dispatchers.Main) {
    binding.tvStatus.text = text
    binding.tvStatus.setTextColor(Color.parseColor(colour))
}

internal fun MainActivity.updateCountersUI() {
    binding.tvPacketsSent.text = "Отправлено: $packetsSent"
    binding.tvPacketsReceived.text = "Принято: $packetsReceived"
}

internal fun MainActivity.updateStatusText(globalStatus: Int) {
    // Codes 0, 1 and 2 get fixed texts. Any other code shows the unknown text with its number, in
    // grey.
    val (text, colour) = when (globalStatus) {
        0 -> "Норма" to "#4CAF50"
        1 -> "Пожар" to "#F44336"
        2 -> "Неисправность" to "#FF9800"
        else -> "Неизвестно ($globalStatus)" to "#757575"
    }
    binding.tvDeviceState.text = text
    binding.tvDeviceState.setTextColor(Color.parseColor(colour))
}

internal fun MainActivity.updateDiagnosticsUI(diagnosticWord: Int) {
    val faults = ModbusCore.parseDiagnostic(diagnosticWord)
    for ((key, row) in diagnosticRows) {
        // A key missing from the map counts as no fault, so its row shows the normal text.
        val fault = faults[key] == true
        row.diagValue.text = if (fault) "Ошибка" else "Норма"
        row.diagValue.setTextColor(Color.parseColor(if (fault) "#F44336" else "#4CAF50"))
    }
}
