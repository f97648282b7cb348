/*
 * Only shows a short toast confirming that time synchronisation succeeded.
 */
package ru.lanneno.configurator

import android.widget.Toast

fun MainActivity.syncDeviceTimeDone() {
        Toast.makeText(this, "Время успешно синхронизировано!", Toast.LENGTH_SHORT).show()
    }
