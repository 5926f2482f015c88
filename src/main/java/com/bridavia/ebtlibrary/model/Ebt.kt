package com.bridavia.ebtlibrary.model

import com.bridavia.ebtlibrary.util.toUuid
import java.util.UUID

/**
 * A kind of tag in the protocol: its advertised name, GATT service, the type of commands it takes,
 * the characteristic it answers on, and its command properties. Read from JSON, so call
 * [initialize] before matching.
 */
class Ebt(
    val name: String,
    val serviceUuid: String,
    val commandType: String,
    val verifyCharacteristicUuid: String,
    val properties: List<CommandProperty>
) {
    @Transient
    var uuid: UUID? = null
        private set

    val details: String
        get() = "$name ($serviceUuid)"

    fun initialize() {
        uuid = serviceUuid.toUuid()
    }
}
