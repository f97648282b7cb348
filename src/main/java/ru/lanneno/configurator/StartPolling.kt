package ru.lanneno.configurator

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The detector's blocks: start address, register count and the handler of the reply. */
private val blocks: List<Triple<Int, Int, suspend MainActivity.(ByteArray) -> Unit>> = listOf(
    Triple(0x0000, 8, MainActivity::handleSystemBlockA),
    Triple(0x0008, 5, MainActivity::handleSystemBlockB),
    Triple(0x0010, 5, MainActivity::handleParamsBlock),
    Triple(0x0015, 1, MainActivity::handleTimeBlock),
    Triple(0x0016, 2, MainActivity::handleCurrentTimeBlock),
)

/** Reads the blocks in turn, about once a second, while connected. */
internal fun MainActivity.startPolling() {
    // Any previous loop is cancelled so two loops never poll at once.
    pollingJob?.cancel()
    pollingJob = scope.launch {
        while (isConnected) {
            for ((address, count, handle) in blocks) {
                if (!isConnected) break
                // Read before each request, so a change of address takes effect at the next block.
                val slaveId = binding.spinAddress.selectedItemPosition + 1
                // The reply is slave, function and byte count, then 2 bytes per register, then 2
                // CRC bytes: 8 registers give 21 bytes.
                val reply = exchange(ModbusCore.buildReadRequest(slaveId, address, count), 5 + 2 * count)
                if (reply == null) {
                    // The status turns red at the third failure in a row and on every later one,
                    // until a reply comes.
                    if (++consecutiveFailures >= 3) updateStatusInMain("Извещатель не отвечает", "#F44336")
                } else {
                    // The first reply after connecting, or after failures, shows the link as up.
                    if (consecutiveFailures > 0 || packetsReceived == 1) updateStatusInMain("Подключено", "#4CAF50")
                    consecutiveFailures = 0
                    handle(reply)
                }
                updateCountersUI()
            }
            // The pause follows the whole set of five blocks, so a cycle lasts one second plus the
            // exchanges.
            delay(1000)
        }
    }
}
