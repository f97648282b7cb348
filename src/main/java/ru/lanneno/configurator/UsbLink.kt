/*
 * Runs the USB-serial link to the detector. It lists attached devices for the spinner, opens the
 * chosen one, finds an interface with bulk IN and OUT endpoints, sets the serial line from the
 * spinners, and keeps the connection in MainActivity's fields. exchange is the single path for
 * requests: it takes lineMutex, sends one frame, collects the reply on Dispatchers.IO, then counts
 * it. disconnect stops polling, resets the UI and releases the link under the same lock.
 */
package ru.lanneno.configurator

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbManager
import android.hardware.usb.UsbRequest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.TimeoutException

/**
 * In milliseconds. Used for the control transfer, the bulk write and each wait for a reply packet.
 */
private const val TIMEOUT_MS = 1000

private val MainActivity.usbManager get() = getSystemService(Context.USB_SERVICE) as UsbManager

internal fun MainActivity.refreshDeviceList() {
    usbDevices = usbManager.deviceList.values.toList()
    // Devices without a product name are listed by their system device name. Spinner positions
    // index usbDevices.
    fill(binding.deviceSpinner, usbDevices.map { it.productName ?: it.deviceName })
}

internal suspend fun MainActivity.connectToDevice() {
    // A stale or empty list gives null, and the attempt fails without touching USB.
    val device = usbDevices.getOrNull(binding.deviceSpinner.selectedItemPosition)
    handleConnectResult(device != null && openLink(device))
}

/** Opens the device, claims its interface with a bulk IN and a bulk OUT endpoint and sets the line. */
private fun MainActivity.openLink(device: UsbDevice): Boolean {
    // Without permission this only asks for it and fails this attempt; Connect must be pressed
    // again once permission is granted.
    if (!usbManager.hasPermission(device)) {
        val intent = PendingIntent.getBroadcast(this, 0, Intent("$packageName.USB_PERMISSION"), PendingIntent.FLAG_IMMUTABLE)
        usbManager.requestPermission(device, intent)
        return false
    }
    val connection = usbManager.openDevice(device) ?: return false
    // Tries interfaces in order. An interface lacking either bulk direction is skipped, while a
    // failed claim or line setup stops the search.
    for (i in 0 until device.interfaceCount) {
        val usbInterface = device.getInterface(i)
        val bulk = (0 until usbInterface.endpointCount).map { usbInterface.getEndpoint(it) }
            .filter { it.type == UsbConstants.USB_ENDPOINT_XFER_BULK }
        val inEndpoint = bulk.find { it.direction == UsbConstants.USB_DIR_IN } ?: continue
        val outEndpoint = bulk.find { it.direction == UsbConstants.USB_DIR_OUT } ?: continue
        if (!connection.claimInterface(usbInterface, true)) break
        val coding = lineCoding()
        // CDC SET_LINE_CODING
        if (connection.controlTransfer(0x21, 0x20, 0, usbInterface.id, coding, coding.size, TIMEOUT_MS) < 0) {
            connection.releaseInterface(usbInterface)
            break
        }
        usbConnection = connection; this.usbInterface = usbInterface
        endpointIn = inEndpoint; endpointOut = outEndpoint
        return true
    }
    // Reached on every failure after openDevice succeeds, so the connection is not left open.
    connection.close()
    return false
}

/** Baud rate little-endian, stop bits (0 for 1, 2 for 2), parity (0 none, 1 odd, 2 even), 8 data bits. */
private fun MainActivity.lineCoding(): ByteArray {
    val baud = binding.spinSpeed.selectedItem.toString().toInt()
    // CDC codes: 0 for one stop bit, 2 for two.
    val stopBits = if (binding.spinStopBit.selectedItemPosition == 1) 2 else 0
    val parity = intArrayOf(0, 2, 1)[binding.spinParity.selectedItemPosition] // Нет, Чёт, Нечёт
    // For 9600 baud, no parity and one stop bit this gives 80 25 00 00 00 00 08, as PollingTest
    // checks.
    return byteArrayOf(baud.toByte(), (baud shr 8).toByte(), (baud shr 16).toByte(), (baud shr 24).toByte(),
        stopBits.toByte(), parity.toByte(), 8)
}

internal fun MainActivity.disconnect() {
    // Clearing the flag first ends the polling loop even if its cancellation takes effect later.
    isConnected = false
    pollingJob?.cancel()
    binding.btnConnect.text = "Подключить"
    binding.btnConnect.setBackgroundColor(Color.parseColor("#81C784"))
    binding.tvStatus.text = "Отключено"
    binding.tvStatus.setTextColor(Color.parseColor("#757575"))
    // UNDISPATCHED runs the block at once up to the lock. When the line is idle, the link is
    // closed before disconnect returns; otherwise the block waits for the current exchange to
    // finish.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
        lineMutex.withLock {
            usbInterface?.let { usbConnection?.releaseInterface(it) }
            usbConnection?.close()
            usbConnection = null; usbInterface = null; endpointIn = null; endpointOut = null
        }
    }
}

/**
 * Sends one request and gathers the reply up to expectedLen bytes; the reply when
 * ModbusCore.verifyResponse accepts it, else null.
 */
internal suspend fun MainActivity.exchange(request: ByteArray, expectedLen: Int): ByteArray? = lineMutex.withLock {
    // Any missing part means there is no link, and the call returns null without counting.
    // withLock unlocks on these returns too.
    val connection = usbConnection ?: return null
    val inEndpoint = endpointIn ?: return null
    val outEndpoint = endpointOut ?: return null
    // Counted before sending, so failed and rejected exchanges still show in the sent total.
    packetsSent++
    val reply = withContext(Dispatchers.IO) { transfer(connection, inEndpoint, outEndpoint, request, expectedLen) }
    // A read of n registers expects 5 + 2n bytes, so the first block of 8 expects 21, and a write
    // echo expects 8. verifyResponse checks only the first expectedLen bytes.
    if (reply == null || !ModbusCore.verifyResponse(reply, expectedLen)) return null
    packetsReceived++
    reply
}

private fun transfer(connection: UsbDeviceConnection, inEndpoint: UsbEndpoint, outEndpoint: UsbEndpoint,
                     request: ByteArray, expectedLen: Int): ByteArray? {
    // A short or failed write ends the exchange with null before anything is read.
    if (connection.bulkTransfer(outEndpoint, request, request.size, TIMEOUT_MS) != request.size) return null
    val reply = ByteArrayOutputStream()
    val usbRequest = UsbRequest()
    try {
        if (!usbRequest.initialize(connection, inEndpoint)) return null
        // Collects IN packets until at least expectedLen bytes have arrived. The last packet may
        // carry more, and the extra bytes stay in the reply.
        while (reply.size() < expectedLen) {
            // A fresh buffer for each packet, sized to the endpoint's packet size. Its position
            // afterwards gives the number of bytes received.
            val buffer = ByteBuffer.allocate(inEndpoint.maxPacketSize)
            if (!usbRequest.queue(buffer)) return null
            try {
                // Throws TimeoutException when no request completes in time; the queued request is
                // then cancelled.
                connection.requestWait(TIMEOUT_MS.toLong())
            } catch (e: TimeoutException) {
                usbRequest.cancel()
                return null
            }
            reply.write(buffer.array(), 0, buffer.position())
        }
    } finally {
        // Closes the UsbRequest on every path, including the early returns.
        usbRequest.close()
    }
    return reply.toByteArray()
}
