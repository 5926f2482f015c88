package com.bridavia.ebtlibrary.model

/** What the tag answered after the writes (hex), with the log of the writes. */
class VerifyResult(val data: String, val log: List<String>)
