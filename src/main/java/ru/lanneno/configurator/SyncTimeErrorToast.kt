/*
 * Shows a short toast on the activity reporting that the time update failed.
 */
package ru.lanneno.configurator

import android.widget.Toast

internal fun MainActivity.showSyncTimeError() {
    Toast.makeText(
        this,
        "Ошибка при обновлении времени",
        Toast.LENGTH_SHORT,
    ).show()
}
