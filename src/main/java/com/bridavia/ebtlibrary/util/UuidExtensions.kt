/*
 * Parses standard UUID text; UUID.fromString throws IllegalArgumentException on malformed text.
 */
package com.bridavia.ebtlibrary.util

import java.util.UUID

fun String.toUuid(): UUID = UUID.fromString(this)
