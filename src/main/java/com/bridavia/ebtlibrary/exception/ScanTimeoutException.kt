/*
 * The library reports this as onNoDeviceFound rather than as onError.
 */
package com.bridavia.ebtlibrary.exception

class ScanTimeoutException(message: String) : Exception(message)
