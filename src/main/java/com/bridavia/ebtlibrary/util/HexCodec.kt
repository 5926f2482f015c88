package com.bridavia.ebtlibrary.util

/** Hex text <-> bytes, as the EBT commands and replies are written. */
object HexCodec {
    fun toBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
