package ru.lanneno.configurator

/**
 * Passes the bytes unchanged to parseTimeBlockUpdate, with no length check here.
 */
suspend fun MainActivity.handleTimeBlock(bytes: ByteArray) {
        parseTimeBlockUpdate(bytes)
    }
