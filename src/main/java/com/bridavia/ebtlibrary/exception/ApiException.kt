package com.bridavia.ebtlibrary.exception

/** A failed call to the EBT API: [code] is the API's result code or the HTTP status. */
open class ApiException @JvmOverloads constructor(
    cause: Exception,
    val code: Int = 0,
    val details: String? = null
) : Exception(cause.message, cause)
