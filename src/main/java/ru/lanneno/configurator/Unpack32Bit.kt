package ru.lanneno.configurator

/**
 * The unsigned 32-bit value of the four bytes from byteOffsetStart, high byte first when highFirst
 * is true.
 */
internal fun MainActivity.unpack32Bit(data: ByteArray, byteOffsetStart: Int, highFirst: Boolean): Long {
    var value = 0L
    // Masking with 0xFF stops sign extension. Bytes 00 00 01 02 give 258 high-first and 0x02010000
    // otherwise.
    for (i in 0 until 4) value = (value shl 8) or (data[byteOffsetStart + if (highFirst) i else 3 - i].toLong() and 0xFF)
    return value
}
