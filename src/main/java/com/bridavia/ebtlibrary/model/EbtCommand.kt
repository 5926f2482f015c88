package com.bridavia.ebtlibrary.model

/** One write to the tag: [value] in hex, then an optional pause. */
class EbtCommand(val name: String, val value: String?, val delayMs: Int? = null)
