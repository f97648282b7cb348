/*
 * Forwards the byte array unchanged to parseParamsBlock, adding no checks.
 */
package ru.lanneno.configurator

suspend fun MainActivity.handleParamsBlock(bytes: ByteArray) {
        parseParamsBlock(bytes)
    }
