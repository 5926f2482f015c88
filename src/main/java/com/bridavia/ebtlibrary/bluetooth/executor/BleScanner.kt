/*
 * Runs a Bluetooth LE scan and turns advertisements into DiscoveredEbt entries for one Protocol.
 * startScan checks location permission and that the adapter is on, resets the per-scan lists,
 * starts an unfiltered low-latency scan and arms a timeout on the main looper. Each advertisement
 * reaches scanCallback, which skips addresses already seen and matches the rest against the
 * protocol's devices: first by advertised name or service UUIDs, then by a UUID parsed from the
 * raw record. Every match is added to foundDevices and a snapshot of the whole list goes to the
 * caller. The timeout, a scan failure or stop ends the scan.
 */
package com.bridavia.ebtlibrary.bluetooth.executor

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bridavia.ebtlibrary.exception.BluetoothException
import com.bridavia.ebtlibrary.exception.ScanErrorException
import com.bridavia.ebtlibrary.exception.ScanFailedException
import com.bridavia.ebtlibrary.exception.ScanTimeoutException
import com.bridavia.ebtlibrary.model.DiscoveredEbt
import com.bridavia.ebtlibrary.model.Ebt
import com.bridavia.ebtlibrary.model.Protocol
import com.bridavia.ebtlibrary.util.LocationHelper
import com.bridavia.ebtlibrary.util.ScanRecordParser
import timber.log.Timber
import java.util.UUID

