/*
 * Reads a big-endian 16-bit value from bytes 3 and 4. When it lies in 5..20 the save button turns
 * green with its normal label, otherwise red with a warning. The seek bar is set only once.
 */
package ru.lanneno.configurator

import android.graphics.Color

fun MainActivity.parseTimeBlockUpdate(data: ByteArray) {
    // Arrays shorter than 5 bytes are ignored entirely.
    if (data.size >= 5) {
        val dtr = ((data[3].toInt() and 0xFF) shl 8) or (data[4].toInt() and 0xFF)
        if (dtr in 5..20) {
            binding.btnSaveParams.text = "Записать настройки в извещатель"
            binding.btnSaveParams.setBackgroundColor(Color.parseColor("#4CAF50"))
        } else {
            binding.btnSaveParams.text = "Записать ПРАВИЛЬНОЕ время"
            binding.btnSaveParams.setBackgroundColor(Color.parseColor("#D32F2F"))
        }
        // Ползунок выставляется по значению устройства только один раз, до сброса флага
        if (!isTimeLoaded) {
            // The value is clamped and offset by 5, so a device value of 25 gives progress 15.
            val safeDtr = when { dtr < 5 -> 5; dtr > 20 -> 20; else -> dtr }
            binding.seekTime.progress = safeDtr - 5
            isTimeLoaded = true
        }
    }
}
