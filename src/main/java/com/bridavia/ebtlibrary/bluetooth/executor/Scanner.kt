/*
 * Scan contract: startScan hands found tags to onNext in batches and failures to onError, and stop
 * ends the scan.
 */
package com.bridavia.ebtlibrary.bluetooth.executor

import com.bridavia.ebtlibrary.model.DiscoveredEbt
import com.bridavia.ebtlibrary.model.Protocol

interface Scanner {
    fun startScan(
        protocol: Protocol,
        timeoutMs: Long?,
        onNext: (List<DiscoveredEbt>) -> Unit,
        onError: (Exception) -> Unit
    ): Boolean

    fun stop(): Boolean
}
