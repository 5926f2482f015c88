package com.bridavia.ebtlibrary.model

/** The tags that may be written, as the EBT API hands them out. */
class Protocol(val devices: List<Ebt>)