class BleScanner(
    context: Context,
    private val locationHelper: LocationHelper
) : Scanner {

    private val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private var protocol: Protocol? = null
    private var scanning: Boolean = false
    /**
     * Callbacks of the current scan, replaced by each successful startScan; they stay set after
     * stop, so onScanFailed can still report after stopping.
     */
    private var onScanResults: ((List<DiscoveredEbt>) -> Unit)? = null
    private var onScanError: ((Exception) -> Unit)? = null
    private var foundAddresses = arrayListOf<String>() // Reset on scan start
    private var foundDevices = arrayListOf<DiscoveredEbt>()
    /**
     * Main-looper handler that holds only the scan timeout; stop clears every message it holds.
     */
    private val handler = Handler(Looper.getMainLooper())

    // region Search methods
    private fun findEbtDevice(protocol: Protocol, name: String?, uuids: List<UUID>?): Ebt? {
        // Without a name or at least one UUID there is nothing to match, so the search returns
        // null before touching the devices.
        if(name == null && (uuids == null || uuids.isEmpty())) {
            return null
        }
        val iterator = protocol.devices.iterator()
        while(iterator.hasNext()) {
            val ebt = iterator.next()
            // Each device is initialized before its name and uuid are compared. The first device
            // matching the name or any given UUID wins, so order in protocol.devices decides ties.
            ebt.initialize()
            if(ebt.name == name || (uuids != null && uuids.contains(ebt.uuid))) {
                return ebt
            }
        }
        return null
    }
    // endregion Search methods

    // region Check permission and bluetooth
    private fun checkLocationPermission() {
        if(!locationHelper.hasLocationPermission()) {
            throw BluetoothException("Location permission is required for bluetooth scan.")
        }
    }

    private fun checkBluetoothEnabled() {
        val adapter = bluetoothManager.adapter
        if(!adapter.isEnabled) {
            throw BluetoothException("Bluetooth is not enabled.")
        }
    }
    // endregion Check permission and bluetooth

    // region Scan methods
    private fun buildScanSettings(): ScanSettings {
        return ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()
    }

    private fun scheduleScanTimeout(timeoutMs: Long?) {
        // Runs on the main thread after the delay; the stop() inside it also ends the LE scan
        // before any error is reported.
        handler.postDelayed({
            Timber.i("Scan reached timeout")
            stop()
            if(foundDevices.isEmpty()) { // Let's consider that a timeout without at least one result is a timeout error
                onScanError?.invoke(ScanTimeoutException("No EBT devices were found before the timeout of the bluetooth scan."))
            }
        }, timeoutMs ?: 30000L) // If no timeout given, default to 30 secs
    }

    override fun startScan(
        protocol: Protocol,
        timeoutMs: Long?,
        onNext: (List<DiscoveredEbt>) -> Unit,
        onError: (Exception) -> Unit
    ): Boolean {
        // Both checks throw BluetoothException before the scanning flag is examined, so a call
        // during a running scan still throws if permission or Bluetooth is gone.
        checkLocationPermission()
        checkBluetoothEnabled()
        // A second call during a running scan returns false and keeps the first scan's callbacks
        // and results.
        if(!scanning) {
            scanning = true
            this.protocol = protocol
            onScanResults = onNext
            onScanError = onError
            // Fresh lists for each scan, so an earlier scan's results are neither repeated nor
            // filtered out.
            foundAddresses = arrayListOf()
            foundDevices = arrayListOf()
            // An empty filter list lets every nearby advertiser through; matching to EBTs happens
            // in onScanResult.
            bluetoothManager.adapter.bluetoothLeScanner.startScan(emptyList(), buildScanSettings(), scanCallback)
            scheduleScanTimeout(timeoutMs)
            return true
        }
        return false
    }

    override fun stop(): Boolean {
        if(!scanning) {
            return false
        }
        // Clearing all handler messages cancels the pending timeout, so a stopped scan never
        // reports a timeout later.
        handler.removeCallbacksAndMessages(null)
        bluetoothManager.adapter.bluetoothLeScanner.stopScan(scanCallback)
        scanning = false
        Timber.i("Scan stopped")
        return true
    }
    // endregion Scan methods

    private var scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            val message = "Bluetooth scan failed with error code $errorCode"
            Timber.e(message)
            // The scan is stopped before the error is reported. Only a registration failure
            // becomes ScanFailedException; every other code becomes ScanErrorException.
            stop()
            if(errorCode == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                onScanError?.invoke(ScanFailedException(message))
            } else {
                onScanError?.invoke(ScanErrorException(message))
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Results arriving before any startScan has set a protocol are ignored.
            if(protocol == null) {
                return
            }
            // Each device address is handled only once per scan
            if(!foundAddresses.any { it == result.device.address }) {
                foundAddresses.add(result.device.address)
                Timber.i("Scan result ${result.device.address} ${result.device.name} with services ${result.scanRecord?.serviceUuids?.joinToString()}")
                // The first attempt uses the name and service UUIDs Android parsed from the
                // advertisement.
                val ebt = findEbtDevice(
                    protocol!!,
                    result.scanRecord?.deviceName,
                    result.scanRecord?.serviceUuids?.map { it.uuid }
                )
                if(ebt != null) {
                    Timber.i("Scan result is an EBT.")
                    Timber.i("EBT ${ebt.details}")
                    foundDevices.add(DiscoveredEbt(result.device, ebt))
                    // The callback gets a copy of every EBT found so far, not just the new one.
                    // The return skips the raw-record fallback.
                    onScanResults?.invoke(foundDevices.toList())
                    return
                }
                // Fall back to the service UUID found in the raw scan record
                if(result.scanRecord?.bytes != null) {
                    // Only the UUID from ScanRecordParser is tried here, with no name. An address
                    // that matches neither way stays in foundAddresses and is not examined again
                    // this scan.
                    val uuid = ScanRecordParser.parseServiceUuid(result.scanRecord!!.bytes)
                    if(uuid != null) {
                        val recordEbt = findEbtDevice(protocol!!, null, listOf(uuid))
                        if(recordEbt != null) {
                            Timber.i("EBT ${recordEbt.details}")
                            foundDevices.add(DiscoveredEbt(result.device, recordEbt))
                            onScanResults?.invoke(foundDevices.toList())
                        }
                    }
                }
            }
        }
    }
}
