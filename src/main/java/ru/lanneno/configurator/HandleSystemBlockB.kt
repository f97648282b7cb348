/*
 * Forwards the byte array unchanged to parseSystemBlockB, adding no checks.
 */
package ru.lanneno.configurator

suspend fun MainActivity.handleSystemBlockB(bytes: ByteArray) {
        parseSystemBlockB(bytes)
    }
