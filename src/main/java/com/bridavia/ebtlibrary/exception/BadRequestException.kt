/*
 * An ApiException with code 400 and the message "Bad request".
 */
package com.bridavia.ebtlibrary.exception

class BadRequestException : ApiException(Exception("Bad request"), 400)
