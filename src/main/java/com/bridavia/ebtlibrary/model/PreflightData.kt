package com.bridavia.ebtlibrary.model

/** The tag protocol, the commands that write the label, and what the tag answers once written (hex). */
class PreflightData(val protocol: Protocol, val commands: List<EbtCommand>, val verifyData: String)
