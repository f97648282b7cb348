/*
 * Click handler that passes time synchronisation straight to syncDeviceTime.
 */
package ru.lanneno.configurator

internal suspend fun MainActivity.syncDeviceTimeOnClick() {
    syncDeviceTime()
}
