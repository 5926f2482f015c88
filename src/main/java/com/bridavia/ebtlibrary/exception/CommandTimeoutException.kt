/*
 * A message-only exception type, told apart from the others by its class.
 */
package com.bridavia.ebtlibrary.exception

class CommandTimeoutException(message: String) : Exception(message)
