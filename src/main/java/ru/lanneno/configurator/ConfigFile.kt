package ru.lanneno.configurator

import android.widget.Toast
import java.io.File

private val MainActivity.configFile get() = File(filesDir, "config.txt")

/** Config word, sensitivity and response time in seconds, one a line. */
internal fun MainActivity.saveConfigToFile() {
    // Time goes out as progress + 5, in seconds, and openConfigFromFile subtracts the 5 again, so
    // progress 10 is stored as 15.
    configFile.writeText("${composeConfigWord()}\n${binding.seekSens.progress}\n${binding.seekTime.progress + 5}\n")
    Toast.makeText(this, "Конфигурация сохранена в файл", Toast.LENGTH_SHORT).show()
}

/** Puts the file's values into the controls and keeps polling from overwriting them. */
internal fun MainActivity.openConfigFromFile() {
    if (!configFile.exists()) {
        Toast.makeText(this, "Файл конфигурации не найден", Toast.LENGTH_SHORT).show()
        return
    }
    // Lines after the third are ignored. Fewer than three lines, or a line that is not an integer,
    // throws here.
    val (word, sensitivity, time) = configFile.readLines().take(3).map { it.trim().toInt() }
    applyConfigWord(word, sensitivity)
    binding.seekTime.progress = time - 5
    isTimeLoaded = true
}
