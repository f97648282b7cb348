/*
 * Only calls updateCountersUI and does nothing else here.
 */
package ru.lanneno.configurator

suspend fun MainActivity.showTrafficClearDone() {
        updateCountersUI()
    }
