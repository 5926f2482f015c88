/*
 * Walks the length-type-value structures and returns the first 16-bit or 128-bit service UUID
 * found, or null when there is none.
 */
package com.bridavia.ebtlibrary.util

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/** Reads the first service UUID from a raw BLE advertisement (length-type-value structures). */
object ScanRecordParser {
    /**
     * Together with BASE_MSB this forms the Bluetooth Base UUID that a 16-bit UUID is placed into.
     */
    private const val BASE_LSB = -0x7fffff7fa064cb05L // 0x800000805F9B34FB
    private const val BASE_MSB = 0x0000000000001000L

    fun parseServiceUuid(bytes: ByteArray): UUID? {
        var i = 0
        while (i < bytes.size) {
            val length = bytes[i].toInt() and 0xff
            // A zero length ends the data, and a structure that runs past the array stops the
            // walk.
            if (length == 0 || i + length >= bytes.size) break
            val type = bytes[i + 1].toInt() and 0xff
            val data = ByteBuffer.wrap(bytes, i + 2, length - 1).order(ByteOrder.LITTLE_ENDIAN)
            when (type) {
                0x02, 0x03 -> return UUID(BASE_MSB or ((data.short.toLong() and 0xffff) shl 32), BASE_LSB)
                0x06, 0x07 -> if (length - 1 >= 16) {
                    // The bytes are little-endian, so the low half comes first.
                    val lsb = data.long
                    return UUID(data.long, lsb)
                }
            }
            i += length + 1
        }
        return null
    }
}
