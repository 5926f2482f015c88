/*
 * update throws this when no protocol is stored; write reports it when the tag gives a wrong
 * answer.
 */
package com.bridavia.ebtlibrary.exception

class CommandException(message: String) : Exception(message)
