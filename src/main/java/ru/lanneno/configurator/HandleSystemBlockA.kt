/*
 * Forwards the byte array unchanged to parseSystemBlockA, adding no checks.
 */
package ru.lanneno.configurator

suspend fun MainActivity.handleSystemBlockA(bytes: ByteArray) {
        parseSystemBlockA(bytes)
    }
