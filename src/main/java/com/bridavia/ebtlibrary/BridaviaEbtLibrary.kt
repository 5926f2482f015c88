/*
 * A tag operation runs in two halves. update suspends for the preflight and the settings, then
 * hands off to callback-driven scanning and writing, which goes on after update returns. scan
 * passes the first found tag to write. write drives one BluetoothCommandExecutor and posts its
 * results, failures and progress to the main thread. write and stop share the executor field, and
 * the companion keeps one shared instance that getInstance builds and reset drops.
 */
package com.bridavia.ebtlibrary

import android.content.Context
import android.nfc.NfcAdapter
import android.os.Handler
import android.os.Looper
import com.bridavia.ebtlibrary.bluetooth.executor.BleScanner
import com.bridavia.ebtlibrary.bluetooth.executor.BluetoothCommandExecutor
import com.bridavia.ebtlibrary.bluetooth.executor.Scanner
import com.bridavia.ebtlibrary.data.api.EbtApiService
import com.bridavia.ebtlibrary.data.datasource.EbtDataSource
import com.bridavia.ebtlibrary.data.datasource.SettingsDataSource
import com.bridavia.ebtlibrary.datasource.ebt.RestEbtDataSource
import com.bridavia.ebtlibrary.datasource.settings.LocalSettingsDataSource
import com.bridavia.ebtlibrary.exception.CommandException
import com.bridavia.ebtlibrary.exception.ScanTimeoutException
import com.bridavia.ebtlibrary.model.DecodedLabelData
import com.bridavia.ebtlibrary.model.DiscoveredEbt
import com.bridavia.ebtlibrary.model.EbtCommand
import com.bridavia.ebtlibrary.model.EbtRequestParams
import com.bridavia.ebtlibrary.model.Protocol
import com.bridavia.ebtlibrary.util.LocationHelper
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The bag-tag library: the stored settings, and the tag update (preflight with the EBT API, scan
 * for a tag of the protocol, connect, write the label's commands, verify the tag's answer).
 */
