package ru.lanneno.configurator

/**
 * Passes the bytes unchanged to parseTimeBlock, with no length check here.
 */
suspend fun MainActivity.handleTimeBlock(bytes: ByteArray) {
        parseTimeBlock(bytes)
    }
