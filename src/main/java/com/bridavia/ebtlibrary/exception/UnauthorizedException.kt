/*
 * An ApiException with code 401 and the message "Unauthorized".
 */
package com.bridavia.ebtlibrary.exception

class UnauthorizedException : ApiException(Exception("Unauthorized"), 401)