class BridaviaEbtLibrary internal constructor(
    private val context: Context,
    private val settings: SettingsDataSource,
    private val ebtDataSource: EbtDataSource,
    private val scanner: Scanner
) {
    /** The steps of one tag update, reported on the main thread. */
    interface UpdateListener {
        /**
         * In a successful run the calls come in this order: onDeviceFound, onConnecting,
         * onProgress (with onVerifying once progress reaches 80), then onSuccess.
         */
        fun onDeviceFound()
        fun onConnecting()
        fun onProgress(progress: Float)
        fun onVerifying()
        fun onSuccess()
        fun onNoDeviceFound()
        fun onError(error: Throwable)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * write sets this and stop clears it, so stop can end the connection of a running write.
     */
    private var executor: BluetoothCommandExecutor? = null
    private var updatedTags = 0

    /** The number of tags written in this flow. */
    fun getResult(): Int = updatedTags

    fun isNfcEnabled(): Boolean = NfcAdapter.getDefaultAdapter(context)?.isEnabled == true

    val isEbtViaNfcEnabled: Boolean get() = isNfcEnabled()

    fun isWirelessOn(): Boolean = isNfcEnabled()

    suspend fun getEmailAddress(): String? = settings.getEmailAddress()

    /**
     * This is for callers that can't suspend: it blocks the calling thread until the settings read
     * completes.
     */
    fun storedEmailAddress(): String? = runBlocking { settings.getEmailAddress() }

    suspend fun login(emailAddress: String, appUuid: String?) {
        settings.setEmailAddress(emailAddress)
        appUuid?.let { settings.setAppUuid(it) }
    }

    /** Runs one operation of [type] on a tag; the label is for label updates only. */
    suspend fun update(label: DecodedLabelData?, listener: UpdateListener, type: Int = TYPE_LABEL_UPDATE) {
        val preflight = ebtDataSource.preflight(EbtRequestParams(label, settings.getOrCreateEnvironmentUuid()), type).data
        settings.setProtocol(preflight.protocol)
        // The scan uses the protocol as read back from the settings; if that read gives null,
        // update throws before any scan starts.
        val protocol = settings.getProtocol() ?: throw CommandException("No tag protocol is stored.")
        scan(protocol, preflight.commands, preflight.verifyData, listener)
    }

    private fun scan(protocol: Protocol, commands: List<EbtCommand>, verifyData: String, listener: UpdateListener) {
        // Ends any scan or connection left from an earlier update before the new scan starts.
        stop()
        // Scans for up to 30 s. The first batch of tags stops the scan, a timeout becomes
        // onNoDeviceFound, and any other error goes to onError.
        scanner.startScan(protocol, SCAN_TIMEOUT_MS, { found ->
            scanner.stop()
            listener.onDeviceFound()
            // Only the first tag of the batch is written, so the scanner must hand over a
            // non-empty list.
            write(found.first(), commands, verifyData, listener)
        }, { error ->
            if (error is ScanTimeoutException) listener.onNoDeviceFound() else listener.onError(error)
        })
    }

    private fun write(found: DiscoveredEbt, commands: List<EbtCommand>, verifyData: String, listener: UpdateListener) {
        val commandExecutor = BluetoothCommandExecutor(context, found, found.ebt)
        executor = commandExecutor
        // connect and the command run share this handler: on the main thread it disconnects, then
        // reports the error.
        val fail = { error: Throwable ->
            mainHandler.post {
                commandExecutor.disconnect()
                listener.onError(error)
            }
            Unit
        }
        listener.onConnecting()
        commandExecutor.connect(fail)
        commandExecutor.executeCommands(commands, { result ->
            mainHandler.post {
                // Example with verifyData "a1b2c3": the answer "a1b2c3" is a success; "a1b2" is a
                // prefix, so nothing is reported yet; "ff" disconnects and reports a
                // CommandException.
                if (result.data == verifyData) {
                    commandExecutor.disconnect()
                    updatedTags++
                    listener.onSuccess()
                } else if (!verifyData.startsWith(result.data)) {
                    commandExecutor.disconnect()
                    listener.onError(CommandException("The EBT answered ${result.data}"))
                }
            }
        }, fail, { _, progress ->
            mainHandler.post {
                listener.onProgress(progress)
                // Runs on every progress at or above 80, so a run that reports 80 and then 100
                // gets onVerifying twice.
                if (progress >= LAST_WRITE_PROGRESS) listener.onVerifying()
            }
        })
    }

    /**
     * Also works when nothing is active: the scanner is stopped and a null executor is skipped.
     */
    fun stop() {
        scanner.stop()
        executor?.disconnect()
        executor = null
    }

    companion object {
        const val TYPE_LABEL_UPDATE = 1
        const val TYPE_REGISTER = 2
        const val TYPE_DEREGISTER = 3
        const val TYPE_FIRMWARE_UPDATE = 4
        const val TYPE_IMAGE_UPDATE = 5
        private const val SCAN_TIMEOUT_MS = 30000L
        private const val LAST_WRITE_PROGRESS = 80f
        private var instance: BridaviaEbtLibrary? = null

        /**
         * The first call builds the instance; later calls return it and ignore their arguments
         * until reset.
         */
        fun getInstance(context: Context, ebtApiService: EbtApiService): BridaviaEbtLibrary =
            instance ?: BridaviaEbtLibrary(
                context,
                LocalSettingsDataSource(
                    context.getSharedPreferences("bridavia_ebt_settings", Context.MODE_PRIVATE), Gson(), Dispatchers.IO
                ),
                RestEbtDataSource(context, ebtApiService),
                BleScanner(context, LocationHelper(context))
            ).also { instance = it }

        /**
         * The next getInstance builds a fresh instance, with updatedTags back at zero.
         */
        fun reset() {
            instance?.stop()
            instance = null
        }
    }
}
