/*
 * Confirms a save with a toast and restores the green button. It then clears both loaded flags so
 * the next time block sets the seek bar again.
 */
package ru.lanneno.configurator

import android.graphics.Color
import android.widget.Toast

fun MainActivity.saveConfigurationDone() {
        Toast.makeText(this, "Настройки сохранены!", Toast.LENGTH_SHORT).show()
        binding.btnSaveParams.text = "Записать настройки в извещатель"
        binding.btnSaveParams.setBackgroundColor(Color.parseColor("#4CAF50"))
        isConfigLoaded = false
        isTimeLoaded = false
    }
