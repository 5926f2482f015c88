package com.bridavia.ebtlibrary.model

/** A command the tag accepts: the characteristic it is written to and how ("W" or "Wnr"). */
class CommandProperty(val name: String, val type: String, val characteristicUuid: String, val writeType: String)
