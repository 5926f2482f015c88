/*
 * An ApiException with code -127 and the message "Remote error".
 */
package com.bridavia.ebtlibrary.exception

class RemoteErrorException : ApiException(Exception("Remote error"), -127)
