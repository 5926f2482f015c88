/*
 * Sends a list of hex-encoded commands to one EBT over GATT and collects its answers. connect
 * opens the link and arms a 10-second timeout. GattCallback then discovers services, enables
 * notifications on the verify characteristic and marks the executor ready. executeCommands loads
 * the queue, and writes go out one at a time: each successful write acknowledgement triggers the
 * next, and each write rearms an 8-second timeout and reports progress. Notifications are appended
 * to lastResult and passed with the write log to the verify callback. Timeouts, failed writes, a
 * disconnect or a missing service go to the error callback.
 */
package com.bridavia.ebtlibrary.bluetooth.executor

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import android.os.Handler
import com.bridavia.ebtlibrary.exception.CommandException
import com.bridavia.ebtlibrary.exception.CommandTimeoutException
import com.bridavia.ebtlibrary.model.CommandProperty
import com.bridavia.ebtlibrary.model.DiscoveredEbt
import com.bridavia.ebtlibrary.model.Ebt
import com.bridavia.ebtlibrary.model.EbtCommand
import com.bridavia.ebtlibrary.model.ProgressState
import com.bridavia.ebtlibrary.model.VerifyResult
import com.bridavia.ebtlibrary.util.HexCodec
import com.bridavia.ebtlibrary.util.toUuid
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.UUID

