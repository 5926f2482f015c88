/*
 * Wraps the preflight data that update reads its protocol, commands and verify data from.
 */
package com.bridavia.ebtlibrary.model

class PreflightResult(val data: PreflightData)
