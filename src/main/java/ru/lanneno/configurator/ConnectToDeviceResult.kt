/*
 * Applies a connection attempt's result: success resets counters and load flags, relabels the
 * button for disconnecting and starts polling; failure only shows an error.
 */
package ru.lanneno.configurator

import android.graphics.Color

internal suspend fun MainActivity.handleConnectResult(success: Boolean) {
    if (success) {
        isConnected = true; consecutiveFailures = 0; packetsSent = 0; packetsReceived = 0
        // Clearing isConfigLoaded lets the next parameter packet fill the settings controls again.
        isConfigLoaded = false; isTimeLoaded = false; updateCountersUI()
    } else {
        updateStatusInMain("Ошибка подключения", "#F44336"); return
    }

    binding.btnConnect.text = "Разъединить"; binding.btnConnect.setBackgroundColor(Color.parseColor("#E57373")); startPolling()
}