class BluetoothCommandExecutor(
    private val context: Context,
    private val discoveredEbt: DiscoveredEbt,
    private val device: Ebt
) {

    /**
     * Commands still to be written, consumed by poll in executeWriteCommand. allCommands keeps the
     * full list so progress can be measured against its size.
     */
    private var pendingCommands: Queue<EbtCommand> = LinkedList()
    private val allCommands: MutableList<EbtCommand> = mutableListOf()

    init {
        // Kotlin runs this init block before the property initializers below it, so serviceUuid
        // and commandType are read from an initialized device.
        device.initialize()
    }

    private var serviceUuid: UUID = device.serviceUuid.toUuid()
    private var commandType: String = device.commandType
    private var ready: Boolean = false
    private var lastResult: String = ""
    private var timedOut: Boolean = false
    private var onVerifyData: ((VerifyResult) -> Unit)? = null
    private var onError: ((Throwable) -> Unit)? = null
    private var onProgress: ((ProgressState, Float) -> Unit)? = null
    private var gatt: BluetoothGatt? = null
    /**
     * Handler() binds to the looper of the thread that builds the executor. All timeouts are
     * posted here, and cancelTimeout removes everything queued on it.
     */
    private var handler: Handler = Handler()
    /**
     * Number of commands polled in the current run. executeCommands resets it, and it feeds both
     * the log count and progress.
     */
    private var writeCount: Int = 0
    private var log = arrayListOf<String>()

    /**
     * Its active flag gates every callback, so events after disconnect are ignored.
     */
    private var gattCallback: GattCallback = GattCallback()

    // region Utilities
    private fun appendLog(name: String, data: String) {
        // Each entry is "name,data,count", named after the property of the command just written.
        log.add("$name,$data,$writeCount")
    }
    // endregion Utilities

    // region Write
    private fun executeWriteCommand() {
        // Without a connected gatt or the service, nothing is written and the queue is left
        // untouched.
        val service = gatt?.getService(serviceUuid) ?: return
        // findCommand reads the head of the queue, so it must run before poll removes that head.
        val prop = findCommand()
        val char = service.getCharacteristic(prop.characteristicUuid.toUuid())
        // Write property of the command: "Wnr" = without response, "W" = with response
        when (prop.writeType) {
            "Wnr" -> char.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            "W" -> char.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            else -> throw CommandException("Received an invalid write property: ${prop.writeType}")
        }
        val command = pendingCommands.poll()
        if (command != null) {
            // writeCount is raised before logging, so the first log entry ends with count 1.
            writeCount++
            val write = command.value
            if (write != null) {
                char.value = HexCodec.toBytes(write)
                // If writeCharacteristic returns false, no write acknowledgement follows. The next
                // event is then the 8-second timeout, unless a notification arrives first.
                if (gatt?.writeCharacteristic(char) == true) {
                    Timber.d("executeWriteCommand $write")
                    appendLog(prop.name, write.lowercase(Locale.getDefault()))
                } else {
                    Timber.d("executeWriteCommand failed")
                }
                // Progress runs from 5 to 80. With 4 commands, the second write gives 5 + (2/4)*75
                // = 42.5 and the last write gives 80.
                val progress = 5f + (writeCount.toFloat()/allCommands.size.toFloat()) * 75f
                onProgress?.invoke(ProgressState.UPDATING, progress)
                // Blocks the calling thread for the delay the command asks for
                command.delayMs?.let {
                    runBlocking { delay(it.toLong()) }
                }
            }
        }
    }

    private fun findCommand(): CommandProperty {
        // first throws NoSuchElementException when the device has no property of the current
        // command type with the head command's name, and element() throws on an empty queue.
        // checkPendingWrite only calls in while the head has a non-null value.
        return device.properties.first {
            it.type == commandType && it.name == pendingCommands.element().name
        }
    }

    // region Pending write command execution
    private fun checkPendingWrite() {
        // Once a timeout has fired, later events start no writes.
        if (timedOut) {
            return
        }
        // The timer is rearmed even when nothing is left to write, so after the last write the tag
        // has 8 seconds to answer before CommandTimeoutException.
        startTimeout(8000)
        if(hasPendingCommand()) {
            executeWriteCommand()
        }
    }

    private fun hasPendingCommand(): Boolean {
        // A head command with a null value stops the writes; the executor then only waits for
        // notifications.
        return pendingCommands.peek()?.value != null
    }
    // endregion Pending write command execution

    // endregion Write

    // region Timeout
    private fun startTimeout(timeoutMs: Long) {
        cancelTimeout()
        handler.postDelayed({
            // Dropping onVerifyData keeps a late answer from being delivered;
            // onCharacteristicChanged also checks timedOut.
            timedOut = true
            onVerifyData = null
            onError?.invoke(CommandTimeoutException("Didn't receive a response from EBT before timeout."))
        }, timeoutMs)
    }

    private fun cancelTimeout() {
        handler.removeCallbacksAndMessages(null)
    }
    // endregion Timeout

    // region Client methods
    fun connect(errorCallback: (Throwable) -> Unit) {
        onError = errorCallback
        startTimeout(10000)
        // The callback is activated before connectGatt so the first connection event is not
        // dropped.
        gattCallback.setActive(true)
        // TRANSPORT_LE is passed from API 23 on; older versions use the three-argument call, which
        // has no transport choice.
        gatt = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            discoveredEbt.device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        } else {
            discoveredEbt.device.connectGatt(context, false, gattCallback)
        }
        gatt!!.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
        // connectGatt returns without waiting for the link; the 10-second timer runs until the
        // services are found and the first write replaces it.
    }

    fun disconnect() {
        // Deactivating first keeps the disconnect this causes from reaching onError as
        // DISCONNECTED.
        gattCallback.setActive(false)
        gatt?.disconnect()
        gatt?.close()
        gatt = null
    }

    fun executeCommands(
        commands: List<EbtCommand>,
        verifyDataCallback: (VerifyResult) -> Unit,
        errorCallback: (Throwable) -> Unit,
        onProgress: ((ProgressState, Float) -> Unit)? = null) {
        // Replaces the callbacks and resets the queue, progress count, answer buffer and log, so
        // each call starts a fresh run.
        onVerifyData = verifyDataCallback
        onError = errorCallback
        this.onProgress = onProgress
        pendingCommands.clear()
        pendingCommands.addAll(commands)
        allCommands.clear()
        allCommands.addAll(commands)
        writeCount = 0
        lastResult = ""
        log = arrayListOf()
        // Before services are found the commands wait; onServicesDiscovered starts them once ready
        // is set.
        if(ready) {
            checkPendingWrite()
        }
    }
    // endregion Client methods

    /**
     * Connection events of the tag: connected -> discover services; services found -> listen on
     * the verify characteristic, then write; each write acknowledged -> next write; the tag's
     * answer -> verify data.
     */
    companion object {
        /** The error when the tag leaves before the update is done. */
        const val DISCONNECTED = "The EBT disconnected."
    }

    inner class GattCallback : BluetoothGattCallback() {
        private var active = false

        fun setActive(active: Boolean) {
            this.active = active
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (!active) return
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                cancelTimeout()
                onError?.invoke(CommandException(DISCONNECTED))
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (!active) return
            // A missing service or verify characteristic ends the run with an error. Otherwise
            // notifications are enabled and writing begins.
            val verify = gatt.getService(serviceUuid)?.getCharacteristic(device.verifyCharacteristicUuid.toUuid())
            if (verify == null) {
                cancelTimeout()
                onError?.invoke(CommandException("The EBT service was not found."))
                return
            }
            gatt.setCharacteristicNotification(verify, true)
            ready = true
            checkPendingWrite()
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (!active) return
            // A failed write stops the sequence; on success the next queued command is written.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                cancelTimeout()
                onError?.invoke(CommandException("Write failed with status $status"))
                return
            }
            checkPendingWrite()
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            if (!active || timedOut) return
            cancelTimeout()
            // Notifications within one run are concatenated as hex, so the callback gets
            // everything received since executeCommands, together with the log of writes.
            lastResult += HexCodec.toHex(characteristic.value)
            onVerifyData?.invoke(VerifyResult(lastResult, log))
        }
    }
}
