/*
 * Forwards the byte array unchanged to parseCurrentTimeBlock, adding no checks.
 */
package ru.lanneno.configurator

suspend fun MainActivity.handleCurrentTimeBlock(bytes: ByteArray) {
        parseCurrentTimeBlock(bytes)
    }
