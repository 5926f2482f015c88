/*
 * Runs the preflight for an operation type, giving the protocol, commands and verify data.
 */
package com.bridavia.ebtlibrary.data.datasource

import com.bridavia.ebtlibrary.model.EbtRequestParams
import com.bridavia.ebtlibrary.model.PreflightResult

interface EbtDataSource {
    suspend fun preflight(params: EbtRequestParams, type: Int): PreflightResult
}
